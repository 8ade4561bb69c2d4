/*
 * An abstract binding base that adds a bindable Reason field for subclasses and passes the root
 * view and slot count straight to ViewDataBinding.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.lorrotix.shortrent.model.service.Reason;

public abstract class ReasonBaseBinding
  extends ViewDataBinding
{
  @Bindable
  protected Reason reason;
  
  protected ReasonBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
