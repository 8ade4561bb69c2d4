/*
 * Binds a screen built from an included title layout and a content frame. setTitleModel registers
 * the title model, sets bit 0x2 and requests a rebind. executeBindings then forwards the model to
 * the included title binding and runs that binding's own pending work. Bits 0x1, 0x2 and 0x4 mark
 * the title layout, the title model and the state model, and 0x8 marks a full invalidation.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qualador.airent.R;

public class ContainerBindingImpl extends ContainerBinding {

    @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    // The bindings array has three slots: the root layout at 0, the included title_layout at 1,
    // and the frame found by its id at 2.
    INCLUDES.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.fl_container, 2);
  }
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public ContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
    // Three local field ids are declared, matching the three cases in onFieldChange.
    super(bindingComponent, root, 3, (FrameLayout) bindings[2], (TitleLayoutBinding) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 falls inside the 0xa mask, so a full invalidation forwards the title model again on
      // the next pass.
      dirtyFlags = 8L;
    }
    this.titleLayout.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    // Pending work is also reported when only the included title binding is dirty.
    if (this.titleLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setTitleModel((SearchViewModel) variable);
    } else if (2 == variableId) {
      setStateModel((BankCardDetailPresenter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTitleModel(@Nullable SearchViewModel titleModel) {
    // Moves the observer on local field 1 to the new model, so changes inside it set 0x2 through
    // onFieldChange.
    this.updateRegistration(1, titleModel);
    this.titleModel = titleModel;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  public void setStateModel(@Nullable BankCardDetailPresenter stateModel) {
    this.stateModel = stateModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
      case 1 :
        return onChangeTitleModel((SearchViewModel) object, fieldId);
      case 2 :
        return onChangeStateModel((BankCardDetailPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
    // Only field id 0, a change to the whole object, sets a bit and returns true to request a
    // rebind.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleModel(SearchViewModel TitleModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStateModel(BankCardDetailPresenter TitleModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock, so a setter that runs during binding
    // marks the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchViewModel titleModelModel = titleModel;

    // 0xa is bit 0x2 or bit 0x8. For example, flags of just 0x1 skip this step, while
    // setTitleModel (0x2) or invalidateAll (0x8) resend the model.
    if ((dirtyFlags & 0xaL) != 0) {

      titleLayout.setTitleModel(titleModelModel);
    }
    // The included binding is asked to flush its own pending work on every pass, even when nothing
    // here changed.
    executeBindingsOn(titleLayout);
  }
}
