/*
 * The constructor keeps the three views exactly as ActivityQualityReportBindingImpl passes them,
 * taken from mapBindings slots 4, 8 and 6.
 */
package com.alipay.deviceid.module.x;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.model.giveback.QualityReport;

/**
 * Base for the quality report layout. It holds three views and the three bindable variables, and
 * ActivityQualityReportBindingImpl implements the setters.
 */
public abstract class ActivityQualityReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * The implementation's setViewModel only stores this field and sets no dirty bit, so assigning
   * it schedules no rebind.
   */
  @Bindable
  protected QualityReportViewModel viewModel;

  /**
   * Registered in observable slot 0 and passed to the included title layout when it is a
   * SearchViewModel.
   */
  @Bindable
  protected TitleLayoutViewModel worker;

  /**
   * Not observed; only setQualityReport triggers a rebind of the report views.
   */
  @Bindable
  protected QualityReport qualityReport;

  protected ActivityQualityReportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView imageView, RecyclerView recyclerView, TextView textView) {
    // localFieldCount is the number of observable slots. ActivityQualityReportBindingImpl passes 2.
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  public abstract void setQualityReport(@Nullable QualityReport qualityReport);

  public abstract void setViewModel(@Nullable QualityReportViewModel viewModel);

  public abstract void setWorker(@Nullable TitleLayoutViewModel worker);
}
