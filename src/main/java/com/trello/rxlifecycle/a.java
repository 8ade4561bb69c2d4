/*
 * Declares one generic method returning a non-null LifecycleTransformer that callers are expected
 * to use.
 */
package com.trello.rxlifecycle;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

public interface a {

    /**
     * 停止发射事件
     */
    @CheckResult
    @NonNull
    <T> LifecycleTransformer<T> bindToLifecycle();
}
