/*
 * Binds a give-back tips screen. Message info fills the tips title and the visibility of the outer
 * and list containers. A presenter's observable flag drives the tab layout's visibility, and its
 * click command is attached to the tips list. A search view model goes to the included title
 * layout, and a fixed arrow string is put into the tips title view on full refreshes. Setters and
 * change callbacks set bits in mDirtyFlags; executeBindings takes and clears them under the lock
 * and updates only the views whose masks overlap.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.givebackv2.MessageInfo;
import com.qualador.airent.model.givebackv2.TipsInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class GiveBackTipsBinding extends GiveBackMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final TitleLayoutBinding titleBinding;
    @NonNull
    private final LinearLayout tipsContainer;
    @NonNull
    private final LinearLayout tipsListContainer;
    @NonNull
    private final TextView tipsTitleText;

    /**
     * Pending-work bits: 1 presenter's visibility flag, 2 search view model, 4 presenter, 8
     * message info, 16 full refresh; the constructor's invalidateAll replaces the initial all-ones
     * value with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Seven slots: 0 to 4 are tagged views, 5 is the included title layout, and 6 is the view
        // pager found by id.
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{5}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp, 6);
    }

    public GiveBackTipsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GiveBackTipsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 6 become the superclass's tabLayout, tipsTitle and viewPager; three local
        // observable ids match onFieldChange.
        super(bindingComponent, root, 3, (CommonTabLayout) bindings[1], (TextView) bindings[4], (NoScrollViewPager) bindings[6]);
        this.tabLayout.setTag(null);
        this.titleBinding = (TitleLayoutBinding) bindings[5];
        setContainedBinding(this.titleBinding);
        this.tipsContainer = (LinearLayout) bindings[0];
        this.tipsContainer.setTag(null);
        this.tipsListContainer = (LinearLayout) bindings[2];
        this.tipsListContainer.setTag(null);
        this.tipsTitleText = (TextView) bindings[3];
        this.tipsTitleText.setTag(null);
        this.tipsTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone is enough because every mask in executeBindings contains it.
            this.mDirtyFlags = 0x10;
        }
        this.titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setMessageInfo((MessageInfo) variable);
                break;
            case 3:
                setViewModel((SearchViewModel) variable);
                break;
            case 2:
                setTipsViewModel((ApplyGiveBackPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setMessageInfo(@Nullable MessageInfo messageInfo) {
        // Message info is not registered for callbacks; only this setter refreshes the views tied
        // to bit 8.
        this.messageInfo = messageInfo;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setTipsViewModel(@Nullable ApplyGiveBackPresenter viewModel) {
        // Registered under local id 2 so whole-object changes return as bit 4; its visibility flag
        // is registered separately under id 0 in executeBindings.
        updateRegistration(2, viewModel);
        this.tipsViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the presenter's bulletinVisible flag, not the presenter itself.
                return onChangeTipsVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 2:
                return onChangeTipsViewModel((ApplyGiveBackPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTipsVisible(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0 marks the bit, the whole-object notification that a change of the
        // boolean's value arrives as.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModel(SearchViewModel vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTipsViewModel(ApplyGiveBackPresenter vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing under the lock lets changes arriving mid-update set bits for the
            // next pass.
            this.mDirtyFlags = 0;
        }

        MessageInfo messageInfo = this.messageInfo;
        TipsInfo tipsInfo = null;
        int tipsContainerVisibility = 0;
        String tipsTitle = null;
        int tipsListVisibility = 0;

        // 24 is 16 plus 8: message info is new or a full refresh is running.
        if ((dirtyFlags & 24) != 0) {
            if (messageInfo != null) {
                tipsInfo = messageInfo.getTips_info();
            }
            tipsContainerVisibility = ViewUtils.invisibleIfEmpty(messageInfo);
            if (tipsInfo != null) {
                tipsTitle = tipsInfo.getTitle();
            }
            tipsListVisibility = ViewUtils.goneIfEmpty(tipsInfo);
        }

        SearchViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 18) != 0) {
            this.titleBinding.setViewModel(viewModel);
        }

        ApplyGiveBackPresenter tipsViewModel = this.tipsViewModel;
        int tabLayoutVisibility = 0;
        // 21 is 16, 4 and 1. Flipping bulletinVisible sets only bit 1: 1 & 21 refreshes the tab
        // layout's visibility, while 1 & 20 is 0, so the click binding is left alone.
        if ((dirtyFlags & 21) != 0) {
            ObservableBoolean tipsVisibleField = null;
            if (tipsViewModel != null) {
                tipsVisibleField = tipsViewModel.bulletinVisible;
            }
            // Re-registering each pass follows whichever flag the current presenter exposes; with
            // no presenter the flag is read as false.
            updateRegistration(0, tipsVisibleField);
            boolean tipsVisible = false;
            if (tipsVisibleField != null) {
                tipsVisible = tipsVisibleField.get();
            }
            tabLayoutVisibility = ViewUtils.goneIfFalse(tipsVisible);
        }
        // 20 is 16 plus 4: the click command changes only with the presenter, and is null when
        // there is none.
        if ((dirtyFlags & 20) != 0) {
            BindingCommand<View> onTipsClick = null;
            if (tipsViewModel != null) {
                onTipsClick = tipsViewModel.bulletinClick;
            }
            ImageBindingAdapter.bindClickWithView(this.tipsListContainer, onTipsClick, false);
        }

        if ((dirtyFlags & 21) != 0) {
            this.tabLayout.setVisibility(tabLayoutVisibility);
        }
        if ((dirtyFlags & 24) != 0) {
            this.tipsContainer.setVisibility(tipsContainerVisibility);
            this.tipsListContainer.setVisibility(tipsListVisibility);
            TextBindingAdapter.setText(this.tipsTitleText, tipsTitle);
        }
        // After construction only invalidateAll sets bit 16, so the arrow string is written once
        // per full refresh. this.tipsTitle is the superclass's view, while the local tipsTitle
        // string went to tipsTitleText.
        if ((dirtyFlags & 16) != 0) {
            ViewBindingAdapter.setTextAndShow(this.tipsTitle, this.tipsTitle.getResources().getString(com.lorrotix.pay.R.string.icon_jiantou));
        }
        // The title layout's pending bindings run in this same pass, after its view model may have
        // been set.
        executeBindingsOn(this.titleBinding);
    }
}
