/*
 * Concrete binding for the list layout. Its constructor maps the inflated view tree into a slot
 * array, hands the title include and the recycler view to the base, then marks everything dirty.
 * Setters and observable callbacks OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock, pushes the title view model into the included
 * title binding, and then runs that child's own pending bindings.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ListBindingImpl extends ListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Three slots: 0 is the root LinearLayout, 1 the included title layout's binding, and 2
        // the recycler view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The title include sits under the view in slot 0, and its binding is stored in slot 1.
        sIncludes.setIncludes(0,
                new String[] {"title_layout"},
                new int[] {1},
                new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its view id rather than by a binding tag and is stored in
        // slot 2.
        sViewsWithIds.put(R.id.xrv, 2);
    }

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (TitleLayoutBinding) bindings[1]
            , (XRecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapping relied on, leaving the view's tag free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts from a full rebind, so the first executeBindings pass applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8 is set. The one mask tested in executeBindings
                // includes it, so the title view model is pushed on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated separately, because its own values are not tracked by this
        // binding's flags.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts, so callers see pending work at
        // both levels.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 3 and 2 select the title and list view models. Any other id changes nothing
        // and returns false, so the caller can tell the variable does not belong to this layout.
        if (3 == variableId) {
            setTitleViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setListViewModel((BalancePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleViewModel(@Nullable SearchViewModel TitleViewModel) {
        // Observable slot 1 now listens to the new view model and drops the previous one, so its
        // later changes arrive through case 1 of onFieldChange.
        updateRegistration(1, TitleViewModel);
        this.titleViewModel = TitleViewModel;
        synchronized(this) {
            // Bit 0x2 marks the title view model as changed; it is tested together with the
            // full-rebind bit by the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setListViewModel(@Nullable BalancePresenter ListViewModel) {
        this.listViewModel = ListViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the TitleLayout
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observable slot localFieldId to that slot's handler. A true result
        // tells the framework that a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTitleViewModel((SearchViewModel) object, fieldId);
            case 2 :
                return onChangeListViewModel((BalancePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        // Only field id 0 sets the bit. Any other property id is ignored and returns false, so no
        // rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleViewModel(SearchViewModel TitleViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModel(BalancePresenter ListViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel titleViewModel = this.titleViewModel;

        // 0xa is 0x2 | 0x8. Example: after setTitleViewModel alone the flags are 0x2, and 0x2 &
        // 0xa is nonzero. A lone title layout change gives 0x1 & 0xa = 0, which skips this step.
        if ((dirtyFlags & 0xaL) != 0) {
            this.titleLayout.setTitleViewModel(titleViewModel);
        }
        // The child title binding's pending bindings run here, inside this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
