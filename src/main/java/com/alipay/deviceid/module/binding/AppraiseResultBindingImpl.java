/*
 * Binds the appraisal result screen's views to four variables. A step-bar view model is passed to
 * the included order-step layout, and an appraisal result object fills the title, remark, step and
 * free-charge views. A common view model goes to the included title layout, and a submit view
 * model's observable fields and commands drive the agreement view, button text, price text and
 * click handlers. Each setter and each observable callback ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings later snapshots and clears those bits, updates only the views whose
 * mask is hit, then runs the two included bindings.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.model.submit.FundAgreementInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

public class AppraiseResultBindingImpl extends AppraiseResultBinding {

    /**
     * Sized to the 19 slots that mapBindings fills, indices 0 to 18; the private constructor casts
     * each slot to its view or included binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = new ViewDataBinding.IncludedLayouts(19);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar LinearLayout in slot 1 contains the title_layout include, whose binding
        // lands in slot 14 and becomes titleLayout.
        sIncludes.setIncludes(1, new String[] {"title_layout"},
            new int[] {14}, new int[] {R.layout.title_layout});
        // Likewise the order-step container in slot 2 holds the include_order_step layout, bound
        // into slot 15.
        sIncludes.setIncludes(2, new String[] {"include_order_step"},
            new int[] {15}, new int[] {R.layout.include_order_step});
        // Views located by resource id go into slots 16 to 18, which the constructor passes to the
        // base class as its ImageView, FrameLayout and plain View arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 16);
        sViewsWithIds.put(R.id.fl_part_free, 17);
        sViewsWithIds.put(R.id.line_fl_part_free, 18);
    }
    // views
    @NonNull
    private final FrameLayout flContainer;
    @NonNull
    private final LinearLayout llTitleBar;
    @NonNull
    private final TextView tvAppraiseRemark;
    @NonNull
    private final Button btnSubmit;
    @NonNull
    private final LinearLayout llOrderStep;
    /**
     * Binding of the included order-step layout; it receives the step-bar view model in
     * executeBindings and is invalidated, queried, given the lifecycle owner and run together with
     * this binding.
     */
    @Nullable
    private final SubmitViewModelBaseBinding includeOrderStep;
    @NonNull
    private final ScrollView svContent;
    @NonNull
    private final TextView tvAppraiseTitle;
    @NonNull
    private final TextView tvFreeChargeJump;
    @NonNull
    private final TextView tvStepNumber;
    @NonNull
    private final TextView tvStepDoc;

    // cache
    private long mDirtyFlags = -1L;

    /**
     * Builds the 19-slot array from the inflated root with mapBindings, then hands it to the
     * private constructor that casts each slot.
     */
    public AppraiseResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 10 as the count of observable slots, matching local field ids 0 to 9 handled in
     * onFieldChange; the base-class views come from slots 11, 17, 16, 18, 9, 14, 4 and 10 in that
     * order.
     */
    private AppraiseResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.qualador.commonlib.widget.agreement.AgreementConfirmView) bindings[11]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.view.View) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (TitleLayoutBinding) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Each bound view's tag is reset to null once the view has been taken from its slot.
        this.agreementView.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[0];
        this.flContainer.setTag(null);
        this.llTitleBar = (android.widget.LinearLayout) bindings[1];
        this.llTitleBar.setTag(null);
        this.tvAppraiseRemark = (android.widget.TextView) bindings[12];
        this.tvAppraiseRemark.setTag(null);
        this.btnSubmit = (android.widget.Button) bindings[13];
        this.btnSubmit.setTag(null);
        this.llOrderStep = (android.widget.LinearLayout) bindings[2];
        this.llOrderStep.setTag(null);
        this.includeOrderStep = (SubmitViewModelBaseBinding) bindings[15];
        // Makes the order-step binding a child of this one, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(includeOrderStep);
        this.svContent = (android.widget.ScrollView) bindings[3];
        this.svContent.setTag(null);
        this.tvAppraiseTitle = (android.widget.TextView) bindings[5];
        this.tvAppraiseTitle.setTag(null);
        this.tvFreeChargeJump = (android.widget.TextView) bindings[6];
        this.tvFreeChargeJump.setTag(null);
        this.tvStepNumber = (android.widget.TextView) bindings[7];
        this.tvStepNumber.setTag(null);
        this.tvStepDoc = (android.widget.TextView) bindings[8];
        this.tvStepDoc.setTag(null);
        this.recyclerView.setTag(null);
        this.priceText.setTag(null);
        this.tipText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // dirty flush
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x800, the full-rebind bit that every mask in executeBindings
     * includes, so the next pass refreshes every view; both included bindings are invalidated too
     * so executeBindingsOn refreshes their views as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2048L;
        }
        titleLayout.invalidateAll();
        includeOrderStep.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included binding still has
     * pending bindings, so a caller waiting for settled views also waits for the children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        if (includeOrderStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 16 to the step-bar view model, 4 to the appraisal
     * result, 3 to the common view model and 2 to the submit view model; any other id returns
     * false and leaves the binding untouched. A non-null object of the wrong type for its id
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setViewModel((com.qualador.airent.business.submit.viewmodel.StepBarViewModel) variable);
        }
        else if (4 == variableId) {
            setAppraiseResult((com.qualador.airent.model.submit.AppraiseResultInfo) variable);
        }
        else if (3 == variableId) {
            setCommonViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setSubmitViewModel((com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the step-bar view model as local field 0, replacing whatever was registered there,
     * stores it, marks bit 0x1 and schedules a rebind; executeBindings forwards it to
     * includeOrderStep under mask 0x801.
     */
    @Override
    public void setViewModel(@Nullable com.qualador.airent.business.submit.viewmodel.StepBarViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.appraiseViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Unlike the view model setters this does not register the object, so later changes inside the
     * same AppraiseResultInfo are not seen; only calling this setter again, which sets bit 0x400,
     * refreshes the views that read it.
     */
    @Override
    public void setAppraiseResult(@Nullable com.qualador.airent.model.submit.AppraiseResultInfo AppraiseResult) {
        this.appraiseResult = AppraiseResult;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Observed as local field 7 and stored in the inherited appraiseInfo field; bit 0x80 makes the
     * next pass push it into the title layout binding.
     */
    public void setCommonViewModel(@Nullable SearchViewModel CommonViewModel) {
        updateRegistration(7, CommonViewModel);
        this.appraiseInfo = CommonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Observed as local field 9 under bit 0x200. Every mask in the submit block of executeBindings
     * includes 0x200, so replacing this view model re-reads all its observable fields and click
     * commands at once.
     */
    public void setSubmitViewModel(@Nullable com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel SubmitViewModel) {
        updateRegistration(9, SubmitViewModel);
        this.submitViewModel = SubmitViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Propagates the owner to both included bindings so they follow the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
        includeOrderStep.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change callback by the local field id it was registered under: 0, 7 and 9 are
     * the objects registered by the setters, while 1, 2, 3, 5, 6 and 8 are the submit view model's
     * observables registered during executeBindings. A true result makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.qualador.airent.business.submit.viewmodel.StepBarViewModel) object, fieldId);
            case 1 :
                return onChangeTitle((android.databinding.ObservableField<CharSequence>) object, fieldId);
            case 2 :
                return onChangeFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeRemark((android.databinding.ObservableField<CharSequence>) object, fieldId);
            case 4 :
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
            case 5 :
                return onChangeTagText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeFreeJump((android.databinding.ObservableField<CharSequence>) object, fieldId);
            case 7 :
                return onChangeCommonViewModel((SearchViewModel) object, fieldId);
            case 8 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeSubmitViewModel((com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id sent for a whole-object notification such as ObservableField.set,
     * marks the bit; notifications for a single property id return false and cause no rebind. The
     * other handlers below follow the same rule.
     */
    private boolean onChangeViewModel(com.qualador.airent.business.submit.viewmodel.StepBarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes of the submit view model's tipText; bit 0x2 makes the next pass re-read it
     * and set it on tipText.
     */
    private boolean onChangeTitle(android.databinding.ObservableField<CharSequence> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes of agreed; bit 0x4 re-applies the agreement view's checked state.
     */
    private boolean onChangeFlag(android.databinding.ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes of freeChargeText; bit 0x8 re-sets the text of tvFreeChargeJump.
     */
    private boolean onChangeRemark(android.databinding.ObservableField<CharSequence> Remark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes of buttonText; bit 0x20 re-sets the submit button's text.
     */
    private boolean onChangeTagText(android.databinding.ObservableField<java.lang.String> TagText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes of reduceAmountText; bit 0x40 re-sets priceText.
     */
    private boolean onChangeFreeJump(android.databinding.ObservableField<CharSequence> FreeJump, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModel(SearchViewModel CommonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes of isReady; bit 0x100 recomputes the agreement view's visibility.
     */
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitViewModel(com.qualador.airent.business.submit.viewmodel.EvaluateResultViewModel SubmitViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change arriving while views are updated
     * sets fresh bits and triggers another pass instead of being lost. Bits: 0x1 step-bar view
     * model, 0x2 tipText, 0x4 agreed, 0x8 freeChargeText, 0x20 buttonText, 0x40 reduceAmountText,
     * 0x80 common view model, 0x100 isReady, 0x200 submit view model, 0x400 appraisal result,
     * 0x800 full rebind; 0x1000 and 0x2000 are added only within this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are read once into locals so the whole pass works on one consistent set even
        // if a setter runs meanwhile.
        StepBarViewModel appraiseViewModel = this.appraiseViewModel;
        AppraiseResultInfo appraiseResult = this.appraiseResult;
        SearchViewModel commonViewModel = this.appraiseInfo;
        EvaluateResultViewModel submitViewModel = this.submitViewModel;
        // appraiseResult changed or a full rebind is pending
        long appraiseResultFlags = dirtyFlags & 0xc00L;
        String freeJumpStr;
        String appraiseRemarkStr;
        String stepDocStr;
        String titleStr;
        int contentViewVisible;
        int freeChargeJumpMode;
        int appraiseRemarkInt;
        boolean freeType;
        int tipListVisible;
        int stepDocVisible;
        // For a null result every string stays null and the type unboxes to 0, so freeType is
        // false. Example: setAppraiseResult alone sets 0x400, which hits 0xc00 here but misses
        // 0xb6e, 0xa00 and 0x801, so only the result-driven views are touched.
        if (appraiseResultFlags != 0L) {
            FundAgreementInfo fundAgreementInfo;
            Integer appraiseResultAppraiseType;
            if (appraiseResult != null) {
                freeJumpStr = appraiseResult.getFree_charge_jump();
                fundAgreementInfo = appraiseResult.getFund_agreement_info();
                appraiseRemarkStr = appraiseResult.getAppraise_remark();
                stepDocStr = appraiseResult.getStep_doc();
                titleStr = appraiseResult.getAppraise_title();
                appraiseResultAppraiseType = appraiseResult.getAppraise_type();
            } else {
                freeJumpStr = null;
                fundAgreementInfo = null;
                appraiseRemarkStr = null;
                stepDocStr = null;
                titleStr = null;
                appraiseResultAppraiseType = null;
            }
            // contentViewVisible is derived from the whole result object and is shared by
            // flContainer and svContent below.
            contentViewVisible = ViewUtils.invisibleIfEmpty(appraiseResult);
            freeChargeJumpMode = ViewUtils.goneIfEmpty(freeJumpStr);
            appraiseRemarkInt = ViewUtils.goneIfEmpty(appraiseRemarkStr);
            // safeUnbox turns a null appraise type into 0, so only a type of exactly 1 selects the
            // free branch; for example 1 gives freeType true, while null or 2 gives false.
            int appraiseType = ViewDataBinding.safeUnbox(appraiseResultAppraiseType);
            // The tip list is read only when fund agreement info is present; whether it is empty
            // decides tipText's visibility.
            String tipTitle = fundAgreementInfo != null ? fundAgreementInfo.getTip_list() : null;
            if (appraiseType == 1) {
                freeType = true;
            } else {
                freeType = false;
            }
            boolean hasTipList = StringUtils.isNotEmpty(tipTitle);
            if (appraiseResultFlags != 0L) {
                // 0x2000 marks that free_charge_info has to be read below
                if (freeType) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // stepDocVisible drives both tvStepDoc and the recycler view, so the two show or hide
            // together.
            stepDocVisible = ViewUtils.goneIfFalse(freeType);
            tipListVisible = ViewUtils.goneIfFalse(hasTipList);
        } else {
            // These defaults are never applied: every view that uses them is guarded by the same
            // 0xc00 mask, which is clear on this path.
            freeChargeJumpMode = 0;
            tipListVisible = 0;
            contentViewVisible = 0;
            freeJumpStr = null;
            freeType = false;
            appraiseRemarkStr = null;
            stepDocStr = null;
            stepDocVisible = 0;
            appraiseRemarkInt = 0;
            titleStr = null;
        }
        // Common view model bit 0x80 or the full-rebind bit 0x800.
        long commonViewModelFlags = dirtyFlags & 0x880L;
        BindingCommand<View> checkVideoListener;
        BindingCommand<View> openTipListener;
        BindingCommand<View> noAgreeSubmitListener;
        int readyVisible;
        CharSequence jumpNumberText;
        CharSequence tagTextValue;
        ObservableBoolean flag;
        String tagValue;
        CharSequence freeJumpText;
        // 0xb6e is the union of the submit view model bit, its six observed field bits and the
        // full-rebind bit; if none is dirty, every submit-derived value stays null or 0 and none
        // is applied.
        if ((dirtyFlags & 0xb6eL) != 0L) {
            // The three commands are read only when the view model itself or a full rebind is
            // dirty; a change to one observable field does not rebind click listeners.
            if ((dirtyFlags & 0xa00L) != 0L && submitViewModel != null) {
                checkVideoListener = submitViewModel.agreeCommand;
                openTipListener = submitViewModel.showHelpCommand;
                noAgreeSubmitListener = submitViewModel.changeDepositCommand;
            } else {
                checkVideoListener = null;
                openTipListener = null;
                noAgreeSubmitListener = null;
            }
            // tipText is registered as local field 1 on each read, so after the view model is
            // swapped the old field stops being observed and the new one is. Example: tipText.set
            // reports field id 0 to onChangeTitle, which sets 0x2, so the next pass reaches this
            // block and sets the new text on tipText.
            if ((dirtyFlags & 0xa02L) != 0L) {
                ObservableField<CharSequence> tagText;
                if (submitViewModel != null) {
                    tagText = submitViewModel.tipText;
                } else {
                    tagText = null;
                }
                updateRegistration(1, tagText);
                if (tagText != null) {
                    tagTextValue = tagText.get();
                } else {
                    tagTextValue = null;
                }
            } else {
                tagTextValue = null;
            }
            // The ObservableBoolean itself, not its value, is handed to
            // AgreementConfirmView.bindChecked below.
            if ((dirtyFlags & 0xa04L) != 0L) {
                if (submitViewModel != null) {
                    flag = submitViewModel.agreed;
                } else {
                    flag = null;
                }
                updateRegistration(2, flag);
                if (flag != null) {
                    flag.get();
                }
            } else {
                flag = null;
            }
            if ((dirtyFlags & 0xa08L) != 0L) {
                ObservableField<CharSequence> freeJump;
                if (submitViewModel != null) {
                    freeJump = submitViewModel.freeChargeText;
                } else {
                    freeJump = null;
                }
                updateRegistration(3, freeJump);
                if (freeJump != null) {
                    freeJumpText = freeJump.get();
                } else {
                    freeJumpText = null;
                }
            } else {
                freeJumpText = null;
            }
            if ((dirtyFlags & 0xa20L) != 0L) {
                ObservableField<String> tag;
                if (submitViewModel != null) {
                    tag = submitViewModel.buttonText;
                } else {
                    tag = null;
                }
                updateRegistration(5, tag);
                if (tag != null) {
                    tagValue = tag.get();
                } else {
                    tagValue = null;
                }
            } else {
                tagValue = null;
            }
            if ((dirtyFlags & 0xa40L) != 0L) {
                ObservableField<CharSequence> jumpNumber;
                if (submitViewModel != null) {
                    jumpNumber = submitViewModel.reduceAmountText;
                } else {
                    jumpNumber = null;
                }
                updateRegistration(6, jumpNumber);
                if (jumpNumber != null) {
                    jumpNumberText = jumpNumber.get();
                } else {
                    jumpNumberText = null;
                }
            } else {
                jumpNumberText = null;
            }
            // A missing view model or a null isReady is treated as false before the visibility is
            // derived.
            if ((dirtyFlags & 0xb00L) != 0L) {
                ObservableBoolean ready;
                if (submitViewModel != null) {
                    ready = submitViewModel.isReady;
                } else {
                    ready = null;
                }
                updateRegistration(8, ready);
                readyVisible = ViewUtils.goneIfFalse(ready != null ? ready.get() : false);
            } else {
                readyVisible = 0;
            }
        } else {
            flag = null;
            readyVisible = 0;
            freeJumpText = null;
            tagValue = null;
            checkVideoListener = null;
            openTipListener = null;
            noAgreeSubmitListener = null;
            jumpNumberText = null;
            tagTextValue = null;
        }
        // free_charge_info is read only when the free branch set 0x2000 earlier in this same pass;
        // otherwise the string stays null.
        String freeChargeInfoStr = (dirtyFlags & 0x2000L) != 0L && appraiseResult != null ? appraiseResult.getFree_charge_info() : null;
        long resultFlags = dirtyFlags & 0xc00L;
        // Picks the string that decides tvFreeChargeJump's visibility: step_doc when freeType is
        // false, free_charge_info when it is true. Example: appraise type 1 with an empty
        // free_charge_info feeds that empty string to goneIfEmpty even if step_doc has text.
        int freeChargeJumpVisible = resultFlags != 0L ? ViewUtils.goneIfEmpty(!freeType ? stepDocStr : freeChargeInfoStr) : 0;
        // Checked state and visibility of the agreement view follow separate bits, 0x4 and 0x100,
        // so one can change without re-applying the other.
        if ((dirtyFlags & 0xa04L) != 0L) {
            AgreementConfirmView.bindChecked(this.agreementView, flag);
        }
        if ((dirtyFlags & 0xb00L) != 0L) {
            this.agreementView.setVisibility(readyVisible);
        }
        // All result-driven views are refreshed together from the values computed in the first
        // block.
        if (resultFlags != 0L) {
            this.flContainer.setVisibility(contentViewVisible);
            TextBindingAdapter.setText(this.tvAppraiseRemark, appraiseRemarkStr);
            this.tvAppraiseRemark.setVisibility(appraiseRemarkInt);
            this.svContent.setVisibility(contentViewVisible);
            TextBindingAdapter.setText(this.tvAppraiseTitle, titleStr);
            this.tvFreeChargeJump.setVisibility(freeChargeJumpVisible);
            TextBindingAdapter.setText(this.tvStepNumber, freeJumpStr);
            this.tvStepNumber.setVisibility(freeChargeJumpMode);
            TextBindingAdapter.setText(this.tvStepDoc, stepDocStr);
            this.tvStepDoc.setVisibility(stepDocVisible);
            this.recyclerView.setVisibility(stepDocVisible);
            this.tipText.setVisibility(tipListVisible);
        }
        if ((dirtyFlags & 0xa20L) != 0L) {
            TextBindingAdapter.setText(this.btnSubmit, tagValue);
        }
        // Click commands are rebound only for the submit view model or a full rebind; a null view
        // model passes null commands to bindClick.
        if ((dirtyFlags & 0xa00L) != 0L) {
            ImageBindingAdapter.bindClick(this.btnSubmit, checkVideoListener, false);
            ImageBindingAdapter.bindClick(this.tvStepNumber, noAgreeSubmitListener, false);
            ImageBindingAdapter.bindClick(this.tipText, openTipListener, false);
        }
        // 0x801 is the step-bar view model bit or the full-rebind bit.
        if ((0x801L & dirtyFlags) != 0L) {
            this.includeOrderStep.setViewModel(appraiseViewModel);
        }
        // tvFreeChargeJump's text comes from the submit view model while its visibility comes from
        // the appraisal result, so the two are refreshed under different masks.
        if ((dirtyFlags & 0xa08L) != 0L) {
            TextBindingAdapter.setText(this.tvFreeChargeJump, freeJumpText);
        }
        if (commonViewModelFlags != 0L) {
            this.titleLayout.setViewModel(commonViewModel);
        }
        if ((dirtyFlags & 0xa40L) != 0L) {
            TextSequenceAdapter.setTextSequence(this.priceText, jumpNumberText);
        }
        if ((dirtyFlags & 0xa02L) != 0L) {
            TextSequenceAdapter.setTextSequence(this.tipText, tagTextValue);
        }
        // Included bindings run last, after receiving their view models above, so they bind the
        // new values in this same pass.
        executeBindingsOn(titleLayout);
        executeBindingsOn(includeOrderStep);
    }
}
