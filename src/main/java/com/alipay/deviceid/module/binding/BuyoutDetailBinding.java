/*
 * Binds the buyout detail screen from three variables: BuyoutData fills the SKU and amount texts,
 * BuyoutViewModel supplies commands, the selected pay item and four observables, and
 * SearchViewModel feeds the included title layout. Each setter or observable callback sets one
 * dirty bit and requests a rebind. executeBindings snapshots the bits, computes values only for
 * the groups whose masks are hit, and then writes those values to the views. Observables are
 * re-registered on slots 0, 2, 4 and 5 whenever their group is recomputed, so the listeners follow
 * the current view model.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.buyout.viewmodel.BuyoutViewModel;
import com.qualador.airent.model.buyout.BuyoutData;
import com.qualador.airent.model.buyout.PayItem;

public class BuyoutDetailBinding extends AbstractBuyoutBinding {

	/**
	 * The title layout is included under the view at slot 1 and stored at slot 18. No views are
	 * looked up by id, so sViewsWithIds is null.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	@NonNull
	private final FrameLayout mRootLayout;
	@NonNull
	private final LinearLayout mSkuInfoLayout;
	@NonNull
	private final TextView payItemTitleText;
	@NonNull
	private final TextView discountText;
	@NonNull
	private final TextView arrowView;
	@NonNull
	private final View couponDivider;
	@NonNull
	private final View loadingView;
	@NonNull
	private final TextView payAmountText;
	@NonNull
	private final TextView payButton;
	@NonNull
	private final ImageView skuImage;
	@NonNull
	private final TextView skuName;
	@NonNull
	private final TextView useTimeTitleView;
	@NonNull
	private final TextView payTitleView;
	@NonNull
	private final TextView helpIcon;
	@NonNull
	private final TextView payTotalText;
	@NonNull
	private final LinearLayout couponLayout;
	@NonNull
	private final ImageView payItemIcon;
	/**
	 * Starts as all ones until the constructor's invalidateAll sets it to 256.
	 */
	private long mDirtyFlags = -1L;

	public BuyoutDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Nineteen slots: 0 to 17 hold the views assigned below, and 18 holds the included title
		// binding.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}

	private BuyoutDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 7 provides observer slots 0 to 6, which are dispatched in
		// onFieldChange.
		super(bindingComponent, root, 7, (RecyclerView) bindings[14], (TitleLayoutBinding) bindings[18]);
		this.mRootLayout = (FrameLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.mSkuInfoLayout = (LinearLayout) bindings[1];
		this.mSkuInfoLayout.setTag(null);
		this.payItemTitleText = (TextView) bindings[10];
		this.payItemTitleText.setTag(null);
		this.discountText = (TextView) bindings[11];
		this.discountText.setTag(null);
		this.arrowView = (TextView) bindings[12];
		this.arrowView.setTag(null);
		this.couponDivider = (View) bindings[13];
		this.couponDivider.setTag(null);
		this.loadingView = (View) bindings[15];
		this.loadingView.setTag(null);
		this.payAmountText = (TextView) bindings[16];
		this.payAmountText.setTag(null);
		this.payButton = (TextView) bindings[17];
		this.payButton.setTag(null);
		this.skuImage = (ImageView) bindings[2];
		this.skuImage.setTag(null);
		this.skuName = (TextView) bindings[3];
		this.skuName.setTag(null);
		this.useTimeTitleView = (TextView) bindings[4];
		this.useTimeTitleView.setTag(null);
		this.payTitleView = (TextView) bindings[5];
		this.payTitleView.setTag(null);
		this.helpIcon = (TextView) bindings[6];
		this.helpIcon.setTag(null);
		this.payTotalText = (TextView) bindings[7];
		this.payTotalText.setTag(null);
		this.couponLayout = (LinearLayout) bindings[8];
		this.couponLayout.setTag(null);
		this.payItemIcon = (ImageView) bindings[9];
		this.payItemIcon.setTag(null);
		this.recyclerView.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 256 lies inside every mask tested in executeBindings (384, 373, 320, 321, 324,
			// 336, 352 and 264), so every group is recomputed.
			this.mDirtyFlags = 256L;
		}

		this.titleLayout.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}

		if (this.titleLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean var = true;
		// The variable ids match the other bindings: 4 for the buyout data, 3 for the renew flow
		// and 2 for the view model; any other id returns false.
		if (4 == variableId) {
			this.setBuyoutData((BuyoutData) variable);
		} else if (3 == variableId) {
			this.setRenewFlow((SearchViewModel) variable);
		} else if (2 == variableId) {
			this.setViewModel((BuyoutViewModel) variable);
		} else {
			var = false;
		}

		return var;
	}

	@Override
	public void setBuyoutData(@Nullable BuyoutData buyoutData) {
		// BuyoutData gets no updateRegistration, so its texts refresh only when this setter is
		// called again.
		this.buyoutData = buyoutData;
		synchronized (this) {
			this.mDirtyFlags |= 128L;
		}

		this.notifyPropertyChanged(4);
		super.requestRebind();
	}

	@Override
	public void setRenewFlow(@Nullable SearchViewModel renewFlow) {
		this.updateRegistration(3, renewFlow);
		this.renewFlow = renewFlow;
		synchronized (this) {
			this.mDirtyFlags |= 8L;
		}

		this.notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable BuyoutViewModel viewModel) {
		// Slot 6 listens to the view model object itself; its field observables get their own
		// slots during executeBindings.
		this.updateRegistration(6, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 64L;
		}

		this.notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.titleLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return this.onChangeObservableBoolean((ObservableBoolean) object, fieldId);
			case 1:
				return this.onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
			case 2:
				return this.onChangeObservableField((ObservableField) object, fieldId);
			case 3:
				return this.onChangeRenewFlow((SearchViewModel) object, fieldId);
			case 4:
				return this.onChangeObservableBoolean2((ObservableBoolean) object, fieldId);
			case 5:
				return this.onChangeObservableField2((ObservableField) object, fieldId);
			case 6:
				return this.onChangeViewModel((BuyoutViewModel) object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeObservableBoolean(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeTitleLayout(TitleLayoutBinding object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeObservableField(ObservableField<String> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeRenewFlow(SearchViewModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeObservableBoolean2(ObservableBoolean object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 16L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeObservableField2(ObservableField<String> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 32L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeViewModel(BuyoutViewModel object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 64L;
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
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		BuyoutData buyoutData = this.buyoutData;
		SearchViewModel renewFlow = this.renewFlow;
		BuyoutViewModel viewModel = this.viewModel;
		// Mask 384 covers the buyout data (128) or full invalidation (256). After setBuyoutData
		// alone the flags are 128, so only this group and its view writes run.
		long common = 384L & dirtyFlags;
		int buyoutDataVisibility = 0;
		String buyoutDataSkuName = null;
		String uiPayAmount = null;
		String buyoutDataUseTimeTitile = null;
		String buyoutDataSkuImg = null;
		String buyoutDataPayTitle = null;
		Boolean buyoutDataIsNew = null;
		String buyoutDataUseTimeText = null;
		String uiPayTotalAmount = null;
		String concatNewTime = null;
		String concatTotalAmount = null;
		String payAmount = null;
		String payTotalAmount = null;
		int textNewVisibility = 0;
		if (common != 0L) {
			if (buyoutData != null) {
				buyoutDataSkuName = buyoutData.getSku_name();
				buyoutDataUseTimeTitile = buyoutData.getUse_time_titile();
				buyoutDataPayTitle = buyoutData.getPay_title();
				buyoutDataIsNew = buyoutData.is_new();
				buyoutDataUseTimeText = buyoutData.getUse_time_text();
				payAmount = buyoutData.getPay_amount();
				buyoutDataSkuImg = buyoutData.getSku_img();
				payTotalAmount = buyoutData.getPay_total_amount();
			}

			// Visibility is computed from the object itself, so a null buyoutData still yields a
			// value.
			buyoutDataVisibility = VisibilityUtils.getInvisibility(buyoutData);
			// String concatenation does not skip nulls: with no data, each missing part is
			// appended as the text null, for example after the currency resource in uiPayAmount.
			concatNewTime = buyoutDataUseTimeTitile + this.useTimeTitleView.getResources().getString(com.lorrotix.pay.R.string.maohao);
			uiPayAmount = this.payAmountText.getResources().getString(R.string.yang) + payAmount;
			// safeUnbox turns a null Boolean into false, so a missing is_new gives the same
			// visibility as false.
			boolean isNew = ViewDataBinding.safeUnbox(buyoutDataIsNew);
			uiPayTotalAmount = this.payTotalText.getResources().getString(R.string.yang) + payTotalAmount;
			// concatTotalAmount is the title, the separator resource and the use-time text; it is
			// what the use-time view shows.
			concatTotalAmount = concatNewTime + buyoutDataUseTimeText;
			textNewVisibility = VisibilityUtils.toVisibility(isNew);
		}

		// Mask 264 covers the renew flow (8) or full invalidation (256).
		long difference = 264L & dirtyFlags;
		String uiItemTitle = null;
		ConditionalAction actionPayItem = null;
		ConditionalAction actionPay = null;
		ConditionalAction actionPayHelp = null;
		String buyoutDataItemIcon = null;
		String payButtonText = null;
		int processingVisibility = 0;
		String discountText = null;
		int couponVisibility = 0;
		// Mask 373 is the union of the five view-model masks below (320, 321, 324, 336 and 352),
		// so the whole block is skipped when none of them is dirty.
		if ((dirtyFlags & 373L) != 0L) {
			// Mask 320 covers the view model (64) or 256. The commands and the selected pay item
			// are re-read only when the view model itself changes, not when one of its observables
			// fires.
			if ((dirtyFlags & 320L) != 0L) {
				PayItem payItem = null;
				if (viewModel != null) {
					actionPayItem = viewModel.couponClickCommand;
					payItem = viewModel.selectedPayItem;
					actionPay = viewModel.payClickCommand;
					actionPayHelp = viewModel.detailsClickCommand;
				}

				// With no view model, payItem stays null, so the icon and title passed on are
				// null.
				if (payItem != null) {
					buyoutDataItemIcon = payItem.getIcon();
					uiItemTitle = payItem.getTitle();
				}
			}

			if ((dirtyFlags & 321L) != 0L) {
				ObservableBoolean isProcessing = null;
				if (viewModel != null) {
					isProcessing = viewModel.isProcessing;
				}

				// Re-registering slot 0 on each pass attaches the listener to the current
				// isProcessing; passing null drops the old listener.
				updateRegistration(0, isProcessing);
				// A missing observable counts as false.
				processingVisibility = VisibilityUtils.toVisibility(isProcessing != null ? isProcessing.get() : false);
			}

			// Mask 324 covers the discount observable (4), the view model (64) or 256.
			if ((dirtyFlags & 324L) != 0L) {
				ObservableField<String> uiDiscountAmount = null;
				if (viewModel != null) {
					uiDiscountAmount = viewModel.discountDisplay;
				}

				updateRegistration(2, uiDiscountAmount);
				if (uiDiscountAmount != null) {
					discountText = uiDiscountAmount.get();
				}
			}

			// Mask 336 covers the coupon observable (16), plus 64 and 256.
			if ((dirtyFlags & 336L) != 0L) {
				ObservableBoolean eCouponList = null;
				if (viewModel != null) {
					eCouponList = viewModel.hasCoupons;
				}

				updateRegistration(4, eCouponList);
				couponVisibility = VisibilityUtils.toVisibility(eCouponList != null ? eCouponList.get() : false);
			}

			// Mask 352 covers the pay button text observable (32), plus 64 and 256.
			if ((dirtyFlags & 352L) != 0L) {
				ObservableField<String> uiPayItemName = null;
				if (viewModel != null) {
					uiPayItemName = viewModel.payButtonText;
				}

				updateRegistration(5, uiPayItemName);
				if (uiPayItemName != null) {
					payButtonText = uiPayItemName.get();
				}
			}
		}

		if (common != 0L) {
			this.mRootLayout.setVisibility(buyoutDataVisibility);
			// The arrow view's visibility follows is_new, which was computed above.
			this.arrowView.setVisibility(textNewVisibility);
			TextBindingAdapter.setText(this.payAmountText, uiPayAmount);
			ImageBindingAdapter.loadImageWithPlaceholder(this.skuImage, buyoutDataSkuImg);
			TextBindingAdapter.setText(this.skuName, buyoutDataSkuName);
			TextBindingAdapter.setText(this.useTimeTitleView, concatTotalAmount);
			TextBindingAdapter.setText(this.payTitleView, buyoutDataPayTitle);
			TextBindingAdapter.setText(this.payTotalText, uiPayTotalAmount);
		}

		// The three commands are bound even when they are null, which happens when there is no
		// view model.
		if ((dirtyFlags & 320L) != 0L) {
			TextBindingAdapter.setText(this.payItemTitleText, uiItemTitle);
			ImageBindingAdapter.bindClick(this.payButton, actionPay, false);
			ImageBindingAdapter.bindClick(this.helpIcon, actionPayHelp, false);
			ImageBindingAdapter.bindClick(this.couponLayout, actionPayItem, false);
			ImageBindingAdapter.loadImageWithPlaceholder(this.payItemIcon, buyoutDataItemIcon);
		}

		if ((dirtyFlags & 324L) != 0L) {
			TextBindingAdapter.setText(this.discountText, discountText);
		}

		// bit 256 is only set by invalidateAll
		if ((dirtyFlags & 256L) != 0L) {
			TextIconBindingAdapter.setTextAndHide(this.arrowView, this.arrowView.getResources().getString(com.lorrotix.pay.R.string.arrow_right));
			TextIconBindingAdapter.setTextAndShow(this.helpIcon, this.helpIcon.getResources().getString(com.lorrotix.pay.R.string.icon_wenhao_2));
		}

		// The divider and the coupon layout take one shared value, so they always show and hide
		// together.
		if ((dirtyFlags & 336L) != 0L) {
			this.couponDivider.setVisibility(couponVisibility);
			this.couponLayout.setVisibility(couponVisibility);
		}

		// The loading view and the recycler view both receive the visibility computed from
		// isProcessing.
		if ((dirtyFlags & 321L) != 0L) {
			this.loadingView.setVisibility(processingVisibility);
			this.recyclerView.setVisibility(processingVisibility);
		}

		if ((dirtyFlags & 352L) != 0L) {
			TextBindingAdapter.setText(this.payButton, payButtonText);
		}

		// The title layout receives the renew flow model only when that model or everything was
		// invalidated.
		if (difference != 0L) {
			this.titleLayout.setViewModel(renewFlow);
		}

		// The title layout's pending bindings run after its model has been handed over above.
		ViewDataBinding.executeBindingsOn(this.titleLayout);
	}

	static {
		// The nineteen slots match the count passed to mapBindings.
		sIncludes = new ViewDataBinding.IncludedLayouts(19);
		sIncludes.setIncludes(1, new String[]{"title_layout"}, new int[]{18}, new int[]{R.layout.title_layout});
		sViewsWithIds = null;
	}
}
