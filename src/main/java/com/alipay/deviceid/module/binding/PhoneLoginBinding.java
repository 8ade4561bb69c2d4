/*
 * Holds the phone login layout's seven required view references, fixed once at construction, and
 * two bindable model slots that the concrete PhoneLoginBindingImpl fills and observes. Callers use
 * the public views directly and hand in models through setViewModel or the base class's
 * setVariable.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.view.edittext.TelEdittext;
import com.lorrotix.loginflow.besiness.viewmodel.PhoneLoginViewModel;

public abstract class PhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final TelEdittext phoneEdit;
  @NonNull
  public final EditText passwordEdit;
  @NonNull
  public final EditText captchaEdit;
  @NonNull
  public final EditText inviteCodeEdit;
  @NonNull
  public final EditText nicknameEdit;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView protocolText;
  @Bindable
  protected PhoneLoginViewModel viewModel;
  @Bindable
  protected SearchViewModel titleModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects; PhoneLoginBindingImpl
   * passes 12, matching its local field ids 0 to 11.
   */
  protected PhoneLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TelEdittext phoneEdit, EditText passwordEdit, EditText captchaEdit, EditText inviteCodeEdit, EditText nicknameEdit, LinearLayout contentLayout, TextView protocolText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneEdit = phoneEdit;
    this.passwordEdit = passwordEdit;
    this.captchaEdit = captchaEdit;
    this.inviteCodeEdit = inviteCodeEdit;
    this.nicknameEdit = nicknameEdit;
    this.contentLayout = contentLayout;
    this.protocolText = protocolText;
  }

  /**
   * PhoneLoginBindingImpl stores the model and marks it dirty; null is accepted, and the next pass
   * then reads no fields, so text comes out null and booleans false.
   */
  public abstract void setViewModel(@Nullable PhoneLoginViewModel viewModel);
}
