/*
 * Stores authorization results in a local SQLite database: an AUTH table of transactions and a
 * STORE table of merchants, joined on the BIZID/CATID pair. The constructors open the database
 * through dbHelper and, when it is writable, read the schema version into mCurVer. Errors during
 * opening are only logged and leave mDb null, and most public methods then do nothing or return
 * null or 0. insert(vanResponse, vanFrInfo) builds the AUTH row as SQL text, returns its AT_SEQ
 * and adds the merchant to STORE if it is new. Queries return AuthCursor wrappers or objects built
 * by dbAuthHelper, and regDone marks a row as sent.
 */
package ttt.pay.van;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ttt.pay.util.cmUtil;
import ttt.pay.util.errUtil;

public class dbAuth
{
    public static final String DBDIR = "tttpay";
    public static final String DBNAME = "swauth";

    /**
     * Null until init succeeds and again after close; most public methods test it before touching
     * the database.
     */
    protected SQLiteDatabase mDb;
    /**
     * V_VERSION as read by checkVersion; stays null for read-only instances, when AUTH is missing,
     * or when VER has no row.
     */
    public String mCurVer = null;

    /**
     * Opens the database writable; failures are logged and swallowed, so the caller may get an
     * object whose mDb is null.
     */
    public dbAuth(Context ctx, String dbPath)
    {
        try
        {
            init(ctx, dbPath, false);
        }
        catch (Exception e)
        {
            Log.e("dbAuth", "", e);
            errUtil.w(e);
        }
    }

    public dbAuth(Context ctx, String dbPath, boolean readOnly)
    {
        try
        {
            init(ctx, dbPath, readOnly);
        }
        catch (Exception e)
        {
            Log.e("dbAuth", "", e);
            errUtil.w(e);
        }
    }

    protected void init(Context ctx, String dbPath, boolean readOnly) throws Exception
    {
        // The helper is not kept; only the database handle it returns is stored in mDb.
        dbHelper dh = new dbHelper(ctx, DBDIR, dbPath, null, 3);

        if ( readOnly )
            mDb = dh.getReadableDatabase();
        else
            mDb = dh.getWritableDatabase();

        // The version lookup runs only on writable opens, so mCurVer stays null for read-only
        // instances.
        if ( ! readOnly )
        {
            checkVersion();
        }
    }

    public void close()
    {
        try
        {
            // Clearing mDb after closing makes any later close, including the one from finalize,
            // do nothing.
            if ( mDb != null && mDb.isOpen())
            {
                mDb.close();
                mDb = null;
            }
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }
    }

    /**
     * Closes the database if the object is collected without an explicit close; because close can
     * run more than once, an earlier call does no harm.
     */
    @Override
    protected void finalize()
    {
        close();
    }

    /**
     * Runs the text as given; errors are logged rather than thrown, so the caller gets no signal
     * that the statement failed.
     */
    public void execute(String sql)
    {
        try
        {
            if ( mDb != null )
                mDb.execSQL(sql);
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }
    }

