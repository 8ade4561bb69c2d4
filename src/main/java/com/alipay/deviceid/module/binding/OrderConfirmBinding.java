/*
 * Declares the abstract data-binding holder for the order confirmation screen. The constructor
 * receives views that have already been located and keeps them as public final fields: the
 * agreement view, the coupon layout and list, the scroll view and several text views. It passes
 * the root view and the local field count up to ViewDataBinding. Three bindable variables are held
 * for subclasses, but only orderConfirmInfo has an abstract setter here, which a concrete subclass
 * implements.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qualador.commonlib.widget.agreement.AgreementConfirmView;
import com.lorrotix.shortrent.model.submit.OrderConfirmInfo;

public abstract class OrderConfirmBinding extends ViewDataBinding {
	@NonNull
	public final AgreementConfirmView agreementView;
	@NonNull
	public final TextView totalPriceText;
	@NonNull
	public final ImageView backImage;
	@NonNull
	public final LinearLayout couponLayout;
	@NonNull
	public final RecyclerView couponRecyclerView;
	@NonNull
	public final ScrollView scrollView;
	@NonNull
	public final TextView discountText;
	@NonNull
	public final TextView couponText;
	@NonNull
	public final TextView addressText;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final TextView tipsText;
	@NonNull
	public final TextView confirmText;
	/**
	 * These bindable variables are protected so a concrete subclass can read them while binding.
	 * viewModel and searchViewModel have no setter declared in this class.
	 */
	@Bindable
	protected ShortrentOrderConfirmViewModel viewModel;
	@Bindable
	protected SearchViewModel searchViewModel;
	@Bindable
	protected OrderConfirmInfo orderConfirmInfo;

	/**
	 * localFieldCount is forwarded unchanged to ViewDataBinding. Each view argument is stored as
	 * given into its matching final field.
	 */
	protected OrderConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AgreementConfirmView agreementView, TextView totalPriceText, ImageView backImage, LinearLayout couponLayout,
								  RecyclerView couponRecyclerView, ScrollView scrollView, TextView discountText, TextView couponText, TextView addressText, TextView timeText, TextView tipsText,
								  TextView confirmText) {
		super(bindingComponent, root, localFieldCount);
		this.agreementView = agreementView;
		this.totalPriceText = totalPriceText;
		this.backImage = backImage;
		this.couponLayout = couponLayout;
		this.couponRecyclerView = couponRecyclerView;
		this.scrollView = scrollView;
		this.discountText = discountText;
		this.couponText = couponText;
		this.addressText = addressText;
		this.timeText = timeText;
		this.tipsText = tipsText;
		this.confirmText = confirmText;
	}

	public abstract void setOrderConfirmInfo(@Nullable OrderConfirmInfo orderConfirmInfo);
}
