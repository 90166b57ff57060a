/*
 * Client for the Okcheck web API that checks user IDs, registers users, submits card approval
 * records and looks up account details. Each public method first validates its required arguments,
 * throwing NotSetRequiredDataException before any network call. It then builds a URL, form
 * parameters and usually a companyToken header, and sends them through webClient. The JSON reply
 * must contain success and message, while other fields are optional. Connection failures and
 * unparsable replies become a result with success false and a fixed message instead of an
 * exception. The companyID and token given at construction are shared by every call.
 */
package ttt.pay.udid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import nn.util.webClient;
import nn.util.webParam;
import nn.util.webParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is package-private, so callers reach it through OkcheckModuleFactory.
 */
class OkcheckModuleImp implements OkcheckModule {
    /**
     * Sent as the companyID form parameter, and in some calls also as joinSite or approvedBy.
     */
    private String companyID;
    /**
     * Sent as the companyToken header on every call except idCheck.
     */
    private String token;

    public OkcheckModuleImp(String companyID, String token) {
        this.companyID = companyID;
        this.token = token;
    }

    /**
     * idCheck is a plain GET with the user ID as the last path segment and no headers or form
     * parameters.
     */
    @Override
    public OkcheckCommonResult idCheck(String userid) throws NotSetRequiredDataException, IOException {
        if (StrLib.isEmptyStr(userid))
            throw new NotSetRequiredDataException("userid");

        // The user ID is appended to the URL exactly as given.
        String url = "https://api.okcheck.co.kr/oapi/user/check/" + userid;

        String result;

        try {
            result = webClient.httpReq(url, "GET", 10);
        } catch (Exception e) {
            // Any exception from the request becomes a false result rather than propagating to the
            // caller.
            return new OkcheckCommonResult(false, "서버 접속 실패");
        }

        OkcheckCommonResult okResult = null;

        try {
            // The reply is parsed as a whole, so a body that is not JSON ends in the JSON PARSE
            // ERROR result.
            JSONObject json = new JSONObject(result);

            // get throws JSONException when success or message is missing, so such a reply also
            // yields the JSON PARSE ERROR result.
            Boolean success = (Boolean) json.get("success");
            String message = (String) json.get("message");

            okResult = new OkcheckCommonResult(success, message);
        } catch (JSONException e) {
            okResult = new OkcheckCommonResult(false, "JSON PARSE ERROR");
        }

        return okResult;
    }

