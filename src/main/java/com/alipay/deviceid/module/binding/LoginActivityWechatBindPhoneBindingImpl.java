/*
 * Binds the phone-binding screen to a WeChatBindPhoneViewModel, plus an included title layout
 * driven by a SearchViewModel. Setters and observable callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits. For each bit mask it
 * re-reads the matching view-model fields, re-registers them under local field ids 0 to 11, and
 * pushes the values into the views. Edits flow the other way through InverseBindingListeners,
 * which are attached once per invalidateAll. The included title binding is invalidated, checked
 * and executed together with this one.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.view.edittext.TelEdittext;
import com.lorrotix.loginflow.BR;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.besiness.viewmodel.WeChatBindPhoneViewModel;

public class LoginActivityWechatBindPhoneBindingImpl extends WeChatBindPhoneBinding {

    /**
     * Thirteen slots, one per bindings index; only the root at index 0 carries an include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included title_layout is placed at bindings index 12.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{12}, new int[]{R.layout.title_layout});
        // No views are looked up by id, so every entry of bindings comes from tagged or included
        // views.
        sViewsWithIds = null;
    }

    // Two-way bindings: each listener copies the edited text back into the view model.
    private InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads phoneEdit's current text and stores it in the phone field; if the view model
            // or the field is null, the edit is dropped.
            String val = TextBindingAdapter.getTextString(phoneEdit);
            WeChatBindPhoneViewModel viewModel = LoginActivityWechatBindPhoneBindingImpl.this.viewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> field =
                        viewModel.getPhoneInput();
                if ((field != null) ? true : false) {
                    field.set(val);
                }
            }
        }
    };
    /**
     * Same pattern: passwordEdit feeds the password field, which the 0x3008 branch of
     * executeBindings writes back into passwordEdit.
     */
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = TextBindingAdapter.getTextString(passwordEdit);
            WeChatBindPhoneViewModel viewModel = LoginActivityWechatBindPhoneBindingImpl.this.viewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> field =
                        viewModel.getPasswordField();
                if ((field != null) ? true : false) {
                    field.set(val);
                }
            }
        }
    };
    /**
     * captchaEdit feeds the captcha field, which is read back into captchaEdit under mask 0x3001.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = TextBindingAdapter.getTextString(captchaEdit);
            WeChatBindPhoneViewModel viewModel = LoginActivityWechatBindPhoneBindingImpl.this.viewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> field =
                        viewModel.getCaptchaField();
                if ((field != null) ? true : false) {
                    field.set(val);
                }
            }
        }
    };
    /**
     * inviteCodeEdit feeds getNicknameField, the same field executeBindings shows in
     * inviteCodeEdit under mask 0x3200.
     */
    private InverseBindingListener thirdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = TextBindingAdapter.getTextString(inviteCodeEdit);
            WeChatBindPhoneViewModel viewModel = LoginActivityWechatBindPhoneBindingImpl.this.viewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> field =
                        viewModel.getNicknameField();
                if ((field != null) ? true : false) {
                    field.set(val);
                }
            }
        }
    };
    /**
     * nicknameEdit feeds getRemarkField, matching the 0x3040 branch that writes that field into
     * nicknameEdit.
     */
    private InverseBindingListener fourthInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String val = TextBindingAdapter.getTextString(nicknameEdit);
            WeChatBindPhoneViewModel viewModel = LoginActivityWechatBindPhoneBindingImpl.this.viewModel;
            if ((viewModel != null) ? true : false) {
                ObservableField<String> field =
                        viewModel.getRemarkField();
                if ((field != null) ? true : false) {
                    field.set(val);
                }
            }
        }
    };
    @NonNull
    private final LinearLayout primaryLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final TextView submitButton;
    @NonNull
    private final LinearLayout secondaryLayout;
    @NonNull
    private final TextView agreementText;
    /**
     * Child binding of the included title layout; invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final TitleLayoutBinding titleLayout;
    // bit flags of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public LoginActivityWechatBindPhoneBindingImpl(@Nullable DataBindingComponent
                                           bindingComponent, @NonNull View root) {
        // Maps the 13 tagged and included views under root into an array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginActivityWechatBindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, local field ids 0 to 11, that onFieldChange
        // handles. Bindings indices: 0 root content layout, 1 primaryLayout, 2 phone, 3 hint, 4
        // submit, 5 secondaryLayout, 6 agreement, 7 to 10 the other four edit boxes, 11 protocol
        // text, 12 title.
        super(bindingComponent, root, 12
                , (TelEdittext) bindings[2]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (EditText) bindings[9]
                , (EditText) bindings[10]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[11]
        );
        // The tags used to find views during mapping are cleared now that the views are held in
        // fields.
        this.phoneEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.captchaEdit.setTag(null);
        this.inviteCodeEdit.setTag(null);
        this.nicknameEdit.setTag(null);
        this.contentLayout.setTag(null);
        this.titleLayout = (TitleLayoutBinding) bindings[12];
        // Registers the title binding as a child of this one.
        setContainedBinding(this.titleLayout);
        this.primaryLayout = (LinearLayout) bindings[1];
        this.primaryLayout.setTag(null);
        this.hintText = (TextView) bindings[3];
        this.hintText.setTag(null);
        this.submitButton = (TextView) bindings[4];
        this.submitButton.setTag(null);
        this.secondaryLayout = (LinearLayout) bindings[5];
        this.secondaryLayout.setTag(null);
        this.agreementText = (TextView) bindings[6];
        this.agreementText.setTag(null);
        this.protocolText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 in dirtyFlags with 0x2000, so the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because 0x2000 lies in every branch mask of
            // executeBindings, so other pending bits would add nothing.
            this.dirtyFlags = 0x2000L;
        }
        // The title binding is invalidated as well, so its own next pass also runs in full.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the title binding has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by BR id; any other id returns false, so the caller knows the variable was not
     * taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.titleViewModel == variableId) {
            setTitleModel((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WeChatBindPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleModel(@Nullable SearchViewModel TitleModel) {
        // Registered as local field id 11, so a notification from the title model sets 0x800
        // through onTitleModelChanged.
        updateRegistration(11, TitleModel);
        this.titleModel = TitleModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.titleViewModel);
        super.requestRebind();
    }

    /**
     * Unlike the title model, the view model itself is not registered; only its fields are, inside
     * executeBindings. Bit 0x1000 is in every view-model mask, so the next pass re-reads all of
     * them.
     */
    @Override
    public void setViewModel(@Nullable WeChatBindPhoneViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding shares this lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field id, as passed to updateRegistration, to its dirty bit: id n sets 1<<n. So
     * 0 captcha 0x1, 1 code field 0x2, 2 phone 0x4, 3 password 0x8, 4 success event 0x10, 5
     * hint-visible 0x20, 6 remark 0x40, 7 format-valid 0x80, 8 phone-valid 0x100, 9 nickname field
     * 0x200, 10 error event 0x400, 11 title model 0x800. Any other id returns false and nothing is
     * rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstInputChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSecondInputChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPhoneInputChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onThirdInputChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onViewEventChanged((MutableLiveData<View>) object, fieldId);
            case 5 :
                return onFirstFlagChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onFourthInputChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onSecondFlagChanged((ObservableBoolean) object, fieldId);
            case 8 :
                return onThirdFlagChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onFifthInputChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onSecondViewEventChanged((MutableLiveData<View>) object, fieldId);
            case 11 :
                return onTitleModelChanged((SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to a whole-object change (BR._all), which is what a set on an
     * ObservableField or ObservableBoolean reports. Any other fieldId returns false and leaves the
     * flags untouched.
     */
    private boolean onFirstInputChanged(ObservableField<String> FirstInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondInputChanged(ObservableField<String> SecondInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneInputChanged(ObservableField<String> PhoneInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdInputChanged(ObservableField<String> ThirdInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewEventChanged(MutableLiveData<View> ViewEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstFlagChanged(ObservableBoolean FirstFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthInputChanged(ObservableField<String> FourthInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondFlagChanged(ObservableBoolean SecondFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdFlagChanged(ObservableBoolean ThirdFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthInputChanged(ObservableField<String> FifthInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondViewEventChanged(MutableLiveData<View> SecondViewEvent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleModelChanged(SearchViewModel TitleModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Evaluates only the branches whose mask meets the snapshot of bits. Each view-model mask has
     * the form 0x30xx, so setViewModel (0x1000) or invalidateAll (0x2000) re-reads everything,
     * while one field change re-reads only its own field. Example: the phone field changes, bit
     * 0x4 is set, only the 0x3004 branch runs, and phoneEdit gets the new text. Values that are
     * not read keep their null, 0 or false defaults, which is also what a null view model shows.
     */
    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps any bits set while this pass runs for the next
        // pass, instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel titleModel = this.titleModel;
        WeChatBindPhoneViewModel viewModel = this.viewModel;
        String captchaValue = null;
        String agreementValue = null;
        String phoneValue = null;
        String passwordValue = null;
        String inviteCodeValue = null;
        String nicknameValue = null;
        MutableLiveData<View> submitClick = null;
        MutableLiveData<View> protocolClick = null;
        int primaryVisibility = 0;
        int secondaryVisibility = 0;
        int hintVisibility = 0;
        boolean submitEnabled = false;
        Drawable submitBackground = null;
        ConditionalAction<View> hintClick = null;

        // 0x37ff covers every bit except 0x800, so a change to the title model alone skips all
        // view-model reads.
        if ((dirtyFlags & 0x37ffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<String> captcha = null;
                if (viewModel != null) {
                    captcha = viewModel.getCaptchaField();
                }
                // Re-registering on every pass moves the listener to whatever field object the
                // current view model returns, so later changes of that field set bit 0x1.
                updateRegistration(0, captcha);
                if (captcha != null) {
                    captchaValue = captcha.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<String> agreement = null;
                if (viewModel != null) {
                    agreement = viewModel.getCodeField();
                }
                updateRegistration(1, agreement);
                if (agreement != null) {
                    agreementValue = agreement.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<String> phone = null;
                if (viewModel != null) {
                    phone = viewModel.getPhoneInput();
                }
                updateRegistration(2, phone);
                if (phone != null) {
                    phoneValue = phone.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<String> password = null;
                if (viewModel != null) {
                    password = viewModel.getPasswordField();
                }
                updateRegistration(3, password);
                if (password != null) {
                    passwordValue = password.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    submitClick = viewModel.getSuccessEvent();
                }
                // LiveData uses its own registration call; a new value sets bit 0x10, and the
                // submit button is bound to it again below.
                updateLiveDataRegistration(4, submitClick);
                if (submitClick != null) {
                    View submitClickValue = submitClick.getValue();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableBoolean primaryShown = null;
                if (viewModel != null) {
                    primaryShown = viewModel.getHintVisible();
                }
                updateRegistration(5, primaryShown);
                boolean showPrimary = false;
                if (primaryShown != null) {
                    showPrimary = primaryShown.get();
                }
                // Both layouts come from one flag: primaryLayout from showPrimary and
                // secondaryLayout from its negation. A missing field counts as false.
                primaryVisibility = VisibilityUtils.toVisibility(showPrimary);
                secondaryVisibility = VisibilityUtils.toVisibility(!showPrimary);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> nickname = null;
                if (viewModel != null) {
                    nickname = viewModel.getRemarkField();
                }
                updateRegistration(6, nickname);
                if (nickname != null) {
                    nicknameValue = nickname.get();
                }
            }
            // The clear command is not observable and is not registered, so it is only re-read
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                hintClick = viewModel.getClearCommand();
            }
            // formatValid drives both the enabled state and the background: true picks
            // login_bg_round_red_4, while false or a missing field picks the invalid variant and
            // later disables the button.
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableBoolean submitEnabledField = null;
                if (viewModel != null) {
                    submitEnabledField = viewModel.getFormatValid();
                }
                updateRegistration(7, submitEnabledField);
                if (submitEnabledField != null) {
                    submitEnabled = submitEnabledField.get();
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (submitEnabled) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (submitEnabled) {
                    submitBackground = getDrawableFromResource(submitButton, R.drawable.login_bg_round_red_4);
                }
                else {
                    submitBackground = getDrawableFromResource(submitButton, R.drawable.login_bg_round_invalid_red_4);
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableBoolean hintShown = null;
                if (viewModel != null) {
                    hintShown = viewModel.getPhoneValid();
                }
                updateRegistration(8, hintShown);
                boolean showHint = false;
                if (hintShown != null) {
                    showHint = hintShown.get();
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                    if (showHint) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // GONE rather than INVISIBLE, so a false phone-valid flag also frees the hint's
                // space.
                hintVisibility = showHint ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<String> inviteCode = null;
                if (viewModel != null) {
                    inviteCode = viewModel.getNicknameField();
                }
                updateRegistration(9, inviteCode);
                if (inviteCode != null) {
                    inviteCodeValue = inviteCode.get();
                }
            }
            // The error event LiveData in slot 10 becomes the click target of protocolText below.
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    protocolClick = viewModel.getErrorEvent();
                }
                updateLiveDataRegistration(10, protocolClick);
                if (protocolClick != null) {
                    View protocolClickValue = protocolClick.getValue();
                }
            }
        }
        // All writes run after all reads, each under the same mask as its read, so a view is only
        // touched when its value was recomputed.
        if ((dirtyFlags & 0x3004L) != 0) {
            TextBindingAdapter.setText(this.phoneEdit, phoneValue);
        }
        // Only invalidateAll sets 0x2000, so the watchers are attached once per full invalidation,
        // not on each field change. Each edit box gets the listener that writes its own field
        // back.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextBindingAdapter.setTextWatcher(this.phoneEdit, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, phoneInputListener);
            TextBindingAdapter.setTextWatcher(this.passwordEdit, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, firstInputListener);
            TextBindingAdapter.setTextWatcher(this.captchaEdit, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, secondInputListener);
            TextBindingAdapter.setTextWatcher(this.inviteCodeEdit, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, thirdInputListener);
            TextBindingAdapter.setTextWatcher(this.nicknameEdit, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, fourthInputListener);
            // The hint's fixed text resource depends on no view-model state, so it is set only on
            // a full invalidation.
            IconTextAdapter.setTextAndShow(this.hintText, hintText.getResources().getString(R.string.icon_chongshu));
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextBindingAdapter.setText(this.passwordEdit, passwordValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextBindingAdapter.setText(this.captchaEdit, captchaValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextBindingAdapter.setText(this.inviteCodeEdit, inviteCodeValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextBindingAdapter.setText(this.nicknameEdit, nicknameValue);
        }
        // 0x2800: the title item is pushed only for a new or changed title model or a full
        // invalidation, never for view-model changes.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.titleLayout.setItem(titleModel);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.primaryLayout.setVisibility(primaryVisibility);
            this.secondaryLayout.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            this.hintText.setVisibility(hintVisibility);
        }
        // Rebinds the hint's click to the clear command whenever the view model is replaced.
        if ((dirtyFlags & 0x3000L) != 0) {
            ImageBindingAdapter.bindClickWithView(this.hintText, hintClick, false);
        }
        // Background and enabled state are set together, so a disabled button always shows the
        // invalid background.
        if ((dirtyFlags & 0x3080L) != 0) {
            DrawableBindingAdapter.setBackground(this.submitButton, submitBackground);
            this.submitButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // Both clickable views are bound to LiveData events: the submit button to the success
            // event, the protocol text to the error event.
            ImageBindingAdapter.bindClickToLiveData(this.submitButton, submitClick, false);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextBindingAdapter.setText(this.agreementText, agreementValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            ImageBindingAdapter.bindClickToLiveData(this.protocolText, protocolClick, false);
        }
        // Runs the title layout's own pending bindings last, after its item was set above.
        executeBindingsOn(titleLayout);
    }
}
