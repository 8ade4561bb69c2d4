/*
 * Binds the product detail layout. The constructor maps the inflated view tree into slots, hands
 * most views to ShortrentActivityProductDetailNewBinding, and keeps four bound views of its own.
 * Each setter stores its variable, sets a dirty bit and asks for a rebind. The view model is also
 * registered as an observed field, so a change it reports through onFieldChange sets the same bit.
 * executeBindings() later snapshots the bits and refreshes only the matching views: the five click
 * commands from the view model, and the root's visibility from the data.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.viewmodel.ProductDetailViewModel;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.lorrotix.shortrent.view.BetterRecycleView;

/**
 * Dirty bits in mDirtyFlags: 1 = view model, 2 = data, 4 = full rebind. executeBindings() uses mask 5 for the view-model
 * bindings and mask 6 for the visibility binding, so bit 4 refreshes both.
 */
public class ShortrentActivityProductDetailNewBindingImpl extends ShortrentActivityProductDetailNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // mapBindings places each view whose id is listed here at the paired slot index, so ids
        // fill slots 7–15. Slots 0–6 come from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv, 7);
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.fl_1, 10);
        sViewsWithIds.put(R.id.ll_title_bar, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.fl_2, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.icon_help_center, 15);
    }

    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Starts with all bits set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() replaces
     * the value with 4.
     */
    private long mDirtyFlags = -1L;

    public ShortrentActivityProductDetailNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots, indices 0–15, covering the seven tagged views and the nine
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ShortrentActivityProductDetailNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 1 for the observed view model. The casts reorder slots
        // into the base constructor's parameter order, so bindings[10] becomes fl1, bindings[3]
        // leftLayout and bindings[0] the coordinator root.
        super(bindingComponent, root, 1, (FrameLayout) bindings[10], (FrameLayout) bindings[13],
                (TextView) bindings[15], (View) bindings[14], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[8], (LinearLayout) bindings[11], (CoordinatorLayout) bindings[0],
                (CommonTabLayout) bindings[12], (View) bindings[9], (BetterRecycleView) bindings[7]);
        // Clears the binding tags that mapBindings read, on every tagged view, including the two
        // held by the base class and the root.
        leftLayout.setTag(null);
        helpCenterLayout.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView5 = (LinearLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (LinearLayout) bindings[6];
        mboundView6.setTag(null);
        coordinatorRoot.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Flag 4 matches both mask 5 and mask 6, so the first pass binds the commands and the root
        // visibility even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Schedules executeBindings() instead of running it now, so several setter calls in a row
        // are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id that matches neither variable returns false, which tells the caller this layout
        // has no such variable.
        if (BR.data == variableId) {
            setData((ProductDetailInfoNew) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ProductDetailInfoNew productDetailInfo) {
        this.mData = productDetailInfo;
        synchronized (this) {
            // Bit 2 falls only under mask 6, so new data re-runs the visibility binding but leaves
            // the click commands alone.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * With a null view model, updateRegistration(0, null) drops the listener on the previous view
     * model.
     */
    public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
        // Passes the new view model under local field id 0, which onFieldChange routes back
        // to onChangeViewModel(ProductDetailViewModel, int).
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 falls only under mask 5, so a new view model rebinds the five commands and not
            // the visibility.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ProductDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ProductDetailViewModel viewModel, int fieldId) {
        // Only a whole-object change, BR._all, sets bit 1. A change reported under a single field
        // id returns false, sets nothing and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the same lock the setters use. A setter running during
        // executeBindings() therefore leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int androidXDatabindingViewDatabindingAdapterViewsInvisibilityProductInfoNew = 0;
        ProductDetailInfoNew productDetailInfo = mData;
        ConditionalActionImpl customerServiceConditionAction = null;
        ProductDetailViewModel viewModel = mViewModel;
        ConditionalActionImpl priceReminderConditionAction = null;
        ConditionalActionImpl helpCenterConditionAction = null;
        ConditionalActionImpl backConditionAction = null;
        ConditionalActionImpl shareConditionAction = null;

        // Example: after setData alone the snapshot is 2, so 2 & 6 = 2 runs this block, while 2 &
        // 5 = 0 skips both command blocks.
        if ((dirtyFlags & 6) != 0) {
            androidXDatabindingViewDatabindingAdapterViewsInvisibilityProductInfoNew = VisibilityUtils.getInvisibility(productDetailInfo);
        }
        if ((dirtyFlags & 5) != 0) {
            // With a null view model all five actions stay null, and null is what reaches ImageAndClickAdapters.onClickCommand.
            if (viewModel != null) {
                customerServiceConditionAction = viewModel.customerServiceCommand;
                priceReminderConditionAction = viewModel.priceReminderCommand;
                helpCenterConditionAction = viewModel.helpCenterCommand;
                backConditionAction = viewModel.backCommand;
                shareConditionAction = viewModel.shareCommand;
            }
        }
        // Both mask-5 blocks test the same snapshot, so all five views get their commands in the
        // same pass that read them.
        if ((dirtyFlags & 5) != 0) {
            ImageAndClickAdapters.onClickCommand(helpCenterLayout, helpCenterConditionAction, false);
            ImageAndClickAdapters.onClickCommand(mboundView1, backConditionAction, false);
            ImageAndClickAdapters.onClickCommand(mboundView2, shareConditionAction, false);
            ImageAndClickAdapters.onClickCommand(mboundView5, customerServiceConditionAction, false);
            ImageAndClickAdapters.onClickCommand(mboundView6, priceReminderConditionAction, false);
        }
        if ((dirtyFlags & 6) != 0) {
            // Root visibility comes from VisibilityUtils.getInvisibility on the data, so it changes only on data or
            // full-rebind passes.
            coordinatorRoot.setVisibility(androidXDatabindingViewDatabindingAdapterViewsInvisibilityProductInfoNew);
        }
    }

}
