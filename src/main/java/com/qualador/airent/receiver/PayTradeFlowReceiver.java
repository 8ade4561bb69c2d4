/*
 * Tied to one owning activity, this receiver handles two broadcasts. It forwards a payment handle
 * string to the view model that should run the payment, and it opens the withhold-type screen when
 * withholding succeeds. The view model is picked by which strategy screen StrategyPayHelper
 * reports as running. When neither screen is running, it falls back to the owning activity's view
 * model, captured at construction.
 */
package com.qualador.airent.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.AuthorizeConfirmActivity;
import com.qualador.airent.business.submit.EvaluateResultActivity;
import com.qualador.airent.business.submit.WithholdTypeActivity;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;

public class PayTradeFlowReceiver extends BroadcastReceiver {

    private final BaseDataBindingActivity activity;

    /**
     * Captured once from the owning activity and used only when neither strategy screen reports
     * running.
     */
    private ActivityViewModel defaultHandler = null;

    public PayTradeFlowReceiver(BaseDataBindingActivity activity) {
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
                    // The checks run in order, so EvaluateResultActivity wins if both flags report
                    // running.
                    if (StrategyPayHelper.isEvaluateResultRunning()) {
                        // If the flag is set but the stack lookup finds nothing, handler stays
                        // null and the payment is skipped instead of going to the default.
                        Activity activity = ActivityStack.getInstance().findActivity(EvaluateResultActivity.class.getCanonicalName());
                        if (activity != null && activity instanceof EvaluateResultActivity) {
                            handler = ((EvaluateResultActivity) activity).getViewModel();
                        }
                    } else if (StrategyPayHelper.isAuthorizeConfirmRunning()) {
                        Activity activity = ActivityStack.getInstance().findActivity(AuthorizeConfirmActivity.class.getCanonicalName());
                        if (activity != null && activity instanceof AuthorizeConfirmActivity) {
                            handler = ((AuthorizeConfirmActivity) activity).getViewModel();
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
                // Navigates by route path no matter which screen is current.
                WithholdTypeActivity.getRouter().build(RoutePaths.WITHHOLD_TYPE).navigation();
            }

        }
    }
}
