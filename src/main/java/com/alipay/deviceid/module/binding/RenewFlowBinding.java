/*
 * Binds a renewal screen layout to three variables: a renewal detail model, a device-state model
 * handed to the included title layout, and a presenter whose observable button text, visibility
 * and title text drive the action button and fee text. Setters and observable change callbacks set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose masks match. Bits 0x1, 0x2 and 0x4 track the
 * presenter's three observables, 0x8 the device state, 0x10 the presenter, 0x20 the detail and
 * 0x40 a full refresh.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.relet.FrozenSettings;
import com.qualador.airent.model.relet.RenewFlowDetail;

/**
 * Extends the abstract base, which supplies the action button, the three id-only views and the
 * bound variable fields used below.
 */
public class RenewFlowBinding extends AbstractRenewFlowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes, always read and written under synchronized(this); the
     * constructor sets it to -1 and invalidateAll then replaces it with 0x40.
     */
    private long mDirtyFlags;
    @NonNull
    private final NestedScrollView scrollRoot;
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Included binding; invalidation, pending checks, the lifecycle owner and execution are each
     * forwarded to it.
     */
    @Nullable
    private final TitleLayoutBinding titleLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView feeText;
    @NonNull
    private final TextView chargeText;
    @NonNull
    private final LinearLayout depositLayout;
    @NonNull
    private final TextView depositText;
    @NonNull
    private final ImageView logoImage;
    @NonNull
    private final TextView modeText;

    static {
        // Fourteen view slots in total; slot 1 hosts the included title layout, whose binding
        // lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"title_layout"}, new int[]{10}, new int[]{R.layout.title_layout});
        // Views that carry ids but no expressions, mapped to slots 11 to 13 so the constructor can
        // hand them to the base.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_icon_zdxzfa, 11);
        sViewsWithIds.put(R.id.ll_contener, 12);
        sViewsWithIds.put(R.id.tv_icon_warning, 13);
    }

    public RenewFlowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the 14-slot array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, RenewFlowBinding.sIncludes, RenewFlowBinding.sViewsWithIds));
    }

    private RenewFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 12, 9, 13 and 11 go to the base class; 5 is the number of observable slots,
        // matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5, (LinearLayout) bindings[12], (Button) bindings[9], (TextView) bindings[13], (TextView) bindings[11]);
        mDirtyFlags = -1;
        // Tags are cleared once each view has been resolved into its slot.
        mActionButton.setTag(null);
        (scrollRoot = (NestedScrollView) bindings[0]).setTag(null);
        (containerLayout = (LinearLayout) bindings[1]).setTag(null);
        // Slot 10 holds the title layout's binding; registering it as contained ties it to this
        // binding's lifecycle.
        setContainedBinding(titleLayout = (TitleLayoutBinding) bindings[10]);
        (contentLayout = (LinearLayout) bindings[2]).setTag(null);
        (feeText = (TextView) bindings[3]).setTag(null);
        (chargeText = (TextView) bindings[4]).setTag(null);
        (depositLayout = (LinearLayout) bindings[5]).setTag(null);
        (depositText = (TextView) bindings[6]).setTag(null);
        (logoImage = (ImageView) bindings[7]).setTag(null);
        (modeText = (TextView) bindings[8]).setTag(null);
        setRootTag(root);
        // Schedules the first full bind once every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 marks every binding as dirty
            mDirtyFlags = 64;
        }
        // The included layout is invalidated too, so it is fully rebound along with this one.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding's own flags are non-zero or the included layout has work.
        return (titleLayout.hasPendingBindings()) ? true : false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 4, 3 and 2 map to the three setters; any other id returns false so the
        // caller knows the variable does not belong to this layout.
        if (4 == variableId) {
            this.setRenewFlowDetail((RenewFlowDetail) variable);
        } else if (3 == variableId) {
            this.setRenewDeviceState((SearchViewModel) variable);
        } else {
            if (2 != variableId) {
                return false;
            }
            this.setViewModel((AutoRentPresenter) variable);
        }
        return true;
    }

    @Override
    public void setRenewFlowDetail(@Nullable RenewFlowDetail RenewFlowDetail) {
        // Not registered for observation: only bit 0x20 marks it, so changes inside the detail
        // show only after it is set again or invalidateAll runs.
        renewFlowDetail = RenewFlowDetail;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setRenewDeviceState(@Nullable SearchViewModel RenewFlow) {
        // Slot 3 listens to the device-state object so its changes reach onChangeRenewDeviceState
        // and set 0x8.
        updateRegistration(3, RenewFlow);
        renewFlow = RenewFlow;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AutoRentPresenter ViewModel) {
        // Slot 4 listens to the presenter itself; its three observable fields get slots 0 to 2
        // during executeBindings.
        updateRegistration(4, ViewModel);
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 button text, 1 visibility, 2
        // title text, 3 device state, 4 presenter.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelVisibility((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeRenewDeviceState((SearchViewModel) object, fieldId);
            }
            case 4: {
                return onChangeViewModel((AutoRentPresenter) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Field id 0 signals a change of the whole observable; any other property id is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(ObservableInt ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeRenewDeviceState(SearchViewModel RenewFlow, int fieldId) {
        // Sets the device-state bit, which executeBindings tests with mask 0x48.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(AutoRentPresenter ViewModel, int fieldId) {
        // Bit 0x10 lies inside masks 0x57, 0x51, 0x50, 0x52 and 0x54, so a presenter change
        // re-reads all three observables and the click command.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so changes arriving during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RenewFlowDetail renewFlowDetail = this.renewFlowDetail;
        SearchViewModel renewFlow = this.renewFlow;
        AutoRentPresenter viewModel = this.viewModel;
        // These locals hold, in order, the container visibility, logo URL-like string, charge
        // text, mode text, deposit text and deposit row visibility.
        int contentLayoutShadowLayer = 0;
        String contentLayoutSpreadRadius = null;
        String contentLayoutDistance = null;
        String contentLayoutAngle = null;
        String contentLayoutColor = null;
        int contentLayoutShX = 0;
        // 0x60 is the detail bit 0x20 plus 0x40, and every mask below likewise includes 0x40.
        // Example: dirtyFlags 0x20 enters here, but 0x57 & 0x20 is 0, so the presenter block is
        // skipped.
        if ((dirtyFlags & 0x60L) != 0L) {
            String renewalCharge = null;
            boolean frozenSwitch = false;
            FrozenSettings frozenSettings = null;
            // With a null detail, charge and settings stay null and frozenSwitch stays false, so
            // the deposit row is hidden.
            if (renewFlowDetail != null) {
                renewalCharge = renewFlowDetail.getRenewal_charge();
                frozenSwitch = renewFlowDetail.getFrozen_switch();
                frozenSettings = renewFlowDetail.getFrozen_settings();
            }
            if ((dirtyFlags & 0x60L) != 0L) {
                if (frozenSwitch) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            contentLayoutShadowLayer = VisibilityUtils.getInvisibility(renewFlowDetail);
            // Charge text is the yang string, the charge, then the gangyue string; a null charge
            // is appended as the text null.
            contentLayoutDistance = "" + chargeText.getResources().getString(R.string.yang) + renewalCharge;
            // 0 is View.VISIBLE and 8 is View.GONE: the deposit row shows only when the frozen
            // switch is on.
            contentLayoutShX = (frozenSwitch ? 0 : 8);
            if (frozenSettings != null) {
                contentLayoutSpreadRadius = frozenSettings.getLogo();
                contentLayoutAngle = frozenSettings.getMode();
                contentLayoutColor = frozenSettings.getDeposit();
            }
            contentLayoutDistance = contentLayoutDistance + chargeText.getResources().getString(com.lorrotix.pay.R.string.gangyue);
            // Deposit text is the yang string followed by the deposit; with null settings the
            // deposit part reads null.
            contentLayoutColor = depositText.getResources().getString(R.string.yang) + contentLayoutColor;
        }
        String contentLayoutRadius = null;
        ClickCommand contentLayoutDy = null;
        int contentLayoutDx = 0;
        String subtitleText = null;
        // Each sub-block then uses a narrower mask. Example: a visibility change sets 0x2, so 0x52
        // matches while 0x51, 0x50 and 0x54 do not, and only the button visibility is recomputed.
        if ((0x57L & dirtyFlags) != 0L) {
            ObservableField<String> viewModelTitle = null;
            if ((dirtyFlags & 0x51L) != 0L) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.buttonText;
                }
                // Re-registers slot 0 on the current presenter's buttonText so later text changes
                // arrive as bit 0x1.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    contentLayoutRadius = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x50L) != 0L && viewModel != null) {
                contentLayoutDy = viewModel.toggleCommand;
            }
            if ((dirtyFlags & 0x52L) != 0L) {
                ObservableInt viewModelVisibility = null;
                if (viewModel != null) {
                    viewModelVisibility = viewModel.visibility;
                }
                updateRegistration(1, viewModelVisibility);
                if (viewModelVisibility != null) {
                    contentLayoutDx = viewModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x54L) != 0L) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.titleText;
                }
                updateRegistration(2, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleText = viewModelSubtitle.get();
                }
            }
        }
        // Views are written after all values are computed, each guarded by the same mask used to
        // compute its value.
        if ((dirtyFlags & 0x52L) != 0L) {
            mActionButton.setVisibility(contentLayoutDx);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            TextBindingAdapter.setText(mActionButton, contentLayoutRadius);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            ImageBindingAdapter.bindClick(mActionButton, contentLayoutDy, false);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            containerLayout.setVisibility(contentLayoutShadowLayer);
            TextBindingAdapter.setText(chargeText, contentLayoutDistance);
            depositLayout.setVisibility(contentLayoutShX);
            TextBindingAdapter.setText(depositText, contentLayoutColor);
            ImageBindingAdapter.loadImageWithPlaceholder(logoImage, contentLayoutSpreadRadius);
            TextBindingAdapter.setText(modeText, contentLayoutAngle);
        }
        // The device-state bit or a full refresh hands the state model to the title layout.
        if ((dirtyFlags & 0x48L) != 0L) {
            titleLayout.setViewModel(renewFlow);
        }
        if ((dirtyFlags & 0x54L) != 0L) {
            TextBindingAdapter.setText(feeText, subtitleText);
        }
        // Runs the included layout's pending bindings after its variable has been set above.
        executeBindingsOn(titleLayout);
    }
}
