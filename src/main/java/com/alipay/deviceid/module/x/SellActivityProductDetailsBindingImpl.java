/*
 * Binds a product-details layout to a ProductDetailsData and a ProductDetailsViewModel, and
 * updates only the views whose inputs changed. The setters and the three ObservableBoolean
 * listeners OR bits into mDirtyFlags under the object's lock, then ask for a rebind.
 * executeBindings later takes and clears those bits in one step, reads the view model's click
 * commands and booleans, and applies click handlers and visibilities to the views collected in the
 * constructor. The constructor ends with invalidateAll so that the first pass sets every binding.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.ProductDetailsBindingBase;
import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.SellFlowFlags;
import com.lorrotix.sellflow.besiness.product.viewmodel.ProductDetailsViewModel;
import com.lorrotix.sellflow.model.product.ProductDetailsData;

public class SellActivityProductDetailsBindingImpl extends ProductDetailsBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each listed view id to its slot in the array that mapBindings returns, covering
        // slots 10 to 20; slots 0 to 9 have no entry here and are filled by mapBindings from view
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv, 10);
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.fl_1, 13);
        sViewsWithIds.put(R.id.ll_title_bar, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.fl_2, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.iv_live, 18);
        sViewsWithIds.put(R.id.ll_footer, 19);
        sViewsWithIds.put(R.id.icon_help_center, 20);
    }

    /**
     * Clicks on this view run the buy command, and its visibility follows bit 2.
     */
    @NonNull
    private final TextView mCountText;
    /**
     * Its visibility is driven by the inverse of the flag that drives mCountText.
     */
    @NonNull
    private final View mDivider;
    // bits 0-2: observable fields, 3: product details, 4: view model, 5: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Its visibility follows bit 1 only.
     */
    @NonNull
    private final CardView mPriceCard;
    /**
     * Its visibility follows bit 0 only.
     */
    @NonNull
    private final LinearLayout mActionLayout;



    @NonNull
    private final LinearLayout mInfoLayout;
    @NonNull
    private final LinearLayout mSellerLayout;

    @NonNull
    private final TextView mSubtitleText;

    @NonNull
    private final TextView mTitleText;




    /**
     * mapBindings fills a 21-slot array, and the private constructor casts each slot by index, so
     * those indexes must agree with the id map above.
     */
    public SellActivityProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes,
                sViewsWithIds));
    }

    private SellActivityProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // The 3 lines up with the three observable slots, ids 0 to 2, that executeBindings
        // registers and onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (FrameLayout) bindings[13], (FrameLayout) bindings[16], (TextView) bindings[20]
                , (ImageView) bindings[18], (View) bindings[17], (LinearLayout) bindings[19]
                , (LinearLayout) bindings[5], (LinearLayout) bindings[11], (LinearLayout) bindings[14],
                (CoordinatorLayout) bindings[0], (CommonTabLayout) bindings[15], (View) bindings[12],
                (RecyclerView) bindings[10]);
        // Clears the tags that mapBindings used to locate slots 0 to 9; coordinatorLayout is slot
        // 0, the root.
        this.coordinatorLayout.setTag(null);
         mTitleText= (TextView) bindings[1];
        this.mTitleText.setTag(null);
        mSubtitleText= (TextView) bindings[2];
        this.mSubtitleText.setTag(null);
        mPriceCard= (CardView) bindings[3];
        this.mPriceCard.setTag(null);
        mInfoLayout= (LinearLayout) bindings[4];
        this.mInfoLayout.setTag(null);
        mSellerLayout= (LinearLayout) bindings[6];
        this.mSellerLayout.setTag(null);
        mActionLayout= (LinearLayout) bindings[7];
        this.mActionLayout.setTag(null);
        mCountText= (TextView) bindings[8];
        this.mCountText.setTag(null);
        mDivider=(View) bindings[9];
        this.mDivider.setTag(null);
        this.stockLayout.setTag(null);
        // Attaches this binding to the root view, and invalidateAll then marks everything dirty
        // and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Assigns rather than ORs, because bit 5 alone passes every mask in executeBindings
            // (0x28, 0x37, 0x30, 0x31, 0x32, 0x34), so one pass refreshes every view.
            mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setter call or
            // observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id: FLAG_THIRD goes to the product details and FLAG_SECOND to the
        // view model, while any other id returns false and changes nothing. A null value passes
        // the cast and clears that variable; a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (SellFlowFlags.FLAG_THIRD == variableId) {
            setProductDetails( (ProductDetailsData) variable);
        }
        else if (SellFlowFlags.FLAG_SECOND == variableId) {
            setViewModel( (ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductDetails(@Nullable ProductDetailsData productDetails) {
      // Sets bit 3, which only the 0x28 mask reads, so a details-only change updates stockLayout
      // and skips the whole view-model block.
      this.productDetails=productDetails;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(SellFlowFlags.FLAG_THIRD);
        super.requestRebind();
            }

    @Override
    public void setViewModel(@Nullable ProductDetailsViewModel viewModel) {
        // Sets bit 4, which is in every view-model mask (0x37, 0x30, 0x31, 0x32, 0x34). A new
        // model therefore rebinds all commands and re-registers listeners on all three of its
        // observables.
        this.viewModel=viewModel;
        synchronized (this){
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }





    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is the
        // isLoading flag, 1 the isLiveOn flag, and 2 the getBuyEnabled flag. Returning true makes
        // the base class request a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateFlagOne((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateFlagTwo((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeStateFlagThree((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateFlagOne(ObservableBoolean stateFlagOne, int fieldId) {
        // Only notifications carrying FLAG_FIRST mark bit 0; any other property id from this
        // observable is ignored.
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateFlagTwo(ObservableBoolean stateFlagTwo, int fieldId) {
        // Marks bit 1, which reaches only the mPriceCard visibility.
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateFlagThree(ObservableBoolean stateFlagThree, int fieldId) {
        // Marks bit 2, which updates mCountText and mDivider together.
        if (fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Because the bits are copied and zeroed under the lock, a change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so the whole pass works from the same pair of objects even if a
        // setter runs meanwhile.
        ProductDetailsData productDetails = this.productDetails;
        ProductDetailsViewModel viewModel = this.viewModel;
        // 0x28 is bits 3 and 5, meaning new product details or a full invalidate; when it is
        // clear, productDetailsVisibility stays 0 and is never applied.
        long productDetailsDirty = 0x28l & dirtyFlags;
        int productDetailsVisibility = productDetailsDirty != 0 ? VisibilityUtils.getInvisibility(productDetails) : 0;
        ConditionalActionImpl<View> viewModelHelpClick;
        int countVisibility;
        int loadingVisibility;
        int dividerVisibility;
        int liveVisibility;
        ConditionalActionImpl<View> viewModelBackClick;
        ConditionalActionImpl<View> viewModelSolidClick;
        ConditionalActionImpl<View> viewModelSubtitleClick;
        ConditionalActionImpl<View> viewModelShareClick;
        ConditionalActionImpl<View> viewModelPriceMoreClick;

        // 0x37 covers every bit tied to the view model. A details-only pass (dirty 0x8) fails it
        // and takes the else branch, whose defaults are never applied because each later check
        // fails too.
        if ((dirtyFlags & 0x37l) != 0) {
            // Commands are read only when the model itself changed or everything is invalid. A
            // null model yields null commands, which are still passed to the views.
            if ((dirtyFlags & 0x30l) != 0 && viewModel != null) {
                viewModelShareClick = viewModel.getShareCommand();
                viewModelHelpClick = viewModel.getHelpCommand();
                viewModelPriceMoreClick = viewModel.getMoreCommand();
                viewModelBackClick = viewModel.getBackCommand();
                viewModelSolidClick = viewModel.getBuyCommand();
                viewModelSubtitleClick = viewModel.getCopyTitleCommand();
            } else {
                viewModelShareClick = null;
                viewModelHelpClick = null;
                viewModelPriceMoreClick = null;
                viewModelBackClick = null;
                viewModelSolidClick = null;
                viewModelSubtitleClick = null;
            }
            // Example: if only the loading flag changed, dirty is 0x1, so this block runs but the
            // 0x30, 0x32 and 0x34 blocks do not, and only mActionLayout is updated.
            if ((dirtyFlags & 0x31l) != 0) {
                ObservableBoolean viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                // Registers slot 0 on the current model's observable; passing null when there is
                // no model drops the listener on any earlier one. A missing observable reads as
                // false.
                updateRegistration(0, viewModelIsLoading);
                loadingVisibility = VisibilityUtils.toVisibility(viewModelIsLoading != null ? viewModelIsLoading.get() : false);
            } else {
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x32l) != 0) {
                ObservableBoolean viewModelIsLive;
                if (viewModel != null) {
                    viewModelIsLive = viewModel.isLiveOn();
                } else {
                    viewModelIsLive = null;
                }
                updateRegistration(1, viewModelIsLive);
                liveVisibility = VisibilityUtils.toVisibilityOrGone(viewModelIsLive != null ? viewModelIsLive.get() : false);
            } else {
                liveVisibility = 0;
            }
            if ((dirtyFlags & 0x34l) != 0) {
                ObservableBoolean viewModelIsCountShown;
                if (viewModel != null) {
                    viewModelIsCountShown = viewModel.getBuyEnabled();
                } else {
                    viewModelIsCountShown = null;
                }
                updateRegistration(2, viewModelIsCountShown);
                boolean countShown;
                if (viewModelIsCountShown != null) {
                    countShown = viewModelIsCountShown.get();
                } else {
                    countShown = false;
                }
                // The divider is driven by the opposite value, so whichever state the count view
                // gets, the divider is computed from the reverse.
                boolean countHidden = !countShown;
                countVisibility = VisibilityUtils.toVisibility(countShown);
                dividerVisibility = VisibilityUtils.toVisibility(countHidden);
            } else {
                countVisibility = 0;
                dividerVisibility = 0;
            }
        } else {
            viewModelBackClick = null;
            viewModelSubtitleClick = null;
            viewModelPriceMoreClick = null;
            viewModelHelpClick = null;
            liveVisibility = 0;
            loadingVisibility = 0;
            viewModelShareClick = null;
            viewModelSolidClick = null;
            countVisibility = 0;
            dividerVisibility = 0;
        }



        // Click handlers are rebound only when the model changed or on a full invalidate, because
        // a flag change cannot alter which commands the model returns.
        if((dirtyFlags & 0x30l) != 0) {
            ImageBindingAdapter.bindClickWithView(this.titleText, viewModelHelpClick, false);
            ImageBindingAdapter.bindClickWithView(this.mTitleText, viewModelBackClick, false);
            ImageBindingAdapter.bindClickWithView(this.mSubtitleText, viewModelSubtitleClick, false);
            ImageBindingAdapter.bindClickWithView(this.mInfoLayout, viewModelPriceMoreClick, false);
            ImageBindingAdapter.bindClickWithView(this.mSellerLayout, viewModelShareClick, false);
            ImageBindingAdapter.bindClickWithView(this.mCountText, viewModelSolidClick, false);
        }
        // Each visibility is written only under the same mask that computed it, so the zero
        // defaults above never reach a view.
        if((dirtyFlags & 0x32l) != 0) {
            this.mPriceCard.setVisibility(liveVisibility);
        }



        if((dirtyFlags & 0x31l) != 0) {
            this.mActionLayout.setVisibility(loadingVisibility);
        }
        if((dirtyFlags & 0x34l) != 0) {
            this.mCountText.setVisibility(countVisibility);
            this.mDivider.setVisibility(dividerVisibility);
        }
        if(productDetailsDirty != 0) {
            this.stockLayout.setVisibility(productDetailsVisibility);
        }
    }

}
