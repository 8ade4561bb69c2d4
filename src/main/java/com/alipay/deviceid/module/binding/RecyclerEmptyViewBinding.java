/*
 * Binds a FrameLayout holding a RecyclerView and an included empty_view_layout, and forwards an
 * ItemStateViewModel into the included binding. The outer binding keeps its own mask: 0x1 for the
 * included binding, 0x2 for viewState, 0x4 for slot 2 and 0x8 for a full refresh. It also hands
 * invalidation, pending checks, the lifecycle owner and execution down to the included binding, so
 * both refresh together. Each pass hands viewState down when mask 0xa matches, then always runs
 * the included binding's own pass.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.qualador.airent.R;

public class RecyclerEmptyViewBinding extends RecyclerEmptyBaseBinding {

    private long mDirtyFlags = -1;

    /**
     * Three slots: 0 for the FrameLayout, 1 for the included layout and 2 for the RecyclerView.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under the view in slot 0, occupies slot 1, and is built from
        // R.layout.empty_view_layout.
        sIncludes.setIncludes(0, new String[]{"empty_view_layout"}, new int[]{1}, new int[]{R.layout.empty_view_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    @NonNull
    private final FrameLayout container;
    public RecyclerEmptyViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerEmptyViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 reserves local observable slots 0 to 2; the included binding in slot 1 goes to the
        // base class, which holds it as emptyView.
        super(bindingComponent, view, 3
                , (ItemBindingBase) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the included binding too makes its views rebind even when viewState is
        // unchanged.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so callers waiting on this
        // binding also wait for the empty view.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 19 matches the id setViewState notifies, and id 2 routes to setHandler; other ids
        // return false.
        if (19 == variableId) {
            setViewState((ItemStateViewModel) variable);
        } else if (2 == variableId) {
            setHandler((BankCardListPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable ItemStateViewModel viewState) {
        // Moves slot 1's listener to the new state, so its later change notices set 0x2 through
        // onChangeViewState.
        updateRegistration(1, viewState);

        this.viewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setHandler(@Nullable BankCardListPresenter handler) {
        // Stores only: no bit, no rebind, and executeBindings never reads handler.
        this.handler = handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down gives the included binding the same lifecycle owner as this one.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyView((ItemBindingBase) object, fieldId);
            case 1:
                return onChangeViewState((ItemStateViewModel) object, fieldId);
            case 2:
                return onChangeHandler((BankCardListPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyView(ItemBindingBase EmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewState(ItemStateViewModel viewState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHandler(BankCardListPresenter handler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and zero the mask under the lock so changes during this pass get their own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemStateViewModel viewState = this.viewState;

        if ((dirtyFlags & 0xaL) != 0) {
            // Example: setViewState(state) sets 0x2, which matches 0xa, so state reaches
            // setItemViewModel; a notice on slot 0 (0x1) or slot 2 (0x4) misses 0xa and skips this
            // call.
            emptyView.setItemViewModel(viewState);
        }
        // Runs with no mask check, so the included binding applies its own pending changes on
        // every pass of the outer one.
        executeBindingsOn(emptyView);
    }
}
