/*
 * Backs an authorization-confirm screen for one trade. It loads the authorization result for
 * tradeNo, holds the agreement checkbox, and starts the risk-control pay flow on "place order"
 * only when the agreement is checked. On pay success, a stored preference flag of 1 means a quiet
 * refetch and a restart of the flow with a stored handle code; any other value means a refetch
 * with a progress dialog. queryAuthorizeStatus saves the checkbox choice to the server and inverts
 * the checkbox if the save fails.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.submit.AuthorizeConfirmActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;

import rx.Observable;
import rx.functions.Action1;

public class AuthorizeConfirmViewModel extends ActivityViewModel<AuthorizeConfirmActivity> {
    private final String tradeNo;

    public AuthorizeConfirmViewModel(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Starts checked and is handed to TrackingUtils in initViews.
     */
    public ObservableBoolean agreeChecked = new ObservableBoolean(true);
    private AuthorizeResultInfo authorizeResult = null;

    @Override
    public void initViews() {
        TrackingUtils.INSTANCE.onAgreementChecked(agreeChecked);
        requestAuthorizeResult(true);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // A missing preference reads as 0, which takes the refetch-with-progress branch.
        int isAuto = AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0);
        if (isAuto == 1) {
            requestAuthorizeResult(false);
            String handleCode = AppApplication.getAppPreferences().getString("strategy_pay_current_handle_code", "");
            StrategyPayHelper.startRiskControlFlowWithType(activity, this, tradeNo, handleCode);
        } else {
            requestAuthorizeResult(true);
        }


    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();
        // Shows the failure dialog for this trade; the result is not refetched.
        RentDialogs.showHuabeiFailureDialog(activity, true, tradeNo, false);


    }

    /**
     * With isFetch true, a progress dialog is shown and the common activity transformer is used.
     * With false, only the response transformer is used. The method does nothing when activity is
     * null.
     */
    public void requestAuthorizeResult(boolean isFetch) {
        if (activity != null) {
            Observable<AuthorizeResultInfo> observable;
            if (isFetch) {
                activity.showProgressDialog();
                observable = getApi().getAuthorizeResult(tradeNo).compose(RequestTransformers.INSTANCE.<AuthorizeResultInfo>commonActivityTransformer(activity));
            } else {
                observable = getApi().getAuthorizeResult(tradeNo).compose(RequestTransformers.INSTANCE.<AuthorizeResultInfo>responseTransformer());
            }
            observable.subscribe(new Action1<AuthorizeResultInfo>() {
                @Override
                public void call(AuthorizeResultInfo authorizeResultInfo) {
                    onAuthorizeResult(authorizeResultInfo);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    onAuthorizeError(throwable);
                }
            });

        }
    }

    private void onAuthorizeError(Throwable throwable) {
        AppUtils.logActivityError(activity, throwable);
    }

    /**
     * The result is stored before applyUi, because applyUi reads it from the field.
     */
    private void onAuthorizeResult(AuthorizeResultInfo authorizeResultInfo) {
        if (authorizeResultInfo != null) {
            this.authorizeResult = authorizeResultInfo;
            applyUi();
            activity.onAuthorizeInfoLoaded();
        }
    }

    /**
     * A fund_id of 0 or 1 forces the agreement on; any other value leaves it unchanged.
     */
    private void applyUi() {
        Integer fundId = authorizeResult.getFund_id();
        if (fundId == 0 || fundId == 1) {
            agreeChecked.set(true);
        } else {
            agreeChecked.set(agreeChecked.get());
        }
    }

    public AuthorizeResultInfo getAuthorizeResult() {
        return authorizeResult;
    }

    /**
     * The tracking event is logged on every click, whether or not the agreement is checked.
     */
    public ConditionalActionImpl<View> placeOrderClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            TrackingUtils.INSTANCE.logScreenWithParam("Submission", "Placeorder");
            if (agreeChecked.get()) {
                StrategyPayHelper.startRiskControlFlowWithType(activity, AuthorizeConfirmViewModel.this, tradeNo, "AuthAffirmPageTrait");
            } else {
                ToastUtils.showErrorToast("请先同意协议");
            }
        }
    });

    /**
     * Sends "1" when checked and "2" when not, read when the call starts. A failed request and a
     * response without success true each invert agreeChecked once.
     */
    public void queryAuthorizeStatus() {
        getApi().saveUserCheckAction(tradeNo, agreeChecked.get() ? "1" : "2", "authorizeResult")
                .compose(RequestTransformers.INSTANCE.<JSONObject>activityNoProgressTransformer(activity))
                .subscribe(new RequestSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject jsonObject) {
                        // revert the checkbox when saving fails
                        if (jsonObject == null || !jsonObject.getBooleanValue("success")) {
                            agreeChecked.set(!agreeChecked.get());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        agreeChecked.set(!agreeChecked.get());
                        ErrorHandler.handleError(throwable);
                    }
                });
    }
}
