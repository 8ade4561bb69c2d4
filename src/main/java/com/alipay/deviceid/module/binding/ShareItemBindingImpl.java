package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.common.ShareItem;

/**
 * Binds a ShareItem to share_item: bit 0x1 is the item, 0x2 a full rebind.
 */
public class ShareItemBindingImpl extends ShareItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ShareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.name.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 1 is the layout variable "item"
        if (1 == variableId) {
            setItem((ShareItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ShareItem item) {
        this.item = item;
        synchronized (this) {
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareItem shareItem = item;
        String itemName = null;
        Integer itemIcon = null;
        if ((dirtyFlags & 0x3L) != 0 && shareItem != null) {
            itemName = shareItem.getName();
            itemIcon = shareItem.getIcon();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.name.setText(itemName);
            if (itemIcon != null && itemIcon != 0) {
                this.icon.setImageResource(itemIcon);
            } else {
                this.icon.setImageDrawable(null);
            }
        }
    }
}
