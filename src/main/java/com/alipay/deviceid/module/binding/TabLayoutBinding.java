/*
 * Base binding for a tabbed layout that only holds public references to twelve mapped views, among
 * them a CommonTabLayout tab bar, a CoordinatorLayout and a RecyclerView, plus one bindable
 * view-model variable. The constructor stores each view as passed. This class declares no setter
 * and no binding logic.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout tabFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Tab bar widget from the com.flyco.tablayout package.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RecyclerView listView;

  /**
   * Bindable model, protected so a subclass setter can store it; no setter is declared in this
   * class.
   */
  @Bindable
  protected ProductDetailNewViewModel tabViewModel;

  /**
   * Views are assigned by position, so a subclass must pass them in exactly this parameter order.
   */
  protected TabLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout contentFrame, FrameLayout tabFrame, TextView titleText, View divider,
      LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout,
      LinearLayout bottomLayout, CoordinatorLayout coordinatorLayout, CommonTabLayout tabLayout,
      View bottomDivider, RecyclerView listView) {
    // localFieldCount sets how many observable slots the subclass may register.
    super(bindingComponent, root, localFieldCount);
    this.contentFrame = contentFrame;
    this.tabFrame = tabFrame;
    this.titleText = titleText;
    this.divider = divider;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.bottomDivider = bottomDivider;
    this.listView = listView;
  }
}
