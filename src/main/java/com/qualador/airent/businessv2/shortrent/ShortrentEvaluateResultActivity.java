/*
 * Shows the evaluation result for one short-rent order, identified by `tradeNo`, and keeps it
 * current while payment and agreement steps happen elsewhere. `createViewModel` builds an
 * `EvaluateResultViewModel` for the order. `initViews` sets up the step list, two local broadcast
 * receivers, a `pay_complete` observer, the agreement checkbox listener and EventBus registration.
 * `onAfterInit` copies the view model's appraise result into the binding, the step adapter, the
 * agreement view and the part-free layout. Broadcasts, EventBus strings and payment results all
 * come back into the view model as `loadAppraise`, `refresh` or `onHidden` calls. `onDestroy`
 * undoes the registrations.
 */
package com.qualador.airent.businessv2.shortrent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.EvaluateResultRvAdapter;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.model.submit.Step;
import com.qualador.airent.receiver.ShortPayTradeFlowReceiver;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.agreement.AgreementCheckedListener;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ActivityShortrentEvaluateResultBinding;
import com.alipay.deviceid.module.binding.EvaluateResultViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/shortrent_shortrent_evaluate")
public class ShortrentEvaluateResultActivity extends BaseDataBindingActivity {

    /**
     * Created empty in `initRv`; `onAfterInit` replaces its rows with the appraise result's step
     * list.
     */
    private EvaluateResultRvAdapter resultAdapter;
    private ShortPayTradeFlowReceiver tradeFlowReceiver;
    private StrategyPayReceiver strategyPayReceiver;
    /**
     * Set true by `StrategyPayReceiver` when a strategy-pay broadcast arrives, and cleared again
     * in `onNewIntent`.
     */
    private boolean strategyPaid;

    /**
     * Filled by the generated ARouter injector from the "tradeNo" extra; later passed to the view
     * model and to the risk-control flow.
     */
    @Autowired
    String tradeNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shortrent_evaluate_result;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    /**
     * `createViewModel` delegates here, so `tradeNo` has to be injected before the base class
     * creates the view model, or the view model gets null.
     */
    protected EvaluateResultViewModel initBinding() {
        return new EvaluateResultViewModel(tradeNo);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.log("EvaluateResultActivity-->onNewIntent");
        // A new Intent reuses this instance, so the flag from an earlier round is cleared;
        // `tradeNo` is not re-read from the new Intent.
        strategyPaid=false;
    }

    @Override
    protected void initViews() {
        setTitle("评估结果");
        initRv();
        initBroadCast();
        initListener();
        setupAgreementListener();
        // Every register call here is matched by an unregister in `onDestroy`.
        EventBus.getDefault().register(this);
    }

    private void initRv() {
        ((ActivityShortrentEvaluateResultBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityShortrentEvaluateResultBinding) binding).recyclerView.setNestedScrollingEnabled(false);
        // Starts with an empty list, so the screen shows no steps until `onAfterInit` calls
        // `setNewData`.
        resultAdapter = new EvaluateResultRvAdapter(R.layout.item_rv_order_step, new ArrayList<>(), 1, true);
        ((ActivityShortrentEvaluateResultBinding) binding).recyclerView.setAdapter(resultAdapter);
    }

    private void initBroadCast() {
        // The trade-flow receiver is added only while `StrategyPayHelper` reports that the
        // choose-pay-type screen is not running. Otherwise `tradeFlowReceiver` stays null, and
        // `onDestroy` checks for that before unregistering.
        if (!StrategyPayHelper.isShortrentChoosePayTypeRunning()) {
            tradeFlowReceiver = new ShortPayTradeFlowReceiver(this);
            IntentFilter tradeFlowFilter = new IntentFilter();
            tradeFlowFilter.addAction("action_ali_sdk_pay");
            tradeFlowFilter.addAction("action_withhold_success");
            LocalBroadcastManager.getInstance(this).registerReceiver(tradeFlowReceiver, tradeFlowFilter);
        }
         // Unlike the trade-flow receiver, this one is registered every time.
         strategyPayReceiver = new StrategyPayReceiver();
        IntentFilter signFilter = new IntentFilter();
        signFilter.addAction("action_strategy_pay");
        LocalBroadcastManager.getInstance(this).registerReceiver(strategyPayReceiver, signFilter);
    }

