package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.viewmodel.ProductDetailViewModel;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.lorrotix.shortrent.view.BetterRecycleView;

/**
 * Dirty bits in w: 1 = view model, 2 = data, 4 = full rebind. d() uses mask 5 for the view-model
 * bindings and mask 6 for the visibility binding, so bit 4 refreshes both.
 */
public class ShortrentActivityProductDetailNewBindingImpl extends ShortrentActivityProductDetailNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts q = null;
    @Nullable
    private static final SparseIntArray r;

    static {
        // Maps layout ids to slots in the bindings array. Slots 0–6 are not listed here; they are
        // the tagged views this class binds itself.
        r = new SparseIntArray();
        r.put(R.id.xrv, 7);
        r.put(R.id.ll_title, 8);
        r.put(R.id.titleBar, 9);
        r.put(R.id.fl_1, 10);
        r.put(R.id.ll_title_bar, 11);
        r.put(R.id.tab_layout, 12);
        r.put(R.id.fl_2, 13);
        r.put(R.id.line, 14);
        r.put(R.id.icon_help_center, 15);
    }

    @NonNull
    private final LinearLayout u;
    @NonNull
    private final TextView s;
    @NonNull
    private final TextView t;
    @NonNull
    private final LinearLayout v;
    /**
     * Starts with all bits set, so f() reports pending work until the constructor's e() replaces
     * the value with 4.
     */
    private long w = -1L;

    public ShortrentActivityProductDetailNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index 0–15 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, q, r));
    }

    private ShortrentActivityProductDetailNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[10], (FrameLayout) bindings[13],
                (TextView) bindings[15], (View) bindings[14], (LinearLayout) bindings[3], (LinearLayout) bindings[4],
                (LinearLayout) bindings[8], (LinearLayout) bindings[11], (CoordinatorLayout) bindings[0],
                (CommonTabLayout) bindings[12], (View) bindings[9], (BetterRecycleView) bindings[7]);
        // Slots 0–6 have their tags cleared once the views are held in fields.
        g.setTag(null);
        h.setTag(null);
        s = (TextView) bindings[1];
        s.setTag(null);
        t = (TextView) bindings[2];
        t.setTag(null);
        u = (LinearLayout) bindings[5];
        u.setTag(null);
        v = (LinearLayout) bindings[6];
        v.setTag(null);
        k.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            w = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (w != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            a((ProductDetailInfoNew) variable);
        } else if (BR.viewModel == variableId) {
            a((ProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void a(@Nullable ProductDetailInfoNew productDetailInfo) {
        this.p = productDetailInfo;
        synchronized (this) {
            w |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    public void a(@Nullable ProductDetailViewModel viewModel) {
        // Passes the new view model under local field id 0, which a(int, Object, int) routes back
        // to a(ProductDetailViewModel, int).
        updateRegistration(0, viewModel);
        this.o = viewModel;
        synchronized (this) {
            w |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return a((ProductDetailViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks bit 1. Other field ids return false and leave the
     * bindings as they are.
     */
    private boolean a(ProductDetailViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                w |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the same lock the setters use. A setter running during
        // d() therefore leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = w;
            w = 0L;
        }
        int androidXDatabindingViewDatabindingAdapterViewsInvisibilityProductInfoNew = 0;
        ProductDetailInfoNew productDetailInfo = p;
        ra customerServiceConditionAction = null;
        ProductDetailViewModel viewModel = o;
        ra priceReminderConditionAction = null;
        ra helpCenterConditionAction = null;
        ra backConditionAction = null;
        ra shareConditionAction = null;

        if ((dirtyFlags & 6) != 0) {
            androidXDatabindingViewDatabindingAdapterViewsInvisibilityProductInfoNew = VisibilityUtils.getInvisibility(productDetailInfo);
        }
        if ((dirtyFlags & 5) != 0) {
            // With a null view model all five actions stay null, and null is what reaches rc.a.
            if (viewModel != null) {
                customerServiceConditionAction = viewModel.customerServiceCommand;
                priceReminderConditionAction = viewModel.priceReminderCommand;
                helpCenterConditionAction = viewModel.helpCenterCommand;
                backConditionAction = viewModel.backCommand;
                shareConditionAction = viewModel.shareCommand;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            rc.a(h, helpCenterConditionAction, false);
            rc.a(s, backConditionAction, false);
            rc.a(t, shareConditionAction, false);
            rc.a(u, customerServiceConditionAction, false);
            rc.a(v, priceReminderConditionAction, false);
        }
        if ((dirtyFlags & 6) != 0) {
            // Root visibility comes from sh.b on the data, so it changes only on data or
            // full-rebind passes.
            k.setVisibility(androidXDatabindingViewDatabindingAdapterViewsInvisibilityProductInfoNew);
        }
    }

}
