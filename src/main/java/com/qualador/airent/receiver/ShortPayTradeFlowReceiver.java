/*
 * Handles the same two broadcasts as PayTradeFlowReceiver, but for the short-rent evaluate and
 * authorize screens. A payment handle goes to the running short-rent screen's view model, or else
 * to the owning activity's. On withhold success it closes a running WithholdTypeActivity and then
 * reads a process code from app preferences. It routes back to the running short-rent screen and
 * posts a fixed EventBus string. When the stored auto flag is 1, it also starts the risk-control
 * flow.
 */
package com.qualador.airent.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.WithholdTypeActivity;
import com.qualador.airent.businessv2.shortrent.ShortrentAuthorizeConfirmActivity;
import com.qualador.airent.businessv2.shortrent.ShortrentEvaluateResultActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import org.greenrobot.eventbus.EventBus;

public class ShortPayTradeFlowReceiver extends BroadcastReceiver {

    private final BaseDataBindingActivity activity;

    /**
     * Captured at construction; it is the payment fallback and is also passed into the
     * risk-control flow.
     */
    private ActivityViewModel defaultHandler = null;

    public ShortPayTradeFlowReceiver(BaseDataBindingActivity activity) {
        this.activity = activity;
        defaultHandler = activity.getViewModel();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals("action_ali_sdk_pay", action)) {
                String handleString = intent.getStringExtra("handleString");
                if (StringUtils.isNotEmpty(handleString)) {
                    ActivityViewModel handler = null;
                    // Evaluate-result is checked first, so it wins when both flags report running.
                    if (StrategyPayHelper.isShortrentEvaluateResultRunning()) {
                        Activity activity = ActivityStack.getInstance().findActivity(ShortrentEvaluateResultActivity.class.getCanonicalName());
                        // If the flag is set but the lookup fails, handler stays null and no
                        // payment starts, because the default is not used in that case.
                        if (activity != null && activity instanceof ShortrentEvaluateResultActivity) {
                            handler = ((ShortrentEvaluateResultActivity) activity).getViewModel();
                        }
                    } else if (StrategyPayHelper.isShortrentAuthorizeConfirmRunning()) {
                        Activity activity = ActivityStack.getInstance().findActivity(ShortrentAuthorizeConfirmActivity.class.getCanonicalName());
                        if (activity != null && activity instanceof ShortrentAuthorizeConfirmActivity) {
                            handler = ((ShortrentAuthorizeConfirmActivity) activity).getViewModel();
                        }
                    } else {
                        handler = defaultHandler;
                    }
                    if (handler != null) {
                        // 17 is passed to payAsync unchanged.
                        handler.payAsync(handleString, 17);
                    }
                } else {
                    LogUtils.warn("handleString为空");
                }
            } else if (TextUtils.equals("action_withhold_success", action)) {
                // Closes the withhold screen before the flow returns to the short-rent screens.
                if (StrategyPayHelper.isWithholdTypeRunning()) {
                    Activity activity = ActivityStack.getInstance().findActivity(WithholdTypeActivity.class.getCanonicalName());
                    activity.finish();
                }
                // Without a trade number, nothing after closing the withhold screen runs.
                String payNo = intent.getStringExtra("tradeNo");
                if (StringUtils.isNotEmpty(payNo)) {
                    BaseActivity currentActivity = null;
                    // The empty default means no stored code, and the branch then ends here.
                    String processCode = AppApplication.getAppPreferences().getString("strategy_pay_current_handle_code", "");
                    if (StringUtils.isNotEmpty(processCode)) {
                        // The running screen is looked up first and then reopened by route path.
                        // If neither flag is set, currentActivity stays null and no navigation
                        // happens, but the event still posts.
                        if (StrategyPayHelper.isShortrentEvaluateResultRunning()) {
                            currentActivity = (BaseActivity) ActivityStack.getInstance().findActivity(ShortrentEvaluateResultActivity.class.getCanonicalName());
                            ArouterUtils.INSTANCE.getRouter().build("/app/shortrent_shortrent_evaluate").navigation();
                        } else if (StrategyPayHelper.isShortrentAuthorizeConfirmRunning()) {
                            currentActivity = (BaseActivity) ActivityStack.getInstance().findActivity(ShortrentAuthorizeConfirmActivity.class.getCanonicalName());
                            ArouterUtils.INSTANCE.getRouter().build("/app/shortrent_authorize_confirm").navigation();
                        }
                        // This posts a plain String event, not an EventBusBean, so only
                        // subscribers that take a String receive it.
                        EventBus.getDefault().post("eb_withhold_success_trade");
                        // The auto flag defaults to 0, and only a stored 1 starts risk control;
                        // for example, 0 or 2 just posts the event.
                        if (AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0) == 1) {
                            // currentActivity is null here when neither short-rent screen was
                            // running, and it is passed on as is.
                            StrategyPayHelper.startRiskControlFlowWithType(currentActivity, defaultHandler, payNo, processCode);
                        }
                    }
                }
            }

        }
    }
}
