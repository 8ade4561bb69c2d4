package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.MyBillViewModel;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.util.VisibilityUtil;

/**
 * Binds my_bill_include_settle_details. Local fields: 0 amount, 1 canPay, 2 the view model; bit
 * 0x8 is a full rebind. The bar shows while the current bill can be paid.
 */
public class MyBillIncludeSettleDetailsBindingImpl extends MyBillIncludeSettleDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public MyBillIncludeSettleDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MyBillIncludeSettleDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (TextView) bindings[2]);
        this.repayButton.setTag(null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setViewModel((MyBillViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MyBillViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyBillViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> amount = viewModel != null ? viewModel.amount : null;
            updateRegistration(0, amount);
            TextBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(com.qualador.airent.R.string.yang)
                    + (amount != null ? amount.get() : ""));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean canPay = viewModel != null ? viewModel.canPay : null;
            updateRegistration(1, canPay);
            this.mboundView0.setVisibility(VisibilityUtil.goneIfFalse(canPay != null && canPay.get()));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.bindClick(this.repayButton, viewModel != null ? viewModel.repayCommand : null, true);
        }
    }
}
