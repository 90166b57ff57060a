/*
 * Wraps an Android Cursor so that columns are read by name and a null cursor is allowed. Each
 * method checks for null and returns a default instead of throwing. Callers position the cursor
 * with moveFirst or moveToNext, read values with getString or getInt, and must call close to
 * release it.
 */
package ttt.pay.van;

import android.database.Cursor;

public class AuthCursor
{
    private Cursor cursor;

    public AuthCursor(Cursor c)
    {
        cursor = c;
    }

    public String getString(String cName) throws Exception
    {
        String ret = null;

        if ( cursor != null )
        {
            int n = cursor.getColumnIndex(cName);

            // getColumnIndex returns -1 for an unknown name, so a missing column gives null here
            // and 0 in getInt.
            if ( n > -1 )
                ret = cursor.getString(n);
        }

        return ret;
    }


    public int getInt(String cName) throws Exception
    {
        int ret = 0;

        if ( cursor != null )
        {
            int n = cursor.getColumnIndex(cName);

            if ( n > -1 )
                ret = cursor.getInt(n);
        }

        return ret;
    }

    public boolean moveFirst() throws Exception
    {
        return (cursor == null ? false : cursor.moveToFirst());
    }

    public boolean isAfterLast() throws Exception
    {
        return (cursor == null ? false : cursor.isAfterLast());
    }

    public boolean moveToNext() throws Exception
    {
        return (cursor == null ? false : cursor.moveToNext());
    }

    public void close() throws Exception
    {
        if ( cursor != null )
            cursor.close();
    }

}
