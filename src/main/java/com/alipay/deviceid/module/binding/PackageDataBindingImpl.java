/*
 * Binds a package-selection screen. PackageData fills three texts and a section's visibility,
 * ProcessingPackageViewModel supplies a verificationCode ObservableField bound two ways to an
 * EditText plus send-code and submit commands, and a SearchViewModel goes to an included title
 * layout. Setters and observed changes set bits in mDirtyFlags and request a rebind: 0x1
 * verificationCode, 0x2 SearchViewModel, 0x4 ProcessingPackageViewModel, 0x8 data, 0x10
 * everything. executeBindings then applies only the changed parts. Typed text flows back through
 * phoneTextWatcher into verificationCode, whose change notification sets 0x1 and rebinds the
 * EditText.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.selectphonenum.PackageData;
import com.alipay.deviceid.module.x.ProcessingPackageViewModel;

public class PackageDataBindingImpl extends PackageDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine bound views; the root at index 0 includes title_layout, whose binding lands at
        // index 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"title_layout"},
                new int[]{8},
                new int[]{R.layout.title_layout});
        // No views are looked up by id, so null is passed to mapBindings.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout detailLayout;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView titleTextView;
    @NonNull
    private final TextView descTextView;
    /**
     * Included title binding, taken from index 8 of the mapped array.
     */
    @Nullable
    private final TitleLayoutBinding titleLayout;
    // writes the edited text back into packageViewModel.verificationCode
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        // Runs when the EditText's text changes, once the watcher has been installed in
        // executeBindings. It reads the current text and stores it in
        // packageViewModel.verificationCode; if either the model or that field is null, the edit
        // is not stored anywhere.
        @Override
        public void onChange() {
            java.lang.String phoneInputJavaLangStringPackageViewModelVerificationCode = TextBindingAdapter.getTextString(phoneInput);
            // packageViewModel.verificationCode != null
            boolean packageViewModelVerificationCodeJavaLangObjectNull = false;
            ObservableField<java.lang.String> packageViewModelVerificationCode = null;
            // packageViewModel != null
            boolean packageViewModelJavaLangObjectNull = false;
            // Read at every change, so a model set later through setPackageViewModel receives the
            // text.
            ProcessingPackageViewModel packageViewModel = PackageDataBindingImpl.this.packageViewModel;

            packageViewModelJavaLangObjectNull = (packageViewModel) != (null);
            if (packageViewModelJavaLangObjectNull) {

                packageViewModelVerificationCode = packageViewModel.verificationCode;

                packageViewModelVerificationCodeJavaLangObjectNull = (packageViewModelVerificationCode) != (null);
                if (packageViewModelVerificationCodeJavaLangObjectNull) {

                    // Setting the field notifies observable slot 0, which sets bit 0x1 and
                    // schedules the EditText to be bound again from the same value.
                    packageViewModelVerificationCode.set(phoneInputJavaLangStringPackageViewModelVerificationCode);
                }
            }
        }
    };

    private PackageDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the verificationCode field, 1 the SearchViewModel, 2 the
        // ProcessingPackageViewModel. Index 3 is the EditText, and indices 4 and 7 become the base
        // class's titleText and descText.
        super(bindingComponent, root, 3
                , (EditText) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        this.phoneInput.setTag(null);
        this.titleLayout = (TitleLayoutBinding) bindings[8];
        // Registers the included title binding as a child of this one.
        setContainedBinding(this.titleLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.titleTextView = (TextView) bindings[5];
        this.titleTextView.setTag(null);
        this.descTextView = (TextView) bindings[6];
        this.descTextView.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills each view and installs the text watcher.
        invalidateAll();
    }

    public PackageDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-entry array indexed as in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Setting only 0x10 is enough because every mask checked in executeBindings (0x18, 0x15, 0x10,
     * 0x12, 0x14) includes it; the title layout is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any local bit is set or the title layout has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids: 4 PackageData, 3 SearchViewModel, 2 ProcessingPackageViewModel; any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPackageData((PackageData) variable);
        } else if (3 == variableId) {
            setCommonViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setPackageViewModel((ProcessingPackageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * PackageData is not observed, so only a new call sets bit 0x8 and refreshes the texts and the
     * visibility.
     */
    @Override
    public void setPackageData(@Nullable PackageData packageData) {
        this.packageData = packageData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Slot 1 is moved to this model so its later changes set 0x2 and reach the title layout again.
     */
    public void setCommonViewModel(@Nullable SearchViewModel commonViewModel) {
        updateRegistration(1, commonViewModel);
        this.commonViewModel = commonViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slot 2 follows the new model; bit 0x4 makes the next pass re-read its verificationCode field
     * and both commands.
     */
    public void setPackageViewModel(@Nullable ProcessingPackageViewModel packageViewModel) {
        updateRegistration(2, packageViewModel);
        this.packageViewModel = packageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title layout gets the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is not set by a setter: executeBindings registers it against the current model's
     * verificationCode field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePhoneField((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeCommonViewModel((SearchViewModel) object, fieldId);
            case 2:
                return onChangePackageViewModel((ProcessingPackageViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 on verificationCode sets 0x1, which re-runs only the EditText text branch.
     */
    private boolean onChangePhoneField(ObservableField<java.lang.String> PhoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 on the SearchViewModel sets 0x2, so the title layout receives it again.
     */
    private boolean onChangeCommonViewModel(SearchViewModel CommonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field id 0 on the model sets 0x4, refreshing the text-field registration and both commands.
     */
    private boolean onChangePackageViewModel(ProcessingPackageViewModel PackageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock so changes arriving mid-pass set bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PackageData packageData = this.packageData;
        java.lang.String packageDataPhone = null;
        SearchViewModel commonViewModel = this.commonViewModel;
        ProcessingPackageViewModel packageViewModel = this.packageViewModel;

        int packageDataVisibility = 0;
        java.lang.String packageViewModelVerificationCodeJavaLangString = null;
        ObservableField<java.lang.String> packageViewModelVerificationCode = null;
        java.lang.String packageDataTelephonePackageDesc = null;
        ReplyCommand<View> packageViewModelSendCodeCommand = null;
        ReplyCommand<View> packageViewModelSubmitCommand = null;
        java.lang.String packageDataTelephonePackageTitle = null;

        // 0x18 is the data bit 0x8 plus 0x10; with null data the three texts stay null.
        if ((dirtyFlags & 0x18L) != 0) {

            if (packageData != null) {
                // read packageData.telephone_package_desc
                packageDataTelephonePackageDesc = packageData.getTelephone_package_desc();
                // read packageData.telephone_package_title
                packageDataTelephonePackageTitle = packageData.getTelephone_package_title();
                // read packageData.phone
                packageDataPhone = packageData.getPhone();
            }
            packageDataVisibility = ViewUtils2.getInvisibility(packageData);
        }
        // 0x15 covers a verificationCode change (0x1), a new model (0x4) and a full refresh
        // (0x10). For example, after setPackageViewModel the bit 0x4 passes this test, so slot 0
        // is moved from the old model's field to the new one's and that field's value is read.
        if ((dirtyFlags & 0x15L) != 0) {

            if (packageViewModel != null) {
                // read packageViewModel.verificationCode
                packageViewModelVerificationCode = packageViewModel.verificationCode;
            }
            // Passing null when there is no model or no field drops the slot 0 registration.
            updateRegistration(0, packageViewModelVerificationCode);
            if (packageViewModelVerificationCode != null) {
                packageViewModelVerificationCodeJavaLangString = packageViewModelVerificationCode.get();
            }
            // The commands are re-read only for 0x4 or 0x10; a change of the text field alone
            // (0x1) leaves them untouched, and the matching apply step below is skipped as well.
            if ((dirtyFlags & 0x14L) != 0 && packageViewModel != null) {
                // read packageViewModel.sendCodeCommand
                packageViewModelSendCodeCommand = packageViewModel.sendCodeCommand;
                // read packageViewModel.submitCommand
                packageViewModelSubmitCommand = packageViewModel.submitCommand;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextBindingAdapter.setText(this.phoneInput, packageViewModelVerificationCodeJavaLangString);
        }
        // The watcher is installed only on a full refresh, that is the first pass after
        // construction or a later invalidateAll; the same listener object is reused each time.
        if ((dirtyFlags & 0x10L) != 0) {
            TextBindingAdapter.setTextWatcher(this.phoneInput, (TextBindingAdapter.BeforeTextChangedListener) null, (TextBindingAdapter.OnTextChangedListener) null, (TextBindingAdapter.AfterTextChangedListener) null, phoneTextWatcher);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleLayout.setCommonViewModel(commonViewModel);
        }
        // Data-driven views are updated only when the data or everything changed.
        if ((dirtyFlags & 0x18L) != 0) {
            this.detailLayout.setVisibility(packageDataVisibility);
            TextBindingAdapter.setText(this.phoneText, packageDataPhone);
            TextBindingAdapter.setText(this.titleTextView, packageDataTelephonePackageTitle);
            TextBindingAdapter.setText(this.descTextView, packageDataTelephonePackageDesc);
        }
        // titleText receives the send-code command and descText the submit command.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.bindClickWithView(this.titleText, packageViewModelSendCodeCommand, false);
            ViewBindingAdapters.bindClickWithView(this.descText, packageViewModelSubmitCommand, false);
        }
        // Runs the included layout's bindings after its model was set above.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
