package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.alipay.deviceid.module.binding.JieDianCouponViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binds activity_jiedian_coupon: the header image and the coupon rows (item_jiedian_coupon, one
 * CouponItemViewModel each). Dirty bits: 0x1 headerImageRes, 0x2 the view model, 0x4 full rebind.
 */
public class jc extends jb {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts f = null;
    @Nullable
    private static final SparseIntArray g;

    static {
        g = new SparseIntArray();
        g.put(com.qualador.airent.R.id.rv, 2);
        g.put(com.qualador.airent.R.id.empty_view, 3);
    }

    @NonNull
    private final View h;
    @NonNull
    private final ImageView i;
    private long j = -1L;

    public jc(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, f, g));
    }

    private jc(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[2], (View) bindings[3]);
        this.h = (View) bindings[0];
        this.h.setTag(null);
        this.i = (ImageView) bindings[1];
        this.i.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            j = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return j != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            updateRegistration(1, (JieDianCouponViewModel) variable);
            this.e = (JieDianCouponViewModel) variable;
            synchronized (this) {
                j |= 0x2L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            j |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = j;
            j = 0;
        }
        JieDianCouponViewModel viewModel = this.e;
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableInt header = viewModel != null ? viewModel.headerImageRes : null;
            updateRegistration(0, header);
            if (header != null && header.get() != 0) {
                this.i.setImageResource(header.get());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.c, LayoutManagers.linear());
            BindingRecyclerViewAdapters.setAdapter(this.c, viewModel != null ? viewModel.itemBinding : null,
                    viewModel != null ? viewModel.coupons : null, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
