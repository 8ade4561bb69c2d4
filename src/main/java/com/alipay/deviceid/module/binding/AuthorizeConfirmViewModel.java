/*
 * Drives an authorization-confirm screen for one trade number: it fetches the authorization
 * result, stores it and asks the activity to redraw, tracks whether the user has agreed to the
 * terms, and starts the risk-control pay flow when the user confirms. The first load shows a
 * progress dialog. After a pay success or an explicit refresh, checkAutoPay reads two app
 * preference values and picks one of two paths: a silent reload followed by an automatic flow
 * start, or a normal reload with the dialog. A change to the agreement is sent to the server and
 * inverted locally when the server does not confirm it.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.shortrent.ShortrentAuthorizeConfirmActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 授权确认页面.
 */
public class AuthorizeConfirmViewModel extends ActivityViewModel<ShortrentAuthorizeConfirmActivity> {

    /**
     * 是否已同意协议
     */
    public ObservableBoolean agreed = new ObservableBoolean(true);

    /**
     * 授权结果数据
     */
    private AuthorizeResultInfo authorizeResult = null;

    /**
     * 交易编码
     */
    private final String tradeNo;

    /**
     * tradeNo stays fixed for the life of the view model and goes into every request and every
     * pay-flow start.
     */
    public AuthorizeConfirmViewModel(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public void initViews() {
        // do-nothing
    }

    /**
     * Loads with a progress dialog. A pay result (onPaySuccess) loads again through checkAutoPay.
     */
    @Override
    public void initData() {
        // Passing true sends loadAuthorize down the progress-dialog path with the activity-level
        // transformer.
        loadAuthorize(true);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();

        // After a successful payment the stored auto-pay flag is checked again, so the next step
        // can start by itself instead of only showing refreshed data.
        checkAutoPay();
    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();

        RentDialogs.showHuabeiFailureDialog(rootActivity, true, tradeNo, true);
    }

    public void refresh() {
        checkAutoPay();
    }

    private void checkAutoPay() {
        // The flag defaults to 0, so with no stored value the plain reload runs. Example: flag 1
        // gives a silent reload plus a flow start with the stored handle code; flag 0 or any other
        // value gives a reload with the progress dialog.
        int flag = AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0);
        if (flag == 1) {
            loadAuthorize(false);

            // 自动支付跳转
            String openStrategyPayNo = AppApplication.getAppPreferences().getString("strategy_pay_current_handle_code", "");
            // The stored handle code, which defaults to an empty string, is passed as the type
            // argument of the risk-control flow.
            StrategyPayHelper.startRiskControlFlowWithType(rootActivity, this, tradeNo, openStrategyPayNo);
        } else {
            loadAuthorize(true);
        }
    }

    /**
     * 加载授权数据
     */
    public void loadAuthorize(boolean isLoading) {
        // Returns without a request when no activity is attached, because the progress dialog and
        // the redraw in onAuthorizeLoaded both need it.
        if (this.rootActivity == null) {
            return;
        }
        Observable<AuthorizeResultInfo> observable;
        // With the dialog, the request goes through the common activity transformer. Otherwise
        // only the response transformer is applied and no dialog is shown.
        if (isLoading) {
            rootActivity.showProgressDialog();
            observable = getApi().getAuthorizeResult(tradeNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) rootActivity));

        } else {
            observable = getApi().getAuthorizeResult(tradeNo)
                    .compose(RequestTransformers.INSTANCE.responseTransformer());
        }
        // Results go to onAuthorizeLoaded, and errors are logged against the activity through
        // showError.
        observable.subscribe((AuthorizeResultInfo res) -> onAuthorizeLoaded(res), e -> showError(e));
    }

    private void onAuthorizeLoaded(AuthorizeResultInfo res) {
        // A null result leaves the stored result and the view unchanged.
        if (res == null)
            return;

        this.authorizeResult = res;

        // Fund id 0 or 1 forces agreement to true. Any other id keeps the current checkbox state.
        if (res.getFund_id().intValue() == 0 || res.getFund_id().intValue() == 1) {
            agreed.set(true);

        } else {
            agreed.set(agreed.get());
        }

        // 填充视图
        rootActivity.fillView();
    }

    private void showError(Throwable e) {
        AppUtils.logActivityError(this.rootActivity, e);
    }

    /**
     * 获取授权数据
     */
    public AuthorizeResultInfo getAuthorizeResult() {
        return authorizeResult;
    }

    /**
     * Data-binding click command for the confirm button, which forwards the clicked view to
     * onConfirmClick.
     */
    public ConditionalAction<View> confirmCommand = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onConfirmClick(view);
        }
    });

    /**
     * 确认授权和支付
     */
    private void onConfirmClick(View view) {
        // Only the agreed state starts the risk-control flow, using this page's fixed type string.
        // Otherwise a toast asks the user to agree first.
        if (agreed.get()) {
            StrategyPayHelper.startRiskControlFlowWithType(rootActivity, this, tradeNo, "AuthAffirmPageTrait");
        } else {
            ToastUtils.showErrorToast("请先同意协议");
        }
    }

    /**
     * 切换协议同意状态
     */
    public void toggleAgreement() {
        // Sends the current agreed value as "1" (agreed) or "2" (not agreed). A null reply, a
        // reply whose success field is false, or a request failure inverts the flag, undoing the
        // change locally.
        getApi().saveUserCheckAction(tradeNo, this.agreed.get() ? "1" : "2", "authorizeResult")
                .compose(RequestTransformers.INSTANCE.activityNoProgressTransformer(this.rootActivity))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject json) {
                        if (json == null) {
                            agreed.set(!agreed.get());
                            return;
                        }

                        if (!json.getBooleanValue("success")) {
                            agreed.set(!agreed.get());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        agreed.set(!agreed.get());

                        ErrorHandler.handleError(e);
                    }
                });
    }

    public void onHidden() {

    }
}
