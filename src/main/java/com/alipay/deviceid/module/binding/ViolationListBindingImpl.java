/*
 * Binds a violation list screen. A SearchViewModel is forwarded to the included title layout, and
 * a GiveBackBreakContractRecordViewModel supplies the records list and item binding that feed the
 * recycler view's adapter. Setters and change callbacks each OR a bit into mDirtyFlags: 0x1
 * records list, 0x2 view model, 0x4 list model, 0x8 full rebind. executeBindings snapshots the
 * bits, re-registers the records list, pushes changed values to the views and finally runs the
 * title binding.
 */
package com.alipay.deviceid.module.binding;

import com.alipay.deviceid.module.x.GiveBackBreakContractRecordViewModel;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.model.creditfootprint.ViolationInfo;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ViolationListBindingImpl extends ViolationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes
            = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root LinearLayout in slot 0 holds the title_layout include, which lands in slot 2;
        // the recycler view takes slot 1.
        sIncludes.setIncludes(0, new String[] {"title_layout"},
                new int[] {2}, new int[] {com.qualador.airent.R.layout.title_layout
        });
        // No views are located by resource id alone.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout llRoot;
    /**
     * Child binding for the title bar; invalidated, queried, given the lifecycle owner and run
     * together with this binding.
     */
    @Nullable
    private final TitleLayoutBinding includeTitle;
    // cache
    private long mDirtyFlags = -1L;

    public ViolationListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Three observable slots: 0 the records list, 1 the view model, 2 the list model.
     */
    private ViolationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1]
        );
        this.includeTitle = (TitleLayoutBinding) bindings[2];
        // Makes the title binding a child so its rebind requests go through this binding.
        setContainedBinding(includeTitle);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // dirty flush
        invalidateAll();
    }

    /**
     * Assigns 0x8, a bit present in both the 0xa and 0xd masks and in the layout manager check, so
     * the next pass sets the layout manager, the title view model and the adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 selects the view model and 2 the list model; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setListModel((GiveBackBreakContractRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the view model as local field 1; bit 0x2 falls in the 0xa mask, so only the title
     * binding is updated.
     */
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Observes the list model as local field 2; bit 0x4 falls in the 0xd mask, so a new list model
     * re-reads records and itemBinding and resets the adapter.
     */
    public void setListModel(@Nullable GiveBackBreakContractRecordViewModel ListModel) {
        updateRegistration(2, ListModel);
        this.listModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((ObservableArrayList<ViolationInfo>) object, fieldId);
            case 1 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 2 :
                return onChangeListModel((GiveBackBreakContractRecordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Changes to the records list are reported with field id 0, so adding or removing a record
     * sets 0x1 and re-runs setAdapter with the same list.
     */
    private boolean onChangeList(ObservableArrayList<ViolationInfo> list, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListModel(GiveBackBreakContractRecordViewModel ListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after invalidateAll, dirtyFlags is 0x8, so both masks are hit: records and
     * itemBinding are read, the list is registered, the title gets the view model, a linear layout
     * manager is set and the adapter is bound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        GiveBackBreakContractRecordViewModel listModel = this.listModel;
        // 0xa covers the view model (0x2) and full rebind (0x8); 0xd covers records (0x1), list
        // model (0x4) and full rebind.
        long viewModelFlags = 0xaL & dirtyFlags;
        long listFlags = 0xdL & dirtyFlags;
        ItemBinding itemBinding;
        ObservableArrayList list;

        if (listFlags != 0) {
                if (listModel != null) {
                    // read ListModel.records
                    list = listModel.records;
                    // read ListModel.itemBinding
                    itemBinding = listModel.itemBinding;
                } else {
                    itemBinding = null;
                    list = null;
                }

            // Re-registering on every read moves the observer to the current records list, or
            // drops it when the list model is null.
            updateRegistration(0, list);
        } else {
            itemBinding = null;
            list = null;
        }

        if (viewModelFlags != 0) {
            includeTitle.setViewModel(viewModel);
        }
        // The layout manager is set only on a full rebind, not on each list change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // With a null list model, null items and a null item binding are passed to the adapter
        // helper.
        if (listFlags != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, list, (BindingRecyclerViewAdapter) null,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The title binding runs last, after receiving the view model above.
        executeBindingsOn(includeTitle);
    }
}
