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

import com.alipay.deviceid.module.binding.CouponItemViewModel;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.qualador.airent.util.VisibilityUtil;

/**
 * Binds item_jiedian_coupon to a CouponItemViewModel. Local fields 0-4 are title, description,
 * statusText, actionText and redeemCode; 5-6 canFetch and hasFetched; bit 0x80 the item, 0x100 a
 * full rebind. The code row shows once the coupon is fetched; the action claims it.
 */
public class pa extends oz {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts d = null;
    @Nullable
    private static final SparseIntArray e = null;

    @NonNull
    private final View f;
    @NonNull
    private final TextView[] g = new TextView[5];
    @NonNull
    private final View h;
    @NonNull
    private final TextView i;
    @NonNull
    private final TextView k;
    private long l = -1L;

    public pa(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, d, e));
    }

    private pa(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7);
        this.f = (View) bindings[0];
        this.f.setTag(null);
        for (int n = 0; n < 5; n++) {
            this.g[n] = (TextView) bindings[n + 1];
            this.g[n].setTag(null);
        }
        this.h = (View) bindings[6];
        this.h.setTag(null);
        this.i = (TextView) bindings[7];
        this.i.setTag(null);
        this.k = (TextView) bindings[8];
        this.k.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            l = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return l != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            this.c = (CouponItemViewModel) variable;
            synchronized (this) {
                l |= 0x80L;
            }
            notifyPropertyChanged(1);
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
            l |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = l;
            l = 0;
        }
        CouponItemViewModel item = this.c;
        ObservableField<String>[] texts = item == null ? null : new ObservableField[]{
                item.title, item.description, item.statusText, item.actionText, item.redeemCode};
        for (int n = 0; n < 5; n++) {
            if ((dirtyFlags & (0x180L | (1L << n))) != 0) {
                ObservableField<String> text = texts != null ? texts[n] : null;
                updateRegistration(n, text);
                TextBindingAdapter.setText(this.g[n], text != null ? text.get() : null);
            }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableBoolean canFetch = item != null ? item.canFetch : null;
            updateRegistration(5, canFetch);
            this.g[3].setEnabled(canFetch != null && canFetch.get());
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableBoolean hasFetched = item != null ? item.hasFetched : null;
            updateRegistration(6, hasFetched);
            this.h.setVisibility(VisibilityUtil.goneIfFalse(hasFetched != null && hasFetched.get()));
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ImageBindingAdapter.bindClick(this.g[3], item != null ? item.fetchCommand : null, true);
            ImageBindingAdapter.bindClick(this.i, item != null ? item.copyCommand : null, true);
            ImageBindingAdapter.bindClick(this.k, item != null ? item.openCommand : null, true);
        }
    }
}
