/*
 * Sends PayApp card payment and card-status requests from an Android app, each on its own worker
 * thread, and reports back through a Handler. A public request method creates a new
 * PayappCardRequestThread, calls one setting method to fill its form parameters and mode, and then
 * starts it. run() picks the URL from the mode, POSTs the form and turns the reply into a Message.
 * Card-payment replies are parsed from an ampersand-separated key=value body into a
 * CardAccountResult carried in Message.obj, while card-status replies only signal MESSAGE_CARD_ST.
 * Nothing is shared between requests, since every call gets its own thread and parameter list.
 */
package ttt.pay.payapp;

import android.os.Handler;
import android.os.Message;

import java.net.URLDecoder;

import nn.util.webClient;
import nn.util.webParam;
import nn.util.webParams;

public class PayappCardAccountController 
{
		public static final String CARD_ACCOUNT_URL = "https://api.payapp.kr/api/appCardPay.html";
		
		public static final String CARD_ST_URL = "https://api.payapp.kr/api/appCardst.html";

		/**
		 * These are the Message.what codes delivered to the caller's Handler: a parsed payment
		 * result, a failed request, and a completed card-status call.
		 */
		public static final int PAYAPP_CARD_RESULT = 10012;
		
		public static final int PAYAPP_CARD_RESULT_ERROR = 10013;
		
		public static final int MESSAGE_CARD_ST = 10014;

		/**
		 * 페이앱으로 카드 결제 할 때 사용자가 입력한 카드 번호, 유효기간, 할부 개월을 파라미터로 보내고
		 * 결과를 받아와서 notifyPayappResultHandler 로 알린다.
		 * @param payappData 페이앱 결제 정보를 담은 객체
		 * @param cardNo 사용자가 입력한 카드 번호
		 * @param expDate 사용자가 입력한 카드 유효기간
		 * @param installment 사용자가 입력한 할부 개월 수, 1 이하이면 할부 파라미터를 보내지 않는다
		 * @param notifyPayappResultHandler 결과를 콜백 받을 핸들러
		 */
		public void requestCardAccount(PayappData payappData,String cardNo,String expDate,int installment,Handler notifyPayappResultHandler)
		{
			// A new thread is needed per call because a Thread can be started only once, and each
			// one holds its own parameter list.
			PayappCardRequestThread requestThread = new PayappCardRequestThread(); 
			requestThread.settingCardAccount(payappData, cardNo, expDate, installment,notifyPayappResultHandler);
			requestThread.start();
		}
		
		/**
		 * mul_no 건에 대해 appCardst 요청을 보내고, 응답을 받으면 MESSAGE_CARD_ST 로 알린다.
		 * @param payappID 페이앱 아이디
		 * @param mul_no 결제 건 번호
		 * @param email 이메일
		 * @param hpno 휴대폰 번호
		 * @param notifyPayappResultHandler 결과를 콜백 받을 핸들러
		 */
		public void requestCardst(String payappID,String mul_no,String email,String hpno,Handler notifyPayappResultHandler)
		{
			PayappCardRequestThread requestThread = new PayappCardRequestThread();
			requestThread.settingCardst(payappID,mul_no,email,hpno,notifyPayappResultHandler);
			requestThread.start();
		}
		
		
		/**
		 * 카드 결제 요청 결과를 담고 있는 객체
		 *
		 */
		public class CardAccountResult
		{
			String errorCode;	// 에러 코드
			
			String errorMessage;	// 에러 메시지
			
			String state;	// 결과 상태
			
			/**
			 * The value is URL-decoded from the reply before it is stored here.
			 */
			String CSTURL;
			
			String mul_no;  // 결제 건 번호
			
			public String getErrorCode() {
				return errorCode;
			}

			public void setErrorCode(String errorCode) {
				this.errorCode = errorCode;
			}

			public String getErrorMessage() {
				return errorMessage;
			}

			public void setErrorMessage(String errorMessage) {
				this.errorMessage = errorMessage;
			}

			public String getState() {
				return state;
			}

			public void setState(String state) {
				this.state = state;
			}

			public String getCSTURL() {
				return CSTURL;
			}

			public void setCSTURL(String cSTURL) {
				CSTURL = cSTURL;
			}
			
			public String getMul_no() {
				return mul_no;
			}

			public void setMul_no(String mul_no) {
				this.mul_no = mul_no;
			}
		}
		
		
		
		/**
		 * Each instance carries one request. Exactly one setting method must run before start(),
		 * because it sets mode and fills the urlParameters that run() reads.
		 */
		class PayappCardRequestThread extends Thread
		{
			Handler notifyPayappResultHandler = null;
			
			webParams urlParameters = null;
			
			/**
			 * Holds "CardAccount" or "Cardst", chosen by the setting method; it selects both the
			 * URL and how the reply is handled.
			 */
			private String mode = "";
			
			private Aes aes = new Aes();
			
			/**
			 * This AES key for the card number and expiry is built once per thread in the
			 * constructor.
			 */
			String encKey = "";
			
			public PayappCardRequestThread()
			{
				try {
					// 카드 정보 암호화 키: md5 해시의 앞 16자리
					encKey = Aes.md5("YOUR_PAYAPP_ENC_KEY").substring(0, 16);
				}catch(Exception exception)
				{
					
				}
				urlParameters = new webParams();				
			}
			
