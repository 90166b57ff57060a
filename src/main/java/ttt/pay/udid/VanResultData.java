/*
 * Mutable bean that a reply parser fills one field at a time: success and errorMessage give the
 * outcome, and the other fields describe the approval. Every field starts at its default, so a
 * String that is never set stays null, the amounts stay 0 and success stays false. A setter stores
 * its value as given and never checks it against the other fields.
 */
package ttt.pay.udid;

/**
 * Result of a VAN request as VanModuleJtnet reads it from the reply.
 */
public class VanResultData {
    /**
     * Defaults to false, so a result whose parser never calls setSuccess is not marked a success.
     */
    private boolean success;
    private String approvalNum;
    private String approvalDate;
    private String vanAccountUniqueNo;
    private String storeNum;
    /**
     * Amounts are ints that stay 0 until set; reqTotal is stored on its own and is never worked
     * out from reqPrice and reqVat.
     */
    private int reqPrice;
    private int reqVat;
    private int reqTotal;
    /**
     * Kept exactly as the reply gives it; this class neither masks nor reformats it.
     */
    private String cardNum;
    private String halbu;
    private String cardType;
    /**
     * The issuer code and name are separate strings; nothing here keeps them consistent, and the
     * buyer code, name and type below work the same way.
     */
    private String issueComCode;
    private String issueComName;
    private String buyerCode;
    private String buyerName;
    private String buyerType;
    /**
     * Stays null unless the parser sets it; a successful result normally leaves it unset, because
     * nothing else here writes it.
     */
    private String errorMessage;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setApprovalNum(String approvalNum) {
        this.approvalNum = approvalNum;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public void setVanAccountUniqueNo(String vanAccountUniqueNo) {
        this.vanAccountUniqueNo = vanAccountUniqueNo;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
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

    public void setReqTotal(int reqTotal) {
        this.reqTotal = reqTotal;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setHalbu(String halbu) {
        this.halbu = halbu;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIssueComCode(String issueComCode) {
        this.issueComCode = issueComCode;
    }

    public void setIssueComName(String issueComName) {
        this.issueComName = issueComName;
    }

    public void setBuyerCode(String buyerCode) {
        this.buyerCode = buyerCode;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setBuyerType(String buyerType) {
        this.buyerType = buyerType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
