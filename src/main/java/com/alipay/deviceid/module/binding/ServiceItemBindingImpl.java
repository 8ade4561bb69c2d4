/*
 * Binds a ServiceItem into a container with an icon image, a header and a content text. Setting
 * the item or invalidating raises bits in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears them under the object lock, then loads the icon through ImageBindingAdapter and
 * writes the two texts.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.model.product.ServiceItem;

public class ServiceItemBindingImpl extends ServiceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView headerView;
    @NonNull
    private final android.widget.TextView contentView;
    
    // 0x1: bound item changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ServiceItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged slots are mapped, read back as container, icon, header and content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ServiceItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.headerView = (android.widget.TextView) bindings[2];
        this.headerView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[3];
        this.contentView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the icon loader and texts run once even without an item.
        invalidateAll();
    }

    /**
     * Replaces pending bits with 0x2. The 0x3 mask makes this equal to a new item for the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a pass is still due.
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
     * Only BR.item is handled, cast to ServiceItem. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setServiceItem((ServiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The item is assigned before 0x1 is raised, so the scheduled pass reads it. Listeners hear
     * BR.item before the rebind request.
     */
    public void setServiceItem(@Nullable ServiceItem ServiceItem) {
        this.serviceItem = ServiceItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and zeroed atomically so a setter during the pass queues another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceItemGetContent = null;
        com.lorrotix.shortrent.model.product.ServiceItem serviceItem = this.serviceItem;
        java.lang.String serviceItemGetIcon = null;
        java.lang.String serviceItemGetHeader = null;

        long dirtyFlags2 = dirtyFlags & 0x3L;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves icon, header and content all null, and those nulls are still
                // written to the views.
                if (serviceItem != null) {
                    serviceItemGetContent = serviceItem.getContent();
                    serviceItemGetIcon = serviceItem.getIcon();
                    serviceItemGetHeader = serviceItem.getHeader();
                }
        }

        if ((dirtyFlags2) != 0) {
            // The icon string goes to loadImageWithPlaceholder, including null when there is no
            // item.
            ImageBindingAdapter.loadImageWithPlaceholder(this.iconView, serviceItemGetIcon);
            TextBindingAdapter.setText(this.headerView, serviceItemGetHeader);
            TextBindingAdapter.setText(this.contentView, serviceItemGetContent);
        }
    }

    /**
     * Zero local fields are registered, so no field change ever requires a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
