/*
 * Shows a two-button confirmation dialog. The title, message and both button labels are passed in
 * at construction and applied when the dialog first builds its view. Both button clicks go to one
 * ButtonClickListener, which receives the dialog itself so the caller decides whether to dismiss
 * it.
 */
package com.qualador.commonlib.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.StringUtils;

public class OtherDialog extends AppCompatDialog implements View.OnClickListener {
    private String title, content, cancelText, okText;
    private TextView titleView, contentView, cancelButton, okButton;
    private ButtonClickListener listener;

    public interface ButtonClickListener {
        void onOk(OtherDialog dialog);

        void onCancel(OtherDialog dialog);
    }

    /**
     * Only stores the values. View lookups wait until onCreate, so the view fields stay null until
     * the dialog is shown.
     */
    public OtherDialog(Context context, String title, String content, String cancelText, String okText, ButtonClickListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.okText = okText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_other_layout);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton = findViewById(R.id.tv_ok);

        titleView.setText(title);
        contentView.setText(content);
        cancelButton.setText(cancelText);
        okButton.setText(okText);

        // A null or empty title or message collapses its view with GONE, so a message-only dialog
        // leaves no gap for the title. Both buttons are always shown.
        titleView.setVisibility(StringUtils.isNotEmpty(title) ? View.VISIBLE : View.GONE);
        contentView.setVisibility(StringUtils.isNotEmpty(content) ? View.VISIBLE : View.GONE);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            listener.onCancel(this);
        } else if (v == okButton) {
            listener.onOk(this);
        }
    }
}
