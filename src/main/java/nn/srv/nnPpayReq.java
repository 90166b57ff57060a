/*
 * Message of type PPAYREQ whose capitalized field names become its element names. Ord and Price
 * are required integers, while Tel may be absent.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnPpayReq extends nnData {
	@Element
	public int Ord;					

	@Element(required = false)
	public String Tel;		
	
	@Element
	public int Price;
	
	public nnPpayReq() {
		dataType = nnType.PPAYREQ;
	}
	
	public nnPpayReq(int ord, String tel, int price) {
		dataType = nnType.PPAYREQ;
		Ord = ord;
		Tel = tel;
		Price = price;
	}
}
