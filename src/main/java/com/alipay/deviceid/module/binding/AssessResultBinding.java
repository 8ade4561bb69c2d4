/*
 * Binds a layout whose FrameLayout root holds an included title layout, a submit text, a loading
 * bar, a text view and a banner. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind: bit 1 is the loading model, bit 2 the search view model, and bit 4 the full
 * refresh from invalidateAll. executeBindings takes and clears those bits under the lock. It then
 * passes the view model to the nested title binding, writes the loading data's title into
 * submitText, and finally runs the nested binding's own pending work.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.AssesLoadingData;
import com.qualador.airent.business.submit.viewmodel.LoadingViewModel;
import com.qualador.commonlib.widget.loading.AssessLoadingBar;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class AssessResultBinding extends AssessLoadingBinding
{
    
    /**
     * Maps slot 2 of the six-slot bindings array to the included title_layout, which sits under
     * the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Slots 3 to 5 are views found by id. Slots 0 and 1 are the root and submitText, whose tags
     * the constructor clears after lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    @Nullable
    private final TitleLayoutBinding mTitleLayout;
    
    @NonNull
    private final FrameLayout mRootContainer;
    
    public AssessResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings walks the view tree once and fills the six slots, which the private
        // constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private AssessResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 2 matches the two registration slots, 0 for the loading model and
        // 1 for the view model, that onFieldChange routes.
        super(bindingComponent, root, 2, (AssessLoadingBar)bindings[3], (ConvenientBanner)bindings[5], (TextView)bindings[4], (TextView)bindings[1]);
        this.mTitleLayout = (TitleLayoutBinding)bindings[2];
        // Registering the included binding makes it a child of this one for rebinding and
        // lifecycle.
        setContainedBinding(this.mTitleLayout);
        this.mRootContainer = (FrameLayout)bindings[0];
        this.mRootContainer.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first executeBindings pass fills every view.
        invalidateAll();
    }
    
    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {2}, new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alb_loading, 3);
        sViewsWithIds.put(R.id.tv_assess, 4);
        sViewsWithIds.put(R.id.cb_banner, 5);
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 4 is the full-refresh bit. Both masks tested in executeBindings (0x5 and 0x6)
            // contain it, so every view is rebound even when neither model bit is set.
            this.mDirtyFlags = 4L;
        }
        this.mTitleLayout.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Work is pending if this binding has dirty bits or the nested title binding still has
            // work.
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
        // 20 is the loadingModel variable id and 3 the viewModel id. Any other id returns false to
        // tell the caller this binding does not use that variable.
        if (20 == variableId)
        {
            setLoadingModel((LoadingViewModel)variable);
        }
        else if (3 == variableId)
        {
            setViewModel((SearchViewModel)variable);
        }
        else
        {
            return false;
        }
        return true;
    }
    
    @Override
    public void setLoadingModel(@Nullable LoadingViewModel LoadingModel)
    {
        // Slot 0 routes this model's property changes to onFieldChange with localFieldId 0.
        updateRegistration(0, LoadingModel);
        this.mLoadingModel = LoadingModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    
    public void setViewModel(@Nullable SearchViewModel ViewModel)
    {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            case 0:
                return onChangeLoadingModel((LoadingViewModel)object, fieldId);
            case 1:
                return onChangeViewModel((SearchViewModel)object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeLoadingModel(LoadingViewModel LoadingModel, int fieldId)
    {
        // Only field id 0 marks the model dirty; any other property id returns false, so no rebind
        // follows.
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
    
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId)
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
    
    @Override
    protected void executeBindings()
    {
        LoadingViewModel LoadingModel;
        SearchViewModel ViewModel;
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after only setLoadingModel the flags are 1. Then 1 & 0x5 is nonzero, so the
        // model is read, while 1 & 0x6 is 0, so the title layout is left as it was.
        if ((dirtyFlags & 0x5L) != 0L)
        {
            LoadingModel = this.mLoadingModel;
        }
        else
        {
            LoadingModel = null;
        }
        ViewModel = this.mViewModel;
        
        String loadingModelLoadingDataTitle = null;
        if ((dirtyFlags & 0x5L) != 0L)
        {
            AssesLoadingData loadingModelLoadingData = null;
            // A null model or null loadingData leaves the title null, and that null is still
            // passed to setText below.
            if (LoadingModel != null)
            {
                loadingModelLoadingData = LoadingModel.loadingData;
            }
            if (loadingModelLoadingData != null)
            {
                loadingModelLoadingDataTitle = loadingModelLoadingData.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0L)
        {
            this.mTitleLayout.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x5L) != 0L)
        {
            TextBindingAdapter.setText(this.submitText, loadingModelLoadingDataTitle);
        }
        // Runs the nested title binding last, after its view model may have been set above.
        executeBindingsOn(this.mTitleLayout);
    }
}
