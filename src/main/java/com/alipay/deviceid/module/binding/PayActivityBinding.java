/*
 * Abstract data-binding base for the pay screen. It holds a RecyclerView and two TextViews taken
 * from the layout, and declares two bindable variables, a PayActivityViewModel and a PayPageInfo.
 * Its setters are abstract, so a subclass decides how assigning either variable refreshes the
 * views.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrotix.pay.entity.PayPageInfo;
import com.lorrotix.pay.mvvm.PayActivityViewModel;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView payList;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @Bindable
  protected PayActivityViewModel viewModel;

  @Bindable
  protected PayPageInfo pageInfo;

  /**
   * localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * subclass will register; the three views are stored as given.
   */
  protected PayActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView payList, TextView firstTextView, TextView secondTextView) {
    super(bindingComponent, root, localFieldCount);
    this.payList = payList;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  public abstract void setViewModel(@Nullable PayActivityViewModel viewModel);

  public abstract void setPageInfo(@Nullable PayPageInfo pageInfo);
}
