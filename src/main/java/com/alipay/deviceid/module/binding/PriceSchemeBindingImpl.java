/*
 * Shows one price scheme option: its title, its price prefixed by the R.string.yang text, and a
 * click on mainLayout that runs the toggleClick command of a FuturePlansViewModel. The scheme
 * value is stored without observation. The view model is registered in slot 0, so a whole-object
 * change rebinds the click. Bit 1 marks the view model, bit 2 the scheme and bit 4 a full
 * invalidation; executeBindings takes and clears them and updates the text views and the click
 * separately.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.PriceSchemeInfo;

public class PriceSchemeBindingImpl extends PriceSchemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // iv_after_12 and tv_after_12_content have ids but no expressions, and they take slots 5
        // and 6 of the 7-slot bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_after_12, 5);
        sViewsWithIds.put(R.id.tv_after_12_content, 6);
    }

    private long dirtyFlags;
    @NonNull
    private final FrameLayout mainLayout;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView titleText;

    public PriceSchemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PriceSchemeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 reserves slot 0 for the observed view model.
        super(bindingComponent, view, 1, (ImageView) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.layoutLeft.setTag(null);
        this.layoutRight.setTag(null);
        this.mainLayout = (FrameLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 11 selects the price scheme and 13 the item state, matching the ids passed to
        // notifyPropertyChanged.
        if (11 == variableId) {
            setPriceScheme((PriceSchemeInfo) value);
        } else if (13 == variableId) {
            setItemState((FuturePlansViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPriceScheme(@Nullable PriceSchemeInfo priceScheme) {
        this.priceScheme = priceScheme;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setItemState(@Nullable FuturePlansViewModel itemState) {
        // Registering before storing moves the listener to the new view model, and null drops the
        // old one.
        updateRegistration(0, itemState);
        this.itemState = itemState;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((FuturePlansViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(FuturePlansViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String priceSchemePriceString = null;
        String priceSchemeTitle = null;
        ConditionalAction<View> layoutTogglestateClickTogglequickActionCommand = null;
        PriceSchemeInfo priceScheme = this.priceScheme;
        FuturePlansViewModel itemState = this.itemState;

        // 6 is bits 2 and 4, so the texts are recomputed only for a new scheme or a full
        // invalidation; mask 5 below is bits 1 and 4 for the click.
        if ((dirtyFlags & 6) != 0) {
            if (priceScheme != null) {
                priceSchemeTitle = priceScheme.getTitle();
                priceSchemePriceString = priceScheme.getPrice();
            }
            priceSchemePriceString = priceText.getResources().getString(R.string.yang) + priceSchemePriceString;
        }
        if ((dirtyFlags & 5) != 0) {
            if (itemState != null) {
                layoutTogglestateClickTogglequickActionCommand = itemState.toggleClick;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // With no view model, the command passed here is null.
            ImageBindingAdapter.bindClickWithView(this.mainLayout, layoutTogglestateClickTogglequickActionCommand, false);
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.titleText, priceSchemeTitle);
            TextBindingAdapter.setText(this.priceText, priceSchemePriceString);
        }
    }
}
