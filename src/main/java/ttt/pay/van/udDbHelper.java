/*
 * Opens the local payment database as a file under the app's files directory. On first creation it
 * builds the AUTH, STORE, VER and CDAUTHINFO tables and inserts one default STORE row. On upgrade
 * it adds any missing AUTH and STORE columns and the CDAUTHINFO table. Before each ALTER it looks
 * up the table's CREATE text in sqlite_master, so repeated upgrades skip work already done.
 * Failures during upgrade are logged through errUtil and Log rather than thrown.
 */
package ttt.pay.van;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ttt.pay.util.errUtil;

public class udDbHelper extends SQLiteOpenHelper {

    /**
     * onCreate and onUpgrade share this statement, so fresh and upgraded databases get the same
     * CDAUTHINFO layout. udDbAuth.getCdUnsended reads rows where SENDED is 'N'. REG defaults to
     * local time and sets the order of those rows.
     */
    private String mQryCdAuthTbl = "create table CDAUTHINFO ( "+
            "SEQ integer primary key autoincrement, " +
            "STORESEQ varchar(60) , " +
            "ORDSEQ integer, " +
            "REQTYPE varchar(20) , " +
            "AUTHDATE varchar(30) , " +
            "AUTHNO varchar(30) , " +
            "ISNAME varchar(40) , " +
            "CARDNO varchar(40) , " +
            "ACNAME varchar(40) , " +
            "TRKEY varchar(60) , " +
            "VANMSG1 varchar(100) , " +
            "VANMSG2 varchar(100) , " +
            "CASHTYPE varchar(20) , " +
            "TOTAL integer, " +
            "RCPTNO varchar(60) , " +
            "PAYEDVAN varchar(40), " +
            "SENDED varchar(1), " +
            "REG timestamp default (datetime('now','localtime'))  " +
            ")";

	/**
	 * The factory argument is ignored and null is passed instead. Because name becomes an absolute
	 * path, the file lives in getFilesDir rather than the default databases directory. If getPath
	 * returns null, SQLiteOpenHelper opens an in-memory database.
	 */
	public udDbHelper( Context context, String name, SQLiteDatabase.CursorFactory factory, int version ) 
	{
		super( context, getPath( context, name ), null, version );
    }

