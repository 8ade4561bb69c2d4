/*
 * Binds a BuyoutItemData to a three-view layout: a frame root, a title TextView and a price
 * TextView. The constructor maps the tagged views, clears their binding tags and marks a full
 * rebind. setData stores the item, sets a dirty bit and schedules a rebind. executeBindings later
 * reads those bits and copies the item's text and price into the two TextViews. mDirtyFlags is the
 * shared state, and every read or write of it happens under the object's lock.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.buyout.BuyoutItemData;

public class BuyoutItemFrameBinding extends BuyoutItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView titleText;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 (full
     * rebind), and setData ORs in 0x1, so any pending work falls inside the 0x3 mask that
     * executeBindings tests.
     */
    private long mDirtyFlags = -1;

    public BuyoutItemFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a three-slot array: 0 the frame, 1 the title, 2
        // the price. sViewsWithIds is null, so slots are filled only from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BuyoutItemFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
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
        // Id 1 is the only variable accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setData((BuyoutItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable BuyoutItemData Data) {
        this.data = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String dataText = null;
        String dataPrice = null;
        BuyoutItemData data = this.data;
        String priceTextCombyangDataPrice = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (data != null) {
                // read Data.text
                dataText = data.getText();
                // read Data.price
                dataPrice = data.getPrice();
            }

            // If data is null, dataPrice stays null and StringBuilder appends the text null after
            // the yang string resource.
            priceTextCombyangDataPrice = new StringBuilder()
                .append(priceText.getResources().getString(R.string.yang))
                .append(dataPrice)
                .toString();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleText, dataText);
            TextBindingAdapter.setText(this.priceText, priceTextCombyangDataPrice);
        }
    }
}
