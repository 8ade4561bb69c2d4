/*
 * Binds the pay page to a PayPageInfo, a SearchViewModel and a PayActivityViewModelV2, and drives
 * the included title layout binding. Setters and observed changes OR bits into mDirtyFlags: 0x1
 * for a title binding change, 0x2 for searchViewModel, 0x4 for pageInfo, 0x8 for viewModel and
 * 0x10 for full invalidation. executeBindings takes and clears the flags and updates container
 * visibility, the action click handler and the title item for the matching bits. It then always
 * runs the title binding's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also forward to the title binding, keeping parent and child in step.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.pay.R;
import com.lorrotix.pay.entity.PayPageInfo;
import com.lorrotix.pay.mvvm.PayActivityViewModelV2;

public class PayPageBindingImpl extends PayPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the title_layout include sits in slot 2 under root slot 0, and the two id
        // views fill slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"title_layout"}
            , new int[] {2}
            , new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView actionText;

    public PayPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }

    private PayPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is handled as the title binding and slot 1 as the
        // SearchViewModel.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[4]
            , (TitleLayoutBinding) bindings[2]
            , (TextView) bindings[3]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone satisfies masks 0x14, 0x18 and 0x12, so the next pass refreshes every
                // view. The title binding is invalidated separately because it keeps its own
                // flags.
                mDirtyFlags = 0x10L;
        }
    titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0L) {
                    return true;
                }
        }
        // Pending work in the child counts as well, so the parent is not treated as settled while
        // the title still needs binding.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.lorrotix.pay.DataBindingIds.PAGE_INFO == variableId) {
            setPageInfo((PayPageInfo) variable);
        } else if (com.lorrotix.pay.DataBindingIds.SEARCH_VIEW_MODEL == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (com.lorrotix.pay.DataBindingIds.VIEW_MODEL == variableId) {
            setViewModel((PayActivityViewModelV2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPageInfo(@Nullable PayPageInfo pageInfo) {
        this.pageInfo = pageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lorrotix.pay.DataBindingIds.PAGE_INFO);
        super.requestRebind();
    }
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        // Registers an observer on slot 1 before the field is stored, replacing any earlier
        // registration; later property changes arrive at onSearchViewModelChange.
        updateRegistration(1, searchViewModel);
        this.searchViewModel = searchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lorrotix.pay.DataBindingIds.SEARCH_VIEW_MODEL);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PayActivityViewModelV2 viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.lorrotix.pay.DataBindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData inside the title layout is observed with the
        // parent's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleLayoutChange((TitleLayoutBinding) object, fieldId);
            case 1 :
                return onSearchViewModelChange((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTitleLayoutChange(TitleLayoutBinding titleLayout, int fieldId) {
        if (fieldId == com.lorrotix.pay.DataBindingIds.ANY) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSearchViewModelChange(SearchViewModel searchViewModel, int fieldId) {
        // Only a generic change re-dirties 0x2; a change reported for a specific property id
        // returns false and causes no rebind.
        if (fieldId == com.lorrotix.pay.DataBindingIds.ANY) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter called during this pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayPageInfo pageInfo = this.pageInfo;
        SearchViewModel searchViewModel = this.searchViewModel;
        PayActivityViewModelV2 viewModel = this.viewModel;

        int pageInfoVISIBLEVISIBLE = 0;
        ConditionalAction<View> viewModelClickAction = null;

        // Example: after only setViewModel the flags are 0x8. 0x8 & 0x14 is zero and 0x8 & 0x18 is
        // not, so only the click handler on actionText is refreshed.
        if ((dirtyFlags & 0x14L) != 0) {
                pageInfoVISIBLEVISIBLE = VisibilityUtils.getInvisibility(pageInfo);
        }
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.clickAction
                viewModelClickAction = viewModel.getClickAction();
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.containerLayout.setVisibility(pageInfoVISIBLEVISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ImageBindingAdapter.bindClickWithView(this.actionText, viewModelClickAction, false);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The title binding receives the current SearchViewModel as its item, including null.
            this.titleLayout.setItem(searchViewModel);
        }
        // Runs after setItem, so the child binds the new item within this same pass.
        executeBindingsOn(titleLayout);
    }
}