	/**
	 * Builds the path as "<filesDir>/<name>" and returns null if reading the files directory
	 * throws.
	 */
	public static String getPath( Context ctx, String name )
	{
		String path = null;
		try
		{
			path = ctx.getFilesDir().getAbsolutePath() + "/" + name;
			Log.d( "dbHelper", "Db path:" + path );
		}
		catch( Exception ex )
		{
			Log.e("", "", ex );
			path = null;
		}
		
		return path;
	}
	
	
	/**
	 * Runs only when the database file has no schema yet. The AUTH table here already includes
	 * every column that onUpgrade adds, so a fresh database needs no upgrade.
	 */
	@Override
	public void onCreate( SQLiteDatabase db ) 
	{
		String q;
		
		q = "create table AUTH( "+
            "AT_SEQ integer primary key autoincrement, "+                  //출력을 위한 seq
            "AT_SUC varchar(1), "+               //거래 성공했는가
            "AT_AUTHNO varchar(50), "+           //승인번호
            "AT_AUTHDATE varchar(25), "+         //승인일자. yyyy-MM-dd
            "AT_TOTAL integer, "+                //승인금액
            "AT_HAL varchar(2), "+               //할부개월수
            "AT_CARDNO varchar(20), "+           //카드번호 뒷자리 4자리 (*처리)
            "AT_ISCODE varchar(5), "+            //VAN, 매입카드코드
            "AT_ISNAME varchar(50), "+           //VAN, 매입카드이름
            "AT_ACCODE varchar(5), "+            //VAN, 매출카드코드
            "AT_ACNAME varchar(50), "+           //VAN, 매출카드이름
            "AT_MSG1 varchar(200), "+            //VAN 출력메시지 라인1
            "AT_MSG2 varchar(200), "+            //VAN 출력메시지 라인2
			"AT_CMT1 varchar(200), "+            //어플리케이션용 라인1
			"AT_CMT2 varchar(200), "+            //어플리케이션용 라인2
			"AT_TYPE varchar(3), "+              //신용승인, 신용취소, 현금영수증. BBR : credit-auth, BBC : credit-cancel, BCR : cash-recipe, BCC : cash-recipe-cancel
			"AT_INPUT varchar(3), "+             //CS, AP. card-swipe, android-pos
			"AT_CASHTYPE varchar(3), "+          //현금영수증 타입. B1, B0, C1, C0. B1:general-auth, B0:general-cancel, C1:income-auth, C0:income-cancel
			"AT_CASHCANCEL varchar(20), "+       //현금영수증 취소사유
			"AT_VAN varchar(15), "+              //VAN 이름. KSNET, KIS, JTNET, KCP, NICE, KOVAN
			"AT_TRKEY varchar(50), "+            //Track 2 Key
			"AT_ERRCODE varchar(20), "+          //에러코드
			"AT_BIZID varchar(20), "+			 //사업자 번호
			"AT_CATID varchar(20), "+			 //가맹점 번호
			"AT_REGSRV varchar(1) default('N'), "+         //서버등록 완료되면 Y 아니면 N
			"AT_REGPTS varchar(1) default('N'), "+             //포인트 등록 완료되면 Y 아니면 N
			"AT_OPTINFO varchar(20), "+
			"AT_HPINFO varchar(25),"+
			"AT_CLERK varchar(60),"+
            "AT_REG timestamp default (datetime('now','localtime')), "+ //등록일시
			"AT_DEL varchar(1) default('N') " + 
            ") ";

			
		Log.d( "", q );
		db.execSQL( q );

		// The UNIQUE constraint uses ON CONFLICT REPLACE. Inserting a second row with the same
		// ST_BIZID and ST_CATID deletes the old row and stores the new one instead of failing.
		q = 
		"create table STORE( ST_SEQ integer PRIMARY KEY   AUTOINCREMENT, " +
		"ST_NAME varchar(100), " +		
		"ST_BIZID varchar(50) not null, "+
		"ST_CATID varchar(20) not null, "+
		"ST_CEO varchar(50), "+
		"ST_ADDR varchar(200), " +
		"ST_FRNO varchar(20), " +
		"ST_TEL varchar(20), " +
		"ST_PW varchar(20) ," +
		" ST_UDID varchar(30)," +
		" UNIQUE (ST_BIZID, ST_CATID) ON CONFLICT REPLACE )";
		Log.d( "", q );
		db.execSQL( q );
		
		//Version control table
		q = "create table VER( V_VERSION varchar(10) default '1' )";
		Log.d( "", q );
		db.execSQL( q );

		q = "insert into VER( V_VERSION ) values( '1' )";
		Log.d( "", q );
		db.execSQL( q );

		// 첫번째 STORE 기본 가맹점 정보
		vanFrInfo fi = new vanFrInfo();
		fi.mBizId = "1000000000";
		fi.mCatId = "2000000000";
		fi.mCeo = "홍길동";
		fi.mTel = "070-0000-0000";
		fi.mFrNo = "2000000000";
		fi.mPw = null;
		fi.mAddr = "서울시 예시구 예시동 1-1 번지 예시빌딩 101호";
		
		// Positional %n$s slots take each value already passed through quoteValue, so each slot is
		// either a quoted literal or NULL. For example, mPw null becomes NULL.
		q = String.format( "insert into STORE( ST_BIZID, ST_CATID, ST_NAME, ST_TEL, ST_CEO, ST_ADDR, ST_FRNO, ST_PW ) "+
		"values( %1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s )",
		quoteValue( fi.mBizId ),
		quoteValue( fi.mCatId ),
		quoteValue( fi.mName ),
		quoteValue( fi.mTel ),
		quoteValue( fi.mCeo ),
		quoteValue( fi.mAddr ),
		quoteValue( fi.mFrNo ),
		quoteValue( fi.mPw ) );
		
		db.execSQL( q );

		// Created last, after the default store row.
		db.execSQL( mQryCdAuthTbl );
	}
	
	/**
	 * Pairs a column name used for the existence check with the ALTER statement that adds that
	 * column.
	 */
	private class columnQuery
	{
		public columnQuery(  ){}
		public columnQuery( String col, String qry )
		{
			mCol = col;
			mQry = qry;
		}
		public String mCol;
		public String mQry;
	}

