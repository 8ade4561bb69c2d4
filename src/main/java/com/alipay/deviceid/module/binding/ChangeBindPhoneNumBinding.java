/*
 * Declares the binding contract for a phone-number change screen: the phone edit field, the tip
 * text and the next button. Concrete bindings receive these views through the constructor and keep
 * an observable view model and title presenter for the layout to read.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.deviceid.module.x.TitleLayoutViewModel;
import com.lorrotix.loginflow.besiness.viewmodel.ChangeBindPhoneNumViewModel;

public abstract class ChangeBindPhoneNumBinding extends ViewDataBinding {

	@NonNull
	public final EditText phoneNumEdit;

	@NonNull
	public final TextView tipText;

	@NonNull
	public final Button nextButton;

	/**
	 * Marked bindable so the layout's expressions re-run when a subclass's setter reports a change
	 * to this variable.
	 */
	@Bindable
	protected ChangeBindPhoneNumViewModel viewModel;

	@Bindable
	protected TitleLayoutViewModel titlePresenter;

	/**
	 * The views are fixed at construction and never reassigned, so each subclass must map them
	 * from its layout before calling this.
	 */
	protected ChangeBindPhoneNumBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText phoneName, TextView code, Button submitView) {
		super(bindingComponent, root, localFieldCount);
		this.phoneNumEdit = phoneName;
		this.tipText = code;
		this.nextButton = submitView;
	}

	public abstract void setViewModel(@Nullable ChangeBindPhoneNumViewModel model);

}
