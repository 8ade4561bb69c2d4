/*
 * Binds a return card to an ApplyReturnPickupViewModel. It shows a reservation-time title that
 * switches to a placeholder string and a different colour when no time is set, and a contact line
 * whose visibility follows the delivery address's name. It also shows an address line with a
 * fallback string when empty, two click targets and two arrow icons. Slots 0–4 watch
 * reservationTime, contactText, deliveryAddress, addressText and the view model, marking bits 1,
 * 2, 4, 8 and 16, and invalidateAll sets 32. executeBindings works on a local copy of the flags,
 * adds derived bits to it while computing, and updates only the views whose masks match.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.DeliveryAddress;
import com.lorrotix.shortrent.model.giveback.TimeItem;

public class GiveBackAddressBinding
  extends OrderStatusBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final CardView cardView;
  @NonNull
  private final LinearLayout containerLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView valueText;
  @NonNull
  private final LinearLayout actionLayout;
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final TextView amountText;
  @NonNull
  private final TextView arrowText;
  /**
   * Bit 32 marks a full refresh and sits inside each slot-based mask tested later (0x30, 0x31,
   * 0x32, 0x34, 0x38). Bits above 32 are set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public GiveBackAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    // Collects eight views into bindings[0..7] for the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  private GiveBackAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Reserves five observable slots, one per case in onFieldChange.
    super(bindingComponent, root, 5);
    this.cardView = ((CardView)bindings[0]);
    this.cardView.setTag(null);
    this.containerLayout = ((LinearLayout)bindings[1]);
    this.containerLayout.setTag(null);
    this.titleText = ((TextView)bindings[2]);
    this.titleText.setTag(null);
    this.valueText = ((TextView)bindings[3]);
    this.valueText.setTag(null);
    this.actionLayout = ((LinearLayout)bindings[4]);
    this.actionLayout.setTag(null);
    this.subtitleText = ((TextView)bindings[5]);
    this.subtitleText.setTag(null);
    this.amountText = ((TextView)bindings[6]);
    this.amountText.setTag(null);
    this.arrowText = ((TextView)bindings[7]);
    this.arrowText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 32L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)
  {
    if (BR.viewModel == variableId)
    {
      setViewModel((ApplyReturnPickupViewModel)variable);
      return true;
    }
    return false;
  }
  
  @Override
  public void setViewModel(@Nullable ApplyReturnPickupViewModel viewModel)
  {
    // Slot 4 tracks the view model. Bit 16 is in each per-field mask, so assigning a view model
    // re-reads all four fields and both click actions.
    updateRegistration(4, viewModel);
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Slots map to handlers in the order executeBindings registers them: 0 reservationTime, 1
    // contactText, 2 deliveryAddress, 3 addressText, 4 view model. Only BR._all notifications mark
    // a bit.
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
      return onChangeTimeItem((ObservableField)object, fieldId);
    case 1: 
      return onChangeSubtitle((ObservableField)object, fieldId);
    case 2: 
      return onChangeAddress((ObservableField)object, fieldId);
    case 3: 
      return onChangeName((ObservableField)object, fieldId);
    case 4: 
      return onChangeViewModel((ApplyReturnPickupViewModel)object, fieldId);
    }
  }
  
  private boolean onChangeTimeItem(ObservableField<TimeItem> timeItem, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 1L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 2L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeAddress(ObservableField<DeliveryAddress> address, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 4L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeName(ObservableField<String> name, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 8L;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModel(ApplyReturnPickupViewModel viewModel, int fieldId)
  {
    if (fieldId == BR._all)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 16L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are snapshotted and cleared under the lock. The local copy is then extended with
      // derived bits that never reach mDirtyFlags.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ApplyReturnPickupViewModel viewModel = this.viewModel;
    ConditionalAction<View> appealClick;
    ConditionalAction<View> pickAddressClick;
    TimeItem timeItem;
    int titleColor;
    boolean timeItemMissing;
    String contactText;
    int nameVisibility;
    String addressText;
    boolean hasAddressText;
    if ((dirtyFlags & 0x3F) != 0L)
    {
      // Both click actions are plain fields, read only on a view-model change or full refresh
      // (0x30). With no view model, both stay null.
      if ((dirtyFlags & 0x30) != 0L && viewModel != null)
      {
        appealClick = viewModel.appealClick;
        pickAddressClick = viewModel.pickAddressClick;
      }
      else
      {
        appealClick = null;
        pickAddressClick = null;
      }
      if ((dirtyFlags & 0x31) != 0L)
      {
        ObservableField<TimeItem> reservationTime;
        if (viewModel != null) {
          reservationTime = viewModel.reservationTime;
        } else {
          reservationTime = null;
        }
        // Slot 0 follows the current reservationTime field, so a new view model moves the listener
        // off the previous one.
        updateRegistration(0, reservationTime);
        if (reservationTime != null) {
          timeItem = reservationTime.get();
        } else {
          timeItem = null;
        }
        timeItemMissing = timeItem == null;
        if ((dirtyFlags & 0x31) != 0L)
        {
          // 0x80/0x200 select the placeholder text, 0x40/0x100 the reservation time text
          if (timeItemMissing) {
            dirtyFlags = dirtyFlags | 0x80L | 0x200L;
          } else {
            dirtyFlags = dirtyFlags | 0x40L | 0x100L;
          }
        }
        // With no reservation time the title uses R.color.text_hint_4, otherwise
        // R.color.text_default_2. The colour is looked up through the title view on each pass
        // through this branch.
        titleColor = timeItemMissing ? getColorFromResource(this.titleText, R.color.text_hint_4) : getColorFromResource(this.titleText, R.color.text_default_2);
      }
      else
      {
        titleColor = 0;
        timeItemMissing = false;
        timeItem = null;
      }
      if ((dirtyFlags & 0x32) != 0L)
      {
        ObservableField<String> contactField;
        if (viewModel != null) {
          contactField = viewModel.contactText;
        } else {
          contactField = null;
        }
        updateRegistration(1, contactField);
        if (contactField != null) {
          contactText = contactField.get();
        } else {
          contactText = null;
        }
      }
      else
      {
        contactText = null;
      }
      if ((dirtyFlags & 0x34) != 0L)
      {
        ObservableField<DeliveryAddress> deliveryAddressField;
        if (viewModel != null) {
          deliveryAddressField = viewModel.deliveryAddress;
        } else {
          deliveryAddressField = null;
        }
        updateRegistration(2, deliveryAddressField);
        DeliveryAddress deliveryAddress;
        if (deliveryAddressField != null) {
          deliveryAddress = deliveryAddressField.get();
        } else {
          deliveryAddress = null;
        }
        // Visibility comes from the delivery address's name, not from the contact text. isNotEmpty
        // receives null when the address or its name is missing.
        nameVisibility = VisibilityUtils.toVisibility(StringUtils.isNotEmpty(deliveryAddress != null ? deliveryAddress.getName() : null));
      }
      else
      {
        nameVisibility = 0;
      }
      if ((dirtyFlags & 0x38) != 0L)
      {
        ObservableField<String> addressField;
        if (viewModel != null) {
          addressField = viewModel.addressText;
        } else {
          addressField = null;
        }
        updateRegistration(3, addressField);
        if (addressField != null) {
          addressText = addressField.get();
        } else {
          addressText = null;
        }
        // Decides below whether amountText shows the stored address or the R.string.text_35
        // fallback.
        hasAddressText = StringUtils.isNotEmpty(addressText);
        if ((dirtyFlags & 0x38) != 0L)
        {
          if (hasAddressText) {
            dirtyFlags |= 2048L;
          } else {
            dirtyFlags |= 1024L;
          }
        }
      }
      else
      {
        addressText = null;
        hasAddressText = false;
      }
    }
    else
    {
      addressText = null;
      appealClick = null;
      pickAddressClick = null;
      titleColor = 0;
      nameVisibility = 0;
      hasAddressText = false;
      timeItemMissing = false;
      contactText = null;
      timeItem = null;
    }
    String timeText;
    // Bit 0x100 is added above only when a TimeItem was read. The title is then the date directly
    // followed by the display string, so date "A" and display "B" give "AB".
    if ((dirtyFlags & 0x100) != 0L)
    {
      String displayStr;
      String date;
      if (timeItem != null)
      {
        displayStr = timeItem.getDisplay_str();
        date = timeItem.getDate();
      }
      else
      {
        displayStr = null;
        date = null;
      }
      timeText = date + displayStr;
    }
    else
    {
      timeText = null;
    }
    // The fallback applies only when the address slot or a refresh is dirty. Otherwise addressText
    // is nulled, and amountText stays unchanged because the same mask guards its update. For
    // example, "" shows R.string.text_35 and "X" shows "X".
    long addressDirty = dirtyFlags & 0x38;
    if (addressDirty != 0L)
    {
      if (!hasAddressText) {
        addressText = this.amountText.getResources().getString(R.string.text_35);
      }
    }
    else
    {
      addressText = null;
    }
    long timeDirty = dirtyFlags & 0x31;
    // A missing time replaces the null left by the 0x100 check with R.string.text_34. A present
    // time keeps the concatenated text.
    if (timeDirty != 0L)
    {
      if (timeItemMissing) {
        timeText = this.titleText.getResources().getString(R.string.text_34);
      }
    }
    else
    {
      timeText = null;
    }
    if ((dirtyFlags & 0x30) != 0L)
    {
      ImageBindingAdapter.bindClickWithView(this.containerLayout, appealClick, false);
      ImageBindingAdapter.bindClickWithView(this.actionLayout, pickAddressClick, false);
    }
    if (timeDirty != 0L)
    {
      TextBindingAdapter.setTextAndShow(this.titleText, timeText);
      // The colour is set under the same mask as the text, so the placeholder and a real time each
      // get their matching colour.
      this.titleText.setTextColor(titleColor);
    }
    // Only a full refresh (bit 32) sets the two arrow icons, since they depend on no view-model
    // data.
    if ((dirtyFlags & 0x20) != 0L)
    {
      IconFontAdapter.setTextAndHide(this.valueText, this.valueText.getResources().getString(R.string.arrow_right));
      IconFontAdapter.setTextAndHide(this.arrowText, this.arrowText.getResources().getString(R.string.arrow_right));
    }
    if ((dirtyFlags & 0x32) != 0L) {
      TextBindingAdapter.setTextAndShow(this.subtitleText, contactText);
    }
    // subtitleText takes its text from contactText (0x32) but its visibility from the address name
    // (0x34), so either change updates it on its own.
    if ((dirtyFlags & 0x34) != 0L) {
      this.subtitleText.setVisibility(nameVisibility);
    }
    if (addressDirty != 0L) {
      TextBindingAdapter.setTextAndShow(this.amountText, addressText);
    }
  }
}
