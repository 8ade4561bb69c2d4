package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualador.airent.business.submit.viewmodel.ApplyTelephoneCardViewModel;
import com.qualador.commonlib.view.RoundImageView;

/**
 * Base of the phone card user-data form (activity_apply_telephone_card): the views the screen
 * reaches and the two bindable variables, in the order IdCardFormBinding passes them.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
    @NonNull
    public final CheckedTextView autoModeTab;
    @NonNull
    public final CheckedTextView manualModeTab;
    @NonNull
    public final LinearLayout tipsLayout;
    @NonNull
    public final LinearLayout packageLayout;
    @NonNull
    public final TextView handPhotoHint;
    @NonNull
    public final TextView pickImageView;
    @NonNull
    public final TextView secondMealView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView firstMealView;
    @NonNull
    public final TextView frontPhotoHint;
    @NonNull
    public final TextView backPhotoHint;
    @NonNull
    public final RoundImageView emblemImage;
    @NonNull
    public final RoundImageView bareImage;
    @NonNull
    public final RoundImageView humanImage;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView clearNameView;
    @NonNull
    public final TextView clearIdcardView;
    @NonNull
    public final TextView clearPhoneView;

    @Bindable
    protected SearchViewModel orderInfo;
    @Bindable
    protected ApplyTelephoneCardViewModel submitViewModel;

    protected BaseFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckedTextView autoModeTab, CheckedTextView manualModeTab, LinearLayout tipsLayout,
            LinearLayout packageLayout, TextView handPhotoHint, TextView pickImageView, TextView secondMealView,
            ScrollView scrollView, TextView firstMealView, TextView frontPhotoHint, TextView backPhotoHint,
            RoundImageView emblemImage, RoundImageView bareImage, RoundImageView humanImage, TextView agreementText,
            TextView clearNameView, TextView clearIdcardView, TextView clearPhoneView) {
        super(bindingComponent, root, localFieldCount);
        this.autoModeTab = autoModeTab;
        this.manualModeTab = manualModeTab;
        this.tipsLayout = tipsLayout;
        this.packageLayout = packageLayout;
        this.handPhotoHint = handPhotoHint;
        this.pickImageView = pickImageView;
        this.secondMealView = secondMealView;
        this.scrollView = scrollView;
        this.firstMealView = firstMealView;
        this.frontPhotoHint = frontPhotoHint;
        this.backPhotoHint = backPhotoHint;
        this.emblemImage = emblemImage;
        this.bareImage = bareImage;
        this.humanImage = humanImage;
        this.agreementText = agreementText;
        this.clearNameView = clearNameView;
        this.clearIdcardView = clearIdcardView;
        this.clearPhoneView = clearPhoneView;
    }

    public abstract void setOrderInfo(SearchViewModel orderInfo);

    public abstract void setSubmitViewModel(ApplyTelephoneCardViewModel submitViewModel);
}
