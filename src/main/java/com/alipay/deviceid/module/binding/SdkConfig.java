/*
 * Wraps a single SdkItem in the public field data.
 */
package com.alipay.deviceid.module.binding;

public class SdkConfig {  
	public SdkItem data;  
}
