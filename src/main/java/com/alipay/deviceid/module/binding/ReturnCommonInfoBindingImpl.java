/*
 * Binds a ReturnCommonInfo into a frame with a status icon text, a name, a subtitle and a tip. The
 * icon string is chosen by the info's code, and the tip is made visible only for code 2 with a
 * non-empty tip. Setters raise bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears them under the object lock, then derives every value from one snapshot of the info.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.ReturnCommonInfo;

public class ReturnCommonInfoBindingImpl extends ReturnCommonInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Tells mapBindings to place the views with ids iv and line at slots 5 and 6. These become
        // iconView and dividerView.
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(R.id.line, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final android.widget.TextView statusIconView;
    
    // 0x1: bound info changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ReturnCommonInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: 0 to 4 for tagged views and 5 to 6 for the id-matched ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReturnCommonInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up is icon 5, divider 6, subtitle 4, tip 3 and name 2. Slots 0 and 1
        // stay here as container and status icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.statusIconView = (android.widget.TextView) bindings[1];
        this.statusIconView.setTag(null);
        // Only tag-matched views get their tags cleared. iconView and dividerView come from
        // sViewsWithIds instead.
        this.subTitleView.setTag(null);
        this.tipView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2, which the 0x3 mask treats like a new info, so a full
     * pass follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is still set, including bits added by a setter after the last pass.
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
     * Accepts only BR.item, cast to ReturnCommonInfo. Other ids return false without touching
     * state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setReturnCommonInfo((ReturnCommonInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The info is stored before bit 0x1 so the scheduled pass sees it. Listeners on BR.item are
     * notified before the rebind request.
     */
    public void setReturnCommonInfo(@Nullable ReturnCommonInfo ReturnCommonInfo) {
        this.returnCommonInfo = ReturnCommonInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed together so concurrent setter calls are carried into a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrotix.shortrent.model.giveback.ReturnCommonInfo returnCommonInfo = this.returnCommonInfo;
        java.lang.String statusIconViewResourcesGetString = null;
        java.lang.String returnCommonInfoGetSub_title_for_selector = null;
        java.lang.String returnCommonInfoGetTip = null;
        int statusIconViewResourcesGetStringInt3String1 = 0;
        boolean returnCommonInfoTipIsNotEmpty = false;
        java.lang.String returnCommonInfoGetName = null;
        java.lang.Integer returnCommonInfoGetCode = null;
        int returnCommonInfoCodeInt1 = 0;
        boolean returnCommonInfoCodeInt1Int2 = false;

        long dirtyFlags2 = dirtyFlags & 0x3L;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves code null and every string null.
                if (returnCommonInfo != null) {
                    returnCommonInfoGetSub_title_for_selector = returnCommonInfo.getSub_title_for_selector();
                    returnCommonInfoGetCode = returnCommonInfo.getCode();
                    returnCommonInfoGetTip = returnCommonInfo.getTip();
                    returnCommonInfoGetName = returnCommonInfo.getName();
                }


                // safeUnbox turns a null code into 0, so a missing code matches neither 1 nor 2.
                returnCommonInfoCodeInt1 = ViewDataBinding.safeUnbox(returnCommonInfoGetCode);
            boolean returnCommonInfoCodeInt11Int1 = (returnCommonInfoCodeInt1) == (1);
            returnCommonInfoCodeInt1Int2 = (returnCommonInfoCodeInt1) == (2);

            // Bit 0x20 or 0x10 records the code 1 branch, and 0x8 or 0x4 the code 2 branch. Bit
            // 0x8 gates the tip check below.
            if((dirtyFlags & 0x3L) != 0) {
                if(returnCommonInfoCodeInt11Int1) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(returnCommonInfoCodeInt1Int2) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


                // Code 1 selects icon_mail. Any other code, including a null one read as 0,
                // selects icon_shangmen.
                statusIconViewResourcesGetStringInt3String1 = (returnCommonInfoCodeInt11Int1) ? R.string.icon_mail : R.string.icon_shangmen;
                statusIconViewResourcesGetString = statusIconView.getResources().getString(statusIconViewResourcesGetStringInt3String1);
        }
        // the tip is only checked for code 2
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 is set only inside the recompute branch, so in any other pass the tip counts
            // as empty.
            returnCommonInfoTipIsNotEmpty = StringUtils.isNotEmpty(returnCommonInfoGetTip);
        }
        int statusIconViewGoneTip = 0;
        if((dirtyFlags2) != 0) {
            // Example: code 2 with tip "x" passes true to toVisibility. Code 2 with tip "" passes
            // false, and code 1 passes false whatever the tip.
            statusIconViewGoneTip = VisibilityUtils.toVisibility((returnCommonInfoCodeInt1Int2) ? returnCommonInfoTipIsNotEmpty : false);
        }

        if ((dirtyFlags2) != 0) {
            // The tip text is written even when it will be hidden, so its content stays in step
            // with the info.
            TextStyleAdapter.setTextAndHide(this.statusIconView, statusIconViewResourcesGetString);
            TextBindingAdapter.setText(this.subTitleView, returnCommonInfoGetSub_title_for_selector);
            TextBindingAdapter.setText(this.tipView, returnCommonInfoGetTip);
            this.tipView.setVisibility(statusIconViewGoneTip);
            TextBindingAdapter.setText(this.nameView, returnCommonInfoGetName);
        }
    }

    /**
     * With zero local fields registered there is nothing observed, so false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
