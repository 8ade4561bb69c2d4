/*
 * Binds the map screen: a RelativeLayout root with an included title layout, a map icon, a title
 * text, a map title and the map view. mDirtyFlags bits are 1 for the map model's title field, 2
 * for the search view model, 4 for its imageUrl field, 8 for the map model and 16 for the full
 * refresh. Setters and change callbacks only set bits and request a rebind. executeBindings reads
 * title and imageUrl, re-registers both fields so their changes return through onFieldChange, and
 * updates text, image, click listeners and the title layout.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.baidu.mapapi.map.MapView;
import com.alipay.deviceid.module.x.LookMapViewModel;

public class MapNavigationBinding extends MapViewBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listener for mapIcon. It is created the first time a model is bound and then reused,
     * getting the current model on each pass.
     */
    private MapClickListener mOnClickA;
    /**
     * Click listener for mapTitle, created and reused the same way.
     */
    private LocateClickListener mOnClickB;
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    @Nullable
    private final TitleLayoutBinding mTitleLayout;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    private final TextView mTitleText;
    
    public MapNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The six slots are: 0 root, 1 mapTitle, 2 title text, 3 mapIcon, 4 included title layout,
        // 5 map view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private MapNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 4 matches registration slots 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4, (ImageView)bindings[3], (MapView)bindings[5], (TextView)bindings[1]);
        this.mapIcon.setTag(null);
        this.mTitleLayout = (TitleLayoutBinding)bindings[4];
        setContainedBinding(this.mTitleLayout);
        this.mRootLayout = (RelativeLayout)bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (TextView)bindings[2];
        this.mTitleText.setTag(null);
        this.mapTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {4}, new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        // Only the map view is found by id; the other views come through their tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.map, 5);
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 16 is inside every mask executeBindings tests (0x12, 0x1D, 0x19, 0x18, 0x1C), so a
            // full refresh rebinds every view and listener.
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
        // 3 is the viewModel variable id and 2 the mapModel id; any other id returns false.
        if (3 == variableId)
        {
            setViewModel((SearchViewModel)variable);
        }
        else if (2 == variableId)
        {
            setMapModel((LookMapViewModel)variable);
        }
        else
        {
            return false;
        }
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel)
    {
        // Slot 1 routes this view model's changes to onChangeViewModel, which sets bit 2.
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
    public void setMapModel(@Nullable LookMapViewModel MapModel)
    {
        // Slot 3 watches the map model itself. Slots 0 and 2 are registered with its title and
        // imageUrl fields inside executeBindings.
        updateRegistration(3, MapModel);
        this.mMapModel = MapModel;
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
        // The case numbers must match the updateRegistration indices: 0 title field, 1 view model,
        // 2 imageUrl field, 3 map model.
        case 0:
            return onChangeTitle((ObservableField<String>) object, fieldId);
        case 1:
            return onChangeViewModel((SearchViewModel) object, fieldId);
        // Slot 2 is registered with the model's imageUrl field, so its changes arrive here and set
        // bit 4.
        case 2:
            return onChangeSubtitle((ObservableField<String>)object, fieldId);
        case 3:
            return onChangeMapModel((LookMapViewModel)object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId)
    {
        // Only field id 0 sets a bit; other ids return false and cause no rebind.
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
    
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId)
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
    
    private boolean onChangeMapModel(LookMapViewModel MapModel, int fieldId)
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
        SearchViewModel ViewModel;
        LookMapViewModel MapModel;
        long dirtyFlags;
        synchronized (this)
        {
            // Snapshot and clear under the lock, so changes during this pass go into the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 0x12 is the view model bit 2 plus the full-refresh bit 16. Without either, ViewModel is
        // left null and is not used.
        if ((dirtyFlags & 0x12L) != 0L)
        {
            ViewModel = this.mViewModel;
        }
        else
        {
            ViewModel = null;
        }
        MapClickListener MapModelLocateClickAndroidViewViewOnClickListener = null;
        String mapModelTitleGet = null;
        // 0x1D joins bits 1, 4, 8 and 16, every case in which the title, image URL or listeners
        // must be recomputed.
        if ((dirtyFlags & 0x1DL) != 0L)
        {
            MapModel = this.mMapModel;
        }
        else
        {
            MapModel = null;
        }
        String mapModelImageUrlGet = null;
        LocateClickListener MapModelMapClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x1DL) != 0L)
        {
            mapModelImageUrlGet = null;
            // Example: a title field change gives flags of 1. Then 1 & 0x19 is nonzero, so the
            // title is re-read, while 1 & 0x18 and 1 & 0x1C are 0, so the listeners and image keep
            // their last values.
            if ((dirtyFlags & 0x19L) != 0L)
            {
                ObservableField<String> mapModelTitle = null;
                if (MapModel != null)
                {
                    mapModelTitle = MapModel.title;
                }
                // Registering each time the title is read keeps slot 0 on the current model's
                // title field.
                updateRegistration(0, mapModelTitle);
                if (mapModelTitle != null)
                {
                    mapModelTitleGet = mapModelTitle.get();
                }
            }
            // The listeners depend only on the model object, so only bit 8 or the full refresh
            // (0x18) rebuilds them.
            if ((dirtyFlags & 0x18L) != 0L)
            {
                if (MapModel != null)
                {
                    MapClickListener MapModelLocateClickAndroidViewViewOnClickListener_ = mOnClickA;
                    if (MapModelLocateClickAndroidViewViewOnClickListener_ == null)
                    {
                        MapModelLocateClickAndroidViewViewOnClickListener_ = new MapClickListener();
                        mOnClickA = MapModelLocateClickAndroidViewViewOnClickListener_;
                    }
                    // setModel returns the listener itself for the non-null model reached here.
                    MapModelLocateClickAndroidViewViewOnClickListener = MapModelLocateClickAndroidViewViewOnClickListener_.setModel(MapModel);
                    LocateClickListener MapModelMapClickAndroidViewViewOnClickListener_ = mOnClickB;
                    if (MapModelMapClickAndroidViewViewOnClickListener_ == null)
                    {
                        MapModelMapClickAndroidViewViewOnClickListener_ = new LocateClickListener();
                        mOnClickB = MapModelMapClickAndroidViewViewOnClickListener_;
                    }
                    MapModelMapClickAndroidViewViewOnClickListener = MapModelMapClickAndroidViewViewOnClickListener_.setModel(MapModel);
                }
            }
            // 0x1C covers the imageUrl bit 4, the model bit 8 or the full refresh.
            if ((dirtyFlags & 0x1CL) != 0L)
            {
                ObservableField<String> mapModelImageUrl = null;
                if (MapModel != null)
                {
                    mapModelImageUrl = MapModel.imageUrl;
                }
                updateRegistration(2, mapModelImageUrl);
                if (mapModelImageUrl != null)
                {
                    mapModelImageUrlGet = mapModelImageUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0L)
        {
            // With a null model both listeners stay null, so neither view keeps a click handler.
            this.mapIcon.setOnClickListener(MapModelLocateClickAndroidViewViewOnClickListener);
            this.mapTitle.setOnClickListener(MapModelMapClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1CL) != 0L)
        {
            // A null URL, from a missing model or field, is passed as is to the image adapter.
            ImageBindingAdapter.setImageUrl(this.mapIcon, mapModelImageUrlGet);
        }
        if ((dirtyFlags & 0x12L) != 0L)
        {
            this.mTitleLayout.setViewModel(ViewModel);
        }
        if ((dirtyFlags & 0x19L) != 0L)
        {
            TextBindingAdapter.setText(this.mTitleText, mapModelTitleGet);
        }
        // Runs the nested title binding last, after its view model may have been set above.
        executeBindingsOn(this.mTitleLayout);
    }
    
    /**
     * Attached to mapTitle; a click calls close on the model. setModel returns null for a null
     * model, so no listener is attached in that case.
     */
    public static class LocateClickListener implements View.OnClickListener
    {
        private LookMapViewModel mapModel;
        
        public LocateClickListener setModel(LookMapViewModel mapModel)
        {
            this.mapModel = mapModel;
            return mapModel == null ? null : this;
        }
        
        @Override
        public void onClick(View view)
        {
            // Depends on setModel having received a non-null model, which is the only case in
            // which executeBindings attaches this listener.
            this.mapModel.close(view);
        }
    }
    
    /**
     * Attached to mapIcon; a click is passed to the model's openBigImage.
     */
    public static class MapClickListener implements View.OnClickListener
    {
        private LookMapViewModel mapModel;
        
        public MapClickListener setModel(LookMapViewModel mapModel)
        {
            this.mapModel = mapModel;
            return mapModel == null ? null : this;
        }
        
        @Override
        public void onClick(View view)
        {
            this.mapModel.openBigImage(view);
        }
    }
}
