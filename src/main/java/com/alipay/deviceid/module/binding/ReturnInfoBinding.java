/*
 * Abstract binding base for the return-info layout. It exposes five views as public final fields,
 * supplied by the subclass constructor so callers can reach them directly, and holds two bindable
 * variables, a view model and a BasicInfo, which the subclass setters store and its rebind reads.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.view.RoundImageView;
import com.lorrotix.shortrent.model.giveback.BasicInfo;

public abstract class ReturnInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView skuImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView helpText;

  @Bindable
  protected GiveBackViewModel viewModel;

  @Bindable
  protected BasicInfo basicInfo;

  /**
   * The five views come from the subclass's mapped binding array, at tags 1, 4, 2, 3 and 7.
   */
  protected ReturnInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundImageView skuImage, TextView dateText, TextView nameText, TextView priceText,
      TextView helpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuImage = skuImage;
    this.dateText = dateText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.helpText = helpText;
  }

  public abstract void setViewModel(@Nullable GiveBackViewModel viewModel);

  public abstract void setBasicInfo(@Nullable BasicInfo basicInfo);
}
