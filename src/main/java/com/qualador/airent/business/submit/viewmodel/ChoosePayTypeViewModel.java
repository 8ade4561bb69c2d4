/*
 * Backs the pay-type screen for one trade number. Once the views are set up it requests that
 * trade's pay detail with an empty pay number, stores the result and calls the activity's
 * onAfterInit. A pay tap logs the selected guarantee, saves its pis code in app preferences and
 * starts the risk-control flow. The inherited pay callbacks act only while StrategyPayHelper
 * reports no evaluate-result flow running. The getters expose parts of the last loaded detail and
 * return null before any load succeeds.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.airent.model.submit.LeasePrice;
import com.qualador.airent.model.submit.PayDetailV3;
import com.qualador.airent.model.submit.ReturnTips;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

public class ChoosePayTypeViewModel extends ActivityViewModel<ChoosePayTypeActivity> {

    public ObservableField<String> payTypeText;
    public ObservableField<Assurance> assurance = new ObservableField<>();
    public ConditionalActionImpl<View> payClickCommand;
    private String tradeNo = null;
    private PayDetailV3 payDetail = null;

    public ChoosePayTypeViewModel(String tradeNo) {
        payTypeText = new ObservableField<>("");
        // Taps go through onPayClick, so tracking is logged before navigateToPay(true).
        payClickCommand = new ConditionalActionImpl<>(view -> onPayClick(view));
        this.tradeNo = tradeNo;
    }

    @Override
    public void initData() {}

    @Override
    public void initViews() {
        loadInitialData();
    }

    private void loadInitialData() {
        loadPayDetail("");
    }

    public void loadPayDetail(String payNo) {
        // Without an attached activity or a non-empty trade number nothing is requested, so no
        // progress dialog is shown for a request that cannot be made.
        if (activity == null || !StringUtils.isNotEmpty(tradeNo)) {
            return;
        }
        activity.showProgressDialog();
        getApi().getPayDetail(tradeNo, payNo)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity))
                .subscribe(data -> updatePayDetail(data), error -> handleError((Throwable) error));
    }

    private void updatePayDetail(PayDetailV3 data) {
        // A null response is ignored, so onAfterInit runs only after real data is stored for the
        // getters below.
        if (data != null) {
            payDetail = data;
            activity.onAfterInit();
        }
    }

    private void handleError(Throwable e) {
        AppUtils.logActivityError(activity, e);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // While an evaluate-result flow is running, that flow handles the outcome. Otherwise the
        // risk-control flow restarts without saving the guarantee code again.
        if (!StrategyPayHelper.isEvaluateResultRunning()) {
            navigateToPay(false);
        }
    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();
        if (!StrategyPayHelper.isEvaluateResultRunning()) {
            Assurance assurance1 = assurance.get();
            // The failure dialog appears only when a guarantee is selected and flagged
            // is_show_elastic. In every other case a failure shows nothing here.
            if (assurance1 != null && assurance1.is_show_elastic()) {
                RentDialogs.showHuabeiFailureDialog(activity, false, tradeNo, false);
            }
        }
    }

    private void onPayClick(View v) {
        Assurance assurance1 = assurance.get();
        if (assurance1 != null) {
            TrackingUtils.instance.logScreenWithParam("GuaranteeSubmit", assurance1.getPis_code());
        }
        navigateToPay(true);
    }

    /**
     * saveSelection is true from a user tap and false from onPaySuccess, so only a tap rewrites
     * the stored pis code.
     */
    public void navigateToPay(boolean saveSelection) {
        if (saveSelection) {
            Assurance currentAssurance = assurance.get();
            if (currentAssurance != null) {
                // Remember the chosen guarantee for the strategy pay flow
                AppApplication.getAppPreferences().put("strategy_pay_pis_code", currentAssurance.getPis_code());
            }
        }
        // The flow starts even when no guarantee is selected.
        StrategyPayHelper.startRiskControlFlow(activity, this, tradeNo);
    }

    public PayDetailV3 getPayDetail() {
        return payDetail;
    }

    public LeasePrice getLeasePrice() {
        // Returns null until a pay detail has been loaded.
        return payDetail != null ? payDetail.getLease_price_info() : null;
    }

    public ReturnTips getReturnTips() {
        return payDetail != null ? payDetail.getReturn_tips() : null;
    }
}
