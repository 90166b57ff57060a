/*
 * Opens the database through udDbHelper at schema version 3 and adds two queries on top of dbAuth.
 * One marks an AUTH row as point-registered and the other lists CDAUTHINFO rows not yet sent. Both
 * depend on mDb, which init sets; when it is null they do nothing or return null.
 */
package ttt.pay.van;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ttt.pay.util.errUtil;

public class udDbAuth extends dbAuth 
{
	public udDbAuth(Context ctx, String file )
	{ super( ctx, file ); }
	
	public udDbAuth(Context ctx, String file, boolean readOnly )
	{ super( ctx, file, readOnly ); }
	
	/**
	 * Opening the database through the helper runs udDbHelper.onCreate or onUpgrade when needed.
	 * checkVersion runs only on a writable handle.
	 */
	@Override
	protected void init( Context ctx, String file, boolean readOnly ) throws Exception
	{
		SQLiteDatabase dh;
		udDbHelper h = new udDbHelper( ctx, file, null, 3 );
		
		if ( readOnly )
			dh = h.getReadableDatabase();
		else
			dh = h.getWritableDatabase();
				
		mDb = dh;
			
		if ( !readOnly )
			checkVersion();
	}	
	
	public void regUdDone( int seq )
	{
		if ( mDb != null )
		{
			// seq is an int, so the concatenation produces a plain numeric literal. If no row has
			// that AT_SEQ, nothing is updated.
			String q = "update AUTH set AT_REGPTS='Y' where AT_SEQ="+ seq;
			mDb.execSQL(q);
		}
	}
	
	/**
	 * Rows come back oldest first by REG, wrapped in an AuthCursor that the caller must close. The
	 * method returns null when there is no database or the query fails.
	 */
	public AuthCursor getCdUnsended()
	{
		try
		{
			if ( mDb != null )
			{
				String q = "select * from CDAUTHINFO where SENDED='N' order by REG";
				Cursor cur = mDb.rawQuery( q, null );
				
				return new AuthCursor( cur );
			}
		}
		catch( Exception ex )
		{
			Log.e( "", "", ex );
			errUtil.w(ex);
		}
		return null;
	}
}
