/*
 * Abstract binding base for the title bar layout: the subclass constructor passes in three views,
 * kept as public final fields, and the subclass implements setItem. Every named setter below
 * forwards to setItem, so the same view model reaches the binding whatever variable name an
 * including layout uses.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class TitleLayoutBinding extends ViewDataBinding {

    /**
     * Assigned once from the subclass's mapped views and fixed afterwards.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView subtitleView;

    @Bindable
    protected SearchViewModel item;

    protected TitleLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView,
                                 View divider, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.subtitleView = subtitleView;
    }

    /**
     * Implemented by the subclass, which registers the item for change tracking and schedules a
     * rebind; each alias below depends on it.
     */
    public abstract void setItem(@Nullable SearchViewModel Item);

    /*
     * The including layouts' bindings set the title's one variable under these names.
     */
    public void setAppraiseInfo(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setCommonViewModel(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setDeviceInfo(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setItemModel(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setOrderInfo(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setPageModel(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setTitleModel(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setTitleViewModel(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setUser(@Nullable SearchViewModel item) {
        setItem(item);
    }

    public void setViewModel(@Nullable SearchViewModel item) {
        setItem(item);
    }

}
