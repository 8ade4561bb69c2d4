/*
 * Maps text to true only when it is neither null nor empty.
 */
package com.lorrotix.loginflow.besiness

import android.text.TextUtils
import rx.functions.Func1

internal object NotEmptyFilter : Func1<CharSequence?, Boolean> {

    override fun call(charSequence: CharSequence?): Boolean {
        return !TextUtils.isEmpty(charSequence)
    }
}
