/*
 * Shows the fee a user must pay for a device return and reacts to the payment outcome. The
 * injected payPriceInfo feeds both the presenter, which is created in createViewModel, and the
 * binding and price list that initViews builds. Payment results arrive on the "pay_complete"
 * LiveEventBus channel, which is observed with this activity as its lifecycle owner, and only
 * results tagged with the return payment source are acted on.
 */
package com.qualador.airent.businessv2.giveback;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.model.givebackv2.PayPriceInfo;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.PayGiveBackFreePresenter;
import com.alipay.deviceid.module.binding.PayPriceBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;

import java.util.ArrayList;

@Route(path = "/app/aPayGiveBackFree")
public class PayGiveBackFreeActivity extends BaseDataBindingActivity{
    @Autowired
    PayPriceInfo payPriceInfo;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * Passes whatever payPriceInfo holds when the base class calls createViewModel, so the value
     * may be null if injection failed.
     */
    protected PayGiveBackFreePresenter initBinding(){
        return new PayGiveBackFreePresenter(payPriceInfo);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pay_giveback_free_activity;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void initViews() {
        setTitle("支付还机费用");
        LiveEventBus.get("pay_complete",PayResult.class).observe(this,payResult -> {onPayResult(payResult);});
        // Without price info nothing is bound; the list is set up only when price_list has items,
        // so an empty list leaves the RecyclerView without an adapter.
        if(payPriceInfo != null) {
            ((PayPriceBinding) binding).setPayPriceInfo(payPriceInfo);
            ArrayList list = payPriceInfo.price_list;
            if (ListUtils.isNotEmpty(list)) {
                ((PayPriceBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
                BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<>(R.layout.item_pay_give_back_free, list);
                ((PayPriceBinding) binding).recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * 支付结果回调
     */
    private void onPayResult(PayResult result) {
        // Results from other payment sources are ignored; on success the presenter opens the
        // return result, and any other code shows a failure toast.
        if (TextUtils.equals("eb_pay_source_give_back", result.getPaySource())) {
            if (result.getCode() == PayCode.SUCCESS) {
                ((PayGiveBackFreePresenter) viewModel).openGivebackResult();
            } else {
                ToastUtils.showMessage("支付失败");
            }
        }
    }
}
