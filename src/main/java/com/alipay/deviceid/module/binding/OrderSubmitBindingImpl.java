/*
 * Binds a payment-result view model and a step-bar view model to a fixed layout of text views,
 * containers and one included layout. Model setters and observable change callbacks only set bits
 * in pendingFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object's lock, reads just the observables whose bits are set, re-registers listeners on them
 * and writes text, visibility and click handlers to the views. Bits 0x1 to 0x8000 follow the
 * sixteen observable slots, and 0x10000 forces everything. The step-bar model is handed to the
 * included binding, which is executed at the end of each pass.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.PayResultViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.util.ViewUtils;

public class OrderSubmitBindingImpl extends SubmitFlowBinding  {

    /**
     * Describes the single included layout: entry 1 of the 31-entry view table hosts the include,
     * and its binding is stored at index 28.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that need no binding expressions are located by id and placed at indices 27, 29 and 30
     * of the same table, from where the private constructor passes them to the superclass.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(31);
        INCLUDES.setIncludes(1,
                new String[] {"include_order_step"},
                new int[] {28},
                new int[] {R.layout.include_order_step});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.app_title_layout, 27);
        VIEW_IDS.put(R.id.view_center_2, 29);
        VIEW_IDS.put(R.id.rv_step, 30);
    }
    // views
    @NonNull
    private final LinearLayout layoutHeader;
    @NonNull
    private final LinearLayout layoutContainer;
    @NonNull
    private final TextView titleText;
    @Nullable
    private final SubmitViewModelBaseBinding includeOrderStep;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final LinearLayout layoutPriceGroup;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final LinearLayout layoutAddressGroup;
    @NonNull
    private final TextView addressText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final RelativeLayout layoutRelative;
    @NonNull
    private final TextView infoText;
    @NonNull
    private final TextView footerText;
    @NonNull
    private final TextView footerSubText;
    @NonNull
    private final TextView footerActionText;
    @NonNull
    private final LinearLayout layoutInfo;
    @NonNull
    private final TextView detailLabelText;
    @NonNull
    private final TextView detailValueText;
    @NonNull
    private final TextView detailHintText;
    @NonNull
    private final TextView payLabelText;
    @NonNull
    private final TextView payValueText;
    @NonNull
    private final TextView noteText;
    @NonNull
    private final TextView tipText2;
    @NonNull
    private final LinearLayout layoutExtra;
    @NonNull
    private final TextView extraLabelText;
    @NonNull
    private final TextView extraValueText;

    // listeners
    private OrderSubmitBindingImpl.PrimaryClickListener primaryListener;
    /**
     * Both listener objects are created lazily on the first bind and reused afterwards. Each is
     * shared by several views, so re-pointing its model in executeBindings changes the handler on
     * all of those views at once.
     */
    private OrderSubmitBindingImpl.SecondaryClickListener secondaryListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with just
     * 0x10000, which every mask tested in executeBindings contains.
     */
    private long pendingFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 31-slot array: tagged views go to their
     * binding index, the include to 28, and the id-only views to 27, 29 and 30.
     */
    public OrderSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, INCLUDES, VIEW_IDS));
    }

    private OrderSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 16 is the number of observable registration slots; updateRegistration below uses slots 0
        // to 15, each paired with one flag bit from 0x1 to 0x8000.
        super(bindingComponent, root, 16
                , (View) bindings[27]
                , (RecyclerView) bindings[30]
                , (TextView) bindings[11]
                , (View) bindings[29]
        );
        this.layoutHeader = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker the layout left on the view once it has been
        // mapped; the same is done for every bound view below.
        this.layoutHeader.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[1];
        this.layoutContainer.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.includeOrderStep = (SubmitViewModelBaseBinding) bindings[28];
        this.setContainedBinding(this.includeOrderStep);
        this.actionText = (TextView) bindings[12];
        this.actionText.setTag(null);
        this.layoutPriceGroup = (LinearLayout) bindings[13];
        this.layoutPriceGroup.setTag(null);
        this.priceText = (TextView) bindings[14];
        this.priceText.setTag(null);
        this.valueText = (TextView) bindings[15];
        this.valueText.setTag(null);
        this.layoutAddressGroup = (LinearLayout) bindings[16];
        this.layoutAddressGroup.setTag(null);
        this.addressText = (TextView) bindings[17];
        this.addressText.setTag(null);
        this.nameText = (TextView) bindings[18];
        this.nameText.setTag(null);
        this.layoutRelative = (RelativeLayout) bindings[19];
        this.layoutRelative.setTag(null);
        this.infoText = (TextView) bindings[2];
        this.infoText.setTag(null);
        this.footerText = (TextView) bindings[20];
        this.footerText.setTag(null);
        this.footerSubText = (TextView) bindings[21];
        this.footerSubText.setTag(null);
        this.footerActionText = (TextView) bindings[22];
        this.footerActionText.setTag(null);
        this.layoutInfo = (LinearLayout) bindings[23];
        this.layoutInfo.setTag(null);
        this.detailLabelText = (TextView) bindings[24];
        this.detailLabelText.setTag(null);
        this.detailValueText = (TextView) bindings[25];
        this.detailValueText.setTag(null);
        this.detailHintText = (TextView) bindings[26];
        this.detailHintText.setTag(null);
        this.payLabelText = (TextView) bindings[3];
        this.payLabelText.setTag(null);
        this.payValueText = (TextView) bindings[4];
        this.payValueText.setTag(null);
        this.noteText = (TextView) bindings[5];
        this.noteText.setTag(null);
        this.tipText2 = (TextView) bindings[6];
        this.tipText2.setTag(null);
        this.layoutExtra = (LinearLayout) bindings[7];
        this.layoutExtra.setTag(null);
        this.extraLabelText = (TextView) bindings[8];
        this.extraLabelText.setTag(null);
        this.extraValueText = (TextView) bindings[9];
        this.extraValueText.setTag(null);
        // tipText is inherited and was assigned by the superclass from index 11, so only its tag
        // is cleared here.
        this.tipText.setTag(null);
        // Links the root view to this binding so it can later be looked up from the view.
        this.setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until a model was set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs, because 0x10000 alone already selects every branch
            // of executeBindings.
            pendingFlags = 65536L;
        }
        // The include is invalidated too, so its own pass also covers all of its views.
        includeOrderStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if either this binding or the include still has changes
            // that have not been applied.
            if (pendingFlags != 0) {
                return true;
            }
        }
        if (includeOrderStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match those passed to notifyPropertyChanged in the setters: 16 for the step-bar
        // model and 2 for the payment-result model. A value of the wrong type fails at the cast.
        // Any other id returns false so the caller knows the variable was not accepted.
        if (16 == variableId) {
            setDetailViewModel((StepBarViewModel) variable);
        } else if (2 == variableId) {
            setStateViewModel((PayResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDetailViewModel(@Nullable StepBarViewModel DetailViewModel) {
        // Slot 1 moves the change listener to the new model, or drops it when the model is null.
        // Bit 0x2 then passes the model to the include via the 0x10002 check. The payment block is
        // skipped because its mask 0x1fffd omits 0x2.
        updateRegistration(1, DetailViewModel);
        this.detailViewModel = DetailViewModel;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setStateViewModel(@Nullable PayResultViewModel stateViewModel) {
        // Slot 15 and bit 0x8000 cover the payment-result model. Every payment-related mask
        // contains 0x8000, so a new model refreshes all texts, visibilities and listeners.
        updateRegistration(15, stateViewModel);
        this.stateViewModel = stateViewModel;
        synchronized(this) {
            pendingFlags |= 0x8000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the include observes with the same lifecycle as this binding.
        includeOrderStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 1 is the step-bar model, slot
        // 15 the payment model itself, and the others are the payment model's fields. The return
        // value tells the base class whether to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onStringFieldOneChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSubmitViewModelChanged((StepBarViewModel) object, fieldId);
            case 2 :
                return onStringFieldTwoChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onStringFieldThreeChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onIntFieldOneChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onIntFieldTwoChanged((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onIntFieldThreeChanged((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onStringFieldFourChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onStringFieldFiveChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onStringFieldSixChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onBooleanFieldOneChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onStringFieldSevenChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onIntFieldFourChanged((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onIntFieldFiveChanged((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onBooleanFieldTwoChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onPayViewModelChanged((PayResultViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object notification that ObservableField, ObservableInt and
     * ObservableBoolean send when their value is set, so it marks bit 0x1 for slot 0. Any other
     * property id returns false and causes no rebind.
     */
    private boolean onStringFieldOneChanged(android.databinding.ObservableField<java.lang.String> StringFieldOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the view model only whole-object notifications count; a change reported for one specific
     * bindable property of the model is ignored.
     */
    private boolean onSubmitViewModelChanged(StepBarViewModel SubmitViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same pattern, one bit per slot: slot 2 sets 0x4, slot 3
     * sets 0x8, slot 4 sets 0x10, and so on up to slot 14, which sets 0x4000.
     */
    private boolean onStringFieldTwoChanged(android.databinding.ObservableField<java.lang.String> StringFieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldThreeChanged(android.databinding.ObservableField<java.lang.String> StringFieldThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldOneChanged(android.databinding.ObservableInt IntFieldOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldTwoChanged(android.databinding.ObservableInt IntFieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldThreeChanged(android.databinding.ObservableInt IntFieldThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldFourChanged(android.databinding.ObservableField<java.lang.String> StringFieldFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldFiveChanged(android.databinding.ObservableField<java.lang.String> StringFieldFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldSixChanged(android.databinding.ObservableField<java.lang.String> StringFieldSix, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanFieldOneChanged(android.databinding.ObservableBoolean BooleanFieldOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onStringFieldSevenChanged(android.databinding.ObservableField<java.lang.String> StringFieldSeven, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldFourChanged(android.databinding.ObservableInt IntFieldFour, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldFiveChanged(android.databinding.ObservableInt IntFieldFive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanFieldTwoChanged(android.databinding.ObservableBoolean BooleanFieldTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * This shares bit 0x8000 with setStateViewModel, so a whole-model notification refreshes as
     * much as replacing the model would.
     */
    private boolean onPayViewModelChanged(PayResultViewModel PayViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are snapshotted and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        StepBarViewModel DetailViewModel = this.detailViewModel;
        PayResultViewModel PayViewModel = this.stateViewModel;
        // Locals default to null, 0 or false. With a null payment model they keep those values, so
        // texts are set to null, visibilities to 0 (visible) and click listeners to null.
        OrderSubmitBindingImpl.SecondaryClickListener payViewModelCheckOrderClick = null;
        OrderSubmitBindingImpl.PrimaryClickListener payViewModelRefreezeClick = null;
        Command<View> payViewModelReGetCommand = null;
        String payMsgGet = null;
        int refreezeVisibilityGet = 0;
        int doubtMsgGoneIfEmpty = 0;
        int successVisibilityGet = 0;
        int riskCreditVisibility = 0;
        String payResultMsgGet = null;
        int replacementVisibilityGet = 0;
        int reOrderVisibilityGet = 0;
        String payTypeTextGet = null;
        String doubtMsgGet = null;
        String signTitleGet = null;
        int notFrozenGoneIfFalse = 0;
        String payResultTipsGet = null;
        int frozenVisibilityGet = 0;
        int frozenGoneIfFalse = 0;
        String reductMsgGet = null;

        // 0x1fffd covers every bit up to 0x10000 except 0x2, so a change to the step-bar model
        // alone skips this block: 0x2 & 0x1fffd = 0.
        if ((dirtyFlags & 0x1fffdL) != 0) {
            // Listeners and the command are refreshed only when the model itself changed or on a
            // full rebind, that is 0x8000 or 0x10000.
            if ((dirtyFlags & 0x18000L) != 0 && PayViewModel != null) {
                if (primaryListener == null) {
                    primaryListener = new OrderSubmitBindingImpl.PrimaryClickListener();
                }
                // setValue stores the model in the cached instance and returns that instance; this
                // branch is entered only with a non-null model.
                payViewModelRefreezeClick = primaryListener.setValue(PayViewModel);
                if (secondaryListener == null) {
                    secondaryListener = new OrderSubmitBindingImpl.SecondaryClickListener();
                }
                payViewModelCheckOrderClick = secondaryListener.setValue(PayViewModel);
                payViewModelReGetCommand = PayViewModel.applyPhoneCardClick;
            }
            // Each block pairs one field's bit with the model and full-rebind bits, for example
            // 0x18001 = 0x1 + 0x8000 + 0x10000. The registration is refreshed before the read, so
            // a new model's field replaces the old one in slot 0, and a null model clears the
            // slot.
            if ((dirtyFlags & 0x18001L) != 0) {
                ObservableField<String> payResultMsg = null;
                if (PayViewModel != null) {
                    payResultMsg = PayViewModel.payResultMsg;
                }
                updateRegistration(0, payResultMsg);
                if (payResultMsg != null) {
                    payResultMsgGet = payResultMsg.get();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                ObservableField<String> reductMsg = null;
                if (PayViewModel != null) {
                    reductMsg = PayViewModel.reductMsg;
                }
                updateRegistration(2, reductMsg);
                if (reductMsg != null) {
                    reductMsgGet = reductMsg.get();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                ObservableField<String> payMsg = null;
                if (PayViewModel != null) {
                    payMsg = PayViewModel.signContent;
                }
                updateRegistration(3, payMsg);
                if (payMsg != null) {
                    payMsgGet = payMsg.get();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                ObservableInt refreezeVisibility = null;
                if (PayViewModel != null) {
                    refreezeVisibility = PayViewModel.refreezeVisibility;
                }
                updateRegistration(4, refreezeVisibility);
                if (refreezeVisibility != null) {
                    refreezeVisibilityGet = refreezeVisibility.get();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                ObservableInt replacementVisibility = null;
                if (PayViewModel != null) {
                    replacementVisibility = PayViewModel.replacementVisibility;
                }
                updateRegistration(5, replacementVisibility);
                if (replacementVisibility != null) {
                    replacementVisibilityGet = replacementVisibility.get();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                ObservableInt reOrderVisibility = null;
                if (PayViewModel != null) {
                    reOrderVisibility = PayViewModel.reorderVisibility;
                }
                updateRegistration(6, reOrderVisibility);
                if (reOrderVisibility != null) {
                    reOrderVisibilityGet = reOrderVisibility.get();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                ObservableField<String> signTitle = null;
                if (PayViewModel != null) {
                    signTitle = PayViewModel.signTitle;
                }
                updateRegistration(7, signTitle);
                if (signTitle != null) {
                    signTitleGet = signTitle.get();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                ObservableField<String> payTypeText = null;
                if (PayViewModel != null) {
                    payTypeText = PayViewModel.payTypeText;
                }
                updateRegistration(8, payTypeText);
                if (payTypeText != null) {
                    payTypeTextGet = payTypeText.get();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                ObservableField<String> doubtMsg = null;
                if (PayViewModel != null) {
                    doubtMsg = PayViewModel.doubtMsg;
                }
                updateRegistration(9, doubtMsg);
                if (doubtMsg != null) {
                    doubtMsgGet = doubtMsg.get();
                }
                // The visibility is derived even when no message was read, by passing null to
                // ViewUtils.goneIfEmpty.
                doubtMsgGoneIfEmpty = ViewUtils.goneIfEmpty(doubtMsgGet);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                ObservableBoolean frozen = null;
                if (PayViewModel != null) {
                    frozen = PayViewModel.frozen;
                }
                updateRegistration(10, frozen);
                boolean frozenGet = false;
                if (frozen != null) {
                    frozenGet = frozen.get();
                }
                // One boolean feeds two opposite visibilities: footerActionText uses the frozen
                // value and layoutRelative its negation.
                frozenGoneIfFalse = ViewUtils.goneIfFalse(frozenGet);
                notFrozenGoneIfFalse = ViewUtils.goneIfFalse(!frozenGet);
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                ObservableField<String> payResultTips = null;
                if (PayViewModel != null) {
                    payResultTips = PayViewModel.payResultTips;
                }
                updateRegistration(11, payResultTips);
                if (payResultTips != null) {
                    payResultTipsGet = payResultTips.get();
                }
            }
            // 0x19000 is bit 0x1000 for slot 12 plus the model and full-rebind bits.
            if ((dirtyFlags & 0x19000L) != 0) {
                ObservableInt frozenVisibility = null;
                if (PayViewModel != null) {
                    frozenVisibility = PayViewModel.frozenVisibility;
                }
                updateRegistration(12, frozenVisibility);
                if (frozenVisibility != null) {
                    frozenVisibilityGet = frozenVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                ObservableInt successVisibility = null;
                if (PayViewModel != null) {
                    successVisibility = PayViewModel.successVisibility;
                }
                updateRegistration(13, successVisibility);
                if (successVisibility != null) {
                    successVisibilityGet = successVisibility.get();
                }
            }
            // 0x1c000 combines riskCredit's bit 0x4000 with the model and full-rebind bits.
            long riskCreditFlags = dirtyFlags & 0x1c000L;
            if (riskCreditFlags != 0) {
                ObservableBoolean riskCredit = null;
                if (PayViewModel != null) {
                    riskCredit = PayViewModel.riskCredit;
                }
                updateRegistration(14, riskCredit);
                boolean riskCreditGet = false;
                if (riskCredit != null) {
                    riskCreditGet = riskCredit.get();
                }
                if (riskCreditFlags != 0) {
                    if (riskCreditGet) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // 0 = View.VISIBLE, 8 = View.GONE
                riskCreditVisibility = riskCreditGet ? 0 : 8;
            }
        }

        // Each view write reuses the mask of its read, so a view is touched only when its source
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.layoutContainer.setVisibility(successVisibilityGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // doubtMsg fills two text views, and titleText's visibility is derived from the same
            // message.
            TextBindingAdapter.setText(this.titleText, doubtMsgGet);
            this.titleText.setVisibility(doubtMsgGoneIfEmpty);
            TextBindingAdapter.setText(this.nameText, doubtMsgGet);
        }
        // 0x10002 means the step-bar model bit or a full rebind; this model goes only to the
        // include, not to views in this layout.
        if ((dirtyFlags & 0x10002L) != 0) {
            this.includeOrderStep.setViewModel(DetailViewModel);
        }
        if ((dirtyFlags & 0x18000L) != 0) {
            // The primary listener (onRefreezeClick) goes to actionText and footerSubText. The
            // secondary one (onCheckOrderClick) goes to footerText, footerActionText,
            // detailHintText, tipText2 and tipText. valueText instead gets the model's
            // applyPhoneCardClick command through ImageBindingAdapter.
            this.actionText.setOnClickListener(payViewModelRefreezeClick);
            ImageBindingAdapter.bindClickWithView(this.valueText, payViewModelReGetCommand, false);
            this.footerText.setOnClickListener(payViewModelCheckOrderClick);
            this.footerSubText.setOnClickListener(payViewModelRefreezeClick);
            this.footerActionText.setOnClickListener(payViewModelCheckOrderClick);
            this.detailHintText.setOnClickListener(payViewModelCheckOrderClick);
            this.tipText2.setOnClickListener(payViewModelCheckOrderClick);
            this.tipText.setOnClickListener(payViewModelCheckOrderClick);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextBindingAdapter.setText(this.actionText, payTypeTextGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.layoutPriceGroup.setVisibility(refreezeVisibilityGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            // The signContent field, read into payMsgGet, is shown in five text views.
            TextBindingAdapter.setText(this.priceText, payMsgGet);
            TextBindingAdapter.setText(this.addressText, payMsgGet);
            TextBindingAdapter.setText(this.infoText, payMsgGet);
            TextBindingAdapter.setText(this.detailLabelText, payMsgGet);
            TextBindingAdapter.setText(this.extraLabelText, payMsgGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            this.layoutAddressGroup.setVisibility(frozenVisibilityGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.layoutRelative.setVisibility(notFrozenGoneIfFalse);
            this.footerActionText.setVisibility(frozenGoneIfFalse);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.layoutInfo.setVisibility(replacementVisibilityGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // detailValueText takes its text from reductMsg but its visibility from riskCredit,
            // applied under a separate mask.
            TextBindingAdapter.setText(this.detailValueText, reductMsgGet);
            TextBindingAdapter.setText(this.payLabelText, reductMsgGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.detailValueText.setVisibility(riskCreditVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            TextBindingAdapter.setText(this.payValueText, signTitleGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            TextBindingAdapter.setText(this.noteText, payResultMsgGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.layoutExtra.setVisibility(reOrderVisibilityGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            TextBindingAdapter.setText(this.extraValueText, payResultTipsGet);
        }
        // The include's pending work runs last, after it has received any new step-bar model in
        // this pass.
        executeBindingsOn(this.includeOrderStep);
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements android.view.View.OnClickListener {
        private PayResultViewModel value;
        /**
         * Returns null for a null model, so a view gets no listener; otherwise it returns this
         * same instance, now pointing at the new model.
         */
        public OrderSubmitBindingImpl.SecondaryClickListener setValue(PayResultViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onCheckOrderClick on whichever model was stored most recently. The instance is
            // attached to views only after a non-null model has been stored.
            this.value.onCheckOrderClick(arg0);
        }
    }
    public static class PrimaryClickListener implements android.view.View.OnClickListener {
        private PayResultViewModel value;
        /**
         * Same contract as the secondary listener: null in gives null out, otherwise the shared
         * instance is re-pointed and returned.
         */
        public OrderSubmitBindingImpl.PrimaryClickListener setValue(PayResultViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onRefreezeClick on the model stored most recently; views bound to this
            // instance all follow that model.
            this.value.onRefreezeClick(arg0);
        }
    }
}
