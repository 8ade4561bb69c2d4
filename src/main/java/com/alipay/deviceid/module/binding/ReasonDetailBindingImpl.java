/*
 * Binds a Reason into a container with a title and a content view. Setting the reason or
 * invalidating raises bits in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits under the object lock, reads the title and content, and substitutes a string resource
 * when the content is empty.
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

public class ReasonDetailBindingImpl extends ReasonBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView contentView;
    
    // 0x1: bound reason changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ReasonDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots, read back in order as container, title and content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReasonDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.contentView = (android.widget.TextView) bindings[2];
        this.contentView.setTag(null);
        setRootTag(root);
        // A first full rebind is requested so the views get their texts, or the fallback content,
        // before any reason is set.
        invalidateAll();
    }

    /**
     * Overwrites any pending 0x1 with 0x2. Both pass the 0x3 mask, so the next pass still rebinds
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit remains, until executeBindings resets the flags to zero.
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
     * Binds only under BR.item, casting the object to Reason. Other ids return false and leave the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setReason((com.lorrotix.shortrent.model.service.Reason) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores into the reason field inherited from ReasonBaseBinding. It then raises 0x1, notifies
     * BR.item listeners and schedules a rebind, in that order.
     */
    public void setReason(@Nullable com.lorrotix.shortrent.model.service.Reason Reason) {
        this.reason = Reason;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags together lets a setter called mid-pass queue another
        // rebind instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrotix.shortrent.model.service.Reason reason = this.reason;

        long dirtyFlags2 = dirtyFlags & 0x3L;
        java.lang.String reasonLong = null;
        java.lang.String reasonGetContent = null;
        boolean isNotEmptyReasonGetContent = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null reason leaves both title and content null, so the content falls back to
                // the resource string.
                if (reason != null) {
                    reasonLong = reason.getTitle();
                    reasonGetContent = reason.getContent();
                }

            // StringUtils.isNotEmpty decides the fallback. Its result also picks between bits 0x8
            // and 0x4 in the local flag copy.
            isNotEmptyReasonGetContent = StringUtils.isNotEmpty(reasonGetContent);

            if((dirtyFlags & 0x3L) != 0) {
                if(isNotEmptyReasonGetContent) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // falls back to a default text when the content is empty
        java.lang.String temp = null;
        if((dirtyFlags2) != 0) {
            // Example: content "" yields the shortrent_text_3 string from the content view's
            // resources, while content "late" is shown as is.
            temp = (isNotEmptyReasonGetContent) ? reasonGetContent : contentView.getResources().getString(R.string.shortrent_text_3);
        }

        if ((dirtyFlags2) != 0) {
            // The title is written even when null, so a cleared reason also clears the title text.
            TextBindingAdapter.setText(this.titleView, reasonLong);
            TextBindingAdapter.setText(this.contentView, temp);
        }
    }

    /**
     * There are no observed local fields, since the constructor passes zero, so field changes
     * never need a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
