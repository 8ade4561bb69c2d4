/*
 * Binds a detail screen whose views are mostly click targets. Ten TextViews each get a
 * ConditionalAction read from a DemoPresenter getter, and a SearchViewModel is passed to the
 * included title layout through setItem. Setters and observable callbacks OR dirty bits into
 * mDirtyFlags: 0x1 for returnCost, 0x2 for model and 0x4 for a full rebind. executeBindings takes
 * a snapshot of those bits, clears them and rebinds only the group whose bits are set. The
 * included TitleLayoutBinding is invalidated, checked for pending work, given the lifecycle owner
 * and executed together with this binding.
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
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.DemoPresenter;

public class PriceDetailBinding extends DetailBaseBinding {

    /**
     * Twelve view slots; slot 11 receives the included title_layout binding, which is declared
     * under the root at index 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{11}, new int[]{R.layout.title_layout});
        // No id-only views are registered, so every mapped slot is a view that carries a binding
        // expression or the include.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Although annotated nullable, the included binding is dereferenced without a check in
     * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings, so the layout must
     * supply it at slot 11.
     */
    @Nullable
    private final TitleLayoutBinding mIncludedLayout11;

    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces this with the
     * single full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public PriceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PriceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observable slot 0 for returnCost and slot 1 for model,
        // matching the ids used by updateRegistration and onFieldChange; titleView is taken from
        // slot 1.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[1]
        );
        this.mIncludedLayout11 = (TitleLayoutBinding) bindings[11];
        setContainedBinding(this.mIncludedLayout11);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Field suffixes do not follow array indexes: mboundView1 holds slot 10, mboundView10
        // holds slot 2, and mboundView2 through mboundView8 hold slots 3 through 9.
        this.mboundView1 = (TextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[2];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[7];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[8];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[9];
        this.mboundView8.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // Runs last so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside both masks used in executeBindings (0x5 and 0x6), so a full
            // invalidation refreshes the title item and all click bindings.
            mDirtyFlags = 0x4L;
        }
        this.mIncludedLayout11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has any dirty bit or the included title binding
            // still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedLayout11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.proxy routes to setReturnCost and BR.viewModel routes to setModel; any other id
        // returns false so the caller knows the variable was not applied.
        if (BR.proxy == variableId) {
            setReturnCost((SearchViewModel) variable);
        } else if (BR.viewModel == variableId) {
            setModel((DemoPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReturnCost(@Nullable SearchViewModel returnCost) {
        // Registering under slot 0 moves the change listener to the new SearchViewModel, so only
        // the current object can mark bit 0x1 through onChangeReturnCost.
        updateRegistration(0, returnCost);
        this.returnCost = returnCost;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified under BR.returnCost, even though setVariable reaches this setter
        // through BR.proxy.
        notifyPropertyChanged(BR.returnCost);
        super.requestRebind();
    }
    public void setModel(@Nullable DemoPresenter viewModel) {
        // Slot 1 listener follows the current presenter; its whole-object changes mark bit 0x2
        // through onChangeModel.
        updateRegistration(1, viewModel);
        this.model = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mIncludedLayout11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in the setters; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeReturnCost((SearchViewModel) object, fieldId);
            case 1 :
                return onChangeModel((DemoPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReturnCost(SearchViewModel ReturnCost, int fieldId) {
        // Only whole-object notifications (BR._all) mark the variable dirty; a notification for a
        // single property returns false and leaves the views untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(DemoPresenter Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long localBindingFlags;

        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits and schedules another pass instead of being lost.
            localBindingFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SearchViewModel dataReturnCost = returnCost;
        DemoPresenter dataModel = model;

        // 0x1: return cost changed, 0x2: model changed, 0x4: full rebind
        long returnCostFlags = 0x5L & localBindingFlags;
        long modelFlags = localBindingFlags & 0x6L;

        final ConditionalAction<View> dataModelSku225ClickMboundView10AndroidViewViewOnClickListener228;
        final ConditionalAction<View> dataModelProductDetail227ClickMboundView2AndroidViewViewOnClickListener200;
        final ConditionalAction<View> dataModelEmptyClickMboundView6AndroidViewViewOnClickListener218;
        final ConditionalAction<View> dataModelSku217ClickMboundView8AndroidViewViewOnClickListener162;
        final ConditionalAction<View> dataModelPayResultClick;
        final ConditionalAction<View> dataModelSku226ClickMboundView3AndroidViewViewOnClickListener180;
        final ConditionalAction<View> dataModelProductDetail226ClickMboundView3AndroidViewViewOnClickListener176;
        final ConditionalAction<View> dataModelPlaceholderClickMboundView7AndroidViewViewOnClickListener198;
        final ConditionalAction<View> dataModelFetchDataClickMboundView4AndroidViewViewOnClickListener182;
        final ConditionalAction<View> dataModelReletContractClickTitleViewAndroidViewViewOnClickListener168;

        // For example, after setModel alone the snapshot is 0x2, so modelFlags is 0x2 and
        // returnCostFlags is 0; only the ten actions are read and the title item is skipped. A
        // null model with modelFlags set leaves every action null, and those nulls are still
        // passed below.
        if (modelFlags != 0L && dataModel != null) {
            dataModelSku225ClickMboundView10AndroidViewViewOnClickListener228 = dataModel.getSku225Click();
            dataModelProductDetail227ClickMboundView2AndroidViewViewOnClickListener200 = dataModel.getProductDetail227Click();
            dataModelEmptyClickMboundView6AndroidViewViewOnClickListener218 = dataModel.getEmptyClick();
            dataModelSku217ClickMboundView8AndroidViewViewOnClickListener162 = dataModel.getSku217Click();
            dataModelPayResultClick = dataModel.getPayResultClick();
            dataModelSku226ClickMboundView3AndroidViewViewOnClickListener180 = dataModel.getSku226Click();
            dataModelProductDetail226ClickMboundView3AndroidViewViewOnClickListener176 = dataModel.getProductDetail226Click();
            dataModelPlaceholderClickMboundView7AndroidViewViewOnClickListener198 = dataModel.getPlaceholderClick();
            dataModelFetchDataClickMboundView4AndroidViewViewOnClickListener182 = dataModel.getFetchDataClick();
            dataModelReletContractClickTitleViewAndroidViewViewOnClickListener168 = dataModel.getReletContractClick();
        } else {
            dataModelSku225ClickMboundView10AndroidViewViewOnClickListener228 = null;
            dataModelProductDetail227ClickMboundView2AndroidViewViewOnClickListener200 = null;
            dataModelEmptyClickMboundView6AndroidViewViewOnClickListener218 = null;
            dataModelSku217ClickMboundView8AndroidViewViewOnClickListener162 = null;
            dataModelPayResultClick = null;
            dataModelSku226ClickMboundView3AndroidViewViewOnClickListener180 = null;
            dataModelProductDetail226ClickMboundView3AndroidViewViewOnClickListener176 = null;
            dataModelPlaceholderClickMboundView7AndroidViewViewOnClickListener198 = null;
            dataModelFetchDataClickMboundView4AndroidViewViewOnClickListener182 = null;
            dataModelReletContractClickTitleViewAndroidViewViewOnClickListener168 = null;
        }

        // Runs on bit 0x1 or 0x4; a null SearchViewModel is passed through to the title layout
        // unchanged.
        if (returnCostFlags != 0L) {
            mIncludedLayout11.setItem(dataReturnCost);
        }

        if (modelFlags != 0L) {
            // Each view is paired with its action by getter, not by the local variable's name:
            // mboundView1 gets getSku225Click, mboundView10 getProductDetail226Click, mboundView2
            // getProductDetail227Click, mboundView3 getFetchDataClick, mboundView4 getEmptyClick,
            // mboundView5 getSku226Click, mboundView6 getPayResultClick, mboundView7
            // getPlaceholderClick, mboundView8 getSku217Click and titleView getReletContractClick.
            ImageBindingAdapter.bindClickWithView(mboundView1,
                    (ConditionalAction<View>) dataModelSku225ClickMboundView10AndroidViewViewOnClickListener228,
                    (boolean)false
            );
            ImageBindingAdapter.bindClickWithView(mboundView10
                    , (ConditionalAction<View>) dataModelProductDetail226ClickMboundView3AndroidViewViewOnClickListener176, false);
            ImageBindingAdapter.bindClickWithView(mboundView2,
                    (ConditionalAction<View>) dataModelProductDetail227ClickMboundView2AndroidViewViewOnClickListener200
                    , (boolean)false);
            ImageBindingAdapter.bindClickWithView(mboundView3,
                    (ConditionalAction<View>) dataModelFetchDataClickMboundView4AndroidViewViewOnClickListener182, false);
            ImageBindingAdapter.bindClickWithView(mboundView4,
                    (ConditionalAction<View>) dataModelEmptyClickMboundView6AndroidViewViewOnClickListener218, false);
            ImageBindingAdapter.bindClickWithView(mboundView5,
                    (ConditionalAction<View>) dataModelSku226ClickMboundView3AndroidViewViewOnClickListener180, false);
            ImageBindingAdapter.bindClickWithView(mboundView6,
                    (ConditionalAction<View>) dataModelPayResultClick, false);
            ImageBindingAdapter.bindClickWithView(mboundView7,
                    (ConditionalAction<View>) dataModelPlaceholderClickMboundView7AndroidViewViewOnClickListener198, false);
            ImageBindingAdapter.bindClickWithView(mboundView8,
                    (ConditionalAction<View>) dataModelSku217ClickMboundView8AndroidViewViewOnClickListener162, false);
            ImageBindingAdapter.bindClickWithView(titleView,
                    (ConditionalAction<View>) dataModelReletContractClickTitleViewAndroidViewViewOnClickListener168, false);
        }
        // The included title binding runs its own pending work after this binding, so the item set
        // above is applied in the same pass.
        executeBindingsOn(mIncludedLayout11);
    }

}
