/*
 * Drives SMS confirmation of a bank card withholding signature. setCardBindInfo supplies the sign
 * number, trade number, masked phone and agreement link. initViews wires a listener so each change
 * to smsCode or codeRequired recomputes submitEnabled. Sending a code calls the payment gateway
 * query with the stored numbers, then asks the fragment to resendCode. Confirming calls the
 * gateway verify with the typed code. On success it posts "eb_withhold_success" on EventBus, shows
 * a toast and finishes the activity. Both gateway calls use the fragment payment transformer.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.webkit.URLUtil;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.bankcard.BankCardManageActivity;
import com.qualador.airent.business.bankcard.fragment.VerificationCodeFragment;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.bankcard.CardBindInfoV2;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class VerificationCodeViewModel extends ActivityViewModel<BankCardManageActivity> {
    /*签约交易单号*/
    private String tradeNo;
    /*签约号*/
    private String signNo;
    /*绑卡信息*/
    private CardBindInfoV2 cardBindInfo;
    public ObservableBoolean loading = new ObservableBoolean(false);

    /*提交按钮是否可用*/
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);

    /**
     * Submit needs both a non-empty code and this flag. It starts true, so the typed code alone
     * decides.
     */
    public ObservableBoolean codeRequired = new ObservableBoolean(true);
    /*验证码*/
    public ObservableField<String> smsCode = new ObservableField<>("");
    /*发送验证码的手机号码*/
    public ObservableField<String> maskedPhone = new ObservableField<>("");
    private final VerificationCodeFragment codeFragment;

    public VerificationCodeViewModel(VerificationCodeFragment fragment) {
        codeFragment = fragment;
    }

    /*需要检测验证码的变化*/
    android.databinding.Observable.OnPropertyChangedCallback propertyListener = new android.databinding.Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(android.databinding.Observable sender, int fieldId) {
            // One callback is shared by both fields. The changed field id is ignored and the whole
            // rule is recomputed.
            updateSubmitEnabled();
        }
    };

    @Override
    public void initViews() {
        // Listeners are attached only here, so submitEnabled stays false until initViews has run.
        addFieldListeners();
    }

    @Override
    public void initData() {

    }

    private void addFieldListeners() {
        codeRequired.addOnPropertyChangedCallback(propertyListener);
        smsCode.addOnPropertyChangedCallback(propertyListener);
    }

    /**
     * The argument must be non-null. The tradeNo and signNo stored here gate both gateway calls
     * and the agreement link.
     */
    public void setCardBindInfo(CardBindInfoV2 cardBindInfo) {
        tradeNo = cardBindInfo.getTradeNo();
        signNo = cardBindInfo.getSignNo();
        this.cardBindInfo = cardBindInfo;
        maskedPhone.set(StringUtils.maskPhone(cardBindInfo.getTel()));
    }

    public void updateSubmitEnabled() {
        // For example, smsCode "123456" with codeRequired true gives true, while an empty or null
        // code gives false.
        boolean codeReady = StringUtils.isNotEmpty(smsCode.get());
        boolean ready = codeReady && codeRequired.get();
        submitEnabled.set(ready);
    }

    /*
    * 发送验证码
    * */
    public ConditionalAction<View> sendCodeClick = new ConditionalAction<>(
            new Action1() {
                @Override
                public void call(Object o) {
                    onSendCodeClick((View) o);
                }

                public void onSendCodeClick(View v) {
                    if (codeFragment != null) {
                        // Only tradeNo is checked before the query; signNo is passed as it is.
                        if (StringUtils.isNotEmpty(tradeNo)) {
                            codeFragment.showLoadingDialog();
                            getAltApi().payGatewayQuery(signNo, tradeNo, "withhold.sign.cup.sms", "xhj", "v1.0")
                                    .compose(RequestTransformers.INSTANCE.fragmentPaymentTransformer(codeFragment))
                                    .subscribe(
                                            object -> handleSendCodeResult(object),
                                            AppUtils::reportError
                                    );
                        }
                    }

                }

                private void handleSendCodeResult(JSONObject object) {
                    // The reply's content is not inspected; any successful result makes the
                    // fragment call resendCode.
                    codeFragment.resendCode();
                }
            }
    );

    /*
    * 点击阅读协议
    * */
    public ConditionalAction<View> agreementClick = new ConditionalAction<>(
            new Action1() {
                @Override
                public void call(Object o) {
                    onAgreementClick((View) o);
                }

                public void onAgreementClick(View v) {
                    // setCardBindInfo must have run first. isNetworkUrl accepts only http and
                    // https links, so any other link is ignored.
                    String agreementUrl = cardBindInfo.getAgreementUrl();
                    if (URLUtil.isNetworkUrl(agreementUrl)) {
                        BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE).withString("title", cardBindInfo.getAccountName()).withString("url", agreementUrl).navigation();
                    }
                }
            }

    );

    /*点击提交，进行绑卡*/
    public ConditionalAction<View> confirmClick = new ConditionalAction<>(
            new Action1() {
                @Override
                public void call(Object o) {
                    onConfirmClick((View) o);
                }

                public void onConfirmClick(View v) {
                    String code = smsCode.get();
                    // All four values must be present, so an empty code or missing sign data makes
                    // the tap do nothing.
                    if (codeFragment != null && StringUtils.isNotEmpty(signNo) && StringUtils.isNotEmpty(tradeNo) && StringUtils.isNotEmpty(code)) {
                        codeFragment.showLoadingDialog();
                        getAltApi().payGatewayVerify(signNo, tradeNo, code, "withhold.sign.cup.confirm", "xhj", "v1.0")
                                .compose(RequestTransformers.INSTANCE.fragmentPaymentTransformer(codeFragment))
                                .subscribe(
                                        object -> handleConfirmResult(object),
                                        AppUtils::reportError
                                );
                    }
                }

                private void handleConfirmResult(JSONObject object) {
                    // The event is broadcast and the toast shown before the activity finishes.
                    EventBus.getDefault().post("eb_withhold_success");
                    ToastUtils.showErrorToast("已成功绑定银行卡");
                    activity.finish();
                }
            });
}
