/*
 * Binds a QualityReport to the worker and report views and passes a title view model on to an
 * included title_layout binding. Setters and change reports set bits in mDirtyFlags under the
 * instance lock: 0x1 worker, 0x2 view-model changes in slot 1, 0x4 report, 0x8 invalidateAll.
 * executeBindings copies and clears them. It refreshes the report views when 0x4 or 0x8 is set and
 * the title item when 0x1 or 0x8 is set, then runs the included binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the included binding.
 */
package com.alipay.deviceid.module.x;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.giveback.QualityInfo;
import com.qualador.airent.model.giveback.QualityReport;
import com.qualador.airent.model.giveback.QualityWorker;
import com.qualador.airent.util.ViewUtils;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.alipay.deviceid.module.binding.TextBindingAdapter;
import com.alipay.deviceid.module.binding.TitleLayoutBinding;

public class ActivityQualityReportBindingImpl extends ActivityQualityReportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The title_layout include under the root (index 0) is bound into slot 7 as a child binding
    // rather than a plain view.
    sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{7}, new int[]{R.layout.title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 8);
  }

  @Nullable
  private final TitleLayoutBinding includedLayout;
  // views
  @NonNull
  private final LinearLayout llContainer;
  @NonNull
  private final TextView tvTitle;
  @NonNull
  private final TextView tvText;
  @NonNull
  private final TextView tvWorkerTitle;
  @NonNull
  private final TextView tvWorkerTime;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityQualityReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityQualityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the worker and 1 for the view model. imageView, the RecyclerView
    // and textView come from slots 4, 8 and 6.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[4]
        , (android.support.v7.widget.RecyclerView) bindings[8]
        , (android.widget.TextView) bindings[6]
    );
    this.imageView.setTag(null);
    this.includedLayout = (TitleLayoutBinding) bindings[7];
    // Makes the included binding a child of this one, so its rebind requests go through this
    // binding's pass.
    setContainedBinding(this.includedLayout);

    this.llContainer = (LinearLayout) bindings[0];
    this.llContainer.setTag(null);
    this.tvTitle = (TextView) bindings[1];
    this.tvTitle.setTag(null);
    this.tvText = (TextView) bindings[2];
    this.tvText.setTag(null);
    this.tvWorkerTitle = (TextView) bindings[3];
    this.tvWorkerTitle.setTag(null);
    this.tvWorkerTime = (TextView) bindings[5];
    this.tvWorkerTime.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the flags start at 0x8 and the included binding is
    // invalidated too.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending work while the included title binding has any.
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 4 is the report, 3 the worker and 2 the view model, matching the ids the report and
    // worker setters notify; other ids return false.
    if (4 == variableId) {
      setQualityReport((QualityReport) variable);
    } else if (3 == variableId) {
      setWorker((TitleLayoutViewModel) variable);
    } else if (2 == variableId) {
      setViewModel((QualityReportViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQualityReport(@Nullable QualityReport qualityReport) {
    // The report is not registered as an observable, so edits inside it appear only after this
    // setter is called again.
    this.qualityReport = qualityReport;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setWorker(@Nullable TitleLayoutViewModel worker) {
    updateRegistration(0, worker);
    this.worker = worker;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable QualityReportViewModel viewModel) {
    // Only stores the field: no dirty bit, no notification and no rebind request.
    this.viewModel = viewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeWorker((TitleLayoutViewModel) object, fieldId);
      case 1:
        return onChangeViewModel((QualityReportViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeWorker(TitleLayoutViewModel Worker, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModel(QualityReportViewModel ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String qualityReportQualityWorkerNumber = null;
    QualityInfo qualityReportQualityInfo = null;
    String qualityReportQualityWorkerName = null;
    String qualityReportQualityWorkerTime = null;
    String qualityReportQualityInfoTitle = null;
    QualityWorker qualityReportQualityWorker = null;
    int qualityReportVisibility = 0;
    String qualityReportQualityInfoText = null;
    QualityReport qualityReport = this.qualityReport;
    String qualityReportQualityWorkerNameNumberString = null;
    TitleLayoutViewModel worker = this.worker;
    String qualityReportQualityWorkerTitle = null;
    String qualityReportQualityWorkerHeadImg = null;

    // 0xc is the report bit 0x4 plus the invalidateAll bit 0x8. For example, flags 0x1 from
    // setWorker give 0x1 & 0xc = 0, so the report views are left as they were.
    if ((dirtyFlags & 0xcL) != 0) {

      if (qualityReport != null) {
        // read qualityReport.quality_worker
        qualityReportQualityWorker = qualityReport.getQuality_worker();
        // read qualityReport.quality_info
        qualityReportQualityInfo = qualityReport.getQuality_info();
      }

      // read ViewUtils.goneIfEmpty(qualityReport)
      qualityReportVisibility = ViewUtils.goneIfEmpty(qualityReport);

      if (qualityReportQualityWorker != null) {
        // read qualityReport.quality_worker.name
        qualityReportQualityWorkerName = qualityReportQualityWorker.getName();
        // read qualityReport.quality_worker.number
        qualityReportQualityWorkerNumber = qualityReportQualityWorker.getNumber();
        // read qualityReport.quality_worker.head_img
        qualityReportQualityWorkerHeadImg = qualityReportQualityWorker.getHead_img();
        // read qualityReport.quality_worker.title
        qualityReportQualityWorkerTitle = qualityReportQualityWorker.getTitle();
        // read qualityReport.quality_worker.time
        qualityReportQualityWorkerTime = qualityReportQualityWorker.getTime();
      }

      if (qualityReportQualityInfo != null) {
        // read qualityReport.quality_info.text
        qualityReportQualityInfoText = qualityReportQualityInfo.getText();
        // read qualityReport.quality_info.title
        qualityReportQualityInfoTitle = qualityReportQualityInfo.getTitle();
      }
      // read (qualityReport.quality_worker.name) + "  " + (qualityReport.quality_worker.number)
      qualityReportQualityWorkerNameNumberString = qualityReportQualityWorkerName + "  " + qualityReportQualityWorkerNumber;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ImageBindingAdapter.loadImageWithPlaceholder(this.imageView, qualityReportQualityWorkerHeadImg);
      this.llContainer.setVisibility(qualityReportVisibility);
      TextBindingAdapter.bindText(this.tvTitle, qualityReportQualityInfoTitle);
      TextBindingAdapter.bindText(this.tvText, qualityReportQualityInfoText);
      TextBindingAdapter.bindText(this.tvWorkerTitle, qualityReportQualityWorkerTitle);
      // tvWorkerTime shows the name-and-number string, while textView shows the worker's time.
      TextBindingAdapter.bindText(this.tvWorkerTime, qualityReportQualityWorkerNameNumberString);
      TextBindingAdapter.bindText(this.textView, qualityReportQualityWorkerTime);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // 0x9 is the worker bit 0x1 plus 0x8. A worker that is not a SearchViewModel, null included,
      // clears the included layout's item.
      this.includedLayout.setItem(worker instanceof SearchViewModel ? (SearchViewModel) worker : null);
    }
    // Runs after setItem, so the child's bindings see the item set in this pass.
    executeBindingsOn(includedLayout);
  }
}
