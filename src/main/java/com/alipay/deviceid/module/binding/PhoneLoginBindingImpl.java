/*
 * Binds a login layout's views to a PhoneLoginViewModel and a title model. Five text inputs are
 * synced both ways with observable string fields: bound values flow into the views during
 * executeBindings, and inverse listeners copy typed text back. Observable booleans drive the
 * visibility, enabled state and background of several views, LiveData events and a clear command
 * are attached as click handlers, and the title model is passed to an included title layout
 * binding. mDirtyFlags is the shared state: setters and change callbacks set bits under the
 * instance lock and request a rebind. executeBindings consumes those bits, re-reads only the
 * flagged sources, updates the matching views and finally runs the included binding.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.loginflow.BR;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.besiness.viewmodel.PhoneLoginViewModel;

/**
 * Dirty bits: 0x1 captcha, 0x2 code, 0x4 phone input, 0x8 password, 0x10 success event, 0x20 hint
 * visible, 0x40 remark, 0x80 format valid, 0x100 phone valid, 0x200 nickname, 0x400 error event,
 * 0x800 title model, 0x1000 view model, 0x2000 full invalidation; each of bits 0x1 to 0x800 equals
 * 1 shifted left by its local field id 0 to 11.
 */
public class PhoneLoginBindingImpl extends PhoneLoginBinding {
    /**
     * Index 0 of the 13 mapped views is the root, which hosts one included layout; the static
     * block records it at index 12.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Views reached only through this class: indices 1 and 5 are toggled by hintVisible, 3 shows
     * an icon string and the clear action, 4 carries the format-valid background and success
     * click, 6 shows codeField.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Binding of the included title layout at index 12; it receives titleModel and is invalidated,
     * checked for pending work, given the lifecycle owner and executed alongside this binding.
     */
    @Nullable
    private final TitleLayoutBinding mboundView12;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        // Called through the text watcher that executeBindings attaches to phoneEdit on a full
        // invalidation; copies the current text into viewModel.phoneInput.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneInput.get()
            //         is viewModel.phoneInput.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(phoneEdit);
            // viewModel
            PhoneLoginViewModel viewModel = PhoneLoginBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneInput
            ObservableField<String> viewModelPhoneInput = null;


            // With no view model bound yet, typed text is dropped instead of stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneInput = viewModel.getPhoneInput();

