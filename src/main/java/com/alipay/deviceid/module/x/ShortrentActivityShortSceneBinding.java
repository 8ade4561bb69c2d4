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
    public final CardView cv;
    @NonNull
    public final FrameLayout fl1;
    @NonNull
    public final FrameLayout fl2;
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout titleBackground;
    @NonNull
    public final PullZoomView pzv;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;
    @NonNull
    public final View titleBar;
    /**
     * Written by the ShortrentActivityShortSceneBindingImpl setters, which also set the matching dirty bit. executeBindings() reads both after
     * taking its flag snapshot.
     */
    @Bindable
    protected ShortSceneActivityViewModel mViewModel;
    @Bindable
    protected ProductSceneData mData;

    /**
     * Views are stored in the order given. ShortrentActivityShortSceneBindingImpl passes a localFieldCount of 1 for the loading field
     * it observes.
     */
    protected ShortrentActivityShortSceneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                  CardView cardView, FrameLayout frameOne, FrameLayout frameTwo, ImageView bannerImage,
                  LinearLayout headerLayout, LinearLayout titleLayout, LinearLayout titleBackground,
                  PullZoomView pullZoomView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, View titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.cv = cardView;
        this.fl1 = frameOne;
        this.fl2 = frameTwo;
        this.ivBanner = bannerImage;
        this.llHeader = headerLayout;
        this.llTitle = titleLayout;
        this.titleBackground = titleBackground;
        this.pzv = pullZoomView;
        this.rv = recyclerView;
        this.srl = refreshLayout;
        this.titleBar = titleBar;
    }

    /**
     * Both setters are abstract here, unlike ShortrentActivityProductDetailNewBinding, so either one can be called on a ShortrentActivityShortSceneBinding reference.
     */
    public abstract void setViewModel(@Nullable ShortSceneActivityViewModel sceneViewModel);

    public abstract void setData(@Nullable ProductSceneData sceneData);
}
