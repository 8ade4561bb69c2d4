/*
 * Shows the overdue value of a ViolationInfo in one text view inside a LinearLayout.
 * setViolationInfo stores the object in the superclass field, raises bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits and writes the text when bit 0x1 or 0x2 is
 * set. Nothing is observed, so a changed overdue value inside the same object shows only after
 * another setViolationInfo or invalidateAll.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.creditfootprint.ViolationInfo;

public class ViolationInfoBinding extends BaseViolationInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * 0x1 marks new violation info and 0x2 a full redraw; the -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView overdueText;

    public ViolationInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots found by tag: 0 is the root and 1 the overdue text view; the superclass takes
        // no views, so both are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViolationInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.overdueText = (TextView) bindings[1];
        this.overdueText.setTag(null);
        setRootTag(root);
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
        if (1 == variableId) {
            // Only variable id 1 is handled; other ids return false and change nothing.
            setViolationInfo((ViolationInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViolationInfo(@Nullable ViolationInfo violationInfo) {
        this.violationInfo = violationInfo;
        synchronized(this) {
            // OR-ing keeps a pending full redraw, so it survives a set that comes before the pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String violationInfoOverdue = null;
        com.qualador.airent.model.creditfootprint.ViolationInfo violationInfo = this.violationInfo;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null violationInfo leaves the overdue string null, and that null is passed to
                // the text adapter.
                if (violationInfo != null) {
                    // read violationInfo.overdue
                    violationInfoOverdue = violationInfo.getOverdue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.overdueText, violationInfoOverdue);
        }
    }
}
