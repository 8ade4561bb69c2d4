package com.qualador.airent.util

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Process
import android.view.ViewGroup
import android.widget.ScrollView
import com.qualador.airent.global.AppApplication

object UiThreadUtils {

    /**
     * Runs synchronously when already on the main thread, so effects are visible before returning;
     * otherwise it runs later.
     */
    fun runOnUiThread(runnable: Runnable) {
        // If we are on the UI thread, execute immediately
        if (isMainThread()) {
            runnable.run()
        } else {
            // Otherwise, post to UI thread
            getHandler().post(PostedRunnable(runnable))
        }
    }

    fun isMainThread(): Boolean {
        // Compares kernel thread ids from Process.myTid, not Thread objects.
        return getMainThreadId() == Process.myTid()
    }

    fun getMainThreadId(): Int {
        return  AppApplication.get().mainThreadId
    }

    fun getHandler(): Handler {
        return AppApplication.get().handler
    }

@SuppressLint("ClickableViewAccessibility")
fun configureScrollView(scrollView: ScrollView) {
    // The ScrollView itself takes focus before its children are offered it.
    scrollView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

    scrollView.isFocusable = true
    scrollView.isFocusableInTouchMode = true

    // Touching the ScrollView requests focus for the touched view.
    scrollView.setOnTouchListener(FocusOnTouchListener)
}

}
