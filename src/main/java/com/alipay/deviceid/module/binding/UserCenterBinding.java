/*
 * Declares the typed handle for the user-center layout. It stores nine view references in public
 * final fields at construction, among them a ConvenientBanner, a ViewPager, a NestedScrollView and
 * a RecyclerView. It also holds two bindable variables, a CenterViewModel and a UserCenterInfo. A
 * subclass must implement setUserCenterInfo and supplies the refresh logic; this class keeps no
 * dirty state of its own.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.business.home.viewmodel.CenterViewModel;
import com.qualador.airent.model.home.UserCenterInfo;
import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class UserCenterBinding extends ViewDataBinding {

    /**
     * Both variables are protected so a subclass's setters can assign them and its refresh pass
     * can read them.
     */
    @Bindable
    protected CenterViewModel viewModel;

    @Bindable
    protected UserCenterInfo userCenterInfo;

    @NonNull
    public final ConvenientBanner banner;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final LinearLayout middleContainer;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Assigns each view exactly as given, in parameter order; localFieldCount tells the base class
     * how many observable slots the subclass registers.
     */
    protected UserCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ConvenientBanner banner
            , ImageView avatar
            , LinearLayout topContainer
            , LinearLayout middleContainer
            , LinearLayout bottomContainer
            , NestedScrollView scrollView
            , RecyclerView recyclerView
            , TextView nameText
            , ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.avatar = avatar;
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.bottomContainer = bottomContainer;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.viewPager = viewPager;
    }

    public abstract void setUserCenterInfo(@Nullable UserCenterInfo userCenterInfo);

}
