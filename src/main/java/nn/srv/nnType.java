/*
 * Integer and short string codes that identify message kinds. The integers go into the dataType
 * attribute that nnData.desr switches on. Top-level codes run from 1 to 59 with no gaps or
 * repeats. The nested Req class holds request sub-codes together with the names that nnReq's
 * constructor matches.
 */
package nn.srv;

public class nnType {

	/**
	 * Values used in desr must stay distinct, because Java rejects duplicate constant case labels
	 * and a clash fails compilation.
	 */
	public static final int LOGIN =				1;

	public static final int REQ =				2;					// 오더 요청
	public static final int ASSIGN =			3;					// 오더 배정
	public static final int ORD =				4;					// 오더 배정후 추가 데이터
	public static final int DONE =				5;					// 오더 종료
	public static final int ESTM =				6;					// 주소 예상시간 확인
	public static final int ADDRREQ =			7;					// 주소 요청
	public static final int ADDREDIT =			8;
	public static final int REMAIN =			9;					// 현재 잔여 주문 개수
	public static final int CON =				10;					// 서버 접속(헬스체크)	
	public static final int NEW =				11;

	public static final int RELOGIN =			12;
	public static final int NOTICE =			13;
	public static final int CANCEL =			14;
	public static final int ASKGSCHANGE =		15;
	public static final int GSCHANGE =			16;
	public static final int CHGSTATE =			17;
	public static final int ASKASSIGN =			18;		
	public static final int MSGREQ =			19;
	public static final int OFMSG =				20;				// from office
	public static final int ANSWER =			21;
	public static final int PW =				22;
	public static final int GSTPAY =			23;
	public static final int ALIVE =				24;
	public static final int PPAYREQ =			25;
	public static final int CARDPAY =			26;
	public static final int ORDPRICE =			27;
	public static final int ASCANCEL =			28;
	public static final int PICKUP =			29;
	public static final int CDAUTHINFO =		30;
	public static final int CDSTOREINFO =		31;
	public static final int CFG =				32;
	public static final int LOC =				33;		
	public static final int STOPGPS =			34;
	public static final int STARTGPS =			35;
	public static final int ASKASSIGNCANCEL =	36;
	public static final int CHECKRECV =			37;
	public static final int ORDDELAY =			38;
	public static final int CRMSG =				39;
	public static final int OFCSTATE =			40;
	public static final int LOGOUT =			41;
	public static final int CDAUTHINFO2 =		42;
	public static final int CDSTOREINFO2 =		43;
	public static final int LOOKUP =			44;
	public static final int WORK =				45;
	public static final int PPAYCANCEL =		46;
	public static final int ALLAS =				47;
	public static final int RECEIPT =			48;
	public static final int POLICYINFO =		49;
	public static final int MODIFY =			50;
	public static final int EDITCALL =			51;
	public static final int CHKLASTCD =			52;				// 마지막 접수한 인증코드 확인용
	public static final int CDSTOREINFO3 =		53;
	public static final int CDAUTHINFO3 =		54;
	public static final int CDAUTHRETRY =		55;
	public static final int STORELIST =			56;
	public static final int CALLEDIT =			57;
	public static final int CASHPROC =			58;
	public static final int CANCELDONE =		59;
	
	
	/**
	 * String codes exist only for the eighteen kinds from LOGIN through ASKASSIGN, in the same
	 * order as integer codes 1 to 18.
	 */
	public static String sLOGIN =		"LG";
	public static String sREQ =			"RQ";
	public static String sASSIGN =		"AS";
	public static String sORD =			"ORD";
	public static String sDONE =		"DN";
	public static String sESTM =		"ES";
	public static String sADDRREQ =		"AR";
	public static String sADDREDIT =	"AE";		
	public static String sREMAIN =		"RM";
	public static String sCON =			"CN";
	public static String sNEW =			"NW";
	public static String sRELOGIN =		"RLG";
	public static String sNOTICE =		"NOT";
	public static String sCANCEL =		"CC";
	public static String sASKGSCHANGE =	"GCA";
	public static String sGSCHANGE =	"GCH";
	public static String sCHGSTATE =	"CST";
	public static String sASKASSIGN =	"AAS";
	
	/**
	 * Sub-codes of the REQ (2) request. desr parses REQ and all three of these into nnReq, and
	 * starting them at 100 keeps them clear of every top-level code.
	 */
	public static class Req {
		public static final int ORDLIST =	100;
		public static final int COMPLETE =	101;
		public static final int DELIVERY =	102;

		/**
		 * nnReq compares its argument with these names using equals, so matching is
		 * case-sensitive; for example, "ordlist" maps to no sub-code.
		 */
		public static String sORDLIST = "ORDLIST";
		public static String sCOMPLETE = "COMPLETE";
		public static String sDELIVERY = "DELIVERY";
	}
}
