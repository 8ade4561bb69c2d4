/*
 * Declares a pay-info screen binding with a RecyclerView, an amount TextView and four bindable
 * variables: a StepBarViewModel, a PayDetailV3, a SearchViewModel and a ChoosePayTypeViewModel.
 * Only the first two have abstract setters here, so code that holds the base type can set just
 * those directly.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.ChoosePayTypeViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.PayDetailV3;

public abstract class PayInfoBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView amountText;
  // variables
  @Bindable
  protected StepBarViewModel submitViewModel;
  @Bindable
  protected PayDetailV3 payDetail;
  @Bindable
  protected SearchViewModel deviceInfo;
  @Bindable
  protected ChoosePayTypeViewModel payViewModel;

  // setters
  public abstract void setSubmitViewModel(@Nullable StepBarViewModel variable);
  public abstract void setPayDetail(@Nullable PayDetailV3 variable);

  /**
   * The concrete subclass passes the RecyclerView and the TextView it found by id in its mapped
   * layout; localFieldCount goes to ViewDataBinding unchanged.
   */
  protected PayInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , RecyclerView recyclerView
    , TextView amountText
    ) {
      super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.amountText = amountText;
  }
}
