/*
 * Drives the pay-for-free-give-back screen from a PayPriceInfo handed in at construction.
 * initViews binds the total price into totalPriceText, prefixed by a currency string resource and
 * wrapped in bold, doubled-big HTML. The detail click opens a fee-detail dialog for the trade and
 * sub-trade numbers. The pay click submits the sub-trade number to the API and then routes by the
 * reply, either to the give-back result page or to the pay page with the returned cash number.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.giveback.GivebackResultActivity;
import com.qualador.airent.businessv2.giveback.PayGiveBackFreeActivity;
import com.qualador.airent.model.givebackv2.PayPriceInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import rx.functions.Action1;

public class PayGiveBackFreePresenter extends ActivityViewModel<PayGiveBackFreeActivity> {

    public ObservableField<CharSequence> totalPriceText = new ObservableField<>("");

    public ConditionalAction<View> tradeDetailClick = new ConditionalAction<>(new Action1<View>() {

        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View v) {
            if (priceInfo != null) {
                RentDialogs.fetchGivebackFreeDetail(activity2, priceInfo.trade_no, priceInfo.sub_trade_no);
            }
        }
    });

    public ConditionalAction<View> payClick = new ConditionalAction<>(new Action1<View>() {

        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View v) {
            if (priceInfo != null) {
                String subTradeNo = priceInfo.sub_trade_no;
                // An empty sub-trade number sends no request and shows no progress dialog.
                if (StringUtils.isNotEmpty(subTradeNo)) {
                    activity2.showProgressDialog();
                    getApi().activeReturnPay(subTradeNo)
                            .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity2))
                            .subscribe(this::handleSubmitResult, AppUtils::reportError);
                }
            }
        }

        private void handleSubmitResult(JSONObject jsonObject) {
            if (jsonObject != null) {
                // A handleType of noPay goes straight to the result page. Any other value,
                // including a missing one, takes the payment route.
                String handleType = jsonObject.getString("handleType");
                if (TextUtils.equals("noPay", handleType)) {
                    openGivebackResult();
                } else {
                    String cashNo = jsonObject.getString("cash_no");
                    // Without a cash number the reply is dropped and no page opens.
                    if (StringUtils.isNotEmpty(cashNo)) {
                        // The pay page receives three string extras: the give-back pay source, a
                        // finish flag of true and the cash number.
                        ArouterUtils
                                .INSTANCE
                                .getRouter()
                                .build("/PAY/aPayPageActivity")
                                .withString("paySource", "eb_pay_source_give_back")
                                .withString("finish", "true")
                                .withString("cashNo", cashNo)
                                .navigation();
                    }
                }
            }
        }
    });


    /**
     * Set only in the constructor. Both click actions and initViews check it for null before use.
     */
    private PayPriceInfo priceInfo;

    public PayGiveBackFreePresenter(PayPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    @Override
    public void initViews() {
        if (priceInfo != null) {
            totalPriceText.set(Html.fromHtml(activity2.getResources()
                    .getString(R.string.yang) + "<strong><big><big>" + priceInfo.total_price + "</big></big></strong>"));
        }
    }

    public void openGivebackResult() {
        // In the pay flow this runs only after the pay click has found priceInfo non-null. No
        // result page opens when the trade number is empty.
        String tradeNo = priceInfo.trade_no;
        if (StringUtils.isNotEmpty(tradeNo)) {
            GivebackResultActivity.getRouter()
                    .build(RoutePaths.GIVEBACK_RESULT)
                    .withString("tradeNo", tradeNo)
                    .navigation();
        }
    }

    @Override
    public void initData() {
    }
}
