/*
 * Shared activity base built on BaseCommonActivity. It observes MessageBus from onCreate to
 * onDestroy and forwards NotifyMsgEntity messages to an overridable update. It also keeps a single
 * loading dialog, runs the version check that may open the update screen, and shows a share popup
 * that dims the window while it is open. Subclasses adapt this through empty hooks such as
 * loadVersionInfo, update(NotifyMsgEntity) and the onShare callbacks. Static helpers navigate
 * through ARouter.
 */
package com.qualador.airent.base;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.themeCustom.SharePopupWindow;

import com.qualador.airent.R;
import com.qualador.airent.business.buyout.NewBuyoutActivity;
import com.qualador.airent.business.launch.UpdateActivity;
import com.qualador.airent.business.launch.UpdateDialogActivity;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.base.BaseCompatActivity;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.alipay.deviceid.module.binding.ActivityStackCallbacks;
import com.alipay.deviceid.module.binding.WindowColors;
import com.alipay.deviceid.module.binding.MessageBus;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lorrotix.commonservice.model.ShareInfo;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

/**
 * Base for app activities. It observes MessageBus only between onCreate and onDestroy.
 */
public class BaseActivity extends BaseCommonActivity implements Observer {

    /**
     * Bundle key under which showUpdateDialog passes the VersionInfoV3 to UpdateActivity.
     */
    public static final String VERSION_INFO = "version_info";
    /**
     * Holds at most one loading dialog: showProgressDialog replaces it and dismissProgressDialog
     * clears it.
     */
    private Dialog mProgressDialog;


