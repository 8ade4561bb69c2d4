/*
 * Launches the camera or the image gallery, each only after runtime permissions are requested
 * through RxPermissions. takePhoto either opens the camera at once or first asks for storage write
 * access and then for the camera, and each step advances only on a grant. Before the camera opens,
 * the target path is saved in app preferences under "imagePath", which getImagePath reads back
 * later. Two preference flags track permanent denials: the first permanent denial only sets the
 * flag, and a later one shows a dialog that offers to open a settings page. Camera results come
 * back with request code 202 and gallery results with 203.
 */
package com.qualador.airent.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.global.AppApplication;
import com.qualador.commonlib.utils.NotificationSettingsHelper;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.httplib.utils.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

/**
 * 拍照或选图片辅助类
 */

public class ImagePickHelper {

    /**
     * Request code for the gallery launch, so the pick result always arrives in onActivityResult
     * as 203 whatever requestCode the caller gave pickImage.
     */
    private static final int FETCH_STORAGE_PERMISSION = 203;
    /**
     * Shared by the camera chain and the gallery flow, so a permanent storage denial in either one
     * makes the next permanent denial in the other show the dialog.
     */
    private static final String IS_PROHIBIT_READ_EXTERNAL_STORAGE_PERMISSION = "is_prohibit_read_external_storage_permission";
    /**
     * Set on the first permanent camera denial; nothing in this class clears it.
     */
    private static final String IS_PROHIBIT_CAMERA_PERMISSION = "is_prohibit_camera_permission";

    /**
     * 拍照
     *
     * @param activity          activity
     * @param isShowRequestTips 是否先请求存储与拍照权限
     * @param imagePath         图片路径
     */
    public static void takePhoto(Activity activity, boolean isShowRequestTips, String imagePath) {
        // False assumes both permissions are already granted and goes straight to the camera.
        if (isShowRequestTips) {
            requestWriteStorageThenCamera(activity, imagePath);
        } else {
            startCamera(activity, imagePath);
        }

    }