	/**
	 * oldVer and newVer are not read, so every upgrade checks all listed columns. Adding a column
	 * means adding an entry to stcol or atcol and the same column to the CREATE statement in
	 * onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) 
	{
		// store columns
        try {
            Log.d( "udDbHelper", "db onUpgrade called." );

            columnQuery [] stcol = {
                new columnQuery( "ST_UDID", "alter table STORE add column ST_UDID varchar(30)" ),
            };

            columnQuery [] atcol = {
                    new columnQuery( "AT_REGPTS", "alter table AUTH add column AT_REGPTS varchar(1) default('N')" ),
                    new columnQuery( "AT_HPINFO", "alter table AUTH add column AT_HPINFO varchar(25)" ),
                    new columnQuery( "AT_CASHCANCEL", "alter table AUTH add column AT_CASHCANCEL varchar(20)" ),
                    new columnQuery( "AT_CLERK", "alter table AUTH add column AT_CLERK varchar(60)" ),
            };

            for ( columnQuery cq : stcol ) {
                if ( !columnExists( db, "STORE", cq.mCol ) ) {
                    qryColumn( db, cq.mQry );
                    Log.d( "udDbHelper", "add STORE column. "+ cq.mCol );
                }
            }

            for ( columnQuery cq : atcol ) {
                if ( !columnExists( db, "AUTH", cq.mCol ) ) {
                    qryColumn( db, cq.mQry );
                    Log.d( "udDbHelper", "add STORE column. "+ cq.mCol );
                }
            }

            // These loops only log; they re-check that each column now appears in the stored
            // CREATE text.
            for ( columnQuery cq : stcol ) {
                if ( columnExists( db, "STORE", cq.mCol ) ) {
                    Log.d( "udDbHelper", "STORE column add succeed. "+ cq.mCol );
                }
            }

            for ( columnQuery cq : atcol ) {
                if ( columnExists( db, "AUTH", cq.mCol ) ) {
                    Log.d( "udDbHelper", "AUTH column add succeed."+ cq.mCol );
                }
            }

            // tableExists can throw. That lands in the outer catch, which logs the error and skips
            // the final log line.
            if ( !tableExists( db, "CDAUTHINFO" ) ) {
                db.execSQL( mQryCdAuthTbl );
                Log.i( "uddb", "auth-db-table created." );
            }

            Log.i( "uddb", "Local db updated." );
        }
        catch ( Exception ex ) {
            errUtil.w( ex );
            Log.e( "", "", ex );
        }
	}

	/**
	 * Swallows and logs its own error, so one failed ALTER does not stop the remaining columns in
	 * the loop.
	 */
	private void qryColumn( SQLiteDatabase db, String q ) // column 추가... 
	{
		try 
		{
			db.execSQL( q );
		}
		catch( Exception ex )
		{
			errUtil.w(ex);
			Log.e( "", "", ex );
		}
	}
	
	/**
	 * Searches the stored CREATE text with a LIKE substring match. SQLite rewrites that text on
	 * ALTER TABLE ADD COLUMN, so columns added by earlier upgrades are found too. Any error counts
	 * as not found.
	 */
	private boolean columnExists( SQLiteDatabase db, String table, String col )
	{
		try
		{
			String q = "select * from sqlite_master where name = '"+ table 
				+ "' and sql like '%"+ col +"%' ";
			if ( hasRow( db, q ) )
                return true;
		}
		catch ( Exception ex )
		{
            errUtil.w( ex );
			Log.e("", "", ex);
		}
		return false;
	}
	
	/**
	 * Returns true when the query yields at least one row. The cursor is closed on both paths once
	 * it is non-null.
	 */
	private boolean hasRow( SQLiteDatabase db, String query ) throws Exception
	{
		Cursor cur = db.rawQuery( query, null );
		if ( cur != null )
		{
			if ( cur.moveToFirst() )
			{
				cur.close();
				return true;
			}
			
			cur.close();
		}
		
		return false;
	}
	
	/**
	 * Null or empty becomes the SQL NULL keyword. Other values are wrapped in single quotes as
	 * they are, so "1000000000" becomes '1000000000'.
	 */
	private String quoteValue( String v )
	{
		return ( v != null && v.length() > 0 )? "'"+ v +"'" : "NULL";
	}
	
	/**
	 * The name is compared exactly against sqlite_master entries of type 'table'.
	 */
	public boolean tableExists(SQLiteDatabase db, String tableName ) throws Exception
	{
		return hasRow( db, "SELECT name FROM sqlite_master WHERE type='table' AND name='"+ tableName +"'" );
	}    	
}
