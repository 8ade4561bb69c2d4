/*
 * Shows whether the logged-in user has an unfinished order, and offers either to continue through
 * the service screen or to dismiss the prompt. loadOrderStatus fills the two observable fields
 * from the server. The dismiss click only clears the flag locally, while the service click routes
 * to the service screen and logs tracking.
 */
package com.qualador.airent.businessv2.home.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.service.MyServiceActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.UserPrefs;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

public class OrderEntryViewModel extends BaseViewModel {

    public ObservableBoolean hasUndoneTrade = new ObservableBoolean(false);
    public ObservableField<String> tips = new ObservableField<>("");

    public ConditionalActionImpl<View> continueClick = new ConditionalActionImpl<>(this::onDismissClick);
    public ConditionalActionImpl<View> serviceClick = new ConditionalActionImpl<>(OrderEntryViewModel::onServiceClick);

    public void loadOrderStatus() {
        // Logged-out users send no request, and the fields keep their defaults.
        if (UserPrefs.hasUserIdV2()) {
            getApi().checkTradeDone()
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(this::applyOrderStatus, AppUtils::reportError);
        }
    }

    private void applyOrderStatus(JSONObject data) {
        if (data != null) {
            // fastjson's getBooleanValue yields false when the key is missing, so an absent flag
            // reads as no unfinished order.
            hasUndoneTrade.set(data.getBooleanValue("is_have_undone_trade"));
            tips.set(data.getString("tips"));
        }
    }

    private void onDismissClick(View view) {
        // Clears only the local flag; a later loadOrderStatus call can set it again.
        hasUndoneTrade.set(false);
    }

    private static void onServiceClick(View view) {
        MyServiceActivity.routerTo(RoutePaths.MY_SERVICE);

        TrackingUtils.instance.logScreenWithParam("Home", "ContinueToPlaceOrders");
    }

}
