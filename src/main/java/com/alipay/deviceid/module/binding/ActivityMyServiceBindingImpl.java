/*
 * Binds a contract list screen from three variables: a ContractListInfo, a SearchViewModel for the
 * title and a ContractListPresenter. Each setter, and each observable callback for the two
 * registered models, sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * applies only the groups whose bits are set: 1 for the title model, 2 for the presenter, 4 for
 * the list and 8 for full invalidation. The included title layout is a contained binding, so
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.util.ViewUtils;
import com.qualador.airent.view.AHSRecyclerView;

@SuppressWarnings("unchecked")
public class ActivityMyServiceBindingImpl extends ContractListBinding {

	/**
	 * Describes the single included title layout: it sits under root index 0 and is stored at
	 * bindings slot 2.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps three view ids to bindings slots 3, 4 and 5, which the private constructor casts and
	 * hands to the superclass.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@Nullable
	private final TitleLayoutBinding mTitleLayout;
	@NonNull
	private final LinearLayout mContractLayout;
	@NonNull
	private final TextView mStatusText;
	/**
	 * Holds the pending-work bits. It starts as all ones, so nothing looks clean before the
	 * constructor's invalidateAll narrows it to 8.
	 */
	private long mDirtyFlags = -1L;

	public ActivityMyServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the view tree into six slots: 0 is the root layout, 1 the status text,
		// 2 the title binding, and 3 to 5 the id-tagged views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ActivityMyServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 2 reserves observer slots 0 and 1 for the title model and the
		// presenter, which the setters register.
		super(bindingComponent, root, 2, (RelativeLayout) bindings[3], (AHSRecyclerView) bindings[5],
			(TextView) bindings[4]);
		this.mTitleLayout = (TitleLayoutBinding) bindings[2];
		this.setContainedBinding(this.mTitleLayout);
		this.mContractLayout = (LinearLayout) bindings[0];
		// Clearing the tags removes the layout-time binding tags once each view has been captured.
		this.mContractLayout.setTag(null);
		this.mStatusText = (TextView) bindings[1];
		this.mStatusText.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 8 is set, but 8 falls inside all three masks used in executeBindings (12, 9
			// and 10). As a result, visibility, the title model and the refresh click are all
			// reapplied.
			this.mDirtyFlags = 8L;
		}

		this.mTitleLayout.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		if (this.mTitleLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean var = true;
		// Variable id 4 maps to the contract list, 3 to the renew flow and 2 to the buyout info.
		// Any other id returns false, so the caller knows the variable was not accepted.
		if (4 == variableId) {
			this.setContractList((ContractListInfo) variable);
		} else if (3 == variableId) {
			this.setRenewFlow((SearchViewModel) variable);
		} else if (2 == variableId) {
			this.setBuyoutInfo((ContractListPresenter) variable);
		} else {
			var = false;
		}

		return var;
	}

	@Override
	public void setContractList(@Nullable ContractListInfo contractList) {
		this.contractList = contractList;
		synchronized (this) {
			this.mDirtyFlags |= 4L;
		}

		this.notifyPropertyChanged(4);
		super.requestRebind();
	}

	public void setRenewFlow(@Nullable SearchViewModel titleViewModel) {
		// Registering on slot 0 moves the change listener to the new model, so its later
		// notifications reach onFieldChange case 0.
		this.updateRegistration(0, titleViewModel);
		this.titleViewModel = titleViewModel;
		synchronized (this) {
			this.mDirtyFlags |= 1L;
		}

		this.notifyPropertyChanged(3);
		super.requestRebind();
	}

	public void setBuyoutInfo(@Nullable ContractListPresenter serviceInfo) {
		this.updateRegistration(1, serviceInfo);
		this.serviceInfo = serviceInfo;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}

		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.mTitleLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return this.onChangeRenewFlow((SearchViewModel) object, fieldId);
			case 1:
				return this.onChangeBuyoutInfo((ContractListPresenter) object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeRenewFlow(SearchViewModel object, int fieldId) {
		// Only field id 0, the all-properties id, marks the model dirty; a change to any single
		// property returns false and triggers no rebind.
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeBuyoutInfo(ContractListPresenter object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a change that arrives during
			// binding sets fresh bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		ContractListInfo contractList = this.contractList;
		ConditionalAction<View> actionRefresh = null;
		SearchViewModel titleViewModel = this.titleViewModel;
		ContractListPresenter serviceInfo = this.serviceInfo;
		// Mask 12 covers bit 4 (the list) or bit 8. For example, after setContractList alone the
		// flags are 4: 12 & 4 is nonzero, so visibility is recomputed, while 9 & 4 and 10 & 4 are
		// zero.
		long difference = 12L & dirtyFlags;
		int contractListVisibility = 0;
		int showAll = 0;
		if (difference != 0L) {
			boolean hasHistory = false;
			// With a null list, hasHistory stays false and showAll is computed from false.
			if (contractList != null) {
				hasHistory = contractList.getHas_history();
			}

			contractListVisibility = ViewUtils.goneIfEmpty(contractList);
			showAll = ViewUtils.goneIfFalse(hasHistory);
		}

		// Mask 9 covers bit 1 (the title model) or 8, and mask 10 covers bit 2 (the presenter) or
		// 8.
		long titleBits = 9L & dirtyFlags;
		long bitmask = dirtyFlags & 10L;
		if (bitmask != 0L && serviceInfo != null) {
			actionRefresh = serviceInfo.refreshCommand;
		}

		if (titleBits != 0L) {
			this.mTitleLayout.setViewModel(titleViewModel);
		}

		if (difference != 0L) {
			this.mContractLayout.setVisibility(contractListVisibility);
			this.mStatusText.setVisibility(showAll);
		}

		if (bitmask != 0L) {
			// actionRefresh is still null when the presenter is null, and that null is passed to
			// the adapter as it is.
			ImageBindingAdapter.bindClickWithView(this.mStatusText, actionRefresh, false);
		}

		// The included title layout's pending bindings run after its view model has been set
		// above.
		ViewDataBinding.executeBindingsOn(this.mTitleLayout);
	}

	static {
		// The six slots match the count passed to mapBindings.
		sIncludes = new ViewDataBinding.IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{2}, new int[]{R.layout.title_layout});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.emptyView, 3);
		sViewsWithIds.put(R.id.tv_center, 4);
		sViewsWithIds.put(R.id.rv, 5);
	}
}
