/*
 * Two-way binding between a VerificationCodeViewModel and a layout made of views inherited from
 * SearchBinding plus five views of its own. Observable changes and setViewModel set bits in
 * mDirtyFlags and request a rebind, and bit 0x40 marks a full invalidation. executeBindings
 * re-reads and re-registers only the fields whose own bit, the model bit or the invalidation bit
 * is set, then updates the matching views. In the other direction, two InverseBindingListeners
 * copy the check box state and the typed text back into the current model.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;

public class ServiceSettingBindingImpl extends SearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 7 of the bindings array is located through this view id. It is the third view handed
    // to the SearchBinding constructor.
    sViewsWithIds.put(R.id.tv_service, 7);
  }

  @NonNull
  private final LinearLayout containerLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final CheckBox agreeCheckBox;
  @NonNull
  private final TextView hintText;
  @NonNull
  private final Button submitButton;
  /**
   * Writes the check box state into model.codeRequired; if the model or that field is null, the
   * change is dropped. This listener is installed only in a pass that carries bit 0x40.
   */
  private InverseBindingListener checkedListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      boolean checked = agreeCheckBox.isChecked();
      VerificationCodeViewModel model = ServiceSettingBindingImpl.this.model;
      if ((model != null ? true : false)) {
        ObservableBoolean codeRequired = model.codeRequired;
        if ((codeRequired != null ? true : false)) {
          codeRequired.set(checked);
        }
      }
    }
  };
  /**
   * Reads the input's text through TextBindingAdapter and stores it in model.smsCode. When that
   * field reports the change, slot 0 sets bit 0x1, and the next pass writes the value back into
   * searchInput.
   */
  private InverseBindingListener textListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String text = TextBindingAdapter.getTextString(ServiceSettingBindingImpl.this.searchInput);
      VerificationCodeViewModel model = ServiceSettingBindingImpl.this.model;
      if ((model != null ? true : false)) {
        ObservableField<String> smsCode = model.smsCode;
        if ((smsCode != null ? true : false)) {
          smsCode.set(text);
        }
      }
    }
  };
  /**
   * Starts with all bits set. The constructor's invalidateAll replaces that with 0x40, which every
   * mask in executeBindings includes.
   */
  private long mDirtyFlags = -1L;

  /**
   * Instantiates a new Service setting binding impl.
   *
   * @param bindingComponent the binding component
   * @param view the view
   */
  public ServiceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    // mapBindings collects 8 views, at indices 0 to 7. The entry in sViewsWithIds is what supplies
    // index 7.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
  }

  private ServiceSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The slot count of 6 covers slots 0 to 5 used by updateRegistration. Views 2, 3 and 7 go to
    // SearchBinding, which provides the searchInput, searchButton and model fields used below.
    super(bindingComponent, view, 6
        , (EditText) bindings[2]
        , (Button) bindings[3]
        , (TextView) bindings[7]
    );
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.agreeCheckBox = (CheckBox) bindings[4];
    this.agreeCheckBox.setTag(null);
    this.hintText = (TextView) bindings[5];
    this.hintText.setTag(null);
    this.submitButton = (Button) bindings[6];
    this.submitButton.setTag(null);
    // The inherited views are stored by super, so their tags can only be cleared here, after that
    // call.
    this.searchInput.setTag(null);
    this.searchButton.setTag(null);
    setRootTag(view);
    // invalidateAll runs last because the first bind touches every view field and installs both
    // inverse listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // bit 0x40 requests the one-time listener setup on the next bind
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 2 is handled, the same id setViewModel announces through
    // notifyPropertyChanged. Any other id returns false.
    if (2 == variableId) {
      setViewModel((VerificationCodeViewModel) variable);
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
  public void setViewModel(@Nullable VerificationCodeViewModel viewModel) {
    // Slot 5 is moved to the new model. The model is kept in the inherited model field, which the
    // inverse listeners also read, so they always write into whichever model is current.
    updateRegistration(5, viewModel);
    this.model = viewModel;
    synchronized (this) {
      // Bit 0x20 is part of every field mask, from 0x61 to 0x70, so a new model makes every
      // observable field be read and re-registered. Bit 0x40 stays clear, so the listener setup is
      // not repeated.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds smsCode, 1 submitEnabled, 2 maskedPhone, 3 codeRequired, 4 loading and 5 the
    // model. Slot n sets bit 1 << n; for example, slot 3 sets 0x8.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
      case 1:
        return onChangeViewModelSubmitEnabled((ObservableBoolean) object, fieldId);
      case 2:
        return onChangeViewModelHint((ObservableField<String>) object, fieldId);
      case 3:
        return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
      case 4:
        return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
      case 5:
        return onChangeViewModel((VerificationCodeViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle
      , int fieldId) {
    // Only fieldId 0, which ObservableField and ObservableBoolean report from set, marks the bit.
    // The same rule holds in the five handlers below; any other id returns false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelSubmitEnabled(ObservableBoolean ViewModelSubmitEnabled
      , int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelHint(ObservableField<String> ViewModelHint, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelChecked(ObservableBoolean ViewModelChecked, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(VerificationCodeViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot and clear under the lock, so a change made during this pass sets new bits for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    VerificationCodeViewModel viewModel = this.model;
    String viewModelSmsCode;
    boolean viewModelSubmitEnabled;
    ConditionalAction<View> viewModelConfirmClick;
    ConditionalAction<View> viewModelAgreementClick;
    ConditionalAction<View> viewModelSendCodeClick;
    String viewModelHint;
    boolean viewModelChecked;
    boolean viewModelLoading;
    // 0x7f covers all seven bits. Outside it, every local keeps a neutral default and no view is
    // touched.
    if ((dirtyFlags & 0x7fL) != 0L) {
      // Each field is read when its own bit, the model bit 0x20 or the invalidation bit 0x40 is
      // set. For example, a typed character sets 0x1: 0x1 & 0x61 is nonzero but 0x1 & 0x62 is
      // zero, so only smsCode is fetched and only searchInput is rewritten.
      if ((dirtyFlags & 0x61L) != 0L) {
        ObservableField<String> viewModelSmsCodeField;
        if (viewModel != null) {
          viewModelSmsCodeField = viewModel.smsCode;
        } else {
          viewModelSmsCodeField = null;
        }
        // Re-registering here points slot 0 at the current model's smsCode. With no model, the
        // slot is cleared.
        updateRegistration(0, viewModelSmsCodeField);
        if (viewModelSmsCodeField != null) {
          viewModelSmsCode = viewModelSmsCodeField.get();
        } else {
          viewModelSmsCode = null;
        }
      } else {
        viewModelSmsCode = null;
      }
      if ((dirtyFlags & 0x62L) != 0L) {
        ObservableBoolean viewModelSubmitEnabledField;
        if (viewModel != null) {
          viewModelSubmitEnabledField = viewModel.submitEnabled;
        } else {
          viewModelSubmitEnabledField = null;
        }
        updateRegistration(1, viewModelSubmitEnabledField);
        if (viewModelSubmitEnabledField != null) {
          viewModelSubmitEnabled = viewModelSubmitEnabledField.get();
        } else {
          // A missing model or field yields false, so the submit button is explicitly disabled
          // rather than left in its old state.
          viewModelSubmitEnabled = false;
        }
      } else {
        viewModelSubmitEnabled = false;
      }
      // Click actions have no slot of their own, so they are fetched again only on 0x20 or 0x40.
      if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
        viewModelConfirmClick = viewModel.confirmClick;
        viewModelAgreementClick = viewModel.agreementClick;
        viewModelSendCodeClick = viewModel.sendCodeClick;
      } else {
        viewModelSendCodeClick = null;
        viewModelConfirmClick = null;
        viewModelAgreementClick = null;
      }
      if ((dirtyFlags & 0x64L) != 0L) {
        // The masked phone value is what ends up in titleText, under the local name viewModelHint.
        ObservableField<String> viewModelMaskedPhone;
        if (viewModel != null) {
          viewModelMaskedPhone = viewModel.maskedPhone;
        } else {
          viewModelMaskedPhone = null;
        }
        updateRegistration(2, viewModelMaskedPhone);
        if (viewModelMaskedPhone != null) {
          viewModelHint = viewModelMaskedPhone.get();
        } else {
          viewModelHint = null;
        }
      } else {
        viewModelHint = null;
      }
      if ((dirtyFlags & 0x68L) != 0L) {
        ObservableBoolean viewModelCodeRequired;
        if (viewModel != null) {
          viewModelCodeRequired = viewModel.codeRequired;
        } else {
          viewModelCodeRequired = null;
        }
        updateRegistration(3, viewModelCodeRequired);
        if (viewModelCodeRequired != null) {
          viewModelChecked = viewModelCodeRequired.get();
        } else {
          viewModelChecked = false;
        }
      } else {
        viewModelChecked = false;
      }
      if ((dirtyFlags & 0x70L) != 0L) {
        ObservableBoolean viewModelLoadingField;
        if (viewModel != null) {
          viewModelLoadingField = viewModel.loading;
        } else {
          viewModelLoadingField = null;
        }
        updateRegistration(4, viewModelLoadingField);
        if (viewModelLoadingField != null) {
          viewModelLoading = viewModelLoadingField.get();
        } else {
          viewModelLoading = false;
        }
      } else {
        viewModelLoading = false;
      }
    } else {
      viewModelLoading = false;
      viewModelSmsCode = null;
      viewModelSubmitEnabled = false;
      viewModelSendCodeClick = null;
      viewModelChecked = false;
      viewModelHint = null;
      viewModelConfirmClick = null;
      viewModelAgreementClick = null;
    }
    // Each update below is guarded by the same mask that decided whether its value was read, so a
    // view is written only in a pass that fetched that value.
    if ((dirtyFlags & 0x64L) != 0L) {
      TextBindingAdapter.setText(this.titleText, viewModelHint);
    }
    if ((dirtyFlags & 0x68L) != 0L) {
      CheckBoxBindingAdapter.setChecked(this.agreeCheckBox, viewModelChecked);
    }
    // Listeners are installed only on 0x40, so setViewModel alone never reinstalls them. They look
    // up the model field each time they fire instead.
    if ((dirtyFlags & 0x40L) != 0L) {
      CheckBoxBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
      TextBindingAdapter.setTextWatcher(this.searchInput, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, textListener);
    }
    if ((dirtyFlags & 0x60L) != 0L) {
      ImageBindingAdapter.bindClickWithView(this.hintText, viewModelAgreementClick, false);
      ImageBindingAdapter.bindClickWithView(this.submitButton, viewModelConfirmClick, false);
      ImageBindingAdapter.bindClickWithView(this.searchButton, viewModelSendCodeClick, false);
    }
    if ((dirtyFlags & 0x62L) != 0L) {
      this.submitButton.setEnabled(viewModelSubmitEnabled);
    }
    if ((dirtyFlags & 0x61L) != 0L) {
      TextBindingAdapter.setText(this.searchInput, viewModelSmsCode);
    }
    if ((dirtyFlags & 0x70L) != 0L) {
      // searchButton's enabled state follows model.loading and becomes false when the model or
      // that field is absent.
      this.searchButton.setEnabled(viewModelLoading);
    }
  }


}
