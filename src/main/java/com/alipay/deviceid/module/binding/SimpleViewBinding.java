/*
 * Binding for a layout with one view and no variables. It captures that view, registers no
 * observables, and keeps a dirty flag that executeBindings only clears.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * The type Simple view binding.
 */
public class SimpleViewBinding extends BaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View placeholderView;
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Simple view binding.
     *
     * @param bindingComponent the binding component
     * @param view the view
     */
    public SimpleViewBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SimpleViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots: nothing is ever registered, and onFieldChange returns false in
        // any case.
        super(bindingComponent, view, 0);

        this.placeholderView = (View) bindings[0];
        this.placeholderView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and any value but stores nothing, so no variable changes what is
        // shown.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the only effect of a pass. Afterwards hasPendingBindings reports
        // false until invalidateAll sets 0x1 again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
