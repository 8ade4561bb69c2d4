/*
 * Maps text to true only when it has at least four characters.
 */
package com.lorrotix.loginflow.besiness

import android.text.TextUtils
import rx.functions.Func1

internal object CodeLengthFilter : Func1<CharSequence, Boolean> {

    override fun call(text: CharSequence): Boolean {
        return !TextUtils.isEmpty(text) && text.length >= 4
    }
}
