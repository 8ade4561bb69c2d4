package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Base for the list layout. It holds the XRecyclerView and the worker and list view model
 * variables, and ActivityReletDetailBindingImpl implements the setters.
 */
public abstract class ActivityReletDetailBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView xRecyclerView;

  @Bindable
  protected TitleLayoutViewModel worker;

  @Bindable
  protected ReletDetailViewModel viewModel;

  protected ActivityReletDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      XRecyclerView xRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.xRecyclerView = xRecyclerView;
  }

  public abstract void setListViewModel(@Nullable ReletDetailViewModel viewModel);

  public abstract void setWorker(@Nullable TitleLayoutViewModel worker);
}
