/*
 * Holds the views of a layout that has title, subtitle and footer texts and two RecyclerViews
 * inside a LinearLayout. It also holds the bindable MyBillViewModel that a concrete subclass binds
 * into those views. The subclass finds the views in the inflated layout and passes them to the
 * protected constructor. setViewModel is left to the subclass, which stores the model and triggers
 * a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ListBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected MyBillViewModel viewModel;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field declaration order, so a subclass must pass
   * titleText first and footerText last.
   */
  protected ListBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView titleText, LinearLayout container, RecyclerView firstRecyclerView,
      RecyclerView secondRecyclerView, TextView subtitleText, TextView footerText) {
    super(bindingComponent, root_, localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
  public abstract void setViewModel(@Nullable MyBillViewModel viewModel);

}
