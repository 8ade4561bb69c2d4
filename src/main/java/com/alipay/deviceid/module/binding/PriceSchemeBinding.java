/*
 * Abstract data-binding base for a price-scheme layout. It exposes an ImageView, two LinearLayouts
 * and a label TextView passed in by a subclass. It holds two @Bindable inputs, a PriceSchemeInfo
 * and a FuturePlansViewModel. Each input has an abstract setter, so callers can set both through
 * this type without knowing the concrete subclass.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.submit.PriceSchemeInfo;

public abstract class PriceSchemeBinding extends ViewDataBinding {

    @Bindable
    protected FuturePlansViewModel itemState;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final TextView tvLabel;
    @Bindable
    protected PriceSchemeInfo priceScheme;

    protected PriceSchemeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView image, LinearLayout layoutLeft, LinearLayout layoutRight, TextView tvLabel) {
        super(bindingComponent, root_, localFieldCount);
        this.image = image;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.tvLabel = tvLabel;
    }

    public abstract void setPriceScheme(@Nullable PriceSchemeInfo item);
    public abstract void setItemState(@Nullable FuturePlansViewModel item);

}
