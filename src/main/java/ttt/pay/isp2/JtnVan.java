/*
 * Sends card approvals and cancellations to the JTNET VAN through VanModuleJtnet. requestBc and
 * cancelBc each start their own thread and build request data from the caller's arguments. Each
 * creates a module with VanFactory, gives it the unique id and network-check value fixed in the
 * constructor, turns the signature bitmap into bytes and sends the request. It then stamps the
 * caller's context onto the vanResponse and passes it to done. Stamped fields such as mReqType,
 * mVan, mTrKey, mBizId and mCatId are among those srvData.sendToSrv sends to the server.
 */
package ttt.pay.isp2;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;

import nn.util.logUtil;

import ttt.pay.udid.VanCancelRequestData;
import ttt.pay.udid.VanFactory;
import ttt.pay.udid.VanModuleJtnet;
import ttt.pay.udid.VanRequestData;
import ttt.pay.van.authBase;
import ttt.pay.van.authDone;
import ttt.pay.van.authFrInfo;
import ttt.pay.van.authStep;
import ttt.pay.van.cashCancelReason;
import ttt.pay.van.cashType;
import ttt.pay.van.inputType;
import ttt.pay.van.requestType;
import ttt.pay.van.vanResponse;
import ttt.pay.van.vanType;

public class JtnVan implements authBase {
    /**
     * Set once in the constructor and read from worker threads. It is given to module.setUniqueId
     * and, through getUniqueId, passed as the second argument of each request.
     */
    private String mUniqueId = "";
    private int mNetworkCheck = 0;

    public JtnVan(String uniqueId, int networkCheck)
    {
        mUniqueId = uniqueId;
        mNetworkCheck = networkCheck;
    }

    @Override
    public void requestAuth(String bizId, String catId, String track2, authFrInfo auth)
    {

    }

    @Override
    public void requestCash(cashType ct, inputType it, String bizInfo, String transNo, String bizId, int total, String catId, String track2_or_cardNo, String cmt1, String cmt2, authDone done)
    {

    }

    /**
     * Runs on a new thread, and done is called on that thread. done receives aferRequest and the
     * response after the VAN fields are filled in, or the step reached and null when it fails.
     */
    @Override
    public void requestBc(final inputType input, final String bizInfo, final String transNo, final String bizId, final String catId, final int total, final int hal, final String track2, final Bitmap signBmp, final int signBack, final String displayNo, final String cmt1, final String cmt2, final authDone done)
    {
        // Read on the caller's thread before the worker starts.
        final String uniqueID = getUniqueId();
        Thread t = new Thread(new Runnable(){
            @Override
            public void run() {
                authStep step = authStep.none;
                try
                {

                    VanRequestData requestData = new VanRequestData(bizId, catId, track2, total);
                    requestData.setHalbu(hal);

                    VanModuleJtnet module = VanFactory.createVanModule();
                    module.setUniqueId(mUniqueId);
                    module.setNetworkCheck(mNetworkCheck);

                    byte[] signbyte = null;
                    try
                    {
                        //서명 이미지를 서명 데이터로 변환
                        signbyte = module.signBitmapFile(signBmp);

                    }catch(IOException ex)
                    {
                        // An IOException from the signature conversion ends the thread with step
                        // still none, and done is not called. Other exceptions from it reach the
                        // outer catch, which calls done with none and null.
                        logUtil.w(ex);
                        return;
                    }

                    requestData.setSignBytes(signbyte);

                    requestData.setTrace(0);

                    step = authStep.beforeRequest;
                    // If this throws or returns null, done gets the step reached and no response.
                    vanResponse res = module.requestBc(requestData, uniqueID);
                    // Caller values overwrite these response fields, so whatever the module
                    // returned, mReqType is bcRequest, mVan is JTNET, mCashType is none and mTrKey
                    // is the caller's transNo.
                    res.mCmt1 = cmt1;
                    res.mCmt2 = cmt2;
                    res.mReqType = requestType.bcRequest;
                    res.mInput = input;
                    res.mVan = vanType.JTNET;
                    res.mTrKey = transNo;
                    res.mBizId = bizId;
                    res.mCashType = cashType.none;
                    res.mCatId = catId;

                    // step must become aferRequest before done runs, because the catch below
                    // relies on it.
                    step = authStep.aferRequest;
                    done.onDone(step, res);
                }catch(Exception ex){
                    logUtil.w(ex);
                    Log.e("JtnVan.requestBc", "", ex);
                    // If done itself throws after a successful request, step is already
                    // aferRequest, so done is not called a second time with null.
                    if (step != authStep.aferRequest)
                        done.onDone(step, null);
                }
            }
        });
        t.start();
    }

    @Override
    public void cancelCash(cashType ct, inputType it, cashCancelReason crc, String cmt1, String cmt2, String ctKey, int price, String bizId, String track2_or_cardNo, String authNo, String authDate, String catId, String displayNo, authDone done)
    {

    }

    @Override
    public void cancelBc(final inputType input, final String bizInfo, final String transNo, final String bizId, final String catId, final int total, final int hal, final String track2, final String orgAuthNo, final String orgAuthDate, final Bitmap signBmp, final int signBack, final String displayNo, final String cmt1, final String cmt2, final authDone done)
    {
        // Uses the same thread, step and callback pattern as requestBc, but builds
        // VanCancelRequestData with the original approval number and date and calls
        // requestBcCancel.
        final String uniqueID = getUniqueId();

        Thread t = new Thread(new Runnable(){
            @Override
            public void run() {
                authStep step = authStep.none;
                try
                {

                    VanModuleJtnet module = VanFactory.createVanModule();
                    module.setUniqueId(mUniqueId);
                    module.setNetworkCheck(mNetworkCheck);

                    VanCancelRequestData requestData = new VanCancelRequestData(bizId, catId, track2, total, 1, orgAuthNo, orgAuthDate);

                    byte[] signByte = null;

                    try
                    {
                        signByte = module.signBitmapFile(signBmp);
                    }catch(IOException ex){
                        logUtil.w(ex);
                        return;
                    }

                    requestData.setSignBytes(signByte);

                    step = authStep.beforeRequest;
                    vanResponse res = module.requestBcCancel(requestData, uniqueID);
                    res.mCmt1 = cmt1;
                    res.mCmt2 = cmt2;
                    // mReqType is set to bcCancel here, where requestBc sets bcRequest.
                    res.mReqType = requestType.bcCancel;
                    res.mInput = input;
                    res.mVan = vanType.JTNET;
                    res.mTrKey = transNo;
                    res.mBizId = bizId;
                    res.mCashType = cashType.none;
                    res.mCatId = catId;
                    step = authStep.aferRequest;

                    done.onDone(step, res);
                }catch(Exception ex){
                    Log.e("JtnVan.cancelBc", "", ex);
                    logUtil.w(ex);
                    if (step != authStep.aferRequest)
                        done.onDone(step, null);
                }
            }
        });
        t.start();
    }

    private String getUniqueId()
    {
        String ro = "";
        try
        {
            ro = mUniqueId;
        }
        catch(Exception ex)
        {

            logUtil.w(ex);
        }

        return ro;

    }
}
