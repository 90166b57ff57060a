/*
 * Mutable bean for one card approval: a caller fills it through the setters and passes it to
 * OkcheckModule.registApprovalSource. Amounts are ints and every other value is a String, so a
 * field that is never set stays null, or 0 for the amounts. No setter checks, trims or formats its
 * value, and what a field holds is exactly the last value set. Because StrLib.isEmptyStr counts a
 * blank string as empty, a value of only spaces is stored here but reads as empty under that
 * check.
 */
package ttt.pay.udid;

/**
 * A card approval to register with Okcheck (approvalDate as yyMMddHHmmss).
 */
public class OkcheckApprovalSource {
    private String userID;
    private String userName;
    private String userRegNum;
    private String regNum;
    private String tid;
    private String approvalMobile;
    /**
     * Twelve characters in yyMMddHHmmss order: a two-digit year, then month, day, hour, minute and
     * second, each two digits.
     */
    private String approvalDate;
    private String sourceApprovalDate;
    private String issueComName;
    private String buyerName;
    private String approvalNum;
    /**
     * Kept exactly as the caller gives it; this class neither masks nor reformats it.
     */
    private String cardNum;
    private String cardType;
    private String halbu;
    /**
     * The three amounts are separate fields; setting reqPrice or reqVat never changes reqTotal, so
     * each one has to be set on its own.
     */
    private int reqPrice;
    private int reqVat;
    private int reqTotal;
    private String kindInfo;

    public String getUserID() {
        return userID;
    }

    /**
     * This setter and every other setter here overwrite the earlier value and accept null.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRegNum() {
        return userRegNum;
    }

    public String getRegNum() {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getApprovalMobile() {
        return approvalMobile;
    }

    public void setApprovalMobile(String approvalMobile) {
        this.approvalMobile = approvalMobile;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getSourceApprovalDate() {
        return sourceApprovalDate;
    }

    public String getIssueComName() {
        return issueComName;
    }

    public void setIssueComName(String issueComName) {
        this.issueComName = issueComName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getApprovalNum() {
        return approvalNum;
    }

    public void setApprovalNum(String approvalNum) {
        this.approvalNum = approvalNum;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getHalbu() {
        return halbu;
    }

    public void setHalbu(String halbu) {
        this.halbu = halbu;
    }

    public int getReqPrice() {
        return reqPrice;
    }

    public void setReqPrice(int reqPrice) {
        this.reqPrice = reqPrice;
    }

    public int getReqVat() {
        return reqVat;
    }

    public void setReqVat(int reqVat) {
        this.reqVat = reqVat;
    }

    public int getReqTotal() {
        return reqTotal;
    }

    public void setReqTotal(int reqTotal) {
        this.reqTotal = reqTotal;
    }

    public String getKindInfo() {
        return kindInfo;
    }

    public void setKindInfo(String kindInfo) {
        this.kindInfo = kindInfo;
    }
}
