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
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (View) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.adImage.setTag(null);
        this.tvSkip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            setViewModel((AdFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AdFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdFragmentViewModel viewModel = this.viewModel;
        ConditionalActionImpl skipCommand = null;
        ConditionalActionImpl straightSkipCommand = null;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            skipCommand = viewModel.getSkipCommand();
            straightSkipCommand = viewModel.getStraightSkipCommand();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.bindClick(this.adImage, straightSkipCommand, false);
            ImageBindingAdapter.bindClick(this.tvSkip, skipCommand, false);
        }
    }
}
