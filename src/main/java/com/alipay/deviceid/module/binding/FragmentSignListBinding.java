/*
 * Declares the views and bindable variables of a sign-list fragment's binding: a footer view, a
 * recycler for the entries, a nested scroll container and a title text, plus a withhold-management
 * model, a title-bar model and a sign-list record. The subclass constructor supplies the four
 * views. Setting the record goes through the abstract setSignListInfo, which a concrete binding
 * must implement.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.business.submit.viewmodel.WithholdManageViewModel;
import com.qualador.airent.model.submit.SignListInfoV2;

public abstract class FragmentSignListBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final View footerView;
    @NonNull
    public final android.support.v7.widget.RecyclerView signRecycler;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollContainer;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    @Bindable
    protected WithholdManageViewModel signViewModel;
    @Bindable
    protected SearchViewModel appraiseViewModel;
    @Bindable
    protected SignListInfoV2 signListInfo;

    /**
     * _localFieldCount sizes the base class's table of observed objects. The four views are stored
     * as given, in the order of the parameters.
     */
    protected FragmentSignListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.view.View footerView
        , android.support.v7.widget.RecyclerView signRecycler
        , android.support.v4.widget.NestedScrollView scrollContainer
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerView = footerView;
        this.signRecycler = signRecycler;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
    }

    /**
     * Setter for the sign-list record; how the record reaches the views is decided by the
     * implementing binding.
     */
    public abstract void setSignListInfo(@Nullable SignListInfoV2 SignListInfo);

}
