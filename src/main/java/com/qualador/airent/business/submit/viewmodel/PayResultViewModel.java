/*
 * Loads the outcome of an order identified by tradeNo and exposes it to a data-bound result screen
 * through observable fields. The constructor calls init, which shows a progress dialog and
 * schedules one request two seconds later. The response is stored in resultInfo and spread by
 * bindResult into text fields, into a set of panel visibility flags chosen by the pay_result code,
 * and into an optional warning dialog. The click handlers for the agreement, phone card, order
 * detail and refreeze actions read the stored resultInfo and resultCode afterwards, so an action
 * taken before the first response finds resultInfo null and resultCode 0.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.submit.ApplyTelephoneCardActivity;
import com.qualador.airent.business.submit.AuthorizationResultActivity;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.submit.PayResultInfo;
import com.qualador.airent.model.submit.ReplacementInfo;
import com.qualador.airent.model.submit.SignInfo;
import com.qualador.airent.model.submit.WarningTips;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;

import rx.functions.Action0;
import rx.functions.Action1;

public class PayResultViewModel extends BaseViewModel {

    /**
     * Owning screen. It supplies the progress dialog, the request transformer and showPayResult,
     * and it is the context for dialogs and navigation.
     */
    private final AuthorizationResultActivity activity4;
    private final String tradeNo;
    public ObservableField<String> reductMsg = new ObservableField<>("");
    public ObservableField<String> payResultMsg = new ObservableField<>("");
    public ObservableField<String> doubtMsg = new ObservableField<>("");
    public ObservableField<String> payResultTips = new ObservableField<>("");
    public ObservableField<String> signContent = new ObservableField<>("");
    public ObservableField<String> signTitle = new ObservableField<>("");
    public ObservableField<String> payTypeText = new ObservableField<>("更换押金方式");
    public ObservableField<Float> refundAmount = new ObservableField<>(0.0f);
    /**
     * 4 is View.INVISIBLE, so the reduction line keeps its space until the first response chooses
     * between VISIBLE and GONE.
     */
    public ObservableInt reductVisibility = new ObservableInt(4);
    /**
     * Starts at 1, the value that makes code 2 offer changing the deposit method and makes
     * onRefreezeClick open the pay-type chooser. The server value replaces it on each response.
     */
    public ObservableInt showAgainFree = new ObservableInt(1);
    /**
     * bindResult sets the five flags successVisibility, reorderVisibility, refreezeVisibility,
     * frozenVisibility and replacementVisibility together, so exactly one result panel is VISIBLE
     * for any pay_result code.
     */
    public ObservableInt successVisibility = new ObservableInt(View.GONE);
    public ObservableInt reorderVisibility = new ObservableInt(View.GONE);
    public ObservableInt frozenVisibility = new ObservableInt(View.GONE);
    public ObservableInt refreezeVisibility = new ObservableInt(View.GONE);
    public ObservableInt replacementVisibility = new ObservableInt(View.GONE);//置换中
    public ObservableInt agreementVisibility = new ObservableInt(View.GONE);
    public ObservableBoolean riskCredit = new ObservableBoolean(false);
    /**
     * Tells apart the two codes that share the frozen panel: false for 5, true for 11.
     */
    public ObservableBoolean frozen = new ObservableBoolean(false);
    public ObservableField<String> kefuText = new ObservableField<>("");
    public ObservableField<String> kefuNumber = new ObservableField<>("");
    /**
     * Last pay_result code. It stays 0 until a response arrives, and the tracking names in the
     * click handlers end with it.
     */
    private int resultCode;
    private PayResultInfo resultInfo = null;

    /**
     * Opens the service agreement page. It does nothing before a result has loaded, because the
     * URL comes from resultInfo.
     */
    public ConditionalActionImpl agreementClick = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            if (resultInfo != null) {
                BrowserActivity.start3((Context) activity4, activity4.getResources().getString(R.string.service_agreement), resultInfo.getAgreement_url());
            }
        }
    });

    public ConditionalActionImpl<View> applyPhoneCardClick = new ConditionalActionImpl<>(new Action1() {
        @Override
        public void call(Object o) {
            openApplyTelephoneCard((View) o);
        }

        // Routes to the phone-card application screen with the provider id from the loaded result
        // and this order's tradeNo, with isLookOver set to false.
        public void openApplyTelephoneCard(View view) {
            ApplyTelephoneCardActivity.getRouter().build(RoutePaths.APPLY_TELEPHONE_CARD)
                    .withInt("serviceProviders", resultInfo.getService_providers()).withString("tradeNo", tradeNo)
                    .withBoolean("isLookOver", false).navigation();
        }
    });

    public PayResultViewModel(AuthorizationResultActivity activity, String tradeNo) {
        this.activity4 = activity;
        this.tradeNo = tradeNo;
        init();
    }

    /**
     * Requests only when there is an order number and a screen; otherwise nothing is loaded and
     * the fields keep their defaults.
     */
    public void init() {
        if (StringUtils.isNotEmpty(tradeNo) && activity4 != null) {
            activity4.showProgressDialog();
            // query the result after a short delay
            AppApplication.get().getHandler().postDelayed(() -> refresh(), 2000L);
        }
    }

    /**
     * Delayed entry point from init. It passes false because init has already shown the progress
     * dialog.
     */
    private void refresh() {
        loadPayResult(false);
    }

    /**
     * Public so the screen can query again; showProgress true shows the dialog first. The response
     * reaches onPayResult, while a failure is only logged and reported, leaving the fields as they
     * were.
     */
    public void loadPayResult(boolean showProgress) {
        if (activity4 != null) {
            if (showProgress) {
                activity4.showProgressDialog();
            }
            getApi().getOrderResult(tradeNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity4))
                    .subscribe(info -> onPayResult(info), e -> handleError(e));
        }
    }

    private void handleError(Throwable e) {
        LogUtils.error(e.toString());
        AppUtils.reportError(e);
    }

    /**
     * A null body is ignored, so the previous result and bindings stay in place.
     */
    private void onPayResult(PayResultInfo info) {
        if (info != null) {
            resultInfo = info;
            riskCredit.set(info.is_risk_credit());
            bindResult(info);
        }
    }

    /**
     * Order matters here. showAgainFree is set before the code switch because the code-2 branch
     * reads showAgainFree.get(). Code 6 then overwrites payResultMsg and reductMsg with the
     * replacement status when replacement_info is present.
     */
    private void bindResult(PayResultInfo info) {

        if (info != null) {
            kefuText.set(info.getKefu_text());
            kefuNumber.set(info.getKefu_number());
            showAgainFree.set(info.is_show_again_free());
            payResultMsg.set(info.getPay_result_msg());
            doubtMsg.set(info.getDoubt_msg());
            payResultTips.set(info.getPay_result_tips());
            String reductMsgStr = info.getReduct_msg();
            if (StringUtils.isEmpty(reductMsgStr)) {
                reductVisibility.set(View.GONE);
            } else {
                reductVisibility.set(View.VISIBLE);
            }
            reductMsg.set(reductMsgStr);
            if (info.getShow_service_agreement()) {
                agreementVisibility.set(View.VISIBLE);
            } else {
                agreementVisibility.set(View.GONE);
            }

            bindSignInfo(info);

            // Codes 1 and 4 show the success panel, 2 the reorder panel, 3 the refreeze panel, 5
            // and 11 the frozen panel, and 6 the replacement panel. Any other value falls back to
            // the reorder panel.
            resultCode = info.getPay_result();
            activity4.showPayResult(info);
            if (1 == resultCode) {
                showSuccess();
            } else if (2 == resultCode) {
                successVisibility.set(View.GONE);
                reorderVisibility.set(View.VISIBLE);
                refreezeVisibility.set(View.GONE);
                frozenVisibility.set(View.GONE);
                replacementVisibility.set(View.GONE);
                // payTypeText is rewritten only for codes 2 and 11, so other codes keep the text
                // left by the previous response or the initial value.
                if (showAgainFree.get() == 1) {
                    payTypeText.set("更换押金方式");
                } else {
                    payTypeText.set("返回首页");
                }

            } else if (3 == resultCode) {// 需要重新冻结
                successVisibility.set(View.GONE);
                reorderVisibility.set(View.GONE);
                refreezeVisibility.set(View.VISIBLE);
                frozenVisibility.set(View.GONE);
                replacementVisibility.set(View.GONE);
            } else if (4 == resultCode) {
                showSuccess();
            } else if (5 == resultCode) {
                successVisibility.set(View.GONE);
                reorderVisibility.set(View.GONE);
                refreezeVisibility.set(View.GONE);
                replacementVisibility.set(View.GONE);
                frozenVisibility.set(View.VISIBLE);
                frozen.set(false);
            } else if (6 == resultCode) {
                successVisibility.set(View.GONE);
                reorderVisibility.set(View.GONE);
                refreezeVisibility.set(View.GONE);
                frozenVisibility.set(View.GONE);
                replacementVisibility.set(View.VISIBLE);
                ReplacementInfo replacementInfo = info.getReplacement_info();
                if (replacementInfo != null) {
                    payResultMsg.set(replacementInfo.getStatus_text());
                    reductMsg.set(replacementInfo.getStatus_tips());
                }
            } else if (11 == resultCode) {
                successVisibility.set(View.GONE);
                reorderVisibility.set(View.GONE);
                refreezeVisibility.set(View.GONE);
                replacementVisibility.set(View.GONE);
                frozenVisibility.set(View.VISIBLE);
                frozen.set(true);
                payTypeText.set("重新冻结");
            } else {
                successVisibility.set(View.GONE);
                reorderVisibility.set(View.VISIBLE);
                refreezeVisibility.set(View.GONE);
                frozenVisibility.set(View.GONE);
                replacementVisibility.set(View.GONE);
            }
            // The warning opens on every response that has is_show_warning set, so a repeated
            // loadPayResult can open it again.
            if (info.is_show_warning()) {
                showWarningDialog(info.getWarning_tips());
            }
            // The screen name carries the code; for example, resultCode 3 logs OrderResult3.
            TrackingUtils.instance.logScreenWithParam("OrderResult","OrderResult"+resultCode);
        }

    }

    /**
     * Joins content_list with newline separators and no trailing newline, e.g. items a, b, c give
     * a, newline, b, newline, c. A null sign_info or an empty list leaves signTitle and
     * signContent unchanged.
     */
    private void bindSignInfo(PayResultInfo info) {
        SignInfo signInfo = info.getSign_info();
        if (signInfo != null) {
            ArrayList<String> contentList = signInfo.getContent_list();
            if (ListUtils.isNotEmpty(contentList)) {
                String sContent = "";
                for (int i = 0; i < contentList.size(); i++) {
                    String item = contentList.get(i);
                    if (!ListUtils.isLast(contentList, i)) {
                        sContent = sContent + item + "\n";
                    } else {
                        sContent = sContent + item;
                    }
                }
                signTitle.set(signInfo.getTitle());
                signContent.set(sContent);
            }
        }
    }

    /**
     * Public so the screen can force the success state; it hides the other four panels.
     */
    public void showSuccess() {
        successVisibility.set(View.VISIBLE);
        reorderVisibility.set(View.GONE);
        refreezeVisibility.set(View.GONE);
        frozenVisibility.set(View.GONE);
        replacementVisibility.set(View.GONE);
    }

    /**
     * contractNo stays empty when no result has loaded yet. The tracking name carries resultCode,
     * e.g. CheckOrder1.
     */
    public void onCheckOrderClick(View view) {
        String contractNo = "";
        if (resultInfo != null) {
            contractNo = resultInfo.getContract_no();
        }
        Navigator.INSTANCE.openServiceDetail(activity4, tradeNo, contractNo);
        TrackingUtils.instance.logScreenWithParam("ResultPage","CheckOrder" + resultCode);
    }

    /**
     * Uses the same showAgainFree switch as the code-2 button text: 1 opens the pay-type chooser,
     * and any other value returns to the user home.
     */
    public void onRefreezeClick(View view) {
        if (showAgainFree.get() == 1) {
            ChoosePayTypeActivity.routerTo(RoutePaths.CHOOSE_PAY_TYPE);
            TrackingUtils.instance.logScreenWithParam("ResultPage","Refreeze" + resultCode);
        } else {
            Navigator.INSTANCE.openUserHome(activity4);
            TrackingUtils.instance.logScreenWithParam("ResultPage","Reorder" + resultCode);
        }
    }

    /**
     * Builds the dialog from the warning layout, with title, content and button text from the
     * server. A null warningTips shows nothing.
     */
    public void showWarningDialog(WarningTips warningTips){
        if(warningTips != null){
            View view = LayoutInflater.from(activity4).inflate(R.layout.dialog_pay_success_warm_layout, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            TextView btnOk = (TextView) view.findViewById(R.id.tv_ok);
            tvTitle.setText(warningTips.getTitle());
            tvContent.setText(warningTips.getContent());
            btnOk.setText(warningTips.getButton_text());

            DialogPlus dialogPlus = DialogUtils.createCenterDialog(activity4, view, false, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View v) {
                    // Only the OK text view dismisses; taps on other views inside the dialog are
                    // ignored.
                    if(v == btnOk){
                        dialog.dismiss();
                    }
                }
            });
            dialogPlus.show();

        }
    }



}
