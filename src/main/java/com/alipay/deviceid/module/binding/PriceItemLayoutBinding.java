/*
 * Binds a PayPriceInfo.PriceItem to a row of two TextViews: the item's name goes to the title, and
 * the yang string followed by its price goes to the price view. The constructor maps three tagged
 * views, clears their tags and requests a full rebind. setPriceItem marks bit 0x1 and schedules a
 * rebind. executeBindings snapshots and clears the flags under the lock before writing both views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.givebackv2.PayPriceInfo;

public class PriceItemLayoutBinding extends PriceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView titleText;

    private long mDirtyFlags = -1;

    public PriceItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the LinearLayout root, 1 the title, 2 the price; the casts in the private
        // constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PriceItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x2; a pending 0x1 is absorbed because executeBindings acts
            // on any bit in 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPriceItem((PayPriceInfo.PriceItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPriceItem(@Nullable PayPriceInfo.PriceItem PriceItem) {
        this.priceItem = PriceItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the same lock setPriceItem uses, so a change arriving
            // during the write sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String priceItemPrice = null;
        String priceItemName = null;
        PayPriceInfo.PriceItem priceItem = this.priceItem;
        String priceTextCombyangPriceItemPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (priceItem != null) {
                // read PriceItem.price
                priceItemPrice = priceItem.price;
                // read PriceItem.name
                priceItemName = priceItem.name;
            }

            priceTextCombyangPriceItemPrice = new StringBuilder()
                .append(priceText.getResources().getString(R.string.yang))
                .append(priceItemPrice)
                .toString();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleText, priceItemName);
            TextBindingAdapter.setText(this.priceText, priceTextCombyangPriceItemPrice);
        }
    }
}
