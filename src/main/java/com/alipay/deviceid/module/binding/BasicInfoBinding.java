package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.commonlib.view.RoundImageView;

/**
 * The type Basic info binding.
 */
public abstract class BasicInfoBinding extends ViewDataBinding {
  /**
   * The Basic info.
   */
  @Bindable
  protected BasicInfo basicInfo;
  /**
   * These views are resolved by the subclass and passed to the constructor. They are final, so
   * they stay fixed for the life of the binding.
   */
  @NonNull
  public final RoundImageView avatarImage;
  @NonNull
  public final TextView nameText;
  @NonNull
  public final TextView phoneText;
  @NonNull
  public final TextView addressText;
  @NonNull
  public final TextView remarkText;
  /**
   * The View model.
   */
  @Bindable
  protected ReplacementReturnViewModel viewModel;

  /**
   * Instantiates a new Basic info binding.
   *
   * @param bindingComponent the binding component
   * @param root the root
   * @param localFieldCount the local field count
   * @param avatarImage the avatar image
   * @param nameText the name text
   * @param phoneText the phone text
   * @param addressText the address text
   * @param remarkText the remark text
   */
  protected BasicInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RoundImageView avatarImage,
      TextView nameText,
      TextView phoneText,
      TextView addressText,
      TextView remarkText
) {
    // localFieldCount is passed straight through and sets how many observables the subclass can
    // register. The five views are stored as given, with no null check here.
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.remarkText = remarkText;
  }

  /**
   * Sets basic info.
   *
   * @param basicInfo the basic info
   */
  public abstract void setBasicInfo(@Nullable BasicInfo basicInfo);

  /**
   * Sets view model.
   *
   * @param viewModel the view model
   */
  public abstract void setViewModel(@Nullable ReplacementReturnViewModel viewModel);

}
