/*
 * Finds tag text, attribute values and the root element name in raw XML by scanning with indexOf
 * rather than parsing; the Int variants wrap the string finders. XMLDEC is a Simple XML Format
 * whose prolog is a UTF-8 declaration.
 */
package nn.com;

import org.simpleframework.xml.stream.Format;

public class xmlProto {
	public static Format XMLDEC = new Format("<?xml version=\"1.0\" encoding= \"UTF-8\" ?>");
	
	/**
	 * The value runs from just past the first '=' after attr up to the next space, or to the next
	 * '>' if no space follows, with quotes, slashes and '>' then stripped: in <a id="12"/> with
	 * tag "a" and attr "id", the substring "12"/ becomes 12. A null tag starts the search at 0 and
	 * ignores start.
	 */
	public static String findAttrValue(String xml, String tag, String attr, int start) {
		String v;
		int posType;
		int posAttr, posEqu, posEnd;
		if (tag != null)
			posType = xml.indexOf(tag, start);
		else
			posType = 0;
		if (posType > -1) {
			posAttr = xml.indexOf(attr, posType+1);
			if (posAttr > -1) {
				posEqu = xml.indexOf("=", posAttr+1);
				if (posEqu > -1) {
					posEnd = xml.indexOf(" ", posEqu+1);
					if (posEnd < 0)
						posEnd = xml.indexOf(">", posEqu+1);
					if (posEnd > -1) {
						v = xml.substring(posEqu+1, posEnd).trim();
						if (v != null)
							return v.replace("\"", "").replace("/", "").replace(">", "").replace("'", "").trim();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * A missing value and a non-numeric value both give 0, so a stored 0 looks the same as either.
	 */
	public static int findAttrInt(String xml, String tag, String attr, int start) {
		String v = findAttrValue(xml, tag, attr, start);
		if (v != null) {
			try {
				return Integer.parseInt(v);
			} catch (Exception e) {
				return 0;
			}
		}
		else
			return 0;
	}
	
	/**
	 * Returns the trimmed text between the first '>' after the tag match and the next '<':
	 * <n>5</n> with tag "<n" gives "5".
	 */
	public static String findTagValue(String xml, String tag, int start) {
		int posType = xml.indexOf(tag, start);
		if (posType > -1) {
			int posEndTag = xml.indexOf(">", posType+1);
			if (posEndTag > -1) {
				int posEnd = xml.indexOf("<", posEndTag+1);
				if (posEnd > -1) {
					return xml.substring(posEndTag+1, posEnd).trim();
				}
			}
		}
		return null;
	}
	
	public static int findTagInt(String xml, String tag, int start) {
		String v = findTagValue(xml, tag, start);
		if (v != null) {
			try {
				return Integer.parseInt(v);
			} catch (Exception e) {
				return 0;
			}
		}
		else
			return 0;
	}
	
	/**
	 * With a header the root is read at the second '<', without one at the first. The name ends at
	 * a space only when a '>' also follows it, otherwise at the '>'.
	 */
	public static String rootTag(String xml, boolean noxmlheader) {
		int hp = noxmlheader ? -1 : xml.indexOf("<");    // find heading tag
		if (noxmlheader || hp > -1) {                    // if found
	        int first = xml.indexOf("<", hp+1);
	        if (first > -1) {
	        	while (xml.charAt(++first) == ' ');     // skip spaces
	        	int e1 = xml.indexOf(" ", first+1);
	        	int e2 = xml.indexOf(">", first+1);
	        	if (e1 > -1 || e2 > -1) {
		        	if (e1 > -1 && e1 < e2)
		        		return xml.substring(first, e1);
		        	else if (e2 > -1) 
		        		return xml.substring(first, e2);
	        	}
	        }
		}
		return null;
	}
}
