/*
 * Asks the server for the current app version and, when an update applies, requests storage
 * permission and opens the update screen. checkVersion fetches the version info through the
 * response transformer, and onVersionInfo compares it with the installed version name. When an
 * update applies, requestStoragePermission routes the permission result to onPermissionResult,
 * which either starts UpdateActivity with the info or handles the refusal. When no update screen
 * is opened, a local broadcast with action action_finish_update_activity is sent instead.
 */
package com.alipay.deviceid.module.x;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.qualador.airent.business.launch.UpdateActivity;
import com.qualador.airent.businessv2.home.NewMainActivity;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.commonlib.utils.ActivityStack;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

public class AppUpdateChecker
{
    private static AppUpdateChecker instance;

    private AppUpdateChecker()
    {
    }

    /**
     * Creates the single instance lazily on the first call, with a second null check inside the
     * lock so that two racing callers still create only one.
     */
    public static AppUpdateChecker getInstance()
    {
        if (null == instance)
        {
            synchronized (AppUpdateChecker.class)
            {
                if (null == instance)
                {
                    instance = new AppUpdateChecker();
                }
            }
        }

        return instance;
    }

    /**
     * Fetches version info, then hands it to onVersionInfo(activity, showIfLatest, info); request errors are
     * only reported.
     */
    public void checkVersion(final Activity activity, final boolean showIfLatest)
    {
        LeaseServiceHolder.getAppApi().getAppVersion()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(
                        versionInfo -> onVersionInfo(activity, showIfLatest, versionInfo),
                        AppUtils::reportError
                );
    }

    private void onVersionInfo(Activity activity, boolean showIfLatest, VersionInfoV3 versionInfo)
    {
        try
        {
            if (versionInfo == null)
            {
                return;
            }

            int compareResult = DeviceUtils.compareVersion(versionInfo.getVersion(), DeviceUtils.getAppVersionName(activity));

            // An update is offered only when compareVersion ranks the server version above the
            // installed one. In addition, at least one of these must hold: the productProperty
            // lookup for that version returns null, the update is forced, or the caller asked for
            // feedback. For example, a newer version that already has a stored entry, is not
            // forced, and is checked with showIfLatest false opens nothing.
            if (compareResult > 0 && (SharedPrefsUtils.getObject("productProperty", versionInfo.getVersion()) == null || versionInfo.getNeedForceUpdate() || showIfLatest))
            {
                requestStoragePermission(activity, versionInfo);
            }
            else
            {
                // Every other outcome broadcasts the finish action, including a newer version
                // whose prompt was skipped.
                Intent intent = new Intent();
                intent.setAction("action_finish_update_activity");
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                // The toast appears only when the server version is not newer and the caller asked
                // for feedback. A skipped newer version shows no toast.
                if (compareResult <= 0 && showIfLatest)
                {
                    ToastUtils.showErrorToast("已经是最新版本");
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from the comparison or the permission request is printed and
            // swallowed, so a failed check shows nothing to the user.
            e.printStackTrace();
        }
    }

    private void requestStoragePermission(Activity activity, VersionInfoV3 versionInfo)
    {
        // Storage permission is requested before the update screen opens; the result arrives in
        // onPermissionResult(versionInfo, activity, granted).
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                granted -> onPermissionResult(versionInfo, activity, granted)
        );
    }

    private static void onPermissionResult(VersionInfoV3 versionInfo, Activity activity, Boolean granted)
    {
        if (granted)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("version_info", versionInfo);
            // The version info reaches UpdateActivity as a Serializable extra under version_info.
            // Passing 0 and 0 to overridePendingTransition removes the transition animation.
            UpdateActivity.intentToNomal(activity, UpdateActivity.class, bundle);
            activity.overridePendingTransition(0, 0);
        }
        else
        {
            // If permission is refused on NewMainActivity, a forced update closes every activity
            // in the stack and a non-forced one is dropped without a message. On any other
            // activity a toast asks for storage permission.
            if (activity instanceof NewMainActivity)
            {
                if (versionInfo != null && versionInfo.getNeedForceUpdate())
                {
                    ActivityStack.getInstance().finishAll();
                }
            }
            else
            {
                ToastUtils.showErrorToast("请先开启存储权限");
            }
        }
    }
}
