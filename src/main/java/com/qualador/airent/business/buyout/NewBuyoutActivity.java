/*
 * Confirmation screen for a buyout. A BuyoutViewModel is built from the routed trade and contract
 * numbers, and onAfterInit binds it and its buyoutData, then derives the pay-item list, the
 * discount state and the button text from that data. A pay_complete event from LiveEventBus with
 * the buy-out source opens the result page on success or shows a failure toast. Page tracking
 * reports the class name together with the trade number.
 */
package com.qualador.airent.business.buyout;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.buyout.adapter.BuyoutItemAdapter;
import com.qualador.airent.business.buyout.viewmodel.BuyoutViewModel;
import com.qualador.airent.model.buyout.BuyoutData;
import com.qualador.airent.model.buyout.PayItem;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.AbstractBuyoutBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;

import java.util.ArrayList;

@Route(path = "/app/confirmBuyOut")
public class NewBuyoutActivity extends BaseDataBindingActivity {

    @Autowired
    public String tradeNo;

    @Autowired
    public String contractNo;

    @Override
    protected ActivityViewModel createViewModel() {
        // The base class receives its view model from here, and BuyoutViewModel gets tradeNo and
        // contractNo as they stand at the time of the call.
        return initBinding();
    }

    protected BuyoutViewModel initBinding() {
        return new BuyoutViewModel(tradeNo, contractNo);
    }

    @Override
    protected void initViews() {
        // The subscription is tied to this activity's lifecycle as observer owner.
        LiveEventBus.get("pay_complete", PayResult.class).observe(this, payResult -> {
            handlePayResult(payResult);
        });
    }

    private void handlePayResult(PayResult payResult) {
        // Results from other payment sources share the pay_complete event and are ignored here.
        if (TextUtils.equals("eb_pay_source_buy_out", payResult.getPaySource())) {

            // Any code other than SUCCESS shows the payment-failure toast.
            if (payResult.getCode() ==  PayCode.SUCCESS) {
                //支付成功
                ((BuyoutViewModel) viewModel).openResultPage();
            } else {
                ToastUtils.showMessage("支付失败");
            }
        }
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        //Set viewModel to Binding
        ((AbstractBuyoutBinding) binding).setViewModel((BuyoutViewModel) viewModel);
        ((AbstractBuyoutBinding) binding).setRenewFlow(statusBarHelper);

        //init buyoutData
        BuyoutData buyoutData = ((BuyoutViewModel) viewModel).buyoutData;
        ((AbstractBuyoutBinding) binding).setBuyoutData(buyoutData);

        ((BuyoutViewModel) viewModel).isProcessing.set(false);
        // Without buyoutData the bindings are still set, but the title, list, discount and button
        // text stay untouched. isProcessing has just been reset to false and becomes true only
        // when a non-deduction pay item is found.
        if (buyoutData != null) {

            setTitle(buyoutData.getTitle());

            boolean hasDeductionItem = false;

            //1. 设置 pay info
            if (ListUtils.isNotEmpty(buyoutData.getPay_info())) {
                ArrayList<PayItem> list = new ArrayList<>();
                for (PayItem payItem : buyoutData.getPay_info()) {
                    // Category 3 is the deduction item: it stays out of the list and becomes
                    // selectedPayItem, so with several such items the last one wins. For example,
                    // categories 1, 3, 2 give a two-item list, hasDeductionItem true, and the
                    // category 3 item selected.
                    if (payItem.getCategory() == 3) {
                        hasDeductionItem = true;
                        //折扣不显示在列表
                        ((BuyoutViewModel) viewModel).selectedPayItem = payItem;
                    } else {
                        list.add(payItem);
                        ((BuyoutViewModel) viewModel).isProcessing.set(true);
                    }
                }
                // The RecyclerView gets a layout manager and adapter only when a non-deduction
                // item exists. Old-style data then sets the coupon flag, the coupon count and a
                // negative discount text from the selected item. New-style data falls back to
                // default_coupon when nothing was selected. The button reads pay now for a
                // positive pay_amount and buy out now otherwise.
                if (ListUtils.isNotEmpty(list)) {
                    ((AbstractBuyoutBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    BuyoutItemAdapter buyoutItemAdapter = new BuyoutItemAdapter(list, 0);
                    ((AbstractBuyoutBinding) binding).recyclerView.setAdapter(buyoutItemAdapter);
                }
            }

            //2. 新版没有 优惠卷
            if (!buyoutData.is_new()) {
                //设置是否有优惠卷
                ((BuyoutViewModel) viewModel).hasCoupons.set(hasDeductionItem);
                //设置优惠卷数量
                ((BuyoutViewModel) viewModel).couponNum.set(buyoutData.getUser_coupon_num());
                //如果有优惠折扣
                if (((BuyoutViewModel) viewModel).selectedPayItem != null) {
                    ((BuyoutViewModel) viewModel).discountAmountField.set(
                            String.valueOf(((BuyoutViewModel) viewModel).selectedPayItem.getAmount())
                    );
                    //显示优惠
                    ((BuyoutViewModel) viewModel).discountDisplay.set("-" + getString(R.string.yang) + StringUtils.formatFloat(((BuyoutViewModel) viewModel).selectedPayItem.getAmount()));
                }
            }

            //3.新版默认选择 折扣
            if (buyoutData.is_new()) {
                //未选择时使用默认折扣
                if (((BuyoutViewModel) viewModel).selectedPayItem == null
                        && buyoutData.getDefault_coupon() != null) {
                    ((BuyoutViewModel) viewModel).selectedPayItem = buyoutData.getDefault_coupon();
                }
            }


            //支付按钮的文案
            if (StringUtils.isPositiveAmount(buyoutData.getPay_amount())) {
                ((BuyoutViewModel) viewModel).payButtonText.set("立即支付");
            } else {
                ((BuyoutViewModel) viewModel).payButtonText.set("立即买断");
            }

        }
    }

    @Override
    protected void sendPiwik() {
        super.sendPiwik();
        // Uses the runtime class name as the page name, so a subclass reports under its own name.
        String pageName = getClass().getName();
        TrackingUtils.INSTANCE.logEventWithParam(pageName, tradeNo);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_buyout;
    }

    @Override
    protected int getVariableId() {
        return 20;
    }
}
