/*
 * Binds the phone-number selection layout to three inputs: a SelectPhoneInfo, a
 * SelectPhoneNumViewModel, and a SearchViewModel handed to two included title layouts. Setters and
 * observable callbacks only set bits in dirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and recomputes only the view properties whose
 * masks match. Nine view-model observables are tracked as local fields 0 to 8, re-registered on
 * each pass that reads them. Text typed into phoneInput flows back to the view model's searchText,
 * and each pass ends by running the included title bindings.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.selectphonenum.SelectPhoneInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.x.SelectPhoneNumViewModel;

/**
 * dirtyFlags bits: 0x1 showCancel, 0x2 showResult, 0x4 showNotFound, 0x8 searchText, 0x10
 * isSearchEnabled, 0x20 emptyTip, 0x40 title view model, 0x80 selectPhone view model, 0x100
 * selectedPhone, 0x200 phoneInfo, 0x400 full rebind; 0x800 to 0x10000 are scratch bits set only
 * inside executeBindings.
 */
public class SelectPhoneNumBindingImpl extends SelectPhoneNumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-four binding slots: 0 to 21 are plain views, while 22 and 23 are two title_layout
        // includes nested in slot 2 (headerLayout) and slot 19 (titleBar).
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(19, new String[]{"title_layout"}, new int[]{23}, new int[]{R.layout.title_layout});
        sIncludes.setIncludes(2, new String[]{"title_layout"}, new int[]{22}, new int[]{R.layout.title_layout});
        // No id lookup table, so every view reaches the bindings array through its layout tag.
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView hintText;
    @NonNull
    private final LinearLayout resultLayout;
    @NonNull
    private final TextView resultText;
    @NonNull
    private final LinearLayout tipsLayout;
    @NonNull
    private final TextView prefixText;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final LinearLayout titleBar;
    /**
     * Included title binding from slot 23; invalidateAll, hasPendingBindings, setLifecycleOwner
     * and executeBindings all forward to it as well as to secondaryTitleLayout.
     */
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView actionButton;
    /**
     * Included title binding from slot 22, inside headerLayout; it receives the same title view
     * model as titleLayout.
     */
    @Nullable
    private final TitleLayoutBinding secondaryTitleLayout;
    @NonNull
    private final TextView cancelText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView chongshuIcon;
    @NonNull
    private final TextView confirmText;
    @NonNull
    private final View divider;
    /**
     * Reverse half of phoneInput's two-way text binding: reads the current text and writes it into
     * the current view model's searchText, doing nothing when either the view model or that field
     * is null. Setting searchText fires local field 3, so the text returns to the view through
     * mask 0x488 on the next pass.
     */
    private InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getText(phoneInput);
            SelectPhoneNumViewModel viewModel = selectPhoneViewModel;
            if ((viewModel != null ? true : false) != false) {

                ObservableField<String> str = viewModel.searchText;
                if ((str != null ? true : false) != false) {
                    str.set(text);
                }
            }
        }
    };
    // Bit set of pending binding changes
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree into a 24-slot array guided by sIncludes; the private
     * constructor then unpacks that array.
     */
    public SelectPhoneNumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SelectPhoneNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields match localFieldIds 0 to 8 handled in onFieldChange; the five public
        // views come from slots 6, 15, 10, 13 and 5.
        super(bindingComponent, root, 9, (EditText) bindings[6], (RecyclerView) bindings[15], (RecyclerView) bindings[10], (TextView) bindings[13], (TextView) bindings[5]);
        // Clears the layout-assigned tags that mapBindings used to find each view.
        phoneInput.setTag(null);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        containerLayout = (LinearLayout) bindings[1];
        containerLayout.setTag(null);
        hintText = (TextView) bindings[11];
        hintText.setTag(null);
        resultLayout = (LinearLayout) bindings[12];
        resultLayout.setTag(null);
        resultText = (TextView) bindings[14];
        resultText.setTag(null);
        tipsLayout = (LinearLayout) bindings[16];
        tipsLayout.setTag(null);
        prefixText = (TextView) bindings[17];
        prefixText.setTag(null);
        actionText = (TextView) bindings[18];
        actionText.setTag(null);
        titleBar = (LinearLayout) bindings[19];
        titleBar.setTag(null);
        titleLayout = (TitleLayoutBinding) bindings[23];
        // Registers the included binding as a child of this one.
        setContainedBinding(titleLayout);
        headerLayout = (LinearLayout) bindings[2];
        headerLayout.setTag(null);
        actionButton = (TextView) bindings[20];
        actionButton.setTag(null);
        secondaryTitleLayout = (TitleLayoutBinding) bindings[22];
        setContainedBinding(secondaryTitleLayout);
        cancelText = (TextView) bindings[21];
        cancelText.setTag(null);
        titleText = (TextView) bindings[3];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[4];
        subtitleText.setTag(null);
        chongshuIcon = (TextView) bindings[7];
        chongshuIcon.setTag(null);
        confirmText = (TextView) bindings[8];
        confirmText.setTag(null);
        divider = (View) bindings[9];
        divider.setTag(null);
        phoneList.setTag(null);
        optionList.setTag(null);
        nextButton.setTag(null);
        clearButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty (0x400) so the first pass sets every view, including the one-time
        // text watcher and icon strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x400 alone is enough because every input-driven mask
            // tested in executeBindings includes it.
            dirtyFlags = 0x400L;
        }
        // The included title bindings keep their own dirty state, so they are invalidated
        // separately.
        secondaryTitleLayout.invalidateAll();
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock; the children are asked only when this binding
            // has nothing pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (secondaryTitleLayout.hasPendingBindings()) {
            return true;
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic set-by-id entry point: 4 goes to phoneInfo, 3 to the title view model, and 2 to the
     * selectPhone view model. Any other id returns false and changes nothing, and a wrong object
     * type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPhoneInfo((SelectPhoneInfo) variable);
        } else if (3 == variableId) {
            setTitleViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setSelectPhoneViewModel((SelectPhoneNumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhoneInfo(@Nullable SelectPhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setTitleViewModel(@Nullable SearchViewModel titleViewModel) {
        // Tracks the new title view model as local field 6, replacing any earlier registration;
        // its later change events set the same 0x40 bit through onChangeTitleViewModel.
        updateRegistration(6, titleViewModel);
        this.titleViewModel = titleViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setSelectPhoneViewModel(@Nullable SelectPhoneNumViewModel selectPhoneViewModel) {
        // Tracks the view model as local field 7. Bit 0x80 is in every view-model mask in
        // executeBindings, so replacing it recomputes every view-model-derived value, but not the
        // phoneInfo or title ones.
        updateRegistration(7, selectPhoneViewModel);
        this.selectPhoneViewModel = selectPhoneViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        secondaryTitleLayout.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCheckedFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeHintField((ObservableField<CharSequence>) object, fieldId);
            case 6:
                return onChangeTitleViewModel((SearchViewModel) object, fieldId);
            case 7:
                return onChangeSelectPhoneViewModel((SelectPhoneNumViewModel) object, fieldId);
            case 8:
                return onChangeSubtitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the all-properties id that ObservableBoolean and ObservableField send when set;
     * any other id is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCheckedFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintField(ObservableField<CharSequence> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleViewModel(SearchViewModel observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectPhoneViewModel(SelectPhoneNumViewModel observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a change arriving while views
        // are being set adds fresh bits and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Inputs are read once into locals; every branch below works on these copies.
        SelectPhoneInfo phoneInfo = this.phoneInfo;
        SearchViewModel titleViewModel = this.titleViewModel;
        SelectPhoneNumViewModel selectPhoneViewModel = this.selectPhoneViewModel;
        String phoneInfoTitle;
        String phoneInfoTips;
        String phoneInfoSubtitle;
        int phoneInfoVisibility;
        int emptyVisibility;
        int contentVisibility;
        // 0x600 means phoneInfo (0x200) or a full rebind (0x400). A null phoneInfo gives null
        // texts, and safeUnbox turns the missing is_empty into false, so emptyVisibility is
        // goneIfFalse(false) and contentVisibility is goneIfFalse(true).
        if ((dirtyFlags & 0x600L) != 0) {
            Boolean phoneInfoIsEmpty;
            if (phoneInfo != null) {
                phoneInfoTitle = phoneInfo.getTitle();
                phoneInfoTips = phoneInfo.getTips();
                phoneInfoSubtitle = phoneInfo.getSubtitle();
                phoneInfoIsEmpty = phoneInfo.is_empty();
            } else {
                phoneInfoTitle = null;
                phoneInfoTips = null;
                phoneInfoSubtitle = null;
                phoneInfoIsEmpty = null;
            }
            phoneInfoVisibility = ViewUtils.goneIfEmpty(phoneInfo);
            boolean isEmpty = ViewDataBinding.safeUnbox(phoneInfoIsEmpty);
            emptyVisibility = ViewUtils.goneIfFalse(isEmpty);
            contentVisibility = ViewUtils.goneIfFalse(!isEmpty);
        } else {
            phoneInfoVisibility = 0;
            phoneInfoTitle = null;
            phoneInfoTips = null;
            contentVisibility = 0;
            phoneInfoSubtitle = null;
            emptyVisibility = 0;
        }
        boolean showCancelValue;
        boolean notShowResult;
        boolean showResultValue;
        boolean searchEnabledValue;
        int tipsVisibility;
        String selectedPhoneText;
        CharSequence emptyTip;
        int hintVisibility;
        int notFoundVisibility;
        String searchText;
        int noResultVisibility;
        int resultVisibility;
        ObservableBoolean showResult;
        ObservableBoolean showCancel;
        ConditionalAction<View> switchCommand;
        ConditionalAction<View> cancelSearchCommand;
        ConditionalAction<View> confirmCommand;
        ConditionalAction<View> clearCommand;
        ConditionalAction<View> contactCommand;
        ConditionalAction<View> returnHomeCommand;
        ConditionalAction<View> hideKeyboardCommand;
        // 0x5bf covers every bit except the title view model (0x40) and phoneInfo (0x200), so this
        // whole block is skipped when only those changed.
        if ((dirtyFlags & 0x5bfL) != 0) {
            // 0x481 means showCancel, the view model, or a full rebind. Reading showCancel also
            // re-registers it as local field 0, so later toggles set bit 0x1.
            if ((dirtyFlags & 0x481L) != 0) {
                if (selectPhoneViewModel != null) {
                    showCancel = selectPhoneViewModel.showCancel;
                } else {
                    showCancel = null;
                }
                // A null observable here removes the slot 0 registration.
                updateRegistration(0, showCancel);
                if (showCancel != null) {
                    showCancelValue = showCancel.get();
                } else {
                    showCancelValue = false;
                }
                hintVisibility = ViewUtils.goneIfFalse(showCancelValue);
            } else {
                showCancel = null;
                showCancelValue = false;
                hintVisibility = 0;
            }
            // Commands are plain fields, not observables, so they are re-read only when the view
            // model itself changes or on a full rebind; with a null view model all seven stay
            // null.
            if ((dirtyFlags & 0x480L) != 0 && selectPhoneViewModel != null) {
                switchCommand = selectPhoneViewModel.switchCommand;
                cancelSearchCommand = selectPhoneViewModel.cancelSearchCommand;
                confirmCommand = selectPhoneViewModel.confirmCommand;
                clearCommand = selectPhoneViewModel.clearCommand;
                contactCommand = selectPhoneViewModel.contactCommand;
                returnHomeCommand = selectPhoneViewModel.returnHomeCommand;
                hideKeyboardCommand = selectPhoneViewModel.hideKeyboardCommand;
            } else {
                hideKeyboardCommand = null;
                clearCommand = null;
                cancelSearchCommand = null;
                switchCommand = null;
                confirmCommand = null;
                contactCommand = null;
                returnHomeCommand = null;
            }
            // 0x483 covers showResult, showCancel, the view model and a full rebind, which are the
            // inputs of listVisibility further down.
            long showResultFlags = dirtyFlags & 0x483L;
            if (showResultFlags != 0) {
                if (selectPhoneViewModel != null) {
                    showResult = selectPhoneViewModel.showResult;
                } else {
                    showResult = null;
                }
                updateRegistration(1, showResult);
                if (showResult != null) {
                    showResultValue = showResult.get();
                } else {
                    showResultValue = false;
                }
                if ((dirtyFlags & 0x482L) != 0) {
                    resultVisibility = ViewUtils.goneIfFalse(showResultValue);
                } else {
                    resultVisibility = 0;
                }
                // Records the outcome as a scratch bit: 0x1000 when showResult is false, 0x800
                // when it is true. Only the 0x800 case needs showCancel for listVisibility =
                // notShowResult || showCancelValue, and that is handled after this block.
                notShowResult = !showResultValue;
                if (showResultFlags != 0) {
                    if (notShowResult) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x482L) != 0) {
                    noResultVisibility = ViewUtils.goneIfFalse(notShowResult);
                } else {
                    noResultVisibility = 0;
                }
            } else {
                showResult = null;
                showResultValue = false;
                noResultVisibility = 0;
                resultVisibility = 0;
                notShowResult = false;
            }
            // showNotFound goes into local field 2; only its derived visibility is kept.
            if ((dirtyFlags & 0x484L) != 0) {
                ObservableBoolean showNotFound;
                if (selectPhoneViewModel != null) {
                    showNotFound = selectPhoneViewModel.showNotFound;
                } else {
                    showNotFound = null;
                }
                updateRegistration(2, showNotFound);
                notFoundVisibility = ViewUtils.goneIfFalse(showNotFound != null ? showNotFound.get() : false);
            } else {
                notFoundVisibility = 0;
            }
            // searchText goes into local field 3 and is pushed into phoneInput under the same
            // 0x488 mask.
            if ((dirtyFlags & 0x488L) != 0) {
                ObservableField<String> searchTextField;
                if (selectPhoneViewModel != null) {
                    searchTextField = selectPhoneViewModel.searchText;
                } else {
                    searchTextField = null;
                }
                updateRegistration(3, searchTextField);
                if (searchTextField != null) {
                    searchText = searchTextField.get();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            // 0x493 covers isSearchEnabled plus the showResult and showCancel inputs of the option
            // list. A true value sets scratch bit 0x10000, which later fetches showResult so
            // searchWithResult can be evaluated; false sets 0x8000 and no further read follows.
            long searchEnabledFlags = dirtyFlags & 0x493L;
            if (searchEnabledFlags != 0) {
                ObservableBoolean isSearchEnabled;
                if (selectPhoneViewModel != null) {
                    isSearchEnabled = selectPhoneViewModel.isSearchEnabled;
                } else {
                    isSearchEnabled = null;
                }
                updateRegistration(4, isSearchEnabled);
                if (isSearchEnabled != null) {
                    searchEnabledValue = isSearchEnabled.get();
                } else {
                    searchEnabledValue = false;
                }
                if (searchEnabledFlags != 0) {
                    if (searchEnabledValue) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                searchEnabledValue = false;
            }
            // emptyTip goes into local field 5 and becomes hintText's text under mask 0x4a0.
            if ((dirtyFlags & 0x4a0L) != 0) {
                ObservableField<CharSequence> emptyTipField;
                if (selectPhoneViewModel != null) {
                    emptyTipField = selectPhoneViewModel.emptyTip;
                } else {
                    emptyTipField = null;
                }
                updateRegistration(5, emptyTipField);
                if (emptyTipField != null) {
                    emptyTip = emptyTipField.get();
                } else {
                    emptyTip = null;
                }
            } else {
                emptyTip = null;
            }
            // selectedPhone goes into local field 8; both the prefix text and the tips visibility
            // derive from it.
            if ((dirtyFlags & 0x580L) != 0) {
                ObservableField<String> selectedPhone;
                if (selectPhoneViewModel != null) {
                    selectedPhone = selectPhoneViewModel.selectedPhone;
                } else {
                    selectedPhone = null;
                }
                updateRegistration(8, selectedPhone);
                String selectedPhoneValue;
                if (selectedPhone != null) {
                    selectedPhoneValue = selectedPhone.get();
                } else {
                    selectedPhoneValue = null;
                }
                // Builds prefixText's text as the string resource text_27 followed by the selected
                // number; tipsLayout visibility is computed separately from StringUtils.isNotEmpty
                // on the number.
                selectedPhoneText = this.prefixText.getResources().getString(com.lorrotix.pay.R.string.text_27) + selectedPhoneValue;
                tipsVisibility = ViewUtils.goneIfFalse(StringUtils.isNotEmpty(selectedPhoneValue));
            } else {
                tipsVisibility = 0;
                selectedPhoneText = null;
            }
        } else {
            searchText = null;
            hideKeyboardCommand = null;
            confirmCommand = null;
            contactCommand = null;
            cancelSearchCommand = null;
            returnHomeCommand = null;
            clearCommand = null;
            switchCommand = null;
            showCancelValue = false;
            notShowResult = false;
            showResult = null;
            showResultValue = false;
            searchEnabledValue = false;
            showCancel = null;
            emptyTip = null;
            hintVisibility = 0;
            tipsVisibility = 0;
            selectedPhoneText = null;
            noResultVisibility = 0;
            resultVisibility = 0;
            notFoundVisibility = 0;
        }
        // Scratch bit 0x800 (showResult true) means listVisibility still needs showCancel, which
        // the 0x481 branch skipped when only showResult changed. Example: only bit 0x2 is set and
        // showResult is now true, so showCancelValue is still the false default; this re-reads it
        // and re-registers slot 0.
        if ((dirtyFlags & 0x800L) != 0) {
            if (selectPhoneViewModel != null) {
                showCancel = selectPhoneViewModel.showCancel;
            }
            updateRegistration(0, showCancel);
            if (showCancel != null) {
                showCancelValue = showCancel.get();
            }
        }
        // Scratch bit 0x10000 (search enabled) means searchWithResult needs showResult, which the
        // 0x483 branch skipped if only 0x10 changed. Example: only 0x10 is set with
        // isSearchEnabled true, so showResult is read here.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (selectPhoneViewModel != null) {
                showResult = selectPhoneViewModel.showResult;
            }
            updateRegistration(1, showResult);
            if (showResult != null) {
                showResultValue = showResult.get();
            }
        }
        int listVisibility;
        if ((dirtyFlags & 0x483L) != 0) {
            // The result layout and phone list show when there is no result or when showCancel is
            // set.
            listVisibility = ViewUtils.goneIfFalse(notShowResult || showCancelValue);
        } else {
            listVisibility = 0;
        }
        long searchResultFlags = dirtyFlags & 0x493L;
        boolean searchWithResult;
        if (searchResultFlags != 0) {
            // A true value sets scratch bit 0x4000, so showCancel is read below for the option
            // list; false sets 0x2000 and nothing more is read.
            searchWithResult = searchEnabledValue && showResultValue;
            if (searchResultFlags != 0) {
                if (searchWithResult) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            searchWithResult = false;
        }
        boolean notShowCancel;
        if ((dirtyFlags & 0x4000L) != 0) {
            if (selectPhoneViewModel != null) {
                showCancel = selectPhoneViewModel.showCancel;
            }
            updateRegistration(0, showCancel);
            // Uses the observable's current value when available, otherwise the inverse of the
            // value computed earlier.
            notShowCancel = showCancel != null ? !showCancel.get() : !showCancelValue;
        } else {
            notShowCancel = false;
        }
        long optionListFlags = dirtyFlags & 0x493L;
        int optionListVisibility;
        if (optionListFlags != 0) {
            // The option list shows only when search is enabled, a result exists and showCancel is
            // false. Example: true, true and false give goneIfFalse(true); any other mix gives
            // goneIfFalse(false).
            optionListVisibility = ViewUtils.goneIfFalse(searchWithResult && notShowCancel);
        } else {
            optionListVisibility = 0;
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // phoneInfo drives the input hint (its tips), the root, content and title-bar
            // visibilities, and the two header texts.
            this.phoneInput.setHint(phoneInfoTips);
            this.rootFrame.setVisibility(phoneInfoVisibility);
            this.containerLayout.setVisibility(contentVisibility);
            this.titleBar.setVisibility(emptyVisibility);
            TextBindingAdapter.setText(this.titleText, phoneInfoTitle);
            TextBindingAdapter.setText(this.subtitleText, phoneInfoSubtitle);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            // Pushes view-model text into the EditText; phoneInputListener carries user edits the
            // other way.
            TextBindingAdapter.setText(this.phoneInput, searchText);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full rebind: installs the reverse text listener and sets fixed icon
            // strings from resources, none of which depend on any input.
            TextBindingAdapter.setTextWatcher(this.phoneInput, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, phoneInputListener);
            IconTextBindingAdapter.bindText(this.chongshuIcon, this.chongshuIcon.getResources().getString(com.lorrotix.pay.R.string.icon_chongshu));
            IconTextBindingAdapter.bindIconText(this.nextButton, this.nextButton.getResources().getString(com.lorrotix.pay.R.string.icon_refresh));
            IconTextBindingAdapter.bindIconText(this.clearButton, this.clearButton.getResources().getString(com.lorrotix.pay.R.string.icon_search_2));
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // Click handlers are rebound whenever the view model changes; resultText and
            // nextButton both run switchCommand, and with a null view model every handler receives
            // null.
            ImageBindingAdapter.bindClickWithView(this.rootFrame, hideKeyboardCommand, false);
            ImageBindingAdapter.bindClickWithView(this.resultText, switchCommand, false);
            ImageBindingAdapter.bindClickWithView(this.actionText, confirmCommand, false);
            ImageBindingAdapter.bindClickWithView(this.actionButton, contactCommand, false);
            ImageBindingAdapter.bindClickWithView(this.cancelText, returnHomeCommand, false);
            ImageBindingAdapter.bindClickWithView(this.chongshuIcon, clearCommand, false);
            ImageBindingAdapter.bindClickWithView(this.confirmText, cancelSearchCommand, false);
            ImageBindingAdapter.bindClickWithView(this.nextButton, switchCommand, false);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            IconTextBindingAdapter.bindText(this.hintText, emptyTip);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // chongshuIcon visibility follows showCancel.
            this.chongshuIcon.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x483L) != 0) {
            this.resultLayout.setVisibility(listVisibility);
            this.phoneList.setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            this.tipsLayout.setVisibility(tipsVisibility);
            TextBindingAdapter.setText(this.prefixText, selectedPhoneText);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // Both included title layouts receive the same title view model.
            this.titleLayout.setTitleViewModel(titleViewModel);
            this.secondaryTitleLayout.setTitleViewModel(titleViewModel);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            // The title and subtitle show when there is no result; confirmText and the divider
            // show when there is one.
            this.titleText.setVisibility(noResultVisibility);
            this.subtitleText.setVisibility(noResultVisibility);
            this.confirmText.setVisibility(resultVisibility);
            this.divider.setVisibility(resultVisibility);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            this.hintText.setVisibility(notFoundVisibility);
        }
        if (optionListFlags != 0) {
            this.optionList.setVisibility(optionListVisibility);
        }
        // Included bindings run last, so they act on the title view model handed to them in this
        // pass.
        executeBindingsOn(secondaryTitleLayout);
        executeBindingsOn(titleLayout);
    }

}
