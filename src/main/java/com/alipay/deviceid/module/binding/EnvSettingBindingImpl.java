/*
 * Binds a settings layout to an EnvConfigViewModel and a SearchViewModel: five text fields are
 * two-way bound to string fields of the view model, twelve buttons get click actions, three text
 * views show labels and the outermost layout takes its visibility from an observable int. Setters
 * and observable notifications only OR bits into dirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits, re-registers each observable whose bit is set, reads the
 * current values and writes them into the views. User edits travel back the other way through five
 * InverseBindingListeners. Bit 2048 forces every step, and the included title layout receives the
 * SearchViewModel and is executed at the end of each pass.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualador.airent.R;

public class EnvSettingBindingImpl extends RadioGroupBinding  {

    /**
     * Shared by all instances and passed to mapBindings: it describes the single include, the
     * title layout placed inside the root view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of the radio group and its four radio buttons to binding slots 23 to 27; the
     * private constructor hands exactly these slots to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout groupLayout;
    @NonNull
    private final LinearLayout innerLayout;
    @NonNull
    private final EditText editOne;
    @NonNull
    private final Button buttonOne;
    @NonNull
    private final Button buttonTwo;
    @NonNull
    private final EditText editTwo;
    @NonNull
    private final Button buttonThree;
    @NonNull
    private final Button buttonFour;
    @NonNull
    private final Button buttonFive;
    @NonNull
    private final Button buttonSix;
    @NonNull
    private final EditText editThree;
    @NonNull
    private final Button buttonSeven;
    @NonNull
    private final TextView textOne;
    @NonNull
    private final EditText editFour;
    @NonNull
    private final Button buttonEight;
    @NonNull
    private final TextView textTwo;
    @NonNull
    private final TextView textThree;
    @NonNull
    private final Button buttonNine;
    @NonNull
    private final EditText editFive;
    @NonNull
    private final Button buttonTen;
    @NonNull
    private final Button buttonEleven;
    @NonNull
    private final Button buttonTwelve;
    /**
     * Pending-update bit set guarded by synchronized(this). Bits 1 to 1024 match local field slots
     * 0 to 10 (bit = 1 << slot, e.g. slot 5 gives 32), 64 and 512 are also set by the two variable
     * setters, and 2048 means rebind everything. The -1 start value is replaced by invalidateAll
     * before the constructor returns.
     */
    private long dirtyFlags = -1L;

    /**
     * Reverse half of the editOne binding: every text change is copied into the view model's h5Url
     * field. The view model is read when the change fires, so the listener keeps working after
     * settingViewModel is replaced without being reattached. If the view model or the field is
     * null, the edit is dropped.
     */
    private InverseBindingListener editOneChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editOneStr = TextBindingAdapter.getTextValue(editOne);
            // Copied into a local so the null check and the later field access both use the same
            // reference, even if the view model is swapped in between.
            EnvConfigViewModel viewModel = settingViewModel;
            int hasViewModel = 0;
            if (viewModel != null) ++hasViewModel;
            if (hasViewModel != 0) {
                ObservableField<String> h5UrlField = viewModel.h5Url;
                int hasField = 0;
                if (h5UrlField != null) ++hasField;
                if (hasField != 0) {
                    h5UrlField.set(editOneStr);
                }
            }
        }
    };
    /**
     * Same pattern as editOneChanged, writing editTwo's text into clipboardText.
     */
    private InverseBindingListener editTwoChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTwoStr = TextBindingAdapter.getTextValue(editTwo);
            EnvConfigViewModel viewModel = settingViewModel;
            int hasViewModel = 0;
            if (viewModel != null) ++hasViewModel;
            if (hasViewModel != 0) {
                ObservableField<String> clipboardField = viewModel.clipboardText;
                int hasField = 0;
                if (clipboardField != null) ++hasField;
                if (hasField != 0) {
                    clipboardField.set(editTwoStr);
                }
            }
        }
    };
    /**
     * Same pattern, writing editThree's text into contractProductId.
     */
    private InverseBindingListener editThreeChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editThreeStr = TextBindingAdapter.getTextValue(editThree);
            EnvConfigViewModel viewModel = settingViewModel;
            int hasViewModel = 0;
            if (viewModel != null) ++hasViewModel;
            if (hasViewModel != 0) {
                ObservableField<String> contractProductIdField = viewModel.contractProductId;
                int hasField = 0;
                if (contractProductIdField != null) ++hasField;
                if (hasField != 0) {
                    contractProductIdField.set(editThreeStr);
                }
            }
        }
    };
    /**
     * Same pattern, writing editFour's text into scheduleId.
     */
    private InverseBindingListener editFourChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editFourStr = TextBindingAdapter.getTextValue(editFour);
            EnvConfigViewModel viewModel = settingViewModel;
            int hasViewModel = 0;
            if (viewModel != null) ++hasViewModel;
            if (hasViewModel != 0) {
                ObservableField<String> scheduleIdField = viewModel.scheduleId;
                int hasField = 0;
                if (scheduleIdField != null) ++hasField;
                if (hasField != 0) {
                    scheduleIdField.set(editFourStr);
                }
            }
        }
    };
    /**
     * Same pattern, writing editFive's text into testUrlNum.
     */
    private InverseBindingListener editFiveChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editFiveStr = TextBindingAdapter.getTextValue(editFive);
            EnvConfigViewModel viewModel = settingViewModel;
            int hasViewModel = 0;
            if (viewModel != null) ++hasViewModel;
            if (hasViewModel != 0) {
                ObservableField<String> testUrlNumField = viewModel.testUrlNum;
                int hasField = 0;
                if (testUrlNumField != null) ++hasField;
                if (hasField != 0) {
                    testUrlNumField.set(editFiveStr);
                }
            }
        }
    };
    // 内含布局
    @Nullable
    private final TitleLayoutBinding titleLayoutBinding;


    static {
        // Size 28 equals the view count given to mapBindings. The include entry places a
        // title_layout binding inside the root view (index 0) and stores it in slot 22.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes = includes;
        includes.setIncludes(0, new String[] {"title_layout"}, new int[] {22}, new int[] {R.layout.title_layout});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.rg, 23);
        viewsWithIds.put(R.id.rb_upLine, 24);
        viewsWithIds.put(R.id.rb_test, 25);
        viewsWithIds.put(R.id.rb_beta, 26);
        viewsWithIds.put(R.id.rb_stage, 27);
    }

    /**
     * bindings is filled by mapBindings: slots 0 to 21 are this layout's own views, 22 is the
     * included title binding, and 23 to 27 are the radio group and its buttons, which go to the
     * superclass. The 11 is the number of observable slots that onFieldChange dispatches (0 to
     * 10).
     */
    private EnvSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11, (RadioButton) bindings[26], (RadioButton) bindings[27], (RadioButton) bindings[25], (RadioButton) bindings[24], (RadioGroup) bindings[23]);
        this.titleLayoutBinding = (TitleLayoutBinding) bindings[22];
        // Registering the include as contained ties it to this binding, which hasPendingBindings
        // and executeBindings rely on when they reach into titleLayoutBinding.
        this.setContainedBinding(this.titleLayoutBinding);
        this.groupLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has used it to place the view in the array.
        this.groupLayout.setTag((Object) null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag((Object) null);
        this.editOne = (EditText) bindings[10];
        this.editOne.setTag((Object) null);
        this.buttonOne = (Button) bindings[11];
        this.buttonOne.setTag((Object) null);
        this.buttonTwo = (Button) bindings[12];
        this.buttonTwo.setTag((Object) null);
        this.editTwo = (EditText) bindings[13];
        this.editTwo.setTag((Object) null);
        this.buttonThree = (Button) bindings[14];
        this.buttonThree.setTag((Object) null);
        this.buttonFour = (Button) bindings[15];
        this.buttonFour.setTag((Object) null);
        this.buttonFive = (Button) bindings[16];
        this.buttonFive.setTag((Object) null);
        this.buttonSix = (Button) bindings[17];
        this.buttonSix.setTag((Object) null);
        this.editThree = (EditText) bindings[18];
        this.editThree.setTag((Object) null);
        this.buttonSeven = (Button) bindings[19];
        this.buttonSeven.setTag((Object) null);
        this.textOne = (TextView) bindings[2];
        this.textOne.setTag((Object) null);
        this.editFour = (EditText) bindings[20];
        this.editFour.setTag((Object) null);
        this.buttonEight = (Button) bindings[21];
        this.buttonEight.setTag((Object) null);
        this.textTwo = (TextView) bindings[3];
        this.textTwo.setTag((Object) null);
        this.textThree = (TextView) bindings[4];
        this.textThree.setTag((Object) null);
        this.buttonNine = (Button) bindings[5];
        this.buttonNine.setTag((Object) null);
        this.editFive = (EditText) bindings[6];
        this.editFive.setTag((Object) null);
        this.buttonTen = (Button) bindings[7];
        this.buttonTen.setTag((Object) null);
        this.buttonEleven = (Button) bindings[8];
        this.buttonEleven.setTag((Object) null);
        this.buttonTwelve = (Button) bindings[9];
        this.buttonTwelve.setTag((Object) null);
        this.setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view, registers every
        // observable and attaches the text watchers.
        this.invalidateAll();
    }

    public EnvSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates all 28 views and the include in one walk of root, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2048 is contained in every mask tested in executeBindings, so a plain assignment is
            // enough: any narrower bits already set are covered by it.
            this.dirtyFlags = 2048L;
        }

        this.titleLayoutBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Work pending in the included title layout also counts, so this returns false only when
        // neither this binding nor the include has anything left to apply.
        if (this.titleLayoutBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable ids 3 (appraiseInfo) and 2 (settingViewModel) are handled; any other id,
        // or a value of the wrong type, is not accepted, with unknown ids returning false and a
        // wrong type failing the cast.
        if (3 == variableId) {
            this.setAppraiseInfo((SearchViewModel) variable);
        } else {
            if (2 != variableId) {
                handled = false;
            } else {
                this.setSettingViewModel((EnvConfigViewModel) variable);
            }
        }

        return handled;
    }

    public void setAppraiseInfo(@Nullable SearchViewModel appraiseInfo) {
        // Registering in slot 6 routes the object's own change notifications to onFieldChange case
        // 6. Bit 64 together with 2048 forms the 2112 mask that forwards the value to the title
        // layout.
        this.updateRegistration(6, appraiseInfo);
        this.appraiseInfo = appraiseInfo;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setSettingViewModel(@Nullable EnvConfigViewModel settingViewModel) {
        // Slot 9 and bit 512 are included in every per-field mask of executeBindings. Replacing
        // the view model therefore refreshes every field, re-registers every observable against
        // the new model and rebinds all click actions.
        this.updateRegistration(9, settingViewModel);
        this.settingViewModel = settingViewModel;
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding gets the same owner, so observables bound inside the title layout
        // follow the same lifecycle.
        this.titleLayoutBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the slot number given to updateRegistration. Each case casts to the type
        // registered in that slot and marks that slot's bit; an unknown slot leaves changed false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0:
                changed = this.onChangeVersionName((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeH5Url((ObservableField) object, fieldId);
                break;
            case 2:
                changed = this.onChangeEnvLabel((ObservableField) object, fieldId);
                break;
            case 3:
                changed = this.onChangeBbfVisibility((ObservableInt) object, fieldId);
                break;
            case 4:
                changed = this.onChangeClipboardText((ObservableField) object, fieldId);
                break;
            case 5:
                changed = this.onChangeTestUrlNum((ObservableField) object, fieldId);
                break;
            case 6:
                changed = this.onChangeAppraiseInfo((SearchViewModel) object, fieldId);
                break;
            case 7:
                changed = this.onChangeContractProductId((ObservableField) object, fieldId);
                break;
            case 8:
                changed = this.onChangeScheduleId((ObservableField) object, fieldId);
                break;
            case 9:
                changed = this.onChangeSettingViewModel((EnvConfigViewModel) object, fieldId);
                break;
            case 10:
                changed = this.onChangeBuildTime((ObservableField) object, fieldId);
        }

        return changed;
    }

    private boolean onChangeVersionName(ObservableField<String> field, int fieldId) {
        // Only fieldId 0 marks the slot dirty; a notification carrying any other property id
        // returns false and triggers no rebind. The other slot handlers below follow the same
        // rule.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeH5Url(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeEnvLabel(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeBbfVisibility(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeClipboardText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeTestUrlNum(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeAppraiseInfo(SearchViewModel appraiseInfo, int fieldId) {
        // For the SearchViewModel itself only a fieldId 0 notification is acted on, so a change
        // announced for one named property does not refresh the title layout.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeContractProductId(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeScheduleId(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeSettingViewModel(EnvConfigViewModel settingViewModel, int fieldId) {
        // Likewise a change announced for one named property of the view model is ignored here.
        // Value changes reach this binding through the individual field slots 0 to 5, 7, 8 and 10
        // instead.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeBuildTime(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving while the views
            // are being updated sets fresh bits and schedules another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SearchViewModel appraiseInfo = this.appraiseInfo;
        EnvConfigViewModel viewModel = this.settingViewModel;
        // 2112 = 2048 + 64, so the title layout gets its item on a full rebind or when
        // appraiseInfo was set or reported a change.
        boolean appraiseInfoChanged = (dirty & 2112L) != 0L;
        ConditionalAction envClick = null;
        ConditionalAction testUrlClick = null;
        ConditionalAction testUrlSecondClick = null;
        ConditionalAction testUrlThirdClick = null;
        ConditionalAction h5UrlClick = null;
        ConditionalAction h5UrlSecondClick = null;
        ConditionalAction clipboardClick = null;
        ConditionalAction clipboardSecondClick = null;
        ConditionalAction clipboardThirdClick = null;
        ConditionalAction clipboardFourthClick = null;
        ConditionalAction contractProductClick = null;
        ConditionalAction scheduleClick = null;
        String versionNameText = null;
        String h5UrlText = null;
        String envLabelText = null;
        // Stays 0, which is View.VISIBLE, when the view model or its bbfVisibility field is null.
        int visibility = 0;
        String clipboardText = null;
        String testUrlNumText = null;
        String contractProductIdText = null;
        String scheduleIdText = null;
        String buildTimeText = null;
        // 4031 covers every bit from 1 to 2048 except 64, so any change other than an
        // appraiseInfo-only change needs values from the view model.
        if ((4031L & dirty) != 0L) {
            // 2560 = 2048 + 512, so click actions are read only on a full rebind or a view model
            // swap. With a null view model they stay null and every button receives a null action.
            if ((dirty & 2560L) != 0L && viewModel != null) {
                testUrlSecondClick = viewModel.sellEntryClick;
                testUrlClick = viewModel.openTestPageClick;
                h5UrlSecondClick = viewModel.clearUrlClick;
                envClick = viewModel.exitAppClick;
                clipboardFourthClick = viewModel.flutterOrderConfirmClick;
                clipboardSecondClick = viewModel.clearCacheClick;
                testUrlThirdClick = viewModel.testActivityClick;
                clipboardThirdClick = viewModel.overlayPermissionClick;
                h5UrlClick = viewModel.openH5Click;
                clipboardClick = viewModel.copyTextClick;
                contractProductClick = viewModel.flutterSellOrderClick;
                scheduleClick = viewModel.flutterOrderDetailClick;
            }

            // Each field block has the same shape. Its mask is 2560 plus the field's own slot bit,
            // here 2561 = 2048 + 512 + 1 for slot 0. updateRegistration moves the slot's listener
            // to the current field, or drops it when the field is null, before the value is read,
            // so a replaced view model stops feeding changes from its old fields.
            if ((dirty & 2561L) != 0L) {
                ObservableField<String> versionNameField = null;
                if (viewModel != null) {
                    versionNameField = viewModel.versionName;
                }

                this.updateRegistration(0, versionNameField);
                String versionName = versionNameField != null ? versionNameField.get() : null;
                // The label is a string resource prefix plus the value; Java string concatenation
                // turns a null field or view model into the prefix followed by the word null.
                versionNameText = this.textOne.getResources().getString(com.lorrotix.pay.R.string.text_20) + versionName;
            }

            if ((dirty & 2562L) != 0L) {
                ObservableField<String> h5UrlField = null;
                if (viewModel != null) {
                    h5UrlField = viewModel.h5Url;
                }

                this.updateRegistration(1, h5UrlField);
                if (h5UrlField != null) {
                    h5UrlText = h5UrlField.get();
                }
            }

            if ((dirty & 2564L) != 0L) {
                ObservableField<String> envLabelField = null;
                if (viewModel != null) {
                    envLabelField = viewModel.envLabel;
                }

                this.updateRegistration(2, envLabelField);
                String envLabel = envLabelField != null ? envLabelField.get() : null;
                // Built the same way as the version label: resource prefix plus envLabel, with the
                // same null result.
                envLabelText = this.textTwo.getResources().getString(com.lorrotix.pay.R.string.text_7) + envLabel;
            }

            if ((dirty & 2568L) != 0L) {
                ObservableInt visibilityField = null;
                if (viewModel != null) {
                    visibilityField = viewModel.bbfVisibility;
                }

                this.updateRegistration(3, visibilityField);
                if (visibilityField != null) {
                    visibility = visibilityField.get();
                }
            }

            if ((dirty & 2576L) != 0L) {
                ObservableField<String> clipboardField = null;
                if (viewModel != null) {
                    clipboardField = viewModel.clipboardText;
                }

                this.updateRegistration(4, clipboardField);
                if (clipboardField != null) {
                    clipboardText = clipboardField.get();
                }
            }

            if ((dirty & 2592L) != 0L) {
                ObservableField<String> testUrlNumField = null;
                if (viewModel != null) {
                    testUrlNumField = viewModel.testUrlNum;
                }

                this.updateRegistration(5, testUrlNumField);
                if (testUrlNumField != null) {
                    testUrlNumText = testUrlNumField.get();
                }
            }

            if ((dirty & 2688L) != 0L) {
                ObservableField<String> contractProductIdField = null;
                if (viewModel != null) {
                    contractProductIdField = viewModel.contractProductId;
                }

                this.updateRegistration(7, contractProductIdField);
                if (contractProductIdField != null) {
                    contractProductIdText = contractProductIdField.get();
                }
            }

            if ((dirty & 2816L) != 0L) {
                ObservableField<String> scheduleIdField = null;
                if (viewModel != null) {
                    scheduleIdField = viewModel.scheduleId;
                }

                this.updateRegistration(8, scheduleIdField);
                if (scheduleIdField != null) {
                    scheduleIdText = scheduleIdField.get();
                }
            }

            // 3584 = 2048 + 1024 + 512; buildTime lives in slot 10, the highest local field slot.
            if ((dirty & 3584L) != 0L) {
                ObservableField<String> buildTimeField = null;
                if (viewModel != null) {
                    buildTimeField = viewModel.buildTime;
                }

                this.updateRegistration(10, buildTimeField);
                if (buildTimeField != null) {
                    buildTimeText = buildTimeField.get();
                }
            }
        }

        if (appraiseInfoChanged) {
            this.titleLayoutBinding.setItem(appraiseInfo);
        }

        if ((dirty & 2568L) != 0L) {
            // The visibility applies to the layout in slot 0, so when the value is not 0 every
            // view bound here is hidden with it.
            this.groupLayout.setVisibility(visibility);
        }

        if ((dirty & 2562L) != 0L) {
            // On the first pass this write runs before the text watchers below are attached, so
            // editOne's initial value is not copied back into h5Url by editOneChanged.
            TextBindingAdapter.setTextValue(this.editOne, h5UrlText);
        }

        // Watchers are attached only on a full rebind (bit 2048). Each inverse listener reads
        // settingViewModel when it fires, so a later view model swap needs no reattachment. The
        // before, on and after callbacks are passed as null, so the inverse listener is the only
        // one supplied.
        if ((dirty & 2048L) != 0L) {
            EditText firstEdit = this.editOne;
            TextBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextBindingAdapter.OnTextChanged onTextChanged = null;
            TextBindingAdapter.AfterTextChanged afterTextChanged = null;
            TextBindingAdapter.bindTextWatcher(firstEdit, beforeTextChanged, onTextChanged, afterTextChanged, this.editOneChanged);
            TextBindingAdapter.bindTextWatcher(this.editTwo, beforeTextChanged, onTextChanged, afterTextChanged, this.editTwoChanged);
            TextBindingAdapter.bindTextWatcher(this.editThree, beforeTextChanged, onTextChanged, afterTextChanged, this.editThreeChanged);
            TextBindingAdapter.bindTextWatcher(this.editFour, beforeTextChanged, onTextChanged, afterTextChanged, this.editFourChanged);
            TextBindingAdapter.bindTextWatcher(this.editFive, beforeTextChanged, onTextChanged, afterTextChanged, this.editFiveChanged);
        }

        if ((dirty & 2560L) != 0L) {
            // The button-to-action pairing follows the local variable assignments above, not the
            // order of the view model fields, so check both places when moving an action to
            // another button.
            ImageBindingAdapter.bindClick(this.buttonOne, h5UrlClick, false);
            ImageBindingAdapter.bindClick(this.buttonTwo, h5UrlSecondClick, false);
            ImageBindingAdapter.bindClick(this.buttonThree, clipboardClick, false);
            ImageBindingAdapter.bindClick(this.buttonFour, clipboardSecondClick, false);
            ImageBindingAdapter.bindClick(this.buttonFive, clipboardThirdClick, false);
            ImageBindingAdapter.bindClick(this.buttonSix, clipboardFourthClick, false);
            ImageBindingAdapter.bindClick(this.buttonSeven, contractProductClick, false);
            ImageBindingAdapter.bindClick(this.buttonEight, scheduleClick, false);
            ImageBindingAdapter.bindClick(this.buttonNine, envClick, false);
            ImageBindingAdapter.bindClick(this.buttonTen, testUrlClick, false);
            ImageBindingAdapter.bindClick(this.buttonEleven, testUrlSecondClick, false);
            ImageBindingAdapter.bindClick(this.buttonTwelve, testUrlThirdClick, false);
        }

        if ((dirty & 2576L) != 0L) {
            // Writes to editTwo through editFive follow the watcher setup, so on the first pass
            // their watchers are already in place when these values arrive.
            TextBindingAdapter.setTextValue(this.editTwo, clipboardText);
        }

        if ((dirty & 2688L) != 0L) {
            TextBindingAdapter.setTextValue(this.editThree, contractProductIdText);
        }

        if ((dirty & 2561L) != 0L) {
            TextBindingAdapter.setTextValue(this.textOne, versionNameText);
        }

        if ((dirty & 2816L) != 0L) {
            TextBindingAdapter.setTextValue(this.editFour, scheduleIdText);
        }

        if ((dirty & 2564L) != 0L) {
            TextBindingAdapter.setTextValue(this.textTwo, envLabelText);
        }

        if ((dirty & 3584L) != 0L) {
            TextBindingAdapter.setTextValue(this.textThree, buildTimeText);
        }

        if ((dirty & 2592L) != 0L) {
            TextBindingAdapter.setTextValue(this.editFive, testUrlNumText);
        }

        // Runs the included title layout's pending bindings last, so the item passed to it above
        // is applied within the same pass.
        this.executeBindingsOn((ViewDataBinding) this.titleLayoutBinding);
    }

}
