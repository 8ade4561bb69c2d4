package com.alipay.deviceid.module.binding;

import android.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Checked state binding of check boxes (setChecked, setListeners) from the data binding
 * library's CompoundButtonBindingAdapter.
 */
public class CheckBindingAdapter extends CompoundButtonBindingAdapter {
}
