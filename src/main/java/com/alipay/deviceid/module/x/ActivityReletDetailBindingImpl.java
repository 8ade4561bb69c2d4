/*
 * Binds a list layout whose only dynamic content is an included title_layout: the worker set
 * through setWorker becomes that child binding's item. Bits in mDirtyFlags are 0x1 for the worker,
 * 0x2 for list view model changes in slot 1 and 0x4 for invalidateAll, and executeBindings acts
 * only on the 0x5 mask. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to
 * the child so both stay in step.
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

import com.qualador.airent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityReletDetailBindingImpl extends ActivityReletDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include under the root becomes child binding slot 1, and the XRecyclerView is found by
    // id into slot 2.
    sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.xrv, 2);
  }

  @Nullable
  private final com.alipay.deviceid.module.binding.TitleLayoutBinding includedLayout;
  // views
  @NonNull
  private final LinearLayout llContainer;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityReletDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityReletDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for the worker and 1 for the list view model.
    super(bindingComponent, root, 2
        , (XRecyclerView) bindings[2]
    );
    this.includedLayout = (com.alipay.deviceid.module.binding.TitleLayoutBinding) bindings[1];
    setContainedBinding(this.includedLayout);

    this.llContainer = (LinearLayout) bindings[0];
    this.llContainer.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, leaving 0x4 pending and the child invalidated.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 3 is the worker and id 2 the list view model; other ids return false.
    if (3 == variableId) {
      setWorker((TitleLayoutViewModel) variable);
    } else if (2 == variableId) {
      setListViewModel((ReletDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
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
  public void setListViewModel(@Nullable ReletDetailViewModel viewModel) {
    // Stores the field only, with no dirty bit or rebind request.
    this.viewModel = viewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeWorker((TitleLayoutViewModel) object, fieldId);
      case 1:
        return onChangeListViewModel((ReletDetailViewModel) object, fieldId);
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

  private boolean onChangeListViewModel(ReletDetailViewModel ListViewModel, int fieldId) {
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
    TitleLayoutViewModel worker = this.worker;
    // Example: flags 0x1 from setWorker or 0x4 from invalidateAll pass the 0x5 mask and reset the
    // item.
    if ((dirtyFlags & 0x5L) != 0) {
      // There is no instanceof check here, so the cast requires the worker to be null or a
      // SearchViewModel; a null worker sets a null item.
      this.includedLayout.setItem((com.alipay.deviceid.module.binding.SearchViewModel) worker);
    }
    // Called on every pass, so the child's own pending changes run even when no flag here was set.
    executeBindingsOn(includedLayout);
  }
}
