/*
 * Holds the three price text views of an order price breakdown and the bindable
 * OrderPriceDetailInfo that a concrete subclass renders. OrderPriceDetailBindingImpl passes these
 * views in and keeps the other views of the layout to itself. setOrderPriceDetail is the single
 * input, and calling it schedules a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.common.OrderPriceDetailInfo;

public abstract class OrderPriceDetailBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView firstInstallmentPrice;

  @NonNull
  public final TextView firstRentLinePrice;

  @NonNull
  public final TextView termRentLinePrice;

  @Bindable
  protected OrderPriceDetailInfo orderPriceDetail;

  protected OrderPriceDetailBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      TextView firstInstallmentPrice, TextView firstRentLinePrice, TextView termRentLinePrice) {
    super(bindingComponent, root_, localFieldCount);
    this.firstInstallmentPrice = firstInstallmentPrice;
    this.firstRentLinePrice = firstRentLinePrice;
    this.termRentLinePrice = termRentLinePrice;
  }
  public abstract void setOrderPriceDetail(@Nullable OrderPriceDetailInfo orderPriceDetail);

}
