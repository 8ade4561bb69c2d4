/*
 * Binds a pay screen layout to a PayPageInfo and a PayActivityViewModel, pushing texts, visibility
 * and click handlers into its views. Setters and the observed clickedView LiveData each OR a bit
 * into mDirtyFlags and request a rebind. The bits are 0x1 for a clickedView change, 0x2 for
 * pageInfo, 0x4 for viewModel and 0x8 for full invalidation. executeBindings later takes and
 * clears the flags and refreshes only the views whose masks match. The constructor maps seven
 * views, clears their tags and calls invalidateAll, so the first pass updates everything.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.pay.R;
import com.lorrotix.pay.entity.PayInfo;
import com.lorrotix.pay.entity.PayPageInfo;
import com.lorrotix.pay.mvvm.PayActivityViewModel;

public class PayActivityBindingImpl extends PayActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv, 6);
    }
    /**
     * The value -1 is replaced by 0x8 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final View dividerView;
    @NonNull
    private final LinearLayout tipLayout;
    @NonNull
    private final TextView tipView;

    public PayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slots 0 to 5 come from the layout's binding tags and
        // slot 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    private PayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the clickedView LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view, leaving the view's tag free after
        // mapping.
        this.containerLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.tipLayout = (LinearLayout) bindings[2];
        this.tipLayout.setTag(null);
        this.tipView = (TextView) bindings[5];
        this.tipView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 alone satisfies every mask in
                // executeBindings (0xa, 0xc, 0xd and 0x8), so the next pass redraws all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0L) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was ignored.
        if (com.lorrotix.pay.DataBindingIds.PAGE_INFO == variableId) {
            setPageInfo((PayPageInfo) variable);
        } else if (com.lorrotix.pay.DataBindingIds.VIEW_MODEL == variableId) {
            setViewModel((PayActivityViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 0x2, so the next pass re-runs only the 0xa blocks: container visibility and the two
     * texts.
     */
    @Override
    public void setPageInfo(@Nullable PayPageInfo pageInfo) {
        this.pageInfo = pageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.lorrotix.pay.DataBindingIds.PAGE_INFO);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which matches masks 0xc and 0xd, so clickAction and clickedView are re-read
     * while pageInfo-driven views are left alone.
     */
    @Override
    public void setViewModel(@Nullable PayActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.lorrotix.pay.DataBindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    /**
     * Only local field 0, the clickedView LiveData, is observed; every other id returns false and
     * causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewChanged((MutableLiveData<View>) object, fieldId);
        }
        return false;
    }
    private boolean onViewChanged(MutableLiveData<View> mutableLiveData, int fieldId) {
        // Only a generic change dirties bit 0x1. That bit matches mask 0xd, so the click bindings
        // are reattached to the current LiveData.
        if (fieldId == com.lorrotix.pay.DataBindingIds.ANY) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter running during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayPageInfo pageInfo = this.pageInfo;
        PayActivityViewModel viewModel = this.viewModel;

        int pageInfoLaunchListCashPayTipsViewVISIBLEViewVISIBLE = 0;
        String pageInfoLaunchListCashPayTips = null;
        PayInfo pageInfoLaunchList = null;
        String pageInfoLaunchListCashTitle = null;
        ConditionalAction viewModelClickAction = null;
        MutableLiveData<View> viewModelClickedView = null;

        // Example: after only setPageInfo the flags are 0x2. 0x2 & 0xa is nonzero, so this block
        // and its view update run, while 0x2 & 0xd and 0x2 & 0xc are zero and the click bindings
        // stay as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            if (pageInfo != null) {
                // read pageInfo.launch_list
                pageInfoLaunchList = pageInfo.getLaunch_list();
            }
            // Computed from pageInfo itself, even when pageInfo is null, and later applied to
            // containerLayout.
            pageInfoLaunchListCashPayTipsViewVISIBLEViewVISIBLE = VisibilityUtils.getInvisibility(pageInfo);
            // When launch_list is missing, both strings stay null and null is what the text
            // adapters receive.
            if (pageInfoLaunchList != null) {
                // read pageInfo.launch_list.cash_title
                pageInfoLaunchListCashTitle = pageInfoLaunchList.getCash_title();
                // read pageInfo.launch_list.cash_pay_tips
                pageInfoLaunchListCashPayTips = pageInfoLaunchList.getCash_pay_tips();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // clickAction is read only when viewModel is dirty or all is invalidated; a bare
            // clickedView change (0x1) skips it.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.clickAction
                viewModelClickAction = viewModel.getClickAction();
            }
            if (viewModel != null) {
                // read viewModel.clickedView
                viewModelClickedView = viewModel.getClickedView();
            }
            // Re-registers slot 0 on each pass of this block, moving the observer to the current
            // LiveData or passing null when the view model is null.
            updateLiveDataRegistration(0, viewModelClickedView);
            if (viewModelClickedView != null) {
                View viewModelClickedViewValue = viewModelClickedView.getValue();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.containerLayout.setVisibility(pageInfoLaunchListCashPayTipsViewVISIBLEViewVISIBLE);
                    TextBindingAdapter.setText(this.tipView, pageInfoLaunchListCashPayTips);
                    TextBindingAdapter.setText(this.firstTextView, pageInfoLaunchListCashTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // dividerView and secondTextView are both wired to the same clickedView LiveData.
            ImageBindingAdapter.bindClickToLiveData(this.dividerView, viewModelClickedView, false);
                    ImageBindingAdapter.bindClickToLiveData(this.secondTextView, viewModelClickedView, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.bindClickWithView(this.tipView, viewModelClickAction, false);
        }
        // This text comes from a string resource and does not depend on any variable, so it is set
        // only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdapter.setTextAndHide(this.secondTextView, secondTextView.getResources().getString(R.string.icon_X_new));
        }
    }
}
