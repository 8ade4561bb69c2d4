/*
 * Connects ProfitCBAdapter's bound fields to the views of the inflated page when ButterKnife.bind
 * runs in createView, and clears them again on unbind.
 */
package com.qualador.airent.business.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualador.airent.R;

public class ProfitCBAdapter_ViewBinding<T extends ProfitCBAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitCBAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // The five views are collected in @BindViews order, which is the order ProfitCBAdapter
    // indexes. Each lookup fails if its view is missing from the layout.
    target.textViews = Utils.arrayOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.btn, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'textViews'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

    target.iv = null;
    target.textViews = null;

    this.target = null;
  }
}
