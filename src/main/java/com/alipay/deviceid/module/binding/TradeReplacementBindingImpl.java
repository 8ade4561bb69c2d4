/*
 * Fills a trade-in layout from a ReplaceMentTradeInfo model and a ChangePhoneNoticeViewModel. The
 * trade info supplies titles, button labels and up to three icon entries, each shown as a label
 * with text and a top drawable loaded from a URL. The view model supplies three click commands and
 * a loading flag that sets the root's visibility. Setters and observers only set dirty bits and
 * request a rebind, and executeBindings reads the selected groups before it writes the views.
 * Trade info is not observed, so changes inside it appear only when it is set again.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.changephone.Copywriting;
import com.qualador.airent.model.changephone.MyIcon;
import com.qualador.airent.model.changephone.ReplaceMentTradeInfo;
import com.qualador.airent.util.ViewUtils;

import java.util.ArrayList;

public class TradeReplacementBindingImpl extends ReplaceMentTradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the list and the footer are id-only views, in slots 10 and 11; slots 0 to 9 are the
        // tagged views captured below, which makes twelve slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.ll_footer, 11);
    }
    // views
    @NonNull
    private final LinearLayout mLayoutRoot;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final LinearLayout mTradeLayout;
    @NonNull
    private final TextView mFirstLabel;
    @NonNull
    private final TextView mSecondLabel;
    @NonNull
    private final TextView mThirdLabel;
    @NonNull
    private final TextView mUrlTitleText;
    @NonNull
    private final TextView mTradeTitleText;
    @NonNull
    private final TextView mNextButton;
    @NonNull
    private final TextView mReplacementButton;

    public TradeReplacementBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private TradeReplacementBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: slot 0 observes viewModel.loading and slot 1 observes the
        // view model. The trade info takes no slot.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            );
        this.mLayoutRoot = (android.widget.LinearLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mTradeLayout = (android.widget.LinearLayout) bindings[2];
        this.mTradeLayout.setTag(null);
        this.mFirstLabel = (android.widget.TextView) bindings[3];
        this.mFirstLabel.setTag(null);
        this.mSecondLabel = (android.widget.TextView) bindings[4];
        this.mSecondLabel.setTag(null);
        this.mThirdLabel = (android.widget.TextView) bindings[5];
        this.mThirdLabel.setTag(null);
        this.mUrlTitleText = (android.widget.TextView) bindings[6];
        this.mUrlTitleText.setTag(null);
        this.mTradeTitleText = (android.widget.TextView) bindings[7];
        this.mTradeTitleText.setTag(null);
        this.mNextButton = (android.widget.TextView) bindings[8];
        this.mNextButton.setTag(null);
        this.mReplacementButton = (android.widget.TextView) bindings[9];
        this.mReplacementButton.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every base mask (0xa, 0xb, 0xc), so it reruns all groups.
                mDirtyFlags = 0x8L;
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
        // Variable id 4 is the trade info and id 2 is the view model; any other id returns false.
        if (4 == variableId) {
            setTradeInfo((com.qualador.airent.model.changephone.ReplaceMentTradeInfo) variable);
        }
        else if (2 == variableId) {
            setViewModel((ChangePhoneNoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTradeInfo(@Nullable com.qualador.airent.model.changephone.ReplaceMentTradeInfo TradeInfo) {
        // Stored without an observer, so later edits inside the same object are not seen until it
        // is set again.
        this.tradeInfo = TradeInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ChangePhoneNoticeViewModel viewModel) {
        // Slot 1 follows the new model; its loading field is registered on slot 0 during
        // executeBindings.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading flag and slot 1 is the view model; both handlers react only to
        // field id 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((ChangePhoneNoticeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChangePhoneNoticeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; the derived bits from 0x10 upward are added only to
            // the local copy.
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one snapshot.
        ReplaceMentTradeInfo tradeInfo = this.tradeInfo;
        String tradeInfoNextButton = null;
        String tradeInfoReplacementButton = null;
        Copywriting tradeInfoCopywriting = null;
        int viewModelFlagBoolean0JavaLangObjectVISIBLEViewVISIBLE = 0;
        ChangePhoneNoticeViewModel viewModel = this.viewModel;
        boolean viewModelFlagBooleanGet = false;
        MyIcon tradeInfoCopywritingIconJavaLangObjectGetIndex2 = null;
        BindingCommand<View> viewModelOrderContinueClick = null;
        MyIcon tradeInfoCopywritingIconJavaLangObjectGetIndex1 = null;
        MyIcon tradeInfoCopywritingIconJavaLangObjectGetIndex0 = null;
        String tradeInfoCopywritingUrlTitle = null;
        String tradeInfoTradeTitle = null;
        ObservableBoolean viewModelFlag = null;
        String tradeInfoCopywritingTitle = null;
        boolean hasSecondIcon = false;
        BindingCommand<View> viewModelInstructionsClick = null;
        BindingCommand<View> viewModelConfirmClick = null;
        boolean hasFirstIcon = false;
        boolean hasThirdIcon = false;
        String firstIconTitle = null;
        String firstIconImg = null;
        String secondIconTitle = null;
        String secondIconImg = null;
        String thirdIconTitle = null;
        String thirdIconImg = null;
        String firstLabelTitle = null;
        String firstLabelImg = null;
        String secondLabelTitle = null;
        String secondLabelImg = null;
        String thirdLabelTitle = null;
        String thirdLabelImg = null;
        ArrayList<MyIcon> tradeInfoCopywritingIcon = null;

        // 0xc means trade info (0x4) or a full refresh (0x8) is dirty. Every trade-info field is
        // reread step by step through the nulls, so a missing copywriting or icon list leaves its
        // values null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (tradeInfo != null) {
                    // read tradeInfo.nextButton
                    tradeInfoNextButton = tradeInfo.getNext_button();
                    // read tradeInfo.replacementButton
                    tradeInfoReplacementButton = tradeInfo.getReplacement_button();
                    // read tradeInfo.copywriting
                    tradeInfoCopywriting = tradeInfo.getCopywriting();
                    // read tradeInfo.tradeTitle
                    tradeInfoTradeTitle = tradeInfo.getTrade_title();
                }


                if (tradeInfoCopywriting != null) {
                    // read tradeInfo.copywriting.urlTitle
                    tradeInfoCopywritingUrlTitle = tradeInfoCopywriting.getUrl_title();
                    // read tradeInfo.copywriting.icon
                    tradeInfoCopywritingIcon = tradeInfoCopywriting.getIcon();
                    // read tradeInfo.copywriting.title
                    tradeInfoCopywritingTitle = tradeInfoCopywriting.getTitle();
                }


                if (tradeInfoCopywritingIcon != null) {
                    // read tradeInfo.copywriting.icon.get(1)
                    tradeInfoCopywritingIconJavaLangObjectGetIndex1 = getFromList(tradeInfoCopywritingIcon, 1);
                    // read tradeInfo.copywriting.icon.get(0)
                    tradeInfoCopywritingIconJavaLangObjectGetIndex0 = getFromList(tradeInfoCopywritingIcon, 0);
                    // read tradeInfo.copywriting.icon.get(2)
                    tradeInfoCopywritingIconJavaLangObjectGetIndex2 = getFromList(tradeInfoCopywritingIcon, 2);
                }


            // read !(tradeInfo.copywriting.icon.get(1) == null)
            hasSecondIcon = !(tradeInfoCopywritingIconJavaLangObjectGetIndex1 == null);
            // read !(tradeInfo.copywriting.icon.get(0) == null)
            hasFirstIcon = !(tradeInfoCopywritingIconJavaLangObjectGetIndex0 == null);
            // read !(tradeInfo.copywriting.icon.get(2) == null)
            hasThirdIcon = !(tradeInfoCopywritingIconJavaLangObjectGetIndex2 == null);
            // Each icon adds two derived local bits. For the second icon, a present icon adds 0x20
            // (img) and 0x200 (title), and an absent one adds 0x10 and 0x100. Only the present
            // bits gate the reads of that icon's img and title below.
            if((dirtyFlags & 0xcL) != 0) {
                if(hasSecondIcon) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // For the first icon, 0x800 gates the read of its img and 0x8000 the read of its
            // title.
            if((dirtyFlags & 0xcL) != 0) {
                if(hasFirstIcon) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            // For the third icon, 0x80 gates the read of its img and 0x2000 the read of its title.
            if((dirtyFlags & 0xcL) != 0) {
                if(hasThirdIcon) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // 0xa means the view model (0x2) or a full refresh is dirty. The three commands are
        // rereads of plain fields, so only a new model refreshes them.
        if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.orderContinueClick
                    viewModelOrderContinueClick = viewModel.orderContinueClick;
                    // read viewModel.instructionsClick
                    viewModelInstructionsClick = viewModel.instructionsClick;
                    // read viewModel.confirmClick
                    viewModelConfirmClick = viewModel.confirmClick;
                }
        }
        // 0xb adds the loading bit 0x1, so a change to loading alone reruns just this group and
        // the root's visibility write.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelFlag = viewModel.loading;
                }
                // Registering a null field removes the observer left on a previous model's loading
                // field.
                updateRegistration(0, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.loading.get()
                    viewModelFlagBooleanGet = viewModelFlag.get();
                }


                // read ViewUtils.goneIfFalse(viewModel.loading.get())
                viewModelFlagBoolean0JavaLangObjectVISIBLEViewVISIBLE = ViewUtils.goneIfFalse(viewModelFlagBooleanGet);
        }

        // These reads run only when their derived bit was set above, which happens only in a pass
        // that also hit 0xc.
        if ((dirtyFlags & 0x200L) != 0) {
                if (tradeInfoCopywritingIconJavaLangObjectGetIndex1 != null) {
                    // read tradeInfo.copywriting.icon.get(1).title
                    secondIconTitle = tradeInfoCopywritingIconJavaLangObjectGetIndex1.getTitle();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                if (tradeInfoCopywritingIconJavaLangObjectGetIndex1 != null) {
                    // read tradeInfo.copywriting.icon.get(1).img
                    secondIconImg = tradeInfoCopywritingIconJavaLangObjectGetIndex1.getImg();
                }
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                if (tradeInfoCopywritingIconJavaLangObjectGetIndex0 != null) {
                    // read tradeInfo.copywriting.icon.get(0).title
                    firstIconTitle = tradeInfoCopywritingIconJavaLangObjectGetIndex0.getTitle();
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                if (tradeInfoCopywritingIconJavaLangObjectGetIndex2 != null) {
                    // read tradeInfo.copywriting.icon.get(2).title
                    thirdIconTitle = tradeInfoCopywritingIconJavaLangObjectGetIndex2.getTitle();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (tradeInfoCopywritingIconJavaLangObjectGetIndex2 != null) {
                    // read tradeInfo.copywriting.icon.get(2).img
                    thirdIconImg = tradeInfoCopywritingIconJavaLangObjectGetIndex2.getImg();
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {
                if (tradeInfoCopywritingIconJavaLangObjectGetIndex0 != null) {
                    // read tradeInfo.copywriting.icon.get(0).img
                    firstIconImg = tradeInfoCopywritingIconJavaLangObjectGetIndex0.getImg();
                }
        }

        // Example: with an icon list of two entries, the first and second labels get their icons'
        // title and img, and the third label's title and img are both "".
        if ((dirtyFlags & 0xcL) != 0) {
                // an icon that is missing shows an empty text and no drawable
                secondLabelTitle = hasSecondIcon ? secondIconTitle : "";
                thirdLabelImg = hasThirdIcon ? thirdIconImg : "";
                secondLabelImg = hasSecondIcon ? secondIconImg : "";
                firstLabelTitle = hasFirstIcon ? firstIconTitle : "";
                thirdLabelTitle = hasThirdIcon ? thirdIconTitle : "";
                firstLabelImg = hasFirstIcon ? firstIconImg : "";
        }

        if ((dirtyFlags & 0xbL) != 0) {
            this.mLayoutRoot.setVisibility(viewModelFlagBoolean0JavaLangObjectVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mTitleText, tradeInfoCopywritingTitle);
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mFirstLabel, firstLabelTitle);
            // Each label's drawable goes on its top edge, sized from the qb_px_28 dimension
            // resource, which getDimension returns in pixels.
            com.alipay.deviceid.module.binding.ViewBindingAdapter.setDrawableFromUrl(this.mFirstLabel, firstLabelImg, "top", this.mFirstLabel.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_28));
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mSecondLabel, secondLabelTitle);
            com.alipay.deviceid.module.binding.ViewBindingAdapter.setDrawableFromUrl(this.mSecondLabel, secondLabelImg, "top", this.mSecondLabel.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_28));
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mThirdLabel, thirdLabelTitle);
            com.alipay.deviceid.module.binding.ViewBindingAdapter.setDrawableFromUrl(this.mThirdLabel, thirdLabelImg, "top", this.mThirdLabel.getResources().getDimension(com.lorrotix.pay.R.dimen.qb_px_28));
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mUrlTitleText, tradeInfoCopywritingUrlTitle);
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mTradeTitleText, tradeInfoTradeTitle);
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mNextButton, tradeInfoNextButton);
            com.alipay.deviceid.module.binding.TextBindingAdapter.setText(this.mReplacementButton, tradeInfoReplacementButton);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // When no view model is bound, null commands are passed to bindClickWithView as they
            // are.
            com.alipay.deviceid.module.binding.ImageBindingAdapter.bindClickWithView(this.mUrlTitleText, viewModelInstructionsClick, false);
            com.alipay.deviceid.module.binding.ImageBindingAdapter.bindClickWithView(this.mNextButton, viewModelOrderContinueClick, false);
            com.alipay.deviceid.module.binding.ImageBindingAdapter.bindClickWithView(this.mReplacementButton, viewModelConfirmClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tradeInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
