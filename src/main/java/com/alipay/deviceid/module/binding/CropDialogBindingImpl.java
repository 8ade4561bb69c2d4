/*
 * Binds the crop dialog layout to its view models with Android data binding. The constructor maps
 * the inflated views into an array, stores them, marks everything dirty and schedules a first
 * pass. Setters and observable callbacks then set bits in mDirtyFlags: 0x1 for the page model, 0x2
 * for the crop model and 0x4 for a full invalidation. executeBindings later reads and clears those
 * bits, hands the page model to the included title binding and always runs that child's pending
 * work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.view.imagecropper.ClipViewLayout;

public class CropDialogBindingImpl extends CropDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final TitleLayoutBinding mboundView01;
    private long mDirtyFlags = -1L;

    static {
        // The root in slot 0 includes title_layout, whose binding goes into slot 1. The five views
        // found only by id fill slots 2 to 6, making seven slots, which matches IncludedLayouts(7)
        // and the count given to mapBindings.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{1}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvl, 2);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv_msg, 3);
        sViewsWithIds.put(R.id.rl_on_photoed, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
    }

    public CropDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CropDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ClipViewLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );

        this.mboundView01 = ((TitleLayoutBinding) bindings[1]);
        // Marking the title binding as contained makes its rebind requests go to this binding,
        // which then runs it through executeBindingsOn.
        this.setContainedBinding(this.mboundView01);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing it in loses nothing the pass checks, because the
            // only mask it tests, 0x5, already includes 0x4.
            mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 and 2 are the generated variable ids of the page and crop view models
        boolean variableSet = true;
        if (3 == variableId) {
            setPageViewModel((SearchViewModel) variable);
        } else if (2 == variableId) {
            setCropViewModel((CropperViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPageViewModel(@Nullable SearchViewModel PageViewModel) {
        // Moves slot 0's listener onto the new model, or drops it when the model is null, so later
        // whole-object changes reach onFieldChange.
        updateRegistration(0, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setCropViewModel(@Nullable CropperViewModel CropViewModel) {
        this.cropViewModel = CropViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePageViewModel((SearchViewModel) object, fieldId);
            case 1:
                return onChangeCropViewModel((CropperViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePageViewModel(SearchViewModel PageViewModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the model dirty. Any other id
        // returns false, and no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCropViewModel(CropperViewModel CropViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives while this
            // pass runs sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel pageViewModel = this.pageViewModel;
        // 0x5 is the page-model bit plus the invalidate bit. After setPageViewModel (0x1) or
        // invalidateAll (0x4), the title binding receives the current model, which may be null.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView01.setItem(pageViewModel);
        }

        executeBindingsOn(mboundView01);
    }

}
