/*
 * Same shape as interface a, with the transformer method named t.
 */
package com.trello.rxlifecycle;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

public interface b {

    /**
     * 停止发射事件
     */
    @CheckResult
    @NonNull
    <T> LifecycleTransformer<T> t();
}
