/*
 * Asks the user to turn on notifications. Confirm opens the settings screen through
 * NotificationSettingsHelper with requestCode, then tells the listener and closes; cancel only
 * tells the listener and closes.
 */
package com.qualador.commonlib.view.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.NotificationSettingsHelper;

public class NotificationDialog extends Dialog {
    private Context context;
    /**
     * The host activity receives this code back after the screen opened by NotificationSettingsHelper.
     */
    public final int requestCode = 1000;
    private OnDialogClickListener listener;

    /**
     * context is cast to Activity when confirm is tapped, so it must be an Activity.
     */
    public NotificationDialog(@NonNull Context context) {
        super(context, R.style.notification_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_notification_layout);
        setCanceledOnTouchOutside(true);
        TextView tvOk = findViewById(R.id.tv_ok);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper call returns before onConfirm runs.
                NotificationSettingsHelper.applyActivityCode((Activity) context, requestCode);
                // The listener is optional; without one, confirm still opens settings and both
                // buttons dismiss.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.listener = onDialogClickListener;
    }

    /**
     * Callbacks for the two buttons; each fires once per click, just before the dialog dismisses.
     */
    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
