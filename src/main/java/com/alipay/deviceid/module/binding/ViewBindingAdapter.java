package com.alipay.deviceid.module.binding;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * The text setters of TextBindingAdapter plus a compound drawable loaded from a url.
 */
public class ViewBindingAdapter extends TextBindingAdapter {

    /**
     * Loads the image at url and puts it, size by size pixels, on the given side of the text:
     * "left", "top", "right" or "bottom" (anything else means left). An empty url clears it.
     */
    public static void setDrawableFromUrl(final TextView view, String url, final String gravity,
                                          float size) {
        final int px = Math.round(size);
        if (url == null || url.isEmpty()) {
            Glide.clear(view);
            view.setCompoundDrawables(null, null, null, null);
            return;
        }
        Glide.with(view.getContext()).load(url).into(new ViewTarget<TextView, GlideDrawable>(view) {
            @Override
            public void getSize(SizeReadyCallback cb) {
                cb.onSizeReady(px, px);
            }

            @Override
            public void onResourceReady(GlideDrawable resource,
                                        GlideAnimation<? super GlideDrawable> glideAnimation) {
                resource.setBounds(0, 0, px, px);
                Drawable left = null, top = null, right = null, bottom = null;
                if ("top".equals(gravity)) {
                    top = resource;
                } else if ("right".equals(gravity)) {
                    right = resource;
                } else if ("bottom".equals(gravity)) {
                    bottom = resource;
                } else {
                    left = resource;
                }
                view.setCompoundDrawables(left, top, right, bottom);
            }
        });
    }
}
