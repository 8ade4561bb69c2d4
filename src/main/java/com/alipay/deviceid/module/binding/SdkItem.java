/*
 * Type with no fields or methods; it only gives SdkConfig.data a type.
 */
package com.alipay.deviceid.module.binding;

public class SdkItem {
}
