/*
 * Base for an overdue buyout screen's binding: holds three bindable variables for a subclass to
 * fill, a RecyclerView and an included title layout binding, and leaves setData abstract.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel;
import com.qualador.airent.model.buyout.OverdueBuyoutData;

public abstract class OverdueBuyoutBinding extends ViewDataBinding {
    @Bindable
    protected SearchViewModel mOverdueViewModel;
    @Bindable
    protected OverdueBuyoutData mOverdueBuyout;
    @Bindable
    protected OverdueBuyoutViewModel mBuyoutViewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleLayoutBinding titleLayout;

    /**
     * Stores both views and registers the title layout as a contained binding, passing
     * _localFieldCount through for the subclass's observable ids.
     */
    protected OverdueBuyoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TitleLayoutBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        setContainedBinding(this.titleLayout);
    }

    public abstract void setData (@Nullable com.qualador.airent.model.buyout.OverdueBuyoutData item);
}
