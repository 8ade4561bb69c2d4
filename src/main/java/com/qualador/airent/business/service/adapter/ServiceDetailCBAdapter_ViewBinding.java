/*
 * Links ServiceDetailCBAdapter's view fields to the views of the inflated replacement page when
 * ButterKnife.bind runs in createView, and releases them on unbind. Every lookup is required, so a
 * layout missing any of these ids fails at bind time rather than leaving a null field to be hit
 * later.
 */
package com.qualador.airent.business.service.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualador.airent.R;

public class ServiceDetailCBAdapter_ViewBinding<T extends ServiceDetailCBAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceDetailCBAdapter_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_old = Utils.findRequiredViewAsType(source, R.id.iv_old, "field 'iv_old'", ImageView.class);
    target.iv_old_one = Utils.findRequiredViewAsType(source, R.id.iv_old_one, "field 'iv_old_one'", ImageView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.tv_old = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tv_old'", TextView.class);
    target.tv_old_one = Utils.findRequiredViewAsType(source, R.id.tv_old_one, "field 'tv_old_one'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The three containers are stored in @BindViews order: index 0 is ll_one, 1 is ll_two and 2 is
    // ll_change_time. These match the indices UpdateUI uses.
    target.linearLayoutList = Utils.arrayOf(new LinearLayout[]{Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'linearLayoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'linearLayoutList'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_change_time, "field 'linearLayoutList'", LinearLayout.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

    // Every bound field is set to null, so the adapter keeps no view references after unbind.
    target.iv_old = null;
    target.iv_old_one = null;
    target.iv_new = null;
    target.tv_old = null;
    target.tv_old_one = null;
    target.tv_new = null;
    target.tv_content = null;
    target.linearLayoutList = null;

    this.target = null;
  }
}
