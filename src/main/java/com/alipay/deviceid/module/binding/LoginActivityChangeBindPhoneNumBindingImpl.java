/*
 * Binds the change-bound-phone screen. It maps ten scanned views plus an included title layout,
 * observes nine fields of a ChangeBindPhoneNumViewModel and the title view model, and writes their
 * values into text, visibility, enabled state and click handlers. Setters and the onFieldChange
 * handlers only set bits in the shared dirty mask r under the object's lock and request a rebind.
 * executeBindings later takes and clears that mask, re-registers each observable it reads, and
 * updates only the views whose bits are set. Text typed into phoneNumEdit flows back to the model
 * through the inverse listener q, which is attached on a full rebind, and the included title
 * binding is invalidated, given the lifecycle owner and executed alongside this one.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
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

import com.lorrotix.loginflow.BindingKeys;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.besiness.viewmodel.ChangeBindPhoneNumViewModel;
import com.alipay.deviceid.module.x.TitleLayoutViewModel;
import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.alipay.deviceid.module.x.ImageAndClickAdapters;

public class LoginActivityChangeBindPhoneNumBindingImpl extends ChangeBindPhoneNumBinding {

    /**
     * Include table built in the static block; it is passed to mapBindings so the title layout is
     * inflated as a nested binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts h;
    /**
     * Null, so mapBindings gets no id-to-index table and the mapped array is filled only from
     * tagged views and the include.
     */
    @Nullable
    private static final SparseIntArray i;
    @NonNull
    private final LinearLayout n;
    @NonNull
    private final LinearLayout l;
    @NonNull
    private final Button p;
    @NonNull
    private final TextView m;
    @NonNull
    private final TextView o;
    @NonNull
    private final LinearLayout k;
    /**
     * Nested binding for the included title layout, taken from slot 9 of the mapped array; it is
     * invalidated, given the lifecycle owner and executed together with this binding.
     */
    @Nullable
    private final TitleLayoutBinding j;
    /**
     * Inverse listener created in the constructor and attached to phoneNumEdit only when the
     * full-rebind bit 0x800 is set.
     */
    private android.databinding.InverseBindingListener q;
    // Dirty bits: 0x1-0x200 observed fields, 0x400 view model, 0x800 full rebind
    private long r;

    static {
        // Sized 10 to match the number of mapped views; include index 0 means the root layout
        // holds the title_layout, whose binding is stored at array slot 9.
        h = new ViewDataBinding.IncludedLayouts(10);
        h.setIncludes(0, new String[]{"title_layout"}, new int[]{9}, new int[]{R.layout.title_layout});
        i = null;
    }

    private LoginActivityChangeBindPhoneNumBindingImpl(android.databinding.DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Ten observable slots (ids 0-9) back the dirty bits 0x1-0x200; slots 3, 4 and 5 of the
        // mapped array are passed to the base constructor as an EditText, a TextView and a Button.
        super(bindingComponent, view, 10,
                (EditText) objs[3],
                (TextView) objs[4],
                (Button) objs[5]);
        // Writes the edited text back into the view model's code input
        this.q = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text from phoneNumEdit and stores it in the view model's code
                // input; when no view model or code input is set the text is dropped, so nothing
                // is stored until a model exists.
                String textString = TextBindingAdapter.getTextString(LoginActivityChangeBindPhoneNumBindingImpl.this.phoneNumEdit);
                ChangeBindPhoneNumViewModel viewModel = LoginActivityChangeBindPhoneNumBindingImpl.this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    ObservableField<String> codeInput = viewModel.getCodeInput();
                    if ((codeInput != null ? 1 : null) != null) {
                        codeInput.set(textString);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to the
        // full-rebind bit.
        this.r = -1;
        // Clearing each tag removes the binding marker mapBindings used to locate the view.
        this.phoneNumEdit.setTag((Object) null);
        this.tipText.setTag((Object) null);
        this.j = (TitleLayoutBinding) objs[9];
        // Marks the title binding as nested in this one; its pending work is then run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.j);
        this.k = (LinearLayout) objs[0];
        this.k.setTag((Object) null);
        this.l = (LinearLayout) objs[1];
        this.l.setTag((Object) null);
        this.m = (TextView) objs[2];
        this.m.setTag((Object) null);
        this.n = (LinearLayout) objs[6];
        this.n.setTag((Object) null);
        this.o = (TextView) objs[7];
        this.o.setTag((Object) null);
        this.p = (Button) objs[8];
        this.p.setTag((Object) null);
        this.nextButton.setTag((Object) null);
        setRootTag(view);
        // Schedules the first pass, which applies every view because the full-rebind bit is set.
        invalidateAll();
    }

    public LoginActivityChangeBindPhoneNumBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, h, i));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask executeBindings tests, so the next pass recomputes and
            // rewrites all views and attaches the text watcher again.
            this.r = 2048;
        }
        // The title binding keeps its own dirty state, so it has to be invalidated separately.
        this.j.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit or the nested title binding still has
            // work.
            if (this.r != 0) {
                return true;
            }
        }

        if (this.j.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only the titleViewModel and viewModel ids are accepted; any other id returns false
        // without changing state.
        if (BindingKeys.titleViewModel == variableId) {
            setTitleViewModel((TitleLayoutViewModel) obj);
        } else if (BindingKeys.viewModel != variableId) {
            return false;
        } else {
            setViewModel((ChangeBindPhoneNumViewModel) obj);
        }
        return true;
    }

    public void setTitleViewModel(@Nullable TitleLayoutViewModel titleViewModel) {
        // Observing slot 9 means property changes on the title model reach onFieldChange as
        // localFieldId 9 and set the same bit 0x200 as this setter.
        updateRegistration(9, titleViewModel);
        this.titlePresenter = titleViewModel;
        synchronized (this) {
            this.r |= 0x200;
        }
        notifyPropertyChanged(BindingKeys.titleViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChangeBindPhoneNumViewModel viewModel) {
        // The model itself is not observed; its observables are registered one by one in
        // executeBindings, so a replaced model takes effect on the next pass through bit 0x400.
        this.viewModel = viewModel;
        synchronized (this) {
            this.r |= 0x400;
        }
        notifyPropertyChanged(BindingKeys.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the title binding so its LiveData observers follow the same
        // lifecycle.
        this.j.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to dirty bit 1 << id: id 0 sets 0x1, id 3 sets 0x8, id 8 sets
        // 0x100 and id 9 sets 0x200; unknown ids return false.
        switch (localFieldId) {
            case 0:
                return a((ObservableBoolean) object, fieldId);
            case 1:
                return a((ObservableField<String>) object, fieldId);
            case 2:
                return a((MutableLiveData<View>) object, fieldId);
            case 3:
                return b((ObservableField<String>) object, fieldId);
            case 4:
                return b((ObservableBoolean) object, fieldId);
            case 5:
                return c((ObservableBoolean) object, fieldId);
            case 6:
                return d((ObservableBoolean) object, fieldId);
            case 7:
                return b((MutableLiveData<View>) object, fieldId);
            case 8:
                return c((ObservableField<String>) object, fieldId);
            case 9:
                return a((TitleLayoutViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler marks its bit only when the change reports BindingKeys.all; any other property
     * id returns false and leaves the mask unchanged.
     */
    private boolean a(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean a(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean a(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean b(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean b(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean c(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean d(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean b(MutableLiveData<View> data, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean c(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 0x100;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule for the title model in slot 9; it shares bit 0x200 with setTitleViewModel, so both
     * paths push the title model to the included layout.
     */
    private boolean a(TitleLayoutViewModel titleViewModel, int fieldId) {
        if (fieldId == BindingKeys.all) {
            synchronized (this) {
                this.r |= 0x200;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String code;
        String maskedPhone;
        String encryptedPhone;
        boolean submitEnabled;
        boolean clearEnabled;
        int visiblePhone;
        int visibleSms;
        int visibleTips;
        MutableLiveData<View> errorEvent;
        MutableLiveData<View> successEvent;
        ConditionalActionImpl<View> clearCodeCommand;
        // The mask is read and cleared under the lock, so bits set by changes that arrive while
        // this pass runs survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.r;
            this.r = 0;
        }
        TitleLayoutViewModel titleViewModel = this.titlePresenter;
        ChangeBindPhoneNumViewModel changeBindPhoneNumViewModel = this.viewModel;
        // 0xdff covers every view-model bit plus 0x400 and 0x800 but not the title bit 0x200, so a
        // title-only change skips all view-model reads. Each block below fetches its observable
        // from the current model, re-registers it in its slot and reads its value, defaulting to
        // null or false when there is no model.
        if ((dirtyFlags & 0xdff) != 0) {
            // Each block's mask is the field's own bit plus the view-model and full-rebind bits.
            // For example, a change to only the code input sets r to 0x2, which passes 0xc02 but
            // fails 0xc01 and the others, so only the phoneNumEdit text is rewritten.
            if ((dirtyFlags & 0xc01) != 0) {
                ObservableBoolean submitEnabledField;
                if (changeBindPhoneNumViewModel != null) {
                    submitEnabledField = changeBindPhoneNumViewModel.getSubmitEnabled();
                } else {
                    submitEnabledField = null;
                }
                // Re-registering slot 0 moves the observer to the current model's field, so a
                // replaced model's old field stops driving rebinds.
                updateRegistration(0, submitEnabledField);
                if (submitEnabledField != null) {
                    submitEnabled = submitEnabledField.get();
                } else {
                    submitEnabled = false;
                }
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0xc02) != 0) {
                ObservableField<String> codeInput;
                if (changeBindPhoneNumViewModel != null) {
                    codeInput = changeBindPhoneNumViewModel.getCodeInput();
                } else {
                    codeInput = null;
                }
                updateRegistration(1, codeInput);
                if (codeInput != null) {
                    code = codeInput.get();
                } else {
                    code = null;
                }
            } else {
                code = null;
            }
            if ((dirtyFlags & 0xc04) != 0) {
                if (changeBindPhoneNumViewModel != null) {
                    errorEvent = changeBindPhoneNumViewModel.getErrorEvent();
                } else {
                    errorEvent = null;
                }
                // LiveData is registered with updateLiveDataRegistration, which observes it
                // through the lifecycle owner rather than as an Observable.
                updateLiveDataRegistration(2, errorEvent);
                if (errorEvent != null) {
                    errorEvent.getValue();
                }
            } else {
                errorEvent = null;
            }
            if ((dirtyFlags & 0xc08) != 0) {
                ObservableField<String> maskedPhoneField;
                if (changeBindPhoneNumViewModel != null) {
                    maskedPhoneField = changeBindPhoneNumViewModel.getMaskedPhone();
                } else {
                    maskedPhoneField = null;
                }
                updateRegistration(3, maskedPhoneField);
                if (maskedPhoneField != null) {
                    maskedPhone = maskedPhoneField.get();
                } else {
                    maskedPhone = null;
                }
            } else {
                maskedPhone = null;
            }
            if ((dirtyFlags & 0xc10) != 0) {
                ObservableBoolean errorShown;
                if (changeBindPhoneNumViewModel != null) {
                    errorShown = changeBindPhoneNumViewModel.getErrorShown();
                } else {
                    errorShown = null;
                }
                updateRegistration(4, errorShown);
                boolean toggle;
                if (errorShown != null) {
                    toggle = errorShown.get();
                } else {
                    toggle = false;
                }
                if ((dirtyFlags & 0xc10) != 0) {
                    if (toggle) {
                        dirtyFlags = dirtyFlags | 0x2000 | 0x8000;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000 | 0x4000;
                    }
                }
                // Visibility constants: 0 is VISIBLE and 4 is INVISIBLE. When errorShown is true,
                // visibleSms is 0 and visiblePhone is 4; when it is false the values swap, and a
                // missing field counts as false.
                visiblePhone = toggle ? 4 : 0;
                visibleSms = toggle ? 0 : 4;
            } else {
                // Never applied, because the views that use these values are updated only under
                // the same 0xc10 mask.
                visiblePhone = 0;
                visibleSms = 0;
            }
            if ((dirtyFlags & 0xc20) != 0) {
                ObservableBoolean clearEnabledField;
                if (changeBindPhoneNumViewModel != null) {
                    clearEnabledField = changeBindPhoneNumViewModel.getClearEnabled();
                } else {
                    clearEnabledField = null;
                }
                updateRegistration(5, clearEnabledField);
                if (clearEnabledField != null) {
                    clearEnabled = clearEnabledField.get();
                } else {
                    clearEnabled = false;
                }
            } else {
                clearEnabled = false;
            }
            if ((dirtyFlags & 0xc40) != 0) {
                ObservableBoolean loading;
                if (changeBindPhoneNumViewModel != null) {
                    loading = changeBindPhoneNumViewModel.getLoading();
                } else {
                    loading = null;
                }
                updateRegistration(6, loading);
                boolean isLoading;
                if (loading != null) {
                    isLoading = loading.get();
                } else {
                    isLoading = false;
                }
                if ((dirtyFlags & 0xc40) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x20000;
                    } else {
                        dirtyFlags |= 0x10000;
                    }
                }
                // 8 is GONE, so tipText is shown only while loading is true and is removed from
                // layout otherwise.
                visibleTips = isLoading ? 0 : 8;
            } else {
                visibleTips = 0;
            }
            if ((dirtyFlags & 0xc80) != 0) {
                if (changeBindPhoneNumViewModel != null) {
                    successEvent = changeBindPhoneNumViewModel.getSuccessEvent();
                } else {
                    successEvent = null;
                }
                updateLiveDataRegistration(7, successEvent);
                if (successEvent != null) {
                    successEvent.getValue();
                }
            } else {
                successEvent = null;
            }
            if ((dirtyFlags & 0xd00) != 0) {
                ObservableField<String> encryptedPhoneField;
                if (changeBindPhoneNumViewModel != null) {
                    encryptedPhoneField = changeBindPhoneNumViewModel.getEncryptedPhone();
                } else {
                    encryptedPhoneField = null;
                }
                updateRegistration(8, encryptedPhoneField);
                if (encryptedPhoneField != null) {
                    encryptedPhone = encryptedPhoneField.get();
                } else {
                    encryptedPhone = null;
                }
            } else {
                encryptedPhone = null;
            }
            // The clear command is not observed, so it is read only when the model is set or on a
            // full rebind.
            if ((dirtyFlags & 0xc00) != 0 && changeBindPhoneNumViewModel != null) {
                clearCodeCommand = changeBindPhoneNumViewModel.getClearCodeCommand();
            } else {
                clearCodeCommand = null;
            }
        } else {
            // No view-model bit is set here, so these defaults are never written to views: every
            // later update that uses them is gated by a mask inside 0xdff.
            encryptedPhone = null;
            clearCodeCommand = null;
            submitEnabled = false;
            visibleTips = 0;
            code = null;
            maskedPhone = null;
            clearEnabled = false;
            visiblePhone = 0;
            errorEvent = null;
            successEvent = null;
            visibleSms = 0;
        }
        if ((dirtyFlags & 0xc02) != 0) {
            TextBindingAdapter.setText(this.phoneNumEdit, code);
        }
        if ((dirtyFlags & 2048) != 0) {
            // The watcher routes edits to the inverse listener q; it is attached only under bit
            // 0x800, that is on the first pass and after invalidateAll, not each time the model
            // changes.
            TextBindingAdapter.setTextWatcher(this.phoneNumEdit, (TextBindingAdapter.BeforeTextChanged) null, (TextBindingAdapter.OnTextChanged) null, (TextBindingAdapter.AfterTextChanged) null, this.q);
        }
        if ((dirtyFlags & 0xc40) != 0) {
            this.tipText.setVisibility(visibleTips);
        }
        if ((dirtyFlags & 0xc00) != 0) {
            // Clicks on tipText go to the model's clear command, which is rebound whenever the
            // model is replaced.
            ImageAndClickAdapters.onClickViewCommand(this.tipText, clearCodeCommand, false);
        }
        if ((dirtyFlags & 2560) != 0) {
            // 2560 is 0xa00, the title bit 0x200 plus the full-rebind bit, so the title model is
            // pushed to the included binding only when it changed or everything is rebound.
            this.j.setItem((SearchViewModel) titleViewModel);
        }
        if ((dirtyFlags & 0xc10) != 0) {
            // l and n share the errorShown bit and always receive opposite visibility values.
            this.l.setVisibility(visibleSms);
            this.n.setVisibility(visiblePhone);
        }
        if ((dirtyFlags & 0xd00) != 0) {
            TextBindingAdapter.setText(this.m, encryptedPhone);
        }
        if ((dirtyFlags & 0xc08) != 0) {
            TextBindingAdapter.setText(this.o, maskedPhone);
        }
        // p is enabled by submitEnabled and its click is bound to errorEvent; nextButton is
        // enabled by clearEnabled and its click is bound to successEvent, each under its own
        // field's mask.
        if ((dirtyFlags & 0xc01) != 0) {
            this.p.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0xc04) != 0) {
            ImageAndClickAdapters.onClickView(this.p, errorEvent, false);
        }
        if ((dirtyFlags & 0xc20) != 0) {
            this.nextButton.setEnabled(clearEnabled);
        }
        if ((dirtyFlags & 0xc80) != 0) {
            ImageAndClickAdapters.onClickView(this.nextButton, successEvent, false);
        }
        // Runs the title binding's pending work after this binding's views are updated, including
        // any item pushed above.
        executeBindingsOn(this.j);
    }
}
