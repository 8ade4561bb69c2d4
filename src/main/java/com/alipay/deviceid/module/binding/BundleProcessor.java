/*
 * Declares a single hook that takes a Bundle and returns the processed Bundle.
 */
package com.alipay.deviceid.module.binding;

import android.os.Bundle;

public abstract class BundleProcessor {

	/**
	 * 最终返回处理后的结果
	 */
    public abstract Bundle process(Bundle bundle);
}
