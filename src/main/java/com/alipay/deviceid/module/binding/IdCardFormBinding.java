/*
 * Binds an ID-card application form to an ApplyTelephoneCardViewModel and a SearchViewModel.
 * Observable values are pushed into text fields, checkable tabs, visibility and enabled states and
 * click handlers, and user edits are pulled back through four inverse listeners. Each observable
 * the form reads is registered under a local slot from 0 to 25. When one changes, onFieldChange
 * sets the matching bit in mDirtyFlags, and executeBindings then updates only the views whose
 * masks include that bit. Bit 0x4000000 stands for a full rebind and is set by invalidateAll; an
 * included title layout binding receives the order info and is rebound at the end of each pass.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.ApplyTelephoneCardViewModel;
import com.qualador.commonlib.view.RoundImageView;

/**
 * Views declared by BaseFormBinding (mode tabs, meal views, photo hints, clear views, package
 * layout) arrive through the super constructor; this class adds the remaining form views and the
 * included title binding.
 */
public class IdCardFormBinding extends BaseFormBinding {

    /**
     * Describes 32 binding slots; the layout at slot 0 includes one title layout, whose binding
     * lands in slot 25.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(32);
    /**
     * Maps ids of views that carry no bound expressions to slots 26 to 31, so mapBindings still
     * hands them to the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Inverse binding for frontIdInput: copies the typed text into submitViewModel.userIdcard, the
     * same field executeBindings writes back into frontIdInput under bit 0x800000.
     */
    private InverseBindingListener frontIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String frontId = TextBindingAdapter.getText(frontIdInput);
            // The view model is read when the event fires, so a model swapped in later through
            // setSubmitViewModel receives the edits. While it or its field is null, the edit is
            // not stored anywhere.
            final ApplyTelephoneCardViewModel submitViewModel = IdCardFormBinding.this.submitViewModel;
            if ((submitViewModel != null) ? true : false) {
                android.databinding.ObservableField<String> userIdcard = submitViewModel.userIdcard;
                if ((userIdcard != null) ? true : false) {
                    userIdcard.set(frontId);
                }
            }
        }
    };
    /**
     * Inverse binding for backIdInput: writes its text into userPhone, the field that
     * executeBindings binds back to backIdInput under bit 0x1000.
     */
    private InverseBindingListener backIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String backId = TextBindingAdapter.getText(backIdInput);
            final ApplyTelephoneCardViewModel submitViewModel = IdCardFormBinding.this.submitViewModel;
            if ((submitViewModel != null) ? true : false) {
                android.databinding.ObservableField<String> userPhone = submitViewModel.userPhone;
                if ((userPhone != null) ? true : false) {
                    userPhone.set(backId);
                }
            }
        }
    };
    /**
     * Inverse binding for agreeCheckBox: stores its checked state in frontUploaded, which
     * executeBindings reads under bit 0x20000 to set the box again.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = agreeCheckBox.isChecked();
            final ApplyTelephoneCardViewModel submitViewModel = IdCardFormBinding.this.submitViewModel;
            // As with the text listeners, nothing is stored while no view model is set, so the box
            // can show a state that no model holds.
            if ((submitViewModel != null) ? true : false) {
                android.databinding.ObservableBoolean frontUploaded = submitViewModel.frontUploaded;
                if ((frontUploaded != null) ? true : false) {
                    frontUploaded.set(checked);
                }
            }
        }
    };
    /**
     * Inverse binding for bareheadedInput: writes its text into userName, which is bound back to
     * the same input under bit 0x200000.
     */
    private InverseBindingListener bareheadedIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String bareheadedId = TextBindingAdapter.getText(bareheadedInput);
            final ApplyTelephoneCardViewModel submitViewModel = IdCardFormBinding.this.submitViewModel;
            if ((submitViewModel != null) ? true : false) {
                android.databinding.ObservableField<String> userName = submitViewModel.userName;
                if ((userName != null) ? true : false) {
                    userName.set(bareheadedId);
                }
            }
        }
    };
    /**
     * Bit set of pending updates: bits 0 to 25 match the observable slots and bit 26 (0x4000000)
     * forces a full rebind. It is guarded by this, and the starting -1 is overwritten by
     * invalidateAll in the constructor before any pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Included title layout; setLifecycleOwner, invalidateAll and hasPendingBindings forward to
     * it, and executeBindings passes the order info down to it.
     */
    @Nullable
    private final TitleLayoutBinding titleBinding;
    /**
     * Root of the form, slot 0; it carries no bound values of its own.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout frontLayout;
    /**
     * Text is bound to userIdcard and the enabled state to idcardEditable.
     */
    @NonNull
    private final EditText frontIdInput;
    /**
     * Text is bound to userPhone and the enabled state to phoneEditable.
     */
    @NonNull
    private final EditText backIdInput;
    /**
     * Visibility follows backPhotoVisibility.
     */
    @NonNull
    private final LinearLayout backLayout;
    /**
     * Visibility follows handPhotoVisibility.
     */
    @NonNull
    private final LinearLayout bareheadedLayout;
    /**
     * Visibility follows hintVisibility, registered under slot 4.
     */
    @NonNull
    private final LinearLayout serviceLayout;
    /**
     * Checked state mirrors frontUploaded in both directions.
     */
    @NonNull
    private final CheckBox agreeCheckBox;
    /**
     * Enabled by submitEnabled; clicks go to the view model's frontPhotoClick command.
     */
    @NonNull
    private final Button submitButton;
    /**
     * Visibility follows hintVisibility as well, but registered under slot 14.
     */
    @NonNull
    private final TextView serviceText;
    /**
     * Visibility follows frontPhotoVisibility.
     */
    @NonNull
    private final LinearLayout idCardLayout;
    /**
     * Only its tag is cleared; no value is bound to it.
     */
    @NonNull
    private final LinearLayout photoLayout;
    /**
     * Text is bound to userName and the enabled state to nameEditable.
     */
    @NonNull
    private final EditText bareheadedInput;

    static {
        // The title layout is included under slot 0, and its binding is stored at index 25 of the
        // bindings array.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{25}, new int[]{R.layout.title_layout});
        // Ids 26 to 31 lie past the bound views at 0 to 24 and the title include at 25, which
        // keeps every index in the 32-slot array distinct.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_root, 26);
        sViewsWithIds.put(R.id.ll_contener, 27);
        sViewsWithIds.put(R.id.tv_idCard_front, 28);
        sViewsWithIds.put(R.id.tv_idCard_back, 29);
        sViewsWithIds.put(R.id.tv_idCard_bareheaded, 30);
        sViewsWithIds.put(R.id.tv_service, 31);
    }

    /**
     * Takes the array filled by mapBindings, indexed as set up in the static block, and casts each
     * slot to its view type. If the layout and these indices disagree, the constructor fails here
     * with ClassCastException.
     */
    private IdCardFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The value 26 matches the number of observable slots (0 to 25) that onFieldChange
        // handles. The rest are the views kept by the base class, including slots 26 to 31 from
        // sViewsWithIds.
        super(bindingComponent, root, 26, (CheckedTextView) bindings[19], (CheckedTextView) bindings[20], (LinearLayout) bindings[27], (LinearLayout) bindings[18], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[4], (ScrollView) bindings[26], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[16], (RoundImageView) bindings[29], (RoundImageView) bindings[30], (RoundImageView) bindings[28], (TextView) bindings[31], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[14]);
        // Clearing the tags removes the markers that mapBindings used to locate each view.
        this.autoModeTab.setTag(null);
        this.manualModeTab.setTag(null);
        this.packageLayout.setTag(null);
        this.titleBinding = (TitleLayoutBinding) bindings[25];
        // Marks this binding as the container of the title binding, which executeBindingsOn drives
        // at the end of each pass.
        this.setContainedBinding(this.titleBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frontLayout = (LinearLayout) bindings[1];
        this.frontLayout.setTag(null);
        this.frontIdInput = (EditText) bindings[11];
        this.frontIdInput.setTag(null);
        this.backIdInput = (EditText) bindings[13];
        this.backIdInput.setTag(null);
        this.backLayout = (LinearLayout) bindings[15];
        this.backLayout.setTag(null);
        this.bareheadedLayout = (LinearLayout) bindings[2];
        this.bareheadedLayout.setTag(null);
        this.serviceLayout = (LinearLayout) bindings[21];
        this.serviceLayout.setTag(null);
        this.agreeCheckBox = (CheckBox) bindings[22];
        this.agreeCheckBox.setTag(null);
        this.submitButton = (Button) bindings[23];
        this.submitButton.setTag(null);
        this.serviceText = (TextView) bindings[24];
        this.serviceText.setTag(null);
        this.idCardLayout = (LinearLayout) bindings[5];
        this.idCardLayout.setTag(null);
        this.photoLayout = (LinearLayout) bindings[8];
        this.photoLayout.setTag(null);
        this.bareheadedInput = (EditText) bindings[9];
        this.bareheadedInput.setTag(null);
        this.firstMealView.setTag(null);
        this.secondMealView.setTag(null);
        this.pickImageView.setTag(null);
        this.frontPhotoHint.setTag(null);
        this.handPhotoHint.setTag(null);
        this.backPhotoHint.setTag(null);
        this.clearIdcardView.setTag(null);
        this.clearNameView.setTag(null);
        this.clearPhoneView.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from it.
        this.setRootTag(root);
        // Must come last: it sets the full-rebind bit and calls titleBinding.invalidateAll, and
        // titleBinding is only assigned above.
        this.invalidateAll();
    }

    /**
     * mapBindings walks the root's view tree and collects the 32 slots described by sIncludes and
     * sViewsWithIds.
     */
    public IdCardFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * Sets only bit 0x4000000. Every mask in executeBindings contains that bit, so the next pass
     * refreshes each view and attaches the inverse listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending partial bits are discarded; the full
            // rebind already covers them.
            mDirtyFlags = 0x4000000L;
        }
        // The child is invalidated as well, because its own pass runs through executeBindingsOn at
        // the end of this one.
        titleBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit or the title binding still has pending
     * work. The flags are read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 3 is the order info and 2 the submit view model. Any other id
     * returns false, telling the caller this layout has no such variable. A value of the wrong
     * type fails with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setOrderInfo((SearchViewModel) variable);
        } else if (2 == variableId) {
            setSubmitViewModel((ApplyTelephoneCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrderInfo(@Nullable SearchViewModel orderInfo) {
        // Registering in slot 8 before storing makes later notifications from this object mark bit
        // 0x100. Passing null detaches whatever slot 8 watched before.
        this.updateRegistration(8, orderInfo);
        this.orderInfo = orderInfo;
        synchronized (this) {
            // Bit 0x100 on its own skips the view-model reads in executeBindings and only hands
            // the order info to the title binding.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners on this binding that variable 3 changed.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Swaps the view model in slot 9. Bit 0x200 is in every view-model mask, so the next pass
     * re-reads each field from the new model and re-registers slots 0 to 7 and 10 to 25 to its
     * fields.
     */
    public void setSubmitViewModel(@Nullable ApplyTelephoneCardViewModel submitViewModel) {
        this.updateRegistration(9, submitViewModel);
        this.submitViewModel = submitViewModel;
        synchronized (this) {
            // Example: with only 0x200 set, mask 0x4000201 matches through 0x200, so submitEnabled
            // is read and submitButton updated. Mask 0x4000000 alone does not match, so the
            // inverse listeners are not attached again.
            mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included title binding so both observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable fires; localFieldId is the slot given to
     * updateRegistration, so each case casts to the type registered there. A true result makes the
     * base class schedule a rebind, while an unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSubmitEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onIdcardEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                // Slot 2 is fed by frontPhotoVisibility and drives idCardLayout.
                return onPositionChanged((android.databinding.ObservableInt) object, fieldId);
            case 3:
                return onTitleTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                // Slot 4 holds hintVisibility for serviceLayout; slot 14 holds the same field for
                // serviceText.
                return onCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 5:
                return onHintCountChanged((android.databinding.ObservableInt) object, fieldId);
            case 6:
                return onDescTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 7:
                return onCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8:
                // Slots 8 and 9 hold the two variables themselves rather than one of their fields.
                return onOrderInfoChanged((SearchViewModel) object, fieldId);
            case 9:
                return onSubmitViewModelChanged((ApplyTelephoneCardViewModel) object, fieldId);
            case 10:
                return onClearPhoneVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 11:
                return onNameEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 12:
                return onUserPhoneChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 13:
                return onPhoneEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 14:
                return onServiceTextVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 15:
                // Slots 15, 19 and 24 all hold packageVisibility, each for a different view; slots
                // 16 and 20 share handPhotoVisibility in the same way.
                return onSecondMealVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 16:
                return onPickImageVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 17:
                return onAgreeCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 18:
                return onBackLayoutVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 19:
                return onPackageLayoutVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 20:
                return onBareheadedLayoutVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 21:
                return onUserNameChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 22:
                return onClearNameVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 23:
                return onUserIdcardChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 24:
                return onFirstMealVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 25:
                return onManualModeCheckedChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below marks one bit, 1 shifted left by its slot, and only for field id 0, the
     * id these observable wrappers send when their value changes. Any other id returns false and
     * nothing is rebound.
     */
    private boolean onSubmitEnabledChanged(android.databinding.ObservableBoolean submitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 drives frontIdInput's enabled state.
     */
    private boolean onIdcardEnabledChanged(android.databinding.ObservableBoolean idcardEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives idCardLayout's visibility.
     */
    private boolean onPositionChanged(android.databinding.ObservableInt position, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives autoModeTab's text, taken from firstPkgTitle.
     */
    private boolean onTitleTextChanged(android.databinding.ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives serviceLayout's visibility.
     */
    private boolean onCountChanged(android.databinding.ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives clearIdcardView's visibility, taken from idcardErrorVisibility.
     */
    private boolean onHintCountChanged(android.databinding.ObservableInt hintCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 drives manualModeTab's text, taken from secondPkgTitle.
     */
    private boolean onDescTextChanged(android.databinding.ObservableField<String> descText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 drives autoModeTab's checked state.
     */
    private boolean onCheckedChanged(android.databinding.ObservableBoolean checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object notification (id 0) from the order info marks 0x100. A notification for
     * a single property returns false here.
     */
    private boolean onOrderInfoChanged(SearchViewModel orderInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The same rule applies to the view model: single-property notifications are ignored, while id
     * 0 re-reads all its fields through bit 0x200.
     */
    private boolean onSubmitViewModelChanged(ApplyTelephoneCardViewModel submitViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 drives clearPhoneView's visibility, taken from phoneErrorVisibility.
     */
    private boolean onClearPhoneVisibilityChanged(android.databinding.ObservableInt clearPhoneVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 drives bareheadedInput's enabled state.
     */
    private boolean onNameEnabledChanged(android.databinding.ObservableBoolean nameEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 drives backIdInput's text. Because backIdListener writes edits into the same
     * field, each typed change returns here as this bit.
     */
    private boolean onUserPhoneChanged(android.databinding.ObservableField<String> userPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 drives backIdInput's enabled state.
     */
    private boolean onPhoneEnabledChanged(android.databinding.ObservableBoolean phoneEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 drives serviceText's visibility.
     */
    private boolean onServiceTextVisibilityChanged(android.databinding.ObservableInt serviceTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 drives secondMealView's visibility.
     */
    private boolean onSecondMealVisibilityChanged(android.databinding.ObservableInt secondMealVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 drives pickImageView's visibility, taken from handPhotoVisibility.
     */
    private boolean onPickImageVisibilityChanged(android.databinding.ObservableInt pickImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20000 drives agreeCheckBox's checked state, taken from frontUploaded.
     */
    private boolean onAgreeCheckedChanged(android.databinding.ObservableBoolean agreeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 drives backLayout's visibility.
     */
    private boolean onBackLayoutVisibilityChanged(android.databinding.ObservableInt backLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80000 drives packageLayout's visibility.
     */
    private boolean onPackageLayoutVisibilityChanged(android.databinding.ObservableInt packageLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100000 drives bareheadedLayout's visibility.
     */
    private boolean onBareheadedLayoutVisibilityChanged(android.databinding.ObservableInt bareheadedLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200000 drives bareheadedInput's text.
     */
    private boolean onUserNameChanged(android.databinding.ObservableField<String> userName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400000 drives clearNameView's visibility.
     */
    private boolean onClearNameVisibilityChanged(android.databinding.ObservableInt clearNameVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800000 drives frontIdInput's text.
     */
    private boolean onUserIdcardChanged(android.databinding.ObservableField<String> userIdcard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000000 drives firstMealView's visibility.
     */
    private boolean onFirstMealVisibilityChanged(android.databinding.ObservableInt firstMealVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000000 is the last slot bit and drives manualModeTab's checked state; the next bit
     * up, 0x4000000, is the full-rebind bit.
     */
    private boolean onManualModeCheckedChanged(android.databinding.ObservableBoolean manualModeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one update pass. It snapshots and clears the dirty bits, reads the dirty observables
     * from the view model, writes only the views whose masks match, and finally rebinds the title
     * layout. Each view-model mask is 0x4000000 (full rebind) plus 0x200 (new view model) plus the
     * slot's own bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so the whole pass works with the same pair of objects.
        SearchViewModel orderInfo = this.orderInfo;
        ApplyTelephoneCardViewModel submitViewModel = this.submitViewModel;
        // 0x4000000 marks a full rebind, 0x100 the order info, 0x200 the view model
        boolean orderInfoDirty = (dirtyFlags & 0x4000100L) != 0L;
        ClickCommand<View> autoModeCommand = null;
        ClickCommand<View> manualModeCommand = null;
        ClickCommand<View> submitCommand = null;
        ClickCommand<View> firstMealCommand = null;
        ClickCommand<View> secondMealCommand = null;
        ClickCommand<View> pickImageCommand = null;
        ClickCommand<View> frontPhotoCommand = null;
        ClickCommand<View> handPhotoCommand = null;
        ClickCommand<View> backPhotoCommand = null;
        ClickCommand<View> clearIdcardCommand = null;
        ClickCommand<View> clearNameCommand = null;
        ClickCommand<View> clearPhoneCommand = null;
        boolean submitEnabledValue = false;
        boolean idcardEnabledValue = false;
        // These defaults apply when the view model or one of its fields is null. Since 0 is
        // View.VISIBLE, such views are shown; inputs become disabled, boxes unchecked, text null,
        // and click commands null.
        int idCardLayoutVisibilityValue = 0;
        String autoModeTextValue = null;
        int serviceLayoutVisibilityValue = 0;
        int clearIdcardVisibilityValue = 0;
        String manualModeTextValue = null;
        boolean autoModeCheckedValue = false;
        int clearPhoneVisibilityValue = 0;
        boolean nameEnabledValue = false;
        String userPhoneValue = null;
        boolean phoneEnabledValue = false;
        int serviceTextVisibilityValue = 0;
        int secondMealVisibilityValue = 0;
        int pickImageVisibilityValue = 0;
        boolean agreeCheckedValue = false;
        int backLayoutVisibilityValue = 0;
        int packageLayoutVisibilityValue = 0;
        int bareheadedLayoutVisibilityValue = 0;
        String userNameValue = null;
        int clearNameVisibilityValue = 0;
        String userIdcardValue = null;
        int firstMealVisibilityValue = 0;
        boolean manualModeCheckedValue = false;

        // 0x7fffeff covers every bit from 0 to 26 except 0x100, so a pass that only carries new
        // order info skips all view-model reads.
        if ((dirtyFlags & 0x7fffeffL) != 0) {
            // Example: setting submitEnabled to true fires slot 0 and gives dirtyFlags 0x1. Since
            // 0x1 & 0x4000201 is nonzero, the value is read here and later written to submitButton
            // under the same mask, while every other block is skipped.
            if ((dirtyFlags & 0x4000201L) != 0) {
                ObservableBoolean submitEnabled = null;
                if (submitViewModel != null) {
                    submitEnabled = submitViewModel.submitEnabled;
                }
                // Registering again on every read keeps slot 0 attached to the current model's
                // field; a null field detaches the previous one.
                updateRegistration(0, submitEnabled);
                if (submitEnabled != null) {
                    submitEnabledValue = submitEnabled.get();
                }
            }
            if ((dirtyFlags & 0x4000200L) != 0) {
                // Click commands are plain fields, not observables, so they are read only on a
                // full rebind or when a new view model arrives.
                if (submitViewModel != null) {
                    handPhotoCommand = submitViewModel.handDoneClick;
                    backPhotoCommand = submitViewModel.backDoneClick;
                    firstMealCommand = submitViewModel.firstMealClick;
                    clearPhoneCommand = submitViewModel.clearPhoneClick;
                    frontPhotoCommand = submitViewModel.frontDoneClick;
                    manualModeCommand = submitViewModel.manualModeClick;
                    // The submit button is given frontPhotoClick.
                    submitCommand = submitViewModel.frontPhotoClick;
                    secondMealCommand = submitViewModel.secondMealClick;
                    pickImageCommand = submitViewModel.pickImageClick;
                    clearIdcardCommand = submitViewModel.clearIdcardClick;
                    autoModeCommand = submitViewModel.autoModeClick;
                    clearNameCommand = submitViewModel.clearNameClick;
                }
            }
            if ((dirtyFlags & 0x4000202L) != 0) {
                ObservableBoolean idcardEnabled = null;
                if (submitViewModel != null) {
                    idcardEnabled = submitViewModel.idcardEditable;
                }
                updateRegistration(1, idcardEnabled);
                if (idcardEnabled != null) {
                    idcardEnabledValue = idcardEnabled.get();
                }
            }
            if ((dirtyFlags & 0x4000204L) != 0) {
                ObservableInt idCardLayoutVisibility = null;
                if (submitViewModel != null) {
                    idCardLayoutVisibility = submitViewModel.frontPhotoVisibility;
                }
                updateRegistration(2, idCardLayoutVisibility);
                if (idCardLayoutVisibility != null) {
                    idCardLayoutVisibilityValue = idCardLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4000208L) != 0) {
                ObservableField<String> autoModeText = null;
                if (submitViewModel != null) {
                    autoModeText = submitViewModel.firstPkgTitle;
                }
                updateRegistration(3, autoModeText);
                if (autoModeText != null) {
                    autoModeTextValue = autoModeText.get();
                }
            }
            if ((dirtyFlags & 0x4000210L) != 0) {
                ObservableInt serviceLayoutVisibility = null;
                if (submitViewModel != null) {
                    serviceLayoutVisibility = submitViewModel.hintVisibility;
                }
                updateRegistration(4, serviceLayoutVisibility);
                if (serviceLayoutVisibility != null) {
                    serviceLayoutVisibilityValue = serviceLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4000220L) != 0) {
                ObservableInt clearIdcardVisibility = null;
                if (submitViewModel != null) {
                    clearIdcardVisibility = submitViewModel.idcardErrorVisibility;
                }
                updateRegistration(5, clearIdcardVisibility);
                if (clearIdcardVisibility != null) {
                    clearIdcardVisibilityValue = clearIdcardVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4000240L) != 0) {
                ObservableField<String> manualModeText = null;
                if (submitViewModel != null) {
                    manualModeText = submitViewModel.secondPkgTitle;
                }
                updateRegistration(6, manualModeText);
                if (manualModeText != null) {
                    manualModeTextValue = manualModeText.get();
                }
            }
            if ((dirtyFlags & 0x4000280L) != 0) {
                ObservableBoolean autoModeChecked = null;
                if (submitViewModel != null) {
                    autoModeChecked = submitViewModel.autoModeChecked;
                }
                updateRegistration(7, autoModeChecked);
                if (autoModeChecked != null) {
                    autoModeCheckedValue = autoModeChecked.get();
                }
            }
            if ((dirtyFlags & 0x4000600L) != 0) {
                ObservableInt clearPhoneVisibility = null;
                if (submitViewModel != null) {
                    clearPhoneVisibility = submitViewModel.phoneErrorVisibility;
                }
                updateRegistration(10, clearPhoneVisibility);
                if (clearPhoneVisibility != null) {
                    clearPhoneVisibilityValue = clearPhoneVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4000a00L) != 0) {
                ObservableBoolean nameEnabled = null;
                if (submitViewModel != null) {
                    nameEnabled = submitViewModel.nameEditable;
                }
                updateRegistration(11, nameEnabled);
                if (nameEnabled != null) {
                    nameEnabledValue = nameEnabled.get();
                }
            }
            if ((dirtyFlags & 0x4001200L) != 0) {
                ObservableField<String> userPhone = null;
                if (submitViewModel != null) {
                    userPhone = submitViewModel.userPhone;
                }
                updateRegistration(12, userPhone);
                if (userPhone != null) {
                    userPhoneValue = userPhone.get();
                }
            }
            if ((dirtyFlags & 0x4002200L) != 0) {
                ObservableBoolean phoneEnabled = null;
                if (submitViewModel != null) {
                    phoneEnabled = submitViewModel.phoneEditable;
                }
                updateRegistration(13, phoneEnabled);
                if (phoneEnabled != null) {
                    phoneEnabledValue = phoneEnabled.get();
                }
            }
            // hintVisibility is read again under slot 14, separately from slot 4, so each bit
            // updates only its own view.
            if ((dirtyFlags & 0x4004200L) != 0) {
                ObservableInt serviceTextVisibility = null;
                if (submitViewModel != null) {
                    serviceTextVisibility = submitViewModel.hintVisibility;
                }
                updateRegistration(14, serviceTextVisibility);
                if (serviceTextVisibility != null) {
                    serviceTextVisibilityValue = serviceTextVisibility.get();
                }
            }
            // packageVisibility is read under three slots, 15, 19 and 24, one for each view it
            // drives.
            if ((dirtyFlags & 0x4008200L) != 0) {
                ObservableInt secondMealVisibility = null;
                if (submitViewModel != null) {
                    secondMealVisibility = submitViewModel.packageVisibility;
                }
                updateRegistration(15, secondMealVisibility);
                if (secondMealVisibility != null) {
                    secondMealVisibilityValue = secondMealVisibility.get();
                }
            }
            // handPhotoVisibility likewise feeds both slot 16 and slot 20.
            if ((dirtyFlags & 0x4010200L) != 0) {
                ObservableInt pickImageVisibility = null;
                if (submitViewModel != null) {
                    pickImageVisibility = submitViewModel.handPhotoVisibility;
                }
                updateRegistration(16, pickImageVisibility);
                if (pickImageVisibility != null) {
                    pickImageVisibilityValue = pickImageVisibility.get();
                }
            }
            // The checkbox reads frontUploaded, the same field that checkedListener writes.
            if ((dirtyFlags & 0x4020200L) != 0) {
                ObservableBoolean agreeChecked = null;
                if (submitViewModel != null) {
                    agreeChecked = submitViewModel.frontUploaded;
                }
                updateRegistration(17, agreeChecked);
                if (agreeChecked != null) {
                    agreeCheckedValue = agreeChecked.get();
                }
            }
            if ((dirtyFlags & 0x4040200L) != 0) {
                ObservableInt backLayoutVisibility = null;
                if (submitViewModel != null) {
                    backLayoutVisibility = submitViewModel.backPhotoVisibility;
                }
                updateRegistration(18, backLayoutVisibility);
                if (backLayoutVisibility != null) {
                    backLayoutVisibilityValue = backLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4080200L) != 0) {
                ObservableInt packageLayoutVisibility = null;
                if (submitViewModel != null) {
                    packageLayoutVisibility = submitViewModel.packageVisibility;
                }
                updateRegistration(19, packageLayoutVisibility);
                if (packageLayoutVisibility != null) {
                    packageLayoutVisibilityValue = packageLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4100200L) != 0) {
                ObservableInt bareheadedLayoutVisibility = null;
                if (submitViewModel != null) {
                    bareheadedLayoutVisibility = submitViewModel.handPhotoVisibility;
                }
                updateRegistration(20, bareheadedLayoutVisibility);
                if (bareheadedLayoutVisibility != null) {
                    bareheadedLayoutVisibilityValue = bareheadedLayoutVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4200200L) != 0) {
                ObservableField<String> userName = null;
                if (submitViewModel != null) {
                    userName = submitViewModel.userName;
                }
                updateRegistration(21, userName);
                if (userName != null) {
                    userNameValue = userName.get();
                }
            }
            if ((dirtyFlags & 0x4400200L) != 0) {
                ObservableInt clearNameVisibility = null;
                if (submitViewModel != null) {
                    clearNameVisibility = submitViewModel.nameErrorVisibility;
                }
                updateRegistration(22, clearNameVisibility);
                if (clearNameVisibility != null) {
                    clearNameVisibilityValue = clearNameVisibility.get();
                }
            }
            if ((dirtyFlags & 0x4800200L) != 0) {
                ObservableField<String> userIdcard = null;
                if (submitViewModel != null) {
                    userIdcard = submitViewModel.userIdcard;
                }
                updateRegistration(23, userIdcard);
                if (userIdcard != null) {
                    userIdcardValue = userIdcard.get();
                }
            }
            if ((dirtyFlags & 0x5000200L) != 0) {
                ObservableInt firstMealVisibility = null;
                if (submitViewModel != null) {
                    firstMealVisibility = submitViewModel.packageVisibility;
                }
                updateRegistration(24, firstMealVisibility);
                if (firstMealVisibility != null) {
                    firstMealVisibilityValue = firstMealVisibility.get();
                }
            }
            if ((dirtyFlags & 0x6000200L) != 0) {
                ObservableBoolean manualModeChecked = null;
                if (submitViewModel != null) {
                    manualModeChecked = submitViewModel.manualModeChecked;
                }
                updateRegistration(25, manualModeChecked);
                if (manualModeChecked != null) {
                    manualModeCheckedValue = manualModeChecked.get();
                }
            }
        }

        // Each write below is guarded by the same mask as the read that produced its value, so a
        // view is never set from a default left behind by a skipped read.
        if ((dirtyFlags & 0x4000280L) != 0) {
            this.autoModeTab.setChecked(autoModeCheckedValue);
        }
        if ((dirtyFlags & 0x4000208L) != 0) {
            TextBindingAdapter.setText(this.autoModeTab, autoModeTextValue);
        }
        // All twelve click bindings share the plain view-model mask, matching the block that read
        // the commands.
        if ((dirtyFlags & 0x4000200L) != 0) {
            ClickBindingAdapter.bindClick(this.autoModeTab, autoModeCommand, false);
            ClickBindingAdapter.bindClick(this.manualModeTab, manualModeCommand, false);
            ClickBindingAdapter.bindClick(this.submitButton, submitCommand, false);
            ClickBindingAdapter.bindClick(this.firstMealView, firstMealCommand, false);
            ClickBindingAdapter.bindClick(this.secondMealView, secondMealCommand, false);
            ClickBindingAdapter.bindClick(this.pickImageView, pickImageCommand, false);
            ClickBindingAdapter.bindClick(this.frontPhotoHint, frontPhotoCommand, false);
            ClickBindingAdapter.bindClick(this.handPhotoHint, handPhotoCommand, false);
            ClickBindingAdapter.bindClick(this.backPhotoHint, backPhotoCommand, false);
            ClickBindingAdapter.bindClick(this.clearIdcardView, clearIdcardCommand, false);
            ClickBindingAdapter.bindClick(this.clearNameView, clearNameCommand, false);
            ClickBindingAdapter.bindClick(this.clearPhoneView, clearPhoneCommand, false);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            this.manualModeTab.setChecked(manualModeCheckedValue);
        }
        if ((dirtyFlags & 0x4000240L) != 0) {
            TextBindingAdapter.setText(this.manualModeTab, manualModeTextValue);
        }
        if ((dirtyFlags & 0x4080200L) != 0) {
            this.packageLayout.setVisibility(packageLayoutVisibilityValue);
        }
        // orderInfoDirty is computed from 0x4000100 outside the read block, so this still runs
        // when that block is skipped; a null order info is passed through as it is.
        if (orderInfoDirty) {
            this.titleBinding.setOrderInfo(orderInfo);
        }
        if ((dirtyFlags & 0x4000202L) != 0) {
            this.frontIdInput.setEnabled(idcardEnabledValue);
        }
        if ((dirtyFlags & 0x4800200L) != 0) {
            TextBindingAdapter.setText(this.frontIdInput, userIdcardValue);
        }
        // Null before, on and after callbacks leave only the inverse listeners in each text
        // watcher; the checkbox gets a null change listener plus checkedListener.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // two-way bindings are attached once, on the first full rebind
            TextBindingAdapter.BeforeTextListener beforeTextListener = (TextBindingAdapter.BeforeTextListener) null;
            TextBindingAdapter.TextChangeListener textChangeListener = (TextBindingAdapter.TextChangeListener) null;
            TextBindingAdapter.AfterTextListener afterTextListener = (TextBindingAdapter.AfterTextListener) null;
            TextBindingAdapter.setTextWatcher(this.frontIdInput, beforeTextListener, textChangeListener, afterTextListener, frontIdListener);
            TextBindingAdapter.setTextWatcher(this.backIdInput, beforeTextListener, textChangeListener, afterTextListener, backIdListener);
            CheckBindingAdapter.setListeners(this.agreeCheckBox, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
            TextBindingAdapter.setTextWatcher(this.bareheadedInput, beforeTextListener, textChangeListener, afterTextListener, bareheadedIdListener);
        }
        if ((dirtyFlags & 0x4002200L) != 0) {
            this.backIdInput.setEnabled(phoneEnabledValue);
        }
        // backIdInput's text comes from userPhone, which backIdListener fills from the same input.
        if ((dirtyFlags & 0x4001200L) != 0) {
            TextBindingAdapter.setText(this.backIdInput, userPhoneValue);
        }
        if ((dirtyFlags & 0x4040200L) != 0) {
            this.backLayout.setVisibility(backLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x4100200L) != 0) {
            this.bareheadedLayout.setVisibility(bareheadedLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x4000210L) != 0) {
            this.serviceLayout.setVisibility(serviceLayoutVisibilityValue);
        }
        // The checkbox is set through CheckBindingAdapter from frontUploaded, the value the
        // inverse listener keeps in step.
        if ((dirtyFlags & 0x4020200L) != 0) {
            CheckBindingAdapter.setChecked(this.agreeCheckBox, agreeCheckedValue);
        }
        // submitButton's enabled state follows submitEnabled, which is false when the view model
        // is null.
        if ((dirtyFlags & 0x4000201L) != 0) {
            this.submitButton.setEnabled(submitEnabledValue);
        }
        if ((dirtyFlags & 0x4004200L) != 0) {
            this.serviceText.setVisibility(serviceTextVisibilityValue);
        }
        if ((dirtyFlags & 0x4000204L) != 0) {
            this.idCardLayout.setVisibility(idCardLayoutVisibilityValue);
        }
        if ((dirtyFlags & 0x4000a00L) != 0) {
            this.bareheadedInput.setEnabled(nameEnabledValue);
        }
        if ((dirtyFlags & 0x4200200L) != 0) {
            TextBindingAdapter.setText(this.bareheadedInput, userNameValue);
        }
        // firstMealView uses mask 0x5000200, which is slot 24's bit 0x1000000 plus the full-rebind
        // and view-model bits.
        if ((dirtyFlags & 0x5000200L) != 0) {
            this.firstMealView.setVisibility(firstMealVisibilityValue);
        }
        if ((dirtyFlags & 0x4008200L) != 0) {
            this.secondMealView.setVisibility(secondMealVisibilityValue);
        }
        if ((dirtyFlags & 0x4010200L) != 0) {
            this.pickImageView.setVisibility(pickImageVisibilityValue);
        }
        // clearIdcardView's visibility uses slot 5's bit 0x20, read from idcardErrorVisibility.
        if ((dirtyFlags & 0x4000220L) != 0) {
            this.clearIdcardView.setVisibility(clearIdcardVisibilityValue);
        }
        if ((dirtyFlags & 0x4400200L) != 0) {
            this.clearNameView.setVisibility(clearNameVisibilityValue);
        }
        if ((dirtyFlags & 0x4000600L) != 0) {
            this.clearPhoneView.setVisibility(clearPhoneVisibilityValue);
        }
        // The title binding's own pass runs last, after it has received the order info above.
        executeBindingsOn(this.titleBinding);
    }

}
