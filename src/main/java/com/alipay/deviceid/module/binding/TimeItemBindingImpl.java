/*
 * Binds a TimeItem into a container with a display text and a check icon. The item's check state
 * selects the text color and the icon's visibility. Setters raise bits in mDirtyFlags and request
 * a rebind; executeBindings takes and clears them under the object lock. A full rebind also sets
 * the icon_check text.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.TimeItem;

public class TimeItemBindingImpl extends TimeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView displayView;
    
    // 0x1: bound item changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public TimeItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: 0 the container, 1 the display text, 2 the check icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TimeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.displayView = (android.widget.TextView) bindings[1];
        this.displayView.setTag(null);
        this.checkIconView.setTag(null);
        setRootTag(root);
        // The first full rebind also sets the check icon text, which later item changes leave
        // alone.
        invalidateAll();
    }

    /**
     * Replacing pending bits with 0x2 still rebinds the item through the 0x3 mask, and adds the
     * icon text step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit remains, until executeBindings resets the flags.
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
     * Handles only BR.item, cast to TimeItem. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setTimeItem((TimeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The item is stored before 0x1 is raised, then listeners are notified and a pass is
     * scheduled.
     */
    public void setTimeItem(@Nullable TimeItem TimeItem) {
        this.timeItem = TimeItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one lock keeps setter calls made during the pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrotix.shortrent.model.giveback.TimeItem timeItem = this.timeItem;
        java.lang.String timeItemGetDisplay_str = null;
        boolean timeItemShowCheck = false;
        int displayViewAndroidColorWhiteColorAccentDisplayViewAndroidColorWhiteTextDefault = 0;

        long dirtyFlags2 = dirtyFlags & 0x3L;
        int timeItemShowCheckInt11 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the display text null and showCheck false, so it renders
                // unchecked.
                if (timeItem != null) {
                    timeItemGetDisplay_str = timeItem.getDisplay_str();
                    timeItemShowCheck = timeItem.isShowCheck();
                }

            // Bit 0x8 or 0x4 records the checked or unchecked branch in the local flag copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(timeItemShowCheck) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


                // Example: a checked item gets colorAccent and an unchecked one text_default, both
                // resolved through getColorFromResource on the display view.
                displayViewAndroidColorWhiteColorAccentDisplayViewAndroidColorWhiteTextDefault = (timeItemShowCheck) ? getColorFromResource(displayView, R.color.colorAccent) : getColorFromResource(displayView, R.color.text_default);
                // The same check flag passed to toVisibility drives the check icon, so color and
                // icon always agree.
                timeItemShowCheckInt11 = VisibilityUtils.toVisibility(timeItemShowCheck);
        }

        if ((dirtyFlags2) != 0) {
            TextBindingAdapter.setText(this.displayView, timeItemGetDisplay_str);
            this.displayView.setTextColor(displayViewAndroidColorWhiteColorAccentDisplayViewAndroidColorWhiteTextDefault);
            this.checkIconView.setVisibility(timeItemShowCheckInt11);
        }
        // Only a full rebind sets the icon text, since it does not depend on the item.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleAdapter.setTextAndHide(this.checkIconView, checkIconView.getResources().getString(R.string.icon_check));
        }
    }

    /**
     * No local fields are observed, since the count passed up is zero, so false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
