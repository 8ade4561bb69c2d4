/*
 * Binds an appraisal-result screen to four variables: a step-bar model, an appraisal result
 * record, a title-bar model and a result view model whose observable fields drive the agreement
 * box, the button text and the tip text. Setters and change callbacks only set bits in one dirty
 * mask and request a rebind. executeBindings later takes and clears that mask under the lock,
 * reads only the values whose bits are set, writes them to views, then runs the two included
 * layouts' pending bindings. invalidateAll sets 0x200, which every mask test in executeBindings
 * includes, so the first pass after construction writes every view.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public class ActivityAppraiseSubmitBindingImpl extends ActivityShortrentEvaluateResultBinding {

    /**
     * Tells mapBindings that the view in slot 0 includes title_layout, whose binding goes into
     * slot 10, and that slot 1 includes include_order_step, whose binding goes into slot 11.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no expressions to slots 12 to 14, so the superclass can still
     * receive them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout titleContainer;
    @NonNull
    private final android.widget.LinearLayout stepContainer;
    /**
     * Included step layout from slot 11; executeBindings hands it viewModel whenever bit 0x1 or
     * 0x200 is set.
     */
    @Nullable
    private final SubmitViewModelBaseBinding stepInclude;
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView subtitleText;
    @NonNull
    private final android.widget.TextView remarkText;
    @NonNull
    private final android.widget.Button submitButton;

    /**
     * Bits 0x1 to 0x80 belong to observed slots 0 to 7, bit 0x100 to appraiseResult, and bit 0x200
     * to invalidateAll. The starting value of all ones is replaced by 0x200 when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        // Fifteen entries, the same count passed to mapBindings, so the slot numbers used below
        // stay within the array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{10}, new int[]{com.qualador.airent.R.layout.title_layout});
        sIncludes.setIncludes(1, new String[]{"include_order_step"}, new int[]{11}, new int[]{com.qualador.airent.R.layout.include_order_step});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.qualador.airent.R.id.iv_icon, 12);
        sViewsWithIds.put(com.qualador.airent.R.id.fl_part_free, 13);
        sViewsWithIds.put(com.qualador.airent.R.id.line_fl_part_free, 14);
    }

    public ActivityAppraiseSubmitBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 15-slot array; the casts in the private
        // constructor depend on this slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityAppraiseSubmitBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 sizes the table of observed objects for slots 0 to 7, which updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 8
                , (com.qualador.commonlib.widget.agreement.AgreementConfirmView) bindings[7]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.view.View) bindings[14]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (TitleLayoutBinding) bindings[10]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag that the layout placed on each bound view so the view can be found; the
        // same is done for every view below.
        this.agreementView.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[0];
        this.titleContainer.setTag(null);
        this.stepContainer = (android.widget.LinearLayout) bindings[1];
        this.stepContainer.setTag(null);
        this.stepInclude = (SubmitViewModelBaseBinding) bindings[11];
        // Registers the included binding as a child of this one, so it is tied to this binding's
        // lifecycle.
        setContainedBinding(this.stepInclude);
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.remarkText = (android.widget.TextView) bindings[8];
        this.remarkText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[9];
        this.submitButton.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Runs last because invalidateAll calls into stepInclude and titleLayout, which must
        // already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because 0x200 alone already selects every branch in
            // executeBindings.
            dirtyFlags = 0x200L;
        }
        // Each included binding keeps its own dirty mask, so it must be invalidated separately.
        titleLayout.invalidateAll();
        stepInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's mask under the lock first, then asks each child without holding
        // the lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (stepInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids: 16 is the step-bar model, 4 the result record, 3 the title-bar model and 2
        // the result view model. Any other id returns false, which tells the caller this layout
        // has no such variable.
        if (16 == variableId) {
            setViewModel((StepBarViewModel) variable);
        } else if (4 == variableId) {
            setAppraiseResult((AppraiseResultInfo) variable);
        } else if (3 == variableId) {
            setAppraiseViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setStepViewModel((EvaluateResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepBarViewModel ViewModel) {
        // Subscribes to the new model in slot 0 and unsubscribes from the old one, so later
        // changes on it reach onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setAppraiseResult(@Nullable AppraiseResultInfo AppraiseResult) {
        // No updateRegistration here, so changes inside an already-set result are not seen; only
        // calling this setter again sets bit 0x100.
        this.appraiseResult = AppraiseResult;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Stores into itemViewModel, which executeBindings passes to the title layout. It is observed
     * in slot 5 under bit 0x20.
     */
    public void setAppraiseViewModel(@Nullable SearchViewModel AppraiseViewModel) {
        updateRegistration(5, AppraiseViewModel);
        this.itemViewModel = AppraiseViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Stores into the appraiseViewModel field, observed in slot 7. Its bit 0x80 appears in every
     * mask that reads its fields.
     */
    public void setStepViewModel(@Nullable EvaluateResultViewModel StepViewModel) {
        updateRegistration(7, StepViewModel);
        this.appraiseViewModel = StepViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so their observers use the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        stepInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((StepBarViewModel) object, fieldId);
            case 1:
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIncludeTitle((TitleLayoutBinding) object, fieldId);
            case 3:
                return onChangeTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSubtitle((android.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5:
                return onChangeAppraiseViewModel((SearchViewModel) object, fieldId);
            case 6:
                return onChangeVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 7:
                return onChangeStepViewModel((EvaluateResultViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets its slot's bit (1 shifted left by the slot) and returns true only for
     * field id 0, the id for a change to the whole observable. Any other field id returns false.
     */
    private boolean onChangeViewModel(StepBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeTitle(TitleLayoutBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(android.databinding.ObservableField<java.lang.CharSequence> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppraiseViewModel(SearchViewModel AppraiseViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisible(android.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStepViewModel(EvaluateResultViewModel StepViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared inside one lock, so a change that arrives during this
        // pass sets a new bit for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied into locals so that every view in this pass sees the same set of
        // objects.
        StepBarViewModel viewModel = this.viewModel;
        AppraiseResultInfo appraiseResult = this.appraiseResult;
        SearchViewModel itemViewModel = this.itemViewModel;
        EvaluateResultViewModel appraiseViewModel = this.appraiseViewModel;
        java.lang.String appraiseResultAppraiseRemark;
        int goneIfFalseBoolean$;
        java.lang.String appraiseResultStepDoc;
        int invisibleIfEmptyAppraiseResult;
        java.lang.String appraiseResultAppraiseTitle;

        // 0x300 is the result bit 0x100 plus the invalidate bit 0x200.
        if ((dirtyFlags & 0x300L) != 0) {
            java.lang.Integer appraiseResultAppraiseType;
            // With a null result, all four values stay null and the text views are given null.
            if (appraiseResult != null) {
                // read appraiseResult.appraise_remark
                appraiseResultAppraiseRemark = appraiseResult.getAppraise_remark();
                // read appraiseResult.step_doc
                appraiseResultStepDoc = appraiseResult.getStep_doc();
                // read appraiseResult.appraise_title
                appraiseResultAppraiseTitle = appraiseResult.getAppraise_title();
                // read appraiseResult.appraise_type
                appraiseResultAppraiseType = appraiseResult.getAppraise_type();
            } else {
                appraiseResultAppraiseRemark = null;
                appraiseResultStepDoc = null;
                appraiseResultAppraiseTitle = null;
                appraiseResultAppraiseType = null;
            }
            // read ViewUtils.invisibleIfEmpty(appraiseResult)
            invisibleIfEmptyAppraiseResult = ViewUtils.invisibleIfEmpty(appraiseResult);
            // read ViewUtils.goneIfFalse(appraiseResult.appraise_type == 1)
            goneIfFalseBoolean$ = ViewUtils.goneIfFalse(ViewDataBinding.safeUnbox(appraiseResultAppraiseType) == 1);
        } else {
            // These defaults never reach a view, because each view write below is guarded by the
            // same 0x300 test.
            appraiseResultAppraiseTitle = null;
            appraiseResultAppraiseRemark = null;
            appraiseResultStepDoc = null;
            goneIfFalseBoolean$ = 0;
            invisibleIfEmptyAppraiseResult = 0;
        }

        ConditionalAction appraiseViewModelNextCommand;
        int goneIfFalseAgreementVisible;
        java.lang.CharSequence appraiseViewModelTipTextGet;
        ObservableBoolean appraiseViewModelAgreed;
        java.lang.String appraiseViewModelButtonTextGet;
        // 0x2da is 0x200, 0x80, 0x40, 0x10, 0x8 and 0x2 combined: invalidate, a replaced view
        // model, or a change in any of its four observed fields.
        if ((dirtyFlags & 0x2daL) != 0) {
            // read appraiseViewModel.nextCommand
            appraiseViewModelNextCommand = (dirtyFlags & 0x280L) != 0 && appraiseViewModel != null ? appraiseViewModel.nextCommand : null;
            // 0x282 means the model was replaced or its agreed flag changed.
            if ((dirtyFlags & 0x282L) != 0) {
                if (appraiseViewModel != null) {
                    // read appraiseViewModel.agreed
                    appraiseViewModelAgreed = appraiseViewModel.agreed;
                } else {
                    appraiseViewModelAgreed = null;
                }
                // Registering again on every pass moves the slot 1 subscription to the current
                // model's flag, or drops it when the model is null.
                updateRegistration(1, appraiseViewModelAgreed);
                if (appraiseViewModelAgreed != null) {
                    appraiseViewModelAgreed.get();
                }
            } else {
                appraiseViewModelAgreed = null;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                ObservableField<String> appraiseViewModelButtonText;
                if (appraiseViewModel != null) {
                    // read appraiseViewModel.buttonText
                    appraiseViewModelButtonText = appraiseViewModel.buttonText;
                } else {
                    appraiseViewModelButtonText = null;
                }
                updateRegistration(3, appraiseViewModelButtonText);
                if (appraiseViewModelButtonText != null) {
                    appraiseViewModelButtonTextGet = appraiseViewModelButtonText.get();
                } else {
                    appraiseViewModelButtonTextGet = null;
                }
            } else {
                appraiseViewModelButtonTextGet = null;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableField<java.lang.CharSequence> appraiseViewModelTipText;
                if (appraiseViewModel != null) {
                    // read appraiseViewModel.tipText
                    appraiseViewModelTipText = appraiseViewModel.tipText;
                } else {
                    appraiseViewModelTipText = null;
                }
                // Slot 4 follows tipText, so a change to it sets bit 0x10 and re-runs just this
                // read and the titleView write.
                updateRegistration(4, appraiseViewModelTipText);
                if (appraiseViewModelTipText != null) {
                    appraiseViewModelTipTextGet = appraiseViewModelTipText.get();
                } else {
                    appraiseViewModelTipTextGet = null;
                }
            } else {
                appraiseViewModelTipTextGet = null;
            }
            // 0x2c0 means the model was replaced or its isLoading flag changed.
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableBoolean appraiseViewModelAgreementVisible;
                if (appraiseViewModel != null) {
                    appraiseViewModelAgreementVisible = appraiseViewModel.isLoading;
                } else {
                    appraiseViewModelAgreementVisible = null;
                }
                updateRegistration(6, appraiseViewModelAgreementVisible);
                // A null model or flag counts as false, so the agreement view gets
                // goneIfFalse(false).
                goneIfFalseAgreementVisible = ViewUtils.goneIfFalse(appraiseViewModelAgreementVisible != null ? appraiseViewModelAgreementVisible.get() : false);
            } else {
                goneIfFalseAgreementVisible = 0;
            }
        } else {
            appraiseViewModelAgreed = null;
            goneIfFalseAgreementVisible = 0;
            appraiseViewModelButtonTextGet = null;
            appraiseViewModelNextCommand = null;
            appraiseViewModelTipTextGet = null;
        }

        if ((dirtyFlags & 0x282L) != 0) {
            // The ObservableBoolean itself is passed in, not its value, so the agreement view
            // works with the live flag.
            AgreementConfirmView.bindChecked(this.agreementView, appraiseViewModelAgreed);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // The agreement view's visibility follows isLoading.
            this.agreementView.setVisibility(goneIfFalseAgreementVisible);
        }
        // 0x201 means the step-bar model was set or everything was invalidated.
        if ((dirtyFlags & 0x201L) != 0) {
            this.stepInclude.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // All five result-driven views are written together because they share one dirty bit.
            this.scrollView.setVisibility(invisibleIfEmptyAppraiseResult);
            TextBindingAdapter.setText(this.titleText, appraiseResultAppraiseTitle);
            TextBindingAdapter.setText(this.subtitleText, appraiseResultStepDoc);
            TextBindingAdapter.setText(this.remarkText, appraiseResultAppraiseRemark);
            this.recyclerView.setVisibility(goneIfFalseBoolean$);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextBindingAdapter.setText(this.submitButton, appraiseViewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The click command is bound again only when the model is replaced; a change in the
            // other observed fields leaves it alone.
            ImageBindingAdapter.bindClickWithView(this.submitButton, appraiseViewModelNextCommand, false);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // The title layout gets the model stored by setAppraiseViewModel, variable id 3.
            this.titleLayout.setViewModel(itemViewModel);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // The tip text goes to the superclass TextView taken from slot 3.
            CustomBindingAdapter.setTextSequence(this.titleView, appraiseViewModelTipTextGet);
        }
        // The children run after this binding has handed them their models, so they pick up those
        // values in the same pass.
        executeBindingsOn(this.titleLayout);
        executeBindingsOn(this.stepInclude);
    }
}
