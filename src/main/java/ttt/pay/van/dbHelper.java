/*
 * Creates and upgrades the SQLite database holding three tables: authorization records (AUTH),
 * store details per terminal (STORE) and a schema version row (VER). The constructor puts the
 * database file in the app's internal files directory. onCreate builds the full current schema.
 * onUpgrade adds any columns an older database lacks, checking each one first so it can run more
 * than once. Column presence is tested against the table's CREATE text in sqlite_master. Static
 * path helpers can also resolve a path on external storage, creating the folder when needed.
 */
package ttt.pay.van;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import ttt.pay.util.errUtil;

public class dbHelper extends SQLiteOpenHelper{
   private String mExtFolderxx    = "htong";

   public dbHelper(Context context, String name, String p_dbName
         , SQLiteDatabase.CursorFactory factory, int version) {
       // The path from getPath replaces the plain file name, and a null factory is passed whatever
       // the argument. If getPath fails and returns null, SQLiteOpenHelper opens an in-memory
       // database instead.
       super(context, getPath(context, p_dbName ), null, version);
   }
    /**
     * Example: a files directory of /data/data/app/files and the name auth.db give
     * /data/data/app/files/auth.db. Any exception is logged and the result becomes null.
     */
    public static String getPath(Context p_ctx, String p_dbName){    	
       String w_path = null;
       try {
          w_path = p_ctx.getFilesDir().getAbsolutePath() + "/" + p_dbName;
          Log.d("dbHelper","Db path:" + w_path);
       }catch(Exception ex) {
          Log.e("", "", ex);
          w_path = null;
       }
       
       return w_path;
    }
    /**
     * Uses <external root>/<folder>/<name> when external storage is mounted and the folder exists
     * or could be made. Otherwise it falls back to the bare name.
     */
    public static String getPath(String p_folder, String p_dbName){
       String w_path = null;
       try {
          if(checkExternalStorage(p_folder)) {
             w_path = Environment.getExternalStorageDirectory().getAbsolutePath() 
                  + "/" + p_folder + "/" + p_dbName;
          }else {
             w_path = p_dbName;
          }
          Log.d("dbHelper","Db path:" + w_path);
       }catch(Exception ex) {
          Log.e("", "", ex);
          w_path = null;
       }
       
       return w_path;
    }
    
    /**
     * True only when storage is mounted and the folder exists afterwards. mkdir creates a single
     * level, so a folder below a missing parent is not made and the result is false.
     */
    public static boolean checkExternalStorage(String p_folder) {
       boolean w_r = false;
       try {
          w_r = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
          if( w_r ) {
             String w_path = Environment.getExternalStorageDirectory().getAbsolutePath() 
                   + "/" + p_folder + "/";
             File w_f = new File(w_path);
             if( !w_f.exists() ) {
                w_f.mkdir();
             }
             w_r = w_f.exists();
          }
       }catch(Exception ex) {
          Log.e("", "", ex);
          w_r = false;
       }
       
       return w_r;
    }

