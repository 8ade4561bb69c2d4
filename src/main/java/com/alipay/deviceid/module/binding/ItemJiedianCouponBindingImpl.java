/*
 * Binds one coupon item to nine views from a CouponItemViewModel whose fields are observable, so
 * the views follow the model without new set calls. setViewModel registers the model in local slot
 * 0. Each bind pass then registers the model's description, statusText, hasFetched, canFetch,
 * actionText, isExpired and title observables in slots 1 to 7. A change in a slot makes
 * onFieldChange raise one bit in mDirtyFlags, and executeBindings re-reads and rewrites only the
 * views tied to the raised bits. Bit 0x100 (invalidateAll) and bit 0x1 (model) redo everything,
 * since every mask includes them.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemJiedianCouponBindingImpl extends BaseReturnViewModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view carries a binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    /**
     * Bit layout: 0x1 means the model was replaced or changed as a whole, 0x2 to 0x80 stand one
     * each for observable slots 1 to 7, and 0x100 means a full redraw. executeBindings works only
     * when one of these nine bits (mask 0x1ff) is set.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView enableButton;
    @NonNull
    private final RelativeLayout layout;
    @NonNull
    private final TextView valueView;
    @NonNull
    private final TextView helpView;
    @NonNull
    private final TextView hintView;
    @NonNull
    private final TextView footnoteView;

    public ItemJiedianCouponBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, all found by tag: slot 0 is the root, and slots 1 to 8 are the title,
        // subtitle, enable button, layout, value, help, hint and footnote views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemJiedianCouponBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots (0 to 7) that this binding registers through
        // updateRegistration.
        super(bindingComponent, root, 8
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.enableButton = (TextView) bindings[3];
        this.enableButton.setTag(null);
        this.layout = (RelativeLayout) bindings[4];
        this.layout.setTag(null);
        this.valueView = (TextView) bindings[5];
        this.valueView.setTag(null);
        this.helpView = (TextView) bindings[6];
        this.helpView.setTag(null);
        this.hintView = (TextView) bindings[7];
        this.hintView.setTag(null);
        this.footnoteView = (TextView) bindings[8];
        this.footnoteView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so assigning it rather than
                // OR-ing loses nothing: a full invalidate rewrites every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CouponItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CouponItemViewModel viewModel) {
        // Registers the model itself in slot 0 so that whole-model notifications reach
        // onChangeViewModel; registering a new model or null moves the listener off the previous
        // one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local slot to its handler; returning true makes the library schedule a
        // rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CouponItemViewModel) object, fieldId);
            case 1 :
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitleObservable((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeHintObservable((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeVisibleObservable((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeFootnoteObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change of the model as a whole, counts; single-property notifications
     * return false here, because the observable fields are watched through their own slots.
     */
    private boolean onChangeViewModel(CouponItemViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds viewModel.description; a change raises 0x2, which re-reads it into
     * subtitleView.
     */
    private boolean onChangeTitleObservable(ObservableField<String> titleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds viewModel.statusText; 0x4 rewrites valueView and hintView.
     */
    private boolean onChangeSubtitleObservable(ObservableField<String> subtitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds viewModel.hasFetched; 0x8 redoes the visibility of layout and hintView.
     */
    private boolean onChangeFlagObservable(ObservableBoolean flagObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds viewModel.canFetch; 0x10 resets enableButton's enabled state.
     */
    private boolean onChangeEnabledObservable(ObservableBoolean enabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds viewModel.actionText; 0x20 rewrites enableButton's text.
     */
    private boolean onChangeHintObservable(ObservableField<String> hintObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds viewModel.isExpired; 0x40 redoes footnoteView's visibility.
     */
    private boolean onChangeVisibleObservable(ObservableBoolean visibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewModel.title; 0x80 rewrites titleView.
     */
    private boolean onChangeFootnoteObservable(ObservableField<String> footnoteObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a notification arriving during this
        // pass raises a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponItemViewModel viewModel = this.viewModel;
        ConditionalAction viewModelCopyCommand;
        ConditionalAction viewModelFetchCommand;
        ConditionalAction viewModelOpenCommand;
        java.lang.String descriptionObservableGet;
        java.lang.String statusTextObservableGet;
        int hintViewVisibility;
        int layoutVisibility;
        boolean viewModelCanFetchGet;
        java.lang.String actionTextObservableGet;
        java.lang.String titleObservableGet;
        int footnoteViewVisibility;

        // Each block below tests the model bit 0x1, the full-redraw bit 0x100 and its own slot
        // bit; for example 0x103 is used for description. A skipped block leaves its locals at
        // null, 0 or false, but the write-out after the batch uses the same masks, so those
        // defaults never reach a view (0 would mean View.VISIBLE).
        if ((dirtyFlags & 0x1ffL) != 0) {
            // The three commands are plain fields, not observables, so they are re-read only when
            // the model is replaced or everything is invalidated; a null model gives null
            // commands.
            if ((dirtyFlags & 0x101L) != 0 && viewModel != null) {
                // read viewModel.fetchCommand
                viewModelFetchCommand = viewModel.fetchCommand;
                // read viewModel.copyCommand
                viewModelCopyCommand = viewModel.copyCommand;
                // read viewModel.openCommand
                viewModelOpenCommand = viewModel.openCommand;
            } else {
                viewModelOpenCommand = null;
                viewModelCopyCommand = null;
                viewModelFetchCommand = null;
            }
            if ((dirtyFlags & 0x103L) != 0) {
                // read viewModel.description
                ObservableField<String> descriptionObservable = viewModel != null ? viewModel.description : null;
                // Registering again on each pass moves the slot's listener to the current model's
                // observable, or drops it when the model or field is null.
                updateRegistration(1, descriptionObservable);
                // read viewModel.description.get()
                descriptionObservableGet = descriptionObservable != null ? descriptionObservable.get() : null;
            } else {
                descriptionObservableGet = null;
            }
            if ((dirtyFlags & 0x105L) != 0) {
                // read viewModel.statusText
                ObservableField<String> statusTextObservable = viewModel != null ? viewModel.statusText : null;
                updateRegistration(2, statusTextObservable);
                // read viewModel.statusText.get()
                statusTextObservableGet = statusTextObservable != null ? statusTextObservable.get() : null;
            } else {
                statusTextObservableGet = null;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                // read viewModel.hasFetched
                ObservableBoolean hasFetchedObservable = viewModel != null ? viewModel.hasFetched : null;
                // A null model or a null hasFetched counts as false.
                updateRegistration(3, hasFetchedObservable);
                // read viewModel.hasFetched.get()
                boolean hasFetchedObservableGet = hasFetchedObservable != null ? hasFetchedObservable.get() : false;
                if ((dirtyFlags & 0x109L) != 0) {
                    if (hasFetchedObservableGet) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                }
                // Example: hasFetched true shows layout and hides hintView, and false does the
                // reverse, so exactly one of the two is visible after this pass.
                hintViewVisibility = hasFetchedObservableGet ? View.GONE : View.VISIBLE;
                layoutVisibility = hasFetchedObservableGet ? View.VISIBLE : View.GONE;
            } else {
                layoutVisibility = 0;
                hintViewVisibility = 0;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                // read viewModel.canFetch
                ObservableBoolean viewModelCanFetch = viewModel != null ? viewModel.canFetch : null;
                // A missing canFetch yields false and disables enableButton.
                updateRegistration(4, viewModelCanFetch);
                // read viewModel.canFetch.get()
                viewModelCanFetchGet = viewModelCanFetch != null ? viewModelCanFetch.get() : false;
            } else {
                viewModelCanFetchGet = false;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                // read viewModel.actionText
                ObservableField<String> actionTextObservable = viewModel != null ? viewModel.actionText : null;
                updateRegistration(5, actionTextObservable);
                // read viewModel.actionText.get()
                actionTextObservableGet = actionTextObservable != null ? actionTextObservable.get() : null;
            } else {
                actionTextObservableGet = null;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                // read viewModel.isExpired
                ObservableBoolean isExpiredObservable = viewModel != null ? viewModel.isExpired : null;
                // Example: isExpired true shows footnoteView; false, or a missing observable,
                // hides it.
                updateRegistration(6, isExpiredObservable);
                // read viewModel.isExpired.get()
                boolean isExpiredObservableGet = isExpiredObservable != null ? isExpiredObservable.get() : false;
                if ((dirtyFlags & 0x141L) != 0) {
                    if (isExpiredObservableGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.isExpired.get() ? View.VISIBLE : View.GONE
                footnoteViewVisibility = isExpiredObservableGet ? View.VISIBLE : View.GONE;
            } else {
                footnoteViewVisibility = 0;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // read viewModel.title
                ObservableField<String> titleObservable = viewModel != null ? viewModel.title : null;
                updateRegistration(7, titleObservable);
                // read viewModel.title.get()
                titleObservableGet = titleObservable != null ? titleObservable.get() : null;
            } else {
                titleObservableGet = null;
            }
        } else {
            // Nothing is dirty: these defaults exist only because the locals have no initializer,
            // and no view is touched below.
            titleObservableGet = null;
            footnoteViewVisibility = 0;
            viewModelOpenCommand = null;
            viewModelCopyCommand = null;
            descriptionObservableGet = null;
            viewModelFetchCommand = null;
            statusTextObservableGet = null;
            layoutVisibility = 0;
            hintViewVisibility = 0;
            viewModelCanFetchGet = false;
            actionTextObservableGet = null;
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            TextBindingAdapter.setText(this.titleView, titleObservableGet);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextBindingAdapter.setText(this.subtitleView, descriptionObservableGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.enableButton.setEnabled(viewModelCanFetchGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextBindingAdapter.setText(this.enableButton, actionTextObservableGet);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Click listeners are rebound only for a new model or a full redraw; with a null model
            // the commands passed here are null.
            ViewBindingAdapters.bindThrottledClick(this.enableButton, viewModelFetchCommand, false, 2500);
            ViewBindingAdapters.bindClick(this.helpView, viewModelCopyCommand, false);
            ViewBindingAdapters.bindClick(this.footnoteView, viewModelOpenCommand, false);
        }
        if ((0x109L & dirtyFlags) != 0) {
            this.layout.setVisibility(layoutVisibility);
            this.hintView.setVisibility(hintViewVisibility);
        }
        // The same statusText goes to both views; hasFetched above decides which of them is
        // visible.
        if ((dirtyFlags & 0x105L) != 0) {
            TextBindingAdapter.setText(this.valueView, statusTextObservableGet);
            TextBindingAdapter.setText(this.hintView, statusTextObservableGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.footnoteView.setVisibility(footnoteViewVisibility);
        }
    }
}
