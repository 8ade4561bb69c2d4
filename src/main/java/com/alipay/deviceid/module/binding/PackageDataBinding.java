/*
 * Base binding for a phone-number package screen that holds the mapped EditText and two TextViews
 * plus three bindable variables, all stored as given by a subclass constructor. Only
 * setPackageData is declared here; the subclass supplies it along with the view-model setters.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualador.airent.model.selectphonenum.PackageData;
import com.alipay.deviceid.module.x.ProcessingPackageViewModel;

public abstract class PackageDataBinding extends ViewDataBinding {
  @NonNull
  public final EditText phoneInput;

  /**
   * Bindable variables are protected so the subclass setters can store them and its
   * executeBindings can read them.
   */
  @Bindable
  protected SearchViewModel commonViewModel;

  @Bindable
  protected ProcessingPackageViewModel packageViewModel;

  @Bindable
  protected PackageData packageData;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  protected PackageDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText phoneInput,
      TextView titleText, TextView descText) {
    // localFieldCount is the number of observable slots the subclass uses.
    super(bindingComponent, root, localFieldCount);
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.descText = descText;
  }

  public abstract void setPackageData(@Nullable PackageData packageData);
}
