package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The type Base binding.
 */
public abstract class BaseBinding extends ViewDataBinding {

  /**
   * Instantiates a new Base binding.
   *
   * @param bindingComponent the binding component
   * @param root the root
   * @param localFieldCount the local field count
   */
  protected BaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    // localFieldCount sets how many observables the binding can register. SimpleViewBinding passes
    // 0 because it watches nothing.
    super(bindingComponent, root, localFieldCount);
  }

}
