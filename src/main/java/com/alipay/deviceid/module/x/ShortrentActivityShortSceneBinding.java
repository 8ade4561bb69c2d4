package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.commonlib.widget.pullZoom.PullZoomView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorrotix.shortrent.besiness.product.viewmodel.ShortSceneActivityViewModel;
import com.lorrotix.shortrent.model.product.ProductSceneData;

/**
 * DataBinding for ShortSceneActivity
 */
public abstract class ShortrentActivityShortSceneBinding extends ViewDataBinding {
    @NonNull
    public final CardView c;
    @NonNull
    public final FrameLayout d;
    @NonNull
    public final FrameLayout e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final LinearLayout g;
    @NonNull
    public final LinearLayout h;
    @NonNull
    public final LinearLayout i;
    @NonNull
    public final PullZoomView j;
    @NonNull
    public final RecyclerView k;
    @NonNull
    public final SmartRefreshLayout l;
    @NonNull
    public final View m;
    /**
     * Written by the ShortrentActivityShortSceneBindingImpl setters, which also set the matching dirty bit. d() reads both after
     * taking its flag snapshot.
     */
    @Bindable
    protected ShortSceneActivityViewModel n;
    @Bindable
    protected ProductSceneData o;

    /**
     * Views are stored in the order given. ShortrentActivityShortSceneBindingImpl passes a localFieldCount of 1 for the loading field
     * it observes.
     */
    protected ShortrentActivityShortSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  CardView cardView, FrameLayout frameOne, FrameLayout frameTwo, ImageView bannerImage,
                  LinearLayout headerLayout, LinearLayout sectionLayout, LinearLayout titleLayout,
                  PullZoomView pullZoomView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.c = cardView;
        this.d = frameOne;
        this.e = frameTwo;
        this.f = bannerImage;
        this.g = headerLayout;
        this.h = sectionLayout;
        this.i = titleLayout;
        this.j = pullZoomView;
        this.k = recyclerView;
        this.l = refreshLayout;
        this.m = titleBar;
    }

    /**
     * Both setters are abstract here, unlike ShortrentActivityProductDetailNewBinding, so either one can be called on an ShortrentActivityShortSceneBinding reference.
     */
    public abstract void a(@Nullable ShortSceneActivityViewModel sceneViewModel);

    public abstract void a(@Nullable ProductSceneData sceneData);
}
