/*
 * Holds only string constants, grouped into nested classes that serve as namespaces. Any
 * comparison made with them uses the literal text on the right, so two constants with the same
 * text are interchangeable whatever their names or groups. Keys and their paired values sit in the
 * same group.
 */
package nn.com;

public class cfgDefine {
    public static class Office {
        public static final String DEBUG_LOG        = "debug_log";
        /**
         * Holds the same text as Gs.CANCEL_DONE, so the two compare equal.
         */
        public static final String CANCELDONE       = "canceldone";        
        public static final String ASCANCELTIME     = "astimecancel";
        public static final String CANCELTIME       = "canceltime";                
        /**
         * The constant name and its text are spelled differently; only the text "show_penalty" is
         * compared.
         */
        public static final String SHOW_PANELTY     = "show_penalty"; 
        public static final String SHOW_WAITDONE    = "waitdone";        
        public static final String GSREMAIN_TOT     = "gsremaintot";
        public static final String HIDEGSSHAREPREFIX = "hide_gssharepfx";
        public static final String HIDEMGSHAREPREFIX = "hide_mgsharepfx";        
        public static final String PT_DELAY          = "pt_delay";
        public static final String CASHPROCNOASK     = "cashprocnoask";
        public static final String CONFIRM_EDIT      = "confirm_edit";
        // 신규접수버튼을 감춘다.
        public static final String HIDENEWCALL       = "hide_newcall";
        public static final String LOGOUT_PREVGS     = "logout_prevgs";
        /**
         * The text "hide_worker" does not follow the constant name; only the text matters.
         */
        public static final String HIDE_CRSTAT       = "hide_worker";
    };
    public static class Etc {
        public static final String KEY_CMDRPREFIX   = "cmdrpf";                     // 명령 reply prefix
        public static final String KEY_FORCE        = "force";
        /**
         * Every yes value in this class, VAL_FORCE_YES, VAL_DUNCHON_YES, VAL_USE_DISTPAY,
         * VAL_PREASSIGN_YES, VAL_HIDEPRICE_YES and VAL_HIDEPACK_YES, is the single letter "Y".
         */
        public static final String VAL_FORCE_YES    = "Y";
        public static final String KEY_DUNCHON      = "dunchon";
        public static final String VAL_DUNCHON_YES  = "Y";
    }
    public static class Pay {
        /**
         * Paired with VAL_USE_DISTPAY below.
         */
        public static final String KEY_DISTPAY     = "dist_pay";
        public static final String VAL_USE_DISTPAY = "Y";
    };
    public static class Order {
        /**
         * This key has no paired value constant here.
         */
        public static final String KEY_LIMITORDER = "limit_order";
    }
    public static class Store {
        public static final String KEY_CALLSTAT   = "callstat";
        /**
         * A separate key from KEY_CALLSTAT; its text is that key's text plus "dc".
         */
        public static final String KEY_CALLSTATDC = "callstatdc";
        public static final String KEY_GS_DENY    = "store_deny";
        public static final String EDIT_ITEM      = "calledit_item";
        public static final String ENABLE_EDIT    = "enable_calledit";
        public static final String FAILPAY        = "failpay";
        public static final String FAILREG        = "failreg";
        /**
         * "after_gsarrive" and KEY_GS_ARRIVE's "gs_arrive" are different strings and never match
         * each other.
         */
        public static final String AFTER_GSARRIVE = "after_gsarrive";
        /**
         * "payer" carries no prefix, unlike most keys in this group.
         */
        public static final String STDATA_PAYER   = "payer";
        public static final String KEY_GS_ARRIVE = "gs_arrive";
        // preassign
        public static final String KEY_PREASSIGN = "preassign";
        public static final String VAL_PREASSIGN_YES = "Y";
        // cancel assign
        public static final String STORE_CANCELASSIGN = "store_cancelassign";
        public static final String KEY_NIGHTPAY = "nightpay";
        public static final String KEY_OVERPAY = "overpay";
        // 가격 정보 숨김
        public static final String KEY_HIDEPRICE = "hide_price";
        public static final String VAL_HIDEPRICE_YES = "Y";
        public static final String KEY_HIDEPACK = "hide_pack";
        public static final String VAL_HIDEPACK_YES = "Y";
        public static final String KEY_BANKACCOUNT    = "bank_account";
        public static final String KEY_COOKTIME_LIMIT = "cooktime_limit";
    };
    public static class CrPenalty {
        public static final String CRP_CALLDELAY = "crp_calldelay";
        /**
         * Every key in this group begins with "crp_".
         */
        public static final String CRP_DAYCALL   = "crp_daycall";
        public static final String CRP_CALLSHOW   = "crp_callshow";
    }
    public static class Card {
        /**
         * The VAL_CARD_ values are whole lowercase words, unlike the one-letter codes
         * cdReaderTypeHelper converts, so the two encodings cannot be swapped. "mix" and "payapp"
         * have no counterpart in that helper.
         */
        public static final String KEY_CARDTYPE = "card_reader_type";
        public static final String VAL_CARD_PAYJET = "payjet";
        public static final String VAL_CARD_MIX = "mix";
        public static final String VAL_CARD_PAYAPP = "payapp";
        public static final String VAL_CARD_SWIPE = "swipe";
        public static final String VAL_CARD_ANYCARD = "anycard";
        public static final String VAL_CARD_HPAY = "hpay";

    }
    public static class Gs {
        public static final String PACKWAIT      = "pack_wait";
        // 플링 불가능
        public static final String NOFLING       = "nofling";
        /**
         * Same text as Office.CANCELDONE.
         */
        public static final String CANCEL_DONE   = "canceldone";
        public static final String FLING_DELAY   = "fling_delay";
        public static final String SHAREDAY      = "shareday";
        public static final String ASALARMINDELAY = "asalarmindelay";
        public static final String GPS_FORCE     = "gps_force";
        public static final String SHOW_STORELIST = "show_storelist";
        /**
         * The text is singular, "hide_button", although the name is plural.
         */
        public static final String HIDEBUTTONS   = "hide_button";
        // 벌점 숨김
        public static final String HIDEPENALTY   = "hide_penalty";
        public static final String HIDESTORE     = "hide_store";
        // 사무실 현황 표시
        public static final String   SHOWOFCSTATE  = "show_ofcstate";
        public static final String SHOWTIMEPICKUP = "show_timepickup";
        public static final String SHOWALLAS      = "showallas";        
        public static final String PICKUP_NOASK = "pickup_noask";
	}
    public static class Command {
        /**
         * Each reply constant is its command's text plus "_ans". Example: "cmd_gs_force" pairs
         * with "cmd_gs_force_ans", and "cmd_ofc_force" pairs with "cmd_ofc_force_ans".
         */
        public static final String CMD_GSFORCE      = "cmd_gs_force";
        public static final String CMD_GSFORCE_REPLY= "cmd_gs_force_ans";
        public static final String CMD_FORCEMODE       = "cmd_ofc_force";
        public static final String CMD_FORCEMODE_REPLY = "cmd_ofc_force_ans";
        /**
         * Shares the "cmd_ofc_force" stem but is a separate string, not a reply.
         */
        public static final String STT_FORCEMODE       = "cmd_ofc_forcestate";
        /**
         * CMD_GSASLMIT and CMD_CALLSHOW have no reply constant in this group.
         */
        public static final String CMD_GSASLMIT      = "cmd_aslmit"; 
        public static final String CMD_CALLSHOW      = "cmd_callshow";
    }
}