			public void settingCardst(String payappID,String mul_no,String email,String hpno,Handler notifyPayappResultHandler)
			{
				this.notifyPayappResultHandler = notifyPayappResultHandler;
				mode = "Cardst";
		
				urlParameters.add(new webParam("userid", payappID));
				urlParameters.add(new webParam("mul_no", mul_no));
				urlParameters.add(new webParam("email", email));
				urlParameters.add(new webParam("hpno", hpno));
			}
			
			public void settingCardAccount(PayappData payappData,String cardNo,String expDate,int installment,Handler notifyPayappResultHandler)
			{
				this.notifyPayappResultHandler = notifyPayappResultHandler;
				mode = "CardAccount";
				
				// Only the card number and expiry are encrypted; every other parameter, including
				// price and phone number, is sent as given.
				urlParameters.add(new webParam("cardno", aes.encrypt(cardNo,encKey)));
				urlParameters.add(new webParam("expdate", aes.encrypt(expDate,encKey)));
				
				if (installment > 1) {
					urlParameters.add(new webParam("cardinst", String.valueOf(installment)));
				}
				
				urlParameters.add(new webParam("userid", payappData.getPayappID())); 
				urlParameters.add(new webParam("goodname", payappData.getGoodname())); //상품명
				urlParameters.add(new webParam("price", payappData.getPrice())); /* 결제 요청 금액 */
				urlParameters.add(new webParam("hpno", payappData.getRecvphone())); /*받는사람 폰번호 */
				urlParameters.add(new webParam("feedbackurl", payappData.getFeedbackUrl())); /*피드백 URL */
				urlParameters.add(new webParam("var1", payappData.getVar1())); /*사용자 정의 필드*/
				urlParameters.add(new webParam("var2", payappData.getVar2())); 
			}
			
			
			
			@Override
			public void run() 
			{
				String url = "";
				
				if(mode.equals("CardAccount"))
				{
					url = CARD_ACCOUNT_URL;
				}else if(mode.equals("Cardst"))
				{
					url = CARD_ST_URL;
				}
				
				try
				{
					// The POST blocks, which is why it runs here on the worker thread rather than
					// on the caller's thread.
					String responseStr = webClient.post(url, urlParameters, null, 10, "UTF-8");
					String[] responseDatas;
					
					// A null or empty reply sends no message at all, so the Handler cannot count
					// on always hearing back.
					if(responseStr != null)
					{
						if(responseStr.length() > 0)
						{
							if(mode.equals("CardAccount"))
							{
								String state = "";
								String errorMessage = "";
								String errorCode = "";
								String CSTURL = "";
								String mul_no = "";
								
								CardAccountResult accountResult = new CardAccountResult();
								
								try
								{
									// For example, the body "state=1&mul_no=77&errorMessage=a%20b"
									// gives state "1", mul_no "77" and, after URL decoding,
									// errorMessage "a b". Unknown keys are skipped.
									responseDatas = responseStr.split("&");
									
									String[] keyData;
									
									for(String r : responseDatas)
									{
										keyData = r.split("=");
										
										// A pair must split into exactly two parts. An empty value
										// such as "state=", or a value containing "=", is dropped
										// and leaves the field empty.
										if(keyData.length == 2)
										{
											if(keyData[0].equals("state"))
											{
												state = keyData[1];
											}
											else if(keyData[0].equals("errorMessage"))
											{
												errorMessage = URLDecoder.decode(keyData[1],"UTF-8");
											}
											else if(keyData[0].equals("errorCode"))
											{
												errorCode = keyData[1];
											}
											else if(keyData[0].equals("CSTURL"))
											{
												CSTURL = URLDecoder.decode(keyData[1],"UTF-8");
											}
											else if(keyData[0].equals("mul_no"))
											{
												mul_no = keyData[1];
											}
										}
									}									
									
									// The setters run only after the whole loop. If decoding
									// throws partway, the result is still sent, but with every
									// field null.
									accountResult.setState(state);
									accountResult.setErrorCode(errorCode);
									accountResult.setErrorMessage(errorMessage);
									accountResult.setCSTURL(CSTURL);
									accountResult.setMul_no(mul_no);
								}catch(Exception exception)
								{
									
								}
								
								Message message = notifyPayappResultHandler.obtainMessage();
								
								message.obj = accountResult;
								message.what = PAYAPP_CARD_RESULT;
								
								notifyPayappResultHandler.sendMessage(message);
							}
							else if(mode.equals("Cardst"))
							{
								// The card-status reply body is not passed on; the Handler only
								// learns that the call returned something non-empty.
								Message message = notifyPayappResultHandler.obtainMessage();
								message.what = MESSAGE_CARD_ST;
								notifyPayappResultHandler.sendMessage(message);
							}
						}
					}
				}catch(Exception exception)
				{
					// Any exception in the POST or while building the result ends here as
					// PAYAPP_CARD_RESULT_ERROR, with no obj attached.
					Message message = notifyPayappResultHandler.obtainMessage();
					message.what = PAYAPP_CARD_RESULT_ERROR;
					
					notifyPayappResultHandler.sendMessage(message);
				}
				
			}
		}

	
	
}
