/*
 * Maps this module's layout resource ids to their generated binding classes for Android data
 * binding. A layout id is first turned into a local constant through layoutIdMap. The root view's
 * tag must then equal the expected "layout/<name>_0" string, or an exception is thrown. Ids not in
 * the map give null. collectDependencies names the mappers of two more modules, and
 * convertBrIdToString turns binding variable ids into names.
 */
package com.qualador.commonlib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alipay.deviceid.module.binding.SimpleViewBinding;
import com.alipay.deviceid.module.binding.TitleBarBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_BRINJECT = 1;

    private static final int LAYOUT_TITLELAYOUT = 2;

    /**
     * SparseIntArray.get returns 0 for missing keys, so local constants start at 1 and a value of
     * 0 means the layout is unknown.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(com.qualador.commonlib.R.layout.br_inject, LAYOUT_BRINJECT);
        layoutIdMap.put(com.qualador.commonlib.R.layout.title_layout, LAYOUT_TITLELAYOUT);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, the id of title_layout yields 2, and any other module's layout yields 0.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // Generated layouts carry a tag on their root; without one the view was not
                // processed for binding.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BRINJECT: {
                    // The tag names the layout variant; only the default "_0" variant exists for
                    // each layout.
                    if ("layout/br_inject_0".equals(tag)) {
                        return new SimpleViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for br_inject is invalid. Received: " + tag);
                }
                case  LAYOUT_TITLELAYOUT: {
                    if ("layout/title_layout_0".equals(tag)) {
                        return new TitleBarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The multi-root variant has no cases, so for known ids it can only throw on a missing tag
        // or return null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 3.
        return BrNameHolder.brNames.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // Mappers for the base adapters library and the base module, so their layouts and ids
        // resolve too.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lorrotix.base.DataBinderMapperImpl());
        return result;
    }

    private static class BrNameHolder {
        /**
         * Index 0 is the catch-all "_all" id; the rest name variables used in this module's
         * layouts.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(5);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "item");
            brNames.put(2, "viewModel");
            brNames.put(3, "titleViewModel");
        }
    }
}
