/*
 * Holds the view references for a credit footprint screen: an empty-state view, header and footer
 * RelativeLayouts, four TextViews and two XRecyclerView lists. It also holds two bindable
 * variables, a CreditFootprintViewModel and a SearchViewModel. The constructor only stores the
 * views it is given; a concrete subclass must look them up and pass them in.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.CreditFootprintViewModel;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class ActivityCreditFootprintBinding extends ViewDataBinding {
  // views
  @NonNull
  public final View emptyView;
  @NonNull
  public final RelativeLayout headerLayout;
  @NonNull
  public final RelativeLayout footerLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final XRecyclerView listView;
  @NonNull
  public final XRecyclerView historyList;
  // variables
  @Bindable
  protected CreditFootprintViewModel recordViewModel;
  @Bindable
  protected SearchViewModel deviceInfo;

  protected ActivityCreditFootprintBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , View emptyView
    , RelativeLayout headerLayout
    , RelativeLayout footerLayout
    , TextView titleText
    , TextView dateText
    , TextView priceText
    , TextView statusText
    , XRecyclerView listView
    , XRecyclerView historyList
    ) {
      super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.listView = listView;
        this.historyList = historyList;
  }
}
