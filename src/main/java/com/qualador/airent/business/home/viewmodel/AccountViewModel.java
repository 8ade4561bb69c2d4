/*
 * Backs the account settings screen: it loads the user's profile, shows the phone as masked text
 * or a placeholder, and exposes bound commands for phone, Alipay and WeChat binding and for
 * logout. The constructor calls loadUserInfo, so activity3 must be assigned first. Alipay binding
 * runs in this order: request an auth URL, authorize it with AlipayClient, pass the returned
 * user_id to bindAlipay, then branch on operate_type. WeChat unbinding asks for confirmation
 * first, while binding goes from a login code through wechatLogin to bindWechat. Each successful
 * bind or unbind calls loadUserInfo again, so the observables reflect the server state.
 */
package com.qualador.airent.business.home.viewmodel;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.home.AccountActivity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.user.LoginModel;
import com.qualador.airent.model.user.UserInfo;
import com.qualador.airent.model.user.WechatLoginInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StaticPageHolder;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.AlipayClient;
import com.alipay.deviceid.module.binding.WeChatClient;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.binding.RequestSubscriber;
import com.alipay.deviceid.module.binding.SimpleRequestSubscriber;
import com.alipay.deviceid.module.binding.MmUrlConfig;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.Map;

import rx.functions.Action1;

public class AccountViewModel extends BaseViewModel {
    public ObservableField<UserInfo> userInfo = new ObservableField<>();
    /**
     * Holds the placeholder until refreshUserInfo replaces it with the masked phone, or sets the
     * placeholder again when no phone is returned.
     */
    public ObservableField<String> phoneText = new ObservableField<>("未绑定");
    /**
     * The layout binds these commands, and each one runs its private handler with no view
     * argument.
     */
    public ConditionalActionImpl bindPhoneCommand = new ConditionalActionImpl<>(() -> onBindPhoneClick());
    public ConditionalActionImpl bindAlipayCommand = new ConditionalActionImpl<>(() -> onBindAlipayClick());
    public ConditionalActionImpl unbindWechatCommand = new ConditionalActionImpl<>(() -> onUnbindWechatClick());
    public ConditionalActionImpl logoutCommand = new ConditionalActionImpl<>(() -> openLogoutPage());

    /**
     * Points to the same object as activity, typed as AccountActivity so the code can call
     * showProgressDialog and resetPhoneButton.
     */
    AccountActivity activity3;

