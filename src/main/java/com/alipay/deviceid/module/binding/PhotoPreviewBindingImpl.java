/*
 * Binds the photo preview layout to a GestureImageViewModel, whose only member used here is the
 * closeClick command attached to the photo ImageView. Setting or notifying the view model, or
 * invalidating the binding, marks a dirty bit. executeBindings then reads the command and rebinds
 * the click whenever either bit is set.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.view.PhotoViewPager;

public class PhotoPreviewBindingImpl extends PhotoPreviewBinding {

    /**
     * No included layouts here, so mapBindings resolves only direct views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes
        = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 6 are filled by resource id; slot 0 is the root drag layout and slot 1 the
        // photo view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_phone_num, 4);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_date, 5);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_content, 6);
    }
    // views
    @NonNull
    private final ImageView ivPhoto;

    // cache
    private long mDirtyFlags = -1L;

    public PhotoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhotoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, for the view model.
        super(bindingComponent, root, 1
            , (com.qualador.commonlib.widget.DragFrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (PhotoViewPager) bindings[2]
            );
        this.dragLayout.setTag(null);
        this.ivPhoto = (android.widget.ImageView) bindings[1];
        this.ivPhoto.setTag(null);
        setRootTag(root);
        // dirty flush
        invalidateAll();
    }

    /**
     * 0x2 is the full-rebind bit; together with the view model bit 0x1 it forms the 0x3 mask
     * checked in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((GestureImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Observes the view model under local field 0 and marks bit 0x1, so a later whole-object
     * notification from it also triggers a rebind via onChangeViewModel.
     */
    public void setViewModel(@Nullable GestureImageViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GestureImageViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, sent for a whole-object change, marks the bit; other property ids are
     * ignored.
     */
    private boolean onChangeViewModel(GestureImageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setViewModel(null) sets 0x1, the listener stays null and bindClick receives null
     * for ivPhoto.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<View> viewModelCloseClickListener = null;
        GestureImageViewModel viewModel = this.viewModel;


        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.closeClick
                    viewModelCloseClickListener = viewModel.closeClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.bindClick(this.ivPhoto, viewModelCloseClickListener, false);
        }
    }
}
