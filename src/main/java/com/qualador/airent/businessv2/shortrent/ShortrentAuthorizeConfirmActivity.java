package com.qualador.airent.businessv2.shortrent;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.EvaluateResultRvAdapter;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.airent.model.submit.Step;
import com.qualador.airent.receiver.ShortPayTradeFlowReceiver;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.AgreementBinding;
import com.alipay.deviceid.module.binding.AuthorizeConfirmViewModel;

import java.util.ArrayList;

/**
 * Confirms the deposit-free authorisation of a short-rent order: what is authorised, the order
 * steps and the agreement; "confirm" goes on with the strategy pay flow. Alipay results come back
 * through ShortPayTradeFlowReceiver, which reaches the view model by getViewModel().
 */
@Route(path = "/app/shortrent_authorize_confirm")
public class ShortrentAuthorizeConfirmActivity extends BaseDataBindingActivity<AgreementBinding, AuthorizeConfirmViewModel> {

    @Autowired
    String tradeNo;

    private EvaluateResultRvAdapter stepAdapter;
    private ShortPayTradeFlowReceiver tradeFlowReceiver;

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shortrent_authorize_result;
    }

    @Override
    protected AuthorizeConfirmViewModel createViewModel() {
        return new AuthorizeConfirmViewModel(tradeNo);
    }

    @Override
    protected void initViews() {
        setTitle("授权确认");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        stepAdapter = new EvaluateResultRvAdapter(R.layout.item_rv_order_step, new ArrayList<>(), 2, true);
        binding.recyclerView.setAdapter(stepAdapter);
        binding.agreementView.setOnAgreementCheckedListener(checked -> {
            viewModel.agreed.set(checked);
            viewModel.toggleAgreement();
        });
        // While the pay type screen is open it receives the Alipay results itself.
        if (!StrategyPayHelper.isShortrentChoosePayTypeRunning()) {
            tradeFlowReceiver = new ShortPayTradeFlowReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_ali_sdk_pay");
            filter.addAction("action_withhold_success");
            LocalBroadcastManager.getInstance(this).registerReceiver(tradeFlowReceiver, filter);
        }
    }

    /** Called by the view model once the authorisation detail of the order is in. */
    public void fillView() {
        AuthorizeResultInfo result = viewModel.getAuthorizeResult();
        binding.setAuthorizeResult(result);
        binding.setViewModel(new StepBarViewModel(result.getStep_bar()));
        AgreementInfo agreement = result.getAgreement_info();
        if (agreement != null && StringUtils.isNotEmpty(agreement.getAgreement_url())) {
            ArrayList<AgreementLink> links = new ArrayList<>();
            links.add(new AgreementLink(agreement.getAgreement_name(), agreement.getAgreement_url()));
            binding.agreementView.setAgreementListWithType(links, 1);
            binding.agreementView.setCheck(viewModel.agreed.get());
        }
        ArrayList<Step> steps = result.getStep_list();
        if (ListUtils.isNotEmpty(steps)) {
            for (int i = 0; i < steps.size(); i++) {
                steps.get(i).setLast(ListUtils.isLast(steps, i));
                steps.get(i).setAmount(getResources().getString(R.string.yang) + result.getRent_amount());
            }
            stepAdapter.setNewData(steps);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tradeFlowReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tradeFlowReceiver);
        }
        StrategyPayHelper.resetDelayTime();
    }
}
