/*
 * Reports a payState for one order along with mTel, Price and the Ppay flag under the GSTPAY tag;
 * Ord is the only required element.
 */
package nn.srv;

import nn.com.payState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nrGstPay extends nrData {

	@Element(required=false)
	public payState Stat;

	public @Element int Ord;
	
	@Element(required=false)
	public String mTel;
	
	@Element(required=false)
	public int Price;
	
	@Element(required=false)
	public boolean Ppay;

	public nrGstPay()
	{
		dataType = nnType.GSTPAY;
	}
	
	public nrGstPay(payState stat, int order, String tel, int price,
			boolean ppayed)
	{
		dataType = nnType.GSTPAY;
		Stat = stat;
		Ord = order;
		mTel = tel;
		Price = price;
		Ppay = ppayed;
	}
}