    /**
     * 开启Camera
     */
    private static void startCamera(Activity activity, String imagePath) {
        try {
            // A null or empty path only logs; no camera opens and the saved path is left as it
            // was.
            if (StringUtils.isNotEmpty(imagePath)) {
                // Saved before the launch and overwritten by each call, so getImagePath returns
                // the most recent non-empty target path.
                AppApplication.getAppPreferences().put("imagePath", imagePath);
                if (Build.VERSION.SDK_INT >= 24) {
                    startCameraWithUri(activity, imagePath);
                } else {
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Below API 24 a plain file URI goes into EXTRA_OUTPUT, and the camera app
                    // writes the full image to that file.
                    final Uri fileUri = Uri.fromFile(new File(imagePath));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    activity.startActivityForResult(intent, 202);
                }
            } else {
                LogUtils.log("imagePath为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过FileProvider的Uri开启Camera
     */
    private static void startCameraWithUri(Activity activity, String imagePath) {
        try {
            // The authority must match a provider declared in the manifest; a path outside its
            // configured roots throws, the catch below swallows it, and no camera opens.
            Uri imageUri = FileProvider.getUriForFile(activity, "com.qualador.airent.provider", new File(imagePath));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // These grants let the camera app read and write the content URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
                    .FLAG_GRANT_WRITE_URI_PERMISSION);
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            activity.startActivityForResult(intent, 202);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求存储与拍照权限
     */
    private static void requestWriteStorageThenCamera(Activity activity, String imagePath) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Storage access must be granted before the camera permission is even requested;
        // requestEach emits one Permission result per permission.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> onStoragePermissionResult(activity, rxPermissions, imagePath, permission));
    }

    private static void onStoragePermissionResult(Activity activity, RxPermissions rxPermissions, String imagePath, Permission permission) {
        // Three outcomes: a grant moves on; a plain denial, where a rationale can still be shown,
        // is only logged; a denial with no rationale left counts as permanent.
        if (permission.granted) {
            LogUtils.log("-->接受了存储权限");
            // Reuses the same RxPermissions instance for the second request.
            requestCameraPermission(activity, rxPermissions, imagePath);
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.log("-->拒绝了存储权限");
        } else {
            LogUtils.log("-->永久拒绝了存储权限");
            // Two-step rule: after the user blocks the prompt, the first call only records the
            // flag, and every later permanently denied call shows the dialog instead.
            if (!AppApplication.getAppPreferences().getBoolean(IS_PROHIBIT_READ_EXTERNAL_STORAGE_PERMISSION, false)) {
                AppApplication.getAppPreferences().put(IS_PROHIBIT_READ_EXTERNAL_STORAGE_PERMISSION, true);
            } else {
                showPermissionDialog(activity, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务");
            }
        }
    }

    private static void requestCameraPermission(Activity activity, RxPermissions rxPermissions, String imagePath) {
        // Reached only after storage has been granted.
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> onCameraPermissionResult(activity, imagePath, permission));
    }

    private static void onCameraPermissionResult(Activity activity, String imagePath, Permission permission) {
        if (permission.granted) {
            LogUtils.log("-->接受了拍照权限");
            // startCamera still skips the launch when the path is empty.
            startCamera(activity, imagePath);
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.log("-->拒绝了拍照权限");
        } else {
            LogUtils.log("-->永久拒绝了拍照权限");
            if (!AppApplication.getAppPreferences().getBoolean(IS_PROHIBIT_CAMERA_PERMISSION, false)) {
                AppApplication.getAppPreferences().put(IS_PROHIBIT_CAMERA_PERMISSION, true);
            } else {
                showPermissionDialog(activity, "拍照权限未开启", "请允许我们开启拍照权限，为您提供更好的服务");
            }
        }
    }

    /**
     * 选择图片
     *
     * @param activity    activity
     * @param requestCode requestCode
     */
    public static void pickImage(Activity activity, int requestCode) {
        // A null activity makes the call a silent no-op.
        if (activity == null) {
            return;
        }
        // Posting to runOnUiThread makes the permission request start on the main thread, so
        // pickImage can be called from any thread.
        activity.runOnUiThread(() -> requestReadStoragePermission(activity, requestCode));
    }

    /**
     * 请求读取文件权限
     */
    private static void requestReadStoragePermission(Activity activity, int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> onReadStoragePermissionResult(activity, requestCode, permission));
    }

    private static void onReadStoragePermissionResult(Activity activity, int requestCode, Permission permission) {
        if (permission.granted) {
            LogUtils.log("-->接受了存储权限");
            try {
                // ACTION_PICK filtered to images; a failure such as no app handling it is only
                // printed.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, FETCH_STORAGE_PERMISSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (permission.shouldShowRequestPermissionRationale) {
            LogUtils.log("-->拒绝了存储权限");
        } else {
            LogUtils.log("-->永久拒绝了存储权限");
            // Same two-step permanent-denial rule as the camera chain, using the shared storage
            // flag.
            if (!AppApplication.getAppPreferences().getBoolean(IS_PROHIBIT_READ_EXTERNAL_STORAGE_PERMISSION, false)) {
                AppApplication.getAppPreferences().put(IS_PROHIBIT_READ_EXTERNAL_STORAGE_PERMISSION, true);
            } else {
                showDialog(activity, "存储权限未开启", "请允许我们开启存储权限，为您提供更好的服务", requestCode);
            }
        }
    }

    private static void showPermissionDialog(Activity activity, String title, String content) {
        // Passes 0 as the request code.
        showDialog(activity, title, content, 0);
    }

    private static void showDialog(Activity activity, String title, String content, int requestCode) {
        // Any button click goes to onDialogButtonClick, which decides by the clicked view's id.
        DialogPlus dialog = DialogUtils.showTwoButtonDialog(activity, title, content, "立即开启", "取消", false, (dialog1, view) -> onDialogButtonClick(activity, dialog1, view));
        // The dialog layout from DialogUtils is expected to contain tv_content; its message text
        // is centred before the dialog is shown.
        TextView tv = (TextView) dialog.findViewById(R.id.tv_content);
        tv.setGravity(Gravity.CENTER);
        dialog.show();
    }

    private static void onDialogButtonClick(Activity activity, DialogPlus dialog1, View view) {
        // Any click other than cancel, including a null view, calls NotificationSettingsHelper.applyActivity.
        // If that fails, a toast asks the user to open the page by hand.
        if (view == null || view.getId() != R.id.tv_cancel) {
            try {
                NotificationSettingsHelper.applyActivity(activity);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showMessage("打开页面失败，请手动打开");
            }
        }
        // Runs after every click, so the dialog closes whether or not the settings page opened.
        dialog1.dismiss();
    }

    /**
     * 获取拍照的照片路径
     */
    public static String getImagePath() {
        // Returns "" until startCamera has saved a path.
        return AppApplication.getAppPreferences().getString("imagePath", "");
    }
}
