/*
 * Connects a phone-binding layout and its included title layout to a phone-binding view model and
 * a title presenter. The setters, and change callbacks from registered observables, set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads only
 * the view-model fields whose bits are set, and pushes their values into text, visibility, enabled
 * state and click handlers. Two inverse listeners copy text typed into the two edit fields back
 * into view-model fields. The included title binding is invalidated, given the lifecycle owner and
 * flushed together with this one.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.loginflow.BR;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.besiness.viewmodel.BindPhoneNumViewModel;

public class ChangeBindPhoneNumBindingImpl extends BindPhoneBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout maps 11 views; the root view, at index 0, includes title_layout, whose
        // binding is stored at index 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{10}, new int[]{R.layout.title_layout});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final LinearLayout phoneNumLayout;
    @NonNull
    private final LinearLayout codeLayout;
    @Nullable
    private final TitleLayoutBinding titleLayout;

    // One bit per observed field or variable; 0x800 marks a full rebind.
    private long dirtyFlags = -1L;


    /**
     * mapBindings walks the root view and returns the 11 mapped objects in index order, and the
     * private constructor casts them by position.
     */
    public ChangeBindPhoneNumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Ten local field slots, 0 to 9, are reserved, one for each observable registered through
     * updateRegistration or updateLiveDataRegistration.
     */
    private ChangeBindPhoneNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10, (EditText) bindings[7], (TextView) bindings[4],
                (TextView) bindings[8], (Button) bindings[9], (EditText) bindings[5],
                (Button) bindings[6]);
        // Clears the tags the layout uses to mark bound views, since their mapping is done and the
        // views are now held in fields.
        this.phoneInput.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.sendCodeButton.setTag(null);
        // setContainedBinding ties the included title binding to this one, so it shares this
        // binding's rebind cycle.
        this.titleLayout = (TitleLayoutBinding) bindings[10];
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.phoneNumLayout = (LinearLayout) bindings[2];
        this.phoneNumLayout.setTag(null);
        this.codeLayout = (LinearLayout) bindings[3];
        this.codeLayout.setTag(null);
        this.codeInput.setTag(null);
        this.loginButton.setTag(null);
        this.setRootTag(root);
        // Forces a first full bind, so every view gets its initial value and the text watchers are
        // attached.
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than OR-ing it, because the full-rebind bit already selects every block
     * in executeBindings. The included layout is invalidated as well, so it also rebinds fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x800L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the included title binding has its own
     * pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
     * Returns false for an unknown variable id so the caller can tell it isn't part of this
     * layout. A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.titleViewModel == variableId) {
            setTitlePresenter((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((BindPhoneNumViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the view model, the presenter itself is registered in slot 9, so a whole-object
     * change notification from it also sets bit 0x200.
     */
    public void setTitlePresenter(@Nullable SearchViewModel TitlePresenter) {
        updateRegistration(9, TitlePresenter);
        this.itemModel = TitlePresenter;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.titleViewModel);
        super.requestRebind();
    }
    /**
     * Only the view-model reference changes here. Its individual fields are registered in
     * executeBindings, because they must be re-fetched from each new model.
     */
    @Override
    public void setViewModel(@Nullable BindPhoneNumViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The included layout needs the owner as well; LiveData it binds can only be observed with a
     * lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change callback by the slot its observable was registered in. Each handler sets the
     * bit 1 << slot; for example, slot 5 sets 0x20.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPhoneNumChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEnableChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onCodeChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onSubmitEnabledChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onErrorViewChanged((MutableLiveData<View>) object, fieldId);
            case 6 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onTipViewChanged((MutableLiveData<View>) object, fieldId);
            case 8 :
                return onVisibilityChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onPresenterChanged((SearchViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, the id that ObservableField and ObservableBoolean send from set(), marks the
     * slot dirty. Any other property id returns false and triggers no rebind. The other handlers
     * below follow the same rule for their own bits.
     */
    private boolean onPhoneNumChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnableChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubmitEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorViewChanged(MutableLiveData<View> MutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTipViewChanged(MutableLiveData<View> MutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same bit as setTitlePresenter, so only the title layout's item is rebound, under
     * mask 0xa00.
     */
    private boolean onPresenterChanged(SearchViewModel TitlePresenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request. Each block checks a mask made of its own slot bit plus 0x400
     * (new view model) and 0x800 (full rebind). For example, bit 0x1 alone selects the blocks
     * under 0xc01: slot 0 is re-fetched and phoneInput's text is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int presenterVisibility = 0;
        View errorViewIsDefaultButtonEnableTipView = null;
        SearchViewModel titlePresenter = this.itemModel;
        BindPhoneNumViewModel viewModel = this.viewModel;
        int visibilityVisibility = 0;
        boolean enableIsShowConfirmValue = false;
        MutableLiveData<View> tipView = null;
        boolean errorViewIsDefaultButtonEnable = false;
        boolean submitEnabled = false;
        ObservableBoolean visibility = null;
        ObservableBoolean enable = null;
        ScopedConditionalAction<View> viewModelOnClearCode = null;
        ScopedConditionalAction<View> viewModelOnClear = null;
        ObservableField<String> phoneNum = null;
        ObservableField<String> code = null;
        String codeText = null;
        boolean enableIsShowConfirm = false;
        MutableLiveData<View> errorView = null;
        String tipTextText = null;
        ObservableField<String> tipText = null;
        ObservableBoolean errorViewIsDefaultButton = null;
        String phoneNumText = null;

        // The mask 0xdff covers every bit except 0x200, so a change to the title presenter alone
        // skips all view-model reads.
        if ((dirtyFlags & 0xdffL) != 0) {


            // The click commands aren't observable; they are re-read only when the view model is
            // replaced or on a full rebind.
            if (((dirtyFlags & 0xc00L) != 0)) {

                    if (viewModel != null) {
                        viewModelOnClearCode = viewModel.getClearPhoneCommand();
                        viewModelOnClear = viewModel.getClearCodeCommand();
            }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {

                    if (viewModel != null) {
                        code = viewModel.getCodeText();
            }
            // Registering even a null value clears slot 0. This drops the old model's field when a
            // new model lacks one, so stale changes no longer mark this binding dirty.
            updateRegistration(0, code);


                    if (code != null) {
                        codeText = code.get();
                    }
            }
            if (((dirtyFlags & 0xc02L) != 0)) {

                    if (viewModel != null) {
                        enable = viewModel.getAgreeChecked();
                    }
                    updateRegistration(1, enable);


                    if (enable != null) {
                        enableIsShowConfirm = enable.get();
                }
            }
            if (((dirtyFlags & 0xc04L) != 0)) {

                    if (viewModel != null) {
                        phoneNum = viewModel.getPhoneText();
                    }
                    updateRegistration(2, phoneNum);


                    if (phoneNum != null) {
                        phoneNumText = phoneNum.get();
                }
            }
            if (((dirtyFlags & 0xc08L) != 0)) {

                    if (viewModel != null) {
                        tipText = viewModel.getTip();
                    }
                    updateRegistration(3, tipText);


                    if (tipText != null) {
                        tipTextText = tipText.get();
                }
            }
            if (((dirtyFlags & 0xc10L) != 0)) {

                    if (viewModel != null) {
                        enable = viewModel.getPasswordVisible();
                    }
                    updateRegistration(4, enable);


                    if (enable != null) {
                        submitEnabled = enable.get();
                }
            }
            if (((dirtyFlags & 0xc20L) != 0)) {


                    if (viewModel != null) {
                        errorView = viewModel.getErrorEvent();
                }
                    updateLiveDataRegistration(5, errorView);


                    if (errorView != null) {
                        errorViewIsDefaultButtonEnableTipView = errorView.getValue();
                }
            }
            if (((dirtyFlags & 0xc40L) != 0)) {


                    if (viewModel != null) {
                        errorViewIsDefaultButton = viewModel.getLoginEnabled();
                }
                    updateRegistration(6, errorViewIsDefaultButton);

                    errorViewIsDefaultButtonEnable = false;

                    if (errorViewIsDefaultButton != null) {
                        errorViewIsDefaultButtonEnable = errorViewIsDefaultButton.get();
                }
                if((dirtyFlags & 0xc40L) != 0) {

                    if(errorViewIsDefaultButtonEnable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // A true flag gives 0, which is View.VISIBLE; a false or missing flag gives
                    // View.GONE.
                    presenterVisibility = ((errorViewIsDefaultButtonEnable)) ? (0) : (android.view.View.GONE);
            }
            if (((dirtyFlags & 0xc80L) != 0)) {


                    if (viewModel != null) {
                        tipView = viewModel.getSuccessEvent();
                }
                    updateLiveDataRegistration(7, tipView);


                    if (tipView != null) {
                        errorViewIsDefaultButtonEnableTipView = tipView.getValue();
                }
            }
            // Mask 0xd00 combines slot 8's bit 0x100 with the view-model and full-rebind bits.
            if (((dirtyFlags & 0xd00L) != 0)) {


                    if (viewModel != null) {
                        visibility = viewModel.getSendCodeEnabled();
                }
                    updateRegistration(8, visibility);

                    visibilityVisibility = 0;

                    if (visibility != null) {
                        enableIsShowConfirmValue = visibility.get();
                }
                if((dirtyFlags & 0xd00L) != 0) {

                    if(enableIsShowConfirmValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // As above: 0 (VISIBLE) when the flag is true, otherwise GONE.
                    visibilityVisibility = ((enableIsShowConfirmValue)) ? (0) : (android.view.View.GONE);
            }
        }
        // Shows the text of the field registered in slot 0 in phoneInput; a missing model or field
        // passes null.
        if ((dirtyFlags & 0xc01L) != 0) {

            TextBindingAdapter.setTextIfChanged(this.phoneInput, codeText);
        }
        // The watchers read the current view model whenever they fire, so they are attached only
        // on a full rebind, not on each model change.
        if ((dirtyFlags & 0x800L) != 0) {

            TextBindingAdapter.bindTextWatcher(this.phoneInput, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, phoneNumWatcher);
            TextBindingAdapter.bindTextWatcher(this.codeInput, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, codeWatcher);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.titleText.setVisibility(visibilityVisibility);
        }
        // Click commands are rebound for titleText and hintText when the view model changes. A
        // null model passes null commands.
        if ((dirtyFlags & 0xc00L) != 0) {

            ImageBindingAdapter.bindClickWithView(this.titleText, viewModelOnClearCode, false);
            ImageBindingAdapter.bindClickWithView(this.hintText, viewModelOnClear, false);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.hintText.setVisibility(presenterVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.sendCodeButton.setEnabled(enableIsShowConfirm);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            ImageBindingAdapter.bindClickToLiveData(this.sendCodeButton, errorView, false);
        }
        // Bit 0x200 or 0x800 pushes the presenter, which may be null, into the included title
        // layout.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.titleLayout.setItem(titlePresenter);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextBindingAdapter.setTextIfChanged(this.titleView, tipTextText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextBindingAdapter.setTextIfChanged(this.codeInput, phoneNumText);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.loginButton.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ImageBindingAdapter.bindClickToLiveData(this.loginButton, tipView, false);
        }
        // Flushes the included binding in the same pass, so the title reflects the item set just
        // above.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations: push edited text back into the view model
    private InverseBindingListener phoneNumWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when phoneInput's text changes. The new text goes into the view model's
            // getCodeText field, the same field whose value is shown in phoneInput.
            String phoneNum = TextBindingAdapter.getTextString(phoneInput);
            boolean viewModelJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
            com.lorrotix.loginflow.besiness.viewmodel.BindPhoneNumViewModel viewModel = ChangeBindPhoneNumBindingImpl.this.viewModel;
            boolean viewModelPhoneNumJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // If the model or the field is null, the typed text is dropped and nothing is
                // written.
                viewModelPhoneNum = viewModel.getCodeText();

                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {





                    // Setting the field notifies slot 0, which sets bit 0x1 and leads to a later
                    // pass that re-applies this text to phoneInput.
                    viewModelPhoneNum.set(((java.lang.String) (phoneNum)));
                }
            }
        }
    };
    private InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String codeText = TextBindingAdapter.getTextString(codeInput);
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCodeGetJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelCode = null;
            com.lorrotix.loginflow.besiness.viewmodel.BindPhoneNumViewModel viewModel = ChangeBindPhoneNumBindingImpl.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // codeInput's text is written to getPhoneText, the field registered in slot 2 and
                // shown in codeInput. The write is skipped when the model or the field is null.
                viewModelCode = viewModel.getPhoneText();

                viewModelCodeGetJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeGetJavaLangObjectNull) {





                    // This set notifies slot 2, setting bit 0x4 for the next pass.
                    viewModelCode.set(((java.lang.String) (codeText)));
                }
            }
        }
    };

}
