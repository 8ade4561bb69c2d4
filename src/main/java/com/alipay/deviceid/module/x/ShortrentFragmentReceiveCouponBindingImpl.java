/*
 * Binds the coupon layout from a ReceiveCoupon and a ShortrentReceiveCouponViewModel. The
 * constructor maps six slots, hands the list, two texts and the top spacer to
 * ShortrentFragmentReceiveCouponBinding, and keeps two layouts itself. Setters mark a dirty bit
 * and request a rebind. Nothing is observed, so only setters and invalidateAll() start a pass.
 * Each pass snapshots the bits, then sets the root visibility and title from the data and the
 * close command from the view model.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;

import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.viewmodel.ShortrentReceiveCouponViewModel;
import com.lorrotix.shortrent.model.product.CouponData;
import com.lorrotix.shortrent.model.product.ReceiveCoupon;

/**
 * ReceiveCoupon impl binding.
 */
public class ShortrentFragmentReceiveCouponBindingImpl extends ShortrentFragmentReceiveCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the coupon list is found by id, at slot 5. Every other slot comes from a binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_coupon, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Dirty bits in mDirtyFlags: 1 = data, 2 = view model, 4 = full rebind. Data and view model are swapped
     * relative to ShortrentActivityProductDetailNewBindingImpl, so here mask 5 covers data and mask 6 the view model. All bits stay set
     * until the constructor's invalidateAll() sets 4.
     */
    private long mDirtyFlags = -1L;

    public ShortrentFragmentReceiveCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: index 5 is found through sViewsWithIds, and 0–4 are tagged views cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShortrentFragmentReceiveCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing here is observed. That is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[1]);
        // Slots 0 and 2 are kept here. titleText, closeText and topSpace, in slots 3, 4 and 1,
        // also carry binding tags, so their tags are cleared too.
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (LinearLayout) bindings[2];
        mboundView2.setTag(null);
        titleText.setTag(null);
        closeText.setTag(null);
        topSpace.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Flag 4 falls under both mask 5 and mask 6, so the first pass binds the title, visibility
        // and both click commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Schedules executeBindings() instead of running it now.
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
        // Ids for neither variable return false.
        if (BR.data == variableId) {
            setData((ReceiveCoupon) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ShortrentReceiveCouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setData(@Nullable ReceiveCoupon receiveCoupon) {
        this.mData = receiveCoupon;
        synchronized (this) {
            // Bit 1 falls only under mask 5 (1 & 6 = 0), so new data never rebinds the click
            // commands.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ShortrentReceiveCouponViewModel couponViewModel) {
        this.mViewModel = couponViewModel;
        synchronized (this) {
            // Bit 2 falls only under mask 6 (2 & 5 = 0), so a new view model leaves the title and
            // visibility as they were.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            mDirtyFlags = 0L;
        }
        ReceiveCoupon receiveCoupon = mData;
        int androidXDatabindingViewDatabindingAdapterViewsInvisibilityReceiveCoupon = 0;
        CouponData receiveCouponCoupon = null;
        String androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextReceiveCouponCouponTitle = null;
        ShortrentReceiveCouponViewModel couponViewModel = mViewModel;
        ConditionalActionImpl<View> shortrentReceiveCouponViewModelTakeActionallClickAction = null;

        // A null receiveCoupon or a null inner coupon leaves the title null. VisibilityUtils.getInvisibility still runs on
        // receiveCoupon, even when it is null.
        if ((dirtyFlags & 5) != 0) {
            if (receiveCoupon != null) {
                receiveCouponCoupon = receiveCoupon.getCoupon();
            }
            androidXDatabindingViewDatabindingAdapterViewsInvisibilityReceiveCoupon = VisibilityUtils.getInvisibility(receiveCoupon);
            if (receiveCouponCoupon != null) {
                androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextReceiveCouponCouponTitle = receiveCouponCoupon.getTitle();
            }
        }
        // Example: after setViewModel alone the snapshot is 2, so the data block is skipped and
        // only the close command is read.
        if ((dirtyFlags & 6) != 0) {
            if (couponViewModel != null) {
                // With a null view model the command stays null, and null is what both click
                // bindings receive.
                shortrentReceiveCouponViewModelTakeActionallClickAction = couponViewModel.getCloseCommand();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // mboundView0 is slot 0, the root layout, so its visibility comes from
            // VisibilityUtils.getInvisibility on the coupon data.
            mboundView0.setVisibility(androidXDatabindingViewDatabindingAdapterViewsInvisibilityReceiveCoupon);
            TextViewBindingAdapter.setText(titleText, androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextReceiveCouponCouponTitle);
        }
        if ((dirtyFlags & 6) != 0) {
            // The close command is bound to both closeText and topSpace.
            ImageAndClickAdapters.onClickViewCommand(closeText, shortrentReceiveCouponViewModelTakeActionallClickAction, false);
            ImageAndClickAdapters.onClickViewCommand(topSpace, shortrentReceiveCouponViewModelTakeActionallClickAction, false);
        }

    }
}
