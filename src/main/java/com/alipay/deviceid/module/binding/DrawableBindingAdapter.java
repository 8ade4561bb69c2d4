package com.alipay.deviceid.module.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Background setters, plus the text and url-drawable setters of ViewBindingAdapter.
 */
public class DrawableBindingAdapter extends ViewBindingAdapter {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setBackgroundDrawable(View view, Drawable background) {
        view.setBackground(background);
    }
}
