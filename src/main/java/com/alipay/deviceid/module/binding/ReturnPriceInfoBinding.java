/*
 * Shows a ReturnPriceInfo in a layout rooted at a FrameLayout with two text views. setPriceInfo
 * stores the object, raises dirty bit 0x1 and requests a rebind. executeBindings then takes the
 * bits, reads title and price once and writes both views together. Only replacing the object
 * triggers an update, since no observables are registered.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.model.service.ReturnPriceInfo;
import com.lorrotix.pay.R;

/**
 * Binds a ReturnPriceInfo: the title, and R.string.fuyang followed by the price. The resource
 * comes through com.lorrotix.pay.R, not the app's R.
 */
public class ReturnPriceInfoBinding extends BaseReturnPriceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * 0x1 marks new price info and 0x2 a full redraw; the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout root;

    public ReturnPriceInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots found by tag: 0 is the FrameLayout root, 1 the title view and 2 the price
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReturnPriceInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // The first pass runs with priceInfo still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false.
        if (1 == variableId) {
            setPriceInfo((ReturnPriceInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPriceInfo(@Nullable ReturnPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
        synchronized(this) {
            // OR-ing keeps a pending full redraw, so it is not lost when the object is set first.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setPriceInfo that arrives during
        // this pass raises a new bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceInfoTitle = null;
        java.lang.String priceText = null;
        com.qualador.airent.model.service.ReturnPriceInfo priceInfo = this.priceInfo;
        java.lang.String priceInfoPrice = null;

        // Example: a price of "35" gives the R.string.fuyang text followed by "35"; a null
        // priceInfo or price appends "null", and the title view gets null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (priceInfo != null) {
                    // read priceInfo.title
                    priceInfoTitle = priceInfo.getTitle();
                    // read priceInfo.price
                    priceInfoPrice = priceInfo.getPrice();
                }
                // read R.string.fuyang
                priceText = priceView.getResources().getString(R.string.fuyang);
                // read R.string.fuyang + priceInfo.price
                priceText = priceText + priceInfoPrice;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, priceInfoTitle);
            TextBindingAdapter.setText(this.priceView, priceText);
        }
    }
}
