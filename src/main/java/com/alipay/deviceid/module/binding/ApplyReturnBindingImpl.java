/*
 * Binds a return-application screen: the view model, pick-up details, mailing details and a title
 * model drive the visibility, text, click handlers and enabled state of its views and of five
 * included layouts. Setters and observable-field callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads and clears those bits, recomputes only the values
 * whose inputs changed, applies them to the views and then runs the included bindings. Derived
 * bits above 0x800 record intermediate choices such as the return method or whether pick-up
 * details exist, so later steps can reuse them.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.applyreturn.ExpressInfo;
import com.lorrotix.shortrent.model.applyreturn.MailingDetails;
import com.lorrotix.shortrent.model.applyreturn.PickDetails;

import java.util.ArrayList;

public class ApplyReturnBindingImpl extends ApplyReturnBinding {

    /**
     * Describes which layouts are included under which parent view and which binding slot each one
     * fills; the parent indexes 0, 3 and 4 are the root, bottomLayout and appointmentContainer.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleLayoutBinding titleLayoutBinding;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView mailTitleView;
    @NonNull
    private final TextView expressNameView;
    @NonNull
    private final TextView subTitleView;
    @NonNull
    private final TextView submitButton;
    @NonNull
    private final TextView noticeView;
    @NonNull
    private final LinearLayout bottomLayout;
    @Nullable
    private final OrderStatusBinding returnSuccessBinding;
    @Nullable
    private final ShortrentIncludeOneselfMailReturnsBinding oneselfMailBinding;
    @Nullable
    private final StatusBaseBinding depositInfoBinding;
    @NonNull
    private final FrameLayout appointmentContainer;
    @Nullable
    private final MailingDetailsBinding appointmentDropBinding;
    @NonNull
    private final LinearLayout depositLayout;
    @NonNull
    private final TextView depositTitleView;
    @NonNull
    private final TextView depositAmountView;
    @NonNull
    private final TextView depositHintView;
    @NonNull
    private final View dividerView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * single full-refresh bit 0x800.
     */
    private long mDirtyFlags = -1;

    static {
        // 19 slots: indexes 0–13 are the tagged views of this layout and 14–18 are the included
        // layout bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(4, new String[]{"shortrent_include_apply_return_success"}, new int[]{15}, new int[]{R.layout.shortrent_include_apply_return_success});
        // One parent can host several includes, and their slots follow in the order given, so 16,
        // 17 and 18 match the three layout names in turn.
        sIncludes.setIncludes(3, new String[]{"shortrent_include_appointment_drop", "shortrent_include_oneself_mail_returns", "shortrent_include_deposit_info"}, new int[]{16, 17, 18}, new int[]{R.layout.shortrent_include_appointment_drop, R.layout.shortrent_include_oneself_mail_returns, R.layout.shortrent_include_deposit_info});
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{14}, new int[]{R.layout.title_layout});
        sViewsWithIds = null;
    }

    public ApplyReturnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree and fills an array of 19 entries that the
        // private constructor casts into the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ApplyReturnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching localFieldId 0–8 in onFieldChange and the
        // indexes passed to updateRegistration.
        super(bindingComponent, root, 9);

        this.titleLayoutBinding = (TitleLayoutBinding) bindings[14];
        // Registering each included binding as contained links its pending bindings and lifecycle
        // to this one.
        setContainedBinding(this.titleLayoutBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view, so the view no longer carries
        // the binding marker.
        this.rootLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.mailTitleView = (TextView) bindings[10];
        this.mailTitleView.setTag(null);
        this.expressNameView = (TextView) bindings[11];
        this.expressNameView.setTag(null);
        this.subTitleView = (TextView) bindings[12];
        this.subTitleView.setTag(null);
        this.submitButton = (TextView) bindings[13];
        this.submitButton.setTag(null);
        this.noticeView = (TextView) bindings[2];
        this.noticeView.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.bottomLayout.setTag(null);
        this.returnSuccessBinding = (OrderStatusBinding) bindings[16];
        setContainedBinding(this.returnSuccessBinding);
        this.oneselfMailBinding = (ShortrentIncludeOneselfMailReturnsBinding) bindings[17];
        setContainedBinding(this.oneselfMailBinding);
        this.depositInfoBinding = (StatusBaseBinding) bindings[18];
        setContainedBinding(this.depositInfoBinding);
        this.appointmentContainer = (FrameLayout) bindings[4];
        this.appointmentContainer.setTag(null);
        this.appointmentDropBinding = (MailingDetailsBinding) bindings[15];
        setContainedBinding(this.appointmentDropBinding);
        this.depositLayout = (LinearLayout) bindings[5];
        this.depositLayout.setTag(null);
        this.depositTitleView = (TextView) bindings[6];
        this.depositTitleView.setTag(null);
        this.depositAmountView = (TextView) bindings[7];
        this.depositAmountView.setTag(null);
        this.depositHintView = (TextView) bindings[8];
        this.depositHintView.setTag(null);
        this.dividerView = (View) bindings[9];
        this.dividerView.setTag(null);

        // Associates this binding with the root view so it can be found from the view later.
        setRootTag(root);
        // Forces the first executeBindings to compute every value, since all inputs start out
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        titleLayoutBinding.invalidateAll();
        appointmentDropBinding.invalidateAll();
        returnSuccessBinding.invalidateAll();
        oneselfMailBinding.invalidateAll();
        depositInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (appointmentDropBinding.hasPendingBindings()) {
            return true;
        }
        if (returnSuccessBinding.hasPendingBindings()) {
            return true;
        }
        if (oneselfMailBinding.hasPendingBindings()) {
            return true;
        }
        if (depositInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.pickDetails == variableId) {
            setPickDetails((PickDetails) variable);
        }
        else if (BR.returnViewModel == variableId) {
            setAddressInfo((LogisticsDetailViewModel) variable);
        }
        else if (BR.proxy == variableId) {
            setCancelViewModel((SearchViewModel) variable);
        }
        else if (BR.mailingDetails == variableId) {
            setMailingDetails((MailingDetails) variable);
        }
        else if (BR.viewModel == variableId) {
            setAppointmentViewModel((ApplyReturnPickupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickDetails(@Nullable PickDetails pickDetails) {
        this.pickDetails = pickDetails;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.pickDetails);
        super.requestRebind();
    }

    @Override
    public void setAddressInfo(@Nullable LogisticsDetailViewModel returnViewModel) {
        // Moves the change listener in slot 5 from the previous object to the new one; bit 0x20 is
        // the same bit onChangeReturnViewModel sets.
        updateRegistration(5, returnViewModel);
        this.addressInfo = returnViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.returnViewModel);
        super.requestRebind();
    }

    public void setCancelViewModel(@Nullable SearchViewModel cancelViewModel) {
        // Registered in slot 7, so later change notifications from this object also set bit 0x80
        // through onChangeCancelViewModel.
        updateRegistration(7, cancelViewModel);
        this.viewModel = cancelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.cancelViewModel);
        super.requestRebind();
    }

    @Override
    public void setMailingDetails(@Nullable MailingDetails mailingDetails) {
        // Like pickDetails, this value is not observed; bit 0x400 only feeds the root visibility
        // decision.
        this.mailingDetails = mailingDetails;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.mailingDetails);
        super.requestRebind();
    }

    public void setAppointmentViewModel(@Nullable ApplyReturnPickupViewModel appointmentViewModel) {
        // The appointment view model owns most of the observable fields read in executeBindings,
        // so bit 0x100 is included in every mask that reads from it.
        updateRegistration(8, appointmentViewModel);
        this.contactInfo = appointmentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.appointmentViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayoutBinding.setLifecycleOwner(lifecycleOwner);
        appointmentDropBinding.setLifecycleOwner(lifecycleOwner);
        returnSuccessBinding.setLifecycleOwner(lifecycleOwner);
        oneselfMailBinding.setLifecycleOwner(lifecycleOwner);
        depositInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExpressList((ObservableField<ArrayList<String>>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<CharSequence>) object, fieldId);
            case 2 :
                return onChangeAgreed((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeMethod((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeSubmitEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeReturnViewModel((LogisticsDetailViewModel) object, fieldId);
            case 6 :
                return onChangeExpressInfo((ObservableField<ExpressInfo>) object, fieldId);
            case 7 :
                return onChangeCancelViewModel((SearchViewModel) object, fieldId);
            case 8 :
                return onChangeAppointmentViewModel((ApplyReturnPickupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpressList(ObservableField<ArrayList<String>> ObservableField, int fieldId) {
        // Only a whole-object notification (BR._all, which ObservableField.set sends) marks the
        // bit; notifications for a single property id return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<CharSequence> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAgreed(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMethod(ObservableField<Integer> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReturnViewModel(LogisticsDetailViewModel ReturnViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpressInfo(ObservableField<ExpressInfo> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCancelViewModel(SearchViewModel CancelViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppointmentViewModel(ApplyReturnPickupViewModel AppointmentViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickDetails pickDetails = this.pickDetails;
        LogisticsDetailViewModel returnViewModel = this.addressInfo;
        SearchViewModel cancelViewModel = this.viewModel;
        MailingDetails mailingDetails = this.mailingDetails;
        ApplyReturnPickupViewModel appointmentViewModel = this.contactInfo;
        // 0xe00 is pickDetails (0x200), mailingDetails (0x400) or full refresh (0x800); the root
        // visibility depends on these only.
        long pickDetailsDirty = dirtyFlags & 0xe00L;
        boolean pickDetailsNotNull;
        int mailTitleVisibility;
        if (pickDetailsDirty != 0L) {
            if (pickDetails != null) {
                pickDetailsNotNull = true;
            } else {
                pickDetailsNotNull = false;
            }
            if (pickDetailsDirty != 0L) {
                if (pickDetailsNotNull) {
                    // 0x80000 means pickDetails is present and 0x40000 means it is null; the null
                    // bit is read later so that mailingDetails only matters when pickDetails is
                    // missing.
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // 0xa00 leaves out mailingDetails, so a change to mailingDetails alone does not
            // recount the express options.
            if ((dirtyFlags & 0xa00L) != 0L) {
                ArrayList<ExpressInfo> pickDetailsExpressInfo;
                if (pickDetails != null) {
                    pickDetailsExpressInfo = pickDetails.getExpress_info();
                } else {
                    pickDetailsExpressInfo = null;
                }
                // the mail title and divider only show when more than one express option exists
                mailTitleVisibility = VisibilityAdapter.toVisibility((pickDetailsExpressInfo != null ? pickDetailsExpressInfo.size() : 0) > 1);
            } else {
                mailTitleVisibility = 0;
            }
        } else {
            mailTitleVisibility = 0;
            pickDetailsNotNull = false;
        }
        String firstExpress;
        CharSequence subtitle;
        ClickCommand<View> mailTitleClick;
        ClickCommand<View> submitClick;
        ClickCommand<View> bottomClick;
        boolean agreed;
        boolean isPickUpMethod;
        boolean isMailMethod;
        boolean submitEnabled;
        int submitForegroundColor;
        String noticeMsg;
        String subTitleForPage;
        String expressName;
        ClickCommand<View> subTitleClick;
        String methodIcon;
        int oneselfMailVisibility;
        int successVisibility;
        ObservableBoolean agreedField;
        boolean notAgreed;
        int submitVisibility;
        // 0x95f joins the full-refresh bit, the appointment view model bit and the bits of its
        // fields in slots 0–4 and 6; when none is set, the branch that follows skips all work on
        // that view model and leaves every result at its default.
        if ((dirtyFlags & 0x95fL) != 0L) {
            if ((dirtyFlags & 0x901L) != 0L) {
                ObservableField<ArrayList<String>> expressListField;
                if (appointmentViewModel != null) {
                    expressListField = appointmentViewModel.notices;
                } else {
                    expressListField = null;
                }
                // Re-registers slot 0 on whichever field object the current view model holds, so a
                // swapped view model moves the listener to its field.
                updateRegistration(0, expressListField);
                ArrayList<String> expressList;
                if (expressListField != null) {
                    expressList = expressListField.get();
                } else {
                    expressList = null;
                }
                // Only the first entry of the list is shown; an empty or missing list gives null
                // text.
                if (expressList != null && !expressList.isEmpty()) {
                    firstExpress = expressList.get(0);
                } else {
                    firstExpress = null;
                }
            } else {
                firstExpress = null;
            }
            if ((dirtyFlags & 0x902L) != 0L) {
                ObservableField<CharSequence> subtitleField;
                if (appointmentViewModel != null) {
                    subtitleField = appointmentViewModel.serviceHint;
                } else {
                    subtitleField = null;
                }
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            // Click commands are plain fields, not observables, so they are refreshed only when
            // the view model itself is replaced or on a full refresh.
            if ((dirtyFlags & 0x900L) != 0L && appointmentViewModel != null) {
                mailTitleClick = appointmentViewModel.reelectClick;
                submitClick = appointmentViewModel.submitClick;
                bottomClick = appointmentViewModel.hideKeyboardClick;
                subTitleClick = appointmentViewModel.dismissClick;
            } else {
                subTitleClick = null;
                submitClick = null;
                mailTitleClick = null;
                bottomClick = null;
            }
            if ((dirtyFlags & 0x904L) != 0L) {
                if (appointmentViewModel != null) {
                    agreedField = appointmentViewModel.timeChangeable;
                } else {
                    agreedField = null;
                }
                updateRegistration(2, agreedField);
                if (agreedField != null) {
                    agreed = agreedField.get();
                } else {
                    agreed = false;
                }
                // The two visibilities are opposites: when the flag is true the appointment
                // container shows and the submit button and deposit layout follow
                // toVisibility(false), and the reverse when it is false.
                if (!agreed) {
                    notAgreed = true;
                } else {
                    notAgreed = false;
                }
                successVisibility = VisibilityAdapter.toVisibility(agreed);
                submitVisibility = VisibilityAdapter.toVisibility(notAgreed);
            } else {
                agreed = false;
                agreedField = null;
                notAgreed = false;
                successVisibility = 0;
                submitVisibility = 0;
            }
            // 0x90c also includes the flag bit 0x4, because the header and pick-up visibilities
            // computed later combine the method with that flag.
            long methodDirty = dirtyFlags & 0x90cL;
            if (methodDirty != 0L) {
                ObservableField<Integer> methodField;
                if (appointmentViewModel != null) {
                    methodField = appointmentViewModel.expressType;
                } else {
                    methodField = null;
                }
                updateRegistration(3, methodField);
                // return method 1 is mail, 2 is door-to-door pick-up
                int method = ViewDataBinding.safeUnbox(methodField != null ? methodField.get() : null);
                // A null method unboxes to 0, so it is neither mail nor pick-up and both flags end
                // up false.
                if (method == 2) {
                    isPickUpMethod = true;
                } else {
                    isPickUpMethod = false;
                }
                if (method == 1) {
                    isMailMethod = true;
                } else {
                    isMailMethod = false;
                }
                if (methodDirty != 0L) {
                    if (isPickUpMethod) {
                        // 0x200000 marks pick-up and is one of the bits that later forces the flag
                        // to be read again for notAgreed.
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x908L) != 0L) {
                    if (isMailMethod) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x90cL) != 0L) {
                    if (isMailMethod) {
                        // 0x20000 marks the mail method for the same later re-read of the flag.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The icon text comes from string resources, resolved through depositTitleView's
                // resources; non-mail methods, including an unset method, get the door-to-door
                // icon.
                if ((dirtyFlags & 0x908L) != 0L) {
                    if (isMailMethod) {
                        methodIcon = depositTitleView.getResources().getString(R.string.icon_mail);
                    } else {
                        methodIcon = depositTitleView.getResources().getString(R.string.icon_shangmen);
                    }
                    oneselfMailVisibility = VisibilityAdapter.toVisibility(isMailMethod);
                } else {
                    methodIcon = null;
                    oneselfMailVisibility = 0;
                }
            } else {
                methodIcon = null;
                oneselfMailVisibility = 0;
                isMailMethod = false;
                isPickUpMethod = false;
            }
            long submitDirty = dirtyFlags & 0x910L;
            // 0x910 is submitEnabled (0x10), the view model or full refresh.
            if (submitDirty != 0L) {
                ObservableBoolean submitEnabledField;
                if (appointmentViewModel != null) {
                    submitEnabledField = appointmentViewModel.submitEnabled;
                } else {
                    submitEnabledField = null;
                }
                updateRegistration(4, submitEnabledField);
                if (submitEnabledField != null) {
                    submitEnabled = submitEnabledField.get();
                } else {
                    submitEnabled = false;
                }
                if (submitDirty != 0L) {
                    if (submitEnabled) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                TextView colorView;
                int colorRes;
                // When enabled the foreground is a transparent color; when disabled it uses the
                // disabled background color, drawn over the button as an overlay.
                if (submitEnabled) {
                    colorView = this.submitButton;
                    colorRes = R.color.transparent_color;
                } else {
                    colorView = this.submitButton;
                    colorRes = R.color.bg_btn_disable;
                }
                submitForegroundColor = getColorFromResource(colorView, colorRes);
            } else {
                submitEnabled = false;
                submitForegroundColor = 0;
            }
            if ((dirtyFlags & 0x940L) != 0L) {
                ObservableField<ExpressInfo> expressInfoField;
                if (appointmentViewModel != null) {
                    expressInfoField = appointmentViewModel.selectedExpress;
                } else {
                    expressInfoField = null;
                }
                // selectedExpress supplies three texts at once: the notice, the name shown in
                // depositAmountView and the page subtitle shown in depositHintView.
                updateRegistration(6, expressInfoField);
                ExpressInfo expressInfo;
                if (expressInfoField != null) {
                    expressInfo = expressInfoField.get();
                } else {
                    expressInfo = null;
                }
                if (expressInfo != null) {
                    subTitleForPage = expressInfo.getSub_title_for_page();
                    expressName = expressInfo.getName();
                    noticeMsg = expressInfo.getNotice_msg();
                } else {
                    noticeMsg = null;
                    expressName = null;
                    subTitleForPage = null;
                }
            } else {
                noticeMsg = null;
                expressName = null;
                subTitleForPage = null;
            }
        } else {
            // Defaults only; each view update that would use them is gated by a mask that lies
            // inside 0x95f, so none of them runs in this case.
            subTitleClick = null;
            submitVisibility = 0;
            isMailMethod = false;
            submitEnabled = false;
            successVisibility = 0;
            submitClick = null;
            mailTitleClick = null;
            bottomClick = null;
            firstExpress = null;
            subtitle = null;
            notAgreed = false;
            isPickUpMethod = false;
            submitForegroundColor = 0;
            agreed = false;
            agreedField = null;
            noticeMsg = null;
            expressName = null;
            subTitleForPage = null;
            oneselfMailVisibility = 0;
            methodIcon = null;
        }
        // If the method is mail or pick-up but the flag's own bits were not dirty, agreed still
        // holds its default false; this reads the real flag and re-registers slot 2 so notAgreed
        // is correct before the header visibilities use it.
        if ((dirtyFlags & 0x220000L) != 0L) {
            if (appointmentViewModel != null) {
                agreedField = appointmentViewModel.timeChangeable;
            }
            updateRegistration(2, agreedField);
            if (agreedField != null ? !agreedField.get() : !agreed) {
                notAgreed = true;
            } else {
                notAgreed = false;
            }
        }
        // Requires the pickDetails-null bit, so mailingDetails is consulted only when pickDetails
        // is missing.
        boolean mailingDetailsNotNull = (dirtyFlags & 0x40000L) != 0L && mailingDetails != null;
        long methodChanged = dirtyFlags & 0x90cL;
        int mailHeaderVisibility;
        int pickUpVisibility;
        if (methodChanged != 0L) {
            // The header shows only for mail with the flag unset, and the pick-up include only for
            // pick-up with the flag unset; for example method 2 with the flag false shows the
            // pick-up include and hides the header.
            boolean showPickUp = !isPickUpMethod ? false : notAgreed;
            mailHeaderVisibility = VisibilityAdapter.toVisibility(isMailMethod ? notAgreed : false);
            pickUpVisibility = VisibilityAdapter.toVisibility(showPickUp);
        } else {
            pickUpVisibility = 0;
            mailHeaderVisibility = 0;
        }
        long pickDetailsChanged = dirtyFlags & 0xe00L;
        // Visible when pickDetails exists, or when it is null but mailingDetails exists; with both
        // null the root gets toVisibility(false).
        int rootVisibility = pickDetailsChanged != 0L ? VisibilityAdapter.toVisibility(pickDetailsNotNull ? true : mailingDetailsNotNull) : 0;
        // 0x880 is the title model bit (0x80) or full refresh.
        if ((dirtyFlags & 0x880L) != 0L) {
            this.titleLayoutBinding.setItem(cancelViewModel);
        }
        if (pickDetailsChanged != 0L) {
            this.rootLayout.setVisibility(rootVisibility);
        }
        if (methodChanged != 0L) {
            this.headerLayout.setVisibility(mailHeaderVisibility);
            this.returnSuccessBinding.getRoot().setVisibility(pickUpVisibility);
        }
        // The mail title and the divider always share one visibility.
        if ((dirtyFlags & 0xa00L) != 0L) {
            this.mailTitleView.setVisibility(mailTitleVisibility);
            this.dividerView.setVisibility(mailTitleVisibility);
        }
        // All four click handlers and the three view-model-driven includes are rebound together
        // whenever the view model is replaced.
        if ((dirtyFlags & 0x900L) != 0L) {
            ImageBindingAdapter.bindClickWithView(this.mailTitleView, mailTitleClick, false);
            ImageBindingAdapter.bindClickWithView(this.subTitleView, subTitleClick, false);
            ImageBindingAdapter.bindClickWithView(this.submitButton, submitClick, false);
            ImageBindingAdapter.bindClickWithView(this.bottomLayout, bottomClick, false);
            this.returnSuccessBinding.setViewModel(appointmentViewModel);
            this.oneselfMailBinding.setViewModel(appointmentViewModel);
            this.depositInfoBinding.setViewModel(appointmentViewModel);
        }
        if ((dirtyFlags & 0x901L) != 0L) {
            TextBindingAdapter.setText(this.expressNameView, firstExpress);
        }
        if ((dirtyFlags & 0x902L) != 0L) {
            TextViewAdapter.setTextSequence(this.subTitleView, subtitle);
        }
        if ((dirtyFlags & 0x910L) != 0L) {
            this.submitButton.setEnabled(submitEnabled);
            // View.setForeground exists only from API 23, so on older devices the enabled state
            // changes but no overlay color is drawn.
            if(getBuildSdkInt() >= 23) {
                this.submitButton.setForeground(DrawableBindingConversions.toColorDrawable(submitForegroundColor));
            }
        }
        if ((dirtyFlags & 0x904L) != 0L) {
            this.submitButton.setVisibility(submitVisibility);
            this.appointmentContainer.setVisibility(successVisibility);
            this.depositLayout.setVisibility(submitVisibility);
        }
        if ((dirtyFlags & 0x940L) != 0L) {
            TextBindingAdapter.setText(this.noticeView, noticeMsg);
            TextBindingAdapter.setText(this.depositAmountView, expressName);
            TextBindingAdapter.setText(this.depositHintView, subTitleForPage);
        }
        if ((dirtyFlags & 0x908L) != 0L) {
            this.oneselfMailBinding.getRoot().setVisibility(oneselfMailVisibility);
            TextViewAdapter.setTextAndHide(this.depositTitleView, methodIcon);
        }
        // 0x820 is the returnViewModel bit (0x20) or full refresh; it feeds only one included
        // binding.
        if ((dirtyFlags & 0x820L) != 0L) {
            this.appointmentDropBinding.setViewModel(returnViewModel);
        }
        // Included bindings run last so they see the variables just set on them within the same
        // pass.
        executeBindingsOn(titleLayoutBinding);
        executeBindingsOn(appointmentDropBinding);
        executeBindingsOn(returnSuccessBinding);
        executeBindingsOn(oneselfMailBinding);
        executeBindingsOn(depositInfoBinding);
    }

}
