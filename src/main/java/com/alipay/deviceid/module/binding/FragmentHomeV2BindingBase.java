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

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.deviceid.module.x.GuideViewModel;

/**
 * Base for the first-run guide layout (fragment_guide): four pages, each with an animation, a
 * title and a line of text, a row of four indicators and the enter button. FragmentHomeV2BindingImpl
 * supplies the setter.
 */
public abstract class FragmentHomeV2BindingBase extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView guide1;
    @NonNull
    public final LottieAnimationView guide2;
    @NonNull
    public final LottieAnimationView guide3;
    @NonNull
    public final LottieAnimationView guide4;
    @NonNull
    public final ImageView indicator1;
    @NonNull
    public final ImageView indicator2;
    @NonNull
    public final ImageView indicator3;
    @NonNull
    public final ImageView indicator4;
    @NonNull
    public final LinearLayout llIndicatorRoot;
    @NonNull
    public final LinearLayout rl1;
    @NonNull
    public final LinearLayout rl2;
    @NonNull
    public final LinearLayout rl3;
    @NonNull
    public final LinearLayout rl4;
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
    public final TextView tvContent4;
    /**
     * Shown and enabled only while viewModel.isSkipped is true; a tap runs viewModel.enterCommand.
     */
    @NonNull
    public final TextView enterButton;
    @NonNull
    public final ViewPager vp;

    @Bindable
    protected GuideViewModel viewModel;

    protected FragmentHomeV2BindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LottieAnimationView guide1, LottieAnimationView guide2, LottieAnimationView guide3,
            LottieAnimationView guide4, ImageView indicator1, ImageView indicator2, ImageView indicator3,
            ImageView indicator4, LinearLayout llIndicatorRoot, LinearLayout rl1, LinearLayout rl2,
            LinearLayout rl3, LinearLayout rl4, TextView tv1, TextView tv2, TextView tv3, TextView tv4,
            TextView tvContent1, TextView tvContent2, TextView tvContent3, TextView tvContent4,
            TextView enterButton, ViewPager vp) {
        super(bindingComponent, root, localFieldCount);
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.guide3 = guide3;
        this.guide4 = guide4;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.llIndicatorRoot = llIndicatorRoot;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
        this.enterButton = enterButton;
        this.vp = vp;
    }

    @Nullable
    public GuideViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable GuideViewModel viewModel);
}
