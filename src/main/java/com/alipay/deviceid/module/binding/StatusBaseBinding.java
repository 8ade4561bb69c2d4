/*
 * Shares four text views and the bound view model across subclass bindings. The views are fixed at
 * construction, while viewModel is assigned by each subclass's setViewModel.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Base for bindings bound to an ApplyReturnPickupViewModel. Its four public text views are supplied by
 * subclasses from their own mapped-view arrays.
 */
public abstract class StatusBaseBinding
  extends ViewDataBinding
{
  @NonNull
  public final TextView amountView;
  @NonNull
  public final TextView descView;
  @NonNull
  public final TextView priceView;
  @NonNull
  public final TextView titleView;
  @Bindable
  protected ApplyReturnPickupViewModel viewModel;
  
  /**
   * Subclasses must pass views in the order title, amount, desc, price. ReleaseRefundBinding
   * passes its mapped indices 8, 7, 4 and 3.
   */
  protected StatusBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, TextView amountView, TextView descView, TextView priceView)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.amountView = amountView;
    this.descView = descView;
    this.priceView = priceView;
  }
  
  public abstract void setViewModel(@Nullable ApplyReturnPickupViewModel viewModel);
}
