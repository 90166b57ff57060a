/*
 * Immutable holder for one Payapp payment: the constructor sets all seven strings, and only the
 * getters read them back. The price is kept as a string, and nothing here checks or converts it.
 */
package ttt.pay.payapp;

/**
 * 페이앱 결제 정보
 */
public class PayappData
{
	private String payappID;
	private String goodname;
	private String price;
	private String recvphone;
	private String feedbackUrl;
	private String var1;
	private String var2;
	
	/**
	 * Stores the arguments as given, nulls included; all seven are Strings, so passing them in the
	 * wrong order still compiles.
	 */
	public PayappData(String payappID, String goodname, String price, String recvphone, String feedbackUrl, String var1, String var2)
	{
		this.payappID = payappID;
		this.goodname = goodname;
		this.price = price;
		this.recvphone = recvphone;
		this.feedbackUrl = feedbackUrl;
		this.var1 = var1;
		this.var2 = var2;
	}
	
	public String getPayappID() { return payappID; }
	public String getGoodname() { return goodname; }
	public String getPrice() { return price; }
	public String getRecvphone() { return recvphone; }
	public String getFeedbackUrl() { return feedbackUrl; }
	public String getVar1() { return var1; }
	public String getVar2() { return var2; }
}
