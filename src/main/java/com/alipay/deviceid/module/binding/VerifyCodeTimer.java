/*
 * Keeps one 60-second resend countdown for the whole process and shows it on whichever TextView is
 * bound. startCountdown disables the bound view and starts the timer. Each tick writes the seconds
 * left with an "s" suffix, and both finishing and resetCountdown re-enable the view and show
 * resendText. The timer outlives views, so views are bound and unbound around it.
 */
package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class VerifyCodeTimer {

    private TextView textView = null;
    private boolean counting = false;
    private String secondsLeft = "60";
    private CountDownTimer timer = null;
    private String resendText = "重新发送";

    private VerifyCodeTimer() {
        super();
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59,980 ms left shows as "59s".
                secondsLeft = "" + millisUntilFinished / 1000;
                if (textView != null) {
                    textView.setText(secondsLeft + "s");
                }
            }

            @Override
            public void onFinish() {
                counting = false;
                if (textView != null) {
                    textView.setEnabled(true);
                    textView.setText(resendText);
                }
            }
        };
    }

    // 获取单例
    public synchronized static VerifyCodeTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its
     * CountDownTimer are created at that point.
     */
    private static class SingletonHolder {
        private static final VerifyCodeTimer INSTANCE = new VerifyCodeTimer();
    }

    public boolean isCounting() {
        return counting;
    }

    public void bindTextView(TextView tv) {
        // A countdown goes on only when a view of the screen that shows it is bound again (as a
        // reopened dialog's button). Otherwise it is reset to 60, and a previously bound view is
        // re-enabled and shows resendText before being replaced.
        if (!isCounting() || textView == null || screenOf(textView) != screenOf(tv)) {
            resetCountdown();
        }
        if (isCounting()) {
            // While a countdown runs, tv must not be null: it is dereferenced here and may also be
            // dereferenced in screenOf.
            tv.setEnabled(false);
            tv.setText(secondsLeft + "s");
        }
        this.textView = tv;
    }

    private static Context screenOf(View view) {
        Context context = view.getContext();
        // Unwraps ContextWrappers until an Activity is reached. A view with no Activity in its
        // chain yields its innermost base context, and two such views are compared by that
        // context.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public void unbindTextView() {
        // The timer keeps running and counting stays true; ticks just have no view to update.
        this.textView = null;
    }

    public void startCountdown() {
        if (textView != null) {
            textView.setEnabled(false);
        }
        counting = true;
        timer.start();
    }

    public void resetCountdown() {
        timer.cancel();
        counting = false;
        secondsLeft = "60";
        if (textView != null) {
            textView.setEnabled(true);
            textView.setText(resendText);
        }
    }

    public void setResendText(String str) {
        this.resendText = str;
    }
}
