/*
 * Binds an ItemInfo to a row with a title, a struck-through priceText and a linePriceText. It
 * extends ItemMonthRentBinding, whose constructor receives the title view from slot 1. setItemInfo
 * marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings fills priceText with the yang
 * string plus line_price, linePriceText with the yang string plus price, and the title with the
 * item's title. priceText's visibility comes from ViewUtils.goneIfFalse applied to the negated
 * StringUtils.equalsIgnoreYuan result for the two prices.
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
import com.qualador.airent.model.submit.ItemInfo;

public class ItemInfoLayoutBinding extends ItemMonthRentBinding {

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
    private final TextView linePriceText;

    private long mDirtyFlags = -1;

    public ItemInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the LinearLayout root, 1 the title, 2 priceText, 3 linePriceText; all come
        // from binding tags since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.linePriceText = (TextView) bindings[3];
        this.linePriceText.setTag(null);
        // tvTitle is assigned by the super constructor, so its tag can only be cleared after that
        // call.
        this.tvTitle.setTag(null);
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
        if (1 == variableId) {
            setItemInfo((ItemInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemInfo(@Nullable ItemInfo ItemInfo) {
        this.itemInfo = ItemInfo;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String itemInfoPrice = null;
        ItemInfo itemInfo = this.itemInfo;
        String linePriceTextCombyangDataPrice = null;
        boolean equalsIgnoreYuanItemInfoLinePriceItemInfoPrice = false;
        String itemInfoLinePrice = null;
        int stringUtilsEqualsIgnoreYuanItemInfoLinePriceItemInfoPriceVISIBLEGONE = 0;
        String itemInfoTitle = null;
        String priceTextCombyangItemInfoLinePrice = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (itemInfo != null) {
                // read ItemInfo.price
                itemInfoPrice = itemInfo.getPrice();
                // read ItemInfo.title
                itemInfoTitle = itemInfo.getTitle();
                // read ItemInfo.line_price
                itemInfoLinePrice = itemInfo.getLine_price();
            }

            // Built from price. With a null ItemInfo, price stays null and the text becomes the
            // yang string followed by null.
            linePriceTextCombyangDataPrice = new StringBuilder()
                .append(linePriceText.getResources().getString(R.string.yang))
                .append(itemInfoPrice)
                .toString();
            // read StringUtils.equalsIgnoreYuan(ItemInfo.line_price, ItemInfo.price)
            equalsIgnoreYuanItemInfoLinePriceItemInfoPrice = com.qualador.commonlib.utils.StringUtils.equalsIgnoreYuan(itemInfoLinePrice, itemInfoPrice);
            // Built from line_price. Example: price 99 and line_price 129 give the yang string
            // plus 129 here and the yang string plus 99 in linePriceText.
            priceTextCombyangItemInfoLinePrice = new StringBuilder()
                    .append(priceText.getResources().getString(R.string.yang))
                    .append(itemInfoLinePrice)
                    .toString();

            // read ViewUtils.goneIfFalse(!StringUtils.equalsIgnoreYuan(ItemInfo.line_price, ItemInfo.price))
            stringUtilsEqualsIgnoreYuanItemInfoLinePriceItemInfoPriceVISIBLEGONE = com.qualador.airent.util.ViewUtils.goneIfFalse(!equalsIgnoreYuanItemInfoLinePriceItemInfoPrice);
        }

        // Only bit 0x2 reaches here, so strike-through is applied on the first bind and after
        // invalidateAll; a setItemInfo call alone leaves the existing style on the view.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewStyleBindingAdapter.setStrikeThrough(this.priceText, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.priceText, priceTextCombyangItemInfoLinePrice);
            this.priceText.setVisibility(stringUtilsEqualsIgnoreYuanItemInfoLinePriceItemInfoPriceVISIBLEGONE);
            TextBindingAdapter.setText(this.linePriceText, linePriceTextCombyangDataPrice);
            TextBindingAdapter.setText(this.tvTitle, itemInfoTitle);
        }
    }
}
