/*
 * Binds an Alter to two text views under a LinearLayout root: titleView gets the title, and
 * contentView gets the R.string.yang text followed by the content. setAlter or invalidateAll
 * raises a bit in mDirtyFlags and asks for a rebind. The data binding library then calls
 * executeBindings, which takes and clears the bits under the object lock and writes both views in
 * one batch. No observables are registered, so a later change inside the same Alter shows only
 * after another setAlter or invalidateAll.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.Alter;

public class AlterBinding extends BaseAlterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 means alter was replaced and 0x2 means a full redraw, and
     * executeBindings acts when either is set (mask 0x3). The -1 start value is overwritten by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout root;

    public AlterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so mapBindings fills three slots from binding tags: slot 0 is the
        // root, and slots 1 and 2 are the title and content views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        // Once the views are held in fields, their mapping tags are no longer needed, so they are
        // cleared.
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // The first pass runs while alter is still null, so contentView gets the R.string.yang
        // text followed by "null".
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
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setAlter((Alter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAlter(@Nullable Alter alter) {
        this.alter = alter;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a full redraw is not lost when
            // alter is set before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation (local field count 0), so no field change can
        // affect this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed under the lock, so a setAlter that lands during this pass
        // raises a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alterTitle = null;
        java.lang.String alterContent = null;
        java.lang.String concatAlterReason = null;
        com.qualador.airent.model.service.Alter alter = this.alter;

        // Example: title "A" and content "B" give titleView "A" and contentView the R.string.yang
        // text followed by "B"; a null content appends "null".
        if ((dirtyFlags & 0x3L) != 0) {
                if (alter != null) {
                    // read alter.title
                    alterTitle = alter.getTitle();
                    // read alter.content
                    alterContent = alter.getContent();
                }
                // read R.string.yang
                concatAlterReason = contentView.getResources().getString(R.string.yang);
                // read R.string.yang + alter.content
                concatAlterReason = concatAlterReason + alterContent;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, alterTitle);
            TextBindingAdapter.setText(this.contentView, concatAlterReason);
        }
    }
}
