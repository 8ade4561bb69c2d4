/*
 * Binds a coupon-list layout to LiveCouponListViewModel. The constructor resolves eight views with
 * mapBindings and calls invalidateAll. setViewModel, or a change to the watched ObservableBoolean,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later swaps the flags to zero
 * and does only the work those bits select. The ObservableBoolean returned by getEnabled gives
 * scrollView and listContainer opposite visibility inputs, and the commands from getCloseCommand
 * and getEmptyCommand become click handlers.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.widget.framelayout.LimitLayout;
import com.lorrotix.sellflow.BR;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.live.viewmodel.LiveCouponListViewModel;

public class LiveCouponListBinding extends LiveCouponListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the RecyclerView is looked up by id, at slot 7. Slots 0 to 6 are the tagged views
        // assigned in the constructor, so the array size of 8 passed to mapBindings must reach
        // slot 7.
        sViewsWithIds.put(R.id.rv_coupon, 7);
    }

    /**
     * Bit 1 means the ObservableBoolean from getEnabled changed, bit 2 means setViewModel ran, and
     * bit 4 means invalidateAll ran. The starting value of -1 is replaced with 4 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout rootFrame;

    @NonNull
    private final View divider;

    @NonNull
    private final LimitLayout limitLayout;

    @NonNull
    private final LinearLayout emptyContainer;

    @NonNull
    private final TextView emptyText;

    @NonNull
    private final NestedScrollView scrollView;

    @NonNull
    private final LinearLayout listContainer;

    public LiveCouponListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills an array indexed by slot, with eight entries here, which the private
        // constructor casts into typed fields.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private LiveCouponListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 1 reserves observable slot 0, the one updateRegistration uses for
        // the getEnabled ObservableBoolean.
        super(bindingComponent, view, 1, (RecyclerView) bindings[7]);
        this.rootFrame = (FrameLayout) bindings[0];
        // Each setTag(null) removes the layout tag once the view has been captured into its field.
        this.rootFrame.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.limitLayout = (LimitLayout) bindings[2];
        this.limitLayout.setTag(null);
        this.emptyContainer = (LinearLayout) bindings[3];
        this.emptyContainer.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        this.scrollView = (NestedScrollView) bindings[5];
        this.scrollView.setTag(null);
        this.listContainer = (LinearLayout) bindings[6];
        this.listContainer.setTag(null);
        setRootTag(view);
        // Sets only bit 4, which falls inside every mask in executeBindings, so the first pass
        // binds the clicks, the empty-text icon and both visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment instead of OR is enough, because bit 4 alone already passes every
            // mask.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to apply.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((LiveCouponListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveCouponListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 selects both the command reads and the visibility recompute in
            // executeBindings.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the getEnabled ObservableBoolean registered in executeBindings, and it
                // is the only slot because localFieldCount is 1.
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        // Only a BR._all notification marks bit 1 and returns true to request a rebind. Other
        // property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter or change that lands during the
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LiveCouponListViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelEmpty = null;
        ClickCommand<View> viewModelEmptyCloseCommand = null;
        // The 0x7 mask covers all three bits, so any pending change recomputes the visibilities.
        long changedFlags = dirtyFlags & 0x7L;
        ClickCommand<View> viewModelEmptyRefreshCommand;
        int viewModelEmptyBoolean1;
        int viewModelEmptyBoolean;
        if (changedFlags != 0) {
            // Example: if only the observable fires, dirtyFlags is 1 and 1 & 0x6 is 0. The
            // commands stay null, but the click block below is also skipped, so earlier handlers
            // remain.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelEmptyRefreshCommand = viewModel.getCloseCommand();
                viewModelEmptyCloseCommand = viewModel.getEmptyCommand();
            } else {
                viewModelEmptyRefreshCommand = null;
                viewModelEmptyCloseCommand = null;
            }
            if (viewModel != null) {
                // read viewModel.getEnabled()
                viewModelEmpty = viewModel.getEnabled();
            }
            // Registering slot 0 again on each pass moves the listener to whatever
            // ObservableBoolean the current model returns, and releases it when that value is
            // null.
            this.updateRegistration(0, viewModelEmpty);

            boolean viewModelEmpty2;
            if (viewModelEmpty != null) {
                // read viewModel.getEnabled().get()
                viewModelEmpty2 = viewModelEmpty.get();
            } else {
                // With no model or no observable, the flag counts as false.
                viewModelEmpty2 = false;
            }
            // scrollView gets toVisibility(flag) and listContainer gets toVisibility(!flag), so
            // the two always receive opposite inputs.
            viewModelEmptyBoolean1 = VisibilityUtils.toVisibility(viewModelEmpty2);
            viewModelEmptyBoolean = VisibilityUtils.toVisibility(!viewModelEmpty2);
        } else {
            viewModelEmptyRefreshCommand = null;
            // These zeros are never applied, because the visibility block below runs only when
            // changedFlags is nonzero.
            viewModelEmptyBoolean1 = 0;
            viewModelEmptyBoolean = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // divider and emptyText share the getCloseCommand handler, while limitLayout gets
            // getEmptyCommand. A null model binds null commands.
            ImageBindingAdapter.bindClickWithView(this.divider, viewModelEmptyRefreshCommand, false);
            ImageBindingAdapter.bindClickWithView(this.limitLayout, viewModelEmptyCloseCommand, false);
            ImageBindingAdapter.bindClickWithView(this.emptyText, viewModelEmptyRefreshCommand, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // This runs only for bit 4, so the icon string is set on a full refresh and not on a
            // model or flag change.
            IconTextBindingAdapter.setTextAndHide(this.emptyText,
                    this.emptyText.getResources().getString(R.string.icon_X_new));
        }
        if (changedFlags != 0) {
            this.scrollView.setVisibility(viewModelEmptyBoolean1);
            this.listContainer.setVisibility(viewModelEmptyBoolean);
        }

    }
}
