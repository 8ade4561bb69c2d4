/*
 * Concrete binding for the message center layout. It maps seven view slots, attaches the included
 * title binding as a child, and keeps the message category, title view model and activity view
 * model in bindable fields. Setters and two observed objects set bits in mDirtyFlags and request a
 * rebind. executeBindings then writes the category tips into a TextView, wires the view model's
 * boards and close commands as click handlers, shows or hides a LinearLayout from the view model's
 * boards flag, and forwards the title view model to the child.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.message.viewmodel.MessageCenterActivityViewModel;
import com.qualador.airent.model.message.MessageCategoryInfo;

public class MessageCenterBindingImpl extends MessageCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final TitleLayoutBinding mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    static {
        // Seven slots: 0 is the root SwipeRefreshLayout, 1 and 2 are LinearLayouts, 3 and 4 are
        // TextViews, 5 is the title include (inside slot 1), and 6 is the RecyclerView found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"title_layout"},
                new int[] {5},
                new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 6);
    }

    public MessageCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the ObservableBoolean taken from the view model, and 1 for the
        // title view model.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[0]
            );
        // mboundView0 holds slot 1. Slot 0 is the root SwipeRefreshLayout, which was handed to the
        // base as swipeRefresh.
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TitleLayoutBinding) bindings[5];
        // Attaching the title binding as a child routes its rebind requests through this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. Every mask in executeBindings includes it, so the
                // first pass sets every view.
                mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child title binding also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 3 and 2 select the category, the title view model and the activity view model;
        // other ids return false.
        if (4 == variableId) {
            setMessageCategory((MessageCategoryInfo) variable);
        }
        else if (3 == variableId) {
            setTitleViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setViewModel((MessageCenterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessageCategory(@Nullable MessageCategoryInfo MessageCategory) {
        // The category is stored but not observed, so changes inside it show only after this
        // setter runs again or after a full rebind.
        this.mMessageCategory = MessageCategory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setTitleViewModel(@Nullable SearchViewModel TitleViewModel) {
        // Slot 1 follows the new title view model, and its field-id-0 changes set bit 0x2 again.
        updateRegistration(1, TitleViewModel);
        this.mTitleViewModel = TitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MessageCenterActivityViewModel ViewModel) {
        // The view model itself isn't registered. Bit 0x8 makes the next pass re-read its boards
        // flag and commands, and re-register slot 0 to that flag.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the TitleLayout
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed slot to its handler; a true result asks the framework for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTitleViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Fires when the boards flag object in slot 0 changes. Bit 0x1 reruns only the visibility
     * step, through mask 0x19.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When a step is skipped, or its source object is null, these locals keep their null,
        // false or 0 defaults.
        String messageCategoryTips = null;
        MessageCategoryInfo messageCategory = mMessageCategory;
        SearchViewModel titleViewModel = mTitleViewModel;
        ObservableBoolean viewModelLoading = null;
        int boardsVisibilityGone = 0;
        boolean booleanLoadingBoardsVisible = false;
        ConditionalAction<View> viewModelCloseBoardsCommand = null;
        ConditionalAction<View> viewModelBoardsCommand = null;
        MessageCenterActivityViewModel viewModel = mViewModel;

        // 0x14 means a category change or a full rebind. A null category leaves the tips null, and
        // that null is passed to the text adapter as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            if (messageCategory != null) {
                messageCategoryTips = messageCategory.getTips();
            }
        }
        // 0x19 covers a boards flag change, a new view model or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getBoardsVisible();
            }

            // Re-registering slot 0 on every such pass moves the listener to the current view
            // model's flag. When the view model or the flag is null, the listener is dropped.
            updateRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                booleanLoadingBoardsVisible = viewModelLoading.get();
            }

            // With a null view model this step still runs, on false.
            boardsVisibilityGone = com.qualador.airent.util.ViewUtils.goneIfFalse(booleanLoadingBoardsVisible);
        }
        // Both commands are read only for a new view model or a full rebind (0x18), because
        // nothing observes them.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                viewModelCloseBoardsCommand = viewModel.getCloseBoardsCommand();
                viewModelBoardsCommand = viewModel.getBoardsCommand();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextBindingAdapter.setText(this.mboundView3, messageCategoryTips);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null view model, null commands are passed to both click bindings.
            ImageBindingAdapter.bindClickWithView(this.mboundView2, viewModelBoardsCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView4, viewModelCloseBoardsCommand, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind sets this. It depends only on a string resource, so it is applied
            // once per invalidateAll.
            DataBindingAdapter.hide(this.mboundView4, this.mboundView4.getResources().getString(R.string.icon_X_new));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: a boards flag change raises 0x1. Since 0x1 & 0x19 is nonzero, the
            // visibility updates, while 0x1 & 0x18 = 0 leaves the click handlers as they are.
            this.mboundView2.setVisibility(boardsVisibilityGone);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 covers a title view model change or a full rebind.
            this.mboundView1.setTitleViewModel(titleViewModel);
        }
        // The child title binding executes its own pending bindings inside this pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
