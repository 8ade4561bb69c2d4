/*
 * Binds a layout made of a root LinearLayout and two buttons to a SellEntryViewModel, with no
 * expressions and no observed fields. The constructor collects the three views through mapBindings
 * and runs invalidateAll; executeBindings then only consumes the dirty bits.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.SellEntryViewModel;
import com.lorrotix.sellflow.SellFlowFlags;

public class SellActivitySellEntryBindingImpl extends SellActivitySellEntryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id map covers the two buttons in slots 1 and 2; slot 0, the root, is found by its
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn, 1);
        sViewsWithIds.put(R.id.btn1, 2);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mFooterLayout;


    public SellActivitySellEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private SellActivitySellEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // Zero observable slots is why onFieldChange can always return false.
        super(bindingComponent, root, 0
                , (Button) bindings[1], (Button) bindings[2]);
        mFooterLayout= (LinearLayout) bindings[0];
        this.mFooterLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x2 is the only bit this class sets, and it keeps hasPendingBindings true until the
            // first pass runs.
            mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only FLAG_SECOND is accepted; a wrong-typed value throws ClassCastException, and any
        // other id returns false.
        boolean variableSet = true;
        if (SellFlowFlags.FLAG_SECOND == variableId) {
            setViewModel( (SellEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SellEntryViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // The pass only zeroes the bits under the lock, because no view here reads a variable;
        // afterwards hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
