/*
 * Drives the auto-renewal screen for one renewal id. initViews fetches the flow detail, and the
 * toggle command then runs a chain of requests that ends in opening renewal. The chain is an
 * eligibility check, then a confirm dialog for flows without deposit freezing, then a sign-status
 * check. That check either routes to the withhold-type screen or, once signed, opens renewal
 * directly or first pre-authorizes a deposit freeze and pays. flowDetail is shared state that
 * later steps read, so the detail request must succeed before the toggle does anything.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.relet.OpenAutoRentActivity;
import com.qualador.airent.business.submit.WithholdTypeActivity;
import com.qualador.airent.model.relet.RenewFlowDetail;
import com.qualador.airent.model.relet.RenewResult;
import com.qualador.airent.model.service.MiniAppAutoRentInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

/**
 * 自动续租
 */
public class OpenAutoRentViewModel extends ActivityViewModel<OpenAutoRentActivity> {

    /**
     * Renewal id sent with the requests. The constructor value replaces the empty default, and
     * loadDetail, loadRentInfo and requestRenew return early while it is empty.
     */
    private String renewId = "";

    /**
     * Set to GONE once renewal has been opened, hiding whatever is bound to it.
     */
    public ObservableInt visibility = new ObservableInt(View.VISIBLE);

    /**
     * Null until the detail request succeeds. onToggleClick checks for null, but startRent and
     * onSignStatus read its frozen switch assuming it is already set.
     */
    public ObservableField<RenewFlowDetail> flowDetail = new ObservableField<>(null);

    public ObservableField<String> buttonText = new ObservableField<>("");

    public ObservableField<String> titleText = new ObservableField<>("自动续租服务");

    public ConditionalActionImpl toggleCommand = new ConditionalActionImpl(() -> onToggleClick());

    public OpenAutoRentViewModel(String renewId) {
        this.renewId = renewId;
    }

    @Override
    public void initViews() {
        loadDetail();
    }

    private void loadDetail() {
        if (!StringUtils.isNotEmpty(renewId)) return;

        activity.showProgressDialog();

        getApi().getRenewFlowDetail(renewId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(detail -> onDetailLoaded(detail), AppUtils::reportError);
    }

    private void onDetailLoaded(RenewFlowDetail detail) {
        flowDetail.set(detail);
        // The label depends on the flow: true (a deposit freeze comes first) gives the
        // freeze-deposit text, false gives the open-now text.
        buttonText.set(detail.getFrozen_switch() ? "去冻结押金" : "立即开启");
        activity.onAfterInit();
    }

    private void onToggleClick() {
        RenewFlowDetail detail = flowDetail.get();
        if (detail == null) return;

        loadRentInfo();
    }

    private void loadRentInfo() {
        if (!StringUtils.isNotEmpty(renewId)) return;

        activity.showProgressDialog();

        getApi().checkMiniAppAutoRent(renewId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(info -> onRentInfoLoaded(info), AppUtils::reportError);
    }

    private void onRentInfoLoaded(MiniAppAutoRentInfo info) {
        if (info == null) return;

        // An ineligible user gets the server-provided tip title, content and button text instead
        // of proceeding.
        if (info.is_can_rent()) {
            startRent();
        } else {
            showRentTipDialog(info);
        }
    }

    private void startRent() {
        // With the frozen switch on, the confirm dialog is skipped and the sign check starts at
        // once.
        if (flowDetail.get().getFrozen_switch()) {
            checkSignStatus();
        } else {
            showConfirmDialog();
        }
    }

    private void showRentTipDialog(MiniAppAutoRentInfo info) {
        if (info == null) return;

        DialogUtils.showOneButtonTitleDialog(activity,
            info.getTip_title(),
            info.getTip_content(),
            info.getTip_button(),
            new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    if (view.getId() == R.id.tv_ok) {
                        dialog.dismiss();
                    }
                }
            }
        ).show();
    }

    private void showConfirmDialog() {
        DialogUtils.showTwoButtonDialog(activity,
            "确认续租",
            (CharSequence) "确认开启自动续租，享受续租服务吗？",
            "确定",
            "暂不",
            (dialog, view) -> {
                onConfirmClick(dialog, view);
            }
        ).show();
    }

    private void onConfirmClick(DialogPlus dialog, View view) {
        // Only the OK button continues the flow, while any click dismisses the dialog.
        if (view.getId() == R.id.tv_ok) {
            checkSignStatus();
        }
        dialog.dismiss();
    }

    private void requestRenew() {
        if (!StringUtils.isNotEmpty(renewId)) return;

        activity.showProgressDialog();

        getApi().openRenew(renewId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(result -> onRenewResult(result), AppUtils::reportError);
    }

    private void onRenewResult(RenewResult result) {
        // Only a true result reaches onRentEnabled; a false result leaves the screen unchanged.
        if (result.getResult()) {
            onRentEnabled();
        }
    }

    public void checkSignStatus() {
        activity.showProgressDialog();

        getApi().createRenewSign(renewId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(object -> onSignStatus(object), AppUtils::reportError);
    }

    private void onSignStatus(JSONObject object) {
        if (object == null) return;

        // fastjson's getIntValue gives 0 for a missing key, so a response without is_sign takes
        // the unsigned branch.
        int isSign = object.getIntValue("is_sign");

        if (isSign == 1) {
            if (flowDetail.get().getFrozen_switch()) {
                requestWithhold();
            } else {
                requestRenew();
            }
        } else {

            // Not signed yet: let the user pick a withhold type first
            String signNo = object.getString("sign_no");

            // The withhold-type screen gets the renewal id as tradeNo, this activity's simple
            // class name and the sign number from the response.
            WithholdTypeActivity.getRouter()
                .build(RoutePaths.WITHHOLD_TYPE)
                .withString("tradeNo", renewId)
                .withString("activityName", activity.getClass().getSimpleName())
                .withBoolean("isShortRent", false)
                .withString("signNo", signNo)
                .navigation();
        }
    }

    private void requestWithhold() {
        activity.showProgressDialog();

        // The pre-auth response carries the handler string that the payment call needs.
        getApi().preAuthRenew("APP", renewId)
            .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
            .subscribe(result -> onWithholdResult(result), AppUtils::reportError);
    }

    private void onWithholdResult(RenewResult result) {
        String handlerString = result.getHandler_string();
        // An empty handler string ends the flow silently, with no payment started.
        if (!StringUtils.isNotEmpty(handlerString)) return;

        payAsync(handlerString, 5);
    }


    private void onRentEnabled() {
        visibility.set(View.GONE);
        activity.onAutoRentOpened();
        activity.initStatusBar();

        ToastUtils.showErrorToast("开启成功");
    }

    @Override
    protected void onPayFailed() {
        super.onPayFailed();
        // A failed payment shows a retry prompt instead of continuing to renewal.
        showFrozenErrorDialog();
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // The deposit freeze succeeded, so the remaining step is the renewal request itself.
        requestRenew();
    }

    private void showFrozenErrorDialog() {
        DialogUtils.showOneButtonDialog(activity,
            "冻结押金出了点问题，请重试。",
            "好的",
            new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    if (view.getId() == R.id.tv_ok) {
                        dialog.dismiss();
                    }
                }
            }
        ).show();
    }

    @Override
    public void initData() {

    }
}
