/*
 * Binds an OrderDetail to a container holding a title, a line price and a price. Setting the
 * detail or invalidating raises bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads the detail's fields, and writes text,
 * visibility and strike-through. The flags are the only state shared between the setters and the
 * binding pass.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.submit.OrderDetail;

public class OrderDetailBindingImpl extends OrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView linePriceView;
    @NonNull
    private final android.widget.TextView priceView;
    
    // 0x1: bound order changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public OrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four tagged views of the root into slots 0 to 3. The private
        // constructor reads them back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each slot's binding tag is cleared after the view is stored, so the view keeps no
        // binding marker.
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.linePriceView = (android.widget.TextView) bindings[2];
        this.linePriceView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the views are filled even if no detail is ever set.
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it, so a pending 0x1 is replaced. Nothing is lost, because
     * the 0x3 mask in executeBindings handles both bits alike.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.item is accepted; any other id returns false so the caller knows it was not
     * consumed. A non-OrderDetail object under BR.item fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setOrderDetail((OrderDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * The field is set before bit 0x1 is raised so the scheduled pass reads the new detail.
     * notifyPropertyChanged then informs property listeners, and requestRebind schedules
     * executeBindings.
     */
    public void setOrderDetail(@Nullable OrderDetail OrderDetail) {
        this.orderDetail = OrderDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter running during the view
        // writes raises fresh bits for another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorrotix.shortrent.model.submit.OrderDetail orderDetail = this.orderDetail;
        java.lang.String orderDetailGetPrice = null;
        java.lang.String linePriceViewResourcesGetString = null;
        java.lang.String priceViewResourcesGetString = null;
        java.lang.String orderDetailGetTitle = null;
        java.lang.String orderDetailGetLine_price = null;
        int linePriceViewGoneLinePrice = 0;

        long dirtyFlags2 = dirtyFlags & 0x3L;
        java.lang.String priceViewResourcesGetString1 = null;
        java.lang.String priceViewResourcesGetString2 = null;

        // Either a new detail or a full rebind recomputes every text and the line-price
        // visibility.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no detail, price and line price stay null, so both texts end in the word
                // null. The visibility check also passes true.
                if (orderDetail != null) {
                    orderDetailGetTitle = orderDetail.getTitle();
                    orderDetailGetPrice = orderDetail.getPrice();
                    orderDetailGetLine_price = orderDetail.getLine_price();
                }
                // Example: with the R.string.yang text S and price "99", the price view reads S, a
                // space, then "99".
                priceViewResourcesGetString = priceView.getResources().getString(R.string.yang);
                priceViewResourcesGetString1 = priceViewResourcesGetString + " ";
                priceViewResourcesGetString1 = priceViewResourcesGetString1 + orderDetailGetPrice;
                linePriceViewResourcesGetString = linePriceView.getResources().getString(R.string.yang);
                // The line price is joined to the same string with no space. For line price "120"
                // the result is S followed by "120".
                priceViewResourcesGetString2 = linePriceViewResourcesGetString + orderDetailGetLine_price;
            // the line price is shown only when it differs from the price
            boolean orderDetailPriceEquals1 = ((orderDetailGetPrice) == (null)) ? true : !(orderDetailGetPrice).equals(orderDetailGetLine_price);
            // For price "99" and line price "120" the inequality is true, and true is handed to
            // VisibilityUtils.toVisibility. Equal values hand over false.
            linePriceViewGoneLinePrice = VisibilityUtils.toVisibility(orderDetailPriceEquals1);
        }

        if ((dirtyFlags2) != 0) {
            TextBindingAdapter.setText(this.titleView, orderDetailGetTitle);
            TextBindingAdapter.setText(this.linePriceView, priceViewResourcesGetString2);
            this.linePriceView.setVisibility(linePriceViewGoneLinePrice);
            TextBindingAdapter.setText(this.priceView, priceViewResourcesGetString1);
        }
        // Strike-through is applied only on a full rebind, not on every detail change, because it
        // does not depend on the detail.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleAdapter.setStrikeThrough(this.linePriceView, true);
        }
    }

    /**
     * The constructor registers zero local fields, so there are no observed fields to react to,
     * and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
