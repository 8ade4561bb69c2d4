/*
 * Shows a single-button notice with a title, message and button label given at construction.
 * Pressing the button runs the optional confirm callback and then closes the dialog.
 */
package com.qualador.commonlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.R;

public class OneButtonDialog extends Dialog {
    private String buttonText;
    private String titleText;
    private String contentText;
    private ConfirmListener confirmListener;

    public OneButtonDialog(@NonNull Context context, String titleText, String contentText, String buttonText) {
        super(context, R.style.notification_dialog);
        this.buttonText = buttonText;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_btn_one_have_title);
        // Tapping outside closes the dialog without calling the confirm listener.
        setCanceledOnTouchOutside(true);
        TextView okButton = findViewById(R.id.tv_ok);
        TextView title = findViewById(R.id.tv_title);
        TextView content = findViewById(R.id.tv_content);

        // Texts are set as given. Empty strings still leave their views shown.
        okButton.setText(buttonText);
        title.setText(titleText);
        content.setText(contentText);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null; the dialog is dismissed either way.
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog,
     * before show.
     */
    public OneButtonDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

}
