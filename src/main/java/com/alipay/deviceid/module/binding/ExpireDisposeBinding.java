/*
 * Binds a ServiceDetailPresenter to an expiry panel whose replace, buyout, relet and return
 * sections show texts taken from the presenter's expireDispose data. Three observed slots are
 * used: slot 0 holds the showExpireTip ObservableBoolean, slot 1 the expireDispose ObservableField
 * and slot 2 the presenter itself. onFieldChange maps these slots to dirty bits 0x1, 0x2 and 0x4,
 * and invalidateAll sets 0x8. executeBindings snapshots and clears the bits, re-registers each
 * observable it reads, and then updates the root visibility, the section visibility, the texts and
 * the return icon only for the groups whose bits are set.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.SubContent;

public class ExpireDisposeBinding extends ExpireDisposeBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_replace, 9);
        sViewsWithIds.put(R.id.tv_replace_title, 10);
        sViewsWithIds.put(R.id.tv_replace_content, 11);
        sViewsWithIds.put(R.id.iv_buyout, 12);
        sViewsWithIds.put(R.id.tv_buyout_title, 13);
        sViewsWithIds.put(R.id.tv_buyout_content, 14);
        sViewsWithIds.put(R.id.iv_relet, 15);
        sViewsWithIds.put(R.id.tv_relet_title, 16);
        sViewsWithIds.put(R.id.tv_relet_content, 17);
        sViewsWithIds.put(R.id.iv_return, 18);
        sViewsWithIds.put(R.id.tv_return_title, 19);
        sViewsWithIds.put(R.id.tv_return_content, 20);
    }
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final TextView titleReplace;
    @NonNull
    private final TextView contentReplace;
    @NonNull
    private final LinearLayout layoutBuyout;
    @NonNull
    private final TextView titleBuyout;
    @NonNull
    private final FrameLayout layoutRelet;
    @NonNull
    private final TextView titleRelet;
    @NonNull
    private final TextView contentRelet;
    @NonNull
    private final ImageView iconReturn;

    /**
     * The bits are 0x1 for the tip flag, 0x2 for the expire data, 0x4 for the presenter and 0x8
     * for a full refresh; the constructor's invalidateAll call overwrites the initial all-ones
     * value.
     */
    private long mDirtyFlags = -1L;

    public ExpireDisposeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 slots are the 9 tagged views plus the 12 views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ExpireDisposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (ImageView) bindings[9]
                , (ImageView) bindings[18]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[20]
                , (TextView) bindings[19]
        );
        // Slots 0 through 8 follow the order of the tagged views in the layout, and each cast must
        // match that view's widget type, otherwise construction fails.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleReplace = (TextView) bindings[1];
        this.titleReplace.setTag(null);
        this.contentReplace = (TextView) bindings[2];
        this.contentReplace.setTag(null);
        this.layoutBuyout = (LinearLayout) bindings[3];
        this.layoutBuyout.setTag(null);
        this.titleBuyout = (TextView) bindings[4];
        this.titleBuyout.setTag(null);
        this.layoutRelet = (FrameLayout) bindings[5];
        this.layoutRelet.setTag(null);
        this.titleRelet = (TextView) bindings[6];
        this.titleRelet.setTag(null);
        this.contentRelet = (TextView) bindings[7];
        this.contentRelet.setTag(null);
        this.iconReturn = (ImageView) bindings[8];
        this.iconReturn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because masks 0xd, 0xe and 0xf all contain it, so a full
                // refresh updates both the root visibility group and the section group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including a helper bit that was never cleared, keeps reporting
            // pending work until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled here; other ids return false without a cast.
        if (2 == variableId) {
            setViewModel((ServiceDetailPresenter) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServiceDetailPresenter ViewModel) {
        // Registering the presenter in slot 2 before storing it routes the presenter's own change
        // notifications to onChangeViewModel, which sets bit 0x4.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 is in both masks 0xd and 0xe, so a new presenter re-reads the tip flag and the
        // expire data and re-registers slots 0 and 1 against the new presenter's observables.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the observable type held in that slot; a slot number not
        // listed reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeExpireFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeExpireData((ObservableField<ExpireDisposeData>) object, fieldId);
            case 2 :
                return onChangeViewModel((ServiceDetailPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeExpireFlag(ObservableBoolean ExpireFlag, int fieldId) {
        // Only field id 0, the change of the whole observable value, marks the flag; other
        // property ids return false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpireData(ObservableField<ExpireDisposeData> ExpireData, int fieldId) {
        // A new ExpireDisposeData value sets 0x2, so only the section texts, the section
        // visibility and the icon are re-read, not the root visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ServiceDetailPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Any whole-object change on the presenter marks 0x4, which re-reads both
                    // observables because the presenter may now expose different instances.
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped out.
            mDirtyFlags = 0;
        }
            // viewModel
            ServiceDetailPresenter viewModel = this.viewModel;
            // sub_content.getTitle()
            String SubContentgetTitle = null;
            // sub_content.getMsg()
            String SubContentgetMsg = null;
            // sub_content.getSub_msg()
            String SubContentgetSub_msg = null;
            // sub_content.getMsg_icon()
            String SubContentgetMsg_icon = null;
            // sub_content.getReamek()
            String SubContentgetReamek = null;
            int ExpireFlagViewVISIBLEViewGONE = 0;
            int ExpireDatagetType2ViewVISIBLEViewGONE = 0;
            int ExpireDatagetTypeInt1ViewVISIBLEViewGONE = 0;

            // 0xf is the union of all four bits; the inner checks split the work so that a
            // tip-flag change (0x1) does not re-read the expire data, and an expire-data change
            // (0x2) does not re-read the tip flag.
            if ((dirtyFlags & 0xfL) != 0) {

                    // 0xd is 0x1 | 0x4 | 0x8: the tip flag changed, the presenter was replaced, or
                    // a full refresh was requested.
                    if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel != null ? viewModel.showExpireTip : null
                        ObservableBoolean ExpireFlag = viewModel != null ? viewModel.showExpireTip : null;

                        // Re-registering on each read moves the slot 0 listener to the current
                        // presenter's ObservableBoolean; with no presenter the slot gets null and
                        // false is passed to toVisibility.
                        updateRegistration(0, ExpireFlag);

                        // read viewModel.showExpireTip != null ? viewModel.showExpireTip.get() : false
                        ExpireFlagViewVISIBLEViewGONE = VisibilityUtils2.toVisibility(ExpireFlag != null ? ExpireFlag.get() : false);
                    }
                    // 0xe is 0x2 | 0x4 | 0x8: the expire data changed, the presenter was replaced,
                    // or a full refresh was requested.
                    if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel != null ? viewModel.expireDispose : null
                        ObservableField<ExpireDisposeData> ExpireData = viewModel != null ? viewModel.expireDispose : null;

                        updateRegistration(1, ExpireData);

                        // read viewModel.expireDispose.get()
                        ExpireDisposeData ExpireData1 = ExpireData != null ? ExpireData.get() : null;
                        Integer ExpireDatagetType = null;
                        SubContent subContent = null;
                        if (ExpireData1 != null) {
                            ExpireDatagetType = ExpireData1.getType();
                            subContent = ExpireData1.getSub_content();
                        }
                        // safeUnbox turns a null type into 0, so missing data or a missing type
                        // matches neither 1 nor 2, and both the buyout check and the relet check
                        // get false.
                        int ExpireDataType = safeUnbox(ExpireDatagetType);

                        // Without sub_content all five strings stay null and are handed to the
                        // adapters as null.
                        if (subContent != null) {
                            SubContentgetSub_msg = subContent.getSub_msg();
                            SubContentgetMsg_icon = subContent.getMsg_icon();
                            SubContentgetMsg = subContent.getMsg();
                            SubContentgetReamek = subContent.getReamek();
                            SubContentgetTitle = subContent.getTitle();
                        }

                        // type 2 shows the buyout block, type 1 the relet block
                        ExpireDatagetType2ViewVISIBLEViewGONE = VisibilityUtils2.toVisibility(ExpireDataType == 2);
                        ExpireDatagetTypeInt1ViewVISIBLEViewGONE = VisibilityUtils2.toVisibility(ExpireDataType == 1);
                    }
            }
        // Root visibility is applied only under 0xd, so an expire-data change leaves it as it was.
        if ((dirtyFlags & 0xdL) != 0) {

            this.layoutRoot.setVisibility(ExpireFlagViewVISIBLEViewGONE);
        }
        // All section views share mask 0xe, so they are updated together from one consistent read
        // of the expire data.
        if ((dirtyFlags & 0xeL) != 0) {

            TextBindingAdapter.setTextAndShow(this.titleReplace, SubContentgetTitle);
            TextBindingAdapter.setTextAndShow(this.contentReplace, SubContentgetReamek);
            this.layoutBuyout.setVisibility(ExpireDatagetType2ViewVISIBLEViewGONE);
            // The same msg text fills both the buyout title and the relet title; the type value
            // decides which of the two sections receives the true visibility result.
            TextBindingAdapter.setTextAndShow(this.titleBuyout, SubContentgetMsg);
            this.layoutRelet.setVisibility(ExpireDatagetTypeInt1ViewVISIBLEViewGONE);
            TextBindingAdapter.setTextAndShow(this.titleRelet, SubContentgetMsg);
            TextBindingAdapter.setTextAndShow(this.contentRelet, SubContentgetSub_msg);
            // The return section's icon is loaded from the msg_icon string through
            // loadImageWithPlaceholder, and the icon is refreshed with the texts under the same
            // mask.
            ViewBindingAdapters.loadImageWithPlaceholder(this.iconReturn, SubContentgetMsg_icon);
        }
    }
}
