/*
 * Builds an indented XML string one call at a time: sE opens an element and pushes its name, eE
 * pops and closes the latest one, wE writes a whole leaf element, and get prepends the XML
 * declaration. Calls must stay balanced, because eE with nothing open throws.
 */
package nn.util;

import java.util.ArrayList;

public class nuXml
{
	private String mXml = "";
	private int mIndent = 0;
	private ArrayList<String> mName = new ArrayList<String>();

	public void sE(String name)
	{
		for(int i = 0; i < mIndent; i ++)
			mXml += "\t";
		mXml += "<"+name+">\n";
		mIndent ++;
		mName.add(name);
	}

	public void t(String text)
	{
		// Text is appended as given, with no escaping or indentation.
		mXml += text;
	}

	public void eE()
	{
		String name = mName.get(mName.size()-1);
		mName.remove(mName.size()-1);
		mIndent --;
		for(int i = 0; i < mIndent; i ++)
			mXml += "\t";
		mXml += "</"+name+">\n";
	}

	public void wE(String name, String val)
	{
		for(int i = 0; i < mIndent; i ++)
			mXml += "\t";
		mXml += "<"+name+">"+((val != null) ? esc(val) : "")+"</"+name+">\n";
	}

	public void wIntE(String name, int val)
	{
		wE(name, String.valueOf(val));
	}

	// 마지막 시작 태그의 ">\n"을 떼고 속성을 덧붙인다
	public void wA(String name, String val)
	{
		// Only valid straight after sE, whose output ends in ">\n"; for example, "<a>\n" followed
		// by wA("id","1") gives "<a id=\"1\">\n".
		if(mXml.length() > 0)
		{
			char[] chars = mXml.toCharArray();
			mXml = new String(chars, 0, chars.length-2);
		}
		mXml +=  " "+name+"=\""+((val != null) ? esc(val) : val)+"\">\n";
	}

	// 값 안의 &, <, >, "를 XML 엔티티로 바꾼다
	private static String esc(String val)
	{
		return val.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	public String get()
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + mXml;
	}
}
