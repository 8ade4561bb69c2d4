/*
 * Binds the ID-card camera layout: a FrameLayout root holding an included title layout plus the
 * camera preview, crop overlay views, photo views and action texts, all passed to the base class.
 * Only the search view model reaches any view. setViewModel stores it in titleViewModel, sets bit
 * 1 and requests a rebind, and executeBindings then forwards it to the nested title binding.
 * setMenu only stores the camera view model in cameraViewModel.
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

import com.qualador.airent.R;

public class IdCardCameraBinding extends CameraPreviewBinding
{
    
    /**
     * Slot 1 of the 13-slot array is the included title_layout, which sits under the root at slot
     * 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Slots 2 to 12 are the views found by id. Each index is the position the constructor casts
     * and passes to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    // Bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    
    @Nullable
    private final TitleLayoutBinding mTitleLayout;
    
    @NonNull
    private final FrameLayout mRootContainer;
    
    public IdCardCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 13 is the slot count; mapBindings fills the slots in one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private IdCardCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // A local field count of 2 matches the two localFieldId cases that onFieldChange handles.
        super(bindingComponent, root, 2, (com.qualador.airent.view.idcardcamera.camera.CameraPreview)bindings[2], (android.widget.LinearLayout)bindings[4], (android.widget.ImageView)bindings[6], (android.widget.RelativeLayout)bindings[10], (android.widget.TextView)bindings[9], (android.widget.TextView)bindings[8], (android.widget.TextView)bindings[11], (android.widget.TextView)bindings[12], (android.view.View)bindings[5], (android.view.View)bindings[7], (android.view.View)bindings[3]);
        this.mTitleLayout = (TitleLayoutBinding)bindings[1];
        setContainedBinding(this.mTitleLayout);
        this.mRootContainer = (FrameLayout)bindings[0];
        this.mRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {1}, new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 2);
        sViewsWithIds.put(R.id.view_camera_crop_top, 3);
        sViewsWithIds.put(R.id.ll_photo, 4);
        sViewsWithIds.put(R.id.view_camera_crop_left, 5);
        sViewsWithIds.put(R.id.photo, 6);
        sViewsWithIds.put(R.id.view_camera_crop_right, 7);
        sViewsWithIds.put(R.id.tv_camera_crop_buttom, 8);
        sViewsWithIds.put(R.id.tv_camera_btn, 9);
        sViewsWithIds.put(R.id.rl_on_photoed, 10);
        sViewsWithIds.put(R.id.tv_tack_photo_again, 11);
        sViewsWithIds.put(R.id.tv_use_photo, 12);
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 4 is the full-refresh bit. executeBindings tests 0x5, so this bit and the view model
            // bit 1 both push the view model to the title layout, while bit 2 from onChangeMenu
            // does not.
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
        // 3 is the viewModel variable id and 2 the menu id; any other id returns false.
        if (3 == variableId)
        {
            setViewModel((SearchViewModel)variable);
        }
        else if (2 == variableId)
        {
            setMenu((IdCardCameraViewModel)variable);
        }
        else
        {
            return false;
        }
        return true;
    }
    
    public void setViewModel(@Nullable SearchViewModel ViewModel)
    {
        updateRegistration(0, ViewModel);
        // This field is declared in the base class, and executeBindings reads it.
        this.titleViewModel = ViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    public void setMenu(@Nullable IdCardCameraViewModel Menu)
    {
        // Only stores the value. No registration, dirty bit or rebind request follows, so this
        // call alone refreshes no view.
        this.cameraViewModel = Menu;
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
                return onChangeViewModel((SearchViewModel)object, fieldId);
            case 1:
                return onChangeMenu((IdCardCameraViewModel)object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId)
    {
        // Only field id 0 sets the bit; other property ids return false.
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
    
    private boolean onChangeMenu(IdCardCameraViewModel Menu, int fieldId)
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
        SearchViewModel ViewModel;
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ViewModel = this.titleViewModel;
        
        // Example: flags of 2 from onChangeMenu give 2 & 0x5 = 0, so only the nested binding's own
        // pending work runs below.
        if ((dirtyFlags & 0x5L) != 0L)
        {
            this.mTitleLayout.setViewModel(ViewModel);
        }
        executeBindingsOn(this.mTitleLayout);
    }
}
