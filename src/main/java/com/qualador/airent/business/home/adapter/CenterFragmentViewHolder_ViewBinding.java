/*
 * Connects a CenterFragmentViewHolder to the views of its inflated layout and lets them be
 * released again. The constructor finds the three images, names, prices and cells by id and stores
 * each group as a three-element array in slot order. unbind clears all four arrays and then drops
 * the target, so a repeated call is rejected.
 */
package com.qualador.airent.business.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualador.airent.R;

public class CenterFragmentViewHolder_ViewBinding<T extends CenterFragmentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CenterFragmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Array order follows the id order, so index 0 is the first slot in every array; a missing id
    // or a wrong view type makes the lookup throw.
    target.ivProducts = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.iv_product_1, "field 'ivProducts'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_product_2, "field 'ivProducts'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_product_3, "field 'ivProducts'", ImageView.class));
    target.tv_names = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tv_names'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_names'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tv_names'", TextView.class));
    target.tv_prices = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tv_prices'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tv_prices'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tv_prices'", TextView.class));
    target.lls = Utils.arrayOf(Utils.findRequiredView(source, R.id.ll_1, "field 'lls'"), Utils.findRequiredView(source, R.id.ll_2, "field 'lls'"), Utils.findRequiredView(source, R.id.ll_3, "field 'lls'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProducts = null;
    target.tv_names = null;
    target.tv_prices = null;
    target.lls = null;

    // Clearing the target last is what lets the null check above detect a second call.
    this.target = null;
  }
}
