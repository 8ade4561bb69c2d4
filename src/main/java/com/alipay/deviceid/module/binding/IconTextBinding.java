/*
 * Defines the binding base for an item row with an icon and a title. It holds both views and the
 * bindable item model; the abstract setItem is implemented by IconTextBindingImpl, which reads the
 * item to fill the views and wire their clicks.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextBinding extends ViewDataBinding {

  @Bindable protected BigImageViewModel item;
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;

  public abstract void setItem(@Nullable BigImageViewModel item);

  protected IconTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;

  }
}
