/*
 * Concrete binding for the service layout. It maps seven view slots and registers the title view
 * model and the MyProfitViewModel as observed objects; during executeBindings it also observes
 * that model's emptyVisibility and items. Setters and observable callbacks OR bits into
 * mDirtyFlags and request a rebind. Each pass takes and clears the bits, then sets the
 * RelativeLayout's visibility, the help click handler, the title view model, and the recycler's
 * layout manager and adapter, each only when its mask overlaps the bits it took.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Dirty bits: 0x1 serviceInfo.emptyVisibility, 0x2 title layout, 0x4 serviceInfo.items, 0x8 title
 * view model, 0x10 serviceInfo, 0x20 full rebind.
 */
public class ServiceBindingImpl extends ServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final TextView mboundView3;

    static {
        // Seven slots: 0 is the root LinearLayout, 1 the XRecyclerView, 2 a RelativeLayout, 3 a
        // TextView, 4 the title include, and 5 and 6 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title include lives under the root LinearLayout in slot 0, and its binding is stored
        // in slot 4.
        sIncludes.setIncludes(0,
                new String[] {"title_layout"},
                new int[] {4},
                new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_line, 5);
        // The center line and tv1 are found by view id and stored in slots 5 and 6.
        sViewsWithIds.put(R.id.tv_1, 6);
    }

    public ServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots, matching the five cases in onFieldChange.
        super(bindingComponent, root, 5
            , (View) bindings[5]
            , (TitleLayoutBinding) bindings[4]
            , (TextView) bindings[6]
            , (XRecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The recycler, passed to the base from slot 1, also has its mapping tag cleared.
        this.xRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set. Every mask in executeBindings includes it, so the first pass
                // sets every view, including the layout manager.
                mDirtyFlags = 0x20L;
        }
        // The child title binding is invalidated separately, since its values are outside these
        // flags.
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
        // A child with pending work also makes this binding report pending work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 2 select the title view model and the service model; any other id returns
        // false.
        if (3 == variableId) {
            setTitleViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setServiceInfo((MyProfitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleViewModel(@Nullable SearchViewModel TitleViewModel) {
        // Slot 3 follows the title view model; its changes come back as bit 0x8.
        updateRegistration(3, TitleViewModel);
        this.titleViewModel = TitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setServiceInfo(@Nullable MyProfitViewModel ServiceInfo) {
        // Slot 4 observes the model. A change with field id 0 sets 0x10, which every serviceInfo
        // step below tests, so all of its fields are re-read.
        updateRegistration(4, ServiceInfo);
        this.serviceInfo = ServiceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Id 2 is the same id that setVariable maps to setServiceInfo.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the TitleLayout
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed slot to its handler. A true result asks for a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeServiceInfoCountVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
            case 2 :
                // Slot 2 is registered in executeBindings with serviceInfo.items, the list handed
                // to the adapter.
                return onChangeServiceInfoItems((ObservableArrayList<PrivilegeItemViewModel>) object, fieldId);
            case 3 :
                return onChangeTitleViewModel((SearchViewModel) object, fieldId);
            case 4 :
                return onChangeServiceInfo((MyProfitViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeServiceInfoCountVisibility(ObservableInt ServiceInfoCountVisibility, int fieldId) {
        // Each handler here marks its bit only for field id 0 and returns false for any other id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceInfoItems(ObservableArrayList<PrivilegeItemViewModel> ServiceInfoItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleViewModel(SearchViewModel TitleViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServiceInfo(MyProfitViewModel ServiceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        // When a step is skipped, or serviceInfo is null, these locals keep their null or 0
        // defaults.
        me.tatarka.bindingcollectionadapter2.OnItemBind<PrivilegeItemViewModel> serviceInfoItemBinding = null;
        ObservableInt serviceInfoCountVisibility = null;
        int serviceInfoCountVisibilityValue = 0;
        ConditionalAction<View> serviceInfoHelpCommand = null;
        SearchViewModel titleViewModel = this.titleViewModel;
        ObservableArrayList<PrivilegeItemViewModel> serviceInfoItems = null;
        MyProfitViewModel serviceInfo = this.serviceInfo;

        // 0x31 covers an emptyVisibility change, a new model or a full rebind. With a null model,
        // the value stays 0 and slot 0 is unregistered.
        if ((dirtyFlags & 0x31L) != 0) {
            if (serviceInfo != null) {
                serviceInfoCountVisibility = serviceInfo.emptyVisibility;
            }

            // Registration happens in the pass because the observable belongs to whichever model
            // is current. A new model moves the listener from the old emptyVisibility to the new
            // one.
            updateRegistration(0, serviceInfoCountVisibility);

            if (serviceInfoCountVisibility != null) {
                serviceInfoCountVisibilityValue = serviceInfoCountVisibility.get();
            }
        }
        // 0x34 covers a list change, a new model or a full rebind. Example: slot 2 reporting field
        // id 0 makes the flags 0x4. Since 0x4 & 0x34 is nonzero, the adapter step reruns, while
        // 0x4 & 0x31 = 0 leaves the visibility alone.
        if ((dirtyFlags & 0x34L) != 0) {
                if (serviceInfo != null) {
                    serviceInfoItemBinding = serviceInfo.itemBinding;
                    serviceInfoItems = serviceInfo.items;
                }

                // Slot 2 moves to the current items list, or is dropped when the model is null.
                updateRegistration(2, serviceInfoItems);
        }
        // helpCommand is read only for a new model or a full rebind, because nothing observes it.
        if ((dirtyFlags & 0x30L) != 0) {

                if (serviceInfo != null) {
                    serviceInfoHelpCommand = serviceInfo.helpCommand;
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The RelativeLayout takes emptyVisibility's int directly as its visibility.
            this.mboundView2.setVisibility(serviceInfoCountVisibilityValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // When the model is null, a null command is passed through as it is.
            ImageBindingAdapter.bindClick(this.mboundView3, serviceInfoHelpCommand, false);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 covers a title view model change or a full rebind.
            this.titleLayout.setTitleViewModel(titleViewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The linear layout manager depends on no variable, so it is set once per full rebind.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.xRecyclerView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The item binding and the items are read in the same step, so the adapter always
            // receives both from the same model; with a null model, both are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.xRecyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(serviceInfoItemBinding), serviceInfoItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // The child title binding executes its own pending bindings inside this pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
