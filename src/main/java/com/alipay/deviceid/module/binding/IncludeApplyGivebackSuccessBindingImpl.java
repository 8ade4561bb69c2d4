/*
 * Binds an ApplySuccessViewModel to a fixed tree of thirteen views: a status text, a message and
 * an image, a deliverer name, a phone icon text, a card and six action texts. setViewModel, or a
 * change in the model's applySuccess field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes only the
 * affected values into the views. Slot 1 observes the view model itself. Slot 0 observes its
 * applySuccess field and is re-pointed on every pass that reads it, so replacing the model moves
 * that listener as well.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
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

import com.qualador.airent.model.givebackv2.ApplySuccessInfo;
import com.qualador.airent.util.ViewUtils;
import com.lorrotix.pay.R;

/**
 * The type apply success binding impl.
 */
public class IncludeApplyGivebackSuccessBindingImpl extends IncludeApplyGivebackSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView statusText;
  @NonNull
  private final TextView reapplyText;
  @NonNull
  private final TextView resultText;
  @NonNull
  private final TextView contactText;
  @NonNull
  private final TextView statusMsgText;
  @NonNull
  private final ImageView statusImage;
  @NonNull
  private final CardView cardView;
  @NonNull
  private final TextView deliverNameText;
  @NonNull
  private final TextView phoneText;
  @NonNull
  private final TextView cancelText;
  @NonNull
  private final TextView changeText;
  @NonNull
  private final TextView routeText;
  /**
   * Bit 0x1 marks a change of the applySuccess field, 0x2 a new or changed view model, and 0x4 a
   * full invalidation. The field starts with all bits set, but the constructor's invalidateAll
   * replaces that with 0x4 alone. That bit is still enough, because every mask tested in
   * executeBindings (0x7, 0x6, 0x4) includes it.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new Apply success binding impl.
   *
   * @param bindingComponent the binding component
   * @param view the view
   */
  public IncludeApplyGivebackSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // The 13 is the number of views mapBindings collects into the array, and the private
    // constructor reads indices 0 through 12, so the layout and this count must stay in step.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
  }

  private IncludeApplyGivebackSuccessBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 2
    );
    this.rootLayout = (LinearLayout) bindings[0];
    // Each view's tag is cleared once it has been taken from the array. The array order is not the
    // field order: for example, reapplyText sits at index 10 while statusMsgText sits at index 2.
    this.rootLayout.setTag(null);
    this.statusText = (TextView) bindings[1];
    this.statusText.setTag(null);
    this.reapplyText = (TextView) bindings[10];
    this.reapplyText.setTag(null);
    this.resultText = (TextView) bindings[11];
    this.resultText.setTag(null);
    this.contactText = (TextView) bindings[12];
    this.contactText.setTag(null);
    this.statusMsgText = (TextView) bindings[2];
    this.statusMsgText.setTag(null);
    this.statusImage = (ImageView) bindings[3];
    this.statusImage.setTag(null);
    this.cardView = (CardView) bindings[4];
    this.cardView.setTag(null);
    this.deliverNameText = (TextView) bindings[5];
    this.deliverNameText.setTag(null);
    this.phoneText = (TextView) bindings[6];
    this.phoneText.setTag(null);
    this.cancelText = (TextView) bindings[7];
    this.cancelText.setTag(null);
    this.changeText = (TextView) bindings[8];
    this.changeText.setTag(null);
    this.routeText = (TextView) bindings[9];
    this.routeText.setTag(null);
    // invalidateAll has to come after every view field is assigned, because it requests the first
    // bind, and that bind touches all of them.
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are assigned here, not ORed. 0x4 alone produces a full pass, and it is also the
      // only bit that sets the phone icon text.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any unconsumed bit counts as pending. executeBindings clears all bits at once, so this
      // becomes false only after a bind pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 5 is handled, the same id setViewModel announces through
    // notifyPropertyChanged. Any other id leaves the binding untouched and returns false.
    if (5 == variableId) {
      setViewModel((ApplySuccessViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  @Override
  public void setViewModel(@Nullable ApplySuccessViewModel viewModel) {
    // Registering slot 1 drops the listener on the previous model and observes the new one. A null
    // model just leaves the slot unregistered.
    updateRegistration(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 0x2 makes the next pass fetch the click actions and the applySuccess reference again
      // from the current model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration: 0 is the applySuccess field and
    // 1 is the view model. Any other slot returns false.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelInfo((ObservableField<ApplySuccessInfo>) object, fieldId);
      case 1:
        return onChangeViewModel((ApplySuccessViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelInfo(ObservableField<ApplySuccessInfo> ViewModelInfo, int fieldId) {
    // Only a fieldId of 0, which ObservableField.set reports, marks bit 0x1. Other property ids
    // return false and cause no rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ApplySuccessViewModel ViewModel, int fieldId) {
    // A whole-object notification from the view model is handled like a new model: bit 0x2 is set,
    // so both the actions and the applySuccess reference are read again.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing the flags under the lock means a change that arrives while views are
      // being updated sets fresh bits and gets its own pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ApplySuccessViewModel viewModel = this.viewModel;
    int viewModelInfoShowChangeBtnVisibility = 0;
    // Any of the three bits requires the info values. For example, a lone applySuccess change
    // gives 0x1 & 0x7 = 0x1, so the texts, the image and the visibilities are refreshed.
    long infoDirtyFlags = 0x7L & dirtyFlags;
    String viewModelInfoStatusTxt;
    ConditionalAction<View> viewModelCancelClick;
    ConditionalAction<View> viewModelReapplyClick;
    ConditionalAction<View> viewModelResultClick;
    ConditionalAction<View> viewModelContactClick;
    ConditionalAction<View> viewModelCardClick;
    ConditionalAction<View> viewModelChangeClick;
    ConditionalAction<View> viewModelRouteClick;
    int viewModelInfoShowCancelBtnVisibility;
    CharSequence viewModelInfoStatusMsg;
    int viewModelInfoShowRouteBtnVisibility;
    String viewModelInfoStatusPic;
    int viewModelInfoShowContactBtnVisibility;
    String viewModelInfoDeliverName;
    int viewModelInfoShowResultBtnVisibility;
    int viewModelInfoShowCallBtnVisibility;
    int viewModelInfoShowReApplyBtnVisibility;
    if (infoDirtyFlags != 0L) {
      // Actions are taken only on 0x2 or 0x4. With just 0x1 they stay null, but the click block
      // below is skipped for 0x1 as well, so the existing click bindings are left as they are.
      if ((dirtyFlags & 0x6L) != 0L && viewModel != null) {
        viewModelResultClick = viewModel.step314Click;
        viewModelContactClick = viewModel.step315Click;
        viewModelCardClick = viewModel.step313Click;
        viewModelChangeClick = viewModel.step310Click;
        viewModelRouteClick = viewModel.step311Click;
        viewModelReapplyClick = viewModel.step312Click;
        viewModelCancelClick = viewModel.mailbackClick;
      } else {
        viewModelCancelClick = null;
        viewModelReapplyClick = null;
        viewModelResultClick = null;
        viewModelContactClick = null;
        viewModelCardClick = null;
        viewModelChangeClick = null;
        viewModelRouteClick = null;
      }
      ObservableField<ApplySuccessInfo> viewModelInfo;
      if (viewModel != null) {
        viewModelInfo = viewModel.applySuccess;
      } else {
        viewModelInfo = null;
      }
      // Slot 0 is re-registered on each pass through here, so after a model swap the old model's
      // applySuccess is no longer observed. With a null model or field, the slot is cleared.
      updateRegistration(0, viewModelInfo);
      ApplySuccessInfo viewModelInfoGetValue;
      if (viewModelInfo != null) {
        viewModelInfoGetValue = viewModelInfo.get();
      } else {
        viewModelInfoGetValue = null;
      }
      Boolean viewModelInfoShowCancelBtn;
      Boolean viewModelInfoShowRouteBtn;
      Boolean viewModelInfoShowReApplyBtn;
      Boolean viewModelInfoShowContactBtn;
      Boolean viewModelInfoShowResultBtn;
      Boolean viewModelInfoShowChangeBtn;
      Boolean viewModelInfoShowCallBtn;
      // A missing model, field or value leaves every text and every Boolean flag null.
      if (viewModelInfoGetValue != null) {
        viewModelInfoStatusTxt = viewModelInfoGetValue.getStatusTxt();
        viewModelInfoShowCancelBtn = viewModelInfoGetValue.getShowCancelBtn();
        viewModelInfoStatusMsg = viewModelInfoGetValue.getStatusMsg();
        viewModelInfoShowRouteBtn = viewModelInfoGetValue.getShowRouteBtn();
        viewModelInfoShowReApplyBtn = viewModelInfoGetValue.getShowReApplyBtn();
        viewModelInfoStatusPic = viewModelInfoGetValue.getStatusPic();
        viewModelInfoShowContactBtn = viewModelInfoGetValue.getShowContactBtn();
        viewModelInfoDeliverName = viewModelInfoGetValue.getDeliver_name();
        viewModelInfoShowResultBtn = viewModelInfoGetValue.getShowResultBtn();
        viewModelInfoShowChangeBtn = viewModelInfoGetValue.getShowChangeBtn();
        viewModelInfoShowCallBtn = viewModelInfoGetValue.getShowCallBtn();
      } else {
        viewModelInfoShowCallBtn = null;
        viewModelInfoStatusTxt = null;
        viewModelInfoShowCancelBtn = null;
        viewModelInfoStatusMsg = null;
        viewModelInfoShowRouteBtn = null;
        viewModelInfoShowReApplyBtn = null;
        viewModelInfoStatusPic = null;
        viewModelInfoShowContactBtn = null;
        viewModelInfoDeliverName = null;
        viewModelInfoShowResultBtn = null;
        viewModelInfoShowChangeBtn = null;
      }
      // safeUnbox turns a null Boolean into false, so absent info or an unset flag feeds false
      // into getVisibilityOrGone instead of throwing.
      boolean showCancelBtn = ViewDataBinding.safeUnbox(viewModelInfoShowCancelBtn);
      boolean showRouteBtn = ViewDataBinding.safeUnbox(viewModelInfoShowRouteBtn);
      boolean showReApplyBtn = ViewDataBinding.safeUnbox(viewModelInfoShowReApplyBtn);
      boolean showContactBtn = ViewDataBinding.safeUnbox(viewModelInfoShowContactBtn);
      boolean showResultBtn = ViewDataBinding.safeUnbox(viewModelInfoShowResultBtn);
      boolean showChangeBtn = ViewDataBinding.safeUnbox(viewModelInfoShowChangeBtn);
      boolean showCallBtn = ViewDataBinding.safeUnbox(viewModelInfoShowCallBtn);
      viewModelInfoShowCancelBtnVisibility = VisibilityUtils.getVisibilityOrGone(showCancelBtn);
      viewModelInfoShowRouteBtnVisibility = VisibilityUtils.getVisibilityOrGone(showRouteBtn);
      viewModelInfoShowReApplyBtnVisibility = VisibilityUtils.getVisibilityOrGone(showReApplyBtn);
      viewModelInfoShowContactBtnVisibility = VisibilityUtils.getVisibilityOrGone(showContactBtn);
      viewModelInfoShowResultBtnVisibility = VisibilityUtils.getVisibilityOrGone(showResultBtn);
      viewModelInfoShowChangeBtnVisibility = VisibilityUtils.getVisibilityOrGone(showChangeBtn);
      viewModelInfoShowCallBtnVisibility = VisibilityUtils.getVisibilityOrGone(showCallBtn);
    } else {
      // These defaults only satisfy definite assignment. This branch runs when none of 0x1, 0x2 or
      // 0x4 is set, and in that case every view update below is skipped too.
      viewModelInfoShowReApplyBtnVisibility = 0;
      viewModelInfoShowResultBtnVisibility = 0;
      viewModelInfoShowContactBtnVisibility = 0;
      viewModelInfoStatusTxt = null;
      viewModelInfoShowRouteBtnVisibility = 0;
      viewModelReapplyClick = null;
      viewModelInfoStatusMsg = null;
      viewModelInfoStatusPic = null;
      viewModelInfoShowCallBtnVisibility = 0;
      viewModelInfoDeliverName = null;
      viewModelInfoShowCancelBtnVisibility = 0;
      viewModelResultClick = null;
      viewModelContactClick = null;
      viewModelCardClick = null;
      viewModelCancelClick = null;
      viewModelChangeClick = null;
      viewModelRouteClick = null;
    }
    if (infoDirtyFlags != 0L) {
      TextBindingAdapter.setText(this.statusText, viewModelInfoStatusTxt);
      this.reapplyText.setVisibility(viewModelInfoShowReApplyBtnVisibility);
      this.resultText.setVisibility(viewModelInfoShowResultBtnVisibility);
      this.contactText.setVisibility(viewModelInfoShowContactBtnVisibility);
      TextViewAdapter.setTextSequence(this.statusMsgText, viewModelInfoStatusMsg);
      ImageBindingAdapter.loadImageWithPlaceholder(this.statusImage, viewModelInfoStatusPic);
      // The card's visibility comes from the showCallBtn flag; there is no separate card flag.
      this.cardView.setVisibility(viewModelInfoShowCallBtnVisibility);
      TextBindingAdapter.setText(this.deliverNameText, viewModelInfoDeliverName);
      this.cancelText.setVisibility(viewModelInfoShowCancelBtnVisibility);
      this.changeText.setVisibility(viewModelInfoShowChangeBtnVisibility);
      this.routeText.setVisibility(viewModelInfoShowRouteBtnVisibility);
    }
    // This block runs on 0x2 or 0x4, the same condition under which the actions were read. Each of
    // the seven views therefore gets an action taken from the current model, or null when there is
    // none.
    if ((0x6L & dirtyFlags) != 0L) {
      ImageBindingAdapter.bindClickWithView(this.reapplyText, viewModelReapplyClick, false);
      ImageBindingAdapter.bindClickWithView(this.resultText, viewModelResultClick, false);
      ImageBindingAdapter.bindClickWithView(this.contactText, viewModelContactClick, false);
      ImageBindingAdapter.bindClickWithView(this.cardView, viewModelCardClick, false);
      ImageBindingAdapter.bindClickWithView(this.cancelText, viewModelCancelClick, false);
      ImageBindingAdapter.bindClickWithView(this.changeText, viewModelChangeClick, false);
      ImageBindingAdapter.bindClickWithView(this.routeText, viewModelRouteClick, false);
    }
    // The phone icon text comes from a string resource, not from the model, so it is set only on a
    // full invalidation (0x4), such as the first pass after construction.
    if ((dirtyFlags & 0x4L) != 0L) {
      TextViewAdapter.setIconText(this.phoneText,
          this.phoneText.getResources().getString(R.string.icon_phone));
    }
  }


}
