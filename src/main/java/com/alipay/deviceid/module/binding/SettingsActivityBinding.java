/*
 * Binds a settings screen to a SettingsActivityViewModel and passes a separate item model on to an
 * included title-layout binding. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then reads the view model's commands and three observable
 * values, gated by those bits, and writes them into rows, text views and a card. The included
 * TitleLayoutBinding is handled as part of this binding: invalidation, pending-state checks, the
 * lifecycle owner and execution are all forwarded to it.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.SettingsActivityViewModel;

public class SettingsActivityBinding extends SettingsBinding {

    /**
     * One include: at binding index 1 (contentLayout), title_layout is inflated as its own
     * binding, stored at index 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This is null, so every view here is found through binding tags rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView arrowText;
    @NonNull
    private final LinearLayout nameLayout;
    @NonNull
    private final TextView nameArrow;
    @NonNull
    private final LinearLayout phoneLayout;
    @NonNull
    private final TextView phoneText;
    @NonNull
    private final TextView phoneArrow;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final LinearLayout subtitleLayout;
    @NonNull
    private final TextView subtitleArrow;
    @NonNull
    private final LinearLayout addressLayout;
    @NonNull
    private final TextView addressArrow;
    @NonNull
    private final LinearLayout shareLayout;
    @NonNull
    private final TextView shareArrow;
    @NonNull
    private final LinearLayout extraLayout;
    /**
     * Child binding for the included title layout. It receives the item model and is executed at
     * the end of each pass.
     */
    @Nullable
    private final TitleLayoutBinding titleBinding;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with bit 32.
     */
    private long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"title_layout"}, new int[]{18}, new int[]{R.layout.title_layout});
        sViewsWithIds = null;
    }

    public SettingsActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 19 slots: tagged views at 0 to 17 and the included binding at 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SettingsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 for the status text, 1 for the logged-in flag, 2 for the cache
        // label and 3 for the item model.
        super(bindingComponent, root, 4);
        this.scrollView = (NestedScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout)bindings[1];
        this.contentLayout.setTag(null);
        this.arrowText = (TextView)bindings[10];
        this.arrowText.setTag(null);
        this.titleBinding = (TitleLayoutBinding)bindings[18];
        // Registers the included binding as a child so it is rebound along with this one.
        this.setContainedBinding(this.titleBinding);
        this.nameLayout = (LinearLayout)bindings[11];
        this.nameLayout.setTag(null);
        this.nameArrow = (TextView)bindings[12];
        this.nameArrow.setTag(null);
        this.phoneLayout = (LinearLayout)bindings[13];
        this.phoneLayout.setTag(null);
        this.phoneText = (TextView)bindings[14];
        this.phoneText.setTag(null);
        this.phoneArrow = (TextView)bindings[15];
        this.phoneArrow.setTag(null);
        this.cardView = (CardView)bindings[16];
        this.cardView.setTag(null);
        this.statusText = (TextView)bindings[17];
        this.statusText.setTag(null);
        this.subtitleText = (TextView)bindings[2];
        this.subtitleText.setTag(null);
        this.subtitleLayout = (LinearLayout)bindings[3];
        this.subtitleLayout.setTag(null);
        this.subtitleArrow = (TextView)bindings[4];
        this.subtitleArrow.setTag(null);
        this.addressLayout = (LinearLayout)bindings[5];
        this.addressLayout.setTag(null);
        this.addressArrow = (TextView)bindings[6];
        this.addressArrow.setTag(null);
        this.shareLayout = (LinearLayout)bindings[7];
        this.shareLayout.setTag(null);
        this.shareArrow = (TextView)bindings[8];
        this.shareArrow.setTag(null);
        this.extraLayout = (LinearLayout)bindings[9];
        this.extraLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind and also invalidates the child binding.
        this.invalidateAll();
    }

    // Dirty bits: 1 status text, 2 logged-in flag, 4 cache label, 8 item model,
    // 16 settings view model, 32 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Snapshot and clear under the lock so that changes made during this pass set bits for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Both models come from fields stored by the setters. Either may be null, which leaves the
        // commands and values null, or false for the flag.
        SearchViewModel itemModel = this.titleViewModel;
        SettingsActivityViewModel settingsViewModel = this.settingsViewModel;
        boolean loggedIn = false;
        int cardVisibility = 0;
        // Mask 40 matches bit 8 or 32: the title binding needs the item model only when it changed
        // or on a full rebind.
        long itemModelDirty = dirtyFlags & 40L;
        ConditionalAction<View> helpCommand = null;
        ConditionalAction<View> routeCommand = null;
        ConditionalAction<View> shareCommand = null;
        ConditionalAction<View> logoutCommand = null;
        ConditionalAction<View> privacyCommand = null;
        ConditionalAction<View> dialogCommand = null;
        ConditionalAction<View> clearCacheCommand = null;
        String cacheLabelValue = null;
        String statusTextValue = null;
        // Mask 55 matches bits 1, 2, 4, 16 and 32, which is everything except an item-model-only
        // change; that change needs no reads from the settings view model.
        if ((55L & dirtyFlags) != 0L) {
            // Mask 48 means the view model changed or a full rebind is due. The seven commands are
            // not observed, so they are read only when the view model object itself is replaced.
            if ((48L & dirtyFlags) != 0L) {
                if (settingsViewModel != null) {
                    helpCommand = settingsViewModel.getHelpCommand();
                    routeCommand = settingsViewModel.getRouteCommand();
                    shareCommand = settingsViewModel.getShareCommand();
                    logoutCommand = settingsViewModel.getLogoutCommand();
                    privacyCommand = settingsViewModel.getPrivacyCommand();
                    dialogCommand = settingsViewModel.getDialogCommand();
                    clearCacheCommand = settingsViewModel.getClearCacheCommand();
                }
            }

            // Mask 49 matches bit 1, 16 or 32. Slot 0 is re-registered on the current status-text
            // field so that later edits to it set bit 1.
            if ((49L & dirtyFlags) != 0L) {
                ObservableField<String> statusTextField = null;
                if (settingsViewModel != null) {
                    statusTextField = settingsViewModel.getStatusText();
                }
                this.updateRegistration(0, statusTextField);
                if (statusTextField != null) {
                    statusTextValue = statusTextField.get();
                }
            }

            // Mask 50 matches bit 2, 16 or 32. This registers the logged-in flag in slot 1 and
            // converts it into a visibility for the card; with a null view model, false is
            // converted.
            if ((50L & dirtyFlags) != 0L) {
                ObservableBoolean loggedInField = null;
                if (settingsViewModel != null) {
                    loggedInField = settingsViewModel.getLoggedIn();
                }
                this.updateRegistration(1, loggedInField);
                if (loggedInField != null) {
                    loggedIn = loggedInField.get();
                }

                cardVisibility = VisibilityUtils.toVisibility(loggedIn);
            }

            // Mask 52 matches bit 4, 16 or 32. This registers the cache label in slot 2 and reads
            // its value.
            if ((52L & dirtyFlags) != 0L) {
                ObservableField<String> cacheLabelField = null;
                if (settingsViewModel != null) {
                    cacheLabelField = settingsViewModel.getCacheLabel();
                }
                this.updateRegistration(2, cacheLabelField);
                if (cacheLabelField != null) {
                    cacheLabelValue = cacheLabelField.get();
                }
            }
        }

        // Runs only on a full rebind: the six arrow views get the same arrow_right string, which
        // never depends on a model.
        if ((dirtyFlags & 32L) != 0L) {
            ViewBindingAdapter.setTextAndHide(this.arrowText, this.arrowText.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.nameArrow, this.nameArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.phoneArrow, this.phoneArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.subtitleArrow, this.subtitleArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.addressArrow, this.addressArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
            ViewBindingAdapter.setTextAndHide(this.shareArrow, this.shareArrow.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
        }

        if (itemModelDirty != 0L) {
            // Hands the item model to the child; the child's own bindings run in executeBindingsOn
            // below.
            titleBinding.setItemModel(itemModel);
        }

        // Wires commands to rows; for example, phoneLayout runs the clear-cache command,
        // statusText runs logout and extraLayout runs share. A null view model passes null
        // commands.
        if ((48L & dirtyFlags) != 0L) {
            ImageBindingAdapter.bindClickWithView(this.nameLayout, helpCommand, false);
            ImageBindingAdapter.bindClickWithView(this.phoneLayout, clearCacheCommand, false);
            ImageBindingAdapter.bindClickWithView(this.statusText, logoutCommand, false);
            ImageBindingAdapter.bindClickWithView(this.subtitleLayout, routeCommand, false);
            ImageBindingAdapter.bindClickWithView(this.addressLayout, privacyCommand, false);
            ImageBindingAdapter.bindClickWithView(this.shareLayout, dialogCommand, false);
            ImageBindingAdapter.bindClickWithView(this.extraLayout, shareCommand, false);
        }

        if ((49L & dirtyFlags) != 0L) {
            // The status-text value is shown in phoneText.
            TextBindingAdapter.setText(this.phoneText, statusTextValue);
        }

        if ((50L & dirtyFlags) != 0L) {
            // The card's visibility follows the logged-in flag.
            this.cardView.setVisibility(cardVisibility);
        }

        if ((52L & dirtyFlags) != 0L) {
            // The cache-label value is shown in subtitleText.
            TextBindingAdapter.setText(this.subtitleText, cacheLabelValue);
        }

        // Runs the child title binding's pending work after this binding's own, so the item model
        // set above takes effect in the same pass.
        executeBindingsOn(this.titleBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the flags rather than ORing into them. Bit 32 satisfies every mask,
            // so pending partial bits are redundant.
            this.mDirtyFlags = 32L;
        }

        // The child is invalidated too, so a full rebind also refreshes the title layout.
        this.titleBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // The binding counts as pending if either it or the child has work, so callers checking
        // pending state also cover the title layout.
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 sets the item model and id 2 the settings view model; any other id returns false.
        boolean handled = true;
        if (3 == variableId) {
            this.setItemModel((SearchViewModel)variable);
        } else {
            if (2 != variableId) {
                handled = false;
            } else {
                this.setSettingsViewModel((SettingsActivityViewModel)variable);
            }
        }

        return handled;
    }

    public void setItemModel(@Nullable SearchViewModel itemModel) {
        // Registers the item model in slot 3 so that its changes set bit 8.
        this.updateRegistration(3, itemModel);
        this.titleViewModel = itemModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSettingsViewModel(@Nullable SettingsActivityViewModel viewModel) {
        // The view model is stored without a registration of its own; only its observable fields
        // get slots, registered during executeBindings. Bit 16 makes the next pass re-read the
        // commands and all three observed values.
        this.settingsViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        // Notifies observers that property 2 changed, then schedules a rebind.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // The child receives the same lifecycle owner so both bindings follow one lifecycle.
        super.setLifecycleOwner(owner);
        this.titleBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeViewModelTitle((ObservableField)object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModelVisible((ObservableBoolean)object, fieldId);
                break;
            case 2:
                changed = this.onChangeViewModelSubtitle((ObservableField)object, fieldId);
                break;
            case 3:
                changed = this.onChangeItemModel((SearchViewModel)object, fieldId);
        }

        return changed;
    }

    /**
     * Slot 0 handler; only field id 0 sets bit 1. Example: the status text changes and the next
     * pass sees flags 1. Masks 55 and 49 match, so only phoneText is rewritten.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 1 handler: field id 0 sets bit 2, so only the card's visibility is recomputed.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 2 handler: field id 0 sets bit 4, so only subtitleText is refreshed.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 3 handler: field id 0 sets bit 8, which matches mask 40, so the title binding is handed
     * the item model again.
     */
    private boolean onChangeItemModel(SearchViewModel itemModel, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }
}
