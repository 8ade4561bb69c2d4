/*
 * Drives a screen that shows a package for one vasId, sends an SMS verification code for its
 * flowCode, and submits that code to apply. initViews starts the package load. A submit reaches
 * the server only once PackageData is present; until then it reloads the package. A successful
 * submit saves the phone, flow code and vas id to app preferences and posts
 * eb_select_phone_num_success on EventBus.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.selectphonenum.ProcessingPackageActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.selectphonenum.PackageData;
import com.qualador.airent.model.selectphonenum.ReturnData;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 加工包申请
 */
public class ProcessingPackageViewModel extends ActivityViewModel<ProcessingPackageActivity> {
    /**
     * Holds the package from the last successful load. It stays null until then, and
     * submitVerification reloads instead of submitting while it is null.
     */
    public ObservableField<PackageData> packageData = new ObservableField<>(null);
    public ObservableField<String> verificationCode = new ObservableField<>("");
    private String vasId;
    private String flowCode;

    public ConditionalActionImpl<View> sendCodeCommand = new ConditionalActionImpl<>(view -> sendVerificationCode(view));
    public ConditionalActionImpl<View> submitCommand = new ConditionalActionImpl<>(view -> submitVerification(view));

    public ProcessingPackageViewModel(String vasId, String flowCode) {
        this.vasId = vasId;
        this.flowCode = flowCode;
    }

    @Override
    public void initViews() {
        loadPackageData();
    }

    @Override
    public void initData() {

    }

    /**
     * Shows the progress dialog only when an activity is attached, but the request is made either
     * way.
     */
    public void loadPackageData() {
        if (activity != null) {
            activity.showProgressDialog();
        }
        getApi().getPackageProcessing(vasId)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                .subscribe(data -> showPackage(data), AppUtils::reportError);
    }

    /**
     * A null reply leaves the previous package in place and skips onAfterInit.
     */
    private void showPackage(PackageData data) {
        if (data != null) {
            packageData.set(data);
            activity.onAfterInit();
        }
    }

    private void sendVerificationCode(View view) {
        if (activity != null) {
            activity.showProgressDialog();
        }
        getApi().getVerificationCode(flowCode)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                .subscribe(data -> onVerificationCodeSent(data), AppUtils::reportError);

        TrackingUtils.Companion.logScreenWithParam("PackageHandlingPage", "GetVerificationCode");
    }

    /**
     * Only a reply code of 1 starts the countdown on the activity. Any other code, or a null
     * reply, does nothing here.
     */
    private void onVerificationCodeSent(ReturnData data) {
        if (data != null && data.getCode() == 1) {
            activity.startCountdown();
        }
    }

    /**
     * Checks run in order. An empty code shows the first toast, and a 5-digit code such as "12345"
     * shows the second. A valid code with no loaded package triggers a reload rather than a
     * submit. The tracking event at the end is logged on every path.
     */
    private void submitVerification(View view) {
        // 检查验证码合法性
        if (StringUtils.isEmpty(verificationCode.get())) {
            ToastUtils.showInfoToast("请先输入手机验证码");
        } else if (verificationCode.get().length() != 6) {
            ToastUtils.showInfoToast("请输入正确的手机验证码");
        } else if (packageData.get() == null) {
            loadPackageData();
        } else {
            activity.showProgressDialog();
            getApi().processPackage(verificationCode.get(), flowCode)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity))
                    .subscribe(data -> onSubmitResult(data), AppUtils::reportError);
        }

        TrackingUtils.Companion.logScreenWithParam("PackageHandlingPage", "ApplyNow");
    }

    /**
     * On code 1, saves the phone taken from the loaded package, plus flowCode and vasId, then
     * posts the success event carrying that phone. It does not write sp_has_selected_phone. Any
     * other result shows a failure toast.
     */
    private void onSubmitResult(ReturnData data) {
        if (data != null && data.getCode() == 1) {
            AppApplication.getAppPreferences().put("sp_selected_phone_num", packageData.get().getPhone());
            AppApplication.getAppPreferences().put("sp_selected_flow_code", flowCode);
            AppApplication.getAppPreferences().put("sp_selected_vas_id", vasId);

            EventBusBean eb = new EventBusBean();
            eb.setEvent("eb_select_phone_num_success");
            eb.setData(packageData.get().getPhone());
            EventBus.getDefault().post(eb);
        } else {
            ToastUtils.showMessage("办理失败，请稍后重试");
        }
    }
}
