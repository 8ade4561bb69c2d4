/*
 * Binds one SearchViewModel, deviceInfo, into an included title bar that sits in a LinearLayout
 * next to a FrameLayout container. Setting deviceInfo, or a whole-object change reported by it,
 * sets a dirty bit and requests a rebind. executeBindings later snapshots the bits, passes the
 * model to the title layout and runs that child's bindings. Dirty bits: 0x1 title layout, 0x2
 * deviceInfo, 0x4 full rebind.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.qualador.airent.R;

public class ActivityCommonFragmentContannerBindingImpl extends ActivityCommonFragmentContannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: 0 is the root, 1 is the title_layout include nested in slot 0, and 2
        // is the fl_container view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {1},
            new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityCommonFragmentContannerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 3-element array from the two tables
        // above; the private constructor then unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommonFragmentContannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots, 0 for the title layout and 1 for deviceInfo, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (TitleLayoutBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the -1L start value, so after the
                // constructor only the full-rebind bit is set.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included title layout also counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setDeviceInfo((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceInfo(@Nullable SearchViewModel deviceInfo) {
        // Slot 1 starts observing the new model and stops observing the previous one; passing null
        // only clears the slot.
        updateRegistration(1, deviceInfo);
        this.deviceInfo = deviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeDeviceInfo((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceInfo(SearchViewModel DeviceInfo, int fieldId) {
        // fieldId 0 is the whole-object notification; notifications for single properties are
        // ignored and mark nothing.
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
            // Reading and clearing the flags under the lock means that changes arriving during
            // this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel deviceInfo = this.deviceInfo;
        // Mask 0x6 means deviceInfo changed or a full rebind is due. For example, after
        // setDeviceInfo the flags are 0x2, 0x2 & 0x6 = 0x2, and the title bar gets the model,
        // while 0x1 alone passes nothing.
        if ((dirtyFlags & 0x6L) != 0) {
                    this.titleLayout.setDeviceInfo(deviceInfo);
        }
        // Runs the title layout's pending bindings right after its model is set, so both update in
        // the same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
