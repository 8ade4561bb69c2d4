/*
 * Base for the fingerprint client: it encrypts and signs requests, parses replies into a stored
 * fingerprint, and runs a retry run after a failed send. An AtomicInteger state drives the
 * subclass: 0 is idle, 1 means a request is in progress and 2 is retry mode, in which getActiveUrl
 * returns null. handleFailure, called after the subclass sets state 2, runs sendWithRetry. That
 * method replaces the latch and success flag that waiting callers read, and either resets state to
 * 0 on success or records a failure time. setPolicy and setUrl supply the retry limits and the
 * target URL, and reset returns the client to idle.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;

import com.moxie.client.accessible.CryptoHelper;
import com.moxie.client.core.SdkManager;
import com.moxie.client.dfp.android.core.exception.DfpException;
import com.moxie.client.dfp.android.utilities.DfpLog;
import com.qualador.httplib.utils.Base64Codec;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkClient {
    /**
     * Static, so the count is shared by every NetworkClient instance.
     */
    private static int retryCount = 0;
    protected AtomicInteger state = new AtomicInteger(0);
    /**
     * Created by sendWithRetry or reset, and null until one of them runs.
     */
    protected AtomicBoolean success;
    protected CountDownLatch latch;
    private RetryPolicy policy;
    private String url;

    /**
     * Returns the fingerprint, and stores it through DfpStore, only when the reply has a dfp and
     * an exp other than 0 or -1; otherwise it logs and returns null.
     */
    protected static String parseResponse(Context context, JSONObject jsonObject) {
        String errorStr;
        if (jsonObject.length() != 0) {
            DfpResult dfpResult = DfpResult.fromJson(jsonObject);
            if (dfpResult != null && dfpResult.getDfp() != null && dfpResult.getExp() != -1 && dfpResult.getExp() != 0) {
                DfpStore.getInstance().storeFingerprint(context, dfpResult);
                return dfpResult.getDfp();
            }
            errorStr = "fingerprint generate failed";
        } else {
            errorStr = "response obj is null";
        }
        DfpLog.error(errorStr);
        return null;
    }

    /**
     * Runs on the caller's thread and calls itself after each failed send. Example with failCount
     * 3: the first two failures raise retryCount to 1 and 2 and each starts another call. The
     * third raises it to 3, ends the recursion and records the failure time. Each call creates a
     * new latch and success flag before it sends.
     */
    private void sendWithRetry(final Context context, final DfpRequest dfpRequest) {
        latch = new CountDownLatch(1);
        success = new AtomicBoolean(false);
        EncryptedRequest encryptedRequest = buildRequest(dfpRequest);
        try {
            String response = HttpSender.getInstance().send(this.url, encryptedRequest.getBody().getBytes(), encryptedRequest.getHeaders());
            try {
                // Reply parse errors are only logged; the run still counts as a success because
                // the send returned.
                parseResponse(context, new JSONObject(response));
                } catch (JSONException e) {
                DfpLog.debug("fail policy mode fail policy json parse error");
            }
            //成功则重置状态
            state.set(0);
            retryCount = 0;
            success.set(true);
            latch.countDown();
        } catch (Exception e) {
            retryCount++;
            if (policy.getFailCount() > retryCount) {
                        sendWithRetry(context, dfpRequest);
                return;
            }
            if (policy != null && retryCount >= policy.getFailCount() - 1) {
                //记录失败时间戳
                final String timestamp = System.currentTimeMillis() + "";
                // Records the failure time through DfpStore.
                DfpStore.getInstance().cacheFileName(context, timestamp);
                // Releases callers waiting in BlockingClient; success is false, so they get
                // DfpException.
                latch.countDown();
                success.set(false);
                BlockingClient blockingClient = BlockingClient.BlockingHolder.INSTANCE;
            }
        }
    }

    /**
     * A fresh random 32-byte AES key encrypts each JSON payload. The key and IV are
     * Base64-encoded, joined with ":::" and encrypted with CryptoKeys.ENCRYPT_KEY. The body is
     * that result, then ":::", then the encrypted payload. The body is signed into X-Req-Sig, and
     * any exception returns null.
     */
    protected final EncryptedRequest buildRequest(DfpRequest dfpRequest) {
        try {
            String payload = new JSONObject(DfpRequest.toMap(dfpRequest)).toString();
            byte[] aesKey = new byte[32];
            new SecureRandom().nextBytes(aesKey);
            PayloadEncryptor payloadEncryptor = new PayloadEncryptor();
            String encryptData = payloadEncryptor.encrypt(payload, aesKey);
            String reqBody = Base64Codec.encode(aesKey) + ":::" + Base64Codec.encode(payloadEncryptor.getIv());
            //对aesKey和iv进行加密
            reqBody = CryptoHelper.encrypt(reqBody, CryptoKeys.ENCRYPT_KEY, "UTF-8");
            //构建body
            reqBody += ":::" + encryptData;
            //签名字段，用于签名验证
            String signedInfo = CryptoHelper.sign(CryptoKeys.SIGN_KEY, reqBody);
            //构建请求头
            Map<String, String> headers = new HashMap<>();
            headers.put("connection", "close");
            headers.put("Content-Type", "application/json;application/x-www-form-urlencoded;charset=UTF-8;");
            headers.put("X-Req-Sig", signedInfo);
            headers.put("Authorization", "apikey " + SdkManager.getInstance().getConfig().getApiKey());
            return new EncryptedRequest(headers, reqBody);
        } catch (Exception e) {
            DfpLog.debug(e.getLocalizedMessage());
            return null;
        }
    }

    public final RetryPolicy getPolicy() {
        return this.policy;
    }

    /**
     * Returns a status text for logging. It retries only when a policy exists, its failCount is
     * above 0 and state is already 2, and the whole run finishes before this method returns.
     */
    protected final String handleFailure(DfpRequest dfpRequest, Context context) {
        String errorStr;
        if (policy != null) {
            if (policy.getFailCount() > 0) {
                DfpLog.info("start fail retry");
                if (state.get() == 2) {
                            sendWithRetry(context, dfpRequest);
                    }
                errorStr = "No stateCode";
            } else {
                DfpLog.info("retry is zero");
                errorStr = "no retry";
            }
        } else {
            errorStr = "policy is null";
        }
        return errorStr;
    }

    /**
     * Negative values are clamped to 0 on the given object, and that same object is then kept.
     */
    public final void setPolicy(RetryPolicy retryPolicy) {
        if (retryPolicy.getFailCount() < 0) {
            DfpLog.warn("failCount < 0");
            retryPolicy.setFailCount(0);
        }
        if (retryPolicy.getWaitSeconds() < 0) {
            DfpLog.warn("waitSeconds < 0");
            retryPolicy.setWaitSeconds(0);
        }
        this.policy = retryPolicy;
    }

    /**
     * A null or empty URL is ignored, and the previous URL stays.
     */
    public final void setUrl(String url) {
        if (url == null || url.isEmpty()) {
            DfpLog.warn("request URL is null or empty");

        } else {
            this.url = url;


        }
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * A null result in state 2 tells callers not to send.
     */
    protected final String getActiveUrl() throws DfpException {
        switch (this.state.get()) {
            case 0:
            case 1:
                return this.url;
            case 2:
                return null;
            default:
                throw new DfpException("unknown networkClient state");
        }
    }

    /**
     * Called by getDfp once the failure wait has passed.
     */
    public final void reset() {
        state.set(0);
        if (success == null) {
            success = new AtomicBoolean(false);
        } else {
            success.set(false);
        }
        retryCount = 0;
    }
}
