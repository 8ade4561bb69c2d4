/*
 * Data binding for a layout whose only mapped view is a RelativeLayout root, holding a title, a
 * subtitle and an item view model. Its setters only store the values, and executeBindings only
 * consumes the pending flags.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualador.commonlib.BindingIds;

public class RelativeItemBindingImpl extends HeaderCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsIndex = null;

    /**
     * Starts with every bit set so a new binding reports pending work; bit 0x1 marks an item
     * change and bit 0x8 a full invalidation.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Instantiates a new View data binding.
     *
     * @param bindingComponent The binding bindingComponent
     * @param root             The root view that this Binding is associated with.
     */
    public RelativeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 1 collects just the root view into bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsIndex));
    }
    private RelativeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any other flags with the full-invalidation bit, then schedules a rebind.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Dispatches by id to the matching setter and returns false for any id this layout does not
     * declare; a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.item == variableId) {
            setItem((SearchViewModel) variable);
        }
        else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;

    }

    public void setItem(@Nullable SearchViewModel Item) {
        this.item = Item;

    }

    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
    }

    /**
     * Only local field 0, the item, is observed; any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(SearchViewModel Item, int fieldId) {
        // Only a whole-object change notification sets the item bit and asks for a rebind by
        // returning true.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so hasPendingBindings then reports false.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
