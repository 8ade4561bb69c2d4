// Stand-in for the mapper that the AGP 3.1 data binding compiler generates for the
// com.android.databinding:adapters library (not served on Maven Central in that version). The
// adapters library has no layouts and no bindable properties of its own beyond "_all".
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : null;
    }
}
