package com.lorrotix.sellflow.xiaozhibo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The live room's message input: a text field and a send button at the bottom of the screen. A
 * blank message is refused with a toast; any other is handed to the listener, and the field is
 * cleared and the dialog closed.
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private final EditText messageText;
    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        messageText = new EditText(context);
        messageText.setHint("和主播说点什么");
        messageText.setSingleLine(true);
        messageText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageText.setOnEditorActionListener((v, actionId, event) -> {
            send();
            return true;
        });
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> send());
        bar.addView(messageText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(bar);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener listener) {
        this.mOnTextSendListener = listener;
    }

    /** Sends what the field holds; blank text is refused and nothing is sent. */
    public void send() {
        String msg = messageText.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, false);
        }
        messageText.setText("");
        dismiss();
    }
}
