/*
 * Binds a RemoteMessageViewModel to the arrow row: showRemoteMessage sets container visibility,
 * message fills the title, and dismissCommand becomes the click action of the subtitle view.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and re-reads only the values whose bits
 * are set. Three observed slots are kept: 0 for the title field, 1 for the visibility flag and 2
 * for the model itself.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.util.ViewUtils;
import com.alipay.deviceid.module.x.RemoteMessageViewModel;

public class ArrowItemBindingImpl extends ArrowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps iv_arrow to slot 3 of the bindings array, which is where the constructor takes the
     * arrow icon from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 title field changed, 0x2 visibility flag changed, 0x4 model set or changed, 0x8
     * full refresh. The constructor's invalidateAll replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }

    public ArrowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a four-slot array: 0 container, 1 title, 2 subtitle, 3 arrow icon, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArrowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 刷新
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask that executeBindings tests, so the next pass refreshes
            // visibility, title and click action together.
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
        // 18 is the id of the arrow view model variable
        if (18 == variableId) {
            setArrowViewModel((RemoteMessageViewModel) variable);
            variableSet = true;
        } else
            variableSet = false;

        return variableSet;
    }

    @Override
    public void setArrowViewModel(@Nullable RemoteMessageViewModel viewModel) {
        // Moves the slot-2 observer to the new model, so later changes to it reach
        // onArrowViewModelChanged.
        updateRegistration(2, viewModel);
        this.arrowViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onArrowViewModelChanged((RemoteMessageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // Only field id 0, the whole-object change, marks the title dirty. Other ids return false
        // and cause no rebind.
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

    private boolean onArrowViewModelChanged(RemoteMessageViewModel arrowVM, int fieldId) {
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
            // Snapshot and clear under the lock, so a change that arrives while binding sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        int visibleEnum = 0;
        ObservableBoolean visibleOB = null;
        ObservableField<String> titleOF = null;
        RemoteMessageViewModel arrowVM = arrowViewModel;
        boolean visible = false;
        ConditionalAction<View> onCommand = null;

        // Example: only the title field changed, so dirtyFlags is 0x1. Both 0x1 & 0xe and 0x1 &
        // 0xc are 0, so visibility and the click action are skipped. 0x1 & 0xd is non-zero, so the
        // title is re-read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xeL) != 0) {
                if (arrowVM != null) {
                    visibleOB = arrowVM.showRemoteMessage;
                }
                // Re-registers slot 1 on the current model's flag, so the flag of a replaced model
                // stops triggering rebinds. With no model the flag counts as false.
                updateRegistration(1, visibleOB);
                visible = visibleOB != null ? visibleOB.get() : false;

                visibleEnum = ViewUtils.invisibleIfFalse(visible);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                titleOF = arrowVM != null ? arrowVM.message : null;
                // Same re-registration for slot 0; with no model or no field the title becomes
                // null.
                updateRegistration(0, titleOF);
                title = titleOF != null ? titleOF.get() : null;
            }

            // Without a model the click action stays null, and that null is what gets bound.
            if ((dirtyFlags & 0xcL) != 0 && arrowVM != null) {
                onCommand = arrowVM.dismissCommand;
            }
        }
        // batch finished
        if ((0xeL & dirtyFlags) != 0) {
            this.container.setVisibility(visibleEnum);
        }
        if ((0xdL & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.bindClickWithView(this.subtitleText, onCommand, false);
        }
    }
}
