/*
 * Binds a layout whose root LinearLayout holds a FrameLayout with one included layout, and passes
 * the tab view model into that included binding. Setting the tab view model registers it for
 * observation in slot 0 and sets dirty bit 0x1. A whole-object change reported through
 * onFieldChange sets the same bit. invalidateAll sets bit 0x8 and also invalidates the included
 * binding. executeBindings takes and clears the dirty bits under the lock, passes the model to the
 * included binding when bit 0x1 or 0x8 is set, and then runs the included binding's own pending
 * bindings.
 */
package com.alipay.deviceid.module.x;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.MainFragmentViewmodel;
import com.qualador.airent.businessv2.home.viewmodel.OrderEntryViewModel;
import com.qualador.airent.model.homev2.NavIconInfo;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.alipay.deviceid.module.binding.HomeItemBinding;
import com.alipay.deviceid.module.binding.MainFragmentBinding;

public class FragmentMainBindingImpl extends MainFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots in all; the view at slot 1 includes include_order_tips, whose binding
        // is stored at slot 2 and becomes mboundView2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"include_order_tips"},
                new int[]{2},
                new int[]{R.layout.include_order_tips});
        // Views found only by id: vp fills slot 3 and ll_tab_contaner fills slot 4, and both are
        // handed to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 3);
        sViewsWithIds.put(R.id.ll_tab_contaner, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final HomeItemBinding mboundView2;


    public FragmentMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot; slot 0 holds the tab view model registration made in
        // setTabViewModel.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (NoScrollViewPager) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view. The same is done for mboundView1 below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (HomeItemBinding) bindings[2];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: all earlier bits are dropped and only 0x8 remains, which the 0x9
            // test in executeBindings still matches.
            mDirtyFlags = 8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding has no dirty
        // bits.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a value of the wrong type throws ClassCastException from the cast.
        if (17 == variableId) {
            setTabViewModel((OrderEntryViewModel) variable);
        } else if (4 == variableId) {
            setNavIconInfo((NavIconInfo) variable);
        } else if (2 == variableId) {
            setViewModel((MainFragmentViewmodel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabViewModel(
            @Nullable OrderEntryViewModel tabViewModel) {
        // Observes the new model in slot 0 and replaces any earlier registration, so later changes
        // on it reach onFieldChange.
        updateRegistration(0, tabViewModel);
        this.tabViewModel = tabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setNavIconInfo(
            @Nullable NavIconInfo navIconInfo) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads navIconInfo.
        this.navIconInfo = navIconInfo;
    }

    @Override
    public void setViewModel(
            @Nullable MainFragmentViewmodel viewModel) {
        // Same as setNavIconInfo: stored only, with no dirty bit and no read in executeBindings.
        this.viewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return a((OrderEntryViewModel) object, fieldId);
        }
        return false;
    }

    private boolean a(OrderEntryViewModel tabViewModel, int fieldId) {
        // Property id 0 is the data binding id for all properties; only that case sets bit 0x1 and
        // returns true so a rebind follows, and other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear under the lock, so a change that arrives while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderEntryViewModel tabViewModel = this.tabViewModel;

        // 0x9 is 0x1 or 0x8. After invalidateAll dirtyFlags is 0x8, and 0x8 & 0x9 = 0x8, so the
        // model is passed on even if it was never set; in that case the value passed is null.
        if ((dirtyFlags & 0x9L) != 0) {
            mboundView2.setViewModel(tabViewModel);
        }
        // Runs the included binding's pending bindings now, after its view model has been set
        // above.
        executeBindingsOn(mboundView2);
    }
}
