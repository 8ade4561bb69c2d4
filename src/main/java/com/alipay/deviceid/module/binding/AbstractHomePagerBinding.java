/*
 * Base binding for a layout holding a NoScrollViewPager: it exposes that pager as a final field
 * and keeps one bindable homeViewModel slot for the concrete subclass to fill, while the
 * constructor only stores the pager after the superclass registers the root.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.qualador.airent.businessv2.home.viewmodel.SdkConfigLoader;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;

public abstract class AbstractHomePagerBinding extends ViewDataBinding {

	@NonNull
	public final NoScrollViewPager viewPager;

	@Bindable
	protected SdkConfigLoader homeViewModel;

	protected AbstractHomePagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, NoScrollViewPager viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.viewPager = viewPager;
	}
}
