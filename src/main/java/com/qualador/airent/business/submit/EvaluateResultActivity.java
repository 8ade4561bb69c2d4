package com.qualador.airent.business.submit;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.EvaluateResultRvAdapter;
import com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.model.submit.FundAgreementInfo;
import com.qualador.airent.model.submit.Step;
import com.qualador.airent.receiver.PayTradeFlowReceiver;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.AppraiseResultBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The credit evaluation result of an order: how much of the deposit is waived, the order steps,
 * the fund agreement; "next" continues the strategy pay flow, otherwise the user changes the
 * deposit method (EvaluateResultViewModel). The Alipay result comes back through
 * PayTradeFlowReceiver.
 */
@Route(path = "/app/evaluateResult")
public class EvaluateResultActivity extends BaseDataBindingActivity<AppraiseResultBinding, EvaluateResultViewModel> {

    @Autowired
    String tradeNo;

    private EvaluateResultRvAdapter stepAdapter;
    private PayTradeFlowReceiver tradeFlowReceiver;

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_evaluate_result;
    }

    @Override
    protected EvaluateResultViewModel createViewModel() {
        return new EvaluateResultViewModel(tradeNo);
    }

    @Override
    protected void initViews() {
        setTitle("评估结果");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        stepAdapter = new EvaluateResultRvAdapter(R.layout.item_rv_order_step, new ArrayList<>(), 1, true);
        binding.recyclerView.setAdapter(stepAdapter);
        binding.agreementView.setOnAgreementCheckedListener(checked -> {
            viewModel.agreed.set(checked);
            viewModel.showAgreementDialog();
            viewModel.toggleAgreement();
        });
        if (!StrategyPayHelper.isChoosePayTypeRunning()) {
            tradeFlowReceiver = new PayTradeFlowReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_ali_sdk_pay");
            filter.addAction("action_withhold_success");
            LocalBroadcastManager.getInstance(this).registerReceiver(tradeFlowReceiver, filter);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * The agreement was signed on the signing page: in an automatic flow the evaluation is
     * reloaded and the next step of the flow starts from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (TextUtils.equals("eb_finish_agreement_sign", event)
                && AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0) == 1) {
            viewModel.loadRiskControlFlow(false);
            StrategyPayHelper.startRiskControlFlow(this, viewModel, tradeNo);
        }
    }

    /** Called by the view model once the evaluation of the order is in and its fields are set. */
    @Override
    public void onAfterInit() {
        AppraiseResultInfo result = viewModel.getAppraiseResult();
        binding.setAppraiseResult(result);
        binding.setVariable(16, new StepBarViewModel(result.getStep_bar()));
        bindAgreement(result);
        ArrayList<Step> steps = result.getStep_list();
        if (ListUtils.isNotEmpty(steps)) {
            for (int i = 0; i < steps.size(); i++) {
                steps.get(i).setLast(ListUtils.isLast(steps, i));
                steps.get(i).setAmount(getResources().getString(R.string.yang) + result.getRent_amount());
            }
            stepAdapter.setNewData(steps);
        }
        Integer partFree = result.is_part_free();
        binding.contentLayout.setVisibility(partFree != null && partFree == 1 ? View.VISIBLE : View.GONE);
        binding.divider.setVisibility(partFree != null && partFree == 1 ? View.VISIBLE : View.GONE);
        binding.priceText.setText(viewModel.reduceAmountText.get());
        binding.tipText.setText(viewModel.tipText.get());
        viewModel.isReady.set(true);
    }

    /** The fund agreements first, else the order's agreement; none leaves the box checked. */
    private void bindAgreement(AppraiseResultInfo result) {
        ArrayList<AgreementLink> links = new ArrayList<>();
        FundAgreementInfo fund = result.getFund_agreement_info();
        if (fund != null && fund.getAgreement_list() != null) {
            for (AgreementInfo info : fund.getAgreement_list()) {
                links.add(new AgreementLink(info.getAgreement_name(), info.getAgreement_url()));
            }
        }
        AgreementInfo agreement = result.getAgreement_info();
        if (links.isEmpty() && agreement != null && StringUtils.isNotEmpty(agreement.getAgreement_url())) {
            links.add(new AgreementLink(agreement.getAgreement_name(), agreement.getAgreement_url()));
        }
        if (links.isEmpty()) {
            viewModel.agreed.set(true);
            binding.agreementView.setVisibility(View.GONE);
        } else {
            Integer type = viewModel.agreementType.get();
            binding.agreementView.setAgreementListWithType(links, type == null ? 1 : type);
            binding.agreementView.setCheck(viewModel.agreed.get());
        }
    }

    /** The agreement box is checked on screen; the view model asks before it continues. */
    public boolean initStatusBar() {
        binding.agreementView.setShowTips(!viewModel.agreed.get());
        return viewModel.agreed.get();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (tradeFlowReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tradeFlowReceiver);
        }
        StrategyPayHelper.resetDelayTime();
    }
}
