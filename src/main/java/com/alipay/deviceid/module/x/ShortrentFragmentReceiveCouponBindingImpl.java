package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;

import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.viewmodel.ShortrentReceiveCouponViewModel;
import com.lorrotix.shortrent.model.product.CouponData;
import com.lorrotix.shortrent.model.product.ReceiveCoupon;

/**
 * ReceiveCoupon impl binding.
 */
public class ShortrentFragmentReceiveCouponBindingImpl extends ShortrentFragmentReceiveCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts i = null;
    @Nullable
    private static final SparseIntArray j;

    static {
        j = new SparseIntArray();
        j.put(R.id.rv_coupon, 5);
    }

    @NonNull
    private final LinearLayout k;
    @NonNull
    private final LinearLayout l;
    /**
     * Dirty bits in m: 1 = data, 2 = view model, 4 = full rebind. Data and view model are swapped
     * relative to ShortrentActivityProductDetailNewBindingImpl, so here mask 5 covers data and mask 6 the view model. All bits stay set
     * until the constructor's e() sets 4.
     */
    private long m = -1L;

    public ShortrentFragmentReceiveCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: index 5 is found through j, and 0–4 are tagged views cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, i, j));
    }

    private ShortrentFragmentReceiveCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing here is observed. That is why a(int, Object, int)
        // always returns false.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (View) bindings[1]);
        k = (LinearLayout) bindings[0];
        k.setTag(null);
        l = (LinearLayout) bindings[2];
        l.setTag(null);
        d.setTag(null);
        e.setTag(null);
        f.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            m = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (m != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            a((ReceiveCoupon) variable);
        } else if (BR.viewModel == variableId) {
            a((ShortrentReceiveCouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void a(@Nullable ReceiveCoupon receiveCoupon) {
        this.h = receiveCoupon;
        synchronized (this) {
            m |= 1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void a(@Nullable ShortrentReceiveCouponViewModel couponViewModel) {
        this.g = couponViewModel;
        synchronized (this) {
            m |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = m;
            m = 0L;
        }
        ReceiveCoupon receiveCoupon = h;
        int androidXDatabindingViewDatabindingAdapterViewsInvisibilityReceiveCoupon = 0;
        CouponData receiveCouponCoupon = null;
        String androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextReceiveCouponCouponTitle = null;
        ShortrentReceiveCouponViewModel couponViewModel = g;
        ra<View> shortrentReceiveCouponViewModelTakeActionallClickAction = null;

        // A null receiveCoupon or a null inner coupon leaves the title null. sh.b still runs on
        // receiveCoupon, even when it is null.
        if ((dirtyFlags & 5) != 0) {
            if (receiveCoupon != null) {
                receiveCouponCoupon = receiveCoupon.getCoupon();
            }
            androidXDatabindingViewDatabindingAdapterViewsInvisibilityReceiveCoupon = VisibilityUtils.getInvisibility(receiveCoupon);
            if (receiveCouponCoupon != null) {
                androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextReceiveCouponCouponTitle = receiveCouponCoupon.getTitle();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            if (couponViewModel != null) {
                shortrentReceiveCouponViewModelTakeActionallClickAction = couponViewModel.getCloseCommand();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            k.setVisibility(androidXDatabindingViewDatabindingAdapterViewsInvisibilityReceiveCoupon);
            TextViewBindingAdapter.setText(d, androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextReceiveCouponCouponTitle);
        }
        if ((dirtyFlags & 6) != 0) {
            // The same take-all action is bound to both e and f.
            rc.b(e, shortrentReceiveCouponViewModelTakeActionallClickAction, false);
            rc.b(f, shortrentReceiveCouponViewModelTakeActionallClickAction, false);
        }

    }
}
