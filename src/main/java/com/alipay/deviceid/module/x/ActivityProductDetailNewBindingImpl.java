/*
 * Attaches five click commands from a ProductDetailNewViewModel to five views of the product
 * detail layout. The constructor maps the layout into a 16-slot array, gives the views found only
 * by id to TabLayoutBinding and keeps the bound ones, then calls invalidateAll to schedule the
 * first pass. setViewModel, invalidateAll and changes reported by the registered view model only
 * set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits and rewires the clicks.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.flyco.tablayout.CommonTabLayout;
import com.alipay.deviceid.module.binding.ConditionalAction;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.ProductDetailNewViewModel;
import com.alipay.deviceid.module.binding.TabLayoutBinding;

public class ActivityProductDetailNewBindingImpl extends TabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 15 hold views found only by id; slots 0 to 6 are the bound views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv, 7);
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.fl_1, 10);
        sViewsWithIds.put(R.id.ll_title_bar, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.fl_2, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.icon_help_center, 15);
    }
    // views
    @NonNull
    private final TextView titleTextView;
    @NonNull
    private final TextView subtitleTextView;
    @NonNull
    private final LinearLayout leftContainer;
    @NonNull
    private final LinearLayout rightContainer;

    public ActivityProductDetailNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, one slot for each index from 0 to 15 used here
        // and in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; setViewModel registers the view model in slot
        // 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[13]
            , (TextView) bindings[15]
            , (View) bindings[14]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (CoordinatorLayout) bindings[0]
            , (CommonTabLayout) bindings[12]
            , (View) bindings[9]
            , (RecyclerView) bindings[7]
            );
        // Clearing each bound view's tag removes the marker that mapBindings used to find it.
        this.leftLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.titleTextView = (TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.subtitleTextView = (TextView) bindings[2];
        this.subtitleTextView.setTag(null);
        this.leftContainer = (LinearLayout) bindings[5];
        this.leftContainer.setTag(null);
        this.rightContainer = (LinearLayout) bindings[6];
        this.rightContainer.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, which Java executes once super(...) returns, so
        // the first pending state is 0x2 rather than all bits set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This is harmless because 0x2 lies inside the 0x3 mask
                // that executeBindings checks, so any bits it overwrites would have caused the
                // same rebinding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id changes nothing and returns false.
        if (2 == variableId) {
            setViewModel((ProductDetailNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ProductDetailNewViewModel ViewModel) {
        // Registering slot 0 moves the change listener to the new view model, so later
        // notifications from the old one no longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.tabViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductDetailNewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProductDetailNewViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; any other field id returns false and
        // requests no rebind.
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means bits set by setters while this pass
        // runs are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductDetailNewViewModel viewModel = tabViewModel;
        ConditionalAction serviceClickCommand = null;
        ConditionalAction priceClickCommand = null;
        ConditionalAction shareClickCommand = null;
        ConditionalAction backClickCommand = null;
        ConditionalAction questionClickCommand = null;

        // Either bit 0x1 (new or changed view model) or 0x2 (invalidateAll) passes this mask. For
        // example, flags 0x1 give 0x1 & 0x3 = 1, so the commands are read again. A null view model
        // leaves all five commands null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.serviceCommand
                serviceClickCommand = viewModel.serviceCommand;
                // read viewModel.priceRemindCommand
                priceClickCommand = viewModel.priceRemindCommand;
                // read viewModel.helpCommand
                shareClickCommand = viewModel.helpCommand;
                // read viewModel.backCommand
                backClickCommand = viewModel.backCommand;
                // read viewModel.shareCommand
                questionClickCommand = viewModel.shareCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is helpCommand to centerLayout, backCommand to titleTextView,
            // shareCommand to subtitleTextView, serviceCommand to leftContainer and
            // priceRemindCommand to rightContainer. Every call passes false as the last argument.
            ImageBindingAdapter.bindClick(this.centerLayout, shareClickCommand, false);
            ImageBindingAdapter.bindClick(this.titleTextView, backClickCommand, false);
            ImageBindingAdapter.bindClick(this.subtitleTextView, questionClickCommand, false);
            ImageBindingAdapter.bindClick(this.leftContainer, serviceClickCommand, false);
            ImageBindingAdapter.bindClick(this.rightContainer, priceClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
