/*
 * Binds a detail view model's apply-success data to status texts, a status image, a call card and
 * action buttons. Setters and change listeners only record what changed as bits in dirtyFlags and
 * ask for a rebind, and executeBindings later takes and clears those bits and pushes new values to
 * the views. Bit 0x1 marks a change in the view model's applySuccessInfo field, 0x2 a new or
 * changed view model, and 0x4 a full refresh from invalidateAll. Each group of views is written
 * only when one of the bits it depends on is set.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.ApplySuccessInfo;

public class ApplySuccessBindingImpl extends ApplySuccessBinding {

  /**
   * Both are passed as null to mapBindings, so there are no included layouts and no views looked
   * up by id alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView statusTxtText;
  @NonNull
  private final TextView reApplyButton;
  @NonNull
  private final TextView statusMsgText;
  @NonNull
  private final ImageView statusImage;
  @NonNull
  private final CardView callCard;
  @NonNull
  private final TextView deliverNameText;
  @NonNull
  private final TextView callButton;
  @NonNull
  private final TextView cancelButton;
  @NonNull
  private final TextView changeButton;
  @NonNull
  private final TextView routeButton;
  // dirty flag
  private long dirtyFlags = -1;

  /**
   * mapBindings walks root and collects the 11 tagged views into an array indexed by tag number,
   * which the private constructor casts into fields.
   */
  public ApplySuccessBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ApplySuccessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local observable slots: 0 for the applySuccessInfo field and 1 for the view model, the
    // same ids used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clearing each tag removes the binding marker once the view is held in a field; indices
    // follow the layout's tags, so reApplyButton is at 10 although it is declared third.
    this.rootLayout.setTag(null);
    this.statusTxtText = (android.widget.TextView) bindings[1];
    this.statusTxtText.setTag(null);
    this.reApplyButton = (android.widget.TextView) bindings[10];
    this.reApplyButton.setTag(null);
    this.statusMsgText = (android.widget.TextView) bindings[2];
    this.statusMsgText.setTag(null);
    this.statusImage = (android.widget.ImageView) bindings[3];
    this.statusImage.setTag(null);
    this.callCard = (android.support.v7.widget.CardView) bindings[4];
    this.callCard.setTag(null);
    this.deliverNameText = (android.widget.TextView) bindings[5];
    this.deliverNameText.setTag(null);
    this.callButton = (android.widget.TextView) bindings[6];
    this.callButton.setTag(null);
    this.cancelButton = (android.widget.TextView) bindings[7];
    this.cancelButton.setTag(null);
    this.changeButton = (android.widget.TextView) bindings[8];
    this.changeButton.setTag(null);
    this.routeButton = (android.widget.TextView) bindings[9];
    this.routeButton.setTag(null);
    this.setRootTag(root);
    // Must run after every view field is assigned, because the first executeBindings pass writes
    // to all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x4 alone selects every block in executeBindings, since the masks
      // 0x7, 0x6 and 0x4 all contain it.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a recorded change has not yet been consumed by executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the giveBackDetailViewModel id is accepted; any other id changes nothing and returns
    // false.
    if (BR.giveBackDetailViewModel == variableId) {
      setViewModel((GiveBackDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GiveBackDetailViewModel viewModel) {
    // Registering slot 1 moves the change listener from the old view model to the new one, or
    // drops it when viewModel is null, so later notifications reach onFieldChange.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.giveBackDetailViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from a registered observable by its slot, 0 for the info field and 1 for the
    // view model; true means a rebind is needed.
    switch (localFieldId) {
      case 0:
        return onChangeInfo((android.databinding.ObservableField<com.lorrotix.shortrent.model.giveback.ApplySuccessInfo>) object, fieldId);
      case 1:
        return onChangeViewModel((GiveBackDetailViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeInfo(ObservableField<ApplySuccessInfo> Info, int fieldId) {
    // Only a whole-object notification (BR._all) marks bit 0x1; a notification for a single named
    // property returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(GiveBackDetailViewModel ViewModel, int fieldId) {
    // Same rule as onChangeInfo, but a whole-object change of the view model marks bit 0x2.
    if (fieldId == BR._all) {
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
    // The bits are read and cleared in one locked step, so a change arriving during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GiveBackDetailViewModel viewModel = this.viewModel;
    int changeVisibility = 0;
    java.lang.String infoStatusTxt = null;
    // 0x7 covers every bit, so the text, image and visibility block runs for any recorded change.
    long allDirty = dirtyFlags & 0x7L;
    ConditionalAction<View> viewModelCallClick;
    ConditionalAction<View> viewModelChangeClick;
    ConditionalAction<View> viewModelRouteClick;
    ConditionalAction<View> viewModelReApplyClick;
    ConditionalAction<View> viewModelCancelClick;
    int cancelVisibility;
    java.lang.CharSequence infoStatusMsg;
    int routeVisibility;
    java.lang.String infoStatusPic;
    java.lang.String infoDeliverName;
    int callVisibility;
    int reApplyVisibility;
    if (allDirty != 0) {
      // Click actions are re-read only on a view model change or full refresh; after a bare info
      // change (0x1) they stay null here and their binding below is skipped.
      if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
        viewModelCallClick = viewModel.callMailClick;
        viewModelChangeClick = viewModel.changeTimeClick;
        viewModelRouteClick = viewModel.trajectoryClick;
        viewModelReApplyClick = viewModel.reapplyClick;
        viewModelCancelClick = viewModel.cancelReturnClick;
      } else {
        viewModelCallClick = null;
        viewModelChangeClick = null;
        viewModelRouteClick = null;
        viewModelReApplyClick = null;
        viewModelCancelClick = null;
      }
      ObservableField<ApplySuccessInfo> viewModelInfo;
      if (viewModel != null) {
        viewModelInfo = viewModel.applySuccessInfo;
      } else {
        viewModelInfo = null;
      }
      // Registering slot 0 on each pass keeps the listener on the current view model's
      // applySuccessInfo field, so after a view model swap the old field's changes are no longer
      // observed.
      updateRegistration(0, viewModelInfo);
      ApplySuccessInfo info;
      if (viewModelInfo != null) {
        info = viewModelInfo.get();
      } else {
        info = null;
      }
      java.lang.Boolean infoShowCancelBtn;
      java.lang.Boolean infoShowRouteBtn;
      java.lang.Boolean infoShowReApplyBtn;
      java.lang.Boolean infoShowChangeBtn;
      java.lang.Boolean infoShowCallBtn;
      // A null view model, a null field or an empty field all give a null info, which leaves every
      // text and every show flag null.
      if (info != null) {
        infoStatusTxt = info.getStatusTxt();
        infoShowCancelBtn = info.getShowCancelBtn();
        infoStatusMsg = info.getStatusMsg();
        infoShowRouteBtn = info.getShowRouteBtn();
        infoShowReApplyBtn = info.getShowReApplyBtn();
        infoStatusPic = info.getStatusPic();
        infoDeliverName = info.getDeliver_name();
        infoShowChangeBtn = info.getShowChangeBtn();
        infoShowCallBtn = info.getShowCallBtn();
      } else {
        infoShowCallBtn = null;
        infoShowCancelBtn = null;
        infoStatusMsg = null;
        infoShowRouteBtn = null;
        infoShowReApplyBtn = null;
        infoStatusPic = null;
        infoDeliverName = null;
        infoShowChangeBtn = null;
      }
      // safeUnbox turns a null Boolean into false, so a missing flag yields the same visibility as
      // an explicit false.
      boolean showCancelBtn = ViewDataBinding.safeUnbox(infoShowCancelBtn);
      boolean showRouteBtn = ViewDataBinding.safeUnbox(infoShowRouteBtn);
      boolean showReApplyBtn = ViewDataBinding.safeUnbox(infoShowReApplyBtn);
      boolean showChangeBtn = ViewDataBinding.safeUnbox(infoShowChangeBtn);
      boolean showCallBtn = ViewDataBinding.safeUnbox(infoShowCallBtn);
      // For example, info with showCallBtn true and showCancelBtn null gives callVisibility =
      // toVisibility(true) and cancelVisibility = toVisibility(false).
      cancelVisibility = VisibilityUtils.toVisibility(showCancelBtn);
      routeVisibility = VisibilityUtils.toVisibility(showRouteBtn);
      reApplyVisibility = VisibilityUtils.toVisibility(showReApplyBtn);
      changeVisibility = VisibilityUtils.toVisibility(showChangeBtn);
      callVisibility = VisibilityUtils.toVisibility(showCallBtn);
    } else {
      // Defaults for a pass with no bits set; none reaches a view, because the next block checks
      // the same allDirty.
      viewModelReApplyClick = null;
      infoStatusMsg = null;
      infoStatusPic = null;
      infoDeliverName = null;
      viewModelCallClick = null;
      viewModelCancelClick = null;
      viewModelChangeClick = null;
      viewModelRouteClick = null;
      reApplyVisibility = 0;
      routeVisibility = 0;
      callVisibility = 0;
      cancelVisibility = 0;
    }
    if (allDirty != 0) {
      // Each pass with any bit set rewrites all texts, the image and the five visibilities; the
      // call card follows showCallBtn and each button follows its own show flag.
      TextBindingAdapter.setText(this.statusTxtText, infoStatusTxt);
      this.reApplyButton.setVisibility(reApplyVisibility);
      TextStyleAdapter.setText(this.statusMsgText, infoStatusMsg);
      ImageBindingAdapter.loadImage(this.statusImage, infoStatusPic);
      this.callCard.setVisibility(callVisibility);
      TextBindingAdapter.setText(this.deliverNameText, infoDeliverName);
      this.cancelButton.setVisibility(cancelVisibility);
      this.changeButton.setVisibility(changeVisibility);
      this.routeButton.setVisibility(routeVisibility);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Attaches the view model's actions to the five clickable views; with a null view model each
      // of them receives a null action.
      ImageBindingAdapter.bindClick(this.reApplyButton, viewModelReApplyClick, false);
      ImageBindingAdapter.bindClick(this.callCard, viewModelCallClick, false);
      ImageBindingAdapter.bindClick(this.cancelButton, viewModelCancelClick, false);
      ImageBindingAdapter.bindClick(this.changeButton, viewModelChangeClick, false);
      ImageBindingAdapter.bindClick(this.routeButton, viewModelRouteClick, false);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The phone icon text depends only on a string resource, so it is set on a full refresh
      // (0x4) alone.
      TextStyleAdapter.setIcon(this.callButton, this.callButton.getResources().getString(R.string.icon_phone));
    }
  }
}
