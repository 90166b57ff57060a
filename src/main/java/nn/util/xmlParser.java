package nn.util;

import nn.com.xmlProto;

/**
 * Reads tag values from an XML text by plain string search (see xmlProto).
 */
public class xmlParser
{
	private String mXml;

	public xmlParser(String xml)
	{
		mXml = xml;
	}

	public String getText(String tag)
	{
		return xmlProto.findTagValue(mXml, "<" + tag + ">", 0);
	}

	public int getInt(String tag)
	{
		return xmlProto.findTagInt(mXml, "<" + tag + ">", 0);
	}
}
