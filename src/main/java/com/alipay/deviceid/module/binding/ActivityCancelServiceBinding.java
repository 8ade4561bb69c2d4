/*
 * Declares the binding contract for a cancel-service screen. It exposes the top and bottom
 * dividers, the content frame, the icon and the title views as final fields, and holds three
 * bindable variables for a concrete binding to read. Only the cancel detail has an abstract
 * setter, so a subclass must decide how that value reaches the views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.model.service.CancelDetailInfo;

public abstract class ActivityCancelServiceBinding extends ViewDataBinding {

  @Bindable protected CancelReasonPresenter viewModel;
  @Bindable protected SearchViewModel titleModel;
  @Bindable protected CancelDetailInfo cancelDetail;
  @NonNull public final View topDivider;
  @NonNull public final FrameLayout contentLayout;
  @NonNull public final View bottomDivider;
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;

   public abstract void setCancelDetail(@Nullable CancelDetailInfo cancelDetail);

  /**
   * The view arguments come in a different order from the field declarations, so callers must pass
   * bottomDivider before contentLayout, not after it.
   */
  protected ActivityCancelServiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, View topDivider, View bottomDivider, FrameLayout contentLayout, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.title = title;
  }
}
