/*
 * Runs a server-directed, multi-step order flow. Each start method builds query parameters, waits
 * for a delay the previous reply set, calls createStrategyPay (or createStrategyPayV2 when the
 * short-rent preference is true), and handlePayInfo then opens the next screen chosen by the
 * reply's handle_type and handle_code. State shared between rounds lives in app preferences: the
 * delay in seconds, a cached pis_code, the current handle code and auto flag, and the short-rent
 * flag. Steps that hand off to another page send the local broadcast "action_h5_finish". After
 * each reply a SchemeActivity or LoadingActivity host is finished. The remaining methods check
 * whether flow screens are in ActivityStack.
 */
package com.qualador.airent.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.submit.AuthorizationResultActivity;
import com.qualador.airent.business.submit.AuthorizeConfirmActivity;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.business.submit.EvaluateResultActivity;
import com.qualador.airent.business.submit.LoadingActivity;
import com.qualador.airent.business.submit.WithholdTypeActivity;
import com.qualador.airent.businessv2.shortrent.ShortrentAuthorizeConfirmActivity;
import com.qualador.airent.businessv2.shortrent.ShortrentChoosePayTypeActivity;
import com.qualador.airent.businessv2.shortrent.ShortrentEvaluateResultActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.global.activity.SchemeActivity;
import com.qualador.airent.model.submit.StrategyPayInfo;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;
import com.ss.android.common.lib.EventUtils;
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.pay.entity.PayPageInfo;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class StrategyPayHelper {

    /**
     * Sent as business_id to the agreement-signing route.
     */
    private static final String PAY_NO_MONTHLY_RENT = "1";
    /**
     * 参数缓存的当前处理动作的编码
     */
    private static final String PARAM_STRATEGY_PAY_CURRENT_HANDLE_CODE = "strategy_pay_current_handle_code";
    /**
     * 参数缓存的流程延时时间
     */
    private static final String PARAM_STRATEGY_PAY_DELAY_TIME = "strategy_pay_delay_time";
    /**
     * 参数缓存的pis_code
     */
    private static final String PARAM_STRATEGY_PAY_PIS_CODE = "strategy_pay_pis_code";
    /**
     * 是否短租
     */
    private static final String PARAM_SP_IS_SHORT_RENT = "sp_is_short_rent";
    /**
     * 当前是否自动
     */
    private static final String PARAM_STRATEGY_PAY_CURRENT_IS_AUTO = "strategy_pay_current_is_auto";

    /**
     * 开始综合芝麻支付宝验证
     *
     * @param baseActivity 基础Activity
     * @param baseViewModel 基础ViewModel
     * @param tradeNo 交易单号
     * @param payNo 支付单号
     * @param type 支付单号类型
     * @param zhimaUniqueNo 芝麻唯一识别号
     * @param returnUrl 回调Url
     * @param pisCode pis_code参数，为空时使用缓存的值
     * @param needShowProgress 是否需要显示处理中Dialog
     */
    public static void startStrategyPay(BaseCommonActivity baseActivity, BaseViewModel baseViewModel, String tradeNo,
            String payNo, String type, String zhimaUniqueNo, String returnUrl, String pisCode, boolean needShowProgress) {
        // A null activity or view model returns before any progress dialog appears.
        if (baseActivity == null || baseViewModel == null) return;
        if (needShowProgress) {
            baseActivity.showProgressDialog();
        }
        Map<String, Object> params = new HashMap<>();
        // The same number is sent under both keys, trade_no and order_no.
        if (StringUtils.isNotEmpty(tradeNo)) {
            params.put("trade_no", tradeNo);
            params.put("order_no", tradeNo);
        }
        if (StringUtils.isNotEmpty(returnUrl)) {
            params.put("return_url", returnUrl);
        }
        if (StringUtils.isNotEmpty(payNo)) {
            params.put("pay_no", payNo);
        }
        if (StringUtils.isNotEmpty(type)) {
            params.put("type", type);
        }
        if (StringUtils.isNotEmpty(zhimaUniqueNo)) {
            params.put("zhima_unique_no", zhimaUniqueNo);
        }
        // Example: an empty pisCode with "abc" cached sends "abc"; if both are empty, the pis_code
        // key is left out.
        if (StringUtils.isEmpty(pisCode)) {
            pisCode = AppApplication.getAppPreferences().getString(PARAM_STRATEGY_PAY_PIS_CODE, "");
        }
        if (StringUtils.isNotEmpty(pisCode)) {
            params.put("pis_code", pisCode);
        }
        // The delay is in seconds: 3 stored gives a 3000 ms post, and 0 or a negative value posts
        // with no wait.
        int delayTime = AppApplication.getAppPreferences().getInt(PARAM_STRATEGY_PAY_DELAY_TIME, 0);
        LogUtils.log("delayTime=" + delayTime);
        // The query runs later from the app's Handler; the params map built above is captured by
        // the lambda.
        AppApplication.get().getHandler().postDelayed(() -> {
            queryStrategyPay(baseActivity, baseViewModel, tradeNo, params);
        }, delayTime > 0 ? (delayTime * 1000) : 0L);
    }

    /**
     * 开始综合芝麻支付宝验证
     *
     * @param baseActivity 基础Activity
     * @param baseViewModel 基础ViewModel
     * @param tradeNo 交易单号
     * @param params 查询的时候的参数
     */
    private static void queryStrategyPay(BaseCommonActivity baseActivity, BaseViewModel baseViewModel,
            String tradeNo, Map<String, Object> params) {
        requestPayInfo(baseActivity, baseViewModel, tradeNo, params);
    }

    private static void requestPayInfo(BaseCommonActivity baseActivity, BaseViewModel baseViewModel, String tradeNo,
            Map<String, Object> params) {
        Observable responseInfoObservable = baseViewModel.getApi().createStrategyPay(params);
        boolean isShortRent = AppApplication.getAppPreferences().getBoolean(PARAM_SP_IS_SHORT_RENT, false);
        LogUtils.log("isShortRent= " + isShortRent);
        // The short-rent flag swaps in the V2 observable built from the same params; it is also
        // passed on so the routing below picks the short-rent pages.
        if (isShortRent) {
            responseInfoObservable = baseViewModel.getApi().createStrategyPayV2(params);
        }
        // The casts are needed because the Observable is raw. Success goes to handlePayInfo,
        // errors go to handlePayError.
        responseInfoObservable
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(baseActivity))
                .subscribe(strategyPayInfo -> {
                    handlePayInfo(baseActivity, isShortRent, tradeNo, params, (StrategyPayInfo) strategyPayInfo);
                }, throwable -> {
                    handlePayError(baseActivity, (Throwable) throwable);
                });
    }

    private static void handlePayInfo(BaseCommonActivity baseActivity, boolean isShortRent, String tradeNo,
            Map<String, Object> params, StrategyPayInfo strategyPayInfo) {
        // A null reply skips all routing and only finishes a SchemeActivity host.
        if (strategyPayInfo != null) {
            int handleDelayTime = strategyPayInfo.getHandle_delay_time();
            // Saved before the status check, so the next round waits this long even when no step
            // is taken now.
            saveDelayTime(handleDelayTime);
            int loadingStatus = strategyPayInfo.getLoading_status();
            // Status 1 acts on the handle fields. Status 0 opens the loading route and forwards
            // the same query values. Any other value only finishes a SchemeActivity host.
            if (loadingStatus == 1) {
                String handleType = strategyPayInfo.getHandle_type();
                String handleString = strategyPayInfo.getHandle_string();
                String handleCode = strategyPayInfo.getHandle_code();
                // Stored before dispatch, so it reflects this reply even if a branch returns
                // early.
                AppApplication.getAppPreferences()
                        .put(PARAM_STRATEGY_PAY_CURRENT_HANDLE_CODE, handleCode);
                AppApplication.getAppPreferences().put(PARAM_STRATEGY_PAY_CURRENT_IS_AUTO,
                        strategyPayInfo.is_auto() == null ? 0 : strategyPayInfo.is_auto());
                // Stays 0 except in the risk-result branch; finishLoadingDelayed uses it below.
                long timeDelay = 0;
                if (StringUtils.isNotEmpty(handleType)) {
                    // "alipay_redirect" hands handleString to a local receiver of
                    // "action_ali_sdk_pay", then sends the finish broadcast.
                    if (TextUtils.equals(handleType, "alipay_redirect")) {
                        Intent intent = new Intent("action_ali_sdk_pay");
                        intent.putExtra("handleString", handleString);
                        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
                        sendFinishBroadcast(baseActivity);
                    } else if (TextUtils.equals(handleType, "schema_redirect")) {
                        // "schema_redirect" opens handleString as a URI scheme, or shows a toast
                        // when nothing handles it.
                        openAlipay(baseActivity, handleString);
                    } else if (TextUtils.equals(handleType, "load_redirect")) {
                        // "load_redirect" opens handleString as a URL in the browser page route.
                        BrowserActivity.getRouter()
                                .build(RoutePaths.ACTIVITY_PAGE)
                                .withString("url", handleString)
                                .navigation();
                    } else if (TextUtils.equals(handleType, "redirect")) {
                        // These three codes share the evaluate-result path. With a LoadingActivity
                        // host, the navigation and finishLoadingDelayed both wait 500 ms, and
                        // because the navigation is posted first with the same delay, it runs
                        // first.
                        if (TextUtils.equals("XhjRiskResultTrait", handleCode) || TextUtils.equals("XhjChangPhoneResultTrait", handleCode) || TextUtils.equals("XhjRiskResultPageTrait", handleCode)) {
                            if (baseActivity instanceof LoadingActivity) {
                                timeDelay = 500L;
                                ((LoadingActivity) baseActivity).restartAnimation();
                            }
                            AppApplication.get().getHandler().postDelayed(() -> gotoEvaluateResult(isShortRent, tradeNo, baseActivity), timeDelay);
                        } else if (TextUtils.equals("StepSuccess", handleCode)) {
                            // Short rent shows a progress dialog and opens the result page after
                            // this reply's handle_delay_time, for example 2 gives 2000 ms;
                            // gotoPayResult dismisses the dialog.
                            if (isShortRent) {
                                EventUtils.setPurchase("day", tradeNo, "", 1, "", "RMB", true, 1);
                                baseActivity.showProgressDialog();
                                AppApplication.get().getHandler().postDelayed(() -> {
                                    gotoPayResult(baseActivity, tradeNo);
                                }, handleDelayTime > 0 ? (handleDelayTime * 1000) : 0L);
                            } else {
                                EventUtils.setPurchase("months", tradeNo, "", 1, "", "RMB", true, 1);
                                AuthorizationResultActivity.getRouter()
                                        .build(RoutePaths.AUTHORIZATION_RESULT)
                                        .withString("tradeNo", tradeNo)
                                        .navigation();
                                sendFinishBroadcast(baseActivity);
                            }
                        } else if (TextUtils.equals("AuthAffirmPageTrait", handleCode)) {
                            if (isShortRent) {
                                ArouterUtils.INSTANCE.getRouter()
                                        .build("/app/shortrent_authorize_confirm")
                                        .withString("tradeNo", tradeNo)
                                        .navigation();
                            } else {
                                AuthorizeConfirmActivity.getRouter()
                                        .build(RoutePaths.AUTHORIZE_CONFIRM)
                                        .withString("tradeNo", tradeNo)
                                        .navigation();
                            }
                            sendFinishBroadcast(baseActivity);
                        } else if (TextUtils.equals("WithHoldPageTrait", handleCode) || TextUtils.equals("WithHoldPageV1Trait", handleCode)) {
                            // An empty bill_no shows a toast, sends the finish broadcast and
                            // returns, so neither finishLoadingDelayed nor finishSchemeActivity
                            // runs for this reply.
                            if (StringUtils.isEmpty(strategyPayInfo.getBill_no())) {
                                ToastUtils.showErrorToast("请取消订单，重新下单");
                                sendFinishBroadcast(baseActivity);
                                return;
                            }
                            // bill_no is forwarded to the withhold page as signNo.
                            WithholdTypeActivity.getRouter()
                                    .build(RoutePaths.WITHHOLD_TYPE)
                                    .withString("tradeNo", tradeNo)
                                    .withBoolean("isShortRent", isShortRent)
                                    .withString("signNo", strategyPayInfo.getBill_no())
                                    .navigation();
                            sendFinishBroadcast(baseActivity);
                        } else if (TextUtils.equals("CashierPayTrait", handleCode)) {
                            //支付
                            if (isShortRent) {
                                // Only short rent acts on this code; otherwise the method goes
                                // straight to finishing the hosts.
                                Map<String, Object> payParam = new HashMap<>();
                                payParam.put("order_no", tradeNo);
                                String riskControlUrl = getRiskControlUrl(tradeNo);
                                // Both quit_url and return_url point back to the risk-control URL
                                // for this trade; pay_no is copied only if the original query
                                // carried one.
                                payParam.put("quit_url", riskControlUrl);
                                payParam.put("return_url", riskControlUrl);
                                if (params.containsKey("pay_no")) {
                                    payParam.put("pay_no", params.get("pay_no"));
                                }
                                gotoPayPage(payParam);
                            }

                        } else if (TextUtils.equals("AuthorizeRealManTrait", handleCode)) {
                            //校验身份证
                            ArouterUtils.INSTANCE.getRouter()
                                    .build("/app/IDAuthenticationActivity")
                                    .withString("order_no", tradeNo)
                                    .navigation();
                        } else if (TextUtils.equals("UserSignAgreementTrait", handleCode)) {
                            //签署协议
                            ArouterUtils.INSTANCE.getRouter()
                                    .build("/app/AgreementSigningActivity")
                                    .withString("order_no", tradeNo)
                                    .withString("pay_no", strategyPayInfo.getPay_no())
                                    .withString("business_id", PAY_NO_MONTHLY_RENT)
                                    .withBoolean("isShortRent", isShortRent)
                                    .navigation();
                        }
                    }
                }
                // Runs for every status 1 reply except the empty bill_no return.
                finishLoadingDelayed(baseActivity, timeDelay);
            } else if (loadingStatus == 0) {
                // Absent query keys produce null extras; values present in params are always
                // strings.
                ArouterUtils.INSTANCE.getRouter()
                        .build("/app/loading")
                        .withString("tradeNo", tradeNo)
                        .withString("pay_no", (String) params.get("pay_no"))
                        .withString("type", (String) params.get("type"))
                        .withString("zhima_unique_no", (String) params.get("zhima_unique_no"))
                        .withString("pis_code", (String) params.get("pis_code"))
                        .navigation();
            }
        }
        // Finishes a SchemeActivity host after every reply except the empty bill_no return.
        finishSchemeActivity(baseActivity);
    }

    /**
     * The short-rent and regular routes differ; both send the finish broadcast afterwards.
     */
    private static void gotoEvaluateResult(boolean isShortRent, String tradeNo, BaseCommonActivity baseActivity) {
        if (isShortRent) {
            ArouterUtils.INSTANCE.getRouter()
                    .build("/app/shortrent_shortrent_evaluate")
                    .withString("tradeNo", tradeNo)
                    .navigation();
        } else {
            EvaluateResultActivity.getRouter()
                    .build(RoutePaths.EVALUATE_RESULT)
                    .withString("tradeNo", tradeNo)
                    .navigation();
        }
        sendFinishBroadcast(baseActivity);
    }

    /**
     * Dismisses the progress dialog shown in the StepSuccess branch before opening the result
     * page.
     */
    private static void gotoPayResult(BaseCommonActivity baseActivity, String tradeNo) {
        baseActivity.dismissProgressDialog();
        ArouterUtils.INSTANCE.getRouter()
                .build("/ShortRent/aFlutterContainer")
                .withString("path", "order/payResult")
                .withString("tradeNo", tradeNo)
                .navigation();
        sendFinishBroadcast(baseActivity);
    }

    /**
     * Logs the error, then finishes SchemeActivity or LoadingActivity hosts at once.
     */
    private static void handlePayError(BaseCommonActivity baseActivity, Throwable throwable) {
        AppUtils.logActivityError(baseActivity, throwable);
        finishSchemeActivity(baseActivity);
        finishLoadingDelayed(baseActivity, 0L);
    }

    /**
     * 短租支付页面
     *
     * @param payParam 支付参数
     */
    private static void gotoPayPage(Map<String, Object> payParam) {
        if (payParam != null) {
            // Uses a fresh BaseViewModel and the response transformer, which takes no activity.
            // Only a non-null page info opens the payment route.
            new BaseViewModel().getApi().getCashierList(payParam)
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(new SimpleRequestSubscriber<PayPageInfo>() {
                        @Override
                        protected void onSuccess(PayPageInfo payPageInfo) {
                            if (payPageInfo != null) {
                                ArouterUtils.INSTANCE.getRouter()
                                        .build("/PAY/aPayActivity")
                                        .withObject("payPageInfo",
                                                payPageInfo)
                                        .withString("paySource", "eb_pay_source_short_order")
                                        .navigation();
                            }
                        }
                    });
        }
    }

    private static void sendFinishBroadcast(Activity baseActivity) {
        // Only receivers registered with LocalBroadcastManager in this process get it.
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(new Intent("action_h5_finish"));
    }

    /**
     * 代扣方式页面已在栈中时跳转到该页面
     */
    public static void gotoWithholdType() {
        // Opens the route only when an instance is already in ActivityStack; otherwise it does
        // nothing.
        if (isWithholdTypeRunning()) {
            WithholdTypeActivity.getRouter()
                    .build(RoutePaths.WITHHOLD_TYPE)
                    .navigation();
        }
    }

    /**
     * 保存流程中的延时时长，过了延时时长再去调用服务器
     *
     * @param delayTime 延时时长
     */
    private static void saveDelayTime(int delayTime) {
        // Value is in seconds; startStrategyPay multiplies it by 1000.
        AppApplication.getAppPreferences().put(PARAM_STRATEGY_PAY_DELAY_TIME, delayTime);
    }

    public static void resetDelayTime() {
        // Makes the next start query with no wait.
        saveDelayTime(0);
    }

    private static void finishSchemeActivity(Activity baseActivity) {
        try {
            // Only a SchemeActivity host is finished; other hosts stay open.
            if (baseActivity != null && baseActivity instanceof SchemeActivity) {
                baseActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void finishLoadingDelayed(Activity baseActivity, long timeDelay) {
        // Posted even with a 0 delay, so the finish runs after messages already queued, such as a
        // navigation posted earlier.
        AppApplication.get().getHandler().postDelayed(() -> {
            finishLoadingActivity(baseActivity);
        }, timeDelay);
    }

    private static void finishLoadingActivity(Activity baseActivity) {
        try {
            // Only a LoadingActivity host is finished.
            if (baseActivity != null && baseActivity instanceof LoadingActivity) {
                baseActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始风控流程
     * @param baseActivity 基础Activity
     * @param baseViewModel 基础ViewModel
     * @param tradeNo 交易单号
     */
    public static void startRiskControlFlow(BaseCommonActivity baseActivity, BaseViewModel baseViewModel, String tradeNo) {
        // The empty strings leave pay_no, type and zhima_unique_no out of the query and make
        // pis_code fall back to the cached value; a progress dialog is shown.
        startStrategyPay(baseActivity, baseViewModel, tradeNo, "", "", "",
                getRiskControlUrl(tradeNo), "", true);
    }

    /**
     * 开始风控流程
     * @param baseActivity 基础Activity
     * @param baseViewModel 基础ViewModel
     * @param tradeNo 交易单号
     * @param type 支付单号类型
     */
    public static void startRiskControlFlowWithType(BaseCommonActivity baseActivity, BaseViewModel baseViewModel, String tradeNo,
            String type) {
        // Same as startRiskControlFlow, but also sends type.
        startStrategyPay(baseActivity, baseViewModel, tradeNo, "", type, "",
                getRiskControlUrl(tradeNo), "", true);
    }

    public static void startRiskControlFlowWithPayNo(BaseCommonActivity baseActivity, BaseViewModel baseViewModel, String tradeNo,
            String payNo) {
        // Same as startRiskControlFlow, but also sends pay_no.
        startStrategyPay(baseActivity, baseViewModel, tradeNo, payNo, "", "",
                getRiskControlUrl(tradeNo), "", true);
    }

    public static void startStrategyPayWithReturn(BaseCommonActivity baseActivity, BaseViewModel baseViewModel,
            String tradeNo, String payNo, String type, String zhimaUniqueNo, String pisCode) {
        // Always uses the risk-control URL as return_url and shows a progress dialog.
        startStrategyPay(baseActivity, baseViewModel, tradeNo, payNo, type, zhimaUniqueNo,
                getRiskControlUrl(tradeNo), pisCode, true);
    }

    public static void startFromUri(BaseCommonActivity baseActivity, Uri uri) {
        if (uri != null) {
            // trade_no takes priority, and order_no is used when it is empty.
            String tradeNo = uri.getQueryParameter("trade_no");
            if (StringUtils.isEmpty(tradeNo)) {
                tradeNo = uri.getQueryParameter("order_no");
            }
            // The local payNo holds the "type" parameter and is passed as type; finalPayNo holds
            // "pay_no" and is passed as payNo.
            String payNo = uri.getQueryParameter("type");
            String zhimaUniqueNo = uri.getQueryParameter("zhima_unique_no");
            String finalPayNo = uri.getQueryParameter("pay_no");
            String pisCode = uri.getQueryParameter("pis_code");
            startStrategyPayWithReturn(baseActivity, new BaseViewModel(), tradeNo, finalPayNo, payNo, zhimaUniqueNo,
                    pisCode);
        }
    }

    public static void openAlipay(Activity activity, String openAlipayUrl) {
        // Opens the scheme only when the URL is non-empty and some app handles it; otherwise it
        // shows an error toast.
        if (StringUtils.isNotEmpty(openAlipayUrl) && DeviceUtils.isSchemeHandled(activity,
                openAlipayUrl)) {
            DeviceUtils.openSchemeIfInstalled(activity, openAlipayUrl);
        } else {
            ToastUtils.showErrorToast("请安装支付宝");
        }
    }


    /**
     * 查询是否在该页面
     */
    public static boolean isEvaluateResultRunning() {
        // Matches by the activity's canonical class name in ActivityStack.
        boolean activityRunning = ActivityStack.getInstance()
                .containsActivity(EvaluateResultActivity.class.getCanonicalName());
        LogUtils.log("activityRunning=" + activityRunning);
        return activityRunning;
    }

    /**
     * 查询是否在该页面
     */
    public static boolean isShortrentEvaluateResultRunning() {
        boolean activityRunning = ActivityStack.getInstance()
                .containsActivity(ShortrentEvaluateResultActivity.class.getCanonicalName());
        LogUtils.log("activityRunning=" + activityRunning);
        return activityRunning;
    }

    /**
     * 查询是否在该页面
     */
    public static boolean isAuthorizeConfirmRunning() {
        boolean activityRunning = ActivityStack.getInstance()
                .containsActivity(AuthorizeConfirmActivity.class.getCanonicalName());
        LogUtils.log("activityRunning=" + activityRunning);
        return activityRunning;
    }

    /**
     * 查询是否在该页面
     */
    public static boolean isShortrentAuthorizeConfirmRunning() {
        boolean activityRunning = ActivityStack.getInstance()
                .containsActivity(ShortrentAuthorizeConfirmActivity.class.getCanonicalName());
        LogUtils.log("activityRunning=" + activityRunning);
        return activityRunning;
    }

    /**
     * 查询是否在该页面
     */
    public static boolean isChoosePayTypeRunning() {
        return ActivityStack.getInstance()
                .containsActivity(ChoosePayTypeActivity.class.getCanonicalName());
    }

    public static boolean isShortrentChoosePayTypeRunning() {
        return ActivityStack.getInstance()
                .containsActivity(ShortrentChoosePayTypeActivity.class.getCanonicalName());
    }

    /**
     * 查询是否在该页面
     */
    public static boolean isWithholdTypeRunning() {
        return ActivityStack.getInstance()
                .containsActivity(WithholdTypeActivity.class.getCanonicalName());
    }

    public static String getRiskControlUrl(String tradeNo) {
        // tradeNo is appended as is, with no encoding.
        return "enjoychanging://https://app.example/strategyPay/riskControlFlow?trade_no=" + tradeNo;
    }

}
