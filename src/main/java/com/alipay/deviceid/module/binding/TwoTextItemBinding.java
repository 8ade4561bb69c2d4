/*
 * Binds a ContactShopViewModel into a row of two text views. The model's title observable is shown
 * in the subtitle view, and clicks on the two views go to the model's close and call handlers.
 * Setters and callbacks mark bits in mDirtyFlags and request a rebind, and executeBindings reads
 * those bits to decide what to refresh. Slot 0 observes the title field and slot 1 observes the
 * model itself.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TwoTextItemBinding extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * There are no id-mapped views: all three slots (0 root, 1 title, 2 subtitle) come from
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Both listeners are reused across rebinds; setModel re-targets them at the current model.
     */
    private CloseClickListener closeClickListener;
    private CallClickListener callClickListener;
    /**
     * All bits start set; the constructor's invalidateAll replaces them with bit 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public TwoTextItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the title field and the model.
        super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Dirty bits: 1 title text, 2 model, 4 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock so that changes made during binding are kept for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContactShopViewModel model = this.model;
        String titleValue = null;
        // Mask 7 covers every bit, so the title field is re-read on any change.
        long titleDirty = 7L & dirtyFlags;
        CloseClickListener closeListener = null;
        CallClickListener callListener = null;
        if (titleDirty != 0L) {
            // Mask 6 means the model changed or a full rebind is due; only then are the listeners
            // re-pointed. A null model leaves both locals null, which clears click handling.
            if ((dirtyFlags & 6L) != 0L && model != null) {
                if (closeClickListener == null) {
                    closeClickListener = new CloseClickListener();
                }

                closeListener = closeClickListener.setModel(model);
                if (callClickListener == null) {
                    callClickListener = new CallClickListener();
                }

                callListener = callClickListener.setModel(model);
            }

            ObservableField<String> titleField;
            if (model != null) {
                titleField = model.title;
            } else {
                titleField = null;
            }

            // Re-registers slot 0 on the current title field. With a null model the slot is
            // unregistered and null is passed to the text adapter.
            this.updateRegistration(0, titleField);
            if (titleField != null) {
                titleValue = titleField.get();
            }
        }

        // The title view gets the close handler and the subtitle view gets the call handler.
        if ((dirtyFlags & 6L) != 0L) {
            this.title.setOnClickListener(closeListener);
            this.subtitle.setOnClickListener(callListener);
        }

        if (titleDirty != 0L) {
            // Example: the title field changes, bit 1 is set, and the next pass sees flags 1. Mask
            // 7 matches, so the text is refreshed; mask 6 does not, so the listeners stay as they
            // are.
            TextBindingAdapter.setText(this.subtitle, titleValue);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing into them. Bit 4 satisfies every mask,
            // so pending partial bits are redundant.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only id 2 is accepted, as the model; any other id returns false.
        if (2 == variableId) {
            this.setModel((ContactShopViewModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setModel(@Nullable ContactShopViewModel viewModel) {
        // Registers the model in slot 1 so that its property changes set bit 2.
        this.updateRegistration(1, viewModel);
        this.model = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                changed = this.onChangeModelName((ObservableField) object, fieldId);
                break;
            case 1:
                changed = this.onChangeModel((ContactShopViewModel) object, fieldId);
        }

        return changed;
    }

    /**
     * Slot 0 handler: only field id 0 sets bit 1 and returns true.
     */
    private boolean onChangeModelName(ObservableField<String> field, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Slot 1 handler: field id 0 sets bit 2, which re-points the listeners and re-reads the title.
     */
    private boolean onChangeModel(ContactShopViewModel viewModel, int fieldId) {
        boolean result = true;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Forwards clicks to the model's onCloseClicked. setModel returns null for a null model, so no
     * listener is installed then.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private ContactShopViewModel model;

        public CloseClickListener setModel(ContactShopViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.onCloseClicked(view);
        }
    }

    /**
     * Same pattern, forwarding clicks to the model's onCallClicked.
     */
    public static class CallClickListener implements View.OnClickListener {
        private ContactShopViewModel model;

        public CallClickListener setModel(ContactShopViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.model.onCallClicked(view);
        }
    }
}
