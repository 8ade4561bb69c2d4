package com.alipay.deviceid.module.binding;

/**
 * Name under which some bindings call the visibility helpers of VisibilityUtils.
 */
public class VisibilityUtils2 extends VisibilityUtils {
}
