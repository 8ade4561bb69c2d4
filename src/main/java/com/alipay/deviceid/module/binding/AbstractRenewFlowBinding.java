/*
 * Base binding for a renew-flow layout: it holds a root LinearLayout, a title text, a subtitle
 * text and an action button supplied by the layout mapping, plus three bindable variables. Only
 * the RenewFlowDetail setter is abstract here, so a subclass must implement it to store the detail
 * and schedule a rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.relet.RenewFlowDetail;

public abstract class AbstractRenewFlowBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout mRootLayout;
	@NonNull
	public final TextView mTitleText;
	@NonNull
	public final Button mActionButton;
	@NonNull
	public final TextView mSubtitleText;
	@Bindable
	protected AutoRentPresenter viewModel;
	@Bindable
	protected SearchViewModel renewFlow;
	@Bindable
	protected RenewFlowDetail renewFlowDetail;

	/**
	 * The parameter order differs from the field order: the button comes before both text views,
	 * so a subclass must pass its mapped views in exactly this sequence.
	 */
	protected AbstractRenewFlowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout mRootLayout,
			Button mActionButton, TextView mTitleText, TextView mSubtitleText) {
		super(bindingComponent, root, localFieldCount);
		this.mRootLayout = mRootLayout;
		this.mActionButton = mActionButton;
		this.mTitleText = mTitleText;
		this.mSubtitleText = mSubtitleText;
	}

	public abstract void setRenewFlowDetail(@Nullable RenewFlowDetail renewFlowDetail);
}
