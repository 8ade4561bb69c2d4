/*
 * Base for a phone-binding layout. It holds the six views a subclass finds in the layout and two
 * bindable model references, and leaves setting the view model to the subclass. The constructor
 * passes the local observable count to ViewDataBinding and stores each view in a public final
 * field.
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
import android.widget.TextView;

import com.lorrotix.loginflow.besiness.viewmodel.BindPhoneNumViewModel;

public abstract class BindPhoneBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText phoneInput;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final Button sendCodeButton;
  @NonNull
  public final EditText codeInput;
  @NonNull
  public final Button loginButton;
  /**
   * Subclasses read this during their binding passes and assign it in setViewModel.
   */
  @Bindable
  protected BindPhoneNumViewModel viewModel;

  @Bindable
  protected SearchViewModel itemModel;

  /**
   * Views are passed in the order of the parameters, and each one is stored without checks, so
   * subclasses must supply them in the order declared.
   */
  protected BindPhoneBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText phoneInput, TextView titleText, TextView hintText, Button sendCodeButton, EditText codeInput,
      Button loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.hintText = hintText;
    this.sendCodeButton = sendCodeButton;
    this.codeInput = codeInput;
    this.loginButton = loginButton;
  }

  public abstract void setViewModel(@Nullable BindPhoneNumViewModel viewModel);
}
