package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.model.givebackv2.BasicInfo;

/**
 * Binding of include_apply_giveback_v2: the device being returned (picture, name), how long it was
 * used, the last return day and the fee, whose tap explains the fee. The dirty bits are 0x1 for
 * basicInfo, 0x2 for viewModel and 0x4 for a full invalidate.
 */
public class BasicInfoBindingImpl extends BasicInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mRootLayout;

    public BasicInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BasicInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qualador.commonlib.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (7 == variableId) {
            setBasicInfo((BasicInfo) variable);
        }
        else if (2 == variableId) {
            setViewModel((ReplacementReturnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBasicInfo(@Nullable BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ReplacementReturnViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasicInfo basicInfo = this.basicInfo;
        ReplacementReturnViewModel viewModel = this.viewModel;
        String skuImage = null;
        String skuName = null;
        String usedText = null;
        String endDateText = null;
        String priceText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (basicInfo != null) {
                    // read basicInfo's fields
                    skuImage = basicInfo.getSku_image();
                    skuName = basicInfo.getSku_name();
                    usedText = "已使用" + basicInfo.getTotal_installments_number() + "期";
                    endDateText = "最晚还机日期：" + basicInfo.getReturn_end_date();
                    priceText = "还机费用：¥" + basicInfo.getActual_return_price();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.loadImageWithPlaceholder(this.avatarImage, skuImage);
            TextBindingAdapter.setTextAndHide(this.nameText, skuName);
            TextBindingAdapter.setTextAndHide(this.phoneText, usedText);
            TextBindingAdapter.setTextAndHide(this.addressText, endDateText);
            TextBindingAdapter.setTextAndHide(this.remarkText, priceText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // the fee line explains the fee through the view model's command
            ImageBindingAdapter.bindClickWithView(this.remarkText, viewModel == null ? null : viewModel.feeExplainClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): basicInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
