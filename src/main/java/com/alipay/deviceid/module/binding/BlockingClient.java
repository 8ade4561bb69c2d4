/*
 * Sends one encrypted fingerprint request through HttpSender and turns the reply into a stored
 * fingerprint string, in three variants that share the state machine inherited from NetworkClient.
 * Each entry point moves state 0 to 1. When state is 2 (a retry run is in progress or has ended)
 * it does not send: the two blocking variants wait on the inherited latch for up to 5000 ms and
 * then read the cache, and the async variant returns at once. sendBlocking and sendAsync switch to
 * state 2 on a send failure and hand the request to handleFailure; blockWithTimeout only throws.
 * All three are synchronized on the single shared instance, so calls run one at a time.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;

import com.moxie.client.dfp.android.core.exception.DfpException;
import com.moxie.client.dfp.android.utilities.DfpLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BlockingClient extends NetworkClient {

    /**
     * Private, so the holder's instance is the only one.
     */
    private BlockingClient() {

    }

    /**
     * Holder idiom: the instance is built when BlockingHolder is first loaded, and class
     * initialization makes that happen once.
     */
    public static final BlockingClient getInstance() {
        return BlockingClient.BlockingHolder.INSTANCE;
    }

    /**
     * Used by getDfp with a negative timeout. It returns the parsed fingerprint, the cached value
     * after a retry run, or null when the reply has no usable fingerprint. It throws DfpException
     * when encryption fails, the send fails or the reply is not JSON.
     */
    public final synchronized String sendBlocking(Context context, DfpRequest dfpRequest) throws DfpException {
        DfpLog.info("blocking");
        // State 1 marks a normal request. Nothing here sets it back to 0 on success, so later
        // calls find 1 and proceed the same way.
        if (this.state.get() == 0) {
            this.state.set(1);
        } else if (this.state.get() == 2) {
            try {
                // Waits for sendWithRetry to count down and then relies on its success flag. If
                // the 5000 ms run out first, success is still false and the exception below is
                // thrown.
                this.latch.await(5000, TimeUnit.MILLISECONDS);
                if (this.success.get()) {
                    DfpProvider.getInstance();
                    return DfpProvider.getCache(context);
                }
                throw new DfpException("waiting for retry mode get dfp failed");
            } catch (InterruptedException e) {
                throw new DfpException("waiting for retry mode catch interrupt exception");
            }
        }
        // In state 0 or 1 this is the URL given to setUrl.
        String activeUrl = getActiveUrl();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Object[] result = new Object[1];
        EncryptedRequest encryptedRequest = buildRequest(dfpRequest);
        if (encryptedRequest == null || encryptedRequest.getBody() == null) {
            throw new DfpException("request encrypt failed");
        }
        try {
            // On a send failure retry mode is entered and a DfpException is thrown before the
            // String cast below.
            result[0] = HttpSender.getInstance().send(activeUrl, encryptedRequest.getBody().getBytes(), encryptedRequest.getHeaders());
            DfpLog.info("success");
            // The count reaches zero before the await below, so that await returns at once; the
            // array only carries the reply across the try blocks.
            countDownLatch.countDown();
        } catch (Exception e) {
            DfpLog.info("fail");
            result[0] = e;
            countDownLatch.countDown();
            DfpLog.debug("catch interruptedException or executionException");
            // Only a failure outside retry mode starts a retry run. handleFailure runs
            // sendWithRetry on this thread, so this call returns only after every retry has ended,
            // and it still throws.
            if (this.state.get() == 1 || this.state.get() == 0) {
                this.state.set(2);
                DfpLog.debug(handleFailure(dfpRequest, context));
            }
            throw new DfpException("request send failed");
        }
        try {
            try {
                countDownLatch.await();
                String response = (String) result[0];
                try {
                    // parseResponse also stores the fingerprint through DfpStore when the reply
                    // holds a dfp whose exp is neither 0 nor -1.
                    return NetworkClient.parseResponse(context, new JSONObject(response));
                } catch (JSONException e) {
                    throw new DfpException("json parse error");
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            throw t;
        }
    }


    /**
     * Used by FetchTask, which getDfp runs on its executor when the timeout is positive; the
     * caller's time limit is applied by FutureTask.get, not here. Unlike sendBlocking, a send
     * failure never enters retry mode; it is only logged and thrown.
     */
    public final synchronized String blockWithTimeout(Context context, DfpRequest dfpRequest) throws DfpException {
        DfpLog.info("blockWithTimeout");
        if (this.state.get() == 0) {
            this.state.set(1);
        } else if (this.state.get() == 2) {
            try {
                // Same wait as in sendBlocking, since state 2 can be set by the other two methods.
                this.latch.await(5000, TimeUnit.MILLISECONDS);
                if (this.success.get()) {
                    DfpProvider.getInstance();
                    return DfpProvider.getCache(context);
                }
                throw new DfpException("waiting for retry mode get dfp failed");
            } catch (InterruptedException e) {
                throw new DfpException("waiting for retry mode catch interrupt exception");
            }
        }
        String activeUrl = getActiveUrl();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Object[] result = new Object[1];
        EncryptedRequest encryptedRequest = buildRequest(dfpRequest);
        if (encryptedRequest == null || encryptedRequest.getBody() == null) {
            throw new DfpException("request encrypt failed");
        }
        try {
            result[0] = HttpSender.getInstance().send(activeUrl, encryptedRequest.getBody().getBytes(), encryptedRequest.getHeaders());
            DfpLog.info("success");
            countDownLatch.countDown();
        } catch (Exception e) {
            DfpLog.info("fail");
            result[0] = e;
            countDownLatch.countDown();
            DfpLog.debug("catch interruptedException or executionException");
            throw new DfpException("request send failed");
        }
        try {
            try {
                countDownLatch.await();
                String response = (String) result[0];
                try {
                    return NetworkClient.parseResponse(context, new JSONObject(response));
                } catch (JSONException e) {
                    // The JSON error text becomes the exception message.
                    throw new DfpException(e.getMessage());
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Used by getDfp with a zero timeout. The send still runs on the calling thread. Its reply is
     * not used, so nothing is parsed or stored from this call, and each failure is only logged.
     */
    public final synchronized void sendAsync(Context context, DfpRequest dfpRequest) {
        DfpLog.info("unBlocking");

        if (this.state.get() == 0) {
            this.state.set(1);
        } else if (this.state.get() == 2) {
            // In retry mode nothing is sent and nothing is awaited.
            return;
        }

        String url;
        try {
            url = getActiveUrl();
        } catch (DfpException e) {
            DfpLog.debug("calling unBlocking method failed");
            return;
        }

        // getActiveUrl returns null only in state 2, which returned above, so here this catches a
        // URL never set through setUrl.
        if (url == null || url.isEmpty()) {
            DfpLog.debug("calling unBlocking method url is null or empty");
            return;
        }
        EncryptedRequest encryptedRequest = buildRequest(dfpRequest);
        if (encryptedRequest != null && encryptedRequest.getBody() != null) {
            try {
                HttpSender.getInstance().send(url, encryptedRequest.getBody().getBytes(), encryptedRequest.getHeaders());
            } catch (Exception e) {
                String message;
                DfpLog.info("fail");
                // Same entry into retry mode as in sendBlocking; a failure while state is already
                // 2 is only logged.
                if (this.state.get() == 1 || this.state.get() == 0) {
                    this.state.set(2);
                    message = handleFailure(dfpRequest, context);
                } else {
                    message = "catch interruptedException or executionException";
                }
                DfpLog.debug(message);
            }
        }
    }

    static final class BlockingHolder {
        static final BlockingClient INSTANCE = new BlockingClient();
    }
}
