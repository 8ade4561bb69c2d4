package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.deviceid.module.x.ConditionalActionImpl;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.submit.DeliveryInfo;
import com.lorrotix.shortrent.model.submit.OrderConfirmInfo;
import com.lorrotix.shortrent.model.submit.OrderDetailsList;
import com.lorrotix.shortrent.model.submit.RentPlan;
import com.lorrotix.shortrent.model.submit.SkuInfoSmall;
import com.lorrotix.shortrent.model.submit.TipsInfo;
import com.qualador.commonlib.widget.agreement.AgreementConfirmView;

/**
 * Binds the short-rent order confirm layout (shortrent_activity_order_confirm) to the ShortrentOrderConfirmViewModel view
 * model, the title proxy and the confirm info. Dirty bits in mDirtyFlags: 0x1 couponEntryVisible,
 * 0x2 couponText, 0x4 discountAmountText, 0x8 orderDetails, 0x10 proxy, 0x20 viewModel, 0x40
 * orderConfirmInfo, 0x80 full rebind.
 */
public class ShortrentActivityOrderConfirmBindingImpl extends OrderConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{17}, new int[]{R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv, 14);
        sViewsWithIds.put(R.id.rv, 15);
        sViewsWithIds.put(R.id.agreement_view, 16);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout addressLayout;
    @NonNull
    private final TextView contactText;
    @NonNull
    private final TextView skuNameText;
    @NonNull
    private final TextView costMsgText;
    @Nullable
    private final TitleLayoutBinding titleLayoutBinding;
    private long mDirtyFlags = -1;

    public ShortrentActivityOrderConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ShortrentActivityOrderConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6,
                (AgreementConfirmView) bindings[16],
                (TextView) bindings[12],
                (ImageView) bindings[4],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[15],
                (ScrollView) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[11],
                (TextView) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressLayout = (LinearLayout) bindings[1];
        this.addressLayout.setTag(null);
        this.contactText = (TextView) bindings[2];
        this.contactText.setTag(null);
        this.skuNameText = (TextView) bindings[5];
        this.skuNameText.setTag(null);
        this.costMsgText = (TextView) bindings[7];
        this.costMsgText.setTag(null);
        this.titleLayoutBinding = (TitleLayoutBinding) bindings[17];
        setContainedBinding(this.titleLayoutBinding);
        this.addressText.setTag(null);
        this.backImage.setTag(null);
        this.timeText.setTag(null);
        this.couponLayout.setTag(null);
        this.couponText.setTag(null);
        this.discountText.setTag(null);
        this.tipsText.setTag(null);
        this.totalPriceText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        titleLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return titleLayoutBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ShortrentOrderConfirmViewModel) variable);
        } else if (BR.proxy == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        } else if (BR.data == variableId) {
            setOrderConfirmInfo((OrderConfirmInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ShortrentOrderConfirmViewModel viewModel) {
        updateRegistration(5, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        updateRegistration(4, searchViewModel);
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.proxy);
        super.requestRebind();
    }

    @Override
    public void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo) {
        this.orderConfirmInfo = orderConfirmInfo;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShortrentOrderConfirmViewModel viewModel = this.viewModel;
        SearchViewModel searchViewModel = this.searchViewModel;
        OrderConfirmInfo info = this.orderConfirmInfo;

        boolean couponEntryVisible = false;
        String couponTextValue = null;
        String discountValue = null;
        OrderDetailsList details = null;
        ConditionalActionImpl<View> addressCommand = null;
        ConditionalActionImpl<View> chooseCouponCommand = null;
        ConditionalActionImpl<View> tipsCommand = null;
        ConditionalActionImpl<View> submitCommand = null;

        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                ObservableBoolean visibleField = viewModel != null ? viewModel.couponEntryVisible : null;
                updateRegistration(0, visibleField);
                couponEntryVisible = visibleField != null && visibleField.get();
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                ObservableField<String> textField = viewModel != null ? viewModel.couponText : null;
                updateRegistration(1, textField);
                couponTextValue = textField != null ? textField.get() : null;
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                ObservableField<String> discountField = viewModel != null ? viewModel.discountAmountText : null;
                updateRegistration(2, discountField);
                discountValue = discountField != null ? discountField.get() : null;
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                ObservableField<OrderDetailsList> detailsField = viewModel != null ? viewModel.orderDetails : null;
                updateRegistration(3, detailsField);
                details = detailsField != null ? detailsField.get() : null;
            }
            if ((dirtyFlags & 0xa0L) != 0 && viewModel != null) {
                addressCommand = viewModel.addressCommand;
                chooseCouponCommand = viewModel.chooseCouponCommand;
                tipsCommand = viewModel.tipsCommand;
                submitCommand = viewModel.submitCommand;
            }
        }

        String contact = null;
        String address = null;
        String skuName = null;
        String skuImage = null;
        String rentTime = null;
        String costMsg = null;
        String tips = null;
        int rootVisibility = 0;
        if ((dirtyFlags & 0xc0L) != 0) {
            rootVisibility = VisibilityUtils.getInvisibility(info);
            if (info != null) {
                DeliveryInfo addressInfo = info.getAddress_info();
                if (addressInfo != null && addressInfo.getUser_address() != null
                        && !addressInfo.getUser_address().isEmpty()) {
                    contact = addressInfo.getUser_name() + "  " + addressInfo.getUser_phone();
                    address = addressInfo.getUser_address();
                } else {
                    address = addressText.getResources().getString(R.string.shortrent_fill_consignee);
                }
                SkuInfoSmall product = info.getProduct_info();
                if (product != null) {
                    skuName = product.getSku_name();
                    skuImage = product.getSku_img();
                }
                RentPlan plan = info.getRent_plan();
                if (plan != null) {
                    rentTime = plan.getRent_msg();
                }
                if (info.getCost_plan() != null) {
                    costMsg = info.getCost_plan().getCost_msg();
                }
                TipsInfo tipsInfo = info.getTips_info();
                if (tipsInfo != null) {
                    tips = tipsInfo.getTips_title();
                }
            }
        }

        if ((dirtyFlags & 0x90L) != 0) {
            titleLayoutBinding.setItem(searchViewModel);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            rootLayout.setVisibility(rootVisibility);
            TextBindingAdapter.setTextAndHide(contactText, contact);
            TextBindingAdapter.setText(addressText, address);
            ImageBindingAdapter.loadImage(backImage, skuImage);
            TextBindingAdapter.setText(skuNameText, skuName);
            TextBindingAdapter.setText(timeText, rentTime);
            TextBindingAdapter.setTextAndHide(costMsgText, costMsg);
            TextBindingAdapter.setTextAndHide(tipsText, tips);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            couponLayout.setVisibility(VisibilityUtils.toVisibility(couponEntryVisible));
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextBindingAdapter.setText(couponText, couponTextValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            TextBindingAdapter.setText(discountText, "-¥" + discountValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextBindingAdapter.setText(totalPriceText, details != null ? details.getMsg() : null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ImageBindingAdapter.bindClickWithView(addressLayout, addressCommand, false);
            ImageBindingAdapter.bindClickWithView(couponLayout, chooseCouponCommand, false);
            ImageBindingAdapter.bindClickWithView(tipsText, tipsCommand, false);
            ImageBindingAdapter.bindClickWithView(confirmText, submitCommand, false);
        }
        executeBindingsOn(titleLayoutBinding);
    }
}
