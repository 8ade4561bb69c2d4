/*
 * Binds a VasListViewModel to an expandable row so that frameLayout is shown only while the item's
 * expanded ObservableBoolean is true. Setting the item, or a change in the observed item or in its
 * expanded flag, ORs a bit into dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, re-registers the listener on the current expanded observable
 * and sets the visibility. Bit 1 marks an expanded change, bit 2 the item and bit 4 a full
 * invalidation.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.alipay.deviceid.module.x.VasListViewModel;
import com.qualador.commonlib.widget.ExpandableLinearLayout;

public class ExpandableBindingImpl extends ExpandableBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, mapped to their slot in the bindings
        // array; mapBindings fills slots 0 (root) and 1 (frameLayout) from the layout's binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ell, 2);
        sViewsWithIds.put(R.id.tv_ell_bottom, 3);
        sViewsWithIds.put(R.id.iv_ell_arrow, 4);
    }

    private long dirtyFlags;

    public ExpandableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree into an array of 5 slots, indexed as in sViewsWithIds
        // and the layout tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ExpandableBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (ExpandableLinearLayout) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[3]);
        // invalidateAll overwrites this at once and leaves only bit 4, so the first
        // executeBindings does the full bind.
        this.dirtyFlags = -1L;
        this.frameLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 12 is the id of the item variable and matches the notifyPropertyChanged call in setItem;
        // any other id returns false, which tells the caller the variable does not belong to this
        // binding.
        if (12 == variableId) {
            setItem((VasListViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable VasListViewModel item) {
        // Slot 1 watches the item itself; passing null drops the previous listener.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItem((VasListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExpanded(ObservableBoolean Expanded, int fieldId) {
        // ObservableBoolean reports a set through fieldId 0, the all-properties id, so only that
        // marks bit 1; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(VasListViewModel Item, int fieldId) {
        // For the item, only an all-properties change (fieldId 0) marks bit 2; notifications about
        // a single property of the item are ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Because the flags are taken and cleared inside the lock, a change that arrives during
        // binding sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int ItemExpandedIsExpandedViVi = 0;
        boolean ItemExpandedIsExpanded = false;
        VasListViewModel Item = this.item;
        ObservableBoolean ItemExpanded = null;

        // 7 covers bits 1, 2 and 4, so any of the three recomputes the visibility; for example a
        // new item sets bit 2, 2 & 7 = 2, and the block runs.
        if ((dirtyFlags & 7) != 0) {
            // Variable: VasListViewModel item.expanded
            if (Item != null) {
                // Read VasListViewModel item.expanded
                ItemExpanded = Item.expanded;
            }
            // Registering again on every pass moves slot 0 to the current item's expanded
            // observable; passing null when the item or its flag is absent drops the old listener.
            updateRegistration(0, ItemExpanded);
            if (ItemExpanded != null) {
                // Read VasListViewModel item.expanded.get()
                ItemExpandedIsExpanded = ItemExpanded.get();
            }
            if ((dirtyFlags & 7) != 0) {
                if (ItemExpandedIsExpanded) {
                    // Bits 8 and 16 only record which branch was taken; nothing later in this
                    // method reads them.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // A null item or a null expanded flag leaves ItemExpandedIsExpanded false, so
            // frameLayout becomes GONE.
            ItemExpandedIsExpandedViVi = ItemExpandedIsExpanded ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7) != 0) {
            this.frameLayout.setVisibility(ItemExpandedIsExpandedViVi);
        }
    }
}
