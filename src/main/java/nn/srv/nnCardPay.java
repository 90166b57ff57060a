/*
 * CARDPAY message giving a payState for an order, with a phone string and a price. Only Ord is
 * required; Stat has no default and reads as null when omitted, unlike Ord.CHARGE.
 */
package nn.srv;

import nn.com.payState;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class nnCardPay extends nnData {
	@Element(required=false)
	public payState Stat;
	
	@Element
	public int Ord;
	
	@Element(required=false)
	public String Tel;
	
	@Element(required=false)
	public int Price;
	
	public nnCardPay() 
	{
		super();
		dataType = nnType.CARDPAY;
	}
	
	public nnCardPay(payState stat, int ord, String tel, int price) 
	{
		super();
		dataType = nnType.CARDPAY;
		Stat = stat;
		Ord = ord;
		Tel = tel;
		Price = price;
	}
}
