/*
 * Shows one return-method choice. setReturnCommonInfo stores the info in the inherited commonInfo
 * field and raises flag 0x1. executeBindings then derives an icon label and a content visibility
 * from the info's code and pushes four texts. Views come from seven slots: slot 0 is the root,
 * slot 1 is the icon text, slots 2–4 are tagged text views, and slots 5 and 6 are the image and
 * divider found by id. invalidateAll sets 0x2 for the first pass, and every pass matching the 0x3
 * mask recomputes all values from the current info.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.model.givebackv2.ReturnCommonInfo;
import com.qualador.airent.util.ViewUtils;
import com.lorrotix.pay.R;

public class ItemMailChangeTypeBindingImpl extends BaseReturnCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are located by id only, so their tags are not cleared in the constructor;
        // the two ids come from two different R classes.
        sViewsWithIds.put(R.id.iv, 5);
        sViewsWithIds.put(com.qualador.airent.R.id.line, 6);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView iconText;

    public ItemMailChangeTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMailChangeTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow BaseReturnCommonBinding's parameter order: image, divider, then slots
        // 4, 3 and 2 as text views.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconText = (TextView) bindings[1];
        this.iconText.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops a pending 0x1, but 0x2 alone still passes the 0x3 mask, so the
            // info is re-read.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1, the id also given to notifyPropertyChanged, is accepted; a value of
        // another type throws ClassCastException at the cast.
        if (1 == variableId) {
            setReturnCommonInfo((ReturnCommonInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReturnCommonInfo(@Nullable ReturnCommonInfo returnCommonInfo) {
        // The value lands in the inherited commonInfo field, which executeBindings copies into a
        // local before reading it.
        this.commonInfo = returnCommonInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String returnCommonInfoSubTitleForSelector = null;
        java.lang.Integer returnCommonInfoCode = null;
        com.qualador.airent.model.givebackv2.ReturnCommonInfo returnCommonInfo = commonInfo;
        boolean returnCommonInfoCodeEqualsOne = false;
        boolean returnCommonInfoCodeEqualsTwo = false;
        int contentViewVisibility = 0;
        java.lang.String returnCommonInfoTip = null;
        java.lang.String returnCommonInfoName = null;
        java.lang.String iconTextMailOrShangmen = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (returnCommonInfo != null) {
                // read returnCommonInfo.subTitle_for_selector
                returnCommonInfoSubTitleForSelector = returnCommonInfo.getSub_title_for_selector();
                // read returnCommonInfo.code
                returnCommonInfoCode = returnCommonInfo.getCode();
                // read returnCommonInfo.tip
                returnCommonInfoTip = returnCommonInfo.getTip();
                // read returnCommonInfo.name
                returnCommonInfoName = returnCommonInfo.getName();
            }

            // a missing code counts as 0
            int returnCommonInfoCodeValue = safeUnbox(returnCommonInfoCode);
            // For example, code 1 gives the icon_mail text and passes false for contentView. Code
            // 2 gives the icon_shangmen text and passes true. A null info or null code unboxes to
            // 0, which gives icon_shangmen and false.
            returnCommonInfoCodeEqualsOne = returnCommonInfoCodeValue == 1;
            returnCommonInfoCodeEqualsTwo = returnCommonInfoCodeValue == 2;
            // The branch bits 0x8 and 0x4 are set only on the local copy. mDirtyFlags was already
            // cleared, so these bits never carry into a later pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(returnCommonInfoCodeEqualsOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read returnCommonInfo.code == 1 ? @string/icon_mail : @string/icon_shangmen
            iconTextMailOrShangmen = returnCommonInfoCodeEqualsOne ? this.iconText.getResources().getString(R.string.icon_mail) : this.iconText.getResources().getString(R.string.icon_shangmen);
            // contentView's visibility is computed from true only for code 2; codes 0, 1 and any
            // other value pass false to goneIfFalse.
            contentViewVisibility = ViewUtils.goneIfFalse(returnCommonInfoCodeEqualsTwo);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleView shows sub_title_for_selector, contentView shows the tip and actionView
            // shows the name, while the icon label goes through setTextAndHide.
            TextStyleBindingAdapter.setTextAndHide(this.iconText, iconTextMailOrShangmen);
            TextBindingAdapter.setText(this.titleView, returnCommonInfoSubTitleForSelector);
            TextBindingAdapter.setText(this.contentView, returnCommonInfoTip);
            this.contentView.setVisibility(contentViewVisibility);
            TextBindingAdapter.setText(this.actionView, returnCommonInfoName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): returnCommonInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): returnCommonInfo.code == 1 ? @string/icon_mail : @string/icon_shangmen
        flag 3 (0x8L): returnCommonInfo.code == 1 ? @string/icon_mail : @string/icon_shangmen
    flag mapping end*/
}