    /**
     * Both animators are kept as fields so that each one's update listener can stop the other
     * while the window is dimmed or brightened.
     */
    private ValueAnimator darkWidnowAnimator;
    private ValueAnimator brightWindowAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy, so the shared MessageBus stops referencing this
        // activity once it is destroyed.
        MessageBus.INSTANCE.addObserver(this);
        ActivityStackCallbacks.register(getApplication());
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /** Hides the soft keyboard from the focused view, if any. */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void sendPiwik() {
        // These four screens skip the automatic event. Every other activity logs its class name as
        // given by getName, for example com.qualador.airent.base.BaseActivity for a direct
        // instance.
        if (this instanceof ProductDetailNewActivity || this instanceof BrowserActivity
                || this instanceof ChoosePayTypeActivity || this instanceof NewBuyoutActivity) {
        } else {
            String objectName = this.getClass().getName();
            TrackingUtils.instance.logEvent(objectName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageBus.INSTANCE.deleteObserver(this);
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    /**
     * A path that fails StringUtils.isNotEmpty is not passed to ARouter, so nothing happens.
     */
    public static void routerTo(String path) {
        if (StringUtils.isNotEmpty(path))
            ARouter.getInstance().build(path).navigation();
    }

    public static void routerTo(Uri uri) {
        if (uri != null)
            ARouter.getInstance().build(uri).navigation();
    }

    public static ARouter getRouter() {
        return ARouter.getInstance();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_from_back_front");
    }

    public void onBackToForground() {
    }


    public void onBackBtnClicked(View view) {
        finish();
    }

    @Override
    public void showProgressDialog() {
        // Dismisses any previous dialog before creating a new one. A dismiss that throws is
        // ignored and the old reference is dropped anyway.
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {

            }
            mProgressDialog = null;
        }
        mProgressDialog = DialogUtils.createLoadingDialog(BaseActivity.this);
        // The back key can cancel the dialog; touching outside it cannot.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // If show throws, the failure is swallowed and the field still holds the dialog that was
        // never shown, so isDialogShowing reports false.
        try {
            mProgressDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            try {

                mProgressDialog.dismiss();
            } catch (Exception e) {

            }
            mProgressDialog = null;
        }
    }

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists from API 21 on; on older versions this method does
        // nothing. The argument is a color resource id, not a color value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }

    @Override
    public Resources getResources() {
        // Applying a default Configuration on every lookup sets the font scale back to 1, so text
        // sizes ignore the system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void checkUpdata() {
        // Fetches version info and decides whether to start the update flow, then calls
        // loadVersionInfo with the result and that decision. Request errors go to
        // AppUtils.reportError instead and skip loadVersionInfo.
        LeaseServiceHolder.getAppApi().getAppVersion()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(result -> {
                    // 是否弹出了更新页面
                    boolean needUpdate = false;
                    if (result != null) {
                        try {
                            // An update is offered when compareVersion of the server version
                            // against the installed version name is positive, and either
                            // SharedPrefsUtils holds nothing under productProperty for that
                            // version or the update is forced. Example: if compareVersion ranks
                            // server 2.1.0 above installed 2.0.9 and nothing is stored, the update
                            // is offered; with a stored entry and no force, it is not.
                            if (DeviceUtils.compareVersion(result.getVersion(), DeviceUtils.getAppVersionName(BaseActivity.this)) > 0
                                    && (SharedPrefsUtils.getObject("productProperty", result.getVersion()) == null ||
                                    result.getNeedForceUpdate())) {
                                // If an UpdateDialogActivity is already in the stack, only a
                                // forced update starts the flow again and finishes that activity.
                                // An optional update leaves it in place, and needUpdate stays
                                // false.
                                if (ActivityStack.getInstance().containsActivity(UpdateDialogActivity.class.getCanonicalName())) {
                                    if (result.getNeedForceUpdate()) {
                                        needUpdate = true;
                                        showUpdateDialog(result);
                                        ActivityStack.getInstance().findActivity(UpdateDialogActivity.class.getCanonicalName()).finish();
                                    }
                                } else {
                                    needUpdate = true;
                                    showUpdateDialog(result);
                                }
                            } else {
                                // No update is due, so a local broadcast with action
                                // action_finish_update_activity is sent.
                                Intent intent = new Intent();
                                intent.setAction("action_finish_update_activity");
                                LocalBroadcastManager.getInstance(BaseActivity.this).sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Also runs for a null result or after a caught exception, in both cases with
                    // needUpdate false unless it was set before the failure.
                    loadVersionInfo(result, needUpdate);
                }, AppUtils::reportError);
    }

    /**
     * Hook for subclasses. versionInfoV3 may be null when the response carried no result.
     */
    protected void loadVersionInfo(VersionInfoV3 versionInfoV3, boolean needUpdate) {
    }

    public void showUpdateDialog(VersionInfoV3 versionInfoV3) {
        RxPermissions rxPermissions = new RxPermissions(BaseActivity.this);

        // UpdateActivity opens only after the storage write permission is granted.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(VERSION_INFO, versionInfoV3);
                        UpdateActivity.intentToNomal(BaseActivity.this, UpdateActivity.class, bundle);
                        // Zero animation ids suppress the transition into the update screen.
                        overridePendingTransition(0, 0);
                    } else {
                        ToastUtils.showErrorToast("请先开启存储权限");
                        // When the permission is denied, a forced update finishes every activity
                        // in ActivityStack; an optional update only shows the toast.
                        if (versionInfoV3 != null && versionInfoV3.getNeedForceUpdate()) {
                            ActivityStack.getInstance().finishAll();
                        }
                    }
                });


    }


    /**
     * java.util.Observable calls this on whichever thread ran notifyObservers, so it may not be
     * the main thread. Only NotifyMsgEntity payloads are forwarded.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o == null) return;
        if (arg instanceof NotifyMsgEntity) {
            update((NotifyMsgEntity) arg);
        }
    }

    /**
     * The default only logs. Overrides receive every NotifyMsgEntity posted to MessageBus while
     * this activity is registered.
     */
    protected void update(NotifyMsgEntity tmpMsg) {
        LogUtils.d("BaseActivity", "this=" + this + " update收到信息了 -->msg:" + tmpMsg.toString());

    }

    protected void onShareComplete(Platform mPlatform, int iAction, HashMap<String, Object> mapData) {

    }

    protected void onShareCancel(Platform mPlatform, int iAction) {

    }

    protected void onShareError(Platform mPlatform, int iAction, Throwable t) {
    }

    /**
     * Shared listener for SharePopupWindow. Each outcome first calls its overridable onShare hook,
     * then shows a toast and logs.
     */
    public PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform mPlatform, int iAction, HashMap<String, Object> mapData) {
            onShareComplete(mPlatform, iAction, mapData);
            ToastUtils.showErrorToast("分享成功");
            LogUtils.info("分享成功");
        }

        @Override
        public void onError(Platform mPlatform, int iAction, Throwable t) {
            onShareError(mPlatform, iAction, t);
            ToastUtils.showErrorToast("分享失败");
            LogUtils.info("分享失败");
        }

        @Override
        public void onCancel(Platform mPlatform, int iAction) {
            onShareCancel(mPlatform, iAction);
            ToastUtils.showErrorToast("分享已取消");
            LogUtils.info("分享已取消");
        }
    };

