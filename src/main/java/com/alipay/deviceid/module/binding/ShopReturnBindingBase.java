package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.changephone.ReplacementReturnInfo;

/**
 * Base of the return-way binding (fragment_change_phone_choose_type) under the names its
 * implementation uses; the same views reach ReplacementReturnWayBinding, which the screen holds.
 */
public abstract class ShopReturnBindingBase extends ReplacementReturnWayBinding {

    @NonNull
    public final ImageView skuImage;
    @NonNull
    public final LinearLayout contactStoreLayout;
    @NonNull
    public final LinearLayout earlyReturnMoneyLayout;
    @NonNull
    public final LinearLayout lookMapLayout;
    @NonNull
    public final TextView aliasText;
    @NonNull
    public final TextView callShopIcon;
    @NonNull
    public final TextView earlyReturnMoneyText;
    @NonNull
    public final TextView earlyReturnText;
    @NonNull
    public final TextView locationIcon;
    @NonNull
    public final TextView lookMapIcon;
    @NonNull
    public final TextView useText;
    @NonNull
    public final TextView useTimeText;
    @Bindable
    protected ReplacementReturnWayViewModel viewModel;
    @Bindable
    protected ReplacementReturnInfo replacementReturnInfo;

    protected ShopReturnBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView skuImage, LinearLayout contactStoreLayout, LinearLayout earlyReturnMoneyLayout,
            LinearLayout lookMapLayout, View noticeMail, View noticeShop, ImageView arrowChooseShop,
            TextView addressText, TextView aliasText, TextView callShopIcon, TextView earlyReturnMoneyText,
            TextView earlyReturnText, TextView locationIcon, TextView lookMapIcon, TextView tipsText,
            TextView useText, TextView useTimeText) {
        super(bindingComponent, root, localFieldCount, skuImage, contactStoreLayout, earlyReturnMoneyLayout,
                lookMapLayout, noticeMail, noticeShop, arrowChooseShop, addressText, aliasText, callShopIcon,
                earlyReturnMoneyText, earlyReturnText, locationIcon, lookMapIcon, tipsText, useText, useTimeText);
        this.skuImage = skuImage;
        this.contactStoreLayout = contactStoreLayout;
        this.earlyReturnMoneyLayout = earlyReturnMoneyLayout;
        this.lookMapLayout = lookMapLayout;
        this.aliasText = aliasText;
        this.callShopIcon = callShopIcon;
        this.earlyReturnMoneyText = earlyReturnMoneyText;
        this.earlyReturnText = earlyReturnText;
        this.locationIcon = locationIcon;
        this.lookMapIcon = lookMapIcon;
        this.useText = useText;
        this.useTimeText = useTimeText;
    }

    public abstract void setReplacementReturnInfo(@Nullable ReplacementReturnInfo replacementReturnInfo);

    @Override
    public void setReturnInfo(@Nullable ReplacementReturnInfo returnInfo) {
        setReplacementReturnInfo(returnInfo);
    }
}
