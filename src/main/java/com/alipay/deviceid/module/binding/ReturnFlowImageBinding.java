/*
 * Binds a result screen made of a status image, a title line, a content text, three clickable text
 * views and an included title bar. These are driven by a GivebackResultViewModel and a
 * SearchViewModel. The view model's observable fields are registered in executeBindings; their
 * change callbacks, the two setters and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes the bits and refreshes only the views whose mask matches. Bit 0x40
 * marks a full invalidation and appears in every mask, so the first pass fills every view.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.alipay.deviceid.module.x.GivebackResultViewModel;

public class ReturnFlowImageBinding extends TitleBaseBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits: 0x1 view model title text, 0x2 status icon, 0x4 title layout, 0x8
     * content text, 0x10 title view model, 0x20 result view model, 0x40 full invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final TextView hintText;
    
    static {
        // Seven binding slots are mapped. Slot 6 is the included title_layout inside the root view
        // at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sViewsWithIds = null;
        ReturnFlowImageBinding.sIncludes.setIncludes(0, new String[] { "title_layout" }, new int[] { 6 }, new int[] { R.layout.title_layout });
    }
    
    public ReturnFlowImageBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings resolves the seven slots, and the private constructor pulls the views out by
        // index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, ReturnFlowImageBinding.sIncludes, ReturnFlowImageBinding.sViewsWithIds));
    }
    
    private ReturnFlowImageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Six observable slots (0 to 5). Element 2 is the TextView the base class keeps as
        // titleText, and element 6 is the included title binding.
        super(bindingComponent, view, 6, (TitleLayoutBinding)bindings[6], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings located the view by.
        this.rootLayout.setTag(null);
        this.imageView = (ImageView)bindings[1];
        this.imageView.setTag(null);
        this.labelText = (TextView)bindings[3];
        this.labelText.setTag(null);
        this.valueText = (TextView)bindings[4];
        this.valueText.setTag(null);
        this.hintText = (TextView)bindings[5];
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        // Replaces the -1 start value with the full-invalidation bit 0x40 and schedules the first
        // bind.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        // Also invalidates the included title binding so its views refresh in the same pass.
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
        // Id 3 selects the title view model and id 2 the result view model. Other ids return
        // false.
        if (3 == variableId) {
            this.setTitleViewModel((SearchViewModel)variable);
        }
        else {
            if (2 != variableId) {
                return false;
            }
            this.setImageViewModel((GivebackResultViewModel)variable);
        }
        return true;
    }
    
    public void setTitleViewModel(@Nullable final SearchViewModel titleViewModel) {
        // Slot 4 routes the title view model's notifications to bit 0x10.
        this.updateRegistration(4, titleViewModel);
        this.titleViewModel = titleViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    public void setImageViewModel(@Nullable final GivebackResultViewModel imageViewModel) {
        // Slot 5 routes the result view model's whole-object notifications to bit 0x20, which
        // forces its commands and every field to be re-read.
        this.updateRegistration(5, imageViewModel);
        this.imageViewModel = imageViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included title binding shares the same lifecycle.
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
                return this.onChangeLabel((ObservableField<String>)object, fieldId);
            }
            case 1: {
                return this.onChangeImage((ObservableField<Drawable>)object, fieldId);
            }
            case 2: {
                return this.onChangeTitleLayout((TitleLayoutBinding)object, fieldId);
            }
            case 3: {
                return this.onChangeValue((ObservableField<CharSequence>)object, fieldId);
            }
            case 4: {
                return this.onChangeTitleViewModel((SearchViewModel)object, fieldId);
            }
            case 5: {
                return this.onChangeImageViewModel((GivebackResultViewModel)object, fieldId);
            }
        }
    }
    
    private boolean onChangeLabel(final ObservableField<String> observableField, final int fieldId) {
        // Only a whole-object notification (fieldId 0) marks the bit; single-property
        // notifications return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeImage(final ObservableField<Drawable> observableField, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTitleLayout(final TitleLayoutBinding titleLayoutBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeValue(final ObservableField<CharSequence> observableField, final int fieldId) {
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
    
    private boolean onChangeImageViewModel(final GivebackResultViewModel givebackResultViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps changes that arrive
            // mid-update for the next pass.
            this.mDirtyFlags = 0L;
        }
        final SearchViewModel titleViewModel = this.titleViewModel;
        final GivebackResultViewModel imageViewModel = this.imageViewModel;
        // 0x50 matches a title view model change or a full invalidation.
        final long titleFlags = mDirtyFlags & 0x50L;
        ConditionalAction retryCommand;
        ConditionalAction<View> closeCommand;
        Drawable value;
        ConditionalAction homeCommand;
        String title;
        CharSequence charSequence;
        // 0x6B gathers every bit that depends on the result view model: 0x1, 0x2, 0x8, 0x20 and
        // 0x40. Example: a new status icon gives flags 0x2. Only the 0x62 branch matches, so the
        // drawable is re-read and set, while the texts and click handlers are skipped.
        if ((mDirtyFlags & 0x6BL) != 0x0L) {
            if ((mDirtyFlags & 0x61L) != 0x0L) {
                ObservableField<String> observableField = null;
                if (imageViewModel != null) {
                    observableField = imageViewModel.titleText;
                }
                // Slot 0 follows the current titleText field. A null view model registers null and
                // leaves the title null.
                this.updateRegistration(0, observableField);
                if (observableField != null) {
                    title = observableField.get();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ((mDirtyFlags & 0x62L) != 0x0L) {
                ObservableField<Drawable> observableField2 = null;
                if (imageViewModel != null) {
                    observableField2 = imageViewModel.statusIcon;
                }
                // Slot 1 follows statusIcon, whose changes set bit 0x2.
                this.updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    value = observableField2.get();
                }
                else {
                    value = null;
                }
            }
            else {
                value = null;
            }
            // The three commands are re-read only when the view model is replaced or everything is
            // invalidated; otherwise they stay null and are not bound.
            if ((mDirtyFlags & 0x60L) != 0x0L && imageViewModel != null) {
                retryCommand = imageViewModel.retryCommand;
                closeCommand = imageViewModel.closeCommand;
                homeCommand = imageViewModel.homeCommand;
            }
            else {
                retryCommand = null;
                homeCommand = null;
                closeCommand = null;
            }
            if ((mDirtyFlags & 0x68L) != 0x0L) {
                ObservableField<CharSequence> observableField3 = null;
                if (imageViewModel != null) {
                    observableField3 = imageViewModel.contentText;
                }
                // Slot 3 follows contentText, whose changes set bit 0x8.
                this.updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    charSequence = observableField3.get();
                }
                else {
                    charSequence = null;
                }
            }
            else {
                charSequence = null;
            }
        }
        else {
            charSequence = null;
            title = null;
            retryCommand = null;
            homeCommand = null;
            closeCommand = null;
            value = null;
        }
        if ((mDirtyFlags & 0x62L) != 0x0L) {
            ImageBindingAdapters.setImageDrawable(this.imageView, value);
        }
        if ((mDirtyFlags & 0x68L) != 0x0L) {
            // labelText shows contentText here and also receives the close action below.
            TextBindingAdapter.setText(this.labelText, charSequence);
        }
        if ((mDirtyFlags & 0x60L) != 0x0L) {
            // closeCommand receives the clicked view. homeCommand on valueText and retryCommand on
            // hintText are bound without it.
            ImageBindingAdapter.bindClickWithView(this.labelText, closeCommand, false);
            ImageBindingAdapter.bindClick(this.valueText, homeCommand, false);
            ImageBindingAdapter.bindClick(this.hintText, retryCommand, false);
        }
        if (titleFlags != 0L) {
            this.titleLayout.setViewModel(titleViewModel);
        }
        if ((mDirtyFlags & 0x61L) != 0x0L) {
            // The view model's titleText field fills the base class's titleText view.
            TextBindingAdapter.setText(this.titleText, title);
        }
        // Runs the included title binding's pending work after this binding's own views.
        executeBindingsOn(this.titleLayout);
    }
}
