/*
 * Connects the layout to its abstract base by mapping 36 slots onto the declared view fields, and
 * binds no expressions. mapBindings fills slots 2 to 35 from the id table and slots 0 and 1 from
 * view tags. The private constructor casts the slots into the base constructor and clears the two
 * tags, and invalidateAll then queues a pass that only resets the dirty bits.
 */
package com.alipay.deviceid.module.x;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.SellFlowFlags;
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel;
import com.lorrotix.sellflow.xiaozhibo.widget.like.TCHeartLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public class SellActivityTcAudienceBindingImpl extends SellActivityTcAudienceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 35 each map one id, 34 in all; slot 0, the root, and slot 1, the
        // RelativeLayout given as mLayoutPusher, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_live_pusher_info, 2);
        sViewsWithIds.put(R.id.anchor_video_view, 3);
        sViewsWithIds.put(R.id.audience_background, 4);
        sViewsWithIds.put(R.id.frameLayout1, 5);
        sViewsWithIds.put(R.id.video_player1, 6);
        sViewsWithIds.put(R.id.loading_background1, 7);
        sViewsWithIds.put(R.id.loading_imageview1, 8);
        sViewsWithIds.put(R.id.btn_kick_out1, 9);
        sViewsWithIds.put(R.id.frameLayout2, 10);
        sViewsWithIds.put(R.id.video_player2, 11);
        sViewsWithIds.put(R.id.loading_background2, 12);
        sViewsWithIds.put(R.id.loading_imageview2, 13);
        sViewsWithIds.put(R.id.btn_kick_out2, 14);
        sViewsWithIds.put(R.id.frameLayout3, 15);
        sViewsWithIds.put(R.id.video_player3, 16);
        sViewsWithIds.put(R.id.loading_background3, 17);
        sViewsWithIds.put(R.id.loading_imageview3, 18);
        sViewsWithIds.put(R.id.btn_kick_out3, 19);
        sViewsWithIds.put(R.id.anchor_rv_avatar, 20);
        sViewsWithIds.put(R.id.tool_bar, 21);
        sViewsWithIds.put(R.id.btn_message_input, 22);
        sViewsWithIds.put(R.id.audience_btn_switch_cam, 23);
        sViewsWithIds.put(R.id.audience_btn_linkmic, 24);
        sViewsWithIds.put(R.id.btn_share, 25);
        sViewsWithIds.put(R.id.btn_log, 26);
        sViewsWithIds.put(R.id.btn_like, 27);
        sViewsWithIds.put(R.id.btn_back, 28);
        sViewsWithIds.put(R.id.im_msg_listview, 29);
        sViewsWithIds.put(R.id.close_record, 30);
        sViewsWithIds.put(R.id.record, 31);
        sViewsWithIds.put(R.id.retry_record, 32);
        sViewsWithIds.put(R.id.heart_layout, 33);
        sViewsWithIds.put(R.id.anchor_danmaku_view, 34);
        sViewsWithIds.put(R.id.beauty_panel, 35);
    }

    /**
     * Starts at -1, with all bits set, but invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;


    public SellActivityTcAudienceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is one more than the highest slot used (35), so every index the private constructor
        // reads is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes,
                sViewsWithIds));
    }

    private SellActivityTcAudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[]
            bindings) {
        // Passes zero observable slots. The casts follow the base constructor's parameter order,
        // not slot order: slot 34 comes first, then 1, 20, 3 and so on.
        super(bindingComponent, root, 0
                , (DanmakuView) bindings[34], (RelativeLayout) bindings[1], (RecyclerView)
                 bindings[20], (TXCloudVideoView) bindings[3], (ImageView) bindings[4]
                , (Button) bindings[24], (Button) bindings[23], (RelativeLayout) bindings[0],
                (BeautyPanel) bindings[35], (Button) bindings[28], (Button) bindings[9]
                , (Button) bindings[14], (Button) bindings[19], (ImageView) bindings[27]
                , (ImageView) bindings[26], (ImageView) bindings[22], (ImageView) bindings[25]
                , (ImageView) bindings[30], (FrameLayout) bindings[5], (FrameLayout) bindings[10]
                , (FrameLayout) bindings[15], (TCHeartLayout) bindings[33], (ListView) bindings[29]
                , (View) bindings[2], (FrameLayout) bindings[7], (FrameLayout) bindings[12]
                , (FrameLayout) bindings[17], (ImageView) bindings[8], (ImageView) bindings[13]
                , (ImageView) bindings[18], (ImageView) bindings[31], (ImageView) bindings[32]
                , (RelativeLayout) bindings[21], (TXCloudVideoView) bindings[6], (TXCloudVideoView)
                 bindings[11], (TXCloudVideoView) bindings[16]);
        // Only slots 0 and 1 were located through tags, so only these two tags are cleared.
        this.mLayoutPusher.setTag(null);
        this.mLayoutRoot.setTag(null);
        // Attaches this binding to the root view before invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x2l;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only FLAG_SECOND; other ids return false, and a value of another type throws
        // ClassCastException.
        boolean variableSet = true;
        if (SellFlowFlags.FLAG_SECOND == variableId) {
            setViewModel( (TXAudienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TXAudienceViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the bits under the lock; no view here depends on a variable, so nothing
        // else happens and hasPendingBindings becomes false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (the count is 0), so there is nothing to handle and it
        // reports no change.
        return false;
    }


}
