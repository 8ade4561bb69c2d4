/*
 * Binds the cancel-result layout from a CancelContractResultInfo. The constructor maps six slots;
 * the base keeps the icon, list and sku text, and this class keeps the root layout and two text
 * views. setData stores the info, sets bit 2 and requests a rebind. executeBindings() then
 * snapshots the bits, sets the title and description, and shows the root only when the cancel
 * result equals 1. setViewModel stores the view model without setting a bit or requesting a
 * rebind, and executeBindings() does not read it.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;

import com.alipay.deviceid.module.binding.CancelResultViewModel;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.service.CancelContractResultInfo;

/**
 * Dirty bits in mDirtyFlags: 1 = the view-model object under local field 0, 2 = data, 4 = full rebind. Every
 * binding in executeBindings() uses mask 6.
 */
public class ShortrentFragmentCancelResultBindingImpl extends ShortrentFragmentCancelResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The icon, sku text and list go to slots 3, 4 and 5 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_sku, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private long mDirtyFlags = -1L;

    public ShortrentFragmentCancelResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: indices 0–2 are the tagged views held here, and 3–5 are found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShortrentFragmentCancelResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0, which onFieldChange routes to onChangeViewModel.
        // The casts pass slots 3, 5 and 4 in the base's icon, list, sku order.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (RecyclerView) bindings[5], (TextView) bindings[4]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Flag 4 matches mask 6, so the first pass runs even before setData. With null info it
        // sets null texts and hides the root.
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
            setData((CancelContractResultInfo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((CancelResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable CancelContractResultInfo cancelResult) {
        this.mData = cancelResult;
        synchronized (this) {
            // Bit 2 matches mask 6 (2 & 6 = 2), so every new result info rebinds all three views.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CancelResultViewModel cancelContractViewModel) {
        this.mViewModel = cancelContractViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CancelResultViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CancelResultViewModel cancelViewModel, int fieldId) {
        // Only BR._all sets bit 1. Since 1 & 6 = 0, a pass caused by it clears the bit without
        // changing any view.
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
        // Snapshot and clear under the lock, so a setter running during executeBindings() keeps its bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String descriptionText = null;
        CancelContractResultInfo cancelResult = mData;
        int rootLayoutbooleanCastcancelResultgetCancel_result2VISIBLEGONE = 0;
        String titleText = null;
        Integer androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result1 = null;

        if ((dirtyFlags & 6) != 0) {
            // With null result info, the title, description and result all stay null, and the null
            // result is what ViewDataBinding.safeUnbox receives.
            if (cancelResult != null) {
                titleText = cancelResult.getResult_title();
                androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result1
                        = cancelResult.getCancel_result();
                descriptionText = cancelResult.getResult_text();
            }
            // safeUnbox turns a null Integer into 0, so missing info or a missing result counts as
            // a result other than 1.
            int androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result0 = ViewDataBinding.safeUnbox(androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result1);
            // Example: a cancel result of 1 gives true and View.VISIBLE. A result of 0 or 2, or a
            // null one, gives false and View.GONE.
            boolean androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result = (androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result0 == 1);
            if ((dirtyFlags & 6) != 0) {
                if (androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            rootLayoutbooleanCastcancelResultgetCancel_result2VISIBLEGONE = androidDatabindingBinderBaseViewDataBindingBooleanCastrootLayoutbooleanCastcancelResultgetCancel_result ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 6) != 0) {
            // mboundView0 is the root layout, so the whole content is hidden unless the result is 1.
            this.mboundView0.setVisibility(rootLayoutbooleanCastcancelResultgetCancel_result2VISIBLEGONE);
            // The title and description are null when the info is null and are passed to setText
            // that way.
            TextViewBindingAdapter.setText(mboundView1, titleText);
            TextViewBindingAdapter.setText(this.mboundView2, descriptionText);
        }
    }

}
