/*
 * Binds a RentInfo to a row with an icon and a price line. setRentInfo marks bit 0x1 and
 * invalidateAll marks bit 0x2. executeBindings reads type, price, terms and icon, loads the icon
 * image and sets the icon's visibility from whether type is 2. It builds the price line from a
 * prefix chosen by type, the price and, when terms exceed 1, a repeat suffix. tvContent is found
 * by id and handed to the base class but receives no value here.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.submit.RentInfo;
import com.lorrotix.pay.R;

public class RentInfoLayoutBinding extends RentInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tv_content is matched by id into slot 3; the other three slots come from binding tags.
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView priceText;

    private long mDirtyFlags = -1;

    public RentInfoLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RentInfoLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root LinearLayout, 1 icon, 2 priceText, 3 tvContent.
        super(bindingComponent, root, 0, (TextView) bindings[3]);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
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
            setRentInfo((RentInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRentInfo(@Nullable RentInfo RentInfo) {
        this.rentInfo = RentInfo;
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

        int rentInfoType = 0;
        int rentInfoIconVISIBLEGONEInteger2Int1 = 0;
        String rentInfoIcon = null;
        String priceTextCombyangRentInfoPrice = null;
        String rentInfoTermsSuffix = null;
        String priceContent = null;
        boolean rentInfoTypeInteger1Boolean1 = false;
        boolean rentInfoTypeInteger2Boolean2 = false;
        String rentInfoPrice = null;
        int rentInfoTerms = 0;
        boolean rentInfoTermsInteger1Boolean3 = false;
        RentInfo rentInfo = this.rentInfo;

        // A null RentInfo leaves type 0 and terms 0, so the fuyang prefix is chosen, no suffix is
        // added and the icon gets goneIfFalse(false).
        if ((dirtyFlags & 0x3L) != 0) {

            if (rentInfo != null) {
                // read RentInfo.type
                rentInfoType = rentInfo.getType();
                // read RentInfo.price
                rentInfoPrice = rentInfo.getPrice();
                // read RentInfo.terms
                rentInfoTerms = rentInfo.getTerms();
                // read RentInfo.icon
                rentInfoIcon = rentInfo.getIcon();
            }

            // read RentInfo.type == 1
            rentInfoTypeInteger1Boolean1 = rentInfoType == 1;
            // read RentInfo.type == 2
            rentInfoTypeInteger2Boolean2 = rentInfoType == 2;
            // read RentInfo.terms > 1
            rentInfoTermsInteger1Boolean3 = rentInfoTerms > 1;

            // These bits live only in the local copy of the flags; 0x20 marks terms above 1 and
            // gates the suffix built below.
            if ((dirtyFlags & 0x3L) != 0) {
                if (rentInfoTypeInteger1Boolean1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (rentInfoTermsInteger1Boolean3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // type 1 is prefixed with the yang string, any other type with fuyang
            priceTextCombyangRentInfoPrice = (rentInfoTypeInteger1Boolean1 ? priceText.getResources().getString(com.qualador.airent.R.string.yang) : priceText.getResources().getString(R.string.fuyang)) + rentInfoPrice;

            // read ViewUtils.goneIfFalse(RentInfo.type == 2)
            rentInfoIconVISIBLEGONEInteger2Int1 = com.qualador.airent.util.ViewUtils.goneIfFalse(rentInfoTypeInteger2Boolean2);
        }

        if ((dirtyFlags & 0x20L) != 0) {

            // Example: terms 12 gives " X12"; with terms of 1 or less this is skipped and
            // rentInfoTermsSuffix stays null.
            rentInfoTermsSuffix = " X" + rentInfoTerms;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Example: type 1, price 99, terms 3 gives the yang string then 99 X3; type 2, price
            // 99, terms 1 gives the fuyang string then 99.
            priceContent = priceTextCombyangRentInfoPrice + (rentInfoTermsInteger1Boolean3 ? rentInfoTermsSuffix : "");
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImage(this.icon, rentInfoIcon);
            // The int from ViewUtils.goneIfFalse for type == 2 is applied after the image load, so
            // the icon image is loaded whatever the type.
            this.icon.setVisibility(rentInfoIconVISIBLEGONEInteger2Int1);
            TextBindingAdapter.setText(this.priceText, priceContent);
        }
    }
}
