package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.home.viewmodel.AdFragmentViewModel;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;

/**
 * Binds fragment_ad: slot 0 the root, 1 the ad picture (tap: straightSkipCommand), 2 the skip
 * button (tap: skipCommand), 3 the logo bar found by id. Dirty bits: 0x1 the view model, 0x2 a
 * full rebind.
 */
public class FragmentAdBindingImpl extends FragmentAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts g = null;
    @Nullable
    private static final SparseIntArray h;

    static {
        h = new SparseIntArray();
        h.put(R.id.ll_bottom, 3);
    }

    @NonNull
    private final FrameLayout i;
    private long j = -1L;

    public FragmentAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, g, h));
    }

    private FragmentAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (View) bindings[3], (TextView) bindings[2]);
        this.i = (FrameLayout) bindings[0];
        this.i.setTag(null);
        this.c.setTag(null);
        this.e.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            j = 0x2L;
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
            a((AdFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void a(@Nullable AdFragmentViewModel viewModel) {
        this.f = viewModel;
        synchronized (this) {
            j |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = j;
            j = 0;
        }
        AdFragmentViewModel viewModel = this.f;
        ra skipCommand = null;
        ra straightSkipCommand = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            skipCommand = viewModel.getSkipCommand();
            straightSkipCommand = viewModel.getStraightSkipCommand();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.bindClick(this.c, straightSkipCommand, false);
            ImageBindingAdapter.bindClick(this.e, skipCommand, false);
        }
    }
}