   @Override
   public void onCreate(SQLiteDatabase db) {
      String w_q = "";
      // AT_SUC, AT_REGSRV, AT_REGPTS and AT_DEL hold single letters, and the last three default to
      // 'N'. AT_REG is stamped with local time on insert.
      w_q = "create table AUTH( AT_SEQ integer primary key autoincrement, AT_SUC varchar(1)"
         + ", AT_AUTHNO varchar(50), AT_AUTHDATE varchar(25), AT_TOTAL integer, AT_HAL varchar(2)"
         + ", AT_CARDNO varchar(20), AT_ISCODE varchar(5), AT_ISNAME varchar(50), AT_ACCODE varchar(5), AT_ACNAME varchar(50)"
         + ", AT_MSG1 varchar(200), AT_MSG2 varchar(200), AT_CMT1 varchar(200), AT_CMT2 varchar(200)"
         + ", AT_TYPE varchar(3), AT_INPUT varchar(3), AT_CASHTYPE varchar(3), AT_CASHCANCEL varchar(20), AT_VAN varchar(15)"
         + ", AT_TRKEY varchar(50), AT_ERRCODE varchar(20)"
         + ", AT_BIZID varchar(20), AT_CATID varchar(20)"
         + ", AT_REGSRV varchar(1) default('N'), AT_REGPTS varchar(1) default('N')"
         + ", AT_OPTINFO varchar(20), AT_HPINFO varchar(25),AT_CLERK varchar(60)"
         + ", AT_REG timestamp default (datetime('now','localtime')), AT_DEL varchar(1) default('N') ) ";
      
      Log.d("", w_q);
      db.execSQL(w_q);
      
      //포스별 가맹점 정보
      w_q = "create table STORE( ST_SEQ integer PRIMARY KEY   AUTOINCREMENT"
            + ", ST_NAME varchar(100), ST_BIZID varchar(50) not null, ST_CATID varchar(20) not null"
            + ", ST_CEO varchar(50), ST_ADDR varchar(200), ST_FRNO varchar(20)"
            + ", ST_TEL varchar(20), ST_PW varchar(20) , ST_UDID varchar(30)"
            + ", UNIQUE (ST_BIZID, ST_CATID) ON CONFLICT REPLACE )";
      // STORE keeps one row per business id and terminal id pair. ON CONFLICT REPLACE makes a
      // second insert of the same pair replace the old row instead of failing.
      Log.d("", w_q);
      db.execSQL(w_q);
      
      //pos db버전
      w_q = "create table VER( V_VERSION varchar(10) default '1' )";
      Log.d("", w_q);
      db.execSQL(w_q);
      // VER starts with a single row holding version '1'.
      w_q = "insert into VER( V_VERSION ) values( '1' )";
      Log.d("", w_q);
      db.execSQL(w_q);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
      // oldVer and newVer are not consulted. Every listed column is checked against the live
      // schema and added only when absent, so an upgrade from any older layout ends with the
      // columns onCreate makes. An error in one ALTER is swallowed in qryColumn, so the remaining
      // ones still run.
      try{
         Log.i("dbHelper", "db onUpgrade called.");

         columnQuery[] arrStore = {
             new columnQuery("ST_UDID", "alter table STORE add column ST_UDID varchar(30)")
         };
         columnQuery[] arrAuth = {
               new columnQuery("AT_REGPTS", "alter table AUTH add column AT_REGPTS varchar(1) default('N')")
              ,new columnQuery("AT_HPINFO", "alter table AUTH add column AT_HPINFO varchar(25)")
              ,new columnQuery("AT_CASHCANCEL", "alter table AUTH add column AT_CASHCANCEL varchar(20)")
              ,new columnQuery("AT_CLERK", "alter table AUTH add column AT_CLERK varchar(60)")
               };

         for( columnQuery cq : arrStore ) {
            if( !columnExists(db, "STORE", cq.mCol) ) {
               qryColumn(db, cq.mQry);
               Log.i("dbHelper", "add STORE column. " + cq.mCol);
            }
         }
         for( columnQuery cq : arrAuth ) {
            if( !columnExists(db, "AUTH", cq.mCol) ) {
               qryColumn(db, cq.mQry);
               Log.i("dbHelper", "add STORE column. " + cq.mCol);
            }
         }
         // These loops only log which columns are present after the additions.
         for( columnQuery cq : arrStore ) {
            if( columnExists(db, "STORE", cq.mCol) ) {
               Log.i("dbHelper", "STORE column add succeed. " + cq.mCol); 
            }
         }
         for( columnQuery cq : arrAuth ) {
            if( columnExists(db, "AUTH", cq.mCol) ) {
               Log.i("dbHelper", "AUTH column add succeed." + cq.mCol); 
            }
         }
      }catch(Exception ex) {
         errUtil.w(ex);
         Log.e("", "", ex);
      }
   }
   /**
    * Exceptions are logged and dropped, so one failing statement does not stop the caller's loop.
    */
   private void qryColumn(SQLiteDatabase db, String p_qry) {
      try{
         db.execSQL(p_qry);
      }catch(Exception ex) {
         errUtil.w(ex);
         Log.e("", "", ex);
      }
   }
   /**
    * Finds the table's row in sqlite_master whose CREATE text contains the column name anywhere,
    * e.g. name = 'AUTH' and sql like '%AT_CLERK%'. Columns added by ALTER TABLE show up in that
    * text because SQLite rewrites it. Any error gives false.
    */
   private boolean columnExists(SQLiteDatabase db, String p_table, String p_column) {
      try{
         String w_qry = "select * from sqlite_master where name = '" + p_table + "'"
         + " and sql like '%" + p_column + "%' ";       
         if( hasRow(db, w_qry) ) return true;
     }catch(Exception ex) {
         errUtil.w(ex);
         Log.e("", "", ex);
     }
     return false;
      

   }
   /**
    * True when the query returns at least one row. The cursor is closed on both paths, and a null
    * cursor counts as no rows.
    */
   private boolean hasRow(SQLiteDatabase db, String p_query) throws Exception {
      Cursor w_c = db.rawQuery(p_query, null);

      if( w_c != null ) {
         if( w_c.moveToFirst() ) {
            w_c.close();
             w_c = null;
             return true;
         } else {
             w_c.close();
             w_c = null;
             return false;
         }
      }
      return false;
   }
   private void udExec(SQLiteDatabase db, String p_q) {
       try{
           db.execSQL(p_q);
       }catch(Exception ex) {
           Log.e("", "", ex);
       }
   }
   
   /**
    * Pairs a column name with the ALTER statement that adds it.
    */
   private class columnQuery{
      public columnQuery(){}
      public columnQuery(String p_col, String p_qry){
         this.mCol = p_col;
         this.mQry = p_qry;
      }
      public String mCol;
      public String mQry;
   }
}