    /**
     * Returns the AT_SEQ of the new row, or 0 when mDb is null or any step throws. If the STORE
     * insert throws after the AUTH row is written, the row stays but 0 is returned.
     */
    public int insert(vanResponse res, vanFrInfo fi)
    {
        int ret = 0;
        String q;

        try
        {
            if ( mDb != null )
            {
                // The stored card number is whatever cmUtil.fixCardNo returns, not the raw
                // mCardNo.
                String mask_cardno = cmUtil.fixCardNo(res.mCardNo);

                // Each text value goes through quoteValue, so null or empty fields become SQL NULL
                // and single quotes are doubled. AT_TOTAL uses %3$d, and the result of
                // cmUtil.v2lDate is placed in the SQL as returned, with no quoting here. Example:
                // mSuc true gives 'Y', and a none cash type gives NULL because its code is empty.
                q = String.format( "insert into AUTH(" +
                                   " AT_AUTHNO, AT_AUTHDATE, AT_TOTAL, AT_CARDNO, AT_ISCODE," +
                                   " AT_ISNAME, AT_ACCODE, AT_ACNAME, AT_MSG1, AT_MSG2, AT_CMT1," +
                                   " AT_TYPE, AT_INPUT, AT_CASHTYPE, AT_VAN, AT_TRKEY," +
                                   " AT_SUC, AT_ERRCODE, AT_HAL, AT_BIZID, AT_CATID," +
                                   " AT_CMT2, AT_CASHCANCEL, AT_HPINFO, AT_CLERK" +
                                   " ) values( %1$s, %2$s, %3$d, %4$s, %5$s," +
                                   " %6$s, %7$s, %8$s, %9$s, %10$s, %11$s," +
                                   " %12$s, %13$s, %14$s, %15$s, %16$s," +
                                   " %17$s, %18$s, %19$s, %20$s, %21$s," +
                                   " %22$s, %23$s, %24$s, %25$s" +
                                   " )",
                        quoteValue(res.mAuthNo),
                        cmUtil.v2lDate( res.mAuthDate ),
                        res.mTotal,
                        quoteValue(mask_cardno),
                        quoteValue(res.mIsCode),
                        quoteValue(res.mIsName),
                        quoteValue(res.mAcCode),
                        quoteValue(res.mAcName),
                        quoteValue(res.mMsg1),
                        quoteValue(res.mMsg2),
                        quoteValue(res.mCmt1),
                        quoteValue(requestTypeHelper.toDb(res.mReqType)),
                        quoteValue(inputTypeHelper.toDb(res.mInput)),
                        quoteValue(cashTypeHelper.toDb(res.mCashType)),
                        quoteValue(vanTypeHelper.toDb(res.mVan)),
                        quoteValue(res.mTrKey),
                        quoteValue(res.mSuc ? "Y" : "N"),
                        quoteValue(res.mErrCode),
                        quoteValue(res.mHal),
                        quoteValue(fi.mBizId),
                        quoteValue(fi.mCatId),
                        quoteValue(res.mCmt2),
                        quoteValue(cashCancelReasonHelper.toStr(res.mCashCancel)),
                        quoteValue(res.mHpInfo),
                        quoteValue(res.mClerk)
                );

                Log.d("", q);

                mDb.execSQL(q);

                // last_insert_rowid is tracked per connection. It must run on mDb right after this
                // insert and before the STORE insert, which would replace it with the STORE row
                // id.
                ret = qryInt( "select last_insert_rowid()" );

                // Adds the merchant only if its BIZID/CATID pair is not yet in STORE; exceptions
                // from it land in the catch below.
                insert(fi);
            }
        } // end try
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }

