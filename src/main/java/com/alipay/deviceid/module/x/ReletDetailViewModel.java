/*
 * Fetches the renewal records of one order as soon as it is constructed and hands the list to the
 * activity for display.
 */
package com.alipay.deviceid.module.x;

import android.text.TextUtils;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.relet.ReletDetailActivity;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

public class ReletDetailViewModel extends BaseViewModel {

    private final ReletDetailActivity activity;

    public ReletDetailViewModel(ReletDetailActivity activity, String orderId) {
        this.activity = activity;
        // Loading starts from the constructor, so an empty orderId means no request is ever made.
        loadReletList(orderId);
    }

    private void loadReletList(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;

        activity.showProgressDialog();

        api.getTradeRentList(orderId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(reletList -> onReletListLoaded(reletList), AppUtils::reportError);
    }

    private void onReletListLoaded(ArrayList reletList) {
        // The list is logged before the null check, so a null response is logged as the text null
        // and then ignored.
        LogUtils.log("ReletDetailActivityView", String.valueOf(reletList));
        if (reletList == null) return;

        activity.showReletList(reletList);
    }
}
