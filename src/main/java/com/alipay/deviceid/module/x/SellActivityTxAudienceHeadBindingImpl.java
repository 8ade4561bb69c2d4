/*
 * Binds the audience header to two variables, a LiveRoomInfo and a TXAudienceViewModel, and each a
 * overload marks its own dirty bit. The model's floatWindowShown and onlineCountText fields report
 * changes through onFieldChange. executeBindings turns the bits in mDirtyFlags, read and written
 * under synchronized(this), into an anchor name, an online count, seven click bindings, two icon
 * texts and one visibility. Room info is read outside the model block, so a room info change never
 * causes model reads.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;
import com.alipay.deviceid.module.binding.IconTextBindingAdapter;
import com.alipay.deviceid.module.binding.ImageBindingAdapter;
import com.alipay.deviceid.module.binding.VisibilityUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.model.live.LiveAnchor;
import com.lorrotix.sellflow.model.live.LiveRoomInfo;

public class SellActivityTxAudienceHeadBindingImpl extends SellActivityTxAudienceHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three images found by id fill slots 10 to 12, after tagged slots 0 to 9. The parent then
     * gets slot 12 as brand, 10 as head and 11 as more.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_head, 10);
        sViewsWithIds.put(R.id.iv_more_live, 11);
        sViewsWithIds.put(R.id.iv_brand, 12);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final CardView mboundView5;
    @NonNull
    private final FrameLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final FrameLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;

    public SellActivityTxAudienceHeadBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SellActivityTxAudienceHeadBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sizes the listener slots for floatWindowShown (slot 0) and onlineCountText (slot
        // 1).
        super(bindingComponent, root, 2
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // setTag(null) is called only on tagged views 0 to 9. The images found by id get no such
        // call.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);

        setRootTag(root);
        // This replaces the all-ones start value with 0x10 before any pass runs. Every mask below
        // contains 0x10, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 can drop pending bits without losing work, because each write
                // mask includes 0x10.
                mDirtyFlags = 0x10L;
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
        // FLAG_THIRD selects room info and FLAG_SECOND selects the view model. Any other id
        // returns false and changes nothing.
        if (com.lorrotix.sellflow.SellFlowFlags.FLAG_THIRD == variableId) {
            a((com.lorrotix.sellflow.model.live.LiveRoomInfo) variable);
        }
        else if (com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND == variableId) {
            a((com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void a(@Nullable com.lorrotix.sellflow.model.live.LiveRoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        synchronized(this) {
            // 0x4 appears only in the 0x14 mask, so new room info refreshes just the anchor name
            // in mboundView1.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells listeners on this binding that the room info changed, and
        // requestRebind then schedules the pass instead of binding now.
        notifyPropertyChanged(com.lorrotix.sellflow.SellFlowFlags.FLAG_THIRD);
        super.requestRebind();
    }
    @Override
    public void a(@Nullable com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel) {
        // 0x8 lies in masks 0x19, 0x18 and 0x1a but not 0x14, so a new model re-reads both fields
        // and all seven commands while the anchor name stays as it is.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.lorrotix.sellflow.SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the updateRegistration slots in executeBindings: 0 for floatWindowShown
        // and 1 for onlineCountText. Returning true asks the framework for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFloatWindowShown((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelOnlineCountText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only FLAG_FIRST sets 0x1, which is matched by 0x19 and 0x1b, so only mboundView8's
     * visibility is redone.
     */
    private boolean onChangeViewModelFloatWindowShown(ObservableBoolean viewModelFloatWindowShown, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is matched only by 0x1a and 0x1b, so only the online count text in mboundView2 changes.
     */
    private boolean onChangeViewModelOnlineCountText(ObservableField<String> viewModelOnlineCountText, int fieldId) {
        if (fieldId == com.lorrotix.sellflow.SellFlowFlags.FLAG_FIRST) {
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
            // The flags are taken and cleared in one locked step, so bits set during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConditionalActionImpl<View> viewModelNoticeCommand = null;
        com.lorrotix.sellflow.model.live.LiveRoomInfo roomInfo = this.mRoomInfo;
        java.lang.String viewModelOnlineCountTextValue = null;
        ConditionalActionImpl<View> viewModelSmallScreenCommand = null;
        ObservableField<java.lang.String> viewModelOnlineCountText = null;
        LiveAnchor roomInfoAnchor = null;
        java.lang.String roomInfoAnchorName = null;
        ConditionalActionImpl<View> viewModelExitCommand = null;
        ConditionalActionImpl<View> viewModelShowSkuCommand = null;
        int viewModelFloatWindowShownVisibility = 0;
        ConditionalActionImpl<View> viewModelHideSkuCommand = null;
        ConditionalActionImpl<View> viewModelMoreCommand = null;
        ConditionalActionImpl<View> viewModelEmptyCommand = null;
        ObservableBoolean viewModelFloatWindowShown = null;
        com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel viewModel = this.mViewModel;

        // 0x1b leaves out 0x4, so a room-info-only change (flags 0x4) skips every model read. The
        // room info is read after this block, under 0x14.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.floatWindowShown
                        viewModelFloatWindowShown = viewModel.getFloatWindowShown();
                    }
                    // Calling this with a null field removes the slot 0 listener from a previous
                    // model's field.
                    updateRegistration(0, viewModelFloatWindowShown);


                    // A null model or field gives false, the same as floatWindowShown being false.
                    viewModelFloatWindowShownVisibility = VisibilityUtils.toVisibility(viewModelFloatWindowShown != null ? viewModelFloatWindowShown.get() : false);
            }
            // The seven commands are not observed, so they refresh only on a model change (0x8) or
            // a full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.exitCommand
                        viewModelExitCommand = viewModel.getExitCommand();
                        // read viewModel.moreCommand
                        viewModelMoreCommand = viewModel.getMoreCommand();
                        // read viewModel.noticeCommand
                        viewModelNoticeCommand = viewModel.getNoticeCommand();
                        // read viewModel.smallScreenCommand
                        viewModelSmallScreenCommand = viewModel.getSmallScreenCommand();
                        // read viewModel.emptyCommand
                        viewModelEmptyCommand = viewModel.getEmptyCommand();
                        // read viewModel.showSkuCommand
                        viewModelShowSkuCommand = viewModel.getShowSkuCommand();
                        // read viewModel.hideSkuCommand
                        viewModelHideSkuCommand = viewModel.getHideSkuCommand();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onlineCountText
                        viewModelOnlineCountText = viewModel.getOnlineCountText();
                    }
                    // As with slot 0, a null field here unregisters slot 1, which matches case 1
                    // in onFieldChange.
                    updateRegistration(1, viewModelOnlineCountText);


                    if (viewModelOnlineCountText != null) {
                        // read viewModel.onlineCountText.get()
                        viewModelOnlineCountTextValue = viewModelOnlineCountText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

                    // A null room info or a null anchor leaves the name null, and mboundView1 is set to
                    // null.
                    if (roomInfo != null) {
                        // read roomInfo.anchor
                        roomInfoAnchor = roomInfo.getAnchor();
                    }


                    if (roomInfoAnchor != null) {
                        // read roomInfo.anchor.name
                        roomInfoAnchorName = roomInfoAnchor.getName();
                    }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null model, all seven views are handed null commands.
            ImageBindingAdapter.bindClickWithView(this.mboundView0, viewModelEmptyCommand, false);
            // mboundView3 and mboundView4 get commands here and icon text under 0x10, so both sets of setters apply to
            // the same views.
            ImageBindingAdapter.bindClickWithView(this.mboundView3, viewModelSmallScreenCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView4, viewModelExitCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView5, viewModelNoticeCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView6, viewModelMoreCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView7, viewModelShowSkuCommand, false);
            ImageBindingAdapter.bindClickWithView(this.mboundView9, viewModelHideSkuCommand, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Traced through: a room info change sets 0x4 and matches 0x14, so the anchor name is
            // rewritten here. The other writes need 0x1, 0x2, 0x8 or 0x10 and are skipped.
            TextViewBindingAdapter.setText(this.mboundView1, roomInfoAnchorName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // This is written for 0x2, 0x8 or 0x10. A null model, field or value sets the text to
            // null.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelOnlineCountTextValue);
        }
        // Only invalidateAll sets 0x10 in this class, so the icon strings from resources are
        // applied on the first pass and after later invalidateAll calls, not when a variable
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            IconTextBindingAdapter.setTextAndHide(this.mboundView3, this.mboundView3.getResources().getString(R.string.icon_float_window));
            IconTextBindingAdapter.setTextAndHide(this.mboundView4, this.mboundView4.getResources().getString(R.string.icon_X_new));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Only mboundView8's visibility follows floatWindowShown. mboundView8 has no command bound to it.
            this.mboundView8.setVisibility(viewModelFloatWindowShownVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.floatWindowShown
        flag 1 (0x2L): viewModel.onlineCountText
        flag 2 (0x4L): roomInfo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
