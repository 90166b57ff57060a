/*
 * Adds the number and date of the earlier approval being cancelled to a VanRequestData; both are
 * fixed at construction and can only be read afterwards.
 */
package ttt.pay.udid;

/**
 * A VAN request that cancels an earlier approval, named by its number and date.
 */
public class VanCancelRequestData extends VanRequestData {
    private String approvalNum;
    private String approvalDate;

    public VanCancelRequestData(String companyNum, String tid, String cardVal, int price, long trace, String approvalNum, String approvalDate) {
        super(companyNum, tid, cardVal, price);
        // The trace goes through the inherited setter, because the superclass constructor called
        // here takes only four values.
        setTrace(trace);
        this.approvalNum = approvalNum;
        this.approvalDate = approvalDate;
    }

    public String getApprovalNum() {
        return approvalNum;
    }

    public String getApprovalDate() {
        return approvalDate;
    }
}
