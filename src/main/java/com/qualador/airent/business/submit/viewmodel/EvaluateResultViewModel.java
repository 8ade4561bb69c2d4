/*
 * Drives the evaluation-result screen for one trade. On view setup it registers the agreement
 * checkbox with tracking and fetches the appraisal result. bindResult turns that result into the
 * bound texts, button label, agreement type and checked state, then calls onAfterInit. The
 * commands read the stored appraisal: change-deposit routes to the pay-type screen, help shows the
 * tip alert, and the main button either starts the risk-control flow or goes back. toggleAgreement
 * reports the checkbox to the server and flips it back on rejection. After a payment the result
 * reloads without a progress dialog.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.Html;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.business.submit.EvaluateResultActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.model.submit.FundAgreementInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.StrategyPayHelper;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.orhanobut.dialogplus.DialogPlus;

import rx.Observable;
import rx.functions.Action1;

public class EvaluateResultViewModel extends ActivityViewModel<EvaluateResultActivity> {

    public ObservableField<CharSequence> reduceAmountText = new ObservableField<>("");
    public ObservableField<String> agreementText = new ObservableField<>("");
    public ObservableField<String> buttonText = new ObservableField<>("");
    public ObservableField<CharSequence> tipText = new ObservableField<>("");
    /**
     * Checked state of the agreement. bindResult can force it to true, and toggleAgreement reverts
     * it when the server refuses a change.
     */
    public ObservableBoolean agreed = new ObservableBoolean(false);
    /**
     * Starts at 1. bindResult sets it to 2 for fund id 0 or 1, and otherwise copies the type from
     * the agreement act.
     */
    public ObservableField<Integer> agreementType = new ObservableField<>(1);
    public ObservableBoolean isReady = new ObservableBoolean(false);
    public ObservableField<CharSequence> freeChargeText = new ObservableField<>("");
    public ConditionalActionImpl<View> changeDepositCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            changeDeposit(view);
        }

        public void changeDeposit(View v) {
            TrackingUtils.instance.logScreenWithParam("EvaluationResult", "ChangeDepositMethod");
            // Passes the trade number under the key tradeNo, so the pay-type screen works on the
            // same trade.
            ChoosePayTypeActivity.getRouter().build(RoutePaths.CHOOSE_PAY_TYPE).withString("tradeNo", tradeNo).navigation();
        }
    });
    public ConditionalActionImpl<View> showHelpCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            showHelpDialog(view);
        }

        public void showHelpDialog(View v) {
            // Any level of the result may be missing. The dialog opens only for a non-empty
            // tip_alert, but the help click is tracked in every case.
            if (appraiseResult != null) {
                FundAgreementInfo fundAgreementInfo = appraiseResult.getFund_agreement_info();
                if (fundAgreementInfo != null) {
                    String tip_alert = fundAgreementInfo.getTip_alert();
                    if (StringUtils.isNotEmpty(tip_alert)) {
                        DialogPlus dialogPlus = DialogUtils.showOneButtonTitleDialog(activity, "", tip_alert, "我知道了", (dialog, v2) -> onHelpDialogClick(dialog, v2));
                        // The dialog is built with an empty title, so the title view is hidden and
                        // the content gets a top padding of qb_px_10 instead.
                        dialogPlus.findViewById(R.id.tv_title).setVisibility(View.GONE);
                        dialogPlus.findViewById(R.id.tv_content).setPadding(0, ((EvaluateResultActivity) activity).getResources().getDimensionPixelOffset(R.dimen.qb_px_10), 0, 0);
                        dialogPlus.show();
                    }
                }
            }
            TrackingUtils.instance.logScreenWithParam("checkhelp", "readloanhelp");
        }

        private void onHelpDialogClick(DialogPlus dialog, View v) {
            // Only the OK button closes the dialog; other clicks inside it leave it open.
            if (v.getId() == R.id.tv_ok) {
                dialog.dismiss();
            }
        }
    });
    public ConditionalActionImpl<View> agreeCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onAgreeClick(view);
        }

        public void onAgreeClick(View v) {
            if (appraiseResult != null) {
                Integer appraise_type = appraiseResult.getAppraise_type();
                if (appraise_type != null) {
                    // Type 1 continues only once the agreement is checked, starting the
                    // risk-control flow with handle type XhjRiskResultTrait. Otherwise it shows an
                    // error toast.
                    if (appraise_type == 1) {
                        if (agreed.get()) {
                            StrategyPayHelper.startRiskControlFlowWithType(activity, EvaluateResultViewModel.this, tradeNo, "XhjRiskResultTrait");
                            TrackingUtils.instance.logScreenWithParam("Prepay", "PrepayRent");
                        } else {
                            ((EvaluateResultActivity) activity).initStatusBar();
                            ToastUtils.showErrorToast("请阅读并同意协议");
                        }
                    } else {
                        // Any other appraise type has the change-deposit label set in bindResult,
                        // so the tap returns to the previous screen. A null appraisal or type does
                        // nothing.
                        TrackingUtils.instance.logScreenWithParam("GuaranteeMode", "ReplaceGuaranteeMode");
                        if (activity != null) {
                            ((EvaluateResultActivity) activity).onBackPressed();
                        }
                    }
                }
            }
        }
    });
    private final String tradeNo;
    private AppraiseResultInfo appraiseResult;

    public EvaluateResultViewModel(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public void initData() {}

    @Override
    public void initViews() {
        // Registers the agreed field with tracking before the first load, which may change it.
        TrackingUtils.instance.onAgreementChecked(agreed);
        loadRiskControlFlow(true);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // Reloads without a progress dialog, using only the response transformer.
        loadRiskControlFlow(false);
        // When preferences hold the auto flag 1, the flow continues immediately with the stored
        // handle code.
        if (AppApplication.getAppPreferences().getInt("strategy_pay_current_is_auto", 0) == 1) {
            String handleCode = AppApplication.getAppPreferences().getString("strategy_pay_current_handle_code", "");
            StrategyPayHelper.startRiskControlFlowWithType(activity, this, tradeNo, handleCode);
        }
    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();
    }

    public void showAgreementDialog() {
        // Shows the notice only when the box is checked, a result is loaded and the screen is
        // attached. The notice must also be non-empty and alert_notice must equal 1.
        if (agreed.get() && appraiseResult != null && activity != null) {
            FundAgreementInfo fundAgreementInfo = appraiseResult.getFund_agreement_info();
            if (fundAgreementInfo != null) {
                String agree_notice = fundAgreementInfo.getAgree_notice();
                Integer alert_notice = fundAgreementInfo.getAlert_notice();
                if (StringUtils.isNotEmpty(agree_notice) && alert_notice != null && alert_notice == 1) {
                    DialogPlus dialogPlus = DialogUtils.showOneButtonTitleDialog(activity, "", agree_notice, "知道了", true, (dialog, view2) -> onAgreementDialogClick(dialog, view2), null);
                    dialogPlus.findViewById(R.id.tv_title).setVisibility(View.GONE);
                    dialogPlus.findViewById(R.id.tv_content).setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.qb_px_10), 0, 0);
                    dialogPlus.show();
                }
            }
        }
    }

    /**
     * Only the OK button dismisses this dialog.
     */
    private static void onAgreementDialogClick(DialogPlus dialog, View v) {
        if (v.getId() == R.id.tv_ok) {
            dialog.dismiss();
        }
    }

    public void toggleAgreement() {
        // Sends "1" when checked and "2" when unchecked, under the scene name appraiseResult. No
        // progress dialog is shown, so the checkbox already displays the new state while the
        // request runs.
        getApi().saveUserCheckAction(tradeNo, agreed.get() ? "1" : "2", "appraiseResult")
                .compose(RequestTransformers.INSTANCE.activityNoProgressTransformer(activity))
                .subscribe(new RequestSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject result) {
                        // Revert the checkbox when the server did not accept the change
                        if (result == null || !result.getBooleanValue("success")) {
                            agreed.set(!agreed.get());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // A failed request also puts the box back to its previous state before the
                        // error is handled.
                        agreed.set(!agreed.get());
                        ErrorHandler.handleError(e);
                    }
                });
    }

    public void loadRiskControlFlow(boolean showLoading) {
        if (activity != null) {
            String flowUrl = "enjoychanging://https://rent.example/strategyPay/riskControlFlow?trade_no=" + tradeNo;
            Observable<AppraiseResultInfo> request;
            // With showLoading, a progress dialog is shown and the common activity transformer
            // applies. Without it, only the response transformer is used, as after a payment.
            if (showLoading) {
                activity.showProgressDialog();
                request = getApi().getAppraiseResult(tradeNo, flowUrl).compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity));
            } else {
                request = getApi().getAppraiseResult(tradeNo, flowUrl).compose(RequestTransformers.INSTANCE.responseTransformer());
            }
            // Errors are reported and leave any earlier appraisal and bound texts unchanged.
            request.subscribe(result -> bindResult(result), err -> AppUtils.reportError(err));
        }
    }

    private void bindResult(AppraiseResultInfo result) {
        // Results that arrive after the activity is gone are dropped. A null result keeps the
        // previous appraisal.
        if (result != null && activity != null) {
            appraiseResult = result;
            Integer appraise_type = result.getAppraise_type();
            if (appraise_type != null) {
                if (appraise_type == 1) {
                    buttonText.set("下一步");
                    Integer is_part_free = result.is_part_free();
                    // A partial-free result shows the reduce amount after the yang currency
                    // string, enlarged with three nested big tags. A full-free result sets no
                    // amount text and is only tracked.
                    if (is_part_free != null && is_part_free == 1) {
                        reduceAmountText.set(Html.fromHtml(activity.getResources().getString(R.string.yang) +
                                " <strong><big><big><big>" + result.getReduce_amount() + "</big></big></big></strong>"));
                        TrackingUtils.instance.logScreenWithParam("EvaluationResult", "result_months_section");
                    } else {
                        TrackingUtils.instance.logScreenWithParam("EvaluationResult", "result_months_all");
                    }
                } else {
                    buttonText.set("更换押金方式");
                    TrackingUtils.instance.logScreenWithParam("EvaluationResult", "result_months_none");
                }
            }
            FundAgreementInfo fundAgreementInfo = result.getFund_agreement_info();
            if (fundAgreementInfo != null) {
                String tip_alert = fundAgreementInfo.getTip_alert();
                if (StringUtils.isNotEmpty(tip_alert)) {
                    // A non-empty tip alert means the help dialog has content, so the tip list
                    // gets the icon_wenhao string appended in color #00A699.
                    tipText.set(Html.fromHtml(fundAgreementInfo.getTip_list() +
                            " <font color='#00A699'>" + activity.getResources().getString(R.string.icon_wenhao) + "</font>"));
                } else {
                    tipText.set(fundAgreementInfo.getTip_list());
                }
            }
            // Fund ids 0 and 1 force agreement type 2 and a checked box. For other funds, the type
            // comes from the agreement act, and the box is forced checked only when that type is
            // 2. For example, fund id 3 with act type 1 sets type 1 and leaves agreed as it was.
            if (result.getFund_id() != 0 && result.getFund_id() != 1) {
                if (result.getAgreement_act() != null) {
                    agreementType.set(result.getAgreement_act().getType());
                    agreed.set(result.getAgreement_act().getType() == 2 ? true : agreed.get());
                }
            } else {
                agreementType.set(2);
                agreed.set(true);
            }
            if (appraise_type != null && appraise_type == 1) {
                // "$0" marks where the free charge amount is inserted
                if (result.getFree_charge_info().contains("$0")) {
                    String[] parts = StringUtils.splitByUtm(result.getFree_charge_info());
                    // With fewer than two parts the raw text is shown. Otherwise the amount,
                    // prefixed with a yen sign and colored #FF5544, goes between the first two
                    // parts, and any further parts are dropped.
                    if (parts == null || parts.length < 2) {
                        freeChargeText.set(result.getFree_charge_info());
                    } else {
                        freeChargeText.set(Html.fromHtml(parts[0] + "<font color='#FF5544'>\u00a5" + result.getFree_charge_amount() + "</font>" + parts[1]));
                    }
                } else {
                    freeChargeText.set(result.getFree_charge_info());
                }
            } else {
                // Other appraise types, including a null type, show the step document instead.
                freeChargeText.set(result.getStep_doc());
            }
            // Runs only after every bound field above is set, so the activity sees the complete
            // state.
            activity.onAfterInit();
        }
    }

    public AppraiseResultInfo getAppraiseResult() {
        return appraiseResult;
    }
}
