package com.alipay.deviceid.module.binding;

/**
 * Name under which a binding calls the background setters of DrawableBindingAdapter.
 */
public class BackgroundBindingAdapter extends DrawableBindingAdapter {
}
