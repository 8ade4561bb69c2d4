package com.alipay.deviceid.module.binding;

/**
 * Empty marker interface that declares no methods.
 * Tag and AltTag extend it, so every tag type is a Marker.
 */
public interface Marker {
}
