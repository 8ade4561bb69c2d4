/*
 * Holds bindable state for one item: a count starting at zero, plus a label and description that
 * start as empty strings rather than null.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.qualador.airent.base.BaseViewModel;

public class ItemStateViewModel extends BaseViewModel {
    public ObservableInt count = new ObservableInt(0);
    public ObservableField<String> label = new ObservableField<>("");
    public ObservableField<String> description = new ObservableField<>("");
}
