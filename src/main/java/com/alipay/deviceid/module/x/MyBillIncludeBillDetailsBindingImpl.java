package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.ListBindingBase;
import com.alipay.deviceid.module.binding.MyBillViewModel;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.util.VisibilityUtil;
import com.qualador.commonlib.utils.StringUtils;

/**
 * Binds my_bill_include_bill_details, the current bill's card: month (title), period (subtitle),
 * amount, the coupon tip (footer) and links to the paid-amount detail and the repayment record.
 * Local fields: 0 month, 1 period, 2 amount, 3 tip, 4 hasReceived, 5 the view model; 0x40 full.
 */
public class MyBillIncludeBillDetailsBindingImpl extends ListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.rv_bill_detail, 8);
        sViewsWithIds.put(com.qualador.airent.R.id.rv_bill_discount, 9);
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    private long mDirtyFlags = -1L;

    public MyBillIncludeBillDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MyBillIncludeBillDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (TextView) bindings[1], (LinearLayout) bindings[4],
                (RecyclerView) bindings[8], (RecyclerView) bindings[9], (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.container.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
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

    private String text(int slot, ObservableField<String> field) {
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyBillViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x61L) != 0) {
            TextBindingAdapter.setText(this.titleText, text(0, viewModel != null ? viewModel.month : null));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextBindingAdapter.setText(this.subtitleText, text(1, viewModel != null ? viewModel.period : null));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            String amount = text(2, viewModel != null ? viewModel.amount : null);
            TextBindingAdapter.setText(this.mboundView5, this.mboundView5.getResources().getString(com.qualador.airent.R.string.yang) + (amount != null ? amount : ""));
        }
        if ((dirtyFlags & 0x68L) != 0) {
            String tip = text(3, viewModel != null ? viewModel.tip : null);
            TextBindingAdapter.setText(this.footerText, tip);
            this.footerText.setVisibility(VisibilityUtil.goneIfFalse(StringUtils.isNotEmpty(tip)));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableBoolean hasReceived = viewModel != null ? viewModel.hasReceived : null;
            updateRegistration(4, hasReceived);
            this.mboundView6.setVisibility(VisibilityUtil.goneIfFalse(hasReceived != null && hasReceived.get()));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ImageBindingAdapter.bindClick(this.mboundView6, viewModel != null ? viewModel.detailCommand : null, true);
            ImageBindingAdapter.bindClick(this.mboundView7, viewModel != null ? viewModel.contractCommand : null, true);
        }
    }
}
