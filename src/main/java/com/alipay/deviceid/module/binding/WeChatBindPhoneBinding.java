/*
 * Declares a phone-binding layout's seven required view references, captured once in the
 * constructor, and two bindable slots for a WeChatBindPhoneViewModel and a SearchViewModel. A
 * concrete subclass supplies the views from its mapped bindings and implements setViewModel to
 * store the model and rebind.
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
import com.lorrotix.loginflow.besiness.viewmodel.WeChatBindPhoneViewModel;

public abstract class WeChatBindPhoneBinding extends ViewDataBinding {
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
  protected WeChatBindPhoneViewModel viewModel;
  @Bindable
  protected SearchViewModel titleModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects, one slot per local field id
   * the subclass registers.
   */
  protected WeChatBindPhoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TelEdittext phoneEdit, EditText passwordEdit, EditText captchaEdit, EditText inviteCodeEdit, EditText nicknameEdit, LinearLayout contentLayout, TextView protocolText) {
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
   * Abstract, so each concrete binding decides how the model is stored, observed and rebound; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable WeChatBindPhoneViewModel viewModel);
}