    /**
     *
     * @param parentID 상위 회원 ID (필수)
     * @param registData 가입 정보
     * @throws NotSetRequiredDataException parentID, userID, userPasswd 중 빈 값이 있을 때
     */
    @Override
    public OkcheckRegistResult registUser(String parentID, OkcheckRegistData registData) throws NotSetRequiredDataException, IOException {

        /** 필수값 체크 **/
        if (StrLib.isEmptyStr(parentID))
            throw new NotSetRequiredDataException("parentID");

        // Required fields are checked in the order parentID, userID, userPasswd, and the exception
        // names the first empty one.
        if (StrLib.isEmptyStr(registData.getUserID()))
            throw new NotSetRequiredDataException("userID");

        if (StrLib.isEmptyStr(registData.getUserPasswd()))
            throw new NotSetRequiredDataException("userPasswd");

        // parentID becomes the last path segment, while the new user's details go in the form
        // body.
        String url = "https://api.okcheck.co.kr/oapi/user/joinUser/" + parentID;

        /** 참고변수 **/
        String homepage = registData.getHomepage();

        /** 홈페이지 URL 형식 검사 **/
        if (!StrLib.isEmptyStr(homepage) && !(homepage.startsWith("http://") || homepage.startsWith("https://"))) {
            homepage = "http://" + homepage;
        }

        /** API 규격에 맞추기 위한 조정 부분 **/
        String regNum = registData.getRegNum();
        String email = registData.getEmail();

        // 이메일 주소의 좌우 공백 제거, 중간의 공백문자도 삭제
        if(!StrLib.isEmptyStr(email)) {
            // Only the space character is removed inside the address; tabs or other whitespace in
            // the middle stay.
            email = email.trim().replaceAll(" ", "");
        }

        if(!StrLib.isEmptyStr(regNum)) {
            // Hyphens are dropped from the registration number, so "123-45-67890" is sent as
            // "1234567890".
            regNum = regNum.replaceAll("-", "");
        }

        /** headers 설정 **/
        webParams header = new webParams();
        // The token identifies the company. Unlike the later calls, this one sends no User-Agent
        // header.
        header.add(new webParam("companyToken", token));

        /** params 설정 **/
        webParams urlParameters = new webParams();
        urlParameters.add(new webParam("companyID", companyID));
        urlParameters.add(new webParam("userID", registData.getUserID()));
        urlParameters.add(new webParam("userPasswd", registData.getUserPasswd()));
        // userType and, further down, adjustDay are numbers converted to text with String.valueOf.
        urlParameters.add(new webParam("userType", String.valueOf(registData.getUserType())));
        urlParameters.add(new webParam("userName", registData.getUserName()));
        urlParameters.add(new webParam("regNum", regNum));
        urlParameters.add(new webParam("chiefPhone", registData.getChiefPhone()));
        urlParameters.add(new webParam("chiefName", registData.getChiefName()));
        urlParameters.add(new webParam("companyNo", registData.getCompanyNo()));
        urlParameters.add(new webParam("companyType", registData.getCompanyType()));
        urlParameters.add(new webParam("businessCategory", registData.getBusinessCategory()));
        urlParameters.add(new webParam("businessStatus", registData.getBusinessStatus()));
        urlParameters.add(new webParam("companyAddress", registData.getCompanyAddress()));
        urlParameters.add(new webParam("email", email));
        urlParameters.add(new webParam("homepage", homepage));
        urlParameters.add(new webParam("bankName", registData.getBankName()));
        urlParameters.add(new webParam("bankNo", registData.getBankNo()));
        urlParameters.add(new webParam("bankOwner", registData.getBankOwner()));
        // vanRegistYn, joinSite and adjustType are fixed by this module; registData cannot change
        // them.
        urlParameters.add(new webParam("vanRegistYn", "Y"));
        urlParameters.add(new webParam("joinSite", companyID));
        urlParameters.add(new webParam("tidFeedback", registData.getTidFeedback()));
        urlParameters.add(new webParam("adjustType", "OKCHECK"));
        urlParameters.add(new webParam("adjustDay", String.valueOf(registData.getAdjustDay())));
        // 페이앱 아이디가 있으면 함께 전송
        if (!StrLib.isEmptyStr(registData.getPayappID())) {
            urlParameters.add(new webParam("payappID", registData.getPayappID()));
            // autoJoinPayapp "N" is sent only together with a non-empty payappID; without one,
            // neither parameter is sent.
            urlParameters.add(new webParam("autoJoinPayapp", "N"));
        }

        String result = "";

        try {
            result = webClient.post(url, urlParameters, header, 10, "UTF-8");
        }catch(Exception e) {
            // A connection failure returns a false result with a fixed message instead of
            // throwing.
            return new OkcheckRegistResult(false, "서버 접속 실패");
        }

        OkcheckRegistResult okResult = null;

        try {
            JSONObject json = new JSONObject(result);

            Boolean success = (Boolean) json.get("success");
            String message = (String) json.get("message");

            // optString returns an empty string for a missing key, so these fields are never null
            // once the reply parses. Only success and message are mandatory.
            String adjustType = json.optString("adjustType");
            String appRegNum = json.optString("appRegNum");
            String tid = json.optString("tid");
            String cardTerminalType = json.optString("cardTerminalType");
            String payappID = json.optString("payappID");
            String payappKey = json.optString("payappKey");
            String payappVal = json.optString("payappVal");

            okResult = new OkcheckRegistResult(success, message, adjustType, appRegNum, tid, cardTerminalType, payappID, payappKey, payappVal);
        } catch (JSONException e) {
            okResult = new OkcheckRegistResult(false, "JSON PARSE ERROR");
        }

        return okResult;
    }

