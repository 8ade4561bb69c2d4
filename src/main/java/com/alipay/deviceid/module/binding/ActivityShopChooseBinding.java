/*
 * Declares the shared shape of a data binding for a shop-choosing screen: nine final view
 * references filled once by the constructor, and a bindable tabModel that subclasses store and
 * observe. A concrete subclass such as CityTabPagerBinding finds the views in the inflated layout,
 * passes them up here, and implements setTabModel to push the model's state into them.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.alipay.deviceid.module.x.ShopChooseViewModel;

public abstract class ActivityShopChooseBinding extends ViewDataBinding {

    /**
     * Holds the current view model. The subclass setter assigns it and marks it dirty so the next
     * executeBindings reads it. It may be null, in which case the subclass falls back to default
     * visibilities and no click listeners.
     */
    @Bindable
    protected ShopChooseViewModel tabModel;

    @NonNull
    public final TextView title;
    @NonNull
    public final SlidingTabLayout commonTabLayout;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout tabContainer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ViewPager pager;

    /**
     * localFieldCount is the number of observable slots the subclass registers with
     * updateRegistration; CityTabPagerBinding passes 4. The views must already be resolved, since
     * every field is final and never reassigned.
     */
    protected ActivityShopChooseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView title, SlidingTabLayout commonTabLayout, TagFlowLayout flowLayout,
                               ImageView icon, LinearLayout tabContainer, TextView countText, TextView badgeText, TextView actionText, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.commonTabLayout = commonTabLayout;
        this.flowLayout = flowLayout;
        this.icon = icon;
        this.tabContainer = tabContainer;
        this.countText = countText;
        this.badgeText = badgeText;
        this.actionText = actionText;
        this.pager = pager;
    }

    /**
     * Implementations must store the model and request a rebind; null is accepted.
     */
    public abstract void setTabModel(@Nullable ShopChooseViewModel tabModel);

}
