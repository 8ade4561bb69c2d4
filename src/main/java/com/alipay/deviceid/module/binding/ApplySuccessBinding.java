/*
 * Abstract binding base for the apply-success layout: it holds the bindable detail view model that
 * a subclass stores in setViewModel and reads when it rebinds its views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ApplySuccessBinding extends ViewDataBinding {
  @Bindable
  protected GiveBackDetailViewModel viewModel;

  protected ApplySuccessBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GiveBackDetailViewModel viewModel);
}
