/*
 * Binds an identity-entry form: two EditTexts for real name and ID number, an agreement checkbox
 * view, two clickable containers, visibility driven by AgreementInfo, and an included title bar.
 * It works two ways. executeBindings pushes the view model's observable fields into the views. The
 * inverse listeners, attached once per full invalidation, copy user edits back into those fields,
 * which then notify this binding and trigger another pass. Setters and field callbacks only set
 * bits in mDirtyFlags under a lock. executeBindings takes those bits and updates only the matching
 * views.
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
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.IDAuthenticationViewModel;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public class IDAuthenticationBinding extends AgreementBaseBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 name, 0x2 title layout, 0x4 agreement checked, 0x8 ID number, 0x10
     * title view model, 0x20 agreement info, 0x40 view model, 0x80 full invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final EditText realNameEdit;
    @NonNull
    private final EditText idNumberEdit;
    @NonNull
    private final LinearLayout footerLayout;
    @NonNull
    private final CardView cardView;
    private InverseBindingListener realNameListener;
    private InverseBindingListener idNumberListener;
    
    static {
        // Seven binding slots are mapped. Slot 6 is the included title_layout inside the root view
        // at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sViewsWithIds = null;
        IDAuthenticationBinding.sIncludes.setIncludes(0, new String[] { "title_layout" }, new int[] { 6 }, new int[] { R.layout.title_layout });
    }
    
    /**
     * The anonymous listeners created below read realNameEdit, idNumberEdit and viewModel through
     * the outer instance only when they fire. It does not matter that those fields are assigned
     * later in this constructor.
     */
    private IDAuthenticationBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Five observable slots (0 to 4). Element 4 is the agreement view and element 6 the
        // included title binding, both passed to the base class.
        super(bindingComponent, view, 5, (AgreementConfirmView)bindings[4], (TitleLayoutBinding)bindings[6]);
        // Writes the edited real name back into the view model
        this.realNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text at the moment of the edit.
                final String text = TextBindingAdapter.getTextString(IDAuthenticationBinding.this.realNameEdit);
                final IDAuthenticationViewModel viewModel = IDAuthenticationBinding.this.viewModel;
                final boolean absent = false;
                boolean viewModelPresent;
                if (viewModel != null) {
                    viewModelPresent = true;
                }
                else {
                    viewModelPresent = false;
                }
                // If the view model or its name field is null, the edit is dropped and nothing is
                // written.
                if (viewModelPresent) {
                    final ObservableField<String> name = viewModel.getName();
                    boolean namePresent = absent;
                    if (name != null) {
                        namePresent = true;
                    }
                    if (namePresent) {
                        // Setting the field fires its change notification, which marks bit 0x1 and
                        // schedules a rebind that writes the value back into the EditText.
                        name.set(text);
                    }
                }
            }
        };
        // Writes the edited ID number back into the view model
        this.idNumberListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current ID number text at the moment of the edit.
                final String text = TextBindingAdapter.getTextString(IDAuthenticationBinding.this.idNumberEdit);
                final IDAuthenticationViewModel viewModel = IDAuthenticationBinding.this.viewModel;
                final boolean absent = false;
                boolean viewModelPresent;
                if (viewModel != null) {
                    viewModelPresent = true;
                }
                else {
                    viewModelPresent = false;
                }
                if (viewModelPresent) {
                    final ObservableField<String> idNumber = viewModel.getIdNumber();
                    boolean idNumberPresent = absent;
                    if (idNumber != null) {
                        idNumberPresent = true;
                    }
                    if (idNumberPresent) {
                        // Setting the field marks bit 0x8 through slot 3 and schedules a rebind,
                        // in the same way as the name listener.
                        idNumber.set(text);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        this.agreementView.setTag(null);
        this.contentLayout = (LinearLayout)bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (LinearLayout)bindings[1];
        this.footerLayout.setTag(null);
        this.realNameEdit = (EditText)bindings[2];
        this.realNameEdit.setTag(null);
        this.idNumberEdit = (EditText)bindings[3];
        this.idNumberEdit.setTag(null);
        this.cardView = (CardView)bindings[5];
        this.cardView.setTag(null);
        this.setRootTag(view);
        // Replaces the -1 start value with the full-invalidation bit 0x80 and schedules the first
        // bind.
        this.invalidateAll();
    }
    
    public IDAuthenticationBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, IDAuthenticationBinding.sIncludes, IDAuthenticationBinding.sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        // The included title binding is invalidated too, so its views refresh in the same pass.
        this.titleLayout.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Pending work here or in the included title binding both count.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Ids 4, 3 and 2 select agreement info, title view model and view model. Any other id
        // returns false.
        if (4 == variableId) {
            this.setAgreementInfo((AgreementInfo)variable);
        }
        else if (3 == variableId) {
            this.setTitleViewModel((SearchViewModel)variable);
        }
        else {
            if (2 != variableId) {
                return false;
            }
            this.setViewModel((IDAuthenticationViewModel)variable);
        }
        return true;
    }
    
    @Override
    public void setAgreementInfo(@Nullable final AgreementInfo agreementInfo) {
        // AgreementInfo is stored without registration, so only bit 0x20 and a rebind follow.
        this.agreementInfo = agreementInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }
    
    public void setTitleViewModel(@Nullable final SearchViewModel titleViewModel) {
        // Registering slot 4 sends later notifications from the title view model to
        // onChangeTitleViewModel, which sets bit 0x10.
        this.updateRegistration(4, titleViewModel);
        this.titleViewModel = titleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable final IDAuthenticationViewModel viewModel) {
        // The view model object itself is stored without registration. Its name, agreement flag
        // and ID number fields are registered one by one in executeBindings instead.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each known slot maps to one bit and returns true so a rebind follows; unknown slots
        // return false.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeRealName((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeTitleLayout((TitleLayoutBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeAgreementChecked((ObservableBoolean)object, fieldId);
            }
            case 3: {
                return this.onChangeIdNumber((ObservableField<String>)object, fieldId);
            }
            case 4: {
                return this.onChangeTitleViewModel((SearchViewModel)object, fieldId);
            }
        }
    }
    
    private boolean onChangeRealName(final ObservableField<String> observableField, final int fieldId) {
        // Only a whole-object notification (fieldId 0) marks the bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTitleLayout(final TitleLayoutBinding titleLayoutBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeAgreementChecked(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeIdNumber(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTitleViewModel(final SearchViewModel searchViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // Flags are snapshotted and cleared under the lock, so changes arriving during the
            // update set new bits for a later pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AgreementInfo agreementInfo = this.agreementInfo;
        final SearchViewModel titleViewModel = this.titleViewModel;
        final IDAuthenticationViewModel viewModel = this.viewModel;
        // 0xA0 matches an agreement info change or a full invalidation.
        final long agreementFlags = mDirtyFlags & 0xA0L;
        int invisibility = 0;
        if (agreementFlags != 0L) {
            // The returned value is applied to contentLayout as its visibility further down.
            invisibility = AgreementVisibilityUtils.getInvisibility(agreementInfo);
        }
        final long titleFlags = mDirtyFlags & 0x90L;
        ConditionalAction<View> conditionalAction;
        ConditionalAction<View> conditionalAction2;
        String realName;
        ObservableBoolean observableBoolean;
        String idNumberText;
        // 0xCD covers every bit that depends on the view model: 0x1, 0x4, 0x8, 0x40 and 0x80.
        // Example: typing a name gives flags 0x1. Only the 0xC1 branch matches, so the name is
        // re-read and set, while the click handlers, checkbox and ID number are left alone.
        if ((mDirtyFlags & 0xCDL) != 0x0L) {
            // The click actions are re-read only when the view model is replaced or everything is
            // invalidated.
            if ((mDirtyFlags & 0xC0L) != 0x0L && viewModel != null) {
                conditionalAction = viewModel.getSubmitClick();
                conditionalAction2 = viewModel.getHideKeyboardClick();
            }
            else {
                conditionalAction = null;
                conditionalAction2 = null;
            }
            if ((mDirtyFlags & 0xC1L) != 0x0L) {
                ObservableField<String> name = null;
                if (viewModel != null) {
                    name = viewModel.getName();
                }
                // Slot 0 is moved to the current name field, so a replaced view model's field is
                // no longer observed. A null field registers null and yields a null name.
                this.updateRegistration(0, name);
                if (name != null) {
                    realName = name.get();
                }
                else {
                    realName = null;
                }
            }
            else {
                realName = null;
            }
            if ((mDirtyFlags & 0xC4L) != 0x0L) {
                if (viewModel != null) {
                    observableBoolean = viewModel.getAgreementChecked();
                }
                else {
                    observableBoolean = null;
                }
                // Slot 2 tracks the agreement flag, whose changes set bit 0x4.
                this.updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    observableBoolean.get();
                }
            }
            else {
                observableBoolean = null;
            }
            if ((mDirtyFlags & 0xC8L) != 0x0L) {
                ObservableField<String> idNumber = null;
                if (viewModel != null) {
                    idNumber = viewModel.getIdNumber();
                }
                // Slot 3 tracks the ID number field, whose changes set bit 0x8.
                this.updateRegistration(3, idNumber);
                if (idNumber != null) {
                    idNumberText = idNumber.get();
                }
                else {
                    idNumberText = null;
                }
            }
            else {
                idNumberText = null;
            }
        }
        else {
            idNumberText = null;
            observableBoolean = null;
            conditionalAction = null;
            conditionalAction2 = null;
            realName = null;
        }
        if ((mDirtyFlags & 0xC4L) != 0x0L) {
            // bindChecked receives the ObservableBoolean field itself rather than its value. A
            // null view model passes null.
            AgreementConfirmView.bindChecked(this.agreementView, observableBoolean);
        }
        if (agreementFlags != 0L) {
            this.contentLayout.setVisibility(invisibility);
        }
        if ((mDirtyFlags & 0xC0L) != 0x0L) {
            // footerLayout runs the hide-keyboard action and cardView the submit action, each
            // given the clicked view.
            ImageBindingAdapter.bindClickWithView(this.footerLayout, conditionalAction2, false);
            ImageBindingAdapter.bindClickWithView(this.cardView, conditionalAction, false);
        }
        if ((mDirtyFlags & 0xC1L) != 0x0L) {
            TextBindingAdapter.setText(this.realNameEdit, realName);
        }
        if ((mDirtyFlags & 0x80L) != 0x0L) {
            // Watchers are attached only on a full invalidation (bit 0x80 alone), which is the
            // first pass after construction or invalidateAll. Ordinary rebinds do not attach them
            // again.
            TextBindingAdapter.setTextWatcher(this.realNameEdit, null, null, null, this.realNameListener);
            TextBindingAdapter.setTextWatcher(this.idNumberEdit, null, null, null, this.idNumberListener);
        }
        if ((mDirtyFlags & 0xC8L) != 0x0L) {
            TextBindingAdapter.setText(this.idNumberEdit, idNumberText);
        }
        if (titleFlags != 0L) {
            // Title view model changes (0x10) or a full invalidation reach the included binding.
            this.titleLayout.setViewModel(titleViewModel);
        }
        // Runs the included title binding's pending work after this binding's views are updated.
        executeBindingsOn(this.titleLayout);
    }
}
