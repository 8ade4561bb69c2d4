/*
 * Runs Alipay payment and authorization calls off the calling thread and returns their outcomes
 * through a Handler. pay and authorize store the caller's callback in a field and start a new
 * Thread. That thread calls the blocking PayTask.payV2 or AuthTask.authV2 with the held Activity
 * and sends the result map to the handler as a Message. handleMessage routes the message by
 * msg.what to handlePayResult or handleAuthResult, which choose success or failure from
 * resultStatus. Pay outcomes are also packed into a PayResult and published through
 * PayResultNotifier.
 */
package com.alipay.deviceid.module.binding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.lorrotix.pay.entity.AlipayPayResult;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;
import com.lorrotix.pay.entity.PayType;
import com.lorrotix.pay.mvvm.PayActivity;
import com.lorrotix.pay.mvvm.PayPageActivity;

import java.util.Map;

public class AlipayHelper {

    /**
     * These are the msg.what values the handler recognises; a pay result reaches handlePayResult
     * only when the caller passed 17 as rqf.
     */
    private static final int SDK_PAY_FLAG = 17;
    private static final int SDK_AUTH_FLAG = 4;

    /**
     * This Activity is handed to PayTask, AuthTask and PayResultNotifier. The no-argument
     * constructor keeps whatever the second stack lookup returns, which may be null.
     */
    private Activity activity;
    /**
     * Only the latest callback is kept, so a second pay call made before the first result arrives
     * replaces it and the earlier caller gets nothing.
     */
    private PayCallback payCallback;
    private AuthCallback authCallback;
    /**
     * Handler() without a Looper argument binds to the constructing thread's looper. Results are
     * therefore handled there, so the helper must be built on a looper thread such as the main
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    handlePayResult(msg);
                    break;
                }
                case SDK_AUTH_FLAG: {
                    handleAuthResult(msg);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Tries PayActivity on the activity stack first and falls back to PayPageActivity only when
     * that lookup returns null.
     */
    public AlipayHelper() {
        activity = ActivityStack.getInstance().findActivity(PayActivity.class.getCanonicalName());
        if (activity == null) {
            activity = ActivityStack.getInstance().findActivity(PayPageActivity.class.getCanonicalName());
        }
    }

    public AlipayHelper(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns at once because payV2 blocks; rqf becomes msg.what, so any value other than 17 ends
     * in the handler's default branch and the callback never fires.
     */
    public void pay(String payInfo, int rqf, final PayCallback payCallback) {
        this.payCallback = payCallback;
        Runnable payRunnable = () -> doPay(payInfo, rqf);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doPay(String payInfo, int rqf) {
        PayTask alipay = new PayTask(activity);
        Map<String, String> result = alipay.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = rqf;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Success depends only on resultStatus equalling "9000"; any other status, including null,
     * goes to onFailure, and postPayResult runs afterwards in both cases.
     */
    private void handlePayResult(Message msg) {
        AlipayPayResult alipayPayResult = new AlipayPayResult((Map<String, String>) msg.obj);
        String resultStatus = alipayPayResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 支付成功
            LogUtils.logDebug("支付成功 alipayPayResult=" + alipayPayResult.toString());
            if (payCallback != null) {
                payCallback.onSuccess(alipayPayResult);
            }
        } else {
            // 支付失败
            LogUtils.logDebug("支付失败 alipayPayResult=" + alipayPayResult.toString());
            if (payCallback != null) {
                payCallback.onFailure(alipayPayResult);
            }
        }
        postPayResult(alipayPayResult);
    }

    /**
     * Builds the PayResult published to other listeners, keeping the raw status in originCode and
     * the raw result string in aliResult, with the source fixed to EventKeys.defaultSource.
     */
    private void postPayResult(AlipayPayResult alipayPayResult) {
        String resultInfo = alipayPayResult.getResult();
        String resultStatus = alipayPayResult.getResultStatus();
        PayResult payResult = new PayResult();
        payResult.setPayType(PayType.ALIPAY);
        payResult.setOriginCode(resultStatus);
        payResult.setAliResult(resultInfo);
        payResult.setPaySource(EventKeys.defaultSource);
        if (TextUtils.equals("9000", resultStatus)) {
            payResult.setCode(PayCode.SUCCESS);
            payResult.setMsg("支付宝支付成功");
        } else if (TextUtils.equals("9000", resultStatus)) {
            payResult.setCode(PayCode.CANCLE);
            payResult.setMsg("支付宝支付取消");
        } else {
            payResult.setCode(PayCode.FAILED);
            payResult.setMsg("支付宝支付失败");
        }
        PayResultNotifier.post(activity, payResult);
    }

    /**
     * Uses the same threading as pay, but msg.what is always SDK_AUTH_FLAG, so the result always
     * reaches handleAuthResult.
     */
    public void authorize(final String authInfo, final AuthCallback authCallback) {
        this.authCallback = authCallback;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Authorization succeeds only when the top-level resultStatus is "9000" and the map parsed
     * from the "result" entry has result_code "200". Both callbacks receive that parsed map, not
     * the raw SDK map.
     */
    private void handleAuthResult(Message msg) {
        LogUtils.logDebug(msg.toString());
        Map<String, String> msgMap = (Map<String, String>) msg.obj;
        String aliAuthResultStatus = msgMap.get("resultStatus");
        // 判断resultStatus 为“9000”且result_code
        // 为“200”则代表授权成功
        Map<String, String> resultMap = DeviceUtils.parseQueryParams(msgMap.get("result"));
        if (TextUtils.equals(aliAuthResultStatus, "9000") && TextUtils.equals(resultMap.get
                ("result_code"), "200")) {
            LogUtils.logInfo("支付宝授权成功");
            if (authCallback != null) {
                authCallback.onSuccess(resultMap);
            }
        } else {
            LogUtils.logInfo("支付宝授权失败");
            if (authCallback != null) {
                authCallback.onFailure(resultMap);
            }
        }
    }

    /**
     * Both methods get the map parsed from the SDK's result string.
     */
    public interface AuthCallback {
        void onSuccess(Map<String, String> map);
        void onFailure(Map<String, String> map);
    }

    /**
     * Both methods get the AlipayPayResult that wraps the raw SDK result map.
     */
    public interface PayCallback {
        void onSuccess(AlipayPayResult aliPayResult);
        void onFailure(AlipayPayResult aliPayResult);
    }
}
