package com.alipay.deviceid.module.binding;

/**
 * Name under which some bindings call the text setters; they are all those of TextBindingAdapter.
 */
public class TextViewBindingAdapters extends TextBindingAdapter {
}
