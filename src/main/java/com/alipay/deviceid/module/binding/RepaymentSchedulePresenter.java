/*
 * Loads a contract's repayment plan into a fragment and pays selected instalments. The constructor
 * pulls the contract and trade numbers from the fragment arguments, and initData fetches the plan.
 * payRepayment asks the API how to pay the given cash numbers, and onPayResult then either starts
 * an asynchronous payment or shows a message and reloads. onPaySuccess also reloads, so the plan
 * shown is refreshed after every successful payment.
 */
package com.alipay.deviceid.module.binding;

import android.os.Bundle;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.business.service.fragment.RepaymentScheduleV2Fragment;
import com.qualador.airent.model.service.ContractPlanListInfo;
import com.qualador.airent.model.service.RepaymentScheduleV2PayInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;

public class RepaymentSchedulePresenter extends ActivityViewModel<ServiceDetailActivity> {

    private ContractPlanListInfo plan;
    private String contractNo, tradeNo;
    private final RepaymentScheduleV2Fragment fragment;


    public RepaymentSchedulePresenter(RepaymentScheduleV2Fragment fragment) {
        this.fragment = fragment;
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            contractNo = bundle.getString("contract_no", "");
            tradeNo = bundle.getString("trade_no", "");
        }
    }

    @Override
    public void initData() {
        if (fragment != null && StringUtils.isNotEmpty(contractNo)) {
            fragment.showLoadingView();
            getApi().getContractPlanList(contractNo)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(this::onPlanLoaded, AppUtils::logError);
        }
    }

    private void onPlanLoaded(ContractPlanListInfo plan) {
        // A null plan leaves the previous plan and the loading view in place.
        if (plan != null) {
            this.plan = plan;
            fragment.showContentView();
        }
    }

    /**
     * cash_nos is passed to the API as a single string. Both it and the trade number must be
     * non-empty, or nothing happens.
     */
    public void payRepayment(String cash_nos) {
        if (StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(cash_nos)) {
            activity2.showProgressDialog();
            getApi().getPlanPayInfo(tradeNo, cash_nos)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity2))
                    .subscribe(this::onPayResult, AppUtils::reportError);
        }
    }

    private void onPayResult(RepaymentScheduleV2PayInfo payInfo) {
        if (payInfo != null) {
            int type = payInfo.getPay_type();
            // Type 1 hands the handle string straight to payAsync. Type 2 only shows a message,
            // falling back to a fixed text when pay_msg is empty, and reloads the plan. Type 3
            // shows pay_msg if present and then pays. Any other type does nothing.
            if (type == 1) {
                payAsync(payInfo.getHandleString(), 6);
            } else if (type == 2) {
                String tip = payInfo.getPay_msg();
                if (!StringUtils.isNotEmpty(tip)) {
                    tip = "已成功使用账户余额还款";
                }
                ToastUtils.showErrorToast(tip);
                initData();
            } else if (type == 3) {
                String tip = payInfo.getPay_msg();
                if (StringUtils.isNotEmpty(tip)) {
                    ToastUtils.showErrorToast(tip);
                }
                payAsync(payInfo.getHandleString(), 6);
            }
        }
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        initData();
    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();
        ToastUtils.showMessage("支付失败");
    }

    public ContractPlanListInfo getPlan() {
        return plan;
    }

    @Override
    public void initViews() {

    }
}
