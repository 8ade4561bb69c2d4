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

import com.alipay.deviceid.module.binding.ListBindingBase;
import com.alipay.deviceid.module.binding.MyBillViewModel;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.model.service.BillData;
import com.qualador.airent.model.service.CurrentBill;
import com.qualador.airent.util.VisibilityUtil;
import com.qualador.commonlib.utils.ListUtils;

/**
 * Binds fragment_my_bill: the current bill's card and pay bar (includes billDetails and settleDetails, which get the
 * view model) and the history section. Dirty bits: 0x1 view model, 0x2 bill data, 0x4 full rebind.
 */
public class FragmentMyBillBindingImpl extends FragmentMyBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"my_bill_include_bill_details", "my_bill_include_settle_details"},
                new int[]{6, 7},
                new int[]{com.qualador.airent.R.layout.my_bill_include_bill_details,
                        com.qualador.airent.R.layout.my_bill_include_settle_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.rv_history, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentMyBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentMyBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (ListBindingBase) bindings[6], (MyBillIncludeSettleDetailsBinding) bindings[7],
                (LinearLayout) bindings[2], (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.c.setTag(null);
        this.f.setTag(null);
        this.h.setTag(null);
        this.i.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        billDetails.invalidateAll();
        settleDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return billDetails.hasPendingBindings() || settleDetails.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setViewModel((MyBillViewModel) variable);
        } else if (4 == variableId) {
            setBillData((BillData) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable MyBillViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setBillData(@Nullable BillData billInfo) {
        this.billData = billInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        billDetails.setLifecycleOwner(lifecycleOwner);
        settleDetails.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            billDetails.setViewModel(this.viewModel);
            settleDetails.setViewModel(this.viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BillData bill = this.billData;
            CurrentBill current = bill != null ? bill.getCurrent_bill() : null;
            boolean hasHistory = bill != null && ListUtils.isNotEmpty(bill.getHistory_list());
            TextBindingAdapter.setText(this.h, current != null ? current.getTitle() : "暂无待还账单");
            TextBindingAdapter.setText(this.i, current != null ? current.getDesc() : null);
            this.c.setVisibility(VisibilityUtil.goneIfFalse(hasHistory));
            this.f.setVisibility(VisibilityUtil.goneIfFalse(hasHistory));
        }
        executeBindingsOn(billDetails);
        executeBindingsOn(settleDetails);
    }
}
