package com.alipay.deviceid.module.binding;

/**
 * Name under which some bindings call the image and click setters of ImageBindingAdapter.
 */
public class ViewBindingAdapters extends ImageBindingAdapter {
}
