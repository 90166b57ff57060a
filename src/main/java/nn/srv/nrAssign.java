/*
 * Reply of type ASSIGN whose upper-case field names become its element names. Every element is
 * optional, so sparse XML keeps the defaults false, 0 and null.
 */
package nn.srv;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 배차 성공, 실패 관련 응답 메시지
@Root
public class nrAssign extends nrData {

	@Element(required = false)
	public boolean RESULT = false;
	
	@Element(required = false)
	public int ORDER = 0;								// 주문 일련 번호만 넘겨 줌
	
	@Element(required = false)
	public boolean HIDE = false;
	
	/**
	 * Has no initializer, so like ASTIME and MSG it is null until set, and a null field is left
	 * out of the written XML.
	 */
	@Element(required = false)
	public String USER;									
	
	@Element(required = false)
	public String ASTIME = null;						// assign time

	@Element(required = false)
	public String MSG = null;

	public nrAssign() {
		dataType = nnType.ASSIGN;
	}

	public nrAssign(boolean suc, int Order, String User, boolean hide, String asTime, String msg) {
		dataType = nnType.ASSIGN;
		RESULT = suc;
		ORDER = Order;
		USER = User;
		HIDE = hide;
		ASTIME = asTime;
		MSG = msg;
	}
}
