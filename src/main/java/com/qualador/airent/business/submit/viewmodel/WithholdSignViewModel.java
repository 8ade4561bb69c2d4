/*
 * Runs the withhold-signing screen. `loadSignList` fetches the sign options for `signNo`, stores
 * them in `signInfo` and calls back into the screen, which reads them through `getSignTypes`.
 * Choosing a type either opens Alipay with a gateway handle string or routes to bank card
 * management, and logs a tracking screen either way. The `signClick` action queries the finished
 * sign and then either broadcasts success and closes, or hands over to the risk control flow. Each
 * request goes through the same activity payment transformer and sends failures to
 * `AppUtils.reportError`.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;
import com.qualador.airent.business.submit.WithholdTypeActivity;
import com.qualador.airent.model.submit.WithholdTypeInfoV2;
import com.qualador.airent.model.submit.WithholdTypeV2;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.ConditionalActionImpl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class WithholdSignViewModel extends ActivityViewModel<WithholdTypeActivity> {

    public ObservableField<WithholdTypeV2> withholdType = new ObservableField<>(null);
    public ObservableBoolean enabled = new ObservableBoolean(true);
    private final String tradeNo;
    private final String signNo;
    private final boolean isBindingRefund;
    /**
     * Null until a non-null `loadSignList` response arrives, so `getSignInfo` and `getSignTypes`
     * return null before then.
     */
    private WithholdTypeInfoV2 signInfo;
    private String fromPage;

    public WithholdSignViewModel(String tradeNo, String signNo, boolean isBindingRefund, String fromPage) {
        this.tradeNo = tradeNo;
        this.signNo = signNo;
        this.isBindingRefund = isBindingRefund;

        // Normalising to "" lets `onSignFinished` call `equals` on `fromPage` without a null
        // check.
        this.fromPage = StringUtils.isEmpty(fromPage) ? "" : fromPage;
    }

    public void loadSignList() {
        // With no attached activity or an empty `signNo`, no request is made and no progress
        // dialog is shown.
        if (activity == null || !StringUtils.isNotEmpty(signNo)) {
            return;
        }
        activity.showProgressDialog();
        // The response goes to `handleSignInfo`; an error goes to `AppUtils.reportError` and
        // leaves `signInfo` unchanged.
        getAltApi().getWithholdType(signNo, "withhold.sign.list", "", "")
                .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer(activity))
                .subscribe(this::handleSignInfo, AppUtils::reportError);
    }

    private void handleSignInfo(WithholdTypeInfoV2 info) {
        // A null response keeps the previous `signInfo` and skips `onAfterInit`.
        if (info != null) {
            signInfo = info;
            activity2.onAfterInit();
        }
    }

    public void onSignTypeSelected(WithholdTypeV2 type) {
        String signType = type.getSignType();
        // Only sign types "1" and "2" start a flow; any other value just logs the tracking event
        // below.
        if (signType.equals("1")) {//alipay
            startAlipaySign();
        } else if (signType.equals("2")) {//bank
            // The bank route passes `tradeNo` and `signNo` as string extras under those same keys.
            BankCardManageActivity.getRouter()
                    .build(RoutePaths.BANK_CARD_MANAGE)
                    .withString("tradeNo", tradeNo)
                    .withString("signNo", signNo)
                    .navigation();
        }

        // The screen name and event prefix depend on `isBindingRefund`, and the sign code is
        // appended, e.g. code "A1" outside binding-refund logs "RentMethodConfirmA1".
        if (isBindingRefund) {
            TrackingUtils.INSTANCE.logScreenWithParam("BindingRefund", "srBindingRefundConfirm" + type.getSignCode());
        } else {
            TrackingUtils.INSTANCE.logScreenWithParam("RentMethod", "RentMethodConfirm" + type.getSignCode());
        }
    }

    private void startAlipaySign() {
        if (activity == null) {
            return;
        }
        activity.showProgressDialog();
        // The callback URL embeds `tradeNo` as its `trade_no` query parameter.
        final String callbackUrl = "enjoychanging://https://h5.example/strategyPay/riskControlFlow?trade_no=" + tradeNo;
        getAltApi().payGatewayInit(signNo, callbackUrl, "withhold.sign.alipay", "", "")
                .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer(activity))
                .subscribe(this::handleSignResult, AppUtils::reportError);
    }

    private void handleSignResult(JSONObject object) {
        if (object != null) {
            // Alipay opens only for a non-empty `handleString`; a null response or a missing key
            // ends silently.
            String handleString = object.getString("handleString");
            if (StringUtils.isNotEmpty(handleString)) {
                StrategyPayHelper.openAlipay(activity, handleString);
            }
        }
    }

    public WithholdTypeInfoV2 getSignInfo() {
        return signInfo;
    }

    /**
     * Hands the screen the option list from the loaded info, or null before loading.
     */
    public ArrayList<WithholdTypeV2> getSignTypes() {
        if (signInfo != null) {
            return signInfo.getBody();
        }
        return null;
    }

    /**
     * Confirm action: it queries the sign state with "withhold.sign.finish" and routes on where
     * the screen was opened from.
     */
    public ConditionalActionImpl<View> signClick = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onSignClick(view);
        }

        public void onSignClick(View view) {
            getAltApi().queryPaySign(signNo, "withhold.sign.finish", "", "")
                    .compose(RequestTransformers.INSTANCE.commonActivityPaymentTransformer(activity))
                    .subscribe(object -> onSignFinished(object), AppUtils::reportError);
        }

        private void onSignFinished(JSONObject object) {
            // The response content is not read, so every successful reply takes one of these two
            // paths. From `OpenAutoRentActivity` the success event is posted and the screen
            // closes; otherwise the risk control flow starts with this view model and `tradeNo`.
            if (fromPage.equals("OpenAutoRentActivity")) {
                EventBus.getDefault().post("eb_open_auto_rent_withhold_success");
                activity.finish();
            } else {
                StrategyPayHelper.startRiskControlFlow(activity, WithholdSignViewModel.this, tradeNo);
            }
        }
    });

    /**
     * Empty lifecycle hooks; this view model's setup happens in its constructor and
     * `loadSignList`.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }
}
