/*
 * Binds a layout that holds a ConvenientBanner and an empty-state view, exposing both through
 * BannerBinding and tracking pending work in a bit mask. The public constructor maps the inflated
 * tree into a three-slot array. The private constructor hands slots 2 and 1 to the superclass,
 * keeps slot 0 as the root FrameLayout, then marks everything dirty. Model changes reported
 * through onFieldChange set bit 1 and invalidateAll sets bit 2, while executeBindings only takes
 * and clears the mask without touching any view.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.qualador.airent.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class BannerLayoutBinding extends BannerBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags;

    public BannerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of slots mapBindings fills: viewIds puts the empty view at 1 and the
        // banner at 2, which leaves slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private BannerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConvenientBanner) bindings[2], (View) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root, before setRootTag records
        // this binding on the root view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the full-rebind bit 2 replaces any field bit, and
            // hasPendingBindings stays true until executeBindings runs.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; every other id returns false so the caller knows the
        // variable was not consumed.
        if (2 == variableId) {
            this.setBannerModel((ExclusiveEquityPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setBannerModel(@Nullable ExclusiveEquityPresenter BannerModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested here.
        this.bannerViewModel = BannerModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeBannerModel((ExclusiveEquityPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBannerModel(ExclusiveEquityPresenter BannerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
        // Reads and zeroes the mask under the lock, so a change that arrives during a pass sets
        // fresh bits for the next pass.
        long dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;

    }
}

    static {
        viewIds = new SparseIntArray();

                BannerLayoutBinding.viewIds.put(R.id.empty_view, 1);
                BannerLayoutBinding.viewIds.put(R.id.cb, 2);
            }
}
