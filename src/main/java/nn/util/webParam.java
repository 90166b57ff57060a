package nn.util;

/**
 * One name/value pair of a web request (form field or header).
 */
public class webParam
{
	public String mName;
	public String mValue;

	public webParam(String name, String value)
	{
		mName = name;
		mValue = value;
	}
}
