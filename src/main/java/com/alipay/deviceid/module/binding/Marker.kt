package com.alipay.deviceid.module.binding

/**
 * Empty. Tag and AltTag extend it, so every tag type is a Marker.
 */
interface Marker {

}
