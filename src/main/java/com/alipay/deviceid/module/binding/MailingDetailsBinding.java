/*
 * Abstract binding base for the mailing-details layout: it holds the bindable logistics view model
 * that a subclass stores in setViewModel and reads when it rebinds its views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class MailingDetailsBinding extends ViewDataBinding {
  @Bindable
  protected LogisticsDetailViewModel viewModel;

  protected MailingDetailsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LogisticsDetailViewModel viewModel);
}
