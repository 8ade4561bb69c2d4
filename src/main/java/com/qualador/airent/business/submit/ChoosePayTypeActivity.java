package com.qualador.airent.business.submit;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.ChoosePayTypeAdapter;
import com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.airent.model.submit.AssuranceInfo;
import com.qualador.airent.model.submit.LeasePrice;
import com.qualador.airent.model.submit.PayDetailV3;
import com.qualador.airent.receiver.PayTradeFlowReceiver;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.PayInfoBinding;

import java.util.ArrayList;

/**
 * Pay type (deposit guarantee) choice of a new order: the groups of guarantees from the order's
 * pay detail, each with its options; the chosen option is sent to the server again so the
 * deposit and first rent follow it, and "pay" starts the strategy pay flow of the order.
 */
@Route(path = "/app/choosePayType")
public class ChoosePayTypeActivity extends BaseDataBindingActivity<PayInfoBinding, ChoosePayTypeViewModel> {

    @Autowired
    String tradeNo;
    @Autowired(name = "contract_no")
    String contractNo;
    @Autowired
    int flag;

    private ChoosePayTypeAdapter adapter;
    private PayTradeFlowReceiver tradeFlowReceiver;

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choose_pay_type;
    }

    @Override
    protected ChoosePayTypeViewModel createViewModel() {
        return new ChoosePayTypeViewModel(tradeNo);
    }

    @Override
    protected void initViews() {
        setTitle("选择押金方式");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoosePayTypeAdapter(this, R.layout.item_rv_choose_pay_type, new ArrayList<AssuranceInfo>());
        binding.recyclerView.setAdapter(adapter);
        tradeFlowReceiver = new PayTradeFlowReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_ali_sdk_pay");
        filter.addAction("action_withhold_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(tradeFlowReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tradeFlowReceiver);
        StrategyPayHelper.resetDelayTime();
    }

    /** The order's pay detail is in (first load or after a new choice). */
    @Override
    public void onAfterInit() {
        PayDetailV3 payDetail = viewModel.getPayDetail();
        binding.setPayDetail(payDetail);
        binding.setSubmitViewModel(new StepBarViewModel(payDetail.getStep_bar()));
        LeasePrice leasePrice = viewModel.getLeasePrice();
        if (leasePrice != null) {
            binding.amountText.setText(leasePrice.getHead_desc() + " ¥" + leasePrice.getDeposit_price());
        }
        viewModel.assurance.set(null);
        viewModel.payTypeText.set(StringUtils.isNotEmpty(payDetail.getChoose_text()) ? payDetail.getChoose_text() : "请选择押金方式");
        ArrayList<AssuranceInfo> groups = payDetail.getAssurance_info() != null
                ? payDetail.getAssurance_info() : new ArrayList<AssuranceInfo>();
        for (AssuranceInfo group : groups) {
            if (group.getPay_list() != null) {
                for (Assurance assurance : group.getPay_list()) {
                    if (assurance != null && assurance.is_select()) {
                        bindAssurance(assurance);
                    }
                }
            }
        }
        adapter.setNewData(groups);
    }

    /** An option the server marked as chosen: it is what "pay" submits. */
    public void bindAssurance(Assurance assurance) {
        viewModel.assurance.set(assurance);
        viewModel.payTypeText.set(StringUtils.isNotEmpty(assurance.getSubmit_text()) ? assurance.getSubmit_text() : "去支付");
    }

    /** The user taps an option: the pay detail is reloaded for that guarantee. */
    public void selectAssurance(Assurance assurance) {
        if (assurance.is_select()) {
            return;
        }
        viewModel.loadPayDetail(assurance.getPis_code());
    }
}
