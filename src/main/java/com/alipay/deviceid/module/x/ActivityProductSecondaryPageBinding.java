/*
 * Declares the views and the two bindable variables that the brand zone implementation fills and
 * reads. The constructor only stores the view references it receives.
 * ActivityProductSecondaryPageBindingImpl has already cast each one from the array built by
 * mapBindings, so no lookup happens here.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.airent.businessv2.home.viewmodel.BrandZoneViewModel;
import com.qualador.airent.model.homev2.BrandZoneInfo;
import com.qualador.commonlib.widget.pullZoom.PullZoomView;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Base for the brand zone layout. It holds the views found by id and the two bindable variables,
 * and ActivityProductSecondaryPageBindingImpl supplies the setters. Only setBrandZoneInfo is declared here, so code holding this type
 * sets the view model through setVariable.
 */
public abstract class ActivityProductSecondaryPageBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final SlidingTabLayout classifyTabLayout;

  @NonNull
  public final FrameLayout flTopContainer;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final View indicatorLine;

  /**
   * Shows the brand zone's head_image. It and llTitle are the only views declared here that the
   * implementation also binds.
   */
  @NonNull
  public final ImageView headImage;

  /**
   * The implementation sets this row's visibility, not its content.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final View maskView;

  @NonNull
  public final View maskView2;

  @NonNull
  public final PullZoomView pullZoomView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View titleBar;

  /**
   * Replaced only through setBrandZoneInfo. It is not registered as an observable, so changes made
   * inside the object show only after the setter is called again.
   */
  @Bindable
  protected BrandZoneInfo brandZoneInfo;

  /**
   * The implementation's setViewModel registers this in observable slot 0; backClick is the only
   * value read from it.
   */
  @Bindable
  protected BrandZoneViewModel viewModel;

  protected ActivityProductSecondaryPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      SlidingTabLayout tabLayout, SlidingTabLayout classifyTabLayout,
      FrameLayout flTopContainer, FrameLayout flBottomContainer, View indicatorLine,
      ImageView headImage, LinearLayout llTitle, LinearLayout llTag, LinearLayout llTitleBar,
      LinearLayout llClassify, View maskView, View maskView2, PullZoomView pullZoomView,
      RecyclerView recyclerView, View titleBar) {
    // localFieldCount is the number of observable slots a subclass may register with
    // updateRegistration. ActivityProductSecondaryPageBindingImpl passes 1.
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.classifyTabLayout = classifyTabLayout;
    this.flTopContainer = flTopContainer;
    this.flBottomContainer = flBottomContainer;
    this.indicatorLine = indicatorLine;
    this.headImage = headImage;
    this.llTitle = llTitle;
    this.llTag = llTag;
    this.llTitleBar = llTitleBar;
    this.llClassify = llClassify;
    this.maskView = maskView;
    this.maskView2 = maskView2;
    this.pullZoomView = pullZoomView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x2 and reports property id 4.
   */
  public abstract void setBrandZoneInfo(@Nullable BrandZoneInfo brandZoneInfo);
}
