/*
 * View helpers that strike through a TextView's text and throttle RxView clicks, keeping only the
 * first click in each window.
 */
package com.alipay.deviceid.module.binding

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import java.util.concurrent.TimeUnit

import rx.functions.Action1

object ViewUtils {
    /**
     * A null view is ignored, and the other paint flags are kept because the strike-through flag
     * is OR-ed in.
     */
    fun strikeThrough(view: TextView?) {
        view?.let {
            val paint = view.paint
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }


    /**
     * 点击事件防抖
     */
    @SuppressLint("CheckResult")
    fun setThrottledClickListener(view: View, callBack: Action1<View>) {
        setClickListener(view, 1000, callBack)
    }

    @SuppressLint("CheckResult")
    fun setClickListener(view: View, interval: Long, callBack: Action1<View>) {
        // With an interval of 1000, clicks at 0, 400 and 1200 ms deliver the first and the third.
        com.jakewharton.rxbinding.view.RxView.clicks(view)
                .throttleFirst(interval, TimeUnit.MILLISECONDS)
                .subscribe(ClickCallbackAdapter(callBack, view))
    }
}
