/*
 * Builds the OkcheckModule implementation bound to one company ID and token.
 */
package ttt.pay.udid;

public class OkcheckModuleFactory {
    public static OkcheckModule createOkcheckModule(String companyID, String token) {
        return new OkcheckModuleImp(companyID, token);
    }
}
