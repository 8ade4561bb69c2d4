/*
 * Defines the binding base for a screen with a title bar over a content frame. It holds the
 * included title layout binding, the container FrameLayout, and a title model and a state model
 * for ContainerBindingImpl to bind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ContainerBinding extends ViewDataBinding {

  @NonNull public final TitleLayoutBinding titleLayout;
  @NonNull public final FrameLayout container;

  @Bindable protected SearchViewModel titleModel;
  @Bindable protected BankCardDetailPresenter stateModel;

  protected ContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleLayout = titleLayout;
    this.setContainedBinding(this.titleLayout);
  }
}
