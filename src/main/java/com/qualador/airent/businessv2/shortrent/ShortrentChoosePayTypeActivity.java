package com.qualador.airent.businessv2.shortrent;

import android.support.v7.widget.LinearLayoutManager;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.businessv2.shortrent.adapter.ChoosePayTypeAdapter;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.airent.model.submit.AssuranceInfo;
import com.qualador.airent.model.submit.PayDetailV3;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ChoosePayTypeViewModel;
import com.alipay.deviceid.module.binding.SubmitPayBinding;

import java.util.ArrayList;

/**
 * Deposit guarantee choice of a short-rent order (after order confirm): the guarantee groups of the
 * order's pay detail, each with its options. The option the server marks as chosen is what the
 * bottom button submits; tapping another one reloads the pay detail for it.
 */
@Route(path = "/app/shortrent_choose_Pay_Type")
public class ShortrentChoosePayTypeActivity extends BaseDataBindingActivity<SubmitPayBinding, ChoosePayTypeViewModel> {

    @Autowired
    String tradeNo;
    @Autowired(name = "contract_no")
    String contractNo;
    @Autowired
    int flag;

    private ChoosePayTypeAdapter adapter;

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shortrent_choose_pay_type;
    }

    @Override
    protected ChoosePayTypeViewModel createViewModel() {
        return new ChoosePayTypeViewModel(tradeNo);
    }

    @Override
    protected void initViews() {
        setTitle("选择押金方式");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new ChoosePayTypeAdapter(this, R.layout.item_rv_choose_pay_type, new ArrayList<AssuranceInfo>());
        binding.recyclerView.setAdapter(adapter);
    }

    /** The order's pay detail is in (first load or after another option was chosen). */
    public void fillView() {
        PayDetailV3 payDetail = viewModel.getPayDetail();
        binding.setPayDetail(payDetail);
        binding.setViewModel(new StepBarViewModel(payDetail.getStep_bar()));
        viewModel.assurance.set(null);
        viewModel.payType.set(StringUtils.isNotEmpty(payDetail.getChoose_text()) ? payDetail.getChoose_text() : "请选择押金方式");
        adapter.setNewData(payDetail.getAssurance_info() != null ? payDetail.getAssurance_info() : new ArrayList<AssuranceInfo>());
    }

    /** An option the server marked as chosen: it is what the bottom button submits. */
    public void onAssuranceChanged(Assurance assurance) {
        viewModel.assurance.set(assurance);
        viewModel.payType.set(StringUtils.isNotEmpty(assurance.getSubmit_text()) ? assurance.getSubmit_text() : "去支付");
    }

    /** The user taps an option: the pay detail is reloaded for that guarantee. */
    public void onGuaranteeSelected(Assurance assurance) {
        if (!assurance.is_select()) {
            viewModel.requestPayType(assurance.getPis_code());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StrategyPayHelper.resetDelayTime();
    }
}
