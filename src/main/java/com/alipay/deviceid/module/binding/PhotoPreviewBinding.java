/*
 * Declares the photo preview screen's bound views and its bindable GestureImageViewModel, leaving
 * the wiring of that model to a subclass; the constructor only stores the views it is given and
 * passes the observable slot count to ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.view.PhotoViewPager;
import com.qualador.commonlib.widget.DragFrameLayout;

public abstract class PhotoPreviewBinding extends ViewDataBinding {

    @NonNull
    public final DragFrameLayout dragLayout;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPhoneNum;
    @NonNull
    public final PhotoViewPager viewPager;
    /**
     * Assigned by PhotoPreviewBindingImpl.setViewModel, which also observes it.
     */
    @Bindable
    protected GestureImageViewModel viewModel;

    /**
     * Every view argument must already be resolved from the inflated layout; none is looked up
     * here.
     */
    protected PhotoPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DragFrameLayout dragLayout
        , LinearLayout llBottom
        , TextView tvContent
        , TextView tvDate
        , TextView tvPhoneNum
        , PhotoViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dragLayout = dragLayout;
        this.llBottom = llBottom;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvPhoneNum = tvPhoneNum;
        this.viewPager = viewPager;
    }
}
