/*
 * Binds a list screen: a LinearLayout root holding a header image, the RecyclerView and an
 * included title layout. The bits are 1 for the coupons list, 2 for headerImageRes, 4 for the
 * search view model, 8 for the list model and 16 for the full refresh from invalidateAll. Setters
 * and change callbacks only set bits and request a rebind. executeBindings reads itemBinding,
 * coupons and headerImageRes, registers both observables so their changes return through
 * onFieldChange, and updates the image, adapter and title layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.airent.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class SectionListBinding extends RecyclerListBinding
{
    
    /**
     * Slot 3 of the four-slot array is the included title_layout under the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Set to null in the static block: no view here is found by id, and slots 0 to 2 are the views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    @Nullable
    private final TitleLayoutBinding mTitleLayout;
    
    @NonNull
    private final LinearLayout mLinearRoot;
    
    @NonNull
    private final ImageView mImageView;
    
    public SectionListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 4 matches registration slots 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4, (android.support.v7.widget.RecyclerView)bindings[2]);
        this.mTitleLayout = (TitleLayoutBinding)bindings[3];
        setContainedBinding(this.mTitleLayout);
        this.mLinearRoot = (LinearLayout)bindings[0];
        this.mLinearRoot.setTag(null);
        this.mImageView = (ImageView)bindings[1];
        this.mImageView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {3}, new int[] {R.layout.title_layout});
        sViewsWithIds = null;
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 16 is inside every mask executeBindings tests. 0x10 is also the only mask that sets
            // the layout manager, so only a full refresh does that.
            this.mDirtyFlags = 16L;
        }
        this.mTitleLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
            {
                return true;
            }
        }
        if (this.mTitleLayout.hasPendingBindings())
        {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // 3 is the viewModel variable id and 2 the listModel id; any other id returns false.
        if (3 == variableId)
        {
            setViewModel((SearchViewModel)variable);
        }
        else if (2 == variableId)
        {
            setListModel((JieDianCouponViewModel)variable);
        }
        else
        {
            return false;
        }
        return true;
    }
    
    public void setViewModel(@Nullable SearchViewModel ViewModel)
    {
        // Slot 2 watches the view model, and its changes set bit 4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    public void setListModel(@Nullable JieDianCouponViewModel ListModel)
    {
        // Slot 3 watches the list model. Its coupons and headerImageRes are registered in slots 0
        // and 1 during executeBindings.
        updateRegistration(3, ListModel);
        this.mListModel = ListModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner)
    {
        super.setLifecycleOwner(owner);
        this.mTitleLayout.setLifecycleOwner(owner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            // The case numbers must match the updateRegistration indices used by the setters and
            // by executeBindings.
            case 0:
                return onChangeItems((ObservableArrayList<CouponItemViewModel>)object, fieldId);
            case 1:
                // Slot 1 holds headerImageRes, so a change to the header image resource arrives in
                // onChangePage and sets bit 2.
                return onChangePage((ObservableInt)object, fieldId);
            case 2:
                return onChangeViewModel((SearchViewModel)object, fieldId);
            case 3:
                return onChangeListModel((JieDianCouponViewModel)object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeItems(ObservableArrayList<CouponItemViewModel> items, int fieldId)
    {
        // Only field id 0 sets the bit; other ids return false and cause no rebind.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangePage(ObservableInt page, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeListModel(JieDianCouponViewModel ListModel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0L;
        SearchViewModel ViewModel;
        JieDianCouponViewModel ListModel;
        // Stays 0 when there is no list model or no header value, and that 0 is still passed to
        // setImageResource.
        int page = 0;
        ItemBinding itemBinding = null;
        ObservableArrayList<CouponItemViewModel> items = null;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so changes during this pass go into the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read on every pass, but used only when 0x14 (view model bit or full refresh) is set.
        ViewModel = this.mViewModel;
        // 0x1B joins bits 1, 2, 8 and 16; a change to bit 4 alone skips reading the list model.
        if ((dirtyFlags & 0x1BL) != 0L)
        {
            ListModel = this.mListModel;
        }
        else
        {
            ListModel = null;
        }
        if ((dirtyFlags & 0x1BL) != 0L)
        {
            // 0x19 covers the coupons bit 1, the model bit 8 or the full refresh. Without a model,
            // itemBinding and items stay null.
            if ((dirtyFlags & 0x19L) != 0L)
            {
                if (ListModel != null)
                {
                    itemBinding = ListModel.itemBinding;
                    items = ListModel.coupons;
                }
                // Registering on each read keeps slot 0 on the current model's coupons list.
                updateRegistration(0, items);
            }
            ObservableInt page_ = null;
            // Example: a headerImageRes change gives flags of 2. Then 2 & 0x1A is nonzero, so the
            // value is re-read and the image set, while 2 & 0x19 is 0, so the adapter is left
            // alone.
            if ((dirtyFlags & 0x1AL) != 0L)
            {
                if (ListModel != null)
                {
                    page_ = ListModel.headerImageRes;
                }
                
                updateRegistration(1, page_);
                if (page_ != null)
                {
                    page = page_.get();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0L)
        {
            this.mTitleLayout.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x1AL) != 0L)
        {
            ImageBindingAdapter.setImageResource(this.mImageView, page);
        }
        // The linear layout manager is applied after construction and after each invalidateAll,
        // never on a model change alone.
        if ((dirtyFlags & 0x10L) != 0L)
        {
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
        }
        // Runs when the coupons list, the model or a full refresh changed, so the adapter always
        // gets the current itemBinding and items.
        if ((dirtyFlags & 0x19L) != 0L)
        {
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the nested title binding last, after its view model may have been set above.
        executeBindingsOn(this.mTitleLayout);
    }
}
