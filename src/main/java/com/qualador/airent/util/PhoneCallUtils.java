/*
 * Requests CALL_PHONE through RxPermissions, then shows a confirmation dialog with the number in
 * gray. The call button dismisses the dialog and starts a direct call to tel: plus the number; the
 * cancel button only dismisses it. openOnlineService starts the Udesk chat and records a tracking
 * event.
 */
package com.qualador.airent.util;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.tbruyelle.rxpermissions.RxPermissions;

public class PhoneCallUtils {
    public static void callCustomerService(Activity activity, String phone) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The lambda receives the grant result, so a denial reaches showCallDialog as false and is
        // dropped there without any message.
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> showCallDialog(activity, phone, granted));
    }

    private static void showCallDialog(Activity activity, String phone, Boolean granted) {
        if (granted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            SpannableString builderMessage = new SpannableString(phone);
            // The span covers the whole number, from index 0 to phone.length().
            builderMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setMessage(builderMessage);
            builder.setTitle("呼叫电话客服");
            builder.setPositiveButton("呼叫", (dialogInterface, i) -> dialPhone(phone, activity, dialogInterface, i));
            builder.setNegativeButton("取消", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
            AlertDialog dialog = builder.create();
            // An AlertDialog's buttons are created by show(), so they can only be recolored after
            // this call; before it getButton returns null.
            dialog.show();

            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(Color.parseColor("#009688"));
            }

            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(Color.parseColor("#009688"));
            }
        }
    }

    private static void dialPhone(String phone, Activity activity, DialogInterface dialogInterface, int which) {
        // Dismissing first closes the dialog whether or not the call starts.
        dialogInterface.dismiss();
        try {
            Intent intent = new Intent();
            // ACTION_CALL places the call without the dialer's confirmation, so the dialog is the
            // only confirmation step. A failure to start the call is printed and shown to the user.
            intent.setAction(Intent.ACTION_CALL);
            // The number is appended as given with no encoding: "123" becomes tel:123.
            intent.setData(Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage("呼叫失败");
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public static void openOnlineService(Activity activity) {
        UdeskChatLauncher.startChat();
        // Tracking runs after startChat returns, with "OnlineService" as both the category and the
        // event name.
        TrackingUtils.instance.track("OnlineService", "OnlineService");
    }
}
