package com.alipay.deviceid.module.binding;

import android.widget.TextView;

/**
 * The text setters of TextBindingAdapter, with hide as the short name of setTextAndHide.
 */
public class DataBindingAdapter extends TextBindingAdapter {

    public static void hide(TextView view, CharSequence text) {
        setTextAndHide(view, text);
    }
}
