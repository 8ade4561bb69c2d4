/*
 * Binds a coupon-receiving layout to a CouponData and a ReceiveCouponViewModel, and watches no
 * observables. setCouponData, setViewModel and invalidateAll each set one bit of mDirtyFlags and
 * request a rebind. executeBindings clears the bits, then sets couponContainer visibility from the
 * coupon data and binds the view model's coupon command to planText and divider.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.sellflow.BR;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.product.viewmodel.ReceiveCouponViewModel;
import com.lorrotix.sellflow.model.product.CouponData;

public class ReceiveCouponBinding extends ReceiveCouponBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // titleText (slot 4) and the RecyclerView (slot 5) are found by id, while slots 0 to 3 are
        // tagged views.
        sViewsWithIds.put(R.id.tv_rent_plan_title, 4);
        sViewsWithIds.put(R.id.rv_coupon, 5);
    }

    /**
     * Bits are 1 for couponData, 2 for viewModel and 4 for invalidateAll. The starting -1 is
     * replaced with 4 by the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout couponContainer;

    @NonNull
    private final LinearLayout rentContainer;

    public ReceiveCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ReceiveCouponBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the list, the title, planText from slot 3 and divider from slot
        // 1.
        super(bindingComponent, view, 0, (RecyclerView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (View) bindings[1]);
        this.couponContainer = (LinearLayout) bindings[0];
        this.couponContainer.setTag(null);
        this.rentContainer = (LinearLayout) bindings[2];
        this.rentContainer.setTag(null);
        // Only the tagged inherited views have their tags cleared, because titleText and
        // couponList were found by id.
        this.planText.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // couponData is checked before viewModel, and any other id returns false.
        if (BR.couponData == variableId) {
            setCouponData((CouponData) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ReceiveCouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCouponData(@Nullable CouponData couponData) {
        this.couponData = couponData;
        synchronized (this) {
            // Bit 1 selects only the visibility block in executeBindings.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.couponData);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ReceiveCouponViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 selects only the click block in executeBindings.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CouponData couponData = this.couponData;
        ClickCommand<View> viewModelCouponCommand = null;
        ReceiveCouponViewModel viewModel = this.viewModel;
        long couponDataFlags = dirtyFlags & 0x5L;
        // Example: setCouponData alone gives dirtyFlags 1. Since 1 & 0x5 is 1,
        // getInvisibility(couponData) is computed, and since 1 & 0x6 is 0, the click handlers stay
        // as they were.
        int couponDataInt0 = couponDataFlags != 0 ? VisibilityUtils.getInvisibility(couponData) : 0;
        long viewModelFlags = dirtyFlags & 0x6L;
        if (viewModelFlags != 0 && viewModel != null) {
            // read viewModel.getCouponCommand()
            viewModelCouponCommand = viewModel.getCouponCommand();
        }
        if (couponDataFlags != 0) {
            this.couponContainer.setVisibility(couponDataInt0);
        }
        if (viewModelFlags != 0) {
            // planText and divider share the same coupon command.
            ImageBindingAdapter.bindClickWithView(this.planText, viewModelCouponCommand, false);
            ImageBindingAdapter.bindClickWithView(this.divider, viewModelCouponCommand, false);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so field changes never request a rebind.
        return false;
    }

}
