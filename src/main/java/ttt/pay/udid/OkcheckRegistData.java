/*
 * Mutable bean that a caller fills through the setters and passes to OkcheckModule.registUser. A
 * String field that is never set stays null, and userType and adjustDay stay 0. This class never
 * checks that the required userID, userPasswd and regNum are set, so a missing one shows up only
 * when the module checks it. Every setter stores its value as given, null included, and replaces
 * any earlier value.
 */
package ttt.pay.udid;

/**
 * A member to register with Okcheck; userID, userPasswd and regNum are needed.
 */
public class OkcheckRegistData {
    private String userID;
    /**
     * Held in memory exactly as set; getUserPasswd hands back the same text, and nothing here
     * hashes or hides it.
     */
    private String userPasswd;
    /**
     * An int code whose meanings this class does not define; it is 0 when never set.
     */
    private int userType;
    private String userName;
    private String regNum;
    private String chiefPhone;
    private String chiefName;
    private String companyNo;
    private String companyType;
    private String businessCategory;
    private String businessStatus;
    private String companyAddress;
    private String email;
    private String homepage;
    /**
     * Bank name, number and owner are three separate free-form strings; nothing here ties them
     * together or checks the number's format.
     */
    private String bankName;
    private String bankNo;
    private String bankOwner;
    private String tidFeedback;
    /**
     * An int day value that is 0 when never set; this class checks no range.
     */
    private int adjustDay;
    private String payappID;

    public String getUserID() {
        return userID;
    }

    /**
     * Stored without trimming; because StrLib.isEmptyStr counts a blank string as empty, an id of
     * only spaces is accepted here but would read as unset under that check.
     */
    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPasswd() {
        return userPasswd;
    }

    /**
     * Replaces any earlier password; getUserPasswd returns exactly this value.
     */
    public void setUserPasswd(String userPasswd) {
        this.userPasswd = userPasswd;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRegNum() {
        return regNum;
    }

    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    public String getChiefPhone() {
        return chiefPhone;
    }

    public void setChiefPhone(String chiefPhone) {
        this.chiefPhone = chiefPhone;
    }

    public String getChiefName() {
        return chiefName;
    }

    public void setChiefName(String chiefName) {
        this.chiefName = chiefName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHomepage() {
        return homepage;
    }

    public void setHomepage(String homepage) {
        this.homepage = homepage;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankOwner() {
        return bankOwner;
    }

    public void setBankOwner(String bankOwner) {
        this.bankOwner = bankOwner;
    }

    public String getTidFeedback() {
        return tidFeedback;
    }

    public void setTidFeedback(String tidFeedback) {
        this.tidFeedback = tidFeedback;
    }

    public int getAdjustDay() {
        return adjustDay;
    }

    public void setAdjustDay(int adjustDay) {
        this.adjustDay = adjustDay;
    }

    public String getPayappID() {
        return payappID;
    }

    public void setPayappID(String payappID) {
        this.payappID = payappID;
    }
}
