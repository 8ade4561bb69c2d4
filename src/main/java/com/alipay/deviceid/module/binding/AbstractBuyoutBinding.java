/*
 * Declares the view fields and bindable variables shared by buyout-screen bindings. A concrete
 * subclass receives the mapped views through the constructor and implements the three abstract
 * setters, which store a variable and schedule a rebind of the layout.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.business.buyout.viewmodel.BuyoutViewModel;
import com.qualador.airent.model.buyout.BuyoutData;

public abstract class AbstractBuyoutBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final TitleLayoutBinding titleLayout;
	@Bindable
	protected SearchViewModel renewFlow;
	@Bindable
	protected BuyoutData buyoutData;
	@Bindable
	protected BuyoutViewModel viewModel;

	/**
	 * The included title layout is registered as a contained binding, so its pending changes are
	 * executed as part of this binding's own binding pass.
	 */
	protected AbstractBuyoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
			TitleLayoutBinding titleLayout) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
		this.titleLayout = titleLayout;
		this.setContainedBinding(this.titleLayout);
	}

	public abstract void setRenewFlow(@Nullable SearchViewModel renewFlow);

	public abstract void setBuyoutData(@Nullable BuyoutData buyoutData);

	public abstract void setViewModel(@Nullable BuyoutViewModel viewModel);
}
