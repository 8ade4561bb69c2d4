/*
 * Binds a ChooseShopListViewModel to the shop-choosing layout: two ObservableInt fields set the
 * visibility of two containers, and the model's reload action becomes a text view's click handler.
 * Setters and observer callbacks only set bits in mDirtyFlags under the object lock and then
 * request a rebind. executeBindings later takes and clears those bits and recomputes only the
 * groups whose masks they hit. The constructor ends with invalidateAll so that the first pass
 * writes every view.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualador.airent.R;
import com.alipay.deviceid.module.x.ChooseShopListViewModel;

public class ChooseShopBindingImpl extends ChooseShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots 4 to 8; slots 0 to 3 are
        // the tagged views captured in the constructor, which makes the nine slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(com.lorrotix.pay.R.id.tv, 5);
        sViewsWithIds.put(R.id.xrv_choose_shop_list, 6);
        sViewsWithIds.put(R.id.tv_choose, 7);
        sViewsWithIds.put(R.id.xiaogou, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mLayoutRoot;
    @NonNull
    private final RelativeLayout mChooseLayout;
    // listeners
    private ChooseShopBindingImpl.ClickListener mClickListener;

    public ChooseShopBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChooseShopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3: slot 0 observes emptyVisibility, slot 1 observes
        // listVisibility, and slot 2 observes the view model itself, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            );
        this.mLayoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mChooseLayout = (android.widget.RelativeLayout) bindings[3];
        this.mChooseLayout.setTag(null);
        this.mRootLayout.setTag(null);
        this.mTextThird.setTag(null);
        // Stores this binding in the root view's tag so that it can be recovered from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all views even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and every group mask (0xc, 0xd, 0xe) includes it,
                // so setting it on its own reruns all three groups.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id accepted here; any other id changes nothing and returns
        // false.
        if (2 == variableId) {
            setViewModel((ChooseShopListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChooseShopListViewModel viewModel) {
        // Moves the slot-2 observer onto the new model, so property changes on it, and no longer
        // on the old one, reach onFieldChange.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by slot number; a slot that is not listed reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelection((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((ChooseShopListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(ObservableInt ViewModelVisibility, int fieldId) {
        // Only field id 0, a whole-object change notification, sets the flag; any other field id
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelection(ObservableInt ViewModelSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChooseShopListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibilityGet = 0;
        com.alipay.deviceid.module.x.ChooseShopListViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelSelection = null;
        ChooseShopBindingImpl.ClickListener viewModelReloadAndroidViewViewOnClickListener = null;
        int viewModelVisibilityBooleanGet = 0;
        android.databinding.ObservableInt viewModelVisibility = null;

        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel
                    viewModelReloadAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new ChooseShopBindingImpl.ClickListener()) : mClickListener).setValue(viewModel));
                }
        }
        // 0xd adds the emptyVisibility bit 0x1. Example: if only emptyVisibility fired, the flags
        // are 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xc and 0x1 & 0xe are zero, so only
        // mRootLayout's visibility is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelVisibility = viewModel.emptyVisibility;
                }
                // This runs even with a null value, which removes the slot-0 observer left on a
                // previous model's field.
                updateRegistration(0, viewModelVisibility);


                if (viewModelVisibility != null) {
                    // read viewModel.emptyVisibility.get()
                    viewModelVisibilityBooleanGet = viewModelVisibility.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.listVisibility
                    viewModelSelection = viewModel.listVisibility;
                }
                updateRegistration(1, viewModelSelection);


                if (viewModelSelection != null) {
                    // read viewModel.listVisibility.get()
                    viewModelVisibilityGet = viewModelSelection.get();
                }
        }
        // Each write uses the same mask as its read group, so a group that was skipped never
        // writes its default of 0 over a view.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mChooseLayout.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mRootLayout.setVisibility(viewModelVisibilityBooleanGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When no view model is bound the listener stays null, which clears the click handler.
            this.mTextThird.setOnClickListener(viewModelReloadAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.alipay.deviceid.module.x.ChooseShopListViewModel value;
        /**
         * Returns null for a null model, so executeBindings then installs no handler at all.
         */
        public ClickListener setValue(com.alipay.deviceid.module.x.ChooseShopListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.reload(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyVisibility
        flag 1 (0x2L): viewModel.listVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
