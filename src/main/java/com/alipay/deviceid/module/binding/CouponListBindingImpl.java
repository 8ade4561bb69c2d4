/*
 * Binds a CouponViewModel to a coupon list layout in both directions. The emptyHint
 * ObservableField is pushed into the input field, and edits made in that field are written back
 * into it through the mTextWatcher inverse listener. The selected ObservableBoolean switches a
 * footer between visible and gone. The retry and submit commands are bound as click handlers on
 * two text views. Setters and observers only set dirty bits under the lock, and executeBindings
 * later recomputes the groups those bits select.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.business.home.viewmodel.CouponViewModel;

public class CouponListBindingImpl extends FragmentCouponUnuseLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the list and the mask have plain ids, in slots 5 and 6; slots 0 to 4 come from
        // tagged views, which makes the seven slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_coupon, 5);
        sViewsWithIds.put(R.id.view_mask, 6);
    }
    // views
    @NonNull
    private final LinearLayout mFooterLayout;

    public CouponListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CouponListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 3: slot 0 observes emptyHint, slot 1 observes selected, and
        // slot 2 observes the view model.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        this.mInputEdit.setTag(null);
        this.mFooterLayout = (android.widget.LinearLayout) bindings[1];
        this.mFooterLayout.setTag(null);
        this.mRefreshLayout.setTag(null);
        this.mTextFirst.setTag(null);
        this.mTextSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the text watcher and the first text view's
                // label, so those two are set only on a full invalidation.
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
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setViewModel((CouponViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CouponViewModel viewModel) {
        // Moves the slot-2 observer onto the new model, so that its property changes reach
        // onFieldChange.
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((CouponViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Field id 0 is a whole-object change; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CouponViewModel ViewModel, int fieldId) {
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
            // The flags are taken and cleared together; the local copy can gain extra bits below
            // without touching mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingBooleanGet = false;
        CouponViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        BindingCommand viewModelSubmitCommand = null;
        android.databinding.ObservableBoolean viewModelLoading = null;
        BindingCommand viewModelRetryCommand = null;
        // Read from the field, so every full refresh passes the same listener instance.
        android.databinding.InverseBindingListener mTextWatcher = this.mTextWatcher;
        int viewmodelLoadingBooleanGetViewVISIBLEViewGONE = 0;

        // 0xd means emptyHint (0x1), the view model (0x4) or a full refresh (0x8) is dirty.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.emptyHint
                    viewModelTitle = viewModel.emptyHint;
                }
                // Registering a null field removes the observer left on an earlier model's
                // emptyHint.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.emptyHint.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelLoading = viewModel.selected;
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.selected.get()
                    viewModelLoadingBooleanGet = viewModelLoading.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelLoadingBooleanGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.selected.get() ? View.VISIBLE : View.GONE
                viewmodelLoadingBooleanGetViewVISIBLEViewGONE = ((viewModelLoadingBooleanGet) ? (0x0) : (0x8));
        }
        // The commands are plain fields and are not observed, so they refresh only when the model
        // is replaced or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.retryCommand
                    viewModelRetryCommand = viewModel.retryCommand;
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Pushes the hint text into the input field; edits flow back through mTextWatcher.
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mInputEdit, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installs only the inverse listener; the three plain text callbacks are passed as
            // null.
            com.alipay.deviceid.module.binding.TextBindingAdapter.setTextWatcher(this.mInputEdit, (com.alipay.deviceid.module.binding.TextBindingAdapter.BeforeTextChangedListener)null, (com.alipay.deviceid.module.binding.TextBindingAdapter.OnTextChangedListener)null, (com.alipay.deviceid.module.binding.TextBindingAdapter.AfterTextChangedListener)null, (android.databinding.InverseBindingListener)mTextWatcher);
            com.alipay.deviceid.module.binding.ViewBindingAdapter.setTextAndShow(this.mTextFirst, this.mTextFirst.getResources().getString(com.lorrotix.pay.R.string.icon_chongshu));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mFooterLayout.setVisibility(viewmodelLoadingBooleanGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.alipay.deviceid.module.binding.ImageBindingAdapter.bindClick(this.mTextFirst, viewModelRetryCommand, false);
            com.alipay.deviceid.module.binding.ImageBindingAdapter.bindClick(this.mTextSecond, viewModelSubmitCommand, false);
        }
    }
    // Listener Stub Implementations
    private android.databinding.InverseBindingListener mTextWatcher=new android.databinding.InverseBindingListener() {
        //当输入框发生改变时触发的事件
        @Override
        public void onChange() {
            // Inverse of viewModel.emptyHint.get()

            String title = TextBindingAdapter.getTextString(CouponListBindingImpl.this.mInputEdit);

            // Reads the bound model at the moment of the edit, so text goes to whichever model is
            // current. With no model, or a model with no emptyHint field, the edit is dropped.
            CouponViewModel viewmodel = mViewModel;

            boolean viewmodelJavaLangObjectNull = false;

            // ViewModel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                android.databinding.ObservableField<java.lang.String> viewmodelTitle = viewmodel.emptyHint;

                boolean viewmodelTitleJavaLangObjectNull = false;

                // ObservableField != null
                viewmodelTitleJavaLangObjectNull = (viewmodelTitle) != (null);
                if (viewmodelTitleJavaLangObjectNull) {

                    // Setting the field notifies its observer with field id 0, which marks 0x1
                    // dirty and starts another pass that writes the same text back into the input.
                    viewmodelTitle.set(title);
                }

            }

        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyHint
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
