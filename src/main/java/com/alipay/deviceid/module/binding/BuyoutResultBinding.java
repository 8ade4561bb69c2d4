/*
 * Defines the binding base for a buyout result screen: the included title layout binding, the icon
 * view and three bindable variables that BuyoutResultBindingImpl turns into view updates. Its two
 * abstract setters are implemented there, where each marks its own dirty bit and requests a
 * rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.business.buyout.viewmodel.BuyoutResultActivityViewModel;
import com.qualador.airent.model.buyout.BuyoutStatusInfo;

public abstract class BuyoutResultBinding extends ViewDataBinding {

  @Bindable protected SearchViewModel titleModel;
  @Bindable protected BuyoutResultActivityViewModel viewModel;
  @Bindable protected BuyoutStatusInfo buyoutInfo;
  @NonNull public final TitleLayoutBinding titleLayout;
  @NonNull public final ImageView icon;

  public abstract void setViewModel(@Nullable BuyoutResultActivityViewModel viewModel);

  public abstract void setBuyoutInfo(@Nullable BuyoutStatusInfo buyoutInfo);

  protected BuyoutResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView icon, TitleLayoutBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleLayout = titleLayout;
    // Registering the included binding as contained links it to this parent, whose executeBindings
    // then runs the title binding's pending work in the same pass.
    this.setContainedBinding(this.titleLayout);
  }
}
