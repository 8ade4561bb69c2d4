/*
 * Binds a delivery card to an ApplyReturnPickupViewModel: name, phone and address, a copy-address
 * click target, and an editable express-number field. Each observable the view model exposes has
 * its own local slot, and a change in slot 0–3 ORs bit 1, 2, 4 or 8 into mDirtyFlags, while
 * invalidateAll sets bit 16. executeBindings then reads and clears those bits and writes only the
 * affected values into the six mapped views. Typing in the edit field flows the other way, through
 * editTextWatcher into viewModel.expressNumber.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.model.applyreturn.DeliverInfo;

public class DeliverInfoBinding
  extends ShortrentIncludeOneselfMailReturnsBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // Writes the edited text back into the view model's express number
  private InverseBindingListener editTextWatcher = new InverseBindingListener()
  {
    @Override
    public void onChange()
    {
      // Reads the current edit text on every change. If the view model or its expressNumber field
      // is null, the text is dropped rather than stored.
      String text = TextBindingAdapter.getTextString(DeliverInfoBinding.this.inputEdit);
      ApplyReturnPickupViewModel viewModel = DeliverInfoBinding.this.viewModel;
      if (viewModel != null)
      {
        ObservableField<String> expressNumber = viewModel.expressNumber;
        if (expressNumber != null) {
          expressNumber.set(text);
        }
      }
    }
  };
  @NonNull
  private final CardView cardView;
  @NonNull
  private final TextView detailText;
  @NonNull
  private final TextView addressText;
  @NonNull
  private final EditText inputEdit;
  /**
   * Starts at -1 (every bit set), but the constructor's invalidateAll replaces it with 16 at once.
   * Bits 1, 2, 4 and 8 mark slots 0–3 as changed, and 16 marks a full refresh.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final TextView nameText;
  @NonNull
  private final TextView phoneText;
  
  /**
   * Takes the mapped views at indices 0–5. The super call reserves four observable slots, matching
   * the four cases in onFieldChange.
   */
  private DeliverInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 4);
    this.cardView = ((CardView)bindings[0]);
    this.cardView.setTag(null);
    this.nameText = ((TextView)bindings[1]);
    this.nameText.setTag(null);
    this.phoneText = ((TextView)bindings[2]);
    this.phoneText.setTag(null);
    this.detailText = ((TextView)bindings[3]);
    this.detailText.setTag(null);
    this.addressText = ((TextView)bindings[4]);
    this.addressText.setTag(null);
    this.inputEdit = ((EditText)bindings[5]);
    this.inputEdit.setTag(null);
    setRootTag(root);
    // Sets bit 16 so that the first executeBindings pass fills every view and attaches the text
    // watcher.
    invalidateAll();
  }
  
  public DeliverInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // This is an assignment, not an OR, so pending slot bits are replaced. Bit 16 alone still
      // passes every mask executeBindings tests (0x19, 0x1A, 0x1C, 0x18, 0x10).
      this.mDirtyFlags = 16L;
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
    // Only the viewModel id is accepted, and any other id returns false. A value of the wrong type
    // fails the cast with ClassCastException.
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
    // Points slot 3's listener at the new view model, so its later whole-object notifications
    // reach onChangeViewModel.
    updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized (this)
    {
      // Bit 8 is in every per-field mask, so a new view model causes all its fields to be re-read
      // and slots 0–2 to be re-registered.
      this.mDirtyFlags |= 8;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    default: 
      return false;
    case 0: 
      return onChangeDeliverInfo((ObservableField)object, fieldId);
    case 1: 
      return onChangePhone((ObservableField)object, fieldId);
    case 2: 
      return onChangeEnabled((ObservableBoolean)object, fieldId);
    case 3: 
      return onChangeViewModel((ApplyReturnPickupViewModel)object, fieldId);
    }
  }
  
  private boolean onChangeDeliverInfo(ObservableField<DeliverInfo> deliverInfo, int fieldId)
  {
    // Only a whole-object notification (BR._all) marks bit 1. Changes reported under any other
    // property id return false and request no rebind.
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
  
  /**
   * Slot 1 is registered on viewModel.expressNumber in executeBindings, so bit 2 tracks the
   * express number.
   */
  private boolean onChangePhone(ObservableField<String> phone, int fieldId)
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
  
  /**
   * Slot 2 holds viewModel.timeChangeable, and bit 4 drives whether inputEdit is enabled.
   */
  private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId)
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
  
  private boolean onChangeViewModel(ApplyReturnPickupViewModel viewModel, int fieldId)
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
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // Flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ApplyReturnPickupViewModel viewModel = this.viewModel;
    String address;
    String phone;
    ConditionalAction<View> copyAddressClick;
    String expressText;
    String name;
    boolean editable;
    if ((dirtyFlags & 0x1F) != 0L)
    {
      // 0x19 means deliverInfo (1), view model (8) or full refresh (16). updateRegistration(0,
      // ...) moves slot 0 onto whatever field the current view model holds, or onto null.
      if ((dirtyFlags & 0x19) != 0L)
      {
        ObservableField<DeliverInfo> deliverInfoField;
        if (viewModel != null) {
          deliverInfoField = viewModel.deliverInfo;
        } else {
          deliverInfoField = null;
        }
        updateRegistration(0, deliverInfoField);
        DeliverInfo deliverInfo;
        if (deliverInfoField != null) {
          deliverInfo = deliverInfoField.get();
        } else {
          deliverInfo = null;
        }
        // A null DeliverInfo leaves name, phone and address null, and those nulls are still passed
        // to setTextAndShow below.
        if (deliverInfo != null)
        {
          address = deliverInfo.getAddress();
          name = deliverInfo.getName();
          phone = deliverInfo.getPhone();
        }
        else
        {
          phone = null;
          address = null;
          name = null;
        }
      }
      else
      {
        phone = null;
        address = null;
        name = null;
      }
      if ((dirtyFlags & 0x1A) != 0L)
      {
        ObservableField<String> expressNumber;
        if (viewModel != null) {
          expressNumber = viewModel.expressNumber;
        } else {
          expressNumber = null;
        }
        updateRegistration(1, expressNumber);
        if (expressNumber != null) {
          expressText = expressNumber.get();
        } else {
          expressText = null;
        }
      }
      else
      {
        expressText = null;
      }
      if ((dirtyFlags & 0x1C) != 0L)
      {
        ObservableBoolean timeChangeable;
        if (viewModel != null) {
          timeChangeable = viewModel.timeChangeable;
        } else {
          timeChangeable = null;
        }
        updateRegistration(2, timeChangeable);
        // The value is inverted: timeChangeable true disables the field, false enables it, and a
        // null field leaves it enabled.
        editable = timeChangeable != null ? !timeChangeable.get() : true;
      }
      else
      {
        editable = false;
      }
      // copyAddressClick is a plain field, not an observable, so it is re-read only on a
      // view-model change or a full refresh (0x18).
      if ((dirtyFlags & 0x18) != 0L && viewModel != null) {
        copyAddressClick = viewModel.copyAddressClick;
      } else {
        copyAddressClick = null;
      }
    }
    else
    {
      name = null;
      phone = null;
      address = null;
      copyAddressClick = null;
      editable = false;
      expressText = null;
    }
    if ((dirtyFlags & 0x19) != 0L)
    {
      TextBindingAdapter.setTextAndShow(this.nameText, name);
      TextBindingAdapter.setTextAndShow(this.phoneText, phone);
      TextBindingAdapter.setTextAndShow(this.addressText, address);
    }
    if ((dirtyFlags & 0x18) != 0L) {
      ImageBindingAdapter.bindClickWithView(this.detailText, copyAddressClick, false);
    }
    if ((dirtyFlags & 0x1C) != 0L) {
      this.inputEdit.setEnabled(editable);
    }
    if ((dirtyFlags & 0x1A) != 0L) {
      // Edits pushed back by editTextWatcher set expressNumber, which notifies slot 1 and brings
      // this branch round again.
      TextBindingAdapter.setTextAndShow(this.inputEdit, expressText);
    }
    if ((dirtyFlags & 0x10) != 0L) {
      // Bit 16 comes only from invalidateAll, so the watcher is attached on the first pass and on
      // full refreshes, not on each field change.
      TextBindingAdapter.setTextWatcher(this.inputEdit, (TextBindingAdapter.BeforeChangeListener)null, (TextBindingAdapter.ChangeListener)null, (TextBindingAdapter.AfterChangeListener)null, this.editTextWatcher);
    }
  }
}
