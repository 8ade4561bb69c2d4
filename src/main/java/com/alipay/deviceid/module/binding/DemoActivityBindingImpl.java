/*
 * Binds the demo layout's submit button to the view model's click command. There are no included
 * layouts and no id-only views, so mapBindings fills two slots: the root layout and the button.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x2, and executeBindings reattaches the command
 * when either bit is set. No observable is registered, so changes inside the model never trigger a
 * rebind by themselves.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qualador.airent.global.activity.test.DemoViewModel;

public class DemoActivityBindingImpl extends DemoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button submitButton;
    private long mDirtyFlags = -1L;


    public DemoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DemoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding observes nothing, which is why onFieldChange just
        // returns false.
        super(bindingComponent, root, 0
        );

        this.rootLayout = ((LinearLayout) bindings[0]);
        // Clears the marker tag that mapBindings used to find each bound view.
        this.rootLayout.setTag(null);
        this.submitButton = ((Button) bindings[1]);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone satisfies the 0x3 mask in executeBindings, so the first pass binds the
            // button even before any model is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the generated variable id of the view model
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((DemoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DemoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model the command stays null. The adapter call below still runs and
        // receives null in place of the previous command.
        ConditionalAction<View> viewModelClickCommand = null;
        DemoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelClickCommand = viewModel.getClickCommand();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindClickWithView(this.submitButton, viewModelClickCommand, false);
        }
    }

}
