/*
 * Shows short, centred toasts with a custom layout, using the application context from AppGlobals.
 * A message identical to the last one shown within 2000 ms is dropped. Every public method ends in
 * showToast with the error layout; only showWarningToast adds a pulsing icon text.
 */
package com.qualador.commonlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.R;

public class ToastUtils {
    public static String lastMessage = "";
    public static long lastShownTime = 0;

    private static void showToast(String msg, int layout, String pre) {
        // Example: the same text at t=0 and t=1500 ms shows once, and at t=2500 ms it shows again.
        // A different text always shows.
        if (lastMessage.equals(msg) && (lastShownTime + 2000) >= System.currentTimeMillis()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) AppGlobals.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(layout, null);
        TextView tv = (TextView) layoutView.findViewById(R.id.text_message);
        tv.setText(msg);
        TextView tvIcon = (TextView) layoutView.findViewById(R.id.tv_icon);
        // A non-empty prefix shows and pulses the icon view; otherwise the icon is hidden.
        if (StringUtils.isNotEmpty(pre)) {
            tvIcon.setVisibility(View.VISIBLE);
            tvIcon.setText(pre);
            ViewUtils.pulse(tvIcon);
        } else {
            tvIcon.setVisibility(View.GONE);
        }
        Toast toast = new Toast(AppGlobals.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutView);
        toast.show();
        // The dedupe state is written only after a toast is shown, so a suppressed repeat does not
        // extend the 2000 ms window.
        lastMessage = msg;
        lastShownTime = System.currentTimeMillis();
    }

    public static void showMessage(String msg) {
        showErrorToast(msg);
    }

    public static void showErrorToast(String msg) {
        showToast(msg, R.layout.toast_error, "");
    }

    public static void showWarningToast(String msg) {
        showToast(msg, R.layout.toast_error, AppGlobals.getContext().getString(R.string.icon_xiaogou));
    }

    public static void showInfoToast(String msg) {
        showMessage(msg);
    }
}
