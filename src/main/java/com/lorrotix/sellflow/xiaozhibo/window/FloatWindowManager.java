package com.lorrotix.sellflow.xiaozhibo.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorrotix.sellflow.besiness.live.TXAudienceActivity;
import com.lorrotix.sellflow.xiaozhibo.manager.LiveManager;

/**
 * The small window that keeps the live video on screen over other pages. It takes the playing
 * video out of the live room, opens the room again when tapped and stops the live when closed.
 */
public class FloatWindowManager {

    private static final int WIDTH_DP = 108;
    private static final int HEIGHT_DP = 192;
    private WindowManager windowManager;
    private FrameLayout floatView;

    public void showFloatWindow(TXAudienceActivity activity, int type) {
        dismissFloatWindow();
        Context context = activity.getApplicationContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = new FrameLayout(context);
        floatView.setBackgroundColor(Color.BLACK);
        TXCloudVideoView cloudVideoView = LiveManager.getInstance().cloudVideoView;
        TextureView videoView = cloudVideoView != null ? cloudVideoView.getVideoView() : null;
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            floatView.addView(videoView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        floatView.setOnClickListener(v -> LiveManager.getInstance().openLivePage());
        TextView close = new TextView(context);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(v -> LiveManager.getInstance().stopPlay());
        floatView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                (int) (WIDTH_DP * density), (int) (HEIGHT_DP * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(floatView, lp);
    }

    public void dismissFloatWindow() {
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        floatView = null;
    }
}
