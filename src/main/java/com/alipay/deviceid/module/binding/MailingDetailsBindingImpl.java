/*
 * Shows the mailing state of a return: a title from the view model's statusMessage field, and a
 * status text, status image, deliver name, call card and three buttons from the deliver info
 * inside its mailingDetails field. Setters and listeners only record change bits in dirtyFlags and
 * request a rebind; executeBindings then takes the bits and updates only the view groups that
 * depend on them. Bit 0x1 marks a statusMessage change, 0x2 a mailingDetails change, 0x4 a new or
 * changed view model and 0x8 a full refresh. Because the two observable fields are tracked apart,
 * a new status message rewrites the title alone.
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
import com.lorrotix.shortrent.model.applyreturn.MailingDetails;
import com.lorrotix.shortrent.model.applyreturn.MailingInfo;

public class MailingDetailsBindingImpl extends MailingDetailsBinding {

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
  private final TextView statusText;
  @NonNull
  private final TextView titleText;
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

  public MailingDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the 10 tagged views of root, indexed by tag number, for the private
    // constructor to cast into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MailingDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local observable slots: 0 for statusMessage, 1 for mailingDetails and 2 for the view
    // model, the same ids used by updateRegistration and onFieldChange.
    super(bindingComponent, root, 3
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Each view's binding tag is cleared once the view is held in a field.
    this.rootLayout.setTag(null);
    this.statusText = (android.widget.TextView) bindings[1];
    this.statusText.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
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
    // Must run after every field is assigned, since the first executeBindings pass writes to all
    // of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting only 0x8 is enough for a full pass, because every mask in executeBindings (0xf,
      // 0xd, 0xe, 0xc, 0x8) includes it.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than logisticsDetailViewModel returns false and changes nothing.
    if (BR.logisticsDetailViewModel == variableId) {
      setViewModel((LogisticsDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LogisticsDetailViewModel viewModel) {
    // The slot 2 listener moves to the new view model, or is dropped when it is null, before the
    // field is replaced.
    updateRegistration(2, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.logisticsDetailViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps a registered observable's slot to its change handler; true asks for a rebind.
    switch (localFieldId) {
      case 0:
        return onChangeStatusText((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
      case 1:
        return onChangeDetails((android.databinding.ObservableField<com.lorrotix.shortrent.model.applyreturn.MailingDetails>) object, fieldId);
      case 2:
        return onChangeViewModel((LogisticsDetailViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStatusText(ObservableField<CharSequence> StatusText, int fieldId) {
    // Only whole-object notifications (BR._all) mark bit 0x1; notifications for a named property
    // return false.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDetails(ObservableField<MailingDetails> Details, int fieldId) {
    // Same rule, marking bit 0x2 for a whole-object change of the mailingDetails field.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(LogisticsDetailViewModel ViewModel, int fieldId) {
    // Same rule, marking bit 0x4 for a whole-object change of the view model.
    if (fieldId == BR._all) {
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
    // The bits are read and cleared under the lock, so a change during this pass sets new bits and
    // triggers another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LogisticsDetailViewModel viewModel = this.viewModel;
    java.lang.String detailsDeliverInfoStatusTxt;
    java.lang.CharSequence viewModelTitleValue;
    ConditionalAction<View> viewModelRouteClick;
    ConditionalAction<View> viewModelChangeClick;
    ConditionalAction<View> viewModelCallClick;
    ConditionalAction<View> viewModelCancelClick;
    int cancelVisibility;
    int callVisibility;
    java.lang.String detailsDeliverInfoDeliverName;
    int changeVisibility;
    int routeVisibility;
    java.lang.String detailsDeliverInfoStatusPic;
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd combines statusMessage, view model and full refresh; only then is the statusMessage
      // field re-read and re-registered.
      if ((dirtyFlags & 0xdL) != 0) {
        ObservableField<CharSequence> viewModelTitle;
        if (viewModel != null) {
          viewModelTitle = viewModel.statusMessage;
        } else {
          viewModelTitle = null;
        }
        // Registering slot 0 on each such pass keeps the listener on the current view model's
        // statusMessage field, so after a view model swap the old field's changes are no longer
        // observed.
        updateRegistration(0, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleValue = viewModelTitle.get();
        } else {
          viewModelTitleValue = null;
        }
      } else {
        viewModelTitleValue = null;
      }
      // Click actions come from the view model only on a view model change or full refresh (0xc);
      // otherwise they stay null and the click block below is skipped.
      if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
        viewModelCallClick = viewModel.callClick;
        viewModelRouteClick = viewModel.cancelClick;
        viewModelCancelClick = viewModel.changeTimeClick;
        viewModelChangeClick = viewModel.trajectoryClick;
      } else {
        viewModelRouteClick = null;
        viewModelChangeClick = null;
        viewModelCallClick = null;
        viewModelCancelClick = null;
      }
      // 0xe combines mailingDetails, view model and full refresh; for example, a pass with only
      // 0x2 set leaves 0xd and 0xc clear, so just this block and its matching view update run.
      if ((dirtyFlags & 0xeL) != 0) {
        ObservableField<MailingDetails> viewModelDetails;
        if (viewModel != null) {
          viewModelDetails = viewModel.mailingDetails;
        } else {
          viewModelDetails = null;
        }
        updateRegistration(1, viewModelDetails);
        MailingDetails details;
        if (viewModelDetails != null) {
          details = viewModelDetails.get();
        } else {
          details = null;
        }
        MailingInfo detailsDeliverInfo;
        // A null view model, field, details object or deliver info all end in null texts and false
        // show flags.
        if (details != null) {
          detailsDeliverInfo = details.getDeliverInfo();
        } else {
          detailsDeliverInfo = null;
        }
        boolean detailsDeliverInfoShowCancelBtn;
        boolean detailsDeliverInfoShowCallBtn;
        boolean detailsDeliverInfoShowChangeBtn;
        boolean detailsDeliverInfoShowRouteBtn;
        if (detailsDeliverInfo != null) {
          detailsDeliverInfoDeliverName = detailsDeliverInfo.getDeliver_name();
          detailsDeliverInfoShowCancelBtn = detailsDeliverInfo.getShowCancelBtn();
          detailsDeliverInfoShowCallBtn = detailsDeliverInfo.getShowCallBtn();
          detailsDeliverInfoStatusTxt = detailsDeliverInfo.getStatusTxt();
          detailsDeliverInfoStatusPic = detailsDeliverInfo.getStatusPic();
          detailsDeliverInfoShowChangeBtn = detailsDeliverInfo.getShowChangeBtn();
          detailsDeliverInfoShowRouteBtn = detailsDeliverInfo.getShowRouteBtn();
        } else {
          detailsDeliverInfoShowRouteBtn = false;
          detailsDeliverInfoStatusTxt = null;
          detailsDeliverInfoShowCancelBtn = false;
          detailsDeliverInfoShowCallBtn = false;
          detailsDeliverInfoDeliverName = null;
          detailsDeliverInfoStatusPic = null;
          detailsDeliverInfoShowChangeBtn = false;
        }
        // For example, deliver info with showCallBtn true and the other flags false gives
        // callVisibility = toVisibility(true) and the other three toVisibility(false).
        cancelVisibility = VisibilityUtils.toVisibility(detailsDeliverInfoShowCancelBtn);
        callVisibility = VisibilityUtils.toVisibility(detailsDeliverInfoShowCallBtn);
        changeVisibility = VisibilityUtils.toVisibility(detailsDeliverInfoShowChangeBtn);
        routeVisibility = VisibilityUtils.toVisibility(detailsDeliverInfoShowRouteBtn);
      } else {
        detailsDeliverInfoStatusPic = null;
        callVisibility = 0;
        detailsDeliverInfoDeliverName = null;
        cancelVisibility = 0;
        detailsDeliverInfoStatusTxt = null;
        changeVisibility = 0;
        routeVisibility = 0;
      }
    } else {
      detailsDeliverInfoStatusPic = null;
      callVisibility = 0;
      detailsDeliverInfoDeliverName = null;
      cancelVisibility = 0;
      detailsDeliverInfoStatusTxt = null;
      changeVisibility = 0;
      routeVisibility = 0;
      viewModelTitleValue = null;
      viewModelCallClick = null;
      viewModelCancelClick = null;
      viewModelChangeClick = null;
      viewModelRouteClick = null;
    }
    // Uses the same 0xe mask as the computation above, so these views only receive values computed
    // in this pass.
    if ((dirtyFlags & 0xeL) != 0) {
      TextBindingAdapter.setText(this.statusText, detailsDeliverInfoStatusTxt);
      ImageBindingAdapter.loadImage(this.statusImage, detailsDeliverInfoStatusPic);
      this.callCard.setVisibility(callVisibility);
      TextBindingAdapter.setText(this.deliverNameText, detailsDeliverInfoDeliverName);
      this.cancelButton.setVisibility(cancelVisibility);
      this.changeButton.setVisibility(changeVisibility);
      this.routeButton.setVisibility(routeVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The title is a CharSequence, so it goes through TextStyleAdapter rather than the
      // String-based TextBindingAdapter.
      TextStyleAdapter.setText(this.titleText, viewModelTitleValue);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With a null view model each of these views receives a null action.
      ImageBindingAdapter.bindClick(this.callCard, viewModelCallClick, false);
      ImageBindingAdapter.bindClick(this.cancelButton, viewModelCancelClick, false);
      ImageBindingAdapter.bindClick(this.changeButton, viewModelChangeClick, false);
      ImageBindingAdapter.bindClick(this.routeButton, viewModelRouteClick, false);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The phone icon text depends only on a string resource, so only a full refresh (0x8) sets
      // it.
      TextStyleAdapter.setIcon(this.callButton, this.callButton.getResources().getString(R.string.icon_phone));
    }
  }
}
