package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alipay.deviceid.module.x.SellActivityTxAudienceBinding;
import com.alipay.deviceid.module.x.SellActivityTcAudienceNoliveBinding;
import com.alipay.deviceid.module.x.SellActivityTxAudienceFootBinding;
import com.alipay.deviceid.module.x.SellActivityTxAudienceHeadBinding;
import com.alipay.deviceid.module.x.SellActivityTxAudienceMessageBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.SellFlowFlags;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.model.live.LiveRoomInfo;

/**
 * Binds sell_activity_tx_audience: the live video over the room's cover, and above them the
 * overlay (slot 1) that holds the head, message and foot layouts, plus the not-live layout. Room
 * info goes to the head, the view model to all four includes; the overlay is hidden while the
 * view model's panelVisible (clear screen) is set. Dirty bits: 0x1 panelVisible, 0x2 room info,
 * 0x4 view model, 0x8 all.
 */
public class SellActivityTxAudienceBindingImpl extends SellActivityTxAudienceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The head, message and foot layouts sit in the overlay (slot 1), the not-live layout
        // under the root (slot 0); the four views found by id take slots 6 to 9.
        sIncludes.setIncludes(0, new String[]{"sell_activity_tc_audience_nolive"}, new int[]{5},
                new int[]{R.layout.sell_activity_tc_audience_nolive});
        sIncludes.setIncludes(1, new String[]{"sell_activity_tx_audience_head", "sell_activity_tx_audience_message",
                        "sell_activity_tx_audience_foot"}, new int[]{2, 3, 4},
                new int[]{R.layout.sell_activity_tx_audience_head, R.layout.sell_activity_tx_audience_message,
                        R.layout.sell_activity_tx_audience_foot});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_audience_bg, 6);
        sViewsWithIds.put(R.id.iv_clear_screen, 7);
        sViewsWithIds.put(R.id.iv_panel_switch, 8);
        sViewsWithIds.put(R.id.video_view, 9);
    }

    @NonNull
    private final FrameLayout mRootLayout;
    @NonNull
    private final FrameLayout mOverlay;
    private long mDirtyFlags = -1L;

    public SellActivityTxAudienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SellActivityTxAudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SellActivityTxAudienceFootBinding) bindings[4], (SellActivityTxAudienceHeadBinding) bindings[2], (SellActivityTxAudienceMessageBinding) bindings[3],
                (SellActivityTcAudienceNoliveBinding) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
                (TXCloudVideoView) bindings[9]);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mOverlay = (FrameLayout) bindings[1];
        this.mOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        footBinding.invalidateAll();
        headBinding.invalidateAll();
        messageBinding.invalidateAll();
        noliveBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return footBinding.hasPendingBindings() || headBinding.hasPendingBindings() || messageBinding.hasPendingBindings()
                || noliveBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (SellFlowFlags.FLAG_THIRD == variableId) {
            a((LiveRoomInfo) variable);
        } else if (SellFlowFlags.FLAG_SECOND == variableId) {
            a((TXAudienceViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void a(@Nullable LiveRoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(SellFlowFlags.FLAG_THIRD);
        super.requestRebind();
    }

    @Override
    public void a(@Nullable TXAudienceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(SellFlowFlags.FLAG_SECOND);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == SellFlowFlags.FLAG_FIRST) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        LiveRoomInfo roomInfo = this.mRoomInfo;
        TXAudienceViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 0xaL) != 0) {
            headBinding.a(roomInfo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            footBinding.a(viewModel);
            headBinding.a(viewModel);
            messageBinding.a(viewModel);
            noliveBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean panelVisible = viewModel != null ? viewModel.getPanelVisible() : null;
            updateRegistration(0, panelVisible);
            // A null view model or field counts as not cleared, so the overlay shows.
            mOverlay.setVisibility(VisibilityUtils.toVisibility(panelVisible == null || !panelVisible.get()));
        }
        executeBindingsOn(headBinding);
        executeBindingsOn(messageBinding);
        executeBindingsOn(footBinding);
        executeBindingsOn(noliveBinding);
    }
}
