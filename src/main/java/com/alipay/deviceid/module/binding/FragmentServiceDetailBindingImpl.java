/*
 * Binds the service-detail screen to two inputs: a ServiceDetailInfo given through
 * setServiceDetail, and a ServiceDetailFragmentPresenter whose loading flag and click commands
 * drive the rest. Setters and observer callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads the bits once and recomputes each group of values only when
 * its inputs changed. Bit 1 marks the presenter's loading flag, bit 2 the presenter, bit 4 the
 * detail and bit 8 a full invalidate. Detail fields decide texts and section visibilities, while
 * the presenter decides click handlers and the price view's visibility.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.ContractInfo;
import com.qualador.airent.model.service.ContractOther;
import com.qualador.airent.model.service.ReturnMachine;
import com.qualador.airent.model.service.ReturnPriceInfo;
import com.qualador.airent.model.service.ServiceDetailInfo;
import com.qualador.airent.model.service.TipsInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.StringUtils;

import java.util.ArrayList;

public class FragmentServiceDetailBindingImpl extends ServiceDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding tags get slots 24 to 31 of the 32-slot bindings array;
     * the constructor passes several of them to the base class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds pending-change bits; the constructor's invalidateAll replaces the initial all-ones
     * value with 8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final NestedScrollView scrollRoot;
    @NonNull
    private final LinearLayout headerLayout;
    @NonNull
    private final TextView returnPriceView;
    @NonNull
    private final LinearLayout returnPriceLayout;
    @NonNull
    private final LinearLayout buyoutPriceLayout;
    @NonNull
    private final TextView buyoutPriceView;
    @NonNull
    private final TextView buyoutHelpIcon;
    @NonNull
    private final LinearLayout contractLayout;
    @NonNull
    private final TextView contractNameView;
    @NonNull
    private final TextView contractHelpIcon;
    @NonNull
    private final LinearLayout machineLayout;
    @NonNull
    private final TextView machinePriceView;
    @NonNull
    private final FrameLayout tipsFrame;
    @NonNull
    private final CardView statusCard;
    @NonNull
    private final TextView contractStatusView;
    @NonNull
    private final ImageView contractStatusIcon;

    static {
        sViewsWithIds.put(R.id.footer_giveback, 24);
        sViewsWithIds.put(R.id.l_phone_display, 25);
        sViewsWithIds.put(com.moxie.client.R.id.ll_header, 26);
        sViewsWithIds.put(R.id.hsv_button, 27);
        sViewsWithIds.put(R.id.ll_button_contanner, 28);
        sViewsWithIds.put(R.id.rv_common_info, 29);
        sViewsWithIds.put(R.id.rv_giveback_info, 30);
        sViewsWithIds.put(R.id.ll_contener_link, 31);
    }

    public FragmentServiceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 32 must cover every index the private constructor reads, which is 0
        // through 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentServiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 gives observer slot 0 for the loading flag and slot 1 for the
        // presenter; the detail object takes no slot.
        super(bindingComponent, root, 2, (EditText) bindings[7], (View) bindings[24], (HorizontalScrollView) bindings[27], (View) bindings[25], (LinearLayout) bindings[28], (LinearLayout) bindings[31], (LinearLayout) bindings[26], (LinearLayout) bindings[9], (RecyclerView) bindings[22], (RecyclerView) bindings[29], (RecyclerView) bindings[16], (RecyclerView) bindings[30], (TextView) bindings[20], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[15]);
        this.searchInput.setTag((Object) null);
        this.sectionFour.setTag((Object) null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag((Object) null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag((Object) null);
        this.returnPriceView = (TextView) bindings[10];
        this.returnPriceView.setTag((Object) null);
        this.returnPriceLayout = (LinearLayout) bindings[11];
        this.returnPriceLayout.setTag((Object) null);
        this.buyoutPriceLayout = (LinearLayout) bindings[12];
        this.buyoutPriceLayout.setTag((Object) null);
        this.buyoutPriceView = (TextView) bindings[13];
        this.buyoutPriceView.setTag((Object) null);
        this.buyoutHelpIcon = (TextView) bindings[14];
        this.buyoutHelpIcon.setTag((Object) null);
        this.contractLayout = (LinearLayout) bindings[17];
        this.contractLayout.setTag((Object) null);
        this.contractNameView = (TextView) bindings[18];
        this.contractNameView.setTag((Object) null);
        this.contractHelpIcon = (TextView) bindings[19];
        this.contractHelpIcon.setTag((Object) null);
        this.machineLayout = (LinearLayout) bindings[2];
        this.machineLayout.setTag((Object) null);
        this.machinePriceView = (TextView) bindings[21];
        this.machinePriceView.setTag((Object) null);
        this.tipsFrame = (FrameLayout) bindings[23];
        this.tipsFrame.setTag((Object) null);
        this.statusCard = (CardView) bindings[5];
        this.statusCard.setTag((Object) null);
        this.contractStatusView = (TextView) bindings[6];
        this.contractStatusView.setTag((Object) null);
        this.contractStatusIcon = (ImageView) bindings[8];
        this.contractStatusIcon.setTag((Object) null);
        this.listOne.setTag((Object) null);
        this.listThree.setTag((Object) null);
        this.priceView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.statusView.setTag((Object) null);
        this.noteView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of masks 12, 11, 10 and 8 in executeBindings, so a full invalidate
            // reruns every group.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the detail and id 2 the presenter; any other id returns false and
        // changes nothing.
        if (4 == variableId) {
            this.setServiceDetail((ServiceDetailInfo) variable);
        } else if (2 == variableId) {
            this.setViewModel((ServiceDetailFragmentPresenter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setServiceDetail(@Nullable ServiceDetailInfo ServiceDetail) {
        // There is no updateRegistration here, so the detail is not observed: changes made inside
        // the same object reach the views only after this setter or invalidateAll runs again.
        this.serviceDetail = ServiceDetail;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ServiceDetailFragmentPresenter viewModel) {
        // Registers the presenter in slot 1, so its whole-object change notifications set bit 2
        // through onViewModelChanged; a new presenter replaces the old registration.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the presenter's loading ObservableBoolean, registered during
        // executeBindings; slot 1 holds the presenter itself.
        switch (localFieldId) {
            case 0:
                return this.onFreeChanged((ObservableBoolean) object, fieldId);
            case 1:
                return this.onViewModelChanged((ServiceDetailFragmentPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFreeChanged(ObservableBoolean observableBoolean, int fieldId) {
        // Only field id 0, the whole-value change an ObservableBoolean reports on set, marks bit
        // 1; returning true asks the base class for a rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
    }

    private boolean onViewModelChanged(ServiceDetailFragmentPresenter observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter running mid-pass adds new
        // bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ServiceDetailInfo serviceDetail = this.serviceDetail;
        ServiceDetailFragmentPresenter viewModel = this.viewModel;
        // Mask 12 is bits 4 and 8, so the detail-derived values are recomputed only when the
        // detail was set or everything was invalidated.
        long detailDirty = dirtyFlags & 12L;
        boolean showStatus;
        int hasReturnMachine;
        String onlinePriceText;
        String returnPriceText;
        int returnListVisibility;
        int buyoutListVisibility;
        String buyoutPriceText;
        int otherListVisibility;
        String tipTitle;
        int returnPriceVisibility;
        int buyoutPriceVisibility;
        String contractStatusIcon;
        String buyoutTitle;
        int detailVisibility;
        int tipsVisibility;
        String returnTitle;
        String returnMachineTitle;
        String contractStatusDesc;
        String contractStatusName;
        int statusCardVisibility;
        if (detailDirty != 0L) {
            ReturnPriceInfo returnPriceInfo;
            ArrayList<ContractOther> contractOtherList;
            ContractInfo contractInfo;
            ReturnPriceInfo buyoutPriceInfo;
            TipsInfo tipsInfo;
            ReturnMachine returnMachine;
            // A null detail leaves every part null, so each later lookup falls through to its null
            // branch.
            if (serviceDetail != null) {
                returnPriceInfo = serviceDetail.getReturn_price_info();
                contractOtherList = serviceDetail.getContract_other_list();
                contractInfo = serviceDetail.getContract_info();
                buyoutPriceInfo = serviceDetail.getBuyout_price_info();
                tipsInfo = serviceDetail.getTips_info();
                returnMachine = serviceDetail.getReturn_machine_list();
            } else {
                returnPriceInfo = null;
                contractOtherList = null;
                contractInfo = null;
                buyoutPriceInfo = null;
                tipsInfo = null;
                returnMachine = null;
            }

            // These visibilities come from ViewUtils applied to the detail and its parts; the
            // scroll root's visibility follows the whole detail object.
            detailVisibility = ViewUtils.goneIfEmpty(serviceDetail);
            returnPriceVisibility = ViewUtils.goneIfEmpty(returnPriceInfo);
            otherListVisibility = ViewUtils.goneIfEmpty(contractOtherList);
            buyoutPriceVisibility = ViewUtils.goneIfEmpty(buyoutPriceInfo);
            showStatus = true;
            // hasReturnMachine acts as a boolean: it is 1 when the detail has a return-machine
            // entry, otherwise 0.
            if (returnMachine != null) {
                hasReturnMachine = 1;
            } else {
                hasReturnMachine = 0;
            }

            if (detailDirty != 0L) {
                if (hasReturnMachine != 0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            String returnPrice;
            ArrayList<ReturnPriceInfo> returnList;
            if (returnPriceInfo != null) {
                returnPrice = returnPriceInfo.getPrice();
                returnList = returnPriceInfo.getList();
                returnTitle = returnPriceInfo.getTitle();
            } else {
                returnPrice = null;
                returnTitle = null;
                returnList = null;
            }

            int contractType;
            if (contractInfo != null) {
                contractStatusDesc = contractInfo.getContract_status_desc();
                contractType = contractInfo.getContract_type();
                contractStatusName = contractInfo.getContract_status_name();
                contractStatusIcon = contractInfo.getContract_status_icon();
            } else {
                contractType = 0;
                contractStatusDesc = null;
                contractStatusIcon = null;
                contractStatusName = null;
            }

            ArrayList<ReturnPriceInfo> buyoutList;
            String buyoutPrice;
            String onlinePrice;
            if (buyoutPriceInfo != null) {
                buyoutList = buyoutPriceInfo.getList();
                buyoutTitle = buyoutPriceInfo.getTitle();
                onlinePrice = buyoutPriceInfo.getOnline_price();
                buyoutPrice = buyoutPriceInfo.getPrice();
            } else {
                buyoutPrice = null;
                onlinePrice = null;
                buyoutList = null;
                buyoutTitle = null;
            }

            if (tipsInfo != null) {
                tipTitle = tipsInfo.getTip_title();
            } else {
                tipTitle = null;
            }

            returnMachineTitle = returnMachine != null ? returnMachine.getReturn_title() : null;
            // The R.string.yang text is prefixed to each price; Java string concatenation renders
            // a null price as the word null after the prefix.
            returnPriceText = this.noteView.getResources().getString(R.string.yang) + returnPrice;
            returnListVisibility = ViewUtils.goneIfEmpty(returnList);
            // contract type 4 hides the status card and section four
            if (contractType == 4) {
                showStatus = false;
            }

            buyoutListVisibility = ViewUtils.goneIfEmpty(buyoutList);
            onlinePriceText = this.priceView.getResources().getString(R.string.yang) + onlinePrice;
            buyoutPriceText = this.machinePriceView.getResources().getString(R.string.yang) + buyoutPrice;
            // tipsVisibility follows whether StringUtils finds the tip title non-empty, and
            // statusCardVisibility follows showStatus.
            boolean hasTipTitle = StringUtils.isNotEmpty(tipTitle);
            statusCardVisibility = ViewUtils.goneIfFalse(showStatus);
            tipsVisibility = ViewUtils.goneIfFalse(hasTipTitle);
        } else {
            contractStatusDesc = null;
            detailVisibility = 0;
            returnMachineTitle = null;
            buyoutTitle = null;
            buyoutPriceText = null;
            tipsVisibility = 0;
            contractStatusName = null;
            statusCardVisibility = 0;
            returnTitle = null;
            buyoutPriceVisibility = 0;
            returnPriceVisibility = 0;
            otherListVisibility = 0;
            showStatus = false;
            hasReturnMachine = 0;
            tipTitle = null;
            onlinePriceText = null;
            returnListVisibility = 0;
            buyoutListVisibility = 0;
            contractStatusIcon = null;
            returnPriceText = null;
        }

        // Mask 11 is bits 1, 2 and 8, so loading is re-read when it changed, the presenter changed
        // or everything was invalidated. The click commands use mask 10, bits 2 and 8, because a
        // loading change alone leaves them the same.
        long viewModelDirty = dirtyFlags & 11L;
        int loadingVisibility;
        BindingCommand<View> returnFlowClick;
        BindingCommand<View> tipsClick;
        BindingCommand<View> buyoutClick;
        if (viewModelDirty != 0L) {
            ObservableBoolean loading;
            if (viewModel != null) {
                loading = viewModel.loading;
            } else {
                loading = null;
            }

            // Re-registering moves the slot-0 observer onto the current presenter's loading field,
            // or drops it for a null presenter; a missing flag counts as false.
            this.updateRegistration(0, loading);
            loadingVisibility = ViewUtils.goneIfFalse(loading != null ? loading.get() : false);
            if ((dirtyFlags & 10L) != 0L && viewModel != null) {
                returnFlowClick = viewModel.returnFlowClick;
                tipsClick = viewModel.tipsClick;
                buyoutClick = viewModel.buyoutClick;
            } else {
                returnFlowClick = null;
                buyoutClick = null;
                tipsClick = null;
            }
        } else {
            returnFlowClick = null;
            buyoutClick = null;
            tipsClick = null;
            loadingVisibility = 0;
        }

        long sectionDirty = dirtyFlags & 12L;
        int sectionFourVisibility;
        if (sectionDirty != 0L) {
            // sectionFour needs both a return machine and showStatus. For example, a non-4
            // contract type with a return machine gives goneIfFalse(true), while a missing return
            // machine, or type 4, gives goneIfFalse(false).
            sectionFourVisibility = ViewUtils.goneIfFalse(hasReturnMachine == 0 ? false : showStatus);
        } else {
            sectionFourVisibility = 0;
        }

        // Views take values by assignment, not by their field names. returnPriceView shows the
        // return-machine title, buyoutPriceLayout follows the return price info, contractLayout
        // the buyout price info, machineLayout the tip title, and tipsFrame the other-contracts
        // list.
        if (sectionDirty != 0L) {
            TextBindingAdapter.setText(this.searchInput, contractStatusDesc);
            this.sectionFour.setVisibility(sectionFourVisibility);
            this.scrollRoot.setVisibility(detailVisibility);
            TextBindingAdapter.setText(this.returnPriceView, returnMachineTitle);
            this.buyoutPriceLayout.setVisibility(returnPriceVisibility);
            TextBindingAdapter.setText(this.buyoutPriceView, returnTitle);
            this.contractLayout.setVisibility(buyoutPriceVisibility);
            TextBindingAdapter.setText(this.contractNameView, buyoutTitle);
            this.machineLayout.setVisibility(tipsVisibility);
            TextBindingAdapter.setText(this.machinePriceView, buyoutPriceText);
            this.tipsFrame.setVisibility(otherListVisibility);
            this.statusCard.setVisibility(statusCardVisibility);
            TextBindingAdapter.setText(this.contractStatusView, contractStatusName);
            ImageBindingAdapter.loadImageWithPlaceholder(this.contractStatusIcon, contractStatusIcon);
            this.listOne.setVisibility(buyoutListVisibility);
            this.listThree.setVisibility(returnListVisibility);
            // priceView's text comes from the detail here, while its visibility follows the
            // presenter's loading flag at the end of the pass.
            TextBindingAdapter.setText(this.priceView, onlinePriceText);
            TextBindingAdapter.setText(this.statusView, tipTitle);
            TextBindingAdapter.setText(this.noteView, returnPriceText);
        }

        // Only bit 8 sets the help and arrow glyph strings, because they come from fixed resources
        // and depend on neither input.
        if ((8L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setTextAndShow(this.buyoutHelpIcon, this.buyoutHelpIcon.getResources().getString(com.lorrotix.pay.R.string.icon_wenhao_2));
            ViewBindingAdapter.setTextAndShow(this.contractHelpIcon, this.contractHelpIcon.getResources().getString(com.lorrotix.pay.R.string.icon_wenhao_2));
            ViewBindingAdapter.setTextAndShow(this.nameView, this.nameView.getResources().getString(com.lorrotix.pay.R.string.icon_jiantou));
        }

        // Handlers are bound by assignment: the buyout help icon gets returnFlowClick, the
        // contract help icon gets buyoutClick, and machineLayout gets tipsClick. A null presenter
        // passes null commands.
        if ((dirtyFlags & 10L) != 0L) {
            ImageBindingAdapter.bindClickWithView(this.buyoutHelpIcon, returnFlowClick, false);
            ImageBindingAdapter.bindClickWithView(this.contractHelpIcon, buyoutClick, false);
            ImageBindingAdapter.bindClickWithView(this.machineLayout, tipsClick, false);
        }

        // Gated by mask 11, so a loading change on its own updates only this visibility.
        if (viewModelDirty != 0L) {
            this.priceView.setVisibility(loadingVisibility);
        }

    }
}
