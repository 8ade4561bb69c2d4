/*
 * Binds a product-list layout to LiveProductListViewModel without watching any observable, so only
 * setViewModel and invalidateAll can mark work. Each sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then clears the bits, binds getCloseCommand to divider and emptyText and
 * getEmptyCommand to frameContainer. On a full refresh it also sets the empty-text icon string.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.sellflow.BR;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.live.viewmodel.LiveProductListViewModel;

public class LiveProductListBinding extends LiveProductListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView is found by id at slot 5, and slots 0 to 4 are tagged views, which
        // gives the array size of 6.
        sViewsWithIds.put(R.id.rv_product, 5);
    }
    /**
     * Bit 1 marks setViewModel and bit 2 marks invalidateAll. The constructor replaces the
     * starting -1 with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final PercentFrameLayout rootLayout;

    @NonNull
    private final View divider;

    @NonNull
    private final FrameLayout frameContainer;

    @NonNull
    private final LinearLayout listContainer;

    @NonNull
    private final TextView emptyText;

    public LiveProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private LiveProductListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 0 means nothing is registered for change tracking, which matches
        // onFieldChange always returning false.
        super(bindingComponent, view, 0, (RecyclerView) bindings[5]);
        this.rootLayout = (PercentFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.frameContainer = (FrameLayout) bindings[2];
        this.frameContainer.setTag(null);
        this.listContainer = (LinearLayout) bindings[3];
        this.listContainer.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        setRootTag(view);
        // The first pass binds the click handlers and the icon text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((LiveProductListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveProductListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 rebinds the click handlers but leaves the icon text alone.
            this.mDirtyFlags |= 1L;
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

        LiveProductListViewModel viewModel = this.viewModel;
        ClickCommand<View> viewModelEmptyRefreshCommand = null;
        // 0x3 matches either bit.
        long changedFlags = dirtyFlags & 0x3L;
        ClickCommand<View> viewModelEmptyCommand;
        // Example: setViewModel(null) gives dirtyFlags 1, so changedFlags is 1 but no command is
        // read, and all three views are bound to null.
        if (changedFlags != 0 && viewModel != null) {
            viewModelEmptyRefreshCommand = viewModel.getCloseCommand();
            viewModelEmptyCommand = viewModel.getEmptyCommand();
        } else {
            viewModelEmptyCommand = null;
        }
        if (changedFlags != 0) {
            ImageBindingAdapter.bindClickWithView(this.divider, viewModelEmptyRefreshCommand, false);
            ImageBindingAdapter.bindClickWithView(this.frameContainer, viewModelEmptyCommand, false);
            ImageBindingAdapter.bindClickWithView(this.emptyText, viewModelEmptyRefreshCommand, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only bit 2, from invalidateAll, sets the icon text.
            IconTextBindingAdapter.setTextAndHide(this.emptyText,
                    this.emptyText.getResources().getString(R.string.icon_X_new));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change ever requests a rebind.
        return false;
    }

}
