package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading and click binding for the generated bindings. Images load through Glide;
 * setImageDrawable comes from the data binding library's ImageViewBindingAdapter. A click runs
 * the bound command with the clicked view.
 */
public class ImageBindingAdapter extends ImageViewBindingAdapter {

    /** Window in which a throttled view ignores further clicks. */
    private static final long THROTTLE_MILLIS = 1000L;

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * Shows a light grey box until the image arrives, and keeps it when the url is empty or fails.
     */
    public static void loadImageWithPlaceholder(ImageView view, String url) {
        ColorDrawable placeholder = new ColorDrawable(Color.parseColor("#F5F5F5"));
        Glide.with(view.getContext()).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void setImageUrl(ImageView view, String url) {
        loadImage(view, url);
    }

    /**
     * 0 stands for no resource and leaves the view alone.
     */
    public static void setImageResource(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    public static void bindClick(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    public static void bindClickWithView(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    public static void bindClickWithFast(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    public static void setOnClick(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    public static void setClickCommand(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    public static void setOnClickCommand(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    public static void onClickCommand(View view, Command<View> command, boolean throttleFirst) {
        bindThrottledClick(view, command, throttleFirst, THROTTLE_MILLIS);
    }

    /**
     * A null command removes the click handler. With throttleFirst only the first click in each
     * window of windowMillis runs the command.
     */
    public static void bindThrottledClick(View view, final Command<View> command,
                                          final boolean throttleFirst, final long windowMillis) {
        if (command == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastRun = -1L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (throttleFirst && lastRun >= 0 && now - lastRun < windowMillis) {
                    return;
                }
                lastRun = now;
                command.execute(v);
            }
        });
    }

    /**
     * Each click posts the clicked view to the live data, where the view model observes it.
     */
    public static void bindClickToLiveData(View view, final MutableLiveData<View> clickedView,
                                           boolean throttleFirst) {
        if (clickedView == null) {
            view.setOnClickListener(null);
            return;
        }
        bindThrottledClick(view, new Command<View>() {
            @Override
            public void execute(View value) {
                clickedView.setValue(value);
            }
        }, throttleFirst, THROTTLE_MILLIS);
    }
}
