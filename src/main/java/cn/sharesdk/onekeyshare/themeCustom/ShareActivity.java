/*
 * Receives a share request as JSON through the "/app/share" route and carries it out. Each
 * onResume calls share, which parses shareJson into a cached ShareInfo. Based on its shareType, it
 * either sends straight to WeChat, Moments, QQ or QZone through ShareHelper and finishes, or shows
 * a SharePopupWindow at the bottom of the screen. Dismissing the popup finishes the activity. The
 * share callbacks report complete, error or cancel to other components as local broadcasts before
 * finishing.
 */
package cn.sharesdk.onekeyshare.themeCustom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.Platform;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.lorrotix.commonservice.model.ShareInfo;

import java.util.HashMap;

@Route(path = "/app/share")
public class ShareActivity extends BaseActivity {
    @Autowired
    String shareJson = "";

    /**
     * Set once the popup has been scheduled, so later resumes, such as returning from a share app,
     * don't open a second one.
     */
    private boolean isShowed = false;
    //分享的信息
    private ShareInfo shareInfo = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ActivityHelper.clearInputMethodRootView(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first; the cached shareInfo and isShowed keep repeats
        // from reparsing or reopening the popup.
        share();
    }

    /**
     * 按分享类型进行分享
     */
    private void share() {
        if (shareInfo == null) {
            // Gson returns null for null or empty input, so a missing extra ends in finish below;
            // malformed JSON throws instead.
            shareInfo = new Gson().fromJson(shareJson, ShareInfo.class);
        }
        if (shareInfo == null) {
            finish();
            return;
        }
        final ShareInfo shareInfo = this.shareInfo;
        final Platform.ShareParams params = ShareHelper.transformInfo(shareInfo);
        String shareType = shareInfo.getShareType();

        if (StringUtils.isNotEmpty(shareType)) {
            // Direct targets finish right after the share call whether or not the app is
            // installed; for example "QQZone" without QQ shows a toast and closes.
            switch (shareType) {
                case "WeChat": {
                    if (DeviceUtils.isPackageInstalled(this, "com.tencent.mm")) {
                        ShareHelper.share_Weixin(params, mPlatformActionListener);
                    } else {
                        ToastUtils.showErrorToast("您没有安装微信");
                    }
                    finish();
                }
                break;

                case "WeZone": {
                    if (DeviceUtils.isPackageInstalled(this, "com.tencent.mm")) {
                        ShareHelper.share_CircleFriend(params, mPlatformActionListener);
                    } else {
                        ToastUtils.showErrorToast("您没有安装微信");
                    }
                    finish();
                }
                break;
                case "QQChat": {
                    if (DeviceUtils.isPackageInstalled(this, "com.tencent.mobileqq")) {
                        ShareHelper.share_QQ(params, mPlatformActionListener);
                    } else {
                        ToastUtils.showErrorToast("您没有安装qq");
                    }
                    finish();
                }
                break;
                case "QQZone": {
                    if (DeviceUtils.isPackageInstalled(this, "com.tencent.mobileqq")) {
                        ShareHelper.share_qzone(params, mPlatformActionListener);
                    } else {
                        ToastUtils.showErrorToast("您没有安装qq");
                    }
                    finish();
                }
                break;
                // "NativeShare", any unrecognised type and an empty type all fall back to the
                // popup.
                case "NativeShare": {
                    showShareUI();
                }
                break;
                default:
                    showShareUI();
                    break;
            }
        } else {
            showShareUI();
        }
    }

    /**
     * 弹出自定义的分享界面
     */
    private void showShareUI() {
        if (!isShowed) {
            final View view = findViewById(R.id.ll_root);
            view.setOnClickListener(v -> finish());
            // Posting waits until the root view is attached, since showAtLocation needs the
            // anchor's window token.
            view.post(() -> {
                // Checks the raw string, not shareInfo; showShare itself returns early when
                // shareInfo is null.
                if (StringUtils.isNotEmpty(shareJson)) {
                    showShare(shareInfo, view, false);
                    // changeWindowBg is queued on the handler with zero delay rather than called
                    // inline.
                    AppApplication.get().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeWindowBg();
                        }
                    }, 0);
                }
            });
            isShowed = true;
        }
    }

    /**
     * 显示分享
     */
    @Override
    public void showShare(ShareInfo shareInfo, View showView, boolean isShowPoster) {
        // Params are loaded after the window is built, because the popup's share actions read them
        // only on tap. Dismissing the popup by any route finishes this activity.
        if (shareInfo == null) return;
        SharePopupWindow menuWindow = new SharePopupWindow(this);
        menuWindow.setPlatformActionListener(mPlatformActionListener);
        menuWindow.showShareWindow(getResources().getColor(com.lorrotix.pay.R.color.white));
        menuWindow.initShareParams(shareInfo);
        menuWindow.showAtLocation(showView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setOnDismissListener(() -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources remove the exit animation; the call must follow finish to apply to it.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onShareComplete(Platform platform, int action, HashMap<String, Object> res) {
        super.onShareComplete(platform, action, res);
        LogUtils.log("share-->onShareComplete");
        Intent intent = new Intent();
        // Listeners in the same process tell the three outcomes apart by action name: complete,
        // error or cancel.
        intent.setAction("action_h5_share_complete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onShareError(Platform platform, int action, Throwable t) {
        super.onShareError(platform, action, t);
        LogUtils.log("share-->onShareError");
        Intent intent = new Intent();
        intent.setAction("action_h5_share_error");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onShareCancel(Platform platform, int action) {
        super.onShareCancel(platform, action);
        LogUtils.log("share-->onShareCancel");
        Intent intent = new Intent();
        intent.setAction("action_h5_share_cancel");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finish();
    }
}
