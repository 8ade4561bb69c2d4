/*
 * Declares the base binding for a store give-back screen. Its constructor takes views that are
 * already inflated and keeps each one in a public final field, and it attaches the nested
 * basic-info binding as a contained child. Data objects sit in protected bindable fields that only
 * a subclass writes, through the abstract setters.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.deviceid.module.x.StoreGiveBackViewModel;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;

public abstract class FragmentGivebackStoreBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BasicInfoBinding includedV2;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deliveryText;

  /**
   * The bindable fields are only declared here; the base class never reads them, so each subclass
   * setter decides how a value reaches the views.
   */
  @Bindable
  protected StoreGiveBackViewModel pageState;

  @Bindable
  protected ReplacementReturnViewModel addressInfo;

  @Bindable
  protected ApplySuccessViewModel pickupInfo;

  @Bindable
  protected BasicInfo basicInfo;

  @Bindable
  protected ReturnDetailInfo returnDetailInfo;

  protected FragmentGivebackStoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      EditText nameInput, EditText phoneInput, TextView titleText, TextView subtitleText,
      BasicInfoBinding includedV2, LinearLayout addressLayout, LinearLayout timeLayout,
      ImageView backIcon, ImageView forwardIcon, TextView hintText, Button submitButton,
      TextView remarkText, TextView dateText, TextView deliveryText) {
    // localFieldCount sets how many observable slots a subclass may later register for change
    // tracking.
    super(bindingComponent, root, localFieldCount);
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.includedV2 =includedV2;
    // Making the include a contained binding sends any rebind it requests to this parent, so its
    // views refresh in the parent's pass.
    setContainedBinding(this.includedV2);
    this.addressLayout = addressLayout;
    this.timeLayout = timeLayout;
    this.backIcon = backIcon;
    this.forwardIcon = forwardIcon;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.remarkText = remarkText;
    this.dateText = dateText;
    this.deliveryText = deliveryText;
  }

  /**
   * Each setter accepts null, and the implementing subclass decides what a null does to the bound
   * views.
   */
  public abstract void setAddressInfo(@Nullable ReplacementReturnViewModel addressInfo);

  public abstract void setPickupInfo(@Nullable ApplySuccessViewModel pickupInfo);

  public abstract void setBasicInfo(@Nullable BasicInfo basicInfo);

  public abstract void setReturnDetailInfo(@Nullable ReturnDetailInfo returnDetailInfo);

}
