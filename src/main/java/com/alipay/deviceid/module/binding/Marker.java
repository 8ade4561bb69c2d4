package com.alipay.deviceid.module.binding;

/**
 * Empty marker interface that declares no methods.
 */
public interface Marker {
}
