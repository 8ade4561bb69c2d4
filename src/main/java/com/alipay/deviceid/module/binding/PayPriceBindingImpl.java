/*
 * Binds a payment-price screen. PayPriceInfo fills titles, price texts, a button label and two
 * visibilities, a PayGiveBackFreePresenter supplies an observable totalPriceText and two click
 * commands, and a SearchViewModel goes to the included title layout. Bits in mDirtyFlags are 0x1
 * title layout, 0x2 totalPriceText field, 0x4 SearchViewModel, 0x8 presenter, 0x10 PayPriceInfo
 * and 0x20 everything. Setters and observed changes set bits and request a rebind. executeBindings
 * consumes the bits under the lock and updates only the affected views before running the title
 * layout's bindings.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.givebackv2.PayPriceInfo;

import java.util.ArrayList;

public class PayPriceBindingImpl extends PayPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen bound views; the root at index 0 includes title_layout at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {11},
            new int[] {R.layout.title_layout});
        // R.id.rv is mapped to index 12, the RecyclerView handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 12);
    }
    // views
    @NonNull
    private final TextView totalPriceTitleText;
    /**
     * Shows the presenter's observable total text rather than a PayPriceInfo field.
     */
    @NonNull
    private final TextView totalInfoText;
    @NonNull
    private final TextView totalPriceDescText;
    @NonNull
    private final TextView listTotalTitleText;
    @NonNull
    private final TextView helpIconText;
    /**
     * Shows R.string.yang followed by total_price.
     */
    @NonNull
    private final TextView totalPriceText;
    @NonNull
    private final LinearLayout priceListLayout;
    @NonNull
    private final TextView payPriceNameText;
    @NonNull
    private final TextView payPriceText;

    public PayPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a thirteen-entry array indexed as in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PayPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 title layout, 1 totalPriceText field, 2 SearchViewModel, 3
        // presenter. The root LinearLayout at index 0 becomes priceList, 12 the RecyclerView, 10
        // the totalText button label and 11 the title binding.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[10]
            , (TitleLayoutBinding) bindings[11]
            );
        this.totalPriceTitleText = (TextView) bindings[1];
        this.totalPriceTitleText.setTag(null);
        this.totalInfoText = (TextView) bindings[2];
        this.totalInfoText.setTag(null);
        this.totalPriceDescText = (TextView) bindings[3];
        this.totalPriceDescText.setTag(null);
        this.listTotalTitleText = (TextView) bindings[4];
        this.listTotalTitleText.setTag(null);
        this.helpIconText = (TextView) bindings[5];
        this.helpIconText.setTag(null);
        this.totalPriceText = (TextView) bindings[6];
        this.totalPriceText.setTag(null);
        this.priceListLayout = (LinearLayout) bindings[7];
        this.priceListLayout.setTag(null);
        this.payPriceNameText = (TextView) bindings[8];
        this.payPriceNameText.setTag(null);
        this.payPriceText = (TextView) bindings[9];
        this.payPriceText.setTag(null);
        this.priceList.setTag(null);
        this.totalText.setTag(null);
        // Stores this binding on the root view so it can be found from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass fills each view.
        invalidateAll();
    }

    /**
     * 0x20 alone is enough because every mask in executeBindings (0x30, 0x2a, 0x20, 0x28, 0x24)
     * contains it; the title layout is invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any local bit is set or the title layout has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids: 4 PayPriceInfo, 3 SearchViewModel, 2 the presenter; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setPayPriceInfo((PayPriceInfo) variable);
        }
        else if (3 == variableId) {
            setCommonViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setPriceViewModel((PayGiveBackFreePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * PayPriceInfo is not observed; only a new call sets 0x10 and refreshes the texts and
     * visibilities.
     */
    @Override
    public void setPayPriceInfo(@Nullable PayPriceInfo payPriceInfo) {
        this.payPriceInfo = payPriceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Slot 2 follows the SearchViewModel; its changes set 0x4 so the title layout receives it
     * again.
     */
    public void setCommonViewModel(@Nullable SearchViewModel commonViewModel) {
        updateRegistration(2, commonViewModel);
        this.commonViewModel = commonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Slot 3 follows the presenter, and bit 0x8 re-reads both commands and re-registers its
     * totalPriceText field. The change is announced as variable 2, the id setVariable maps to this
     * setter.
     */
    public void setPriceViewModel(@Nullable PayGiveBackFreePresenter priceViewModel) {
        updateRegistration(3, priceViewModel);
        this.priceViewModel = priceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 1 is registered in executeBindings against the presenter's totalPriceText, not by a
     * setter.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTotalField((ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeCommonViewModel((SearchViewModel) object, fieldId);
            case 3 :
                return onChangePriceViewModel((PayGiveBackFreePresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 on totalPriceText sets 0x2, so only totalInfoText is rebound.
     */
    private boolean onChangeTotalField(ObservableField<java.lang.CharSequence> TotalField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommonViewModel(SearchViewModel CommonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 on the presenter sets 0x8, refreshing its commands and total text.
     */
    private boolean onChangePriceViewModel(PayGiveBackFreePresenter PriceViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock so changes during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayPriceInfo payPriceInfo = this.payPriceInfo;
        SearchViewModel commonViewModel = this.commonViewModel;
        PayGiveBackFreePresenter priceViewModel = this.priceViewModel;

        java.lang.String payPriceInfoTotalPrice = null;
        java.lang.String payPriceTextValue = null;
        int payPriceInfoVisibility = 0;
        java.lang.String payPriceInfoTotalPriceDesc = null;
        java.lang.String payPriceInfoTotalPriceTitle = null;
        int payPriceInfoPriceListVisibility = 0;
        java.lang.String payPriceInfoListTotalTitle = null;
        java.lang.String payPriceInfoPayPricePrice = null;
        ArrayList<PayPriceInfo.PriceItem> payPriceInfoPriceList = null;
        java.lang.String payPriceInfoPayBtnName = null;
        java.lang.CharSequence totalInfoValue = null;
        java.lang.String totalPriceTextValue = null;
        java.lang.String payPriceInfoPayPriceName = null;
        ReplyCommand<View> totalTextPayClickCommand = null;
        ReplyCommand<View> helpIconClickCommand = null;
        ObservableField<java.lang.CharSequence> totalInfo = null;

        // 0x30 is the PayPriceInfo bit 0x10 plus 0x20. Each of the two prices is R.string.yang
        // followed by the raw value; a total_price of "88.00", for example, gives that resource
        // text followed by "88.00".
        if ((dirtyFlags & 0x30L) != 0) {
                if (payPriceInfo != null) {
                    // read payPriceInfo.total_price
                    payPriceInfoTotalPrice = payPriceInfo.total_price;
                    // read payPriceInfo.total_price_desc
                    payPriceInfoTotalPriceDesc = payPriceInfo.total_price_desc;
                    // read payPriceInfo.total_price_title
                    payPriceInfoTotalPriceTitle = payPriceInfo.total_price_title;
                    // read payPriceInfo.list_total_title
                    payPriceInfoListTotalTitle = payPriceInfo.list_total_title;
                    // read payPriceInfo.pay_price_price
                    payPriceInfoPayPricePrice = payPriceInfo.pay_price_price;
                    // read payPriceInfo.price_list
                    payPriceInfoPriceList = payPriceInfo.price_list;
                    // read payPriceInfo.pay_btn_name
                    payPriceInfoPayBtnName = payPriceInfo.pay_btn_name;
                    // read payPriceInfo.pay_price_name
                    payPriceInfoPayPriceName = payPriceInfo.pay_price_name;
                }
                payPriceInfoVisibility = ViewUtils2.getInvisibility(payPriceInfo);
                totalPriceTextValue = totalPriceText.getResources().getString(R.string.yang) + payPriceInfoTotalPrice;
                payPriceTextValue = payPriceText.getResources().getString(R.string.yang) + payPriceInfoPayPricePrice;
                // The inner price-list section's visibility follows price_list, while the root's
                // visibility, applied below, follows the whole PayPriceInfo.
                payPriceInfoPriceListVisibility = ViewUtils2.getInvisibility(payPriceInfoPriceList);
        }
        // 0x2a covers a totalPriceText change (0x2), a new presenter (0x8) and 0x20. The commands
        // are read only for 0x28, so a text change alone leaves them null, and their apply step
        // below is skipped too.
        if ((dirtyFlags & 0x2aL) != 0) {
                if ((dirtyFlags & 0x28L) != 0 && priceViewModel != null) {
                    totalTextPayClickCommand = priceViewModel.payClick;
                    helpIconClickCommand = priceViewModel.tradeDetailClick;
                }
                if (priceViewModel != null) {
                    totalInfo = priceViewModel.totalPriceText;
                }
                // Moves slot 1 to the current presenter's field, or drops it when there is none,
                // so that later set() calls on the field set 0x2.
                updateRegistration(1, totalInfo);

                if (totalInfo != null) {
                    totalInfoValue = totalInfo.get();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextBindingAdapter.setText(this.totalPriceTitleText, payPriceInfoTotalPriceTitle);
            TextBindingAdapter.setText(this.totalPriceDescText, payPriceInfoTotalPriceDesc);
            TextBindingAdapter.setText(this.listTotalTitleText, payPriceInfoListTotalTitle);
            TextBindingAdapter.setText(this.totalPriceText, totalPriceTextValue);
            this.priceListLayout.setVisibility(payPriceInfoPriceListVisibility);
            TextBindingAdapter.setText(this.payPriceNameText, payPriceInfoPayPriceName);
            TextBindingAdapter.setText(this.payPriceText, payPriceTextValue);
            this.priceList.setVisibility(payPriceInfoVisibility);
            TextBindingAdapter.setText(this.totalText, payPriceInfoPayBtnName);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextBindingAdapter.setText(this.totalInfoText, totalInfoValue);
        }
        // The help icon's text is set from a string resource only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapters.setTextAndShow(this.helpIconText, this.helpIconText.getResources().getString(com.lorrotix.pay.R.string.icon_wenhao));
        }
        // helpIconText gets tradeDetailClick and totalText gets payClick.
        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapters.bindClickWithView(this.helpIconText, helpIconClickCommand, false);
            ViewBindingAdapters.bindClickWithView(this.totalText, totalTextPayClickCommand, false);
        }
        // 0x24 is the SearchViewModel bit 0x4 plus 0x20.
        if ((dirtyFlags & 0x24L) != 0) {
            this.titleLayout.setCommonViewModel(commonViewModel);
        }
        // Runs the title layout's bindings after its model was set above.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