        return ret;
    }

    /**
     * Sets AT_REGSRV to 'Y' for one row; a seq with no row, such as the 0 that insert returns on
     * failure, updates nothing. SQL errors are not caught here and reach the caller.
     */
    public void regDone( int seq )
    {
        if ( mDb != null )
        {
            String q = "update AUTH set AT_REGSRV='Y' where AT_SEQ=" + seq;

            mDb.execSQL(q);
        }
    }

    /**
     * Returns column 0 of the first row, or 0 when there is no row; requires mDb to be open, since
     * it is not checked.
     */
    public int qryInt(String sql)
    {
        int ret = 0;

        Cursor c = mDb.rawQuery(sql, null);

        if (c != null)
        {
            if (c.moveToFirst() && !c.isAfterLast())
            {
                ret = c.getInt(0);
            }

            c.close();
        }

        return ret;
    }

    /**
     * Like qryInt but returns the value as text, or null when there is no row or the value is
     * NULL.
     */
    public String qryString(String sql)
    {
        String ret = null;

        Cursor c = mDb.rawQuery(sql, null);

        if (c != null)
        {
            if (c.moveToFirst() && !c.isAfterLast())
            {
                ret = c.getString(0);
            }

            c.close();
        }

        return ret;
    }

    /**
     * Checks with count(*) whether the BIZID/CATID pair exists and inserts only when it does not;
     * requires mDb to be open, and exceptions propagate to the caller.
     */
    public void insert( vanFrInfo fi ) throws Exception
    {
        String q;
        boolean exist = false;

        q = "select count(*) from STORE where ST_BIZID='" + escapeQuote(fi.mBizId) + "' and ST_CATID='" + escapeQuote(fi.mCatId) + "'";

        Cursor c = mDb.rawQuery(q, null);

        if (c != null)
        {
            if (c.moveToFirst() && !c.isAfterLast())
            {
                exist = c.getInt(0) > 0;
            }

            c.close();
        }

        // Values go through quoteValue, so empty merchant fields are stored as NULL.
        if ( ! exist )
        {
            q = String.format( "insert into STORE( ST_BIZID, ST_CATID, ST_NAME, ST_TEL, ST_CEO, ST_ADDR, ST_FRNO, ST_PW, ST_UDID "
                    + ") values( %1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s )",
                    quoteValue(fi.mBizId),
                    quoteValue(fi.mCatId),
                    quoteValue(fi.mName),
                    quoteValue(fi.mTel),
                    quoteValue(fi.mCeo),
                    quoteValue(fi.mAddr),
                    quoteValue(fi.mFrNo),
                    quoteValue(fi.mPw),
                    quoteValue(fi.mUdId)
            );

            mDb.execSQL( q );
        }
    }

    /**
     * Looks up AUTH in sqlite_master; count(*) always yields one row, so cnt alone decides the
     * result. Query methods call this first so that a database without AUTH gives null instead of
     * an SQL error.
     */
    private boolean existTable()
    {
        boolean ret = false;

        if ( mDb != null )
        {
            String q = "select count(*) from sqlite_master where type='table' and name='AUTH'";
            Cursor c = mDb.rawQuery(q, null);

            if ( c != null && c.moveToFirst() )
            {
                int cnt = c.getInt(0);

                ret = (cnt > 0);

                Log.d("", (ret ? "테이블이 존재함" : "테이블을 존재하지 않음") );
            }
            if ( c != null ) c.close();
        }

        return ret;
    }

    private boolean createTable()
    {
        boolean ret;

        if (mDb == null)
        {
            ret = false;
        }
        else
        {
            // Auth
            String q = "create table AUTH( " +
                "AT_SEQ integer primary key autoincrement, " +
                "AT_SUC varchar(1), " +
                "AT_AUTHNO varchar(50), " +
                "AT_AUTHDATE varchar(25), " +
                "AT_TOTAL integer, " +
                "AT_HAL varchar(2), " +
                "AT_CARDNO varchar(20), " +
                "AT_ISCODE varchar(5), " +
                "AT_ISNAME varchar(50), " +
                "AT_ACCODE varchar(5), " +
                "AT_ACNAME varchar(50), " +
                "AT_MSG1 varchar(200), " +
                "AT_MSG2 varchar(200), " +
                "AT_CMT1 varchar(200), " +
                "AT_CMT2 varchar(200), " +
                "AT_TYPE varchar(3), " +
                "AT_INPUT varchar(3), " +
                "AT_CASHTYPE varchar(3), " +
                "AT_CASHCANCEL varchar(20), " +
                "AT_VAN varchar(15), " +
                "AT_TRKEY varchar(50), " +
                "AT_ERRCODE varchar(20), " +
                "AT_BIZID varchar(20), "+
                "AT_CATID varchar(20), "+
                "AT_REGSRV varchar(1) default('N'), "+
                "AT_OPTINFO varchar(20), "+
                "AT_REG timestamp default (datetime('now','localtime')), " +
                "AT_DEL varchar(1) default('N') " +
                ") ";

            Log.d("", q);

            mDb.execSQL(q);

            // Store
            q = "create table STORE( " +
                "ST_SEQ integer PRIMARY KEY   AUTOINCREMENT, " +
                "ST_NAME varchar(100), " +
                "ST_BIZID varchar(50) not null, " +
                "ST_CATID varchar(20) not null, " +
                "ST_CEO varchar(50), " +
                "ST_ADDR varchar(200), " +
                "ST_FRNO varchar(20), " +
                "ST_TEL varchar(20), " +
                "ST_PW varchar(20),"+
                "UNIQUE (ST_BIZID, ST_CATID) ON CONFLICT REPLACE " +
                ")";

            Log.d("", q);

            mDb.execSQL( q );

            // Version
            q = "create table VER( V_VERSION varchar(10) default '1' )";

            Log.d("", q);

            mDb.execSQL( q );

            q = "insert into VER( V_VERSION ) values( '1' )";

            Log.d("", q);

            mDb.execSQL( q );

            ret = existTable();
        }

        return ret;
    }

    /**
     * Builds an SQL literal: null or empty becomes the bare word NULL, and anything else is
     * escaped and quoted, so it's becomes 'it''s'.
     */
    private String quoteValue( String val )
    {
        String ret;

        if ( val == null || val.length() < 1 )
            ret = "NULL";
        else
            ret = "'" + escapeQuote(val) + "'";

        return ret;
    }

    // Doubles single quotes so a value can sit inside an SQL string literal.
    private String escapeQuote( String val )
    {
        return ( val == null ) ? null : val.replace("'", "''");
    }


    private String qDatex( String hash )
    {
        String ret;

        // input format: yyMMddHHmmss

        String yy = "";
        String mm = "";
        String dd = "";
        String h = "";
        String m = "";
        String s = "";


        if ( hash == null || hash.length() < 1 )
            ret = "NULL";
        else
        {
            if ( hash.length() >= 2 )
                yy = "20" + hash.substring( 0, 2 );

            if ( hash.length() >= 4 )
                mm = hash.substring( 2, 4 );

            if ( hash.length() >= 6 )
                dd = hash.substring( 4, 6 );

            if ( hash.length() >= 8 )
                h = hash.substring( 6, 8 );

            if ( hash.length() >= 10 )
                m = hash.substring( 8, 10 );

            if ( hash.length() >= 12 )
                s = hash.substring( 10, 12 );

            ret = String.format( "'%s-%s-%s %s:%s:%s'", yy, mm, dd, h, m, s );
        }

        return ret;
    }

    /**
     * Returns rows with AT_DEL='N', newest AT_AUTHDATE first, or null if mDb is null, AUTH is
     * missing or the query throws; the caller must close the returned cursor.
     */
    public AuthCursor getAllRows()
    {
        AuthCursor ret = null;
        Cursor c;

        try
        {
            if (mDb != null && existTable())
            {
                // The left join keeps AUTH rows whose merchant is not in STORE; their STORE
                // columns come back null.
                String q = "select * from AUTH left join STORE on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where AT_DEL='N' order by AT_AUTHDATE desc";

                Log.d("", q);

                c = mDb.rawQuery(q, null);

                ret = new AuthCursor( c );
            }
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }

        return ret;
    }

    /**
     * Like getUnsended() but, when startDay is non-null, also limits AT_REG to the range from
     * startDay through all of endDay, bounded as in getRows.
     */
    public AuthCursor getUnsended( String startDay, String endDay )
    {
        AuthCursor ret = null;
        Cursor c;
        String q;

        try
        {
            if (mDb != null && existTable())
            {
                String where = "";

                // Only startDay is tested, and it turns on the whole range; the clause ends in
                // "and" so the unsent filter can follow directly.
                if ( startDay != null )
                {
                    q = where + "AT_REG>='" + escapeQuote(startDay) + "' and AT_REG<datetime('" + escapeQuote(endDay) + "', '+1 day') and ";
                    where = q;
                }

                // A row counts as unsent when AT_REGSRV or AT_REGPTS is 'N'.
                q = "select * from AUTH left join STORE on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where " +
                        where +
                        "(AT_REGSRV='N' or AT_REGPTS='N') " +
                        "order by AT_AUTHDATE desc";

                Log.d("", q);

                c = mDb.rawQuery(q, null);

                ret = new AuthCursor(c);
            }
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }

        return ret;
    }

    /**
     * Returns unsent rows for all dates, newest first, or null under the same conditions as
     * getAllRows.
     */
    public AuthCursor getUnsended()
    {
        AuthCursor ret = null;
        Cursor c;

        try
        {
            if (mDb != null && existTable())
            {
                String q = "select * from AUTH left join STORE on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where (AT_REGSRV='N' or AT_REGPTS='N') order by AT_AUTHDATE desc";

                Log.d("", q);

                c = mDb.rawQuery(q, null);

                ret = new AuthCursor( c );
            }
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }

        return ret;
    }

    /**
     * AT_REG is compared as text. A value of the form yyyy-MM-dd HH:mm:ss sorts after its own
     * yyyy-MM-dd day string and before datetime(endDay, '+1 day'), which is midnight after endDay.
     * So every row registered from startDay through the end of endDay matches, whatever its
     * AT_REGSRV value.
     */
    public AuthCursor getRows(String startDay, String endDay)
    {
        AuthCursor ret = null;

        try
        {
            if (mDb != null && existTable())
            {
                String start = escapeQuote(startDay);
                String end = escapeQuote(endDay);

                String q = "select * from AUTH left join STORE on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID"
                        + " where AT_REG>='" + start + "' and AT_REG<datetime('" + end + "', '+1 day') order by AT_AUTHDATE desc";

                Log.d("", q);

                Cursor c = mDb.rawQuery(q, null);

                ret = new AuthCursor( c );
            }
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }

        return ret;
    }

    /**
     * Uses the formatted date as both bounds, so every row registered on that calendar day, in the
     * default time zone, matches.
     */
    public AuthCursor getRows(Date authDate) throws Exception
    {
        String dd = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(authDate);

        return getRows( dd, dd );
    }

    /**
     * Converts yyMMdd to yyyy-MM-dd. SimpleDateFormat places a two-digit year near the current
     * date, and a string it cannot parse throws ParseException to the caller.
     */
    public AuthCursor getRowsByShortDate(String startDay, String endDay) throws Exception
    {
        SimpleDateFormat fmt = new SimpleDateFormat("yyMMdd", Locale.KOREA);
        Date dtS = fmt.parse(startDay);
        Date dtE = fmt.parse(endDay);

        SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);

        return getRows( fmt2.format(dtS), fmt2.format(dtE) );

    }

    /**
     * Matches non-deleted rows by approval number and converts only the first row SQLite returns,
     * since no order is requested; returns null when none match.
     */
    public vanResponse getAuthx( String authNo ) throws Exception
    {
        vanResponse ret = null;

        if ( mDb != null && existTable() )
        {
            String q = "select * from AUTH left join STORE on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where AT_AUTHNO='" + escapeQuote(authNo) + "' and AT_DEL='N'";

            Log.d("", q);

            Cursor rc = mDb.rawQuery( q, null );

            AuthCursor c = new AuthCursor(rc);

            if (c != null && c.moveFirst() && !c.isAfterLast())
            {
                ret = dbAuthHelper.c2Response(c);
            }
            c.close();
        }

        return ret;
    }

    /**
     * AT_SEQ is the row id, so at most one row matches; the value returned by insert can be passed
     * straight in.
     */
    public vanResponse getAuth(int seq) throws Exception
    {
        vanResponse ret = null;

         if (mDb != null && existTable())
         {
             String q = "select * from AUTH left join STORE on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where AT_SEQ=" + seq + " and AT_DEL='N'";

             Log.d("", q);

             Cursor rc = mDb.rawQuery(q, null);

             AuthCursor c = new AuthCursor(rc);

             if (c != null && c.moveFirst() && !c.isAfterLast())
             {
                 ret = dbAuthHelper.c2Response(c);
             }
             c.close();
         }

        return ret;
    }

    /**
     * Reads STORE alone, but still returns null when AUTH is missing because of the existTable
     * check.
     */
    public vanFrInfo getBizById( String bizId, String catId ) throws Exception
    {
        vanFrInfo ret = null;

        if ( mDb != null && existTable() )
        {
            String q = "select s.* from STORE s where ST_BIZID='" + escapeQuote(bizId) + "' and ST_CATID='" + escapeQuote(catId) + "'";

            Log.d("", q);

            Cursor rc = mDb.rawQuery( q, null );

            AuthCursor c = new AuthCursor(rc);

            if (c != null && c.moveFirst() && !c.isAfterLast())
            {
                ret = dbAuthHelper.c2FrInfo(c);
            }
            c.close();
        }

        return ret;
    }

    /**
     * catId is bound through the ? placeholder while authNo is escaped into the text. An AUTH row
     * with no matching STORE row still gives a row of null STORE columns, which is passed to
     * c2FrInfo.
     */
    public vanFrInfo getBiz( String authNo, String catId ) throws Exception
    {
        vanFrInfo ret = null;

        if ( mDb != null && existTable() )
        {
            String q = "select s.* from AUTH left join STORE s on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where AT_AUTHNO='" + escapeQuote(authNo) + "' and AT_CATID=? and AT_DEL='N'";

            Log.d("", q);

            Cursor rc = mDb.rawQuery( q, new String[] { catId } );

            AuthCursor c = new AuthCursor(rc);

            if (c != null && c.moveFirst() && !c.isAfterLast())
            {
                ret = dbAuthHelper.c2FrInfo(c);
            }
            c.close();
        }

        return ret;
    }

    /**
     * Finds the merchant of one AUTH row by AT_SEQ; as above, a missing STORE row gives null
     * columns rather than a null result.
     */
    public vanFrInfo getBiz(int authSeq) throws Exception
    {
        vanFrInfo ret = null;

        if (mDb != null && existTable())
        {
            String q = "select s.* from AUTH left join STORE s on ST_BIZID=AT_BIZID and ST_CATID=AT_CATID where AT_SEQ=" + authSeq + " and AT_DEL='N'";

            Log.d("", q);

            Cursor rc = mDb.rawQuery(q, null);

            AuthCursor c = new AuthCursor(rc);

            if (c != null && c.moveFirst() && !c.isAfterLast())
            {
                ret = dbAuthHelper.c2FrInfo(c);
            }
            c.close();
        }

        return ret;
    }

    /**
     * Empties STORE only; AUTH rows keep their BIZID and CATID, so later joins return null
     * merchant columns for them.
     */
    public void deleteAllFr()
    {
        if (mDb != null && existTable())
        {
            mDb.execSQL("delete from STORE");
        }
    }

    /**
     * Reads the first VER value into mCurVer. A query error is logged and leaves mCurVer as it
     * was, null on a fresh instance.
     */
    protected void checkVersion()
    {
        try
        {
            if (mDb != null && existTable() )
            {
                String q = "select V_VERSION from VER";

                Log.d("", q);

                Cursor rc = mDb.rawQuery(q, null);

                AuthCursor c = new AuthCursor(rc);

                if (c != null && c.moveFirst() && !c.isAfterLast())
                {
                    mCurVer = c.getString("V_VERSION");
                }
                c.close();
            }
        }
        catch (Exception e)
        {
            Log.e("", "", e);
            errUtil.w(e);
        }

        Log.d("dbAuth", "Auth table ver is " + ((mCurVer != null) ? mCurVer : "") );
    }
}
