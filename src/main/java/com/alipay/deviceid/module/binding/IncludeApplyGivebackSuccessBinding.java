package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The type Apply success binding 2.
 */
public abstract class IncludeApplyGivebackSuccessBinding extends ViewDataBinding {
  /**
   * The View model.
   */
  @Bindable
  protected ApplySuccessViewModel viewModel;

  /**
   * Instantiates a new Apply success binding 2.
   *
   * @param bindingComponent the binding component
   * @param root the root
   * @param localFieldCount the local field count
   */
  protected IncludeApplyGivebackSuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
    // In IncludeApplyGivebackSuccessBindingImpl, localFieldCount is 2: one slot for the viewModel and one for
    // its info field.
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(@Nullable ApplySuccessViewModel viewModel);

}
