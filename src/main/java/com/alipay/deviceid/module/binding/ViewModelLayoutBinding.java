/*
 * Base class for a data-binding layout that holds one title TextView and an AccountViewModel
 * variable; subclasses implement setViewModel.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.business.home.viewmodel.AccountViewModel;

public abstract class ViewModelLayoutBinding extends ViewDataBinding {
  // Views
  @NonNull
  public final TextView titleText;

  // Variables
  @Bindable
  protected AccountViewModel viewModel;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, and keeps
   * the title view reference in a final field.
   */
  protected ViewModelLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable AccountViewModel viewModel);
}
