package com.alipay.deviceid.module.binding;

/**
 * Name under which a binding calls the visibility helpers of VisibilityUtils.
 */
public class AgreementVisibilityUtils extends VisibilityUtils {
}
