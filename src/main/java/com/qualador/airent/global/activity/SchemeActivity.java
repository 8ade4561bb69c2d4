/*
 * Short-lived page that deep links with the enjoychanging scheme land on; it routes each callback
 * URI to the matching page or result signal and then closes itself. On create or on a new intent
 * it registers actionReceiver for local broadcasts and runs handleIntent, which shows a progress
 * dialog while it dispatches. Most branches end in the shared dismiss-and-finish step, but the
 * order-withholding and auto-rent branches can return early. In those cases the page stays open
 * until it finishes itself or a registered local action reaches actionReceiver. lastTradeNo
 * carries state between callbacks of the same instance.
 */
package com.qualador.airent.global.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.relet.OpenAutoRentActivity;
import com.qualador.airent.business.submit.AuthorizationResultActivity;
import com.qualador.airent.business.submit.WithholdManagerActivity;
import com.qualador.airent.business.submit.WithholdTypeActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import org.greenrobot.eventbus.EventBus;

public class SchemeActivity extends BaseActivity {

    /**
     * Static, so all instances share it; when set, it is finished after the authorization result
     * page is opened.
     */
    private static Activity pendingActivity;
    /**
     * Trade number of the last order-flow callback that opened the withhold type page; it lives
     * per instance, so a repeated callback delivered through onNewIntent with the same trade_no
     * opens nothing.
     */
    private String lastTradeNo = "";
    private BaseViewModel rentActivityHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logWithTag("SchemeActivity", "onCreate");
        rentActivityHelper = new BaseViewModel();
        rentActivityHelper.activity = this;
        // Registration comes before dispatch, so a broadcast sent while a branch leaves this page
        // waiting can still close it.
        registerActions();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logWithTag("SchemeActivity", "onNewIntent");
        // Unregistering first keeps a single registration; registering the same receiver again
        // without it would add a second entry and deliver each action twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        registerActions();
        if (intent != null) {
            handleIntent(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Branches that return early from handleIntent leave the progress dialog showing, so it is
        // dismissed here on the way out.
        dismissProgressDialog();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        LogUtils.logWithTag("SchemeActivity", "onDestroy");
    }

    /**
     * Closes this page on any non-empty action it receives; action_start_autorentactivity also
     * opens the auto-rent page first, while the other registered actions only close it.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                LogUtils.logWithTag("SchemeActivity", "action->" + action);
                if (!TextUtils.isEmpty(action)) {
                    if (TextUtils.equals("action_finish", action)) {
                        LogUtils.logWithTag("SchemeActivity", "SchemeActivity -> finish");
                    } else if (TextUtils.equals("action_start_autorentactivity", action)) {
                        LogUtils.logWithTag("SchemeActivity", "打开自动续租界面");
                        OpenAutoRentActivity.getRouter().build(RoutePaths.OPEN_AUTO_RENT).navigation();
                    }
                    finish();
                }
            }
        }
    };

    /**
     * Only these four actions reach actionReceiver, and it must be unregistered before it is
     * registered again.
     */
    private void registerActions() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_finish");
        filter.addAction("action_start_orderinfoconfirmactivity");
        filter.addAction("action_start_confirmreletactivity");
        filter.addAction("action_start_autorentactivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
    }

    /**
     * Only URIs with the enjoychanging scheme are handled, checked in this order: path ending
     * auth/zhima, path ending strategyPay/riskControlFlow, last segment withhold2WithholdManager,
     * last segment withholdAutoRent, then the substrings authorizationFinished and
     * agreementSigningResult; the first match wins. A missing or unmatched URI just closes the
     * page.
     */
    private void handleIntent(Intent intent) {
        // Dismissed at the end unless a branch returns early, in which case onDestroy dismisses
        // it.
        showProgressDialog();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null && intent.getData() != null) {

                LogUtils.print(intent.getDataString());

                if ("enjoychanging".equals(data.getScheme())) {
                    String path = data.getPath();
                    if (StringUtils.isNotEmpty(path) && path.endsWith("auth/zhima")) {
                        String newUrl = data.toString().replace("enjoychanging://", "");
                        LogUtils.logWithTag("SchemeActivity", "信用评估回掉  newUrl=" + newUrl);
                        BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE).withString("url", newUrl).navigation();
                    } else if (StringUtils.isNotEmpty(path) && path.endsWith("strategyPay/riskControlFlow")) {
                        // A true result skips the shared dismiss-and-finish below, while false
                        // falls through to it.
                        if (handleWithholdOrder(data)) return;
                    } else if ("withhold2WithholdManager".equals(data.getLastPathSegment())) {
                        handleWithholdManagerResult(data);
                    } else if ("withholdAutoRent".equals(data.getLastPathSegment())) {
                        LogUtils.logWithTag("SchemeActivity", "自动续租开代扣回调");
                        handleWithholdAutoRentResult(data);
                        // Returns without finishing, so the page stays open with the dialog
                        // showing until a registered action arrives at actionReceiver.
                        return;
                    } else if (data.toString().contains("authorizationFinished")) {
                        LogUtils.logWithTag("SchemeActivity", "跳到支付结果页");
                        handleAuthorizationResult(data);
                    } else if (data.toString().contains("agreementSigningResult")) {
                        // Tells local listeners for action_h5_finish to close before the signing
                        // result page opens.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_h5_finish"));
                        ArouterUtils.INSTANCE.getRouter().build("/app/AgreementSigningResultActivity").navigation();
                    }
                }
            }
        }
        dismissProgressDialog();
        finish();
    }

    /**
     * 此处决定了下单流程开代扣是否开启WithholdTypeActivity页面
     */
    private boolean handleWithholdOrder(Uri data) {
        // With a success URL, a non-empty trade_no that differs from lastTradeNo opens
        // WithholdTypeActivity and closes the page. An empty trade_no only closes it, and a
        // repeated one does nothing; these cases return true. Otherwise
        // StrategyPayHelper.gotoWithholdType runs and false is returned, so handleIntent closes
        // the page.
        String newUrl = data.toString().replace("enjoychanging://", "");
        LogUtils.logWithTag("SchemeActivity", "下单流程开启代扣  newUrl=" + newUrl);
        if (AppUtils.isSuccessUrl(newUrl)) {
            Uri uri = Uri.parse(newUrl);
            if (uri != null) {
                // trade_no is read from the URL after the scheme prefix has been stripped.
                String tradeNo = uri.getQueryParameter("trade_no");
                if (StringUtils.isNotEmpty(tradeNo)) {
                    if (!TextUtils.equals(tradeNo, lastTradeNo)) {
                        // Recorded before navigating, so a second callback for the same order is
                        // ignored.
                        lastTradeNo = tradeNo;
                        WithholdTypeActivity.getRouter().build(RoutePaths.WITHHOLD_TYPE).navigation();
                        finish();
                    }
                } else {
                    LogUtils.log("tradeNo 为空");
                    finish();
                }
            }
            return true;
        }
        StrategyPayHelper.gotoWithholdType();
        LogUtils.log("下单流程开启代扣失败");
        return false;
    }

    /**
     * An is_success value of T posts eb_withhold_success on EventBus, while any other value or
     * none shows a failure toast; the withhold manager page opens in both cases.
     */
    private void handleWithholdManagerResult(Uri data) {
        if (data != null) {
            String isSuccess = data.getQueryParameter("is_success");
            if (!TextUtils.isEmpty(isSuccess) && TextUtils.equals(isSuccess, "T")) {
                LogUtils.logWithTag("SchemeActivity", "代扣管理开启代扣成功");
                EventBus.getDefault().post("eb_withhold_success");
            } else {
                LogUtils.logWithTag("SchemeActivity", "代扣管理开启代扣失败");
                ToastUtils.showMessage("代扣失败");
            }
            WithholdManagerActivity.routerTo(RoutePaths.WITHHOLD_MANAGER);
        }
    }

    private void handleAuthorizationResult(Uri data) {
        if (!TextUtils.isEmpty(data.getQueryParameter("out_order_no"))) {
            // The order number passed on is cut to its first 20 characters, e.g. a 24-character
            // out_order_no keeps characters 0 to 19, and a 12-character one is kept whole.
            AuthorizationResultActivity.getRouter().build(RoutePaths.AUTHORIZATION_RESULT).
                    withString("tradeNo", data.getQueryParameter("out_order_no").substring(0, Math.min(20, data.getQueryParameter("out_order_no").length()))).
                    navigation();
            // Closes the shared pendingActivity, if one is set, once the result page has been
            // requested.
            if (pendingActivity != null) {
                pendingActivity.finish();
            }
        }
    }

    /**
     * Reports the auto-rent withholding result as a local broadcast: is_success T sends
     * action_open_withhold_auto_rent_success, and anything else sends
     * action_open_withhold_auto_rent_faild. The page stays open afterwards, as handleIntent
     * returns early.
     */
    private void handleWithholdAutoRentResult(Uri data) {
        Intent intent = new Intent();
        String isSuccess = data.getQueryParameter("is_success");
        if (!TextUtils.isEmpty(isSuccess) && TextUtils.equals(isSuccess, "T")) {
            intent.setAction("action_open_withhold_auto_rent_success");
        } else {
            intent.setAction("action_open_withhold_auto_rent_faild");
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
