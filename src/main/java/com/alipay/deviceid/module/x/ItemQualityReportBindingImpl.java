package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.binding.TextBindingAdapter;

/**
 * Binds one line of a quality report (item_quality_report): the String item (id 1) goes into the
 * TextView tv. Dirty bits: 0x1 means a new item, 0x2 means a full rebind.
 */
public class ItemQualityReportBindingImpl extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id map: the root is slot 0 and tv, tagged binding_1, is slot 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout llContainer;
  @NonNull
  public final TextView tv;
  // variables
  @Nullable
  private String item;
  // dirty flag
  private long mDirtyFlags = -1L;

  public ItemQualityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemQualityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.llContainer = (LinearLayout) bindings[0];
    this.llContainer.setTag(null);
    this.tv = (TextView) bindings[1];
    this.tv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (1 == variableId) {
      setItem((String) variable);
      return true;
    }
    return false;
  }

  /**
   * Stores the line before flagging 0x1, so the scheduled rebind reads the new value.
   */
  public void setItem(@Nullable String item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A String is not observable; a new line only shows through setItem.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String line = this.item;
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.tv, line);
    }
  }
}
