/*
 * Binds a buyout result screen. Setters record the buyout status, the screen view model and the
 * title model; each sets its own bit in dirtyFlags and requests a rebind. executeBindings then
 * reads those bits so it refreshes only the affected views. Bit 0x1 tracks the included title
 * layout, 0x2 the title model, 0x4 the buyout info, 0x8 the view model and 0x10 a full
 * invalidation. The buyout info drives the status text, the tips, the price view's visibility and
 * the button label. The view model supplies the click commands, and the title model is forwarded
 * to the included title binding.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.buyout.viewmodel.BuyoutResultActivityViewModel;
import com.qualador.airent.model.buyout.BuyoutStatusInfo;

public class BuyoutResultBindingImpl extends BuyoutResultBinding {

  /**
   * There are seven binding slots: the root layout at 0, the text views at 1 to 4, and the
   * included title_layout at 5.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
  @Nullable
  private static final SparseIntArray VIEWS_WITH_IDS;
  static {
    INCLUDES.setIncludes(0, new String[]{"title_layout"}, new int[]{5}, new int[]{R.layout.title_layout});
    VIEWS_WITH_IDS = new SparseIntArray();
    // The icon is located by its id rather than by a binding tag, and it fills slot 6.
    VIEWS_WITH_IDS.put(R.id.iv_icon, 6);
  }
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView nameView;
  @NonNull
  private final TextView tipsView;
  @NonNull
  private final TextView priceView;
  @NonNull
  private final TextView buttonView;
  /**
   * Every bit starts set, and the constructor narrows the flags to the full-invalidation bit
   * through invalidateAll.
   */
  private long dirtyFlags = -1L;

  public BuyoutResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
  }

  private BuyoutResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are observed: id 0 is the title layout binding and id 1 is the title model,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (ImageView) bindings[6]
        , (TitleLayoutBinding) bindings[5]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tag removes the marker that mapBindings used to find this view.
    this.rootLayout.setTag(null);
    this.nameView = (TextView) bindings[1];
    this.nameView.setTag(null);
    this.tipsView = (TextView) bindings[2];
    this.tipsView.setTag(null);
    this.priceView = (TextView) bindings[3];
    this.priceView.setTag(null);
    this.buttonView = (TextView) bindings[4];
    this.buttonView.setTag(null);
    setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning instead of OR-ing is enough, because 0x10 falls inside every mask that
      // executeBindings tests (0x14, 0x18 and 0x12).
      dirtyFlags = 16L;
    }
    // The included binding keeps its own flags, so it must be invalidated separately.
    this.titleLayout.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0)
        return true;
    }
    if (this.titleLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so the caller can tell that the variable does not belong to this
    // layout.
    if (4 == variableId) {
      setBuyoutInfo((BuyoutStatusInfo) variable);
    } else if (3 == variableId) {
      setTitleModel((SearchViewModel) variable);
    } else if (2 == variableId) {
      setViewModel((BuyoutResultActivityViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBuyoutInfo(@Nullable BuyoutStatusInfo buyoutInfo) {
    this.buyoutInfo = buyoutInfo;
    synchronized (this) {
      // This bit marks only the buyout-dependent views; the next pass does not re-read the view
      // model's click commands.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  public void setTitleModel(@Nullable SearchViewModel titleModel) {
    // Moves the observer on local field 1 to the new model, so later changes inside it come back
    // through onFieldChange and set 0x2 again.
    updateRegistration(1, titleModel);
    this.titleModel = titleModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable BuyoutResultActivityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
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
    }
    return false;
  }

  private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
    // Only field id 0, the library's whole-object change, sets a bit and returns true to trigger a
    // rebind; any other id is ignored.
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter that runs during binding sets
    // fresh bits for the next pass instead of losing them.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BuyoutStatusInfo buyoutInfo = this.buyoutInfo;
    java.lang.String buyoutInfoStatusName = null;
    java.lang.String buttonViewAndroidStringTextViewAndroidStringButtonTextViewAndroidStringTextViewAndroidStringButton41 = null;
    java.lang.String buyoutInfoTips = null;
    BindingCommand<View> viewModelPriceCommand = null;
    BindingCommand<View> viewModelButtonCommand = null;
    int buyoutInfoStatusInt2Vie = 0;
    SearchViewModel titleModel = this.titleModel;
    boolean buyoutInfoStatusInt2 = false;
    boolean buyoutInfoStatusInt1 = false;
    com.qualador.airent.business.buyout.viewmodel.BuyoutResultActivityViewModel viewModel = this.viewModel;
    java.lang.Integer buyoutInfoStatus = null;

    // Example: after setBuyoutInfo alone the flags are 0x4, which passes this mask but fails 0x18
    // and 0x12, so only the status-driven views are updated.
    if ((dirtyFlags & 0x14L) != 0) {

      // With a null buyoutInfo the reads stay null. safeUnbox then maps the null status to 0,
      // which selects text_42 for the button and makes the status 1 test false.
      if (buyoutInfo != null) {
        // read buyoutInfo.status
        buyoutInfoStatus = buyoutInfo.getStatus();
        // read buyoutInfo.statusName
        buyoutInfoStatusName = buyoutInfo.getStatus_name();
        // read buyoutInfo.tips
        buyoutInfoTips = buyoutInfo.getTips();
      }

      // read buyoutInfo.status == 3
      buyoutInfoStatusInt2 = ViewDataBinding.safeUnbox(buyoutInfoStatus) == 3;
      // read buyoutInfo.status == 1
      buyoutInfoStatusInt1 = ViewDataBinding.safeUnbox(buyoutInfoStatus) == 1;
      if ((dirtyFlags & 0x14L) != 0) {
        if (buyoutInfoStatusInt2) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }

      // read buyoutInfo.status == 3 ? text_43 : text_42
      buttonViewAndroidStringTextViewAndroidStringButtonTextViewAndroidStringTextViewAndroidStringButton41 = ((buyoutInfoStatusInt2)) ? (buttonView.getResources().getString(com.lorrotix.pay.R.string.text_43)) : (buttonView.getResources().getString(com.lorrotix.pay.R.string.text_42));
      // visibility for buyoutInfo.status == 1
      buyoutInfoStatusInt2Vie = VisibilityUtils.toVisibility(buyoutInfoStatusInt1);
    }

    // A null view model leaves both commands null, and the null commands are still handed to the
    // click adapter below.
    if ((dirtyFlags & 0x18L) != 0) {

      if (viewModel != null) {
        viewModelButtonCommand = viewModel.getExitCommand();
        viewModelPriceCommand = viewModel.getDetailCommand();
      }
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextBindingAdapter.setText(this.nameView, buyoutInfoStatusName);
      TextBindingAdapter.setText(this.tipsView, buyoutInfoTips);
      // Only status 1 sets the price view's visibility, through VisibilityUtils.toVisibility;
      // status 3 changes only the button label.
      this.priceView.setVisibility(buyoutInfoStatusInt2Vie);
        TextBindingAdapter.setText(this.buttonView, buttonViewAndroidStringTextViewAndroidStringButtonTextViewAndroidStringTextViewAndroidStringButton41);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      ImageBindingAdapter.bindClickWithView(this.priceView, viewModelPriceCommand, false);
      ImageBindingAdapter.bindClickWithView(this.buttonView, viewModelButtonCommand, false);
    }
    // Mask 0x12 resends the title model after setTitleModel, after a change inside the model, or
    // after invalidateAll.
    if ((dirtyFlags & 0x12L) != 0) {

      titleLayout.setTitleModel(titleModel);
    }
    // Runs the included binding's pending work after its variable has been set above.
    executeBindingsOn(titleLayout);
  }
}
