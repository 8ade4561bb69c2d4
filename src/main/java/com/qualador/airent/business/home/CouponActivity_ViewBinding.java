/*
 * Binds CouponActivity's tab field to the ct_classify view in the constructor and clears it in
 * unbind. findRequiredViewAsType fails when that view is missing or has another type. unbind nulls
 * target, so calling it a second time throws IllegalStateException.
 */
package com.qualador.airent.business.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualador.airent.R;
import com.flyco.tablayout.CommonTabLayout;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.ct_classify, "field 'tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab = null;

    this.target = null;
  }
}
