/*
 * Shows one item's title and prices. setItemInfo stores the item and raises flag 0x1, and
 * executeBindings builds two price strings, derives two visibilities and pushes them to the views.
 * No view is found by id alone, so the root comes from slot 0 and all four bound views come from
 * binding tags in slots 1–4. The strike-through on priceView is applied only on a pass carrying
 * the 0x2 full-rebind flag, while text and visibility follow every pass that matches the 0x3 mask.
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
import com.qualador.airent.model.submit.ItemInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;

public class ItemInfoBinding extends ItemInfoBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView priceView;
    @NonNull
    private final TextView linePriceView;
    @NonNull
    private final View lineView;

    public ItemInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four tagged views. sViewsWithIds is null because no view is
        // located by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.linePriceView = (TextView) bindings[3];
        this.linePriceView.setTag(null);
        this.lineView = (View) bindings[4];
        this.lineView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops a pending 0x1, but 0x2 alone passes the 0x3 mask, so the item is
            // still re-read.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the same id given to notifyPropertyChanged, is accepted; other ids
        // return false.
        if (1 == variableId) {
            setItemInfo((ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemInfo(@Nullable ItemInfo _itemInfo) {
        this.itemInfo = _itemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemInfoTitle = null;
        java.lang.String itemInfoPrice = null;

        int priceViewVisibility = 0;
        int lineViewVisibility = 0;
        com.qualador.airent.model.submit.ItemInfo itemInfo = this.itemInfo;
        // The names cross: priceView receives the R.string.yang text joined to linePrice, and
        // linePriceView receives it joined to price.
        java.lang.String priceViewAndroidStringYangItemInfoLinePrice = null;
        java.lang.String linePriceViewAndroidStringYangItemInfoPrice = null;

        // Both price strings are built even when itemInfo is null. Java string concatenation then
        // appends the word null to the yang text.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String itemInfoLinePrice = null;
            java.lang.Boolean itemInfoIsLast = null;
            if (itemInfo != null) {
                // read itemInfo.title
                itemInfoTitle = itemInfo.getTitle();
                // read itemInfo.price
                itemInfoPrice = itemInfo.getPrice();
                // read itemInfo.linePrice
                itemInfoLinePrice = itemInfo.getLine_price();
                // read itemInfo.isLast
                itemInfoIsLast = itemInfo.isLast();
            }
            // read linePriceView.getResources().getString(R.string.yang) + itemInfo.price
            linePriceViewAndroidStringYangItemInfoPrice = linePriceView.getResources().getString(R.string.yang) + itemInfoPrice;

            // read com.qualador.commonlib.utils.StringUtils.equalsIgnoreYuan(itemInfo.linePrice, itemInfo.price)
            boolean stringUtilsEqualsIgnoreYuanItemInfoLinePriceItemInfoPrice = StringUtils.equalsIgnoreYuan(itemInfoLinePrice, itemInfoPrice);
            // read priceView.getResources().getString(R.string.yang) + itemInfo.linePrice
            priceViewAndroidStringYangItemInfoLinePrice = priceView.getResources().getString(R.string.yang) + itemInfoLinePrice;
            // a missing isLast counts as false
            boolean itemInfoIsLastValue = safeUnbox(itemInfoIsLast);
            // priceView's visibility comes from goneIfFalse given the negation of
            // equalsIgnoreYuan(linePrice, price), so the method's result for the two prices
            // decides whether the struck line price shows.
            priceViewVisibility = ViewUtils.goneIfFalse(!stringUtilsEqualsIgnoreYuanItemInfoLinePriceItemInfoPrice);
            // lineView's visibility comes from goneIfFalse given the negated isLast. An item with
            // isLast true passes false, and a null or false isLast passes true.
            lineViewVisibility = ViewUtils.goneIfFalse(!itemInfoIsLastValue);
        }
        // The strike-through is set only when 0x2 is present, which only invalidateAll raises. A
        // pass triggered by setItemInfo alone (0x1) skips it and keeps the style already applied.
        if ((dirtyFlags & 0x2L) != 0) {
            TextStyleBindingAdapter.setStrikeThrough(this.priceView, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are pushed on every pass that matches the 0x3 mask, including
            // the first 0x2 pass before any item is set.
            TextBindingAdapter.setText(this.priceView, priceViewAndroidStringYangItemInfoLinePrice);
            this.priceView.setVisibility(priceViewVisibility);
            TextBindingAdapter.setText(this.linePriceView, linePriceViewAndroidStringYangItemInfoPrice);
            this.lineView.setVisibility(lineViewVisibility);
            TextBindingAdapter.setText(this.titleView, itemInfoTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
