/*
 * Declares the abstract binding for a replacement-return layout: public final references to its 17
 * views, filled once by the constructor, plus two @Bindable variables for a view model and a
 * ReplacementReturnInfo. A subclass binds the values to the views and must implement
 * setReturnInfo.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.changephone.ReplacementReturnInfo;

public abstract class ReplacementReturnWayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView addressText;

  @Bindable
  protected ReplacementReturnWayViewModel mViewModel;

  @Bindable
  protected ReplacementReturnInfo mReturnInfo;

  /**
   * The parameter order differs from the order of the field declarations, so a subclass must pass
   * the views in this parameter order or they end up assigned to the wrong fields.
   */
  protected ReplacementReturnWayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView shopImage, LinearLayout contentLayout,
      LinearLayout actionLayout, LinearLayout footerLayout, View topDivider, View bottomDivider,
      ImageView arrowImage, TextView titleText, TextView subtitleText, TextView addressText,
      TextView phoneText, TextView timeText, TextView noteText, TextView deadlineText,
      TextView copyText, TextView mapText, TextView confirmText) {
    // _localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.shopImage = shopImage;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.deadlineText = deadlineText;
    this.copyText = copyText;
    this.mapText = mapText;
    this.confirmText = confirmText;
  }

  /**
   * Implementations are expected to store the value in mReturnInfo and schedule a rebind.
   */
  public abstract void setReturnInfo(@Nullable ReplacementReturnInfo ReturnInfo);
}
