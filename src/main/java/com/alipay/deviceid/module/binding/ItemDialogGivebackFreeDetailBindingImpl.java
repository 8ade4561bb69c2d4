/*
 * Fills one price row from a ReturnPriceItem: the name, the R.string.yang text followed by the
 * price, the other-info text and the description, and it sets the visibility of the description
 * and tvTotal views through ViewUtils.goneIfEmpty. setItem stores the item in the superclass field
 * returnPrice, raises dirty bit 0x1 and requests a rebind. executeBindings then reads every item
 * field once and writes all views in one batch. Nothing is observed, so an edit inside an item
 * needs another setItem.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.util.ViewUtils;
import com.lorrotix.commonservice.model.ReturnOtherInfo;
import com.lorrotix.commonservice.model.ReturnPriceItem;

public class ItemDialogGivebackFreeDetailBindingImpl extends ReturnPriceBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // ll_other and rv_other are found by id rather than by binding tag, and mapBindings puts
        // them in slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_other, 6);
        sViewsWithIds.put(R.id.rv_other, 7);
    }
    /**
     * Bit 0x1 marks a new item and 0x2 a full redraw; either one (mask 0x3) triggers the
     * write-out.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView otherInfoText;
    @NonNull
    private final TextView descText;

    public ItemDialogGivebackFreeDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 5 are tagged views, and 6 and 7 are the id-mapped
        // LinearLayout and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemDialogGivebackFreeDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7 and 2 go to the superclass constructor; the remaining views are kept here as
        // private fields.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.otherInfoText = (TextView) bindings[4];
        this.otherInfoText.setTag(null);
        this.descText = (TextView) bindings[5];
        this.descText.setTag(null);
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setItem((ReturnPriceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ReturnPriceItem item) {
        this.returnPrice = item;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so a full redraw requested before this call still
            // happens.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemDescGone = 0;
        java.lang.String itemDesc = null;
        // This local String shadows the TextView field of the same name, so the view must be
        // reached as this.otherInfoText below.
        java.lang.String otherInfoText = null;
        java.lang.String completePrice = null;
        java.lang.String itemName = null;
        int itemTotalGone = 0;
        ReturnPriceItem item = this.returnPrice;
        java.lang.String stringValueOfItemPrice = null;
        ReturnOtherInfo otherInfo = null;
        java.lang.String itemTotalName = null;
        java.lang.String itemPrice = null;

        // Example: a price of "9.90" shows as the R.string.yang text followed by "9.90"; a null
        // item or price appends "null", and the other views get null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.desc
                    itemDesc = item.getDesc();
                    // read item.other_name
                    itemTotalName = item.getOther_name();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.other_info
                    otherInfo = item.getOther_info();
                    // read item.name
                    itemName = item.getName();
                }

                // goneIfEmpty also runs when item is null and receives null then; its int result
                // goes straight to setVisibility below.
                itemDescGone = ViewUtils.goneIfEmpty(itemDesc);
                // other_name only decides tvTotal's visibility; this binding never writes it as
                // text.
                itemTotalGone = ViewUtils.goneIfEmpty(itemTotalName);

                // read R.string.yang
                stringValueOfItemPrice = priceText.getResources().getString(R.string.yang);
                // read R.string.yang + item.price
                completePrice = stringValueOfItemPrice + itemPrice;

                // other_info may be null even when item is not; the other-info view then gets null
                // text.
                if (otherInfo != null) {
                    // read item.other_info.text
                    otherInfoText = otherInfo.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.nameText, itemName);
            TextBindingAdapter.setText(this.priceText, completePrice);
            TextBindingAdapter.setText(this.otherInfoText, otherInfoText);
            TextBindingAdapter.setText(this.descText, itemDesc);
            this.descText.setVisibility(itemDescGone);
            this.tvTotal.setVisibility(itemTotalGone);
        }
    }
}