    /**
     * An inner class so it can write `strategyPaid` and reach `viewModel` on the enclosing
     * activity.
     */
    private class StrategyPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // The action is checked again even though the filter only admits
                // "action_strategy_pay"; any other action is ignored.
                if (TextUtils.equals("action_strategy_pay", action)) {
                    strategyPaid = true;
                    // Skips the reload when no view model exists yet, but the paid flag is still
                    // set.
                    if (viewModel != null) {
                        ((EvaluateResultViewModel) viewModel).loadAppraise(true);
                    }

                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tradeFlowReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tradeFlowReceiver);
        }
        if (strategyPayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(strategyPayReceiver);
        }
        // Resets the helper's shared delay state, so the next screen that uses it starts fresh.
        StrategyPayHelper.resetDelayTime();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every String posted on the default EventBus. Null or empty
     * strings, and strings that match no branch, do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (StringUtils.isNotEmpty(event)) {
            if (TextUtils.equals("eb_withhold_success_trade", event)) {
                // The stored flag defaults to 0. For example, flag 1 gives `loadAppraise(false)`,
                // while 0 or any other value gives `loadAppraise(true)`.
                int flag = AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0);
                ((EvaluateResultViewModel) viewModel).loadAppraise(flag != 1);
            } else {
                if (TextUtils.equals("eb_show_evaluate_result_dialog", event)) {
                    RentDialogs.showPayPriceDetail(this, ((EvaluateResultViewModel) viewModel).getChargeInfo());
                } else if (TextUtils.equals("eb_finish_agreement_sign", event)) {
                    //策略支付逻辑
                    int flag = AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0);
                    // Finishing the agreement signature only has an effect when the stored flag is
                    // exactly 1: it reloads the appraisal and then starts the risk-control flow
                    // for this order.
                    if (flag == 1) {
                        ((EvaluateResultViewModel) viewModel).loadAppraise(false);
                        StrategyPayHelper.startRiskControlFlowWithType(this, viewModel, tradeNo, "XhjRiskResultTrait");
                    }
                } else if (TextUtils.equals("eb_bind_sing_success", event) || TextUtils.equals("eb_withhold_success", event)) {
                    ((EvaluateResultViewModel) viewModel).loadAppraise(false);
                }

            }
        }
    }
    private void initListener() {
        // The observer is tied to this activity's lifecycle. Null results and results whose pay
        // source is not the short-order source are dropped.
        LiveEventBus.get("pay_complete", PayResult.class)
                .observe(this, payResult -> {
                    if (payResult == null) {
                        return;
                    }
                    if (!TextUtils.equals("eb_pay_source_short_order", payResult.getPaySource())) {
                        return;
                    }
                    // Success refreshes the view model; any other `PayCode` calls `onHidden`
                    // instead.
                    if (payResult.getCode() == PayCode.SUCCESS) {
                        ((EvaluateResultViewModel) viewModel).refresh();
                    } else {
                        ((EvaluateResultViewModel) viewModel).onHidden();
                    }
                });
    }


    @Override
    public void onAfterInit() {
        // Does nothing when the view model has no appraise result yet.
        AppraiseResultInfo appraiseResult = ((EvaluateResultViewModel) viewModel).getAppraiseResult();
        if (appraiseResult != null) {
            ((ActivityShortrentEvaluateResultBinding) binding).setAppraiseResult(appraiseResult);
            ((ActivityShortrentEvaluateResultBinding) binding).setViewModel(new StepBarViewModel(appraiseResult.getStep_bar()));
            bindAgreement(appraiseResult.getAgreement_info());
            ArrayList<Step> stepList = appraiseResult.getStep_list();
            if (ListUtils.isNotEmpty(stepList)) {
                // Marks the final step as last and puts the same amount text on every step: the
                // R.string.yang prefix followed by `rent_amount`. An empty or null list leaves the
                // adapter's previous rows untouched.
                for (int i = 0; i < stepList.size(); i++) {
                    Step step = stepList.get(i);
                    step.setLast(ListUtils.isLast(stepList, i));
                    step.setAmount(getResources().getString(R.string.yang) + appraiseResult.getRent_amount());
                }
                resultAdapter.setNewData(stepList);
            }
            // `showPartFreeState` runs only after the agreement and step list are bound.
            showPartFreeState(appraiseResult);
        }

    }

    private void showPartFreeState(AppraiseResultInfo appraiseResult) {
        if (appraiseResult == null) {
            return;
        }
        // A null value, or any value other than 1, takes the full-free branch. Only 1 switches to
        // the frame layout.
        Integer isPartFree = appraiseResult.is_part_free();
        if (isPartFree != null && isPartFree == 1) {
            ((ActivityShortrentEvaluateResultBinding) binding).imageView.setVisibility(View.GONE);
            ((ActivityShortrentEvaluateResultBinding) binding).frameLayout.setVisibility(View.VISIBLE);
            ((ActivityShortrentEvaluateResultBinding) binding).titleView.post(this::matchPreviewWidth);
            TrackingUtils.instance.logScreenWithParam("EvaluationResult", "srEvaluationSuccess部分免押");
        } else {
            ((ActivityShortrentEvaluateResultBinding) binding).imageView.setVisibility(View.VISIBLE);
            ((ActivityShortrentEvaluateResultBinding) binding).frameLayout.setVisibility(View.GONE);
            TrackingUtils.instance.logScreenWithParam("EvaluationResult", "srEvaluationSuccess全免");
        }
    }

    private void matchPreviewWidth() {
        int width = ((ActivityShortrentEvaluateResultBinding) binding).titleView.getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ActivityShortrentEvaluateResultBinding) binding).contentView.getLayoutParams();
        // Makes `contentView` exactly as wide as `titleView`. This assumes `contentView`'s parent
        // is a FrameLayout, or the cast above fails.
        layoutParams.width = width;
        ((ActivityShortrentEvaluateResultBinding) binding).contentView.setLayoutParams(layoutParams);
    }

    /**
     * With no agreement info, or an empty agreement URL, `agreed` is set true so nothing is left
     * to accept. With a URL, one link is shown and the checkbox mirrors the view model's current
     * `agreed` value.
     */
    private void bindAgreement(AgreementInfo agreement_info) {
        if (agreement_info != null) {
            String agreementUrl = agreement_info.getAgreement_url();
            if (StringUtils.isNotEmpty(agreementUrl)) {
                ((EvaluateResultViewModel) viewModel).isLoading.set(true);
                List<AgreementLink> agreementLinkList = new ArrayList<>();
                AgreementLink agreementLink = new AgreementLink(agreement_info.getAgreement_name(), agreementUrl);
                agreementLinkList.add(agreementLink);
                ((ActivityShortrentEvaluateResultBinding) binding).agreementView.setAgreementListWithType(agreementLinkList, ((EvaluateResultViewModel) viewModel).fundType.get());
                ((ActivityShortrentEvaluateResultBinding) binding).agreementView.setCheck(((EvaluateResultViewModel) viewModel).agreed.get());
            } else {
                ((EvaluateResultViewModel) viewModel).agreed.set(true);
            }
        } else {
            ((EvaluateResultViewModel) viewModel).agreed.set(true);
        }
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * Each toggle writes the new state to `agreed` and calls `submitAgreement` straight away, both
     * when checking and when unchecking.
     */
    private void setupAgreementListener() {
        ((ActivityShortrentEvaluateResultBinding) binding).agreementView.setOnAgreementCheckedListener(new AgreementCheckedListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                ((EvaluateResultViewModel) viewModel).agreed.set(checked);
                ((EvaluateResultViewModel) viewModel).submitAgreement();
            }
        });
    }

    /**
     * Returns the agreement view's `validateChecked()` result; it changes nothing else in this
     * class.
     */
    public boolean initStatusBar() {
        return ((ActivityShortrentEvaluateResultBinding) binding).agreementView.validateChecked();
    }
}
