/*
 * Binds a coupon row: the coupon's title, whether the row is shown, and a receive action on the
 * action text and the divider taken from ProductCouponViewModel. The setters mark bit 2 for the
 * coupon and bit 1 for the view model, and invalidateAll marks bit 4. executeBindings splits its
 * work by mask, refreshing text and visibility under mask 6 and click bindings under mask 5. The
 * view model is registered as observable local field 0, so its own change notifications also set
 * bit 1.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.ProductCouponViewModel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.product.Coupon;
import com.qualador.airent.util.ViewUtils;

public class FragmentReceiveCouponBindingBase extends CouponBaseBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout couponLayout;
    @NonNull
    private final LinearLayout actionLayout;
    private long dirtyFlags;

    public FragmentReceiveCouponBindingBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: viewIds maps only the coupon list, to slot 5, and the other five views are
        // the ones whose tags the private constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private FragmentReceiveCouponBindingBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up: 5 is the coupon list, 3 the title, 4 the action text and 1 the divider.
        super(bindingComponent, root, 1, (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[1]);
        this.dirtyFlags = -1L;
        this.couponLayout = (LinearLayout) bindings[0];
        this.couponLayout.setTag((Object) null);
        this.actionLayout = (LinearLayout) bindings[2];
        this.actionLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.actionView.setTag((Object) null);
        this.dividerView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both mask 6 and mask 5, so a full rebind refreshes the coupon
            // text and the click bindings.
            this.dirtyFlags = 4L;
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
        // Id 2 routes to setViewModel and id 4 to setCoupon; any other id returns false.
        switch (variableId) {
            case 2:
                this.setViewModel((ProductCouponViewModel) variable);
                break;
            case 4:
                this.setCoupon((Coupon) variable);
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public void setCoupon(@Nullable Coupon Coupon) {
        this.coupon = Coupon;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ProductCouponViewModel ViewModel) {
        // Registering before the model is stored links it to local field 0, so its change
        // notifications reach onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ProductCouponViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ProductCouponViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change of the whole model; other field ids are ignored and
        // return false.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int invisibleGone = 0;
        String titleViewTitle = null;
        Coupon couponCoupon = this.coupon;
        ProductCouponViewModel viewModel = this.viewModel;
        // Mask 6 means the coupon changed or a full rebind is due; with a null coupon the title
        // stays null and goneIfEmpty decides the layout visibility from that null.
        if ((dirtyFlags & 6L) != 0L) {
            if (couponCoupon != null) {
                titleViewTitle = couponCoupon.getTitle();
            }

            invisibleGone = ViewUtils.goneIfEmpty(couponCoupon);
        }

        ConditionalAction confirmCommand = null;
        // Mask 5 means the view model changed or a full rebind is due; a null view model leaves
        // confirmCommand null, and that null is still passed to bindClick below.
        if ((dirtyFlags & 5L) != 0L && viewModel != null) {
            confirmCommand = viewModel.receiveCommand;
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.couponLayout.setVisibility(invisibleGone);
            TextBindingAdapter.setText(this.titleView, titleViewTitle);
        }

        if ((dirtyFlags & 5L) != 0L) {
            // The action text and the divider are bound to the same command with the same false
            // flag.
            ImageBindingAdapter.bindClick(this.actionView, confirmCommand, false);
            ImageBindingAdapter.bindClick(this.dividerView, confirmCommand, false);
        }

    }

    static {
        viewIds = new SparseIntArray();

                // The value is the slot index that the private constructor casts to RecyclerView.
                FragmentReceiveCouponBindingBase.viewIds.put(R.id.rv_coupon, 5);
            }
}
