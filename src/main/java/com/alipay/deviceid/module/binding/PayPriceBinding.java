/*
 * Base binding for a payment-price screen that holds the root LinearLayout, a RecyclerView, a pay
 * button text and an included title binding, plus three bindable variables. The constructor
 * registers the title binding as a child. The subclass implements setPayPriceInfo and the other
 * setters.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.givebackv2.PayPriceInfo;

public abstract class PayPriceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout priceList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalText;

  /**
   * Protected bindable variables are written by the subclass setters and read in its
   * executeBindings.
   */
  @Bindable
  protected SearchViewModel commonViewModel;

  @Bindable
  protected PayGiveBackFreePresenter priceViewModel;

  @Bindable
  protected PayPriceInfo payPriceInfo;

  /**
   * Included title binding, exposed so callers and the subclass can reach its views.
   */
  @NonNull
  public final TitleLayoutBinding titleLayout;

  protected PayPriceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout priceList,
      RecyclerView recyclerView, TextView totalText, TitleLayoutBinding titleLayout) {
    super(bindingComponent, root, localFieldCount);
    this.priceList = priceList;
    this.recyclerView = recyclerView;
    this.totalText = totalText;
    this.titleLayout = titleLayout;
    // The included title binding is registered as a child here in the base class.
    setContainedBinding(this.titleLayout);
  }

  public abstract void setPayPriceInfo(@Nullable PayPriceInfo payPriceInfo);
}
