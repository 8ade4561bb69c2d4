package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base for bindings that hold an ApplyReturnPickupViewModel. Subclasses set the observed slot count
 * through localFieldCount.
 */
public abstract class ShortrentIncludeOneselfMailReturnsBinding
  extends ViewDataBinding
{
  @Bindable
  protected ApplyReturnPickupViewModel viewModel;
  
  protected ShortrentIncludeOneselfMailReturnsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public abstract void setViewModel(@Nullable ApplyReturnPickupViewModel viewModel);
}
