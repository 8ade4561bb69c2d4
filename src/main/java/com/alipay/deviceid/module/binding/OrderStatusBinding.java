/*
 * Abstract binding base for an order-status layout, holding the bindable pickup view model that a
 * subclass stores through setViewModel and reads when rebinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class OrderStatusBinding extends ViewDataBinding {
  @Bindable
  protected ApplyReturnPickupViewModel viewModel;

  protected OrderStatusBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ApplyReturnPickupViewModel viewModel);
}