                // A null field also drops the text; set notifies observers when the value changes,
                // and once the field is registered as local field 2 that marks dirty bit 0x4 and
                // schedules a rebind.
                if (viewModelPhoneInput != null) {
                    viewModelPhoneInput.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for passwordEdit, writing into passwordField (dirty bit 0x8 once observed).
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordField.get()
            //         is viewModel.passwordField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(passwordEdit);
            // viewModel
            PhoneLoginViewModel viewModel = PhoneLoginBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordField
            ObservableField<String> viewModelPasswordField = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPasswordField = viewModel.getPasswordField();

                if (viewModelPasswordField != null) {
                    viewModelPasswordField.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener captchaEditandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for captchaEdit, writing into captchaField (dirty bit 0x1 once observed).
        @Override
        public void onChange() {
            // Inverse of viewModel.captchaField.get()
            //         is viewModel.captchaField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(captchaEdit);
            // viewModel
            PhoneLoginViewModel viewModel = PhoneLoginBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.captchaField
            ObservableField<String> viewModelCaptchaField = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCaptchaField = viewModel.getCaptchaField();

                if (viewModelCaptchaField != null) {
                    viewModelCaptchaField.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener inviteCodeEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies inviteCodeEdit's text into nicknameField, the same field executeBindings writes
        // back into inviteCodeEdit under dirty bit 0x200.
        @Override
        public void onChange() {
            // Inverse of viewModel.nicknameField.get()
            //         is viewModel.nicknameField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(inviteCodeEdit);
            // viewModel
            PhoneLoginViewModel viewModel = PhoneLoginBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nicknameField
            ObservableField<String> viewModelNicknameField = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNicknameField = viewModel.getNicknameField();

                if (viewModelNicknameField != null) {
                    viewModelNicknameField.set(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener nicknameEditandroidTextAttrChanged = new InverseBindingListener() {
        // Copies nicknameEdit's text into remarkField, which executeBindings writes back into
        // nicknameEdit under dirty bit 0x40.
        @Override
        public void onChange() {
            // Inverse of viewModel.remarkField.get()
            //         is viewModel.remarkField.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextBindingAdapter.getTextString(nicknameEdit);
            // viewModel
            PhoneLoginViewModel viewModel = PhoneLoginBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.remarkField
            ObservableField<String> viewModelRemarkField = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRemarkField = viewModel.getRemarkField();

                if (viewModelRemarkField != null) {
                    viewModelRemarkField.set(callbackArg_0);
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;

    static {
        // Declares that the layout at index 0 includes title_layout, whose binding is placed at
        // index 12 of the bindings array.
        sIncludes.setIncludes(0, new String[] { "title_layout" }, new int[] { 12 }, new int[] { R.layout.title_layout });
        sViewsWithIds = null;
    }

    /**
     * Inflation entry point: mapBindings walks the root and returns the 13 tagged views and the
     * include binding, indexed as the private constructor expects.
     */
    public PhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // 12 is the number of local field ids, 0 to 11, that onFieldChange and updateRegistration
        // use; the casts fix which array slot becomes each public view field.
        super(bindingComponent, root, 12
            , (com.qualador.commonlib.view.edittext.TelEdittext) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            );
        // Binding tags are only needed for mapBindings to find the views, so each is cleared once
        // its reference has been captured.
        this.phoneEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.captchaEdit.setTag(null);
        this.inviteCodeEdit.setTag(null);
        this.nicknameEdit.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.protocolText.setTag(null);
        this.mboundView12 = (TitleLayoutBinding) bindings[12];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        // Sets the full-invalidation bit, invalidates the included binding and requests the first
        // pass that fills every view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x2000 appears in every view-model mask and in the title mask,
        // so this one bit makes every branch of executeBindings run, and earlier bits would add
        // nothing.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, then asks the included binding,
        // since either one can have work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; false tells the caller this layout has no such
        // variable. A value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.titleViewModel == variableId) {
            setTitleModel((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the title model as local field 11 so its notifications reach onChangeTitleModel,
     * replacing any earlier registration (null just removes it), then marks bit 0x800 so the next
     * pass hands it to the included binding.
     */
    public void setTitleModel(@Nullable SearchViewModel TitleModel) {
        updateRegistration(11, TitleModel);
        this.titleModel = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners on this binding itself that the titleViewModel property changed.
        notifyPropertyChanged(BR.titleViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PhoneLoginViewModel ViewModel) {
        // The model object is not registered as a local field; bit 0x1000 alone makes the next
        // pass re-read and re-register every field of it, since 0x1000 is in every view-model
        // mask.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes LiveData under the same lifecycle; this
        // binding's own LiveData registrations (ids 4 and 10) use the owner set on the base class.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Dispatches a change by the local field id it was registered under in executeBindings or
        // setTitleModel; the unchecked casts hold because each id is only ever registered with the
        // matching type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCaptchaField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCodeField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneInput((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSuccessEvent((MutableLiveData<View>) object, fieldId);
            case 5 :
                return onChangeViewModelHintVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelRemarkField((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelFormatValid((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelPhoneValid((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelNicknameField((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelErrorEvent((MutableLiveData<View>) object, fieldId);
            case 11 :
                return onChangeTitleModel((SearchViewModel) object, fieldId);
        }
        // Unknown ids are not marked dirty, so no rebind follows.
        return false;
    }
    /**
     * Every handler below keeps one rule: only a BR._all notification, the id an ObservableField
     * or ObservableBoolean sends when its value is set, sets the field's bit and returns true,
     * which lets the base class schedule a rebind; notifications for a specific property are
     * ignored.
     */
    private boolean onChangeViewModelCaptchaField(ObservableField<String> ViewModelCaptchaField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeField(ObservableField<String> ViewModelCodeField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneInput(ObservableField<String> ViewModelPhoneInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordField(ObservableField<String> ViewModelPasswordField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData registrations report here too; bit 0x10 makes the next pass re-read successEvent
     * and rebind mboundView4's click.
     */
    private boolean onChangeViewModelSuccessEvent(MutableLiveData<View> ViewModelSuccessEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintVisible(ObservableBoolean ViewModelHintVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarkField(ObservableField<String> ViewModelRemarkField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormatValid(ObservableBoolean ViewModelFormatValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneValid(ObservableBoolean ViewModelPhoneValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNicknameField(ObservableField<String> ViewModelNicknameField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(MutableLiveData<View> ViewModelErrorEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires only after setTitleModel registered the model; bit 0x800 lies outside the 0x37ff read
     * mask, so a title change alone skips all view-model reads and only reaches setItem.
     */
    private boolean onChangeTitleModel(SearchViewModel TitleModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Phase one reads the flagged model values into locals and re-registers their observers; phase
     * two writes only the views whose mask matches. For example, after captchaField changes the
     * flags are 0x1: only the 0x3001 read runs and only captchaEdit's text is set, while the other
     * locals stay null or zero but are never applied because their masks miss.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel titleModel = this.titleModel;
        PhoneLoginViewModel viewModel = this.viewModel;
        String viewModelCaptchaFieldGet = null;
        String viewModelPhoneInputGet = null;
        String viewModelPasswordFieldGet = null;
        int viewModelHintVisibleVisibility = 0;
        int viewModelHintInvisibleVisibility = 0;
        String viewModelRemarkFieldGet = null;
        String viewModelNicknameFieldGet = null;
        MutableLiveData<View> viewModelErrorEvent = null;
        String viewModelCodeFieldGet = null;
        int iconChongshuVisibility = 0;
        MutableLiveData<View> viewModelSuccessEvent = null;
        boolean viewModelFormatValid = false;
        Drawable viewModelFormatValidBackground = null;
        ConditionalAction<View> viewModelClearCommand = null;

        // 0x37ff covers bits 0x1 to 0x400 plus 0x1000 and 0x2000, but not the title bit 0x800.
        if ((dirtyFlags & 0x37ffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<String> viewModelCaptchaField = null;

                    if (viewModel != null) {
                        // read viewModel.captchaField
                        viewModelCaptchaField = viewModel.getCaptchaField();
                    }
                // Re-registering on every read moves the observer to whatever field object the
                // model now returns; passing null, as happens with no view model, drops the old
                // registration.
                updateRegistration(0, viewModelCaptchaField);


                if (viewModelCaptchaField != null) {
                    // read viewModel.captchaField.get()
                    viewModelCaptchaFieldGet = viewModelCaptchaField.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<String> viewModelCodeField = null;

                    if (viewModel != null) {
                        // read viewModel.codeField
                        viewModelCodeField = viewModel.getCodeField();
                    }
                updateRegistration(1, viewModelCodeField);


                if (viewModelCodeField != null) {
                    // read viewModel.codeField.get()
                    viewModelCodeFieldGet = viewModelCodeField.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<String> viewModelPhoneInput = null;

                    if (viewModel != null) {
                        // read viewModel.phoneInput
                        viewModelPhoneInput = viewModel.getPhoneInput();
                    }
                updateRegistration(2, viewModelPhoneInput);


                if (viewModelPhoneInput != null) {
                    // read viewModel.phoneInput.get()
                    viewModelPhoneInputGet = viewModelPhoneInput.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<String> viewModelPasswordField = null;

                    if (viewModel != null) {
                        // read viewModel.passwordField
                        viewModelPasswordField = viewModel.getPasswordField();
                    }
                updateRegistration(3, viewModelPasswordField);


                if (viewModelPasswordField != null) {
                    // read viewModel.passwordField.get()
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
            }
            // LiveData uses the lifecycle-aware registration; the event object itself, not its
            // value, is what gets bound to the click below.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.successEvent
                        viewModelSuccessEvent = viewModel.getSuccessEvent();
                    }
                updateLiveDataRegistration(4, viewModelSuccessEvent);


                if (viewModelSuccessEvent != null) {
                    // read viewModel.successEvent.getValue()
                    viewModelSuccessEvent.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean viewModelHintVisible = null;

                    if (viewModel != null) {
                        // read viewModel.hintVisible
                        viewModelHintVisible = viewModel.getHintVisible();
                    }
                updateRegistration(5, viewModelHintVisible);

                // A missing field or model counts as false.
                boolean viewModelHintVisibleGet = false;
                if (viewModelHintVisible != null) {
                    // read viewModel.hintVisible.get()
                    viewModelHintVisibleGet = viewModelHintVisible.get();
                }

                    // The negation gives mboundView5 the opposite input from mboundView1, so one
                    // field switches the two together.
                    viewModelHintVisibleVisibility = VisibilityConverter.convert(viewModelHintVisibleGet);
                    viewModelHintInvisibleVisibility = VisibilityConverter.convert(!viewModelHintVisibleGet);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> viewModelRemarkField = null;

                    if (viewModel != null) {
                        // read viewModel.remarkField
                        viewModelRemarkField = viewModel.getRemarkField();
                    }
                updateRegistration(6, viewModelRemarkField);


                if (viewModelRemarkField != null) {
                    // read viewModel.remarkField.get()
                    viewModelRemarkFieldGet = viewModelRemarkField.get();
                }
            }
            // clearCommand is read but not registered, so a replacement on the model only takes
            // effect after a new view model or a full invalidation.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                // read viewModel.clearCommand
                viewModelClearCommand = viewModel.getClearCommand();
            }
            // True selects login_bg_round_red_4 and enables mboundView4; false, a null field or a
            // null model selects login_bg_round_invalid_red_4 and disables it.
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean viewModelFormatValidField = null;

                    if (viewModel != null) {
                        // read viewModel.formatValid
                        viewModelFormatValidField = viewModel.getFormatValid();
                    }
                updateRegistration(7, viewModelFormatValidField);


                if (viewModelFormatValidField != null) {
                    // read viewModel.formatValid.get()
                    viewModelFormatValid = viewModelFormatValidField.get();
                }

                if((dirtyFlags & 0x3080L) != 0) {
                    if(viewModelFormatValid) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.formatValid ? @drawable/login_bg_round_red_4 : @drawable/login_bg_round_invalid_red_4
                    viewModelFormatValidBackground = ((viewModelFormatValid) ? (getDrawableFromResource(mboundView4, R.drawable.login_bg_round_red_4)) : (getDrawableFromResource(mboundView4, R.drawable.login_bg_round_invalid_red_4)));
            }
            // phoneValid makes mboundView3 VISIBLE when true and GONE otherwise, including when
            // the field or model is null.
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableBoolean viewModelPhoneValid = null;

                    if (viewModel != null) {
                        // read viewModel.phoneValid
                        viewModelPhoneValid = viewModel.getPhoneValid();
                    }
                updateRegistration(8, viewModelPhoneValid);

                boolean viewModelPhoneValidGet = false;
                if (viewModelPhoneValid != null) {
                    // read viewModel.phoneValid.get()
                    viewModelPhoneValidGet = viewModelPhoneValid.get();
                }

                if((dirtyFlags & 0x3100L) != 0) {
                    if(viewModelPhoneValidGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.phoneValid ? View.VISIBLE : View.GONE
                    iconChongshuVisibility = ((viewModelPhoneValidGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<String> viewModelNicknameField = null;

                    if (viewModel != null) {
                        // read viewModel.nicknameField
                        viewModelNicknameField = viewModel.getNicknameField();
                    }
                updateRegistration(9, viewModelNicknameField);


                if (viewModelNicknameField != null) {
                    // read viewModel.nicknameField.get()
                    viewModelNicknameFieldGet = viewModelNicknameField.get();
                }
            }
            // Same as successEvent, for the click on protocolText.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorEvent
                        viewModelErrorEvent = viewModel.getErrorEvent();
                    }
                updateLiveDataRegistration(10, viewModelErrorEvent);


                if (viewModelErrorEvent != null) {
                    // read viewModel.errorEvent.getValue()
                    viewModelErrorEvent.getValue();
                }
            }
        }
        // Phase two: each write uses the same mask as its read, so a view is touched only if its
        // source was re-read in this pass.
        if ((dirtyFlags & 0x3004L) != 0) {
            TextBindingAdapter.setText(this.phoneEdit, viewModelPhoneInputGet);
        }
        // Only the full-invalidation bit installs the five text watchers that feed the inverse
        // listeners and sets mboundView3's fixed icon string; neither depends on model values, so
        // later passes skip them.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextBindingAdapter.setTextWatcher(this.phoneEdit, (TextBindingAdapter.BeforeTextChanged)null, (TextBindingAdapter.OnTextChanged)null, (TextBindingAdapter.AfterTextChanged)null, phoneEditandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.passwordEdit, (TextBindingAdapter.BeforeTextChanged)null, (TextBindingAdapter.OnTextChanged)null, (TextBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.captchaEdit, (TextBindingAdapter.BeforeTextChanged)null, (TextBindingAdapter.OnTextChanged)null, (TextBindingAdapter.AfterTextChanged)null, captchaEditandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.inviteCodeEdit, (TextBindingAdapter.BeforeTextChanged)null, (TextBindingAdapter.OnTextChanged)null, (TextBindingAdapter.AfterTextChanged)null, inviteCodeEditandroidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.nicknameEdit, (TextBindingAdapter.BeforeTextChanged)null, (TextBindingAdapter.OnTextChanged)null, (TextBindingAdapter.AfterTextChanged)null, nicknameEditandroidTextAttrChanged);
            TextShowBindingAdapter.setTextAndShow(this.mboundView3, mboundView3.getResources().getString(R.string.icon_chongshu));
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextBindingAdapter.setText(this.passwordEdit, viewModelPasswordFieldGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextBindingAdapter.setText(this.captchaEdit, viewModelCaptchaFieldGet);
        }
        // inviteCodeEdit shows nicknameField and nicknameEdit shows remarkField, matching where
        // their inverse listeners write.
        if ((dirtyFlags & 0x3200L) != 0) {
            TextBindingAdapter.setText(this.inviteCodeEdit, viewModelNicknameFieldGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextBindingAdapter.setText(this.nicknameEdit, viewModelRemarkFieldGet);
        }
        // 0x2800 passes titleModel on a title change or a full invalidation; the included binding
        // applies it in its own pass.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.mboundView12.setItem(titleModel);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.mboundView1.setVisibility(viewModelHintVisibleVisibility);
            this.mboundView5.setVisibility(viewModelHintInvisibleVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.mboundView3.setVisibility(iconChongshuVisibility);
        }
        // Rebinds the clear action on mboundView3 when the view model is replaced or on full
        // invalidation, the only times clearCommand is read.
        if ((dirtyFlags & 0x3000L) != 0) {
            ImageBindingAdapter.bindClickWithView(this.mboundView3, viewModelClearCommand, false);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            DrawableBindingAdapter.setBackgroundDrawable(this.mboundView4, viewModelFormatValidBackground);
            // One boolean drives both the background and the enabled state, so the two always
            // agree.
            this.mboundView4.setEnabled(viewModelFormatValid);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            ImageBindingAdapter.bindClickToLiveData(this.mboundView4, viewModelSuccessEvent, false);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextBindingAdapter.setText(this.mboundView6, viewModelCodeFieldGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            ImageBindingAdapter.bindClickToLiveData(this.protocolText, viewModelErrorEvent, false);
        }
        // Runs the included title binding last, after setItem above, so it applies the current
        // titleModel.
        executeBindingsOn(mboundView12);
    }
}
