/*
 * Declares the abstract data-binding class for a home screen layout. It holds a final reference to
 * each view the layout exposes, among them banners, image and text views, two included sub-layout
 * bindings, a recycler view, a nested scroll view and a swipe-refresh layout. It also holds the
 * bindable model fields homeInfo, seckillInfo and viewModel. A concrete subclass must pass every
 * view to the protected constructor in its fixed parameter order and implement the two abstract
 * setters. The constructor forwards the root and local field count to ViewDataBinding. It then
 * stores each view and marks both included bindings as contained in this one.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.businessv2.home.viewmodel.HomeFragmentV2ViewModel;
import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.HomeSeckillInfo;
import com.qualador.airent.view.VpSwipeRefreshLayout;
import com.qualador.airent.view.nestedscrollview.HorizontalRecyclerViewNestedScrollView;
import com.qualador.commonlib.view.RoundImageView;
import com.bigkoo.convenientbanner.ConvenientBanner;

public abstract class FragmentHomeV2Binding extends ViewDataBinding {
    @NonNull
    public final View guide1;
    @NonNull
    public final com.bigkoo.convenientbanner.ConvenientBanner banner1;
    @NonNull
    public final com.bigkoo.convenientbanner.ConvenientBanner banner2;
    @NonNull
    public final FrameLayout frameLayout1;
    @NonNull
    public final FrameLayout frameLayout2;
    /**
     * homeInfo and seckillInfo start out null as Java field defaults, and their setters are
     * annotated to accept null, so code that reads them has to allow for an absent model.
     */
    @Bindable
    protected com.qualador.airent.model.homev2.HomeInfoV2 homeInfo;
    @Bindable
    protected com.qualador.airent.model.homev2.HomeSeckillInfo seckillInfo;
    /**
     * These two fields hold whole bindings of included sub-layouts rather than plain views, which
     * is why the constructor passes each one to setContainedBinding.
     */
    @NonNull
    public final HomeFragmentBinding includeLayout1;
    @NonNull
    public final HomeSeckillBaseBinding includeLayout2;
    @NonNull
    public final ImageView image1;
    @NonNull
    public final ImageView image2;
    @NonNull
    public final ImageView image3;
    @NonNull
    public final RoundImageView roundImage1;
    @NonNull
    public final RoundImageView roundImage2;
    @NonNull
    public final RoundImageView roundImage3;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final android.support.percent.PercentRelativeLayout percentLayout;

    @NonNull
    public final RoundImageView roundImage4;

    @NonNull
    public final RoundImageView roundImage5;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HorizontalRecyclerViewNestedScrollView nestedScrollView;
    @NonNull
    public final VpSwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final View guide2;

    @NonNull
    public final View guide3;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvContent3;


    @NonNull
    public final View guide4;

    /**
     * Unlike homeInfo and seckillInfo, viewModel has no setter declared in this class; like them
     * it is protected, so subclasses can assign it directly.
     */
    @Bindable
    protected HomeFragmentV2ViewModel viewModel;

    /**
     * Views are matched to fields purely by position, so a caller that swaps two arguments of the
     * same type, such as tv1 and tv2, compiles without error but binds the wrong views;
     * localFieldCount tells ViewDataBinding how many observable objects this binding can track.
     */
    protected FragmentHomeV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View guide1
            , ConvenientBanner banner1
            , ConvenientBanner banner2
            , FrameLayout frameLayout1
            , FrameLayout frameLayout2
            , HomeFragmentBinding includeLayout1
            , HomeSeckillBaseBinding includeLayout2
            , ImageView image1
            , ImageView image2
            , ImageView image3
            , RoundImageView roundImage1
            , RoundImageView roundImage2
            , RoundImageView roundImage3
            , LinearLayout linearLayout1
            , LinearLayout linearLayout2
            , PercentRelativeLayout percentLayout
            , RoundImageView roundImage4
            , RoundImageView roundImage5
                              , RelativeLayout relativeLayout
                              , RecyclerView recyclerView
                              , HorizontalRecyclerViewNestedScrollView nestedScrollView
                              , VpSwipeRefreshLayout swipeRefreshLayout
                              , View guide2
                              , View guide3
                              , TextView tv1
                              , TextView tv2
                              , TextView tv3
                              , TextView tv4
                              , TextView tvContent1
                              , TextView tvContent2
                              , TextView tvContent3
                              , View guide4
    ) {
        // The base class stores the binding component and root first; every view after that is
        // kept exactly as passed in, with no lookup or check.
        super(bindingComponent, root, localFieldCount);
        this.guide1 = guide1;
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.frameLayout1 = frameLayout1;
        this.frameLayout2 = frameLayout2;
        this.includeLayout1 = includeLayout1;
        // Each included binding is registered right after its field is assigned, so
        // setContainedBinding always receives the stored, non-null reference.
        setContainedBinding(this.includeLayout1);
        this.includeLayout2 = includeLayout2;
        setContainedBinding(this.includeLayout2);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.roundImage1 = roundImage1;
        this.roundImage2 = roundImage2;
        this.roundImage3 = roundImage3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.percentLayout = percentLayout;

        this.roundImage4 =roundImage4;

        this.roundImage5 = roundImage5;

        this.relativeLayout = relativeLayout;

        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;

        this.guide2 = guide2;
        this.guide3 = guide3;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;

        this.guide4 = guide4;
    }
    /**
     * Both setters are abstract, so how a new homeInfo or seckillInfo reaches the views, and
     * whether a rebind is requested, is decided entirely by the subclass.
     */
    public abstract void setHomeInfo(@Nullable com.qualador.airent.model.homev2.HomeInfoV2 homeInfo);

    public abstract void setSeckillInfo(@Nullable com.qualador.airent.model.homev2.HomeSeckillInfo seckillInfo);

}
