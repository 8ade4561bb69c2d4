/*
 * Runs the loading screen of an order assessment. On view setup it starts the strategy-pay
 * assessment through StrategyPayHelper and, separately, fetches banner data for the trade, which
 * the activity shows through setupBanner. The trade number and the category, brand, model and
 * capacity fields from the constructor go into every assessment start. showLoadErrorDialog offers
 * a retry that stops the activity's progress timer and restarts the assessment, or a cancel that
 * only stops the timer.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.submit.LoadingActivity;
import com.qualador.airent.model.submit.AssesLoadingData;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.DialogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.DialogPlus;

public class LoadingViewModel extends ActivityViewModel<LoadingActivity> {

    private int retryCount = 0;
    /**
     * Null until a non-null banner response is stored.
     */
    public AssesLoadingData loadingData = null;
    private final String tradeNo;
    private final String category;
    private final String brand;
    private final String model;
    private final String capacity;

    public LoadingViewModel(String tradeNo, String category, String brand, String model, String capacity) {
        this.tradeNo = tradeNo;
        this.category = category;
        this.brand = brand;
        this.model = model;
        this.capacity = capacity;
    }

    @Override
    public void initData() {}

    @Override
    public void initViews() {
        // The assessment and the banner request start back to back, and neither waits for the
        // other.
        startLoading();
        fetchAssesData();
    }

    public void startLoading() {
        submitAssesRequest();
    }

    private void fetchAssesData() {
        getApi().getOrderLoadingBanner(tradeNo)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity))
                .subscribe(data -> onAssesDataLoaded(data), AppUtils::reportError);
    }

    private void onAssesDataLoaded(AssesLoadingData data) {
        if (data != null) {
            loadingData = data;
            activity.setupBanner();
        }
    }

    public void showLoadErrorDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_assess_loading_error, null);
        TextView confirmBtn = (TextView) dialogView.findViewById(R.id.tv_ok);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.tv_cancel);
        DialogUtils.createCenterDialog(activity, dialogView, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View v) {
                // Clicks are matched by identity against the two views found in the inflated
                // layout, so any other view in the dialog does nothing.
                if (v == confirmBtn) {
                    // Retry the assessment
                    activity.cancelProgressTimer();
                    activity.initStatusBar();
                    // The retry only restarts the assessment; the banner is not fetched again.
                    startLoading();
                    dialog.dismiss();
                } else if (v == cancelBtn) {
                    activity.cancelProgressTimer();
                    dialog.dismiss();
                }
            }
        }).show();
    }

    private void submitAssesRequest() {
        String riskControlUrl = StrategyPayHelper.getRiskControlUrl(tradeNo);
        // The stored fields, the helper's risk-control url and a final false go to the helper
        // together with the activity and this view model.
        StrategyPayHelper.startStrategyPay(activity, this, tradeNo, brand, category, model, riskControlUrl, capacity, false);
        // Incremented on every start, the first one and each retry.
        retryCount++;
    }
}
