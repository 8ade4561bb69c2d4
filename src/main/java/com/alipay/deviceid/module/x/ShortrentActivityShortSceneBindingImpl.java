/*
 * Binds the scene layout. The constructor maps views into slots, and the base class keeps the
 * named ones while this class keeps the root frame and three text views. The data drives the
 * root's visibility and a title text. The view model supplies a loading field and a close command.
 * executeBindings() itself registers the loading field under local field 0, so a changed loading
 * value comes back through onFieldChange as bit 1. Setters and loading changes only mark bits and
 * request a rebind, and each pass snapshots the bits and refreshes the views whose masks match.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.widget.pullZoom.PullZoomView;
import android.databinding.adapters.TextViewBindingAdapter;

import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.viewmodel.ShortSceneActivityViewModel;
import com.lorrotix.shortrent.model.product.ProductSceneData;

/**
 * Dirty bits in mDirtyFlags: 1 = the view model's loading field, 2 = data, 4 = view model, 8 = full rebind.
 * The masks in executeBindings() are 10 = data or full, 13 = loading, view model or full, and 12 = view model or
 * full.
 */
public class ShortrentActivityShortSceneBindingImpl extends ShortrentActivityShortSceneBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 5–14 through mapBindings, while slots 0–4 come from binding tags on
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl, 5);
        sViewsWithIds.put(R.id.pzv, 6);
        sViewsWithIds.put(R.id.ll_header, 7);
        sViewsWithIds.put(R.id.iv_banner, 8);
        sViewsWithIds.put(R.id.cv, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.fl_1, 13);
        sViewsWithIds.put(R.id.fl_2, 14);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    /**
     * All bits are set until the constructor's invalidateAll() replaces them with 8.
     */
    private long mDirtyFlags = -1L;

    public ShortrentActivityShortSceneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indices 0–14. Slots 5–14 are found through sViewsWithIds; slots 0–4 are the tagged views
        // cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ShortrentActivityShortSceneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the loading field. bindings[3] becomes
        // titleBackground, which is tagged, so its tag is cleared next like the views held here.
        super(bindingComponent, root, 1, (CardView) bindings[9], (FrameLayout) bindings[13],
                (FrameLayout) bindings[14], (ImageView) bindings[8], (LinearLayout) bindings[7],
                (LinearLayout) bindings[11], (LinearLayout) bindings[3], (PullZoomView) bindings[6],
                (RecyclerView) bindings[10], (SmartRefreshLayout) bindings[5], (View) bindings[12]);
        titleBackground.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Flag 8 falls under all three masks (8 & 10, 8 & 13 and 8 & 12 are each 8). The first
        // pass therefore sets the title, both visibilities, the loading registration and the click
        // command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Schedules executeBindings() instead of running it now, so back-to-back setter calls
        // share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The -1 start value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids for neither variable fall through and return false.
        if (BR.data == variableId) {
            setData((ProductSceneData) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ShortSceneActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ProductSceneData sceneData) {
        this.mData = sceneData;
        synchronized (this) {
            // Bit 2 matches only mask 10, so new data updates the root visibility and title
            // without touching the loading registration or the command.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ShortSceneActivityViewModel sceneViewModel) {
        // Unlike ShortrentActivityProductDetailNewBindingImpl, this setter does not pass the view model under local field 0. The loading
        // field is hooked up in executeBindings() instead.
        this.mViewModel = sceneViewModel;
        synchronized (this) {
            // Bit 4 matches masks 13 and 12. The next pass re-reads isLoading(), moves the local
            // field 0 registration to it and rebinds the close command.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 only ever holds what executeBindings() registered from
                // isLoading(), so the cast matches it.
                return onChangeViewModelIsLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableField<Boolean> field, int fieldId) {
        // ObservableField.set() reports through notifyChange(), which uses BR._all, so a new
        // loading value sets bit 1. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextSceneDataTitle = null;
        ProductSceneData sceneData = mData;
        int androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue2 = 0;
        ShortSceneActivityViewModel viewModel = mViewModel;

        int androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue1 = 0;
        ObservableField<Boolean> viewModelSceneLoading = null;
        ConditionalActionImpl<View> viewModelSceneShareAction = null;

        // Example: after setData alone the snapshot is 2, so 2 & 10 = 2 runs this block, while 2 &
        // 13 and 2 & 12 are both 0.
        if ((dirtyFlags & 10) != 0) {
            if (sceneData != null) {
                androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextSceneDataTitle = sceneData.getTitle();
            }
            // VisibilityUtils.getInvisibility runs even when sceneData is null, and in that case it receives null.
            androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue2 = VisibilityUtils.getInvisibility((sceneData));
        }
        if ((dirtyFlags & 13) != 0) {
            if (viewModel != null) {
                // The field is fetched again on every matching pass, so replacing the view model's
                // field object takes effect here.
                viewModelSceneLoading = viewModel.isLoading();
            }
            // This runs on every mask-13 pass, even with null. It points the listener at the
            // current field and drops the old one. A loading-only change registers the same field
            // again.
            updateRegistration(0, viewModelSceneLoading);
            // A null view model or toVisibility null field value reaches ViewDataBinding.safeUnbox as null. The
            // result is negated before VisibilityUtils.toVisibility, so the visibility of mboundView1 is driven by the inverse of
            // loading.
            boolean androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue0 = ViewDataBinding.safeUnbox(viewModelSceneLoading != null ? viewModelSceneLoading.get() : null);
            androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue1 = VisibilityUtils.toVisibility(!androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue0);

            // Example: a loading change alone gives 1 & 12 = 0, so this read is skipped. The click
            // binding below is skipped too, so mboundView2 keeps its previous command.
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    viewModelSceneShareAction = viewModel.getCloseCommand();
                }
            }
        }
        if ((dirtyFlags & 10) != 0) {
            // mboundView0 is the root frame. Its visibility and the title text follow data or full rebinds
            // only.
            mboundView0.setVisibility(androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue2);
            // With null sceneData the title stays null and is passed to setText that way.
            TextViewBindingAdapter.setText(mboundView4, androidXDatabindingViewDatabindingAdapterTextBindingAdapterSetTextSceneDataTitle);
        }
        if ((dirtyFlags & 13) != 0) {
            // Example: loading true gives toVisibility(false), while loading false, a null field
            // or a null view model gives toVisibility(true).
            mboundView1.setVisibility(androidDatabindingBinderBaseViewDataBindingBooleanCastviewFlagViewViewModelSceneLoadingGetVisibilityValue1);
        }
        if ((dirtyFlags & 12) != 0) {
            // mboundView2 gets the command from getCloseCommand(). It is null when the view model
            // is null.
            ImageAndClickAdapters.onClickViewCommand(mboundView2, viewModelSceneShareAction, false);
        }
    }
}
