/*
 * Every call declares NotSetRequiredDataException for an empty required value and IOException for
 * I/O failures, so a caller must handle both. The methods fall into id checks, registration, and
 * account lookups by user id or by regNum.
 */
package ttt.pay.udid;

import java.io.IOException;

/**
 * Okcheck API: user id check and registration, account information, approval registration.
 */
public interface OkcheckModule {
    OkcheckCommonResult idCheck(String userid) throws NotSetRequiredDataException, IOException;

    /**
     * Returns an OkcheckRegistResult rather than the common result, as the three accountInfo
     * lookups below also do.
     */
    OkcheckRegistResult registUser(String parentID, OkcheckRegistData registData) throws NotSetRequiredDataException, IOException;

    OkcheckCommonResult registApprovalSource(OkcheckApprovalSource approvalSource) throws NotSetRequiredDataException, IOException;

    OkcheckRegistResult accountInfoForUserID(String userID) throws NotSetRequiredDataException, IOException;

    OkcheckRegistResult accountInfoForRegNum(String regNum) throws NotSetRequiredDataException, IOException;

    OkcheckRegistResult accountInfoForRegNumVer2(String regNum) throws NotSetRequiredDataException, IOException;
}
