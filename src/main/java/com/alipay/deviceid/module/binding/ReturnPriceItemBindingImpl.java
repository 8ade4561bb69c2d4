/*
 * Binds a ReturnPriceItem into a row with a name, a price and a description. This is the row type
 * the free-detail dialog list adapter inflates. Setting the item or invalidating raises bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears them under the object lock,
 * then writes the three texts from one snapshot of the item.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrotix.commonservice.model.ReturnPriceItem;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;

public class ReturnPriceItemBindingImpl extends ReturnPriceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView priceView;
    @NonNull
    private final android.widget.TextView descView;
    
    // 0x1: bound item changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ReturnPriceItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged slots: 0 is the root layout, 1 the name, 2 the price and 3 the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReturnPriceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the parent as nameView, while the other slots stay as private fields
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.priceView = (android.widget.TextView) bindings[2];
        this.priceView.setTag(null);
        this.descView = (android.widget.TextView) bindings[3];
        this.descView.setTag(null);
        this.nameView.setTag(null);
        // Here root means the constructor parameter, which shadows the RelativeLayout field of the
        // same name.
        setRootTag(root);
        // A first full pass sets the texts even before any item is assigned.
        invalidateAll();
    }

    /**
     * Sets 0x2 in place of any pending 0x1. Both pass the 0x3 mask, so all texts are still
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, until executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds only under BR.item, cast to ReturnPriceItem. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setReturnPriceItem((ReturnPriceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the item, raises 0x1, notifies BR.item listeners, then schedules the pass, so the
     * pass reads the new item.
     */
    public void setReturnPriceItem(@Nullable ReturnPriceItem ReturnPriceItem) {
        this.returnPriceItem = ReturnPriceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock so bits set during the pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String returnPriceItemGetDesc = null;
        java.lang.String priceViewResourcesGetString = null;
        com.lorrotix.commonservice.model.ReturnPriceItem returnPriceItem = this.returnPriceItem;
        java.lang.String returnPriceItemGetName = null;
        java.lang.String returnPriceItemGetPrice = null;

        long dirtyFlags2 = dirtyFlags & 0x3L;
        java.lang.String priceViewResourcesGetString1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, desc, price and name stay null, and the price text becomes the
                // R.string.yang text followed by null.
                if (returnPriceItem != null) {
                    returnPriceItemGetDesc = returnPriceItem.getDesc();
                    returnPriceItemGetPrice = returnPriceItem.getPrice();
                    returnPriceItemGetName = returnPriceItem.getName();
                }
                priceViewResourcesGetString = priceView.getResources().getString(R.string.yang);
                // Example: with yang text S and price "30", the price view reads S directly
                // followed by "30", with no space.
                priceViewResourcesGetString1 = priceViewResourcesGetString + returnPriceItemGetPrice;
        }

        // All three views are written on either a new item or a full rebind.
        if ((dirtyFlags2) != 0) {
            TextBindingAdapter.setText(this.priceView, priceViewResourcesGetString1);
            TextBindingAdapter.setText(this.descView, returnPriceItemGetDesc);
            TextBindingAdapter.setText(this.nameView, returnPriceItemGetName);
        }
    }

    /**
     * No observable fields are registered, since the local field count is zero, so false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
