package com.alipay.deviceid.module.binding;

/**
 * Name under which a binding calls the text setters of TextBindingAdapter.
 */
public class CustomBindingAdapter extends TextBindingAdapter {
}
