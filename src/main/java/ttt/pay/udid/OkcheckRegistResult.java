/*
 * Holds the outcome of registUser and the account lookups: success and message from
 * OkcheckCommonResult, plus the account fields read from the JSON reply.
 */
package ttt.pay.udid;

public class OkcheckRegistResult extends OkcheckCommonResult {
    private String adjustType;
    private String appRegNum;
    private String tid;
    private String cardTerminalType;
    private String payappID;
    private String payappKey;
    private String payappVal;

    /**
     * Used for connection and parse failures, so all account fields stay null.
     */
    public OkcheckRegistResult(boolean success, String message) {
        super(success, message);
    }

    /**
     * Filled from optString values, so for a parsed reply any missing field is an empty string
     * rather than null.
     */
    public OkcheckRegistResult(boolean success, String message, String adjustType, String appRegNum, String tid, String cardTerminalType, String payappID, String payappKey, String payappVal) {
        super(success, message);
        this.adjustType = adjustType;
        this.appRegNum = appRegNum;
        this.tid = tid;
        this.cardTerminalType = cardTerminalType;
        this.payappID = payappID;
        this.payappKey = payappKey;
        this.payappVal = payappVal;
    }

    public String getAdjustType() {
        return adjustType;
    }

    public String getAppRegNum() {
        return appRegNum;
    }

    public String getTid() {
        return tid;
    }

    public String getCardTerminalType() {
        return cardTerminalType;
    }

    public String getPayappID() {
        return payappID;
    }

    public String getPayappKey() {
        return payappKey;
    }

    public String getPayappVal() {
        return payappVal;
    }

    /**
     * Lists only the account fields, including payappKey and payappVal; success and message from
     * the parent are not included.
     */
    @Override
    public String toString() {
        return "OkcheckRegistResult{" +
                "adjustType='" + adjustType + '\'' +
                ", appRegNum='" + appRegNum + '\'' +
                ", tid='" + tid + '\'' +
                ", cardTerminalType='" + cardTerminalType + '\'' +
                ", payappID='" + payappID + '\'' +
                ", payappKey='" + payappKey + '\'' +
                ", payappVal='" + payappVal + '\'' +
                '}';
    }
}
