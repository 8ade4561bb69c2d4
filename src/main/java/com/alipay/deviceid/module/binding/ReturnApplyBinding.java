/*
 * Binds the return-application screen. Variables set through setVariable or the typed setters, and
 * the observable fields of costModel, become text, colours, visibility, enabled state and click
 * handlers on views taken from mapBindings and on three included child bindings. Each setter and
 * each observable callback ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and recomputes only the groups whose mask overlaps them. Bit 32768,
 * set by invalidateAll, is part of each mask built from variable or field bits, so it forces a
 * full pass, including one-time watcher and icon setup. The remark input is two-way bound to
 * costModel.logisticsNo.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.address.model.ReturnAddress;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.BasicInfo;
import com.lorrotix.shortrent.model.giveback.PostAddress;
import com.lorrotix.shortrent.model.giveback.ReturnCommonInfo;
import com.lorrotix.shortrent.model.giveback.ReturnDetailInfo;
import com.lorrotix.shortrent.model.giveback.TimeItem;

import java.util.ArrayList;

/**
 * Fields such as detail, returnModel, basicInfo, item, basicModel, costModel, remarkInput and
 * header are inherited from ReturnDetailBinding, whose constructor receives remarkInput and
 * header.
 */
public class ReturnApplyBinding extends ReturnDetailBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	// Two-way binding: pushes the edited text back into costModel.logisticsNo
	private InverseBindingListener logisticsNoAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			String remarkNew = TextBindingAdapter.getTextString(ReturnApplyBinding.this.remarkInput);
			GiveBackPresenter costModel = ReturnApplyBinding.this.costModel;
			// Each null check means the edited text is dropped, not written, when no costModel is
			// bound or its logisticsNo field is null.
			boolean costModelJavaLangObjectNull = costModel != null;
			if(costModelJavaLangObjectNull) {
				ObservableField<String> logisticsNo = costModel.logisticsNo;
				costModelJavaLangObjectNull = logisticsNo != null;
				if(costModelJavaLangObjectNull) {
					logisticsNo.set(remarkNew);
				}
			}

		}
	};
	// One bit per observed field/variable, plus internal bits for the conditional expressions
	private long mDirtyFlags;
	@Nullable
	private final TitleLayoutBinding titleLayout;
	@NonNull
	private final LinearLayout returnDetailLayout;
	@NonNull
	private final LinearLayout contentLayout;
	@NonNull
	private final LinearLayout pickTimeLayout;
	@NonNull
	private final TextView pickTimeText;
	@NonNull
	private final TextView pickTimeArrow;
	@NonNull
	private final View divider;
	@NonNull
	private final LinearLayout addressLayout;
	@NonNull
	private final TextView contactText;
	@NonNull
	private final TextView addressText;
	@NonNull
	private final TextView addressArrow;
	@NonNull
	private final LinearLayout selfPickupLayout;
	@NonNull
	private final TextView returnContactText;
	@NonNull
	private final FrameLayout basicFrame;
	@NonNull
	private final TextView copyText;
	@Nullable
	private final ApplySuccessBinding applySuccess;
	@NonNull
	private final TextView returnAddressText;
	@NonNull
	private final LinearLayout logisticsEmptyLayout;
	@NonNull
	private final TextView noticeText;
	@NonNull
	private final TextView submitButton;
	@NonNull
	private final LinearLayout changeMethodLayout;
	@NonNull
	private final TextView shangmenIcon;
	@NonNull
	private final TextView nameText;
	@NonNull
	private final TextView tagText;
	@NonNull
	private final TextView subTitleText;
	@NonNull
	private final TextView expressTypeText;
	@NonNull
	private final LinearLayout courierPickupLayout;

	public ReturnApplyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root view and returns a 29-entry array laid out as sIncludes
		// describes. The private constructor pulls each view or child binding out of it by fixed
		// index.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
	}

	private ReturnApplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 13 is the number of observable registration slots, matching cases 0 to 12 in
		// onFieldChange. Slot 23 holds the remark EditText and slot 28 the included binding that
		// the parent keeps as header.
		super(bindingComponent, root, 13, (EditText)bindings[23], (ReturnInfoBinding)bindings[28]);
		// -1 marks every bit dirty until invalidateAll, at the end of this constructor, replaces
		// it with the single invalidate bit.
		this.mDirtyFlags = -1L;
		// Each bound view's tag is cleared once the view is taken from the array. Only the root is
		// tagged again, by setRootTag.
		this.remarkInput.setTag((Object)null);
		this.titleLayout = (TitleLayoutBinding)bindings[26];
		// Attaches the included binding as a child of this one; slot 27 (applySuccess) is handled
		// the same way below.
		this.setContainedBinding((ViewDataBinding)this.titleLayout);
		this.returnDetailLayout = (LinearLayout)bindings[0];
		this.returnDetailLayout.setTag((Object)null);
		this.contentLayout = (LinearLayout)bindings[1];
		this.contentLayout.setTag((Object)null);
		this.pickTimeLayout = (LinearLayout)bindings[10];
		this.pickTimeLayout.setTag((Object)null);
		this.pickTimeText = (TextView)bindings[11];
		this.pickTimeText.setTag((Object)null);
		this.pickTimeArrow = (TextView)bindings[12];
		this.pickTimeArrow.setTag((Object)null);
		this.divider = (View)bindings[13];
		this.divider.setTag((Object)null);
		this.addressLayout = (LinearLayout)bindings[14];
		this.addressLayout.setTag((Object)null);
		this.contactText = (TextView)bindings[15];
		this.contactText.setTag((Object)null);
		this.addressText = (TextView)bindings[16];
		this.addressText.setTag((Object)null);
		this.addressArrow = (TextView)bindings[17];
		this.addressArrow.setTag((Object)null);
		this.selfPickupLayout = (LinearLayout)bindings[18];
		this.selfPickupLayout.setTag((Object)null);
		this.returnContactText = (TextView)bindings[19];
		this.returnContactText.setTag((Object)null);
		this.basicFrame = (FrameLayout)bindings[2];
		this.basicFrame.setTag((Object)null);
		this.copyText = (TextView)bindings[20];
		this.copyText.setTag((Object)null);
		this.applySuccess = (ApplySuccessBinding)bindings[27];
		this.setContainedBinding((ViewDataBinding)this.applySuccess);
		this.returnAddressText = (TextView)bindings[21];
		this.returnAddressText.setTag((Object)null);
		this.logisticsEmptyLayout = (LinearLayout)bindings[22];
		this.logisticsEmptyLayout.setTag((Object)null);
		this.noticeText = (TextView)bindings[24];
		this.noticeText.setTag((Object)null);
		this.submitButton = (TextView)bindings[25];
		this.submitButton.setTag((Object)null);
		this.changeMethodLayout = (LinearLayout)bindings[3];
		this.changeMethodLayout.setTag((Object)null);
		this.shangmenIcon = (TextView)bindings[4];
		this.shangmenIcon.setTag((Object)null);
		this.nameText = (TextView)bindings[5];
		this.nameText.setTag((Object)null);
		this.tagText = (TextView)bindings[6];
		this.tagText.setTag((Object)null);
		this.subTitleText = (TextView)bindings[7];
		this.subTitleText.setTag((Object)null);
		this.expressTypeText = (TextView)bindings[8];
		this.expressTypeText.setTag((Object)null);
		this.courierPickupLayout = (LinearLayout)bindings[9];
		this.courierPickupLayout.setTag((Object)null);
		this.setRootTag(root);
		// Called last, after every final field is assigned, because it dereferences titleLayout,
		// applySuccess and header.
		this.invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment, not OR: 32768 replaces any pending bits. The next executeBindings still
			// recomputes every group, because each variable or field mask contains 32768.
			this.mDirtyFlags = 32768L;
		}

		// Children are invalidated too, so their next flush also rebinds everything.
		this.titleLayout.invalidateAll();
		this.applySuccess.invalidateAll();
		this.header.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Own bits are checked under the lock. The children are queried outside it, each only
			// if the checks before it found nothing pending.
			if(this.mDirtyFlags != 0L) {
				return true;
			}
		}

		if(this.titleLayout.hasPendingBindings()) {
			return true;
		} else if(this.applySuccess.hasPendingBindings()) {
			return true;
		} else {
			return this.header.hasPendingBindings();
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Routes by BR id: BR.proxy reaches setItem and BR.viewModel reaches setCostModel. An
		// unrecognised id changes nothing and returns false.
		boolean variableSet = true;
		if(BR.detail == variableId) {
			this.setDetail((ReturnDetailInfo)variable);
		} else if(BR.returnModel == variableId) {
			this.setReturnModel((GiveBackViewModel)variable);
		} else if(BR.basicInfo == variableId) {
			this.setBasicInfo((BasicInfo)variable);
		} else if(BR.proxy == variableId) {
			this.setItem((SearchViewModel)variable);
		} else if(BR.basicModel == variableId) {
			this.setBasicModel((GiveBackDetailViewModel)variable);
		} else if(BR.viewModel == variableId) {
			this.setCostModel((GiveBackPresenter)variable);
		} else {
			variableSet = false;
		}

		return variableSet;
	}

	@Override
	public void setDetail(@Nullable ReturnDetailInfo detail) {
		// No updateRegistration here, so changes inside a ReturnDetailInfo are picked up only when
		// setDetail is called again. The call sets bit 8192, which matches mask 40960 in
		// executeBindings.
		this.detail = detail;
		synchronized (this) {
			this.mDirtyFlags |= 8192L;
		}

		this.notifyPropertyChanged(BR.detail);
		// requestRebind schedules executeBindings rather than running it, so several setter calls
		// in a row can share one pass.
		super.requestRebind();
	}

	@Override
	public void setReturnModel(@Nullable GiveBackViewModel returnModel) {
		// Registering slot 6 makes later whole-object changes on returnModel arrive as
		// onFieldChange case 6, which sets the same 64 bit this setter sets.
		this.updateRegistration(6, returnModel);
		this.returnModel = returnModel;
		synchronized (this) {
			this.mDirtyFlags |= 64L;
		}

		this.notifyPropertyChanged(BR.returnModel);
		super.requestRebind();
	}

	@Override
	public void setBasicInfo(@Nullable BasicInfo basicInfo) {
		// Like detail, basicInfo is not observed. Bit 16384 drives header.setBasicInfo through
		// mask 49152.
		this.basicInfo = basicInfo;
		synchronized (this) {
			this.mDirtyFlags |= 16384L;
		}

		this.notifyPropertyChanged(BR.basicInfo);
		super.requestRebind();
	}

	public void setItem(@Nullable SearchViewModel item) {
		// Slot 10 and bit 1024. executeBindings hands item to titleLayout.setItem when mask 33792
		// matches.
		this.updateRegistration(10, item);
		this.item = item;
		synchronized (this) {
			this.mDirtyFlags |= 1024L;
		}

		this.notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	public void setBasicModel(@Nullable GiveBackDetailViewModel basicModel) {
		// Slot 11 and bit 2048 drive basicFrame visibility and applySuccess.setViewModel through
		// mask 34816.
		this.updateRegistration(11, basicModel);
		this.basicModel = basicModel;
		synchronized (this) {
			this.mDirtyFlags |= 2048L;
		}

		this.notifyPropertyChanged(BR.basicModel);
		super.requestRebind();
	}

	public void setCostModel(@Nullable GiveBackPresenter costModel) {
		// Bit 4096 is in every costModel-derived mask (36864 and up). Swapping the presenter
		// recomputes all those groups and re-registers slots 0 to 5, 7 and 9 to the new object's
		// fields.
		this.updateRegistration(12, costModel);
		this.costModel = costModel;
		synchronized (this) {
			this.mDirtyFlags |= 4096L;
		}

		this.notifyPropertyChanged(BR.costModel);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		// Forwarded to each include so the children use the same lifecycle owner as this binding.
		super.setLifecycleOwner(lifecycleOwner);
		this.titleLayout.setLifecycleOwner(lifecycleOwner);
		this.applySuccess.setLifecycleOwner(lifecycleOwner);
		this.header.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateRegistration. Each case casts to the type
		// registered there and sets exactly one dirty bit: slot n sets bit 1<<n, so slot 12 sets
		// 4096.
		switch (localFieldId) {
			case 0:
				return this.onChangeIsCourierPickup((ObservableBoolean)object, fieldId);
			case 1:
				return this.onChangeLogisticsNo((ObservableField)object, fieldId);
			case 2:
				return this.onChangeIsEditing((ObservableBoolean)object, fieldId);
			case 3:
				return this.onChangeCanSubmit((ObservableBoolean)object, fieldId);
			case 4:
				return this.onChangeReturnAddress((ObservableField)object, fieldId);
			case 5:
				return this.onChangeSelectedReturnMethod((ObservableField)object, fieldId);
			case 6:
				return this.onChangeReturnModel((GiveBackViewModel)object, fieldId);
			case 7:
				return this.onChangeSelectedPickupTime((ObservableField)object, fieldId);
			case 8:
				return this.onChangeReturnInfo((ReturnInfoBinding)object, fieldId);
			case 9:
				return this.onChangeIsLogisticsEmpty((ObservableBoolean)object, fieldId);
			case 10:
				return this.onChangeItem((SearchViewModel)object, fieldId);
			case 11:
				return this.onChangeBasicModel((GiveBackDetailViewModel)object, fieldId);
			case 12:
				return this.onChangeCostModel((GiveBackPresenter)object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeIsCourierPickup(ObservableBoolean isCourierPickup, int fieldId) {
		// Only whole-object notifications (BR._all) mark the field dirty. A notification for a
		// single property id returns false and marks nothing. ObservableBoolean and
		// ObservableField report set() with BR._all.
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeLogisticsNo(ObservableField<String> logisticsNo, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeIsEditing(ObservableBoolean isEditing, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeCanSubmit(ObservableBoolean canSubmit, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 8L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeReturnAddress(ObservableField<ReturnAddress> returnAddress, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 16L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeSelectedReturnMethod(ObservableField<ReturnCommonInfo> selectedReturnMethod, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 32L;
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * The same rule covers the registered view models: a change announced for one bindable
	 * property of returnModel, rather than BR._all, is ignored.
	 */
	private boolean onChangeReturnModel(GiveBackViewModel returnModel, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 64L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeSelectedPickupTime(ObservableField<TimeItem> selectedPickupTime, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 128L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeReturnInfo(ReturnInfoBinding returnInfo, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 256L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeIsLogisticsEmpty(ObservableBoolean isLogisticsEmpty, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 512L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeItem(SearchViewModel item, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 1024L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeBasicModel(GiveBackDetailViewModel basicModel, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 2048L;
			}

			return true;
		} else {
			return false;
		}
	}

	private boolean onChangeCostModel(GiveBackPresenter costModel, int fieldId) {
		if(fieldId == BR._all) {
			synchronized (this) {
				this.mDirtyFlags |= 4096L;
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
			// Flags are copied and zeroed in one locked step. A change arriving during the pass
			// sets fresh bits and requests another rebind instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// Variables are read once into locals, so a setter called during the pass cannot mix old
		// and new values within this run.
		ReturnDetailInfo detail = this.detail;
		GiveBackViewModel returnModel = this.returnModel;
		BasicInfo basicInfo = this.basicInfo;
		SearchViewModel item = this.item;
		GiveBackDetailViewModel basicModel = this.basicModel;
		GiveBackPresenter costModel = this.costModel;
		int detailVisibility;
		String returnContact;
		int expressTypeVisibility;
		String returnAddress;
		// Mask 40960 is detail (8192) plus invalidate (32768). A null detail makes every value
		// derived from it null.
		if((dirtyFlags & 40960L) != 0L) {
			PostAddress postAddress;
			ArrayList<ReturnCommonInfo> expressTypeList;
			if(detail != null) {
				postAddress = detail.getPost_address();
				expressTypeList = detail.getReturn_route_list();
			} else {
				postAddress = null;
				expressTypeList = null;
			}

			detailVisibility = VisibilityUtils.getInvisibility(detail);
			String phone;
			String name;
			if(postAddress != null) {
				phone = postAddress.getPhone();
				name = postAddress.getName();
				returnAddress = postAddress.getAddress();
			} else {
				phone = null;
				name = null;
				returnAddress = null;
			}

			// Example: a route list of 2 entries gives isMultiExpress true, so true is passed to
			// toVisibilityOrInvisible. A null or empty list (count 0), or a single route, gives
			// false.
			int expressTypeCount = expressTypeList != null ? expressTypeList.size() : 0;
			// Java string concatenation writes a null part as the text null, so a missing
			// postAddress produces "null null" as the contact.
			String nameWithSpace = name + " ";
			boolean isMultiExpress = expressTypeCount > 1;
			returnContact = nameWithSpace + phone;
			expressTypeVisibility = VisibilityUtils.toVisibilityOrInvisible(isMultiExpress);
		} else {
			// These zero and null defaults only satisfy definite assignment. The views that use
			// them are written only under the same mask.
			detailVisibility = 0;
			returnAddress = null;
			returnContact = null;
			expressTypeVisibility = 0;
		}

		int basicFrameVisibility;
		// Mask 34816 is basicModel (2048) plus invalidate. The frame's visibility depends only on
		// whether a basicModel is set.
		if((dirtyFlags & 34816L) != 0L) {
			basicFrameVisibility = VisibilityUtils.toVisibility(basicModel != null);
		} else {
			basicFrameVisibility = 0;
		}

		int submitForegroundColor;
		ReturnAddress returnAddressValue;
		boolean adjAddressEmpty;
		TimeItem pickupTime;
		boolean pickupTimeEmpty;
		int logisticsEmptyVisibility;
		int pickTimeTextColor;
		String tag;
		String subTitle;
		int contactVisibility;
		int selfPickupVisibility;
		ConditionalAction<View> onSubmitClick;
		ConditionalAction<View> onChangeMethodClick;
		int courierPickupVisibility;
		String logisticsNo;
		boolean notEditing;
		int editVisibility;
		String noticeMsg;
		int tagVisibility;
		boolean canSubmit;
		ConditionalAction<View> onPickTimeClick;
		String adjAddress;
		String contact;
		String methodName;
		ConditionalAction<View> onAddressClick;
		ConditionalAction<View> onCopyClick;
		// 37567 is the OR of slots 0 to 5, 7 and 9, costModel (4096) and invalidate. This whole
		// block is skipped when only detail, basicInfo, item or basicModel changed.
		if((dirtyFlags & 37567L) != 0L) {
			if((dirtyFlags & 36865L) != 0L) {
				ObservableBoolean isCourierPickup;
				if(costModel != null) {
					isCourierPickup = costModel.isCourierPickup;
				} else {
					isCourierPickup = null;
				}

				// Registration is refreshed on every pass, so the slot follows whichever field the
				// current costModel holds; passing null clears the slot.
				this.updateRegistration(0, isCourierPickup);
				boolean courierPickup;
				if(isCourierPickup != null) {
					courierPickup = isCourierPickup.get();
				} else {
					courierPickup = false;
				}

				courierPickupVisibility = VisibilityUtils.toVisibility(courierPickup);
				// Courier and self-pickup layouts get opposite inputs. With no costModel or a null
				// field, courierPickup is false.
				selfPickupVisibility = VisibilityUtils.toVisibility(!courierPickup);
			} else {
				selfPickupVisibility = 0;
				courierPickupVisibility = 0;
			}

			// Click handlers depend only on costModel itself (mask 36864), not on any of its
			// observable fields. With no costModel all five are null.
			if((dirtyFlags & 36864L) != 0L && costModel != null) {
				onPickTimeClick = costModel.onPickTimeClick;
				onAddressClick = costModel.onAddressClick;
				onSubmitClick = costModel.onSubmitClick;
				onChangeMethodClick = costModel.onChangeMethodClick;
				onCopyClick = costModel.onCopyClick;
			} else {
				onCopyClick = null;
				onPickTimeClick = null;
				onAddressClick = null;
				onSubmitClick = null;
				onChangeMethodClick = null;
			}

			if((dirtyFlags & 36866L) != 0L) {
				ObservableField<String> logisticsNoField;
				if(costModel != null) {
					logisticsNoField = costModel.logisticsNo;
				} else {
					logisticsNoField = null;
				}

				this.updateRegistration(1, logisticsNoField);
				if(logisticsNoField != null) {
					logisticsNo = logisticsNoField.get();
				} else {
					logisticsNo = null;
				}
			} else {
				logisticsNo = null;
			}

			if((dirtyFlags & 36868L) != 0L) {
				ObservableBoolean isEditing;
				if(costModel != null) {
					isEditing = costModel.isEditing;
				} else {
					isEditing = null;
				}

				this.updateRegistration(2, isEditing);
				// A null isEditing counts as not editing, so the edit-sensitive views take their
				// not-editing state.
				if(isEditing != null ? !isEditing.get() : true) {
					notEditing = true;
				} else {
					notEditing = false;
				}

				editVisibility = VisibilityUtils.toVisibility(notEditing);
			} else {
				notEditing = false;
				editVisibility = 0;
			}

			long canSubmitDirty = dirtyFlags & 36872L;
			if(canSubmitDirty != 0L) {
				ObservableBoolean canSubmitField;
				if(costModel != null) {
					canSubmitField = costModel.canSubmit;
				} else {
					canSubmitField = null;
				}

				this.updateRegistration(3, canSubmitField);
				if(canSubmitField != null) {
					canSubmit = canSubmitField.get();
				} else {
					canSubmit = false;
				}

				if(canSubmitDirty != 0L) {
					if(canSubmit) {
						dirtyFlags |= 131072L;
					} else {
						dirtyFlags |= 65536L;
					}
				}

				// The foreground colour comes from resources: transparent_color when submitting is
				// allowed, bg_btn_disable otherwise. It is applied in the final block only on API
				// 23 and up.
				if(canSubmit) {
					submitForegroundColor = getColorFromResource(this.submitButton, R.color.transparent_color);
				} else {
					submitForegroundColor = getColorFromResource(this.submitButton, R.color.bg_btn_disable);
				}
			} else {
				canSubmit = false;
				submitForegroundColor = 0;
			}

			long returnAddressDirty = dirtyFlags & 36880L;
			if(returnAddressDirty != 0L) {
				ObservableField<ReturnAddress> returnAddressField;
				if(costModel != null) {
					returnAddressField = costModel.returnAddress;
				} else {
					returnAddressField = null;
				}

				this.updateRegistration(4, returnAddressField);
				if(returnAddressField != null) {
					returnAddressValue = returnAddressField.get();
				} else {
					returnAddressValue = null;
				}

				String phone;
				String contactName;
				if(returnAddressValue != null) {
					adjAddress = returnAddressValue.getAdj_address();
					phone = returnAddressValue.getPhone();
					contactName = returnAddressValue.getContact();
				} else {
					contactName = null;
					adjAddress = null;
					phone = null;
				}

				// adjAddress alone decides both the contact line's visibility and, through
				// adjAddressEmpty, which address text is shown later.
				contactVisibility = VisibilityUtils.getInvisibility(adjAddress);
				adjAddressEmpty = StringUtils.isEmpty(adjAddress);
				String contactWithSpace = contactName + " ";
				if(returnAddressDirty != 0L) {
					// Bits 2097152 (empty) and 1048576 (non-empty) go only into the local
					// dirtyFlags. The 1048576 test further down builds the full address only when
					// adjAddress has text.
					if(adjAddressEmpty) {
						dirtyFlags |= 2097152L;
					} else {
						dirtyFlags |= 1048576L;
					}
				}

				contact = contactWithSpace + phone;
			} else {
				contact = null;
				contactVisibility = 0;
				adjAddressEmpty = false;
				returnAddressValue = null;
				adjAddress = null;
			}

			if((dirtyFlags & 36896L) != 0L) {
				ObservableField<ReturnCommonInfo> selectedReturnMethod;
				if(costModel != null) {
					selectedReturnMethod = costModel.selectedReturnMethod;
				} else {
					selectedReturnMethod = null;
				}

				this.updateRegistration(5, selectedReturnMethod);
				ReturnCommonInfo returnMethod;
				if(selectedReturnMethod != null) {
					returnMethod = selectedReturnMethod.get();
				} else {
					returnMethod = null;
				}

				if(returnMethod != null) {
					tag = returnMethod.getTag();
					subTitle = returnMethod.getSub_title_for_page();
					noticeMsg = returnMethod.getNotice_msg();
					methodName = returnMethod.getName();
				} else {
					methodName = null;
					tag = null;
					subTitle = null;
					noticeMsg = null;
				}

				// The tag label's visibility follows whether the selected method's tag is
				// non-empty. The other method fields are passed to the views as they are, null
				// included.
				tagVisibility = VisibilityUtils.toVisibility(StringUtils.isNotEmpty(tag));
			} else {
				methodName = null;
				tag = null;
				subTitle = null;
				noticeMsg = null;
				tagVisibility = 0;
			}

			long pickupTimeDirty = dirtyFlags & 36992L;
			if(pickupTimeDirty != 0L) {
				ObservableField<TimeItem> selectedPickupTime;
				if(costModel != null) {
					selectedPickupTime = costModel.selectedPickupTime;
				} else {
					selectedPickupTime = null;
				}

				this.updateRegistration(7, selectedPickupTime);
				if(selectedPickupTime != null) {
					pickupTime = selectedPickupTime.get();
				} else {
					pickupTime = null;
				}

				// A null pickup time selects the hint colour and, later, placeholder text. A
				// non-null one sets bit 4194304, so the date and display string are joined below.
				pickupTimeEmpty = pickupTime == null;
				if(pickupTimeDirty != 0L) {
					if(pickupTimeEmpty) {
						dirtyFlags = dirtyFlags | 524288L | 8388608L;
					} else {
						dirtyFlags = dirtyFlags | 262144L | 4194304L;
					}
				}

				if(pickupTimeEmpty) {
					pickTimeTextColor = getColorFromResource(this.pickTimeText, R.color.text_hint_4);
				} else {
					pickTimeTextColor = getColorFromResource(this.pickTimeText, R.color.text_default_2);
				}
			} else {
				pickupTime = null;
				pickTimeTextColor = 0;
				pickupTimeEmpty = false;
			}

			if((dirtyFlags & 37376L) != 0L) {
				ObservableBoolean isLogisticsEmpty;
				if(costModel != null) {
					// hasLogisticsNo is registered in slot 9. logisticsEmptyLayout gets true only
					// when that field exists and holds false; a missing field gives false.
					isLogisticsEmpty = costModel.hasLogisticsNo;
				} else {
					isLogisticsEmpty = null;
				}

				this.updateRegistration(9, isLogisticsEmpty);
				logisticsEmptyVisibility = VisibilityUtils.toVisibility(isLogisticsEmpty != null ? !isLogisticsEmpty.get() : false);
			} else {
				logisticsEmptyVisibility = 0;
			}
		} else {
			adjAddress = null;
			editVisibility = 0;
			pickupTime = null;
			notEditing = false;
			onAddressClick = null;
			logisticsNo = null;
			onCopyClick = null;
			onPickTimeClick = null;
			adjAddressEmpty = false;
			pickupTimeEmpty = false;
			submitForegroundColor = 0;
			returnAddressValue = null;
			onSubmitClick = null;
			onChangeMethodClick = null;
			pickTimeTextColor = 0;
			contact = null;
			contactVisibility = 0;
			selfPickupVisibility = 0;
			courierPickupVisibility = 0;
			logisticsEmptyVisibility = 0;
			noticeMsg = null;
			methodName = null;
			tag = null;
			tagVisibility = 0;
			subTitle = null;
			canSubmit = false;
		}

		String pickTimeDisplay;
		if((dirtyFlags & 4194304L) != 0L) {
			String displayStr;
			String date;
			if(pickupTime != null) {
				date = pickupTime.getDate();
				displayStr = pickupTime.getDisplay_str();
			} else {
				date = null;
				displayStr = null;
			}

			// Joined with no separator; a null part becomes the text null.
			pickTimeDisplay = date + displayStr;
		} else {
			pickTimeDisplay = null;
		}

		String addressDisplay;
		if((dirtyFlags & 1048576L) != 0L) {
			// Built only when adjAddress is non-empty (bit 1048576). A null returnAddressValue
			// would add the text null for the detail part.
			addressDisplay = adjAddress + (returnAddressValue != null ? returnAddressValue.getDetail_address() : null);
		} else {
			addressDisplay = null;
		}

		long addressDirty = dirtyFlags & 36880L;
		if(addressDirty != 0L) {
			// An empty adjAddress replaces the text with R.string.text_35. Outside this mask the
			// value is nulled, but addressText is written only under the same mask.
			if(adjAddressEmpty) {
				addressDisplay = this.addressText.getResources().getString(R.string.text_35);
			}
		} else {
			addressDisplay = null;
		}

		long pickTimeDirty = dirtyFlags & 36992L;
		if(pickTimeDirty != 0L) {
			if(pickupTimeEmpty) {
				// A null pickup time replaces the text with R.string.text_34, the counterpart of
				// the address placeholder above.
				pickTimeDisplay = this.pickTimeText.getResources().getString(R.string.text_34);
			}
		} else {
			pickTimeDisplay = null;
		}

		if((dirtyFlags & 36868L) != 0L) {
			// While isEditing is true, the remark input is disabled, the address row is not
			// clickable, and the pick-time row, divider, arrow, submit and change-method views all
			// receive the not-editing-false visibility.
			this.remarkInput.setEnabled(notEditing);
			this.pickTimeLayout.setVisibility(editVisibility);
			this.divider.setVisibility(editVisibility);
			this.addressLayout.setClickable(notEditing);
			this.addressArrow.setVisibility(editVisibility);
			this.submitButton.setVisibility(editVisibility);
			this.changeMethodLayout.setVisibility(editVisibility);
		}

		if((dirtyFlags & 36866L) != 0L) {
			// This is the model-to-view half of the two-way binding; it runs when logisticsNo or
			// costModel changes.
			TextBindingAdapter.setText(this.remarkInput, logisticsNo);
		}

		if((dirtyFlags & 32768L) != 0L) {
			// Runs only on a full invalidation (bit 32768). It installs the watcher that feeds
			// logisticsNoAttrChanged and sets the fixed icon texts, so ordinary updates do not
			// repeat this.
			TextBindingAdapter.setTextWatcher(this.remarkInput, (TextBindingAdapter.BeforeTextChangedListener)null, (TextBindingAdapter.OnTextChangedListener)null, (TextBindingAdapter.AfterTextChangedListener)null, this.logisticsNoAttrChanged);
			IconBindingAdapter.setIconText(this.pickTimeArrow, this.pickTimeArrow.getResources().getString(R.string.arrow_right));
			IconBindingAdapter.setIconText(this.addressArrow, this.addressArrow.getResources().getString(R.string.arrow_right));
			IconBindingAdapter.setIconText(this.shangmenIcon, this.shangmenIcon.getResources().getString(R.string.icon_shangmen));
		}

		if((dirtyFlags & 49152L) != 0L) {
			// The header receives basicInfo and returnModel directly. Its own bindings are flushed
			// by executeBindingsOn at the end of this method.
			this.header.setBasicInfo(basicInfo);
		}

		if((dirtyFlags & 32832L) != 0L) {
			this.header.setViewModel(returnModel);
		}

		if((dirtyFlags & 33792L) != 0L) {
			this.titleLayout.setItem(item);
		}

		if((dirtyFlags & 40960L) != 0L) {
			this.returnDetailLayout.setVisibility(detailVisibility);
			TextBindingAdapter.setText(this.returnContactText, returnContact);
			TextBindingAdapter.setText(this.returnAddressText, returnAddress);
			this.expressTypeText.setVisibility(expressTypeVisibility);
		}

		if((dirtyFlags & 36864L) != 0L) {
			// Handlers are rebound when costModel is replaced or on a full invalidation, and
			// become null when no costModel is bound.
			ImageBindingAdapter.setOnClick(this.pickTimeLayout, onPickTimeClick, false);
			ImageBindingAdapter.setOnClick(this.addressLayout, onAddressClick, false);
			ImageBindingAdapter.setOnClick(this.copyText, onCopyClick, false);
			ImageBindingAdapter.setOnClick(this.submitButton, onSubmitClick, false);
			ImageBindingAdapter.setOnClick(this.changeMethodLayout, onChangeMethodClick, false);
		}

		if(pickTimeDirty != 0L) {
			// Text and colour are written together, so the placeholder from text_34 always appears
			// with the text_hint_4 colour.
			TextBindingAdapter.setText(this.pickTimeText, pickTimeDisplay);
			this.pickTimeText.setTextColor(pickTimeTextColor);
		}

		if(addressDirty != 0L) {
			TextBindingAdapter.setText(this.contactText, contact);
			this.contactText.setVisibility(contactVisibility);
			TextBindingAdapter.setText(this.addressText, addressDisplay);
		}

		if((dirtyFlags & 36865L) != 0L) {
			this.selfPickupLayout.setVisibility(selfPickupVisibility);
			this.courierPickupLayout.setVisibility(courierPickupVisibility);
		}

		if((dirtyFlags & 34816L) != 0L) {
			this.basicFrame.setVisibility(basicFrameVisibility);
			// applySuccess receives basicModel even when it is null, while basicFrame's visibility
			// follows whether it is null.
			this.applySuccess.setViewModel(basicModel);
		}

		if((dirtyFlags & 37376L) != 0L) {
			this.logisticsEmptyLayout.setVisibility(logisticsEmptyVisibility);
		}

		if((dirtyFlags & 36896L) != 0L) {
			TextBindingAdapter.setText(this.noticeText, noticeMsg);
			TextBindingAdapter.setText(this.nameText, methodName);
			TextBindingAdapter.setText(this.tagText, tag);
			this.tagText.setVisibility(tagVisibility);
			TextBindingAdapter.setText(this.subTitleText, subTitle);
		}

		if((dirtyFlags & 36872L) != 0L) {
			this.submitButton.setEnabled(canSubmit);
			// View.setForeground is available on plain views only from API 23. Older devices still
			// get the enabled state but no colour overlay.
			if(getBuildSdkInt() >= 23) {
				this.submitButton.setForeground(DrawableBindingConversions.toColorDrawable(submitForegroundColor));
			}
		}

		// Children are flushed last so that values pushed into them in this pass (item, basicInfo,
		// view models) are bound in the same pass.
		executeBindingsOn(this.titleLayout);
		executeBindingsOn(this.applySuccess);
		executeBindingsOn(this.header);
	}

	static {
		// The 29 slots match mapBindings. Each setIncludes call names the parent slot (0 root, 1
		// contentLayout, 2 basicFrame), the include's layout tag, the slot that receives its child
		// binding (26, 28, 27) and its layout resource.
		sIncludes = new ViewDataBinding.IncludedLayouts(29);
		sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{26}, new int[]{R.layout.title_layout});
		sIncludes.setIncludes(1, new String[]{"shortrent_include_apply_giveback"}, new int[]{28}, new int[]{R.layout.shortrent_include_apply_giveback});
		sIncludes.setIncludes(2, new String[]{"shortrent_include_apply_giveback_success"}, new int[]{27}, new int[]{R.layout.shortrent_include_apply_giveback_success});
		sViewsWithIds = null;
	}
}
