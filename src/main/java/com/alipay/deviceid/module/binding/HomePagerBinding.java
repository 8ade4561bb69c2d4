/*
 * Binds a layout made of a root LinearLayout and a NoScrollViewPager found by id. It maps both
 * views, stores the home view model and keeps dirty bits for it. executeBindings only clears those
 * bits and writes nothing to any view, so in practice the binding serves to expose the pager.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.businessv2.home.viewmodel.SdkConfigLoader;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.lorrotix.pay.R;

public class HomePagerBinding extends AbstractHomePagerBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final LinearLayout mRootLayout;
	/**
	 * Bit 1 marks a view-model change and bit 2 marks full invalidation. The value is all ones
	 * until the constructor's invalidateAll runs.
	 */
	private long mDirtyFlags = -1L;

	public HomePagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots: 0 holds the root layout and 1 holds the pager mapped from id nsvp.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private HomePagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 provides observer slot 0, the only slot onFieldChange handles.
		super(bindingComponent, root, 1, (NoScrollViewPager) bindings[1]);
		this.mRootLayout = (LinearLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2L;
		}

		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean var = true;
		// Id 2 is the only variable accepted; any other id returns false.
		if (2 == variableId) {
			this.setHomeViewModel((SdkConfigLoader) variable);
		} else {
			var = false;
		}

		return var;
	}

	public void setHomeViewModel(@Nullable SdkConfigLoader homeViewModel) {
		// Only the value is stored. Unlike the setters in the other bindings, this one registers
		// no listener, sets no dirty bit and requests no rebind.
		this.homeViewModel = homeViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Any slot other than 0 is ignored and reports no change.
		return localFieldId != 0 ? false : this.onChangeHomeViewModel((SdkConfigLoader) object, fieldId);
	}

	private boolean onChangeHomeViewModel(SdkConfigLoader object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// The flags are cleared under the lock even though no view is updated, so
		// hasPendingBindings reports false after a pass.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
	}

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.nsvp, 1);
	}
}
