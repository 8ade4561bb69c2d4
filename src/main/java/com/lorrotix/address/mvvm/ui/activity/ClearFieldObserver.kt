/*
 * Clears one of the view model's text fields when a view event arrives, choosing the field from
 * the view's tag.
 */
package com.lorrotix.address.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.view.View
import com.lorrotix.address.mvvm.viewModel.AddressActivityViewModel

/**
 * Tag "1" clears name, "2" clears phone and "3" clears detailAddress, while a null view or any
 * other tag leaves the model unchanged.
 */
internal class ClearFieldObserver<T>(private val model: AddressActivityViewModel) : Observer<T> {

    override fun onChanged(t: T?) {
        clearFieldByTag(t as View?)
    }

    fun clearFieldByTag(view: View?) {
        if (view != null) {
            when (view.tag) {
                "1" -> {
                    model.name.set("")
                }
                "2" -> {
                    model.phone.set("")
                }
                "3" -> {
                    model.detailAddress.set("")
                }
            }
        }
    }
}