    public void showShare(ShareInfo data, View view) {
        showShare(data, view, true);
    }


    /**
     * A null ShareInfo shows nothing. With isMask set, the window alpha goes from 1 to 0.5 over
     * 300 ms when the popup opens, and from 0.5 back to 1 over 300 ms when it is dismissed.
     */
    public void showShare(ShareInfo data, View view, boolean isMask) {
        if (data == null) return;
        SharePopupWindow share = new SharePopupWindow(BaseActivity.this);
        share.setPlatformActionListener(mPlatformActionListener);
        share.showShareWindow(getResources().getColor(R.color.white));
        share.initShareParams(data);
        share.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        share.setOnDismissListener(() -> {
            if (isMask) {
                brightWidnow(BaseActivity.this.getWindow(), 0.5f, 1f, 300);
            }
        });
        if (isMask) {
            darkWidnow(BaseActivity.this.getWindow(), 1f, 0.5f, 300);
        }

    }

    /**
     * Each call replaces the field with a new animator. On every tick it ends a brighten animation
     * that is still running, then applies the animated alpha.
     */
    protected void darkWidnow(Window window, float before, float eval, int duration) {
        darkWidnowAnimator = ValueAnimator.ofFloat(before, eval);
        darkWidnowAnimator.addUpdateListener(animation -> {
            if ((brightWindowAnimator != null && brightWindowAnimator.isRunning()))
                brightWindowAnimator.end();
            backgroundAlpha(window, (Float) animation.getAnimatedValue());
        });
        darkWidnowAnimator.setDuration(duration);
        darkWidnowAnimator.start();
    }

    /**
     * Counterpart of darkWidnow: each tick cancels a dim animation that is still running, then
     * applies its own alpha.
     */
    protected void brightWidnow(Window window, float before, float eval, int duration) {
        brightWindowAnimator = ValueAnimator.ofFloat(before, eval);
        brightWindowAnimator.addUpdateListener(animation -> {
            if ((darkWidnowAnimator != null && darkWidnowAnimator.isRunning()))
                darkWidnowAnimator.cancel();
            backgroundAlpha(window, (Float) animation.getAnimatedValue());
        });
        brightWindowAnimator.setDuration(duration);
        brightWindowAnimator.start();
    }

    /**
     * Window attributes are changed through runOnUiThread, which runs at once when the caller is
     * already on the UI thread and posts otherwise. A null window is ignored.
     */
    public void backgroundAlpha(Window window, float alpha) {
        if (window != null) {
            runOnUiThread(() -> {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = alpha;
                window.setAttributes(lp);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            });
        }
    }

    /**
     * Changes the window background through WindowColors: animated over 800 ms on API 21 and
     * above, set directly on older versions.
     */
    public void changeWindowBg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WindowColors.createColorAnimator(this, 0, -1291845632, 800).start();

        } else {
            WindowColors.setWindowBackground(getWindow(), -1291845632);
        }

    }

    /**
     * Calls Navigator.INSTANCE.openUserHome(this) only when no NewMainActivity is in the activity stack.
     */
    public void mainActivityNoRunning() {
        boolean mainActivityRunning = ActivityStack.getInstance().containsActivity(NewMainActivity.class.getCanonicalName());
        LogUtils.info("mainActivityRunning=" + mainActivityRunning);
        if (!mainActivityRunning)
            Navigator.INSTANCE.openUserHome(this);
    }

    /**
     * False both when no dialog exists and after dismissProgressDialog has cleared the reference.
     */
    public boolean isDialogShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        } else
            return false;
    }

}
