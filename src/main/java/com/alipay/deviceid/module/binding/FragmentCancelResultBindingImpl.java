/*
 * Shows a cancel-contract outcome: CancelContractResultInfo supplies two texts and a cancel_result
 * code that shows or hides the LinearLayout at slot 0, and the presenter's cancelReason text goes
 * into actionText. Setters and observable callbacks OR bits into mDirtyFlags under the instance
 * lock and request a rebind. executeBindings then takes and clears the bits and refreshes only the
 * groups they touch: result fields under mask 0xc and the reason text under mask 0xb.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.CancelContractResultInfo;

/**
 * Dirty bits: 0x1 viewModel.cancelReason field, 0x2 viewModel, 0x4 resultInfo and 0x8 full refresh. 0x10
 * and 0x20 record which branch of cancel_result == 1 was taken, in a local copy only.
 */
public class FragmentCancelResultBindingImpl extends FragmentCancelResultBinding {

    /**
     * Starting at -1 keeps hasPendingBindings true until the first pass clears the mask.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // change_phone and device_sku land in slots 5 and 6, which become leftDivider and
        // rightDivider; slots 0 to 4 have no entry here and are filled by mapBindings without this
        // table.
        sViewsWithIds.put(R.id.change_phone, 5);
        sViewsWithIds.put(R.id.device_sku, 6);
    }

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView resultTitle;
    @NonNull
    private final TextView resultText;
    @NonNull
    private final FrameLayout frame;
    @NonNull
    private final TextView actionText;
    public FragmentCancelResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCancelResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local observable slots 0, for viewModel.cancelReason, and 1, for
        // viewModel itself.
        super(bindingComponent, root, 2
                , (View) bindings[5]
                , (View) bindings[6]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.resultTitle = (TextView) bindings[1];
        this.resultTitle.setTag(null);
        this.resultText = (TextView) bindings[2];
        this.resultText.setTag(null);
        this.frame = (FrameLayout) bindings[3];
        this.frame.setTag(null);
        this.actionText = (TextView) bindings[4];
        this.actionText.setTag(null);
        // Here root is the View parameter, which hides the LinearLayout field of the same name;
        // that field is reached only as this.root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both 0xc and 0xb, so the pass that follows refreshes every bound
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4 and 2 match the ids setResultInfo and setViewModel pass to notifyPropertyChanged;
        // a value of the wrong type throws ClassCastException, and other ids return false.
        if (4 == variableId) {
            setResultInfo((CancelContractResultInfo) variable);
        } else if (2 == variableId) {
            setViewModel((CancelResultPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResultInfo(@Nullable CancelContractResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CancelResultPresenter viewModel) {
        // Moves slot 1's listener to the new presenter, or drops it for null, so its later change
        // notices mark 0x2 through onChangeViewModel.
        updateRegistration(1, viewModel);

        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the cancelReason field registered in executeBindings and slot 1 the presenter
        // registered in setViewModel; returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((CancelResultPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks 0x1; notices naming other property ids return false and change
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CancelResultPresenter ViewModel, int fieldId) {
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
        Integer resultInfoCancel_result = null;
        String resultInfoResult_text = null;
        String resultInfoResult_title = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        boolean resultInfoCancel_resultBoolean1 = false;
        int resultInfoCancel_resultViewVISIBLEViewGONE = 0;
        synchronized (this) {
            // Taking and zeroing the mask under the lock makes a change that lands mid-pass set
            // new bits and get its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CancelContractResultInfo resultInfo = this.resultInfo;
        CancelResultPresenter viewModel = this.viewModel;

        if ((dirtyFlags & 0xcL) != 0) {

                // With a null resultInfo all three values stay null: null reaches setText for both
                // texts, and cancel_result unboxes to 0.
                if (resultInfo != null) {
                    // read resultInfo.cancel_result
                    resultInfoCancel_result = resultInfo.getCancel_result();
                    // read resultInfo.result_text
                    resultInfoResult_text = resultInfo.getResult_text();
                    // read resultInfo.result_title
                    resultInfoResult_title = resultInfo.getResult_title();
                }


            // read ViewDataBinding.safeUnbox(resultInfo.cancel_result)
            resultInfoCancel_resultBoolean1 = safeUnbox(resultInfoCancel_result) == 1;
            if((dirtyFlags & 0xcL) != 0) {
                if(resultInfoCancel_resultBoolean1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read ViewDataBinding.safeUnbox(resultInfo.cancel_result) == 1 ? View.VISIBLE : View.GONE
            resultInfoCancel_resultViewVISIBLEViewGONE = (resultInfoCancel_resultBoolean1) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xbL) != 0) {

                // With a null presenter, slot 0 is registered with null and actionText receives
                // null.
                if (viewModel != null) {
                    // read viewModel.cancelReason
                    viewModelTitle = viewModel.cancelReason;
                }
                // This points local field 0 at the current viewModel.cancelReason so its later set()
                // calls mark 0x1.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.cancelReason.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: cancel_result 1 gives View.VISIBLE; 0, 2 or null (safeUnbox turns null into
            // 0) gives View.GONE, hiding the LinearLayout at slot 0.
            this.root.setVisibility(resultInfoCancel_resultViewVISIBLEViewGONE);
            TextBindingAdapter.setText(this.resultTitle, resultInfoResult_title);
            TextBindingAdapter.setText(this.resultText, resultInfoResult_text);
        }
        // A bare cancelReason.set(...) sets only 0x1, which misses 0xc, so only actionText is
        // refreshed.
        if ((dirtyFlags & 0xbL) != 0) {
            TextBindingAdapter.setText(this.actionText, viewModelTitleGet);
        }
    }
}
