/*
 * Backs a pay-type selection screen for one trade. It loads a pay detail for a pay code (an empty
 * code on first load), keeps it for the activity to read through the getters, and redraws the
 * activity. Submitting stores the chosen guarantee code in preferences and starts the risk-control
 * flow. A pay success starts the flow in the same way unless an evaluation result is running. A
 * pay failure shows a failure dialog only when the current assurance asks for it.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.shortrent.ShortrentChoosePayTypeActivity;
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

/**
 * 选择支付方式视图
 */
public class ChoosePayTypeViewModel extends ActivityViewModel<ShortrentChoosePayTypeActivity> {

    /**
     * 支付方式文字
     */
    public ObservableField<String> payType = new ObservableField<>("");
    /**
     * 透出显示项目
     */
    public ObservableField<Assurance> assurance = new ObservableField<Assurance>();

    /**
     * 交易编码
     */
    private String tradeNo = null;
    /**
     * 预支付明细
     */
    private PayDetailV3 payDetail = null;

    public ChoosePayTypeViewModel(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        loadDefault();
    }

    /**
     * 加载数据
     */
    private void loadDefault() {
        // An empty pay code is sent for the first load; other codes come in through the public
        // requestPayType.
        requestPayType("");
    }

    public void requestPayType(String payCode) {
        // Skips the request when no activity is attached or the trade number is empty, so no
        // progress dialog is opened without a request behind it.
        if (this.rootActivity == null || !StringUtils.isNotEmpty(this.tradeNo))
            return;

        rootActivity.showProgressDialog();

        getApi().getPayDetail(this.tradeNo, payCode)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) this.rootActivity))
                .subscribe((PayDetailV3 v) -> this.setPayDetail(v), e -> this.showError(e));
    }

    private void setPayDetail(PayDetailV3 res) {
        // A null response leaves the previous pay detail and the view untouched.
        if (res == null)
            return;

        this.payDetail = res;
        this.rootActivity.fillView();
    }

    private void showError(Throwable e) {
        AppUtils.logActivityError(this.rootActivity, e);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();

        // Navigation is skipped while StrategyPayHelper reports that the evaluation result is
        // running.
        if (!StrategyPayHelper.isEvaluateResultRunning()) {
            goNext(false);
        }
    }

    /**
     * 显示华呗异步弹窗
     */
    @Override
    protected void onPayFailed() {
        super.onPayFailed();

        if (!StrategyPayHelper.isEvaluateResultRunning()) {
            Assurance data = assurance.get();

            // The dialog appears only when an assurance is set and its is_show_elastic flag is
            // true.
            if (data != null && data.is_show_elastic()) {
                RentDialogs.showHuabeiFailureDialog(rootActivity, false, tradeNo, true);
            }
        }
    }

    public ConditionalAction<View> submitCommand = new ConditionalAction<>(view -> confirmAssurance(view));

    /**
     * 下一步
     */
    private void confirmAssurance(View view) {
        Assurance assuranceData = assurance.get();

        if (assuranceData != null) {
            // The tracking value is the prefix followed by the pis code; for example, code "A1"
            // logs "srSubmitGuaranteeA1".
            TrackingUtils.instance.logScreenWithParam("GuaranteeForm", "srSubmitGuarantee" + assuranceData.getPis_code());
        }

        goNext(true);
    }

    /**
     * 跳转下一个界面
     */
    public void goNext(boolean updateGuaranteePisCode) {

        // Only the submit path passes true. onPaySuccess passes false, so a pay result never
        // overwrites the stored code.
        if (updateGuaranteePisCode) {
            // 存入用手选择的保证本地存储
            Assurance assuranceData = assurance.get();
            if (assuranceData != null) {
                AppApplication.getAppPreferences().put("strategy_pay_pis_code", assuranceData.getPis_code());
            }
        }

        // 下一步
        StrategyPayHelper.startRiskControlFlow(rootActivity, this, this.tradeNo);
    }

    /**
     * 获取预支付明细
     */
    public PayDetailV3 getPayDetail() {
        return payDetail;
    }

    /**
     * 获取租金相关信息
     */
    public LeasePrice getLeasePrice() {
        // Both getters return null until the first pay detail has loaded.
        if (payDetail != null) {
            return payDetail.getLease_price_info();
        } else {
            return null;
        }
    }

    /**
     * 获取归还提示
     */
    public ReturnTips getReturnTips() {
        if (payDetail != null) {
            return payDetail.getReturn_tips();
        } else {
            return null;
        }
    }
}
