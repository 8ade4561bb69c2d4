/*
 * Binds a TimeItem to a selectable row: its display_str goes into a TextView whose color follows
 * showCheck, and the same flag shows or hides a check icon TextView. setTimeItem marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings snapshots the flags and derives visibility and
 * color when either bit is set. It sets the icon's check text only on a full rebind, then writes
 * the text, color and visibility.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.givebackv2.TimeItem;

public class TimeItemLayoutBinding extends ItemSelectTimeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final TextView displayText;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public TimeItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: 0 root LinearLayout, 1 displayText, 2 the icon handed to
        // ItemSelectTimeBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TimeItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.displayText = (TextView) bindings[1];
        this.displayText.setTag(null);
        // icon is assigned by the super constructor, so its tag is cleared only after that call.
        this.icon.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the same id notifyPropertyChanged uses in setTimeItem, is accepted.
        if (1 == variableId) {
            setTimeItem((TimeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimeItem(@Nullable TimeItem TimeItem) {
        this.timeItem = TimeItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setTimeItem call during this pass sets a new
            // bit and schedules another rebind.
            mDirtyFlags = 0;
        }

        TimeItem timeItem = this.timeItem;
        int timeItemShowCheckVISIBLEGONE = 0;
        int displayTextAndroidColorAccentDisplayTextAndroidColorTextHint4 = 0;
        boolean timeItemShowCheck = false;
        String timeItemDisplay_str1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null TimeItem leaves display_str null and showCheck false, so the text takes the
            // text_hint_4 color and the icon gets goneIfFalse(false).
            if (timeItem != null) {
                // read TimeItem.display_str
                timeItemDisplay_str1 = timeItem.getDisplay_str();
                // read TimeItem.showCheck
                timeItemShowCheck = timeItem.isShowCheck();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (timeItemShowCheck) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read ViewUtils.goneIfFalse(TimeItem.showCheck)
            timeItemShowCheckVISIBLEGONE = com.qualador.airent.util.ViewUtils.goneIfFalse(timeItemShowCheck);
            // read TimeItem.showCheck ? colorAccent : text_hint_4
            displayTextAndroidColorAccentDisplayTextAndroidColorTextHint4 = timeItemShowCheck ? getColorFromResource(displayText, R.color.colorAccent) : getColorFromResource(displayText, com.lorrotix.pay.R.color.text_hint_4);
        }

        // Runs only on a full rebind, before the visibility below, so that the check icon
        // follows showCheck.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewStyleBindingAdapter.setTextAndHide(this.icon, icon.getResources().getString(com.lorrotix.pay.R.string.icon_check));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.displayText, timeItemDisplay_str1);
            // The color is resolved from resources inside the 0x3 block on every data change
            // rather than cached between passes.
            this.displayText.setTextColor(displayTextAndroidColorAccentDisplayTextAndroidColorTextHint4);
            this.icon.setVisibility(timeItemShowCheckVISIBLEGONE);
        }
    }
}
