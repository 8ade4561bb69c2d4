/*
 * Binds an OrderEntryViewModel to the home row. hasUndoneTrade sets container visibility, tips
 * fills the title, and continueClick and serviceClick become click actions on the container and
 * right icon. Both icons also get fixed texts from string resources. Setters and observable
 * callbacks only OR bits into mDirtyFlags and request a rebind, and executeBindings consumes those
 * bits. Observed slots are 0 for the model, 1 for hasUndoneTrade and 2 for tips.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.businessv2.home.viewmodel.OrderEntryViewModel;
import com.qualador.airent.util.ViewUtils;
import com.lorrotix.pay.R;

public class HomeItemBindingImpl extends HomeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView iconLeft;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView iconRight;
    /**
     * Bits: 0x1 model set or changed, 0x2 hasUndoneTrade changed, 0x4 tips changed, 0x8 full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public HomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HomeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, matching the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.iconLeft = (TextView) bindings[1];
        this.iconLeft.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.iconRight = (TextView) bindings[3];
        this.iconRight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 刷新
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, and it is the only bit that writes the
            // icon texts.
            mDirtyFlags = 0x8L;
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
        // 17 is the id of the view model variable
        if (17 == variableId) {
            setViewModel((OrderEntryViewModel) variable);
        } else
            variableSet = false;

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderEntryViewModel viewModel) {
        // Moves the slot-0 observer to the new model, so changes to it reach
        // onHomeItemViewModelChanged.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here differ from the arrow row: 0 is the model and 2 the tips field. Keep
        // them aligned with the updateRegistration calls.
        switch (localFieldId) {
            case 0:
                return onHomeItemViewModelChanged((OrderEntryViewModel) object, fieldId);
            case 1:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onHomeItemViewModelChanged(OrderEntryViewModel homeVM, int fieldId) {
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

    private boolean onVisibleChanged(ObservableBoolean visible, int fieldId) {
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

    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made while binding schedule a new
            // pass.
            mDirtyFlags = 0;
        }
        OrderEntryViewModel homeVM = viewModel;
        int goneIfFalse = 0;
        boolean visible = false;
        ObservableBoolean visibleOB = null;
        ObservableField<String> titleOF = null;
        ConditionalAction<View> continue_code = null;
        ConditionalAction<View> service_code = null;
        String title = null;

        // Masks: 0xb (model, flag, full) for visibility, 0x9 (model, full) for click actions, 0xd
        // (model, tips, full) for the title, and 0x8 alone for the icon texts. Example: tips
        // changes, giving 0x4. Only 0x4 & 0xd is non-zero, so just the title is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                visibleOB = homeVM != null ? homeVM.hasUndoneTrade : null;
                // Re-registers slot 1 on the current model's flag. With no model or flag, visible
                // is false and the container gets ViewUtils.goneIfFalse(false).
                updateRegistration(1, visibleOB);
                visible = visibleOB != null ? visibleOB.get() : false;
                goneIfFalse = ViewUtils.goneIfFalse(visible);
            }

            // Click actions are read only from a present model; otherwise both stay null and null
            // is bound to both views.
            if ((dirtyFlags & 0x9L) != 0 && homeVM != null) {
                continue_code = homeVM.continueClick;
                service_code = homeVM.serviceClick;
            }

            if ((dirtyFlags & 0xdL) != 0) {
                titleOF = homeVM != null ? homeVM.tips : null;
                // Re-registers slot 2 on the current tips field; a missing model or field gives a
                // null title.
                updateRegistration(2, titleOF);
                title = titleOF != null ? titleOF.get() : null;
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            this.containerLayout.setVisibility(goneIfFalse);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.bindClickWithView(this.containerLayout, continue_code, false);
            ImageBindingAdapter.bindClickWithView(this.iconRight, service_code, false);
        }
        // The icon texts depend on no model value, so they are written only on a full refresh, not
        // on every model change.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setTextAndHide(this.iconLeft, this.iconLeft.getResources().getString(R.string.icon_exclamation));
            ViewBindingAdapter.setTextAndHide(this.iconRight, this.iconRight.getResources().getString(com.qualador.airent.R.string.icon_X_new));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
    }
}
