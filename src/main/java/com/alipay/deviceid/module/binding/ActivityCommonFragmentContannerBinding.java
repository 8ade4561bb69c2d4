/*
 * Exposes the included title bar binding, a FrameLayout container and a bindable SearchViewModel
 * for a layout whose concrete subclass takes these views from its mapped bindings array.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ActivityCommonFragmentContannerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TitleLayoutBinding titleLayout;
  @NonNull
  public final FrameLayout container;
  // variables
  @Bindable
  protected SearchViewModel deviceInfo;

  protected ActivityCommonFragmentContannerBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , FrameLayout container
    , TitleLayoutBinding titleLayout
    ) {
      super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleLayout = titleLayout;
        // Makes the title binding a child of this one, so its rebind requests are routed through
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.titleLayout);
  }
}
