/*
 * Binds a StepBarViewModel's steps list to a bar of seven text views. The first four entries
 * supply the titles of views 1, 3, 5 and 7, and views 2, 4 and 6 show the arrow_right string
 * between them. Each entry's is_show value picks the text color of its title and of the arrow
 * after it. Setters and observable callbacks only set bits and request a rebind. executeBindings
 * clears the bits and, since every data bit shares the 0x7 mask, rebinds the whole bar at once.
 * Slot 0 observes the model and slot 1 its steps field.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.StepBarViewModel;
import com.qualador.airent.model.submit.StepBar;
import com.qualador.airent.util.ViewUtils;

import java.util.ArrayList;

/**
 * The viewModel field and the setViewModel declaration come from SubmitViewModelBaseBinding.
 */
public class SubmitStepBarBinding extends SubmitViewModelBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView stepTitle1;
    @NonNull
    private final TextView stepTitle2;
    @NonNull
    private final TextView stepTitle3;
    @NonNull
    private final TextView stepTitle4;
    @NonNull
    private final TextView stepTitle5;
    @NonNull
    private final TextView stepTitle6;
    @NonNull
    private final TextView stepTitle7;
    /**
     * Bits: 0x1 model set or changed, 0x2 steps field changed, 0x4 full refresh. Higher bits
     * appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SubmitStepBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the container, and 1 to 7 are the step views in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SubmitStepBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, one for the model and one for its steps field.
        super(bindingComponent, root, 2);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.stepTitle1 = (TextView) bindings[1];
        this.stepTitle1.setTag(null);
        this.stepTitle2 = (TextView) bindings[2];
        this.stepTitle2.setTag(null);
        this.stepTitle3 = (TextView) bindings[3];
        this.stepTitle3.setTag(null);
        this.stepTitle4 = (TextView) bindings[4];
        this.stepTitle4.setTag(null);
        this.stepTitle5 = (TextView) bindings[5];
        this.stepTitle5.setTag(null);
        this.stepTitle6 = (TextView) bindings[6];
        this.stepTitle6.setTag(null);
        this.stepTitle7 = (TextView) bindings[7];
        this.stepTitle7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 刷新
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 data mask and is the only bit that writes the arrow texts,
            // so a full refresh rebinds everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the id of the view model variable
        if (16 == variableId) {
            setViewModel((StepBarViewModel) variable);
        } else
            variableSet = false;

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepBarViewModel viewModel) {
        // Moves the slot-0 observer to the new model; the steps field itself is registered in
        // executeBindings.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A handler returning true tells the base class to request a rebind. Unknown slots and
        // field ids other than 0 return false.
        switch (localFieldId) {
            case 0:
                return onStepViewModelChanged((StepBarViewModel) object, fieldId);
            case 1:
                return onStepBarsChanged((ObservableField<ArrayList<StepBar>>) object, fieldId);
        }
        return false;
    }

    private boolean onStepViewModelChanged(StepBarViewModel stepVM, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onStepBarsChanged(ObservableField<ArrayList<StepBar>> stepBars, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made while binding set new bits and
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StepBarViewModel stepVM = viewModel;
        int goneIfEmpty = 0;
        int colorStep7 = 0;
        int colorStep6 = 0;
        int colorStep5 = 0;
        int colorStep4 = 0;
        int colorStep3 = 0;
        int colorStep1 = 0;
        int colorStep2 = 0;
        String title0 = null;
        String title1 = null;
        String title2 = null;
        String title3 = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Re-registers slot 1 on the current model's steps field, dropping the field of a
            // replaced model. A null model or field leaves steps null.
            ObservableField<ArrayList<StepBar>> stepBarsOF = stepVM != null ? stepVM.steps : null;
            updateRegistration(1, stepBarsOF);
            ArrayList<StepBar> steps = stepBarsOF != null ? stepBarsOF.get() : null;
            StepBar step0 = null;
            StepBar step1 = null;
            StepBar step2 = null;
            StepBar step3 = null;
            // getFromList returns null for an index past the end, so a list with fewer than four
            // entries leaves the later steps null.
            if (steps != null) {
                step3 = getFromList(steps, 3);
                step0 = getFromList(steps, 0);
                step2 = getFromList(steps, 2);
                step1 = getFromList(steps, 1);
            }
            // Computed even when steps is null, so a missing model still sets the container's
            // visibility.
            goneIfEmpty = ViewUtils.goneIfEmpty(steps);
            title3 = step3 != null ? step3.getStep_title() : null;
            Integer stepShow3 = step3 != null ? step3.is_show() : null;
            Integer stepShow0 = step0 != null ? step0.is_show() : null;
            title0 = step0 != null ? step0.getStep_title() : null;
            title2 = step2 != null ? step2.getStep_title() : null;
            Integer stepShow2 = step2 != null ? step2.is_show() : null;
            title1 = step1 != null ? step1.getStep_title() : null;
            Integer stepShow1 = step1 != null ? step1.is_show() : null;
            // safeUnbox turns a null is_show into 0, so a missing step or value counts as not
            // shown; only exactly 1 counts as shown. Example: steps holds A with is_show 1 and B
            // with is_show 0. step0Shown is true and step1Shown false, and steps 2 and 3 are null,
            // hence false.
            boolean step3Shown = ViewDataBinding.safeUnbox(stepShow3) == 1;
            boolean step0Shown = ViewDataBinding.safeUnbox(stepShow0) == 1;
            boolean step2Shown = ViewDataBinding.safeUnbox(stepShow2) == 1;
            boolean step1Shown = ViewDataBinding.safeUnbox(stepShow1) == 1;

            if ((dirtyFlags & 0x7L) != 0) {
                // Records each step's shown branch as extra bits in the local copy only;
                // mDirtyFlags is not touched.
                dirtyFlags |= step3Shown ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= step0Shown ? 0x1000L | 0x4000L : 0x800L | 0x2000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= step2Shown ? 0x10L | 0x10000L : 0x8L | 0x8000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= step1Shown ? 0x40L | 0x100L : 0x20L | 0x80L;
            }
            // A shown step colors its title and the arrow after it with text_default_2; otherwise
            // both get text_hint. step0 drives views 1 and 2, step1 views 3 and 4, step2 views 5
            // and 6, and step3 view 7. Continuing the example, views 1 and 2 get text_default_2
            // and views 3 to 7 get text_hint.
            colorStep7 = step3Shown ? getColorFromResource(this.stepTitle7, R.color.text_default_2) : getColorFromResource(this.stepTitle7, com.lorrotix.pay.R.color.text_hint);
            colorStep2 = step0Shown ? getColorFromResource(this.stepTitle2, R.color.text_default_2) : getColorFromResource(this.stepTitle2, com.lorrotix.pay.R.color.text_hint);
            colorStep1 = step0Shown ? getColorFromResource(this.stepTitle1, R.color.text_default_2) : getColorFromResource(this.stepTitle1, com.lorrotix.pay.R.color.text_hint);
            colorStep6 = step2Shown ? getColorFromResource(this.stepTitle6, R.color.text_default_2) : getColorFromResource(this.stepTitle6, com.lorrotix.pay.R.color.text_hint);
            colorStep5 = step2Shown ? getColorFromResource(this.stepTitle5, R.color.text_default_2) : getColorFromResource(this.stepTitle5, com.lorrotix.pay.R.color.text_hint);
            colorStep3 = step1Shown ? getColorFromResource(this.stepTitle3, R.color.text_default_2) : getColorFromResource(this.stepTitle3, com.lorrotix.pay.R.color.text_hint);
            colorStep4 = step1Shown ? getColorFromResource(this.stepTitle4, R.color.text_default_2) : getColorFromResource(this.stepTitle4, com.lorrotix.pay.R.color.text_hint);
        }

        // Any data or full-refresh bit rewrites every title and color, even if only one step
        // changed. Null titles are passed through to TextBindingAdapter.
        if ((0x7L & dirtyFlags) != 0) {
            this.containerLayout.setVisibility(goneIfEmpty);
            TextBindingAdapter.setText(this.stepTitle1, title0);
            this.stepTitle1.setTextColor(colorStep1);
            this.stepTitle2.setTextColor(colorStep2);
            TextBindingAdapter.setText(this.stepTitle3, title1);
            this.stepTitle3.setTextColor(colorStep3);
            this.stepTitle4.setTextColor(colorStep4);
            TextBindingAdapter.setText(this.stepTitle5, title2);
            this.stepTitle5.setTextColor(colorStep5);
            this.stepTitle6.setTextColor(colorStep6);
            TextBindingAdapter.setText(this.stepTitle7, title3);
            this.stepTitle7.setTextColor(colorStep7);
        }
        // The arrow texts depend on no model value, so they are set only on a full refresh.
        if ((0x4L & dirtyFlags) != 0) {
            ViewBindingAdapter.setTextAndHide(this.stepTitle2, this.stepTitle2.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.stepTitle4, this.stepTitle4.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.stepTitle6, this.stepTitle6.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }
    }
}
