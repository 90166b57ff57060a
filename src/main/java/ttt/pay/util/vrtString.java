package ttt.pay.util;

public class vrtString
{
    private String[] mStr;

    // Splits on the ASCII file separator; sep only has to be non-null.
    public vrtString(String value, String sep)
    {
        // String.split drops trailing empty fields, so get returns null for them.
        if ( value != null && sep != null )
            mStr = value.split("\u001c");
    }

    public String get(int idx)
    {
        return (mStr != null && mStr.length > idx) ? mStr[idx].trim() : null;
    }
}
