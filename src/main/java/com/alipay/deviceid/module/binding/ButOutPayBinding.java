/*
 * Binds a ButOutPayInfo to a frame that holds a title text and an amount text. setPayInfo stores
 * the object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the bits under the lock, reads the title and amount when either
 * bit is set, and pushes both through TextBindingAdapter.setTextAndShow. No observables are
 * registered, so a change made inside payInfo reaches the views only when setPayInfo or
 * invalidateAll runs again.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.model.buyout.ButOutPayInfo;
import com.lorrotix.pay.R;

public class ButOutPayBinding extends ButOutPayBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout layoutRoot;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvAmount;

    /**
     * Every bit is set until the constructor's invalidateAll call replaces the value with 0x2; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ButOutPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots from the tagged views under root; with no includes and no
        // id map, slots 0, 1 and 2 are the frame, the title and the amount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButOutPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, which matches onFieldChange reporting no change
        // for any slot.
        super(bindingComponent, root, 0
        );
        this.layoutRoot = (FrameLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvAmount = (TextView) bindings[2];
        this.tvAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a full refresh replaces any pending bits;
                // 0x2 alone is enough because every later check uses mask 0x3.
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
        // Only variable id 1 is accepted; any other id returns false and leaves the state
        // untouched, and a value of the wrong type for id 1 fails the cast.
        if (1 == variableId) {
            setPayInfo((ButOutPayInfo) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPayInfo(@Nullable ButOutPayInfo PayInfo) {
        this.payInfo = PayInfo;
        synchronized(this) {
                // Setting the bit under the same lock that executeBindings uses keeps the update
                // from being lost while a bind pass is taking and clearing the flags.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // payInfo.getTitle()
            String PayInfogetTitle = null;
            // payInfo
            ButOutPayInfo PayInfo = payInfo;
            // R.string.fuyang + payInfo.getAmount()
            String PayInfogetAmount = null;
            // payInfo.getAmount()
            String PayInfogetAmount2 = null;

        // Mask 0x3 covers both a new payInfo (0x1) and a full refresh (0x2); when neither is set,
        // the views keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read payInfo != null ? payInfo.getTitle() : null
                PayInfogetTitle = PayInfo != null ? PayInfo.getTitle() : null;
                // read payInfo != null ? payInfo.getAmount() : null
                PayInfogetAmount2 = PayInfo != null ? PayInfo.getAmount() : null;
                // The amount gets the R.string.fuyang text as a prefix, so an amount of "12.00"
                // becomes that text followed by "12.00"; a null payInfo or a null amount leaves
                // the whole value null, so the prefix never appears alone.
                PayInfogetAmount = PayInfogetAmount2 != null ? tvAmount.getResources().getString(R.string.fuyang) + PayInfogetAmount2 : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setTextAndShow(this.tvTitle, PayInfogetTitle);
            TextBindingAdapter.setTextAndShow(this.tvAmount, PayInfogetAmount);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
