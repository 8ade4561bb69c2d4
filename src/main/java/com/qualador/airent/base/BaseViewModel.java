/*
 * Common data-binding view model with two flows. In the image captcha flow, fetchVerifyCode
 * requests a base64 image and shows it in a dialog. Once the typed text passes the four-digit
 * check, it is sent with getSmsCode, and subclasses react through onSmsSentHook or onVerifyError.
 * In the payment flow, payAsync runs the Alipay PayTask on a new thread and posts the result map
 * to mHandler, which calls onPaySuccess or onPayFailed. Both flows rely on the activity field that
 * ActivityViewModel.attachActivity fills.
 */
package com.qualador.airent.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.global.AppApplication;
import com.lorrotix.pay.entity.AlipayPayResult;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.BitmapUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.httplib.basebean.BaseRespose;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.LeaseApiService;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.binding.InputValidator;
import com.alipay.sdk.app.PayTask;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BaseViewModel extends android.databinding.BaseObservable {


    public BaseActivity activity;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 只处理支付结果对应的消息
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 17:
                    handlePayResult(msg);
                    break;
            }
        }
    };

    /**
     * Taken from the holder once, when the view model is built; getApi and getAltApi instead ask
     * the holder on every call, through different holder methods.
     */
    protected LeaseApiService api = LeaseServiceHolder.getBbfApi();

    public LeaseApiService getApi() {
        return LeaseServiceHolder.getAppApi();
    }

    public LeaseApiService getAltApi() {
        return LeaseServiceHolder.getPaymentApi();
    }

    public com.alipay.deviceid.module.binding.RentalApiService getRentalApiService() {
        return com.alipay.deviceid.module.binding.ServiceHolder.getPrimaryService();
    }

    public void fetchVerifyCode(String imei, String bizType) {
        requestVerifyCode(imei, bizType, null, null);
    }

    /**
     * Both paths share this request. Null views mean a new dialog is opened, while the dialog's
     * own views mean the image is redrawn in place. Errors go to AppUtils.reportError.
     */
    private void requestVerifyCode(String imei, String bizType, ImageView iv, TextView tv) {
        getApi()
                .getImageCode(imei, bizType)
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(response -> handleVerifyCodeResponse(iv, tv, imei, bizType, response), AppUtils::reportError);
    }

    private void handleVerifyCodeResponse(ImageView iv, TextView tv, String imei, String bizType, JSONObject response) {
        if (response != null) {
            String verifyCode = response.getString("image_code");
            // The image is refreshed and the notice cleared only when both views are given. If
            // either view is null, the response is treated as a first fetch and a new dialog
            // opens, and an empty code then shows nothing.
            if (iv != null && tv != null) {
                if (iv != null) {
                    iv.setImageBitmap(BitmapUtils.decodeBase64Bitmap(verifyCode));
                }
                if (tv != null) {
                    tv.setText("");
                }
            } else {
                if (StringUtils.isNotEmpty(verifyCode)) {
                    showVerifyCodeDialog(verifyCode, imei, bizType);
                }
            }
        }
    }

    protected void showVerifyCodeDialog(String verifyCode, String imei, String bizType) {
        // Falls back to the top of ActivityStack when no activity was attached, so the dialog can
        // still be inflated.
        Activity tempActivity = activity != null ? activity : ActivityStack.getInstance().top();
        View view = LayoutInflater.from(tempActivity).inflate(R.layout.dialog_verify_code_layout, null);
        ImageView ivCode = (ImageView) view.findViewById(R.id.iv_verify_code);

        EditText editText = (EditText) view.findViewById(R.id.et_verify_code);

        TextView close_dialog = (TextView) view.findViewById(R.id.close_dialog);
        TextView icon_chongshu = (TextView) view.findViewById(R.id.icon_chongshu);
        TextView tv_notify = (TextView) view.findViewById(R.id.tv_notify);

        ViewUtils.applyIconFont(close_dialog);
        ViewUtils.applyIconFont(icon_chongshu);

        ivCode.setImageBitmap(BitmapUtils.decodeBase64Bitmap(verifyCode));

        final com.orhanobut.dialogplus.DialogPlus dialog = DialogUtils.createCenterDialog(tempActivity,
                view,
                R.color.transparent_color,
                R.color.mask_fg_color,
                (dialog1, view1) -> onVerifyDialogClick(editText, imei, bizType, ivCode, tv_notify, dialog1, view1));

        dialog.show();

        focusAndShowKeyboard(editText);

        // Each text change maps to whether the field is non-empty. That decides whether the clear
        // icon shows, and a four-digit entry sends the SMS request with no button press.
        RxTextView.textChanges(editText)
                .map(text -> isNotEmpty(text))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(flag -> onVerifyCodeChanged(icon_chongshu, editText, dialog, tv_notify, imei, bizType, flag));

    }

    private void onVerifyDialogClick(EditText editText, String imei, String bizType, ImageView iv, TextView tv, com.orhanobut.dialogplus.DialogPlus dialog, View view) {
        // Clicks are routed by view id: both clear ids empty the field, the close id dismisses,
        // and tapping the image loads a new code into the same dialog.
        switch (view.getId()) {
            case R.id.icon_chongshu:
            case R.id.chongshu:
                editText.setText("");
                break;
            case R.id.close_dialog:
                dialog.dismiss();
                break;

            case R.id.iv_verify_code:
                reloadVerifyCode(imei, bizType, iv, tv);
                break;

        }
    }

    private void reloadVerifyCode(String imei, String bizType, ImageView iv, TextView tv) {
        requestVerifyCode(imei, bizType, iv, tv);
    }

    private static Boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    private void onVerifyCodeChanged(TextView icon_chongshu, EditText editText, com.orhanobut.dialogplus.DialogPlus dialog, TextView tv_notify, String imei, String bizType, Boolean flag) {
        if (flag) {
            icon_chongshu.setVisibility(View.VISIBLE);
            // When the check passes, the text is parsed to an int, which drops leading zeros (0427
            // becomes 427), and sendSmsCode pads it back to four digits. Otherwise the notice line
            // is cleared.
            if (InputValidator.isFourDigitCode(editText.getText().toString())) {
                sendSmsCode(dialog, tv_notify, Integer.parseInt(editText.getText().toString()), imei, bizType);
            } else {
                tv_notify.setText("");
            }
        } else {
            icon_chongshu.setVisibility(View.GONE);
        }
    }

    public void focusAndShowKeyboard(EditText editText) {
        // 强制获取焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // 强制显示键盘
        InputMethodManager inputManager =
                (InputMethodManager) AppApplication.get().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    protected void sendSmsCode(com.orhanobut.dialogplus.DialogPlus dialog, TextView tv_notify, int verifyCode, String imei, String bizType) {
        Observable<BaseRespose<JSONObject>> observable = getApi().getSmsCode(imei, bizType, String.format(java.util.Locale.US, "%04d", verifyCode)); // the four digits as typed, a leading zero kept
        // A null observable skips the request, so no callback runs and the dialog stays open.
        if (observable != null) {
            observable
                    .compose(RequestTransformers.INSTANCE.responseTransformer())
                    .subscribe(response -> onSmsCodeSent(verifyCode, dialog, response),
                            error -> onSmsCodeError(tv_notify, error));
        }
    }

    private void onSmsCodeSent(int verifyCode, com.orhanobut.dialogplus.DialogPlus dialog, JSONObject response) {
        if (response != null) {
            // In BBF mode a fixed success toast is shown. Otherwise the response's sms_code value
            // is shown, and a failure reading it is only printed.
            if (AppApplication.isBBFMode()) {
                ToastUtils.showWarningToast("验证码发送成功!");
            } else {
                try {
                    ToastUtils.showErrorToast(response.getIntValue("sms_code") + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The hook and the dismiss run even when the response is null.
        onSmsSentHook(verifyCode);
        dialog.dismiss();
    }

    private void onSmsCodeError(TextView tv_notify, Throwable error) {
        // The subclass hook runs first, then the error text appears in the dialog, which stays
        // open for another try.
        onVerifyError();
        tv_notify.setText(error.getLocalizedMessage());
    }

    /**
     * Empty by default; subclasses override it to continue after the SMS request succeeds,
     * receiving the code as an int.
     */
    protected void onSmsSentHook(int verifyCode) {

    }

    protected void onVerifyError() {

    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     */

    @Deprecated
    public void payAsync(String orderInfo, int resultCode) {
        // payV2 blocks until the payment ends, so it runs on its own thread. The result map comes
        // back through mHandler, with resultCode as the message type.
        Runnable payRunnable = () -> {
            PayTask task = new PayTask(activity);
            // 调用支付接口，获取支付结果
            Map<String, String> result = task.payV2(orderInfo, true);

            Message alipayMsg = new Message();
            alipayMsg.what = resultCode;
            alipayMsg.obj = result;
            mHandler.sendMessage(alipayMsg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void handlePayResult(Message msg) {
        // msg.obj is the Map posted by payAsync; the cast holds only for messages sent that way.
        AlipayPayResult payResult = new AlipayPayResult((Map<String, String>) msg.obj);
        payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            LogUtils.print("" + resultStatus);
            onPaySuccess();
        } else {
            LogUtils.print("" + resultStatus);
            onPayFailed();
        }
    }

    /**
     * Both outcome methods only log by default; subclasses override them to react.
     */
    protected void onPayFailed() {
        LogUtils.printWithTag("BaseViewModel", "BaseViewModel-->onSDKPayFailed");
    }

    protected void onPaySuccess() {
        LogUtils.printWithTag("BaseViewModel", "BaseViewModel-->onSDKPaySuccess");
    }

}
