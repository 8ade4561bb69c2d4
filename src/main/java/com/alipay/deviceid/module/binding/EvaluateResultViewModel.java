/*
 * Drives the evaluation-result screen for one trade. It fetches the appraisal result with a return
 * URL for this trade, sets the tip, button text, fund type and agreement flag from it, and then
 * tells the activity that setup has finished. The next button either starts the risk-control flow
 * (for a type-1 result with the terms agreed) or goes back. After a pay success or a refresh,
 * checkStrategy always reloads silently and, when the stored auto flag is 1, also starts the flow
 * with the stored handle code. Agreement changes are posted to the server and inverted locally
 * when not confirmed.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.shortrent.ShortrentEvaluateResultActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.service.PayItemShowInfo;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSONObject;

import rx.Observable;
import rx.functions.Action1;

public class EvaluateResultViewModel extends ActivityViewModel<ShortrentEvaluateResultActivity> {

    /**
     * Observable fields read by the layout. tipText holds HTML-formatted text, so its type is
     * CharSequence rather than String.
     */
    public ObservableField<CharSequence> tipText = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> buttonText = new ObservableField<>("");
    /**
     * agreed starts false and is set only once a result arrives.
     */
    public ObservableBoolean agreed = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * fundType starts at 1 and is later overwritten from the result's fund id or agreement type.
     */
    public ObservableField<Integer> fundType = new ObservableField<>(1);

    private final String tradeNo;
    private AppraiseResultInfo appraiseResult;

    public EvaluateResultViewModel(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public void initViews() {
        // do-nothing

    }

    @Override
    public void initData() {
        loadAppraise(true);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();

        checkStrategy();
    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();

        RentDialogs.showHuabeiFailureDialog(rootActivity, true, tradeNo, true);
    }

    public void refresh() {
        checkStrategy();
    }

    private void checkStrategy() {
        // The silent reload runs whatever the flag is; a flag of 1 also starts the flow with the
        // stored handle code.
        loadAppraise(false);

        int flag = AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0);
        if (flag == 1) {
            // 自动支付跳转
            String openStrategyPayNo = AppApplication.getAppPreferences().getString("strategy_pay_current_handle_code", "");
            StrategyPayHelper.startRiskControlFlowWithType(rootActivity, this, tradeNo, openStrategyPayNo);
        }
    }

    /**
     * 加载评估结果
     */
    public void loadAppraise(boolean isLoading) {
        if (this.rootActivity == null) {
            return;
        }

        // The return URL carries this trade number as its trade_no query parameter.
        String returnUrl = "enjoychanging://https://app.example/strategyPay/riskControlFlow?trade_no=" + tradeNo;
        Observable<AppraiseResultInfo> observable;

        if (isLoading) {
            rootActivity.showProgressDialog();

            observable = getApi().getAppraiseResult(tradeNo, returnUrl)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) rootActivity));

        } else {
            observable = getApi().getAppraiseResult(tradeNo, returnUrl)
                    .compose(RequestTransformers.INSTANCE.responseTransformer());

        }

        // Errors are reported through AppUtils.reportError, not logged against the activity.
        observable.subscribe((AppraiseResultInfo res) -> this.showResult(res), AppUtils::reportError);
    }

    private void showResult(AppraiseResultInfo res) {
        // Also returns when the activity has gone away during the request, because the resource
        // lookup and onAfterInit need it.
        if (res == null || this.rootActivity == null) {
            return;
        }

        this.appraiseResult = res;

        Integer appraiseType = res.getAppraise_type();
        if (appraiseType != null) {

            // Type 1 gets the next-step button text and any other non-null type gets the
            // change-deposit text. A null type skips both the button text and the tracking.
            if (appraiseType == 1) {
                buttonText.set("下一步");

                Integer isPartFree = res.is_part_free();

                // 是否部分免租
                if (isPartFree != null && isPartFree == 1) {

                    // For a partial waiver (is_part_free equal to 1), the tip is the currency-sign
                    // resource followed by the reduce amount in bold, enlarged three times. For
                    // example, an amount of 30 shows the sign and then a large bold 30.
                    tipText.set(Html.fromHtml(rootActivity.getResources().getString(R.string.yang) + " <strong><big><big><big>" + res.getReduce_amount() + "</big></big></big></strong>"));

                    TrackingUtils.instance.logScreenWithParam("EvaluationResult", "result_day_section");
                } else {
                    TrackingUtils.instance.logScreenWithParam("EvaluationResult", "result_day_all");
                }
            } else {
                buttonText.set("更换押金方式");
                TrackingUtils.instance.logScreenWithParam("EvaluationResult", "result_day_none");
            }
        }

        // Fund id 0 or 1 forces fund type 2 and sets agreement on. Otherwise both come from
        // agreement_act, where type 2 means agreed, and a missing agreement_act keeps the previous
        // values.
        if (res.getFund_id().intValue() == 0 || res.getFund_id().intValue() == 1) {
            fundType.set(2);
            agreed.set(true);

        } else {
            if (res.getAgreement_act() != null) {
                fundType.set(res.getAgreement_act().getType());
                agreed.set(res.getAgreement_act().getType() == 2);
            }
        }

        this.rootActivity.onAfterInit();
    }

    /**
     * 获取评估结果
     */
    public AppraiseResultInfo getAppraiseResult() {
        return appraiseResult;
    }

    /**
     * 获取收费项目
     */
    public PayItemShowInfo getChargeInfo() {
        AppraiseResultInfo item = getAppraiseResult();
        if (item == null) {
            return null;
        }

        return item.getCharge_info();
    }

    public ConditionalAction<View> nextCommand = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onNextClick(view);
        }
    });

    /**
     * 下一步，选择支付方式
     */
    private void onNextClick(View view) {
        // Does nothing until a result with a non-null appraisal type has loaded.
        if (appraiseResult == null)
            return;

        Integer appraiseType = appraiseResult.getAppraise_type();

        if (appraiseType == null)
            return;

        // 评级结果
        if (appraiseType == 1) {
            // A type-1 result needs agreement before the flow starts with its fixed type string;
            // without agreement, initStatusBar runs and a toast is shown. Any other type logs
            // tracking and goes back through onBackPressed.
            if (agreed.get()) {

                // 评估通过 跳转选择支付方式
                StrategyPayHelper.startRiskControlFlowWithType(rootActivity, this, tradeNo, "XhjRiskResultTrait");
                TrackingUtils.instance.logScreenWithParam("EvaluationResult", "srEvaluationSuccessNext");
            } else {
                rootActivity.initStatusBar();
                ToastUtils.showErrorToast("请先同意协议");
            }
        } else {

            // 评估不通过，更换押金方式
            TrackingUtils.instance.logScreenWithParam("EvaluationResult", "srChangeEvaluation");
            if (this.rootActivity != null) {
                rootActivity.onBackPressed();
            }

        }
    }

    public void submitAgreement() {
        // Sends "1" or "2" for the current agreed value. A null reply, a false success field or a
        // failure inverts the flag, undoing the local change.
        getApi().saveUserCheckAction(tradeNo, this.agreed.get() ? "1" : "2", "appraiseResult")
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