    public AccountViewModel(AccountActivity activity) {
        this.activity = activity;
        // This must be set before loadUserInfo runs on the next line, because that method
        // dereferences activity3.
        this.activity3 = activity;
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        activity3.showProgressDialog();
        // Sends the stored token; only a successful response reaches refreshUserInfo, and other
        // outcomes are left to SimpleRequestSubscriber.
        getApi().getSettingUserInfo(UserPrefs.getToken())
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity3))
                .subscribe(new SimpleRequestSubscriber<UserInfo>() {
                    @Override
                    protected void onSuccess(UserInfo info) {
                        refreshUserInfo(info);
                    }
                });
    }

    public void onBackClick(View view) {
        activity3.finish();
    }

    private void onBindPhoneClick() {
        // Taps before the first profile load finishes are ignored.
        if (userInfo.get() == null) {
            return;
        }
        String phone = userInfo.get().getPhone();
        // A user who already has a phone goes to the change-phone route with the current number;
        // otherwise the bind route opens with a source tag of user_center.
        if (StringUtils.isNotEmpty(phone)) {
            ARouter.getInstance().build("/Login/aChangeBindPhoneNum")
                    .withString("phone", phone)
                    .navigation();
        } else {
            ARouter.getInstance().build("/Login/aBindPhoneNum")
                    .withString("source", "user_center")
                    .navigation();
        }
    }

    private void onBindAlipayClick() {
        // Asks the server for an auth URL with fixed arguments; a successful response goes to
        // openRedirectUrl and errors go to AppUtils.reportError.
        LeaseServiceHolder.getAppApi()
                .getAlipayAuthUrl(3, "enjoychanging")
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity3))
                .subscribe(object -> openRedirectUrl(object), AppUtils::reportError);
    }

    private void openRedirectUrl(JSONObject object) {
        if (object != null) {
            String redirectUrl = object.getString("redirect_url");
            // A null response, or a missing or empty redirect_url, ends the flow silently.
            if (StringUtils.isNotEmpty(redirectUrl)) {
                // The authorization result comes back through redirectCallback, not as a return
                // value.
                new AlipayClient(activity3).authorize(redirectUrl, redirectCallback);
            }
        }
    }

    /**
     * A bound WeChat account gets a confirmation dialog first, and an unbound one goes to
     * WeChatClient.INSTANCE.login(). Nothing happens before user info is stored.
     */
    private void onUnbindWechatClick() {
        UserInfo info = userInfo.get();
        if (info != null) {
            if (info.isIs_bind_wechart()) {
                confirmUnbindWechat();
            } else {
                // A WeChat login is started here to bind the account; loadWechatLoginInfo is the
                // entry that takes a code and continues toward bindWechat.
                WeChatClient.INSTANCE.login();
            }
        }
    }

    /**
     * Static because it only needs the base URL from a new MmUrlConfig and the logout path from
     * StaticPageHolder; it opens them in BrowserActivity with an empty second argument.
     */
    private static void openLogoutPage() {
        MmUrlConfig mmUrlConfig = new MmUrlConfig();
        BrowserActivity.openPage(mmUrlConfig.getBaseUrl() + StaticPageHolder.staticPage.logout,
                "");
    }

    /**
     * Only a successful, non-null result map continues to bindAccountByUserId; onFailure does
     * nothing.
     */
    private AlipayClient.AuthListener redirectCallback = new AlipayClient.AuthListener() {
        @Override
        public void onSuccess(Map<String, String> map) {
            if (map != null) {
                bindAccountByUserId(map);
            }
        }

        @Override
        public void onFailure(Map<String, String> map) {

        }
    };

    /**
     * Public entry that sends the map's user_id to bindAlipay; a missing key sends null, and a
     * null activity3 skips the request entirely.
     */
    public void bindAccountByUserId(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String userId = map.get("user_id");
        if (activity3 != null) {
            activity3.showProgressDialog();
            getApi().bindAlipay(
                    userId)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity3))
                    .subscribe(new Action1<LoginModel>() {
                        @Override
                        public void call(LoginModel model) {
                            handleBindResult(model);
                        }
                    }, AppUtils::reportError);
        }
    }

    private void handleBindResult(LoginModel model) {
        // Unknown or empty operate_type values produce no feedback at all.
        String operate_type = model.getOperate_type();
        if (StringUtils.isNotEmpty(operate_type)) {
            // On bind_success it reloads the profile, resets the phone button and shows a toast;
            // the other three known values only show a message or dialog.
            if (TextUtils.equals("bind_success", operate_type)) {
                loadUserInfo();
                activity3.resetPhoneButton();
                ToastUtils.showErrorToast("绑定成功");
            } else if (TextUtils.equals("not_support_account_merge", operate_type)) {
                ToastUtils.showErrorToast("手机号已占用,请换一个手机号再试");
            } else if (TextUtils.equals("same_account", operate_type)) {
                ToastUtils.showErrorToast("已经绑定过了");
            } else if (TextUtils.equals("have_alipay_account", operate_type)) {
                // The single-button dialog closes only through onPhoneOccupiedOk.
                DialogUtils.showConfirmDialog(activity3,
                        "支付宝已占用",
                        "请换一个支付宝账号再试",
                        "知道了",
                        (dialog, view) -> onPhoneOccupiedOk(dialog, view)).show();
            }
        }
    }

    private static void onPhoneOccupiedOk(DialogPlus dialog, View view) {
        // Clicks on views other than tv_ok leave the dialog open.
        if (view.getId() == R.id.tv_ok) {
            dialog.dismiss();
        }
    }

    /**
     * A null profile leaves every observable unchanged.
     */
    private void refreshUserInfo(UserInfo info) {
        if (info != null) {
            userInfo.set(info);
            String phone = userInfo.get().getPhone();
            if (StringUtils.isNotEmpty(phone)) {
                // StringUtils.maskPhone formats the number, and empty numbers fall back to the
                // placeholder.
                phoneText.set(StringUtils.maskPhone(phone));
            } else {
                phoneText.set("未绑定");
            }
            // resetPhoneButton is called only when Alipay is bound, and the false case does
            // nothing to undo it.
            if (info.isIs_bind_alipay()) {
                activity3.resetPhoneButton();
            }
        }
    }

    private void confirmUnbindWechat() {
        // The dialog stays open while unbindWechat runs and is dismissed only on success, so a
        // failed request leaves it on screen.
        DialogUtils.showScrollDialog(activity3, "解除绑定",
                "确认要解除账号与微信的绑定吗？解除后将无法使用微信登录此账号。",
                "解除绑定", "取消", new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        // tv_ok starts the unbind request; tv_cancel only dismisses; any other
                        // view is ignored.
                        if (id == R.id.tv_ok) {
                            activity3.showProgressDialog();
                            getApi().unbindWechat()
                                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity3))
                                    .subscribe(new SimpleRequestSubscriber<JSONObject>() {
                                        @Override
                                        protected void onSuccess(JSONObject object) {
                                            ToastUtils.showErrorToast("解绑成功");
                                            dialog.dismiss();
                                            // Reloading refreshes userInfo, so the next tap on
                                            // unbindWechatCommand takes the login branch.
                                            loadUserInfo();
                                        }
                                    });
                        } else if (id == R.id.tv_cancel) {
                            dialog.dismiss();
                        }
                    }
                }).show();
    }


    public void loadWechatLoginInfo(String code) {
        activity3.showProgressDialog();
        // Exchanges the WeChat authorization code for a WechatLoginInfo; errors go to
        // AppUtils.reportError.
        getApi().wechatLogin(code)
                .compose(RequestTransformers.INSTANCE.commonActivityTransformer(activity3))
                .subscribe(info -> handleWechatLogin(info), AppUtils::reportError);
    }

    /**
     * 处理微信登录授权返回的数据
     */
    private void handleWechatLogin(WechatLoginInfo info) {
        if (info != null) {
            // If the WeChat account already belongs to another account, only a dialog is shown;
            // otherwise its union id is passed to bindWechat.
            if (info.getBind_account()) {
                //微信已经被其他帐号绑定了
                DialogUtils.showOneButtonTitleDialog(activity3,
                        "绑定失败",
                        "该微信账号已绑定其他星云账号",
                        "知道了",
                        (dialog, view) -> onWechatOccupiedOk(dialog, view))
                        .show();
            } else {
                bindWechat(info.getWechat_unionid());
            }
        }
    }

    /**
     * 微信授权登录后，调取绑定接口
     */
    private void bindWechat(String unionId) {
        // Unlike the other requests, this one uses responseTransformer with no progress dialog,
        // and failures are shown as a dialog with the error's message instead of a report.
        getApi().bindWechat(unionId)
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(new RequestSubscriber<JSONObject>() {
                    @Override
                    protected void onSuccess(JSONObject object) {
                        ToastUtils.showErrorToast("绑定成功");
                        loadUserInfo();
                    }

                    @Override
                    protected void onFailure(Throwable error) {
                        DialogUtils.showOneButtonTitleDialog(activity3,
                                "绑定失败",
                                error.getMessage(),
                                "我知道了",
                                new OnClickListener() {
                                    @Override
                                    public void onClick(DialogPlus dialog, View view) {
                                        if (view.getId() == R.id.tv_ok) {
                                            dialog.dismiss();
                                        }
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * Same dismiss rule as onPhoneOccupiedOk: only tv_ok closes the dialog.
     */
    private static void onWechatOccupiedOk(DialogPlus dialog, View view) {
        if (view.getId() == R.id.tv_ok) {
            dialog.dismiss();
        }
    }
}