    /**
     * Reads a UTF-8 stream into one string, adding a newline after each line, and closes both the
     * stream and the reader. A read error is printed, and the text read so far is returned.
     */
    private String convertStreamToString(InputStream is) throws UnsupportedEncodingException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Unlike the other calls, no argument is checked before the request is built.
     */
    @Override
    public OkcheckCommonResult registApprovalSource(OkcheckApprovalSource approvalSource) throws NotSetRequiredDataException, IOException {
        String url = "https://api.okcheck.co.kr/oapi/addApprovalSource";

        webParams header = new webParams();
        header.add(new webParam("User-Agent", "Okcheck Java Module"));
        header.add(new webParam("companyToken", token));

        webParams urlParameters = new webParams();

        urlParameters.add(new webParam("companyID", companyID));

        // Hyphens are stripped from the mobile number, so "02-123-4567" becomes "021234567".
        String phoneNumber = approvalSource.getApprovalMobile().replaceAll("-", "");
        urlParameters.add(new webParam("userID", approvalSource.getUserID()));
        urlParameters.add(new webParam("userName", approvalSource.getUserName()));
        urlParameters.add(new webParam("userRegNum", approvalSource.getUserRegNum()));
        // vanCode is fixed and approvedBy is the module's companyID, whatever approvalSource
        // holds.
        urlParameters.add(new webParam("vanCode", "JTNET"));
        urlParameters.add(new webParam("regNum", approvalSource.getRegNum()));
        urlParameters.add(new webParam("tid", approvalSource.getTid()));
        urlParameters.add(new webParam("phoneNumber", phoneNumber));
        urlParameters.add(new webParam("approvedBy", companyID));

        /**
         * jsonData를 JSON형식으로 변경
         */
        JSONObject jsonData = new JSONObject();

        try {
            jsonData.put("purName", approvalSource.getBuyerName());
            jsonData.put("approvalNo", approvalSource.getApprovalNum());
            jsonData.put("issuerName", approvalSource.getIssueComName());
            // message1 is always empty and reqService is always 0.
            jsonData.put("message1", "");
            jsonData.put("reqCardNo", approvalSource.getCardNum());
            jsonData.put("reqMonth", approvalSource.getHalbu());
            jsonData.put("reqPrice", approvalSource.getReqPrice());
            jsonData.put("reqVat", approvalSource.getReqVat());
            jsonData.put("reqSum", approvalSource.getReqTotal());
            jsonData.put("reqService", 0);
            jsonData.put("kindInfo", approvalSource.getKindInfo());
            jsonData.put("sourceApprovalDate", approvalSource.getSourceApprovalDate());
            jsonData.put("cardType", approvalSource.getCardType());
            // approvalDate must be twelve digits in yyMMddHHmmss. It is converted to milliseconds
            // since the epoch in the device's default time zone.
            DateFormat df = new SimpleDateFormat("yyMMddHHmmss");
            jsonData.put("dateTime", df.parse(approvalSource.getApprovalDate()).getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            // If the date cannot be parsed, only dateTime is missing, because it is put last, and
            // the request is still sent.
            e.printStackTrace();
        }

        // The nested object is serialized here, so any keys put before an exception are still
        // included.
        urlParameters.add(new webParam("jsonData",jsonData.toString()));

        String result = "";

        try {
            result = webClient.post(url, urlParameters, header, 10, "UTF-8");
        }catch(Exception e) {
            return new OkcheckCommonResult(false, "서버 접속 실패");
        }

        OkcheckCommonResult okResult = null;

        try {
            JSONObject json = new JSONObject(result);

            Boolean success = (Boolean) json.get("success");
            String message = (String) json.get("message");

            okResult = new OkcheckCommonResult(success, message);
        } catch (JSONException e) {
            okResult = new OkcheckCommonResult(false, "JSON PARSE ERROR");
        }

        return okResult;
    }

    /**
     * Looks up account details by user ID, which goes in the path, with companyID posted as a form
     * parameter. The reply is read the same way as registUser's.
     */
    @Override
    public OkcheckRegistResult accountInfoForUserID(String userID) throws NotSetRequiredDataException, IOException {
        if (StrLib.isEmptyStr(userID))
            throw new NotSetRequiredDataException("userid");

        String url = "https://api.okcheck.co.kr/oapi/user/accountInfoForUserID/" + userID;

        webParams header = new webParams();
        header.add(new webParam("User-Agent", "Okcheck Java Module"));
        header.add(new webParam("companyToken", token));

        /** params 설정 **/
        webParams urlParameters = new webParams();
        urlParameters.add(new webParam("companyID", companyID));

        String result = "";

        try {
            result = webClient.post(url, urlParameters, header, 10, "UTF-8");
        }catch(Exception e) {
            return new OkcheckRegistResult(false, "서버 접속 실패");
        }

        OkcheckRegistResult okResult = null;

        try {
            JSONObject json = new JSONObject(result);

            Boolean success = (Boolean) json.get("success");
            String message = (String) json.get("message");

            String adjustType = json.optString("adjustType");
            String appRegNum = json.optString("appRegNum");
            String tid = json.optString("tid");
            String cardTerminalType = json.optString("cardTerminalType");
            String payappID = json.optString("payappID");
            String payappKey = json.optString("payappKey");
            String payappVal = json.optString("payappVal");

            okResult = new OkcheckRegistResult(success, message, adjustType, appRegNum, tid, cardTerminalType, payappID, payappKey, payappVal);
        } catch (JSONException e) {
            okResult = new OkcheckRegistResult(false, "JSON PARSE ERROR");
        }
        return okResult;
    }

    /**
     * The same lookup, keyed by the registration number in the path. Unlike registUser, this call
     * does not remove hyphens from regNum.
     */
    @Override
    public OkcheckRegistResult accountInfoForRegNum(String regNum) throws NotSetRequiredDataException, IOException {
        if (StrLib.isEmptyStr(regNum))
            throw new NotSetRequiredDataException("regNum");

        String url = "https://api.okcheck.co.kr/oapi/user/accountInfoForRegNum/" + regNum;

        webParams header = new webParams();
        header.add(new webParam("User-Agent", "Okcheck Java Module"));
        header.add(new webParam("companyToken", token));

        /** params 설정 **/
        webParams urlParameters = new webParams();
        urlParameters.add(new webParam("companyID", companyID));

        String result = "";

        try {
            result = webClient.post(url, urlParameters, header, 10, "UTF-8");
        }catch(Exception e) {
            return new OkcheckRegistResult(false, "서버 접속 실패");
        }

        OkcheckRegistResult okResult = null;

        try {
            JSONObject json = new JSONObject(result);

            Boolean success = (Boolean) json.get("success");
            String message = (String) json.get("message");

            String adjustType = json.optString("adjustType");
            String appRegNum = json.optString("appRegNum");
            String tid = json.optString("tid");
            String cardTerminalType = json.optString("cardTerminalType");
            String payappID = json.optString("payappID");
            String payappKey = json.optString("payappKey");
            String payappVal = json.optString("payappVal");

            okResult = new OkcheckRegistResult(success, message, adjustType, appRegNum, tid, cardTerminalType, payappID, payappKey, payappVal);
        } catch (JSONException e) {
            okResult = new OkcheckRegistResult(false, "JSON PARSE ERROR");
        }
        return okResult;
    }

    /**
     * A second form of the registration-number lookup: regNum goes in the form body next to
     * companyID instead of in the path.
     */
    @Override
    public OkcheckRegistResult accountInfoForRegNumVer2(String regNum) throws NotSetRequiredDataException, IOException {
        if (StrLib.isEmptyStr(regNum))
            throw new NotSetRequiredDataException("regNum");

        String url = "https://api.okcheck.co.kr/oapi/user/accountInfoForRegNum2";

        webParams header = new webParams();
        header.add(new webParam("User-Agent", "Okcheck Java Module"));
        header.add(new webParam("companyToken", token));

        /** params 설정 **/
        webParams urlParameters = new webParams();
        urlParameters.add(new webParam("companyID", companyID));
        urlParameters.add(new webParam("regNum", regNum));

        String result = "";

        try {
            result = webClient.post(url, urlParameters, header, 10, "UTF-8");
        }catch(Exception e) {
            return new OkcheckRegistResult(false, "서버 접속 실패");
        }

        OkcheckRegistResult okResult = null;

        try {
            JSONObject json = new JSONObject(result);

            Boolean success = (Boolean) json.get("success");
            String message = (String) json.get("message");

            String adjustType = json.optString("adjustType");
            String appRegNum = json.optString("appRegNum");
            String tid = json.optString("tid");
            String cardTerminalType = json.optString("cardTerminalType");
            String payappID = json.optString("payappID");
            String payappKey = json.optString("payappKey");
            String payappVal = json.optString("payappVal");

            okResult = new OkcheckRegistResult(success, message, adjustType, appRegNum, tid, cardTerminalType, payappID, payappKey, payappVal);
        } catch (JSONException e) {
            okResult = new OkcheckRegistResult(false, "JSON PARSE ERROR");
        }
        return okResult;
    }
}
