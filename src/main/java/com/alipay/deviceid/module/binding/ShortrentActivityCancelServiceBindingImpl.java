/*
 * Binds the cancel-service screen from three sources. A CancelDetailInfo fills the summary, refund
 * and release blocks; a CancelReasonViewModel supplies the reason text, hint, button state and
 * click commands; a SearchViewModel is passed to the included title layout. Setters and observable
 * callbacks OR bits into mDirtyFlags and request a rebind, and executeBindings takes a snapshot of
 * those bits, clears them and writes only the view properties whose masks match. The remark input
 * is bound both ways: reasonHint is written into it, and textCallback writes typed text back into
 * reasonHint.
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
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.service.BlockInfo;
import com.lorrotix.shortrent.model.service.CancelDetailInfo;

public class ShortrentActivityCancelServiceBindingImpl extends CancelDetailBinding {

    /**
     * 21 view slots; the title_layout include sits at slot 15 under the root at index 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(21);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includes.setIncludes(0, new String[]{"title_layout"}, new int[]{15}, new int[]{R.layout.title_layout});

        // These views have ids but no expressions; fixing them at slots 16 to 20 lets the
        // constructor pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 16);
        sViewsWithIds.put(R.id.tv_sku, 17);
        sViewsWithIds.put(R.id.iv_arrow, 18);
        sViewsWithIds.put(R.id.fl_container, 19);
        sViewsWithIds.put(R.id.rv_product, 20);
    }

    // Writes the text typed into the remark input back into the view model
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current remark text is read from the view. If the view model or its reasonHint
            // field is null, the text is dropped. Setting reasonHint notifies its registered
            // listener, which marks bit 0x20 so the next pass writes the value back into the
            // input.
            String actionReasonObservableField = TextBindingAdapter.getText(remarkInput);

            CancelReasonViewModel viewModel1 = viewModel;
            if ((viewModel1) != null) {
                ObservableField<String> observableField = viewModel1.reasonHint;
                boolean viewModelActionReasonJavaLangObjectNull = (observableField) != null;

                if (viewModelActionReasonJavaLangObjectNull) {
                    observableField.set(actionReasonObservableField);
                }
            }
        }
    };

    /**
     * Bit map: 0x1 reasonText, 0x2 cancelEnabled, 0x4 hasProducts, 0x8 reasonSelected, 0x10
     * returnCost, 0x20 reasonHint, 0x40 viewModel, 0x80 cancelDetail and 0x100 full rebind. Bits
     * 0x200 to 0x4000 are only added to the local copy inside executeBindings. The initial value
     * has all bits set until the constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final TitleLayoutBinding titleLayoutBinding;
    @NonNull
    private final LinearLayout summaryLayout;
    @NonNull
    private final LinearLayout refundLayout;
    @NonNull
    private final TextView refundTitleView;
    @NonNull
    private final TextView refundDescView;
    @NonNull
    private final LinearLayout releaseLayout;
    @NonNull
    private final TextView bottomButtonView;
    @NonNull
    private final LinearLayout priceLayout;
    @NonNull
    private final TextView priceValueView;
    @NonNull
    private final RelativeLayout releaseInfoLayout;
    @NonNull
    private final TextView releaseAmountView;
    @NonNull
    private final TextView releaseDescView;
    @NonNull
    private final RelativeLayout releaseBlockLayout;

    public ShortrentActivityCancelServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, sViewsWithIds));

    }

    private ShortrentActivityCancelServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots are reserved (ids 0 to 6 in onFieldChange). The superclass
        // receives the views it exposes, including the id-only views from slots 16 to 20.
        super(bindingComponent, root, 7,
                    (android.widget.EditText) bindings[4],
                    (android.widget.FrameLayout) bindings[19],
                    (android.widget.ImageView) bindings[18],
                    (android.widget.ImageView) bindings[16],
                    (android.support.v7.widget.RecyclerView) bindings[20],
                    (android.widget.TextView) bindings[6],
                    (android.widget.TextView) bindings[10],
                    (android.widget.TextView) bindings[17] );

        this.remarkInput.setTag(null);
        // The included title binding must exist at slot 15, because later methods call it without
        // a null check.
        this.titleLayoutBinding = (TitleLayoutBinding) bindings[15];
        setContainedBinding(this.titleLayoutBinding);
        this.summaryLayout = (android.widget.LinearLayout) bindings[0];
        this.summaryLayout.setTag(null);
        this.refundLayout = (android.widget.LinearLayout) bindings[1];
        this.refundLayout.setTag(null);
        this.refundTitleView = (TextView) bindings[11];
        this.refundTitleView.setTag(null);
        this.refundDescView = (TextView) bindings[12];
        this.refundDescView.setTag(null);
        this.releaseLayout = (android.widget.LinearLayout) bindings[13];
        this.releaseLayout.setTag(null);
        this.bottomButtonView = (TextView) bindings[14];
        this.bottomButtonView.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[2];
        this.priceLayout.setTag(null);
        this.priceValueView = (TextView) bindings[3];
        this.priceValueView.setTag(null);
        this.releaseInfoLayout = (android.widget.RelativeLayout) bindings[5];
        this.releaseInfoLayout.setTag(null);
        this.releaseAmountView = (TextView) bindings[7];
        this.releaseAmountView.setTag(null);
        this.releaseDescView = (TextView) bindings[8];
        this.releaseDescView.setTag(null);
        this.releaseBlockLayout = (android.widget.RelativeLayout) bindings[9];
        this.releaseBlockLayout.setTag(null);
        this.titleText.setTag(null);
        this.confirmText.setTag(null);

        setRootTag(root);
        // Called after every field is assigned, so the first rebind sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x100, so this single bit
                // refreshes every view.
                mDirtyFlags = 0x100L;
        }
        this.titleLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes cancelDetail, proxy and viewModel ids to their setters; any other id returns
        // false.
        if (BR.cancelDetail == variableId) {
            setCancelDetail((CancelDetailInfo) variable);
        }
        else if (BR.proxy == variableId) {
            setReturnCost((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CancelReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCancelDetail(@Nullable CancelDetailInfo cancelDetail) {
        // Unlike the other two setters, this one registers no listener: only reassignment through
        // this method marks bit 0x80, and changes made inside the same CancelDetailInfo are not
        // observed.
        this.cancelDetail = cancelDetail;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.cancelDetail);
        super.requestRebind();
    }
    public void setReturnCost(@Nullable SearchViewModel returnCost) {
        // Slot 4 listener moves to the new SearchViewModel; its whole-object changes mark 0x10
        // through onChangeReturnCost.
        updateRegistration(4, returnCost);
        this.returnCost = returnCost;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.returnCost);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CancelReasonViewModel viewModel) {
        // Slot 6 tracks the view model object itself. Its observable members are registered
        // separately in executeBindings under slots 0 to 3 and 5.
        updateRegistration(6, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 and 5 hold the view model's reasonText, cancelEnabled, hasProducts,
        // reasonSelected and reasonHint as registered in executeBindings, whatever the handler
        // names say; slots 4 and 6 come from the setters.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeRefundFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeReleaseFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBottomFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeReturnCost((SearchViewModel) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModel((CancelReasonViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only whole-object notifications (BR._all) set the bit; any other field id returns false
        // and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefundFlag(ObservableBoolean RefundFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReleaseFlag(ObservableBoolean ReleaseFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomFlag(ObservableBoolean BottomFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReturnCost(SearchViewModel ReturnCost, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CancelReasonViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long localBindingFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes made during binding set
            // new bits and schedule another pass.
            localBindingFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CancelDetailInfo dataCancelDetail = cancelDetail;
        SearchViewModel dataReturnCost = returnCost;
        CancelReasonViewModel dataViewModel = viewModel;
        // 0x80: cancel detail changed, 0x100: full rebind
        long cancelDetailFlags = localBindingFlags & 0x180L;
        String releaseInfoAmount;
        int summaryVisibility;
        String refundAmountText;
        String releaseInfoTitle;
        String dataCancelDetailBotton_text;
        String releaseInfoDesc;
        String releaseAmountText;
        String refundInfoAmount;
        boolean cancelTypeEqualsTwo;
        String refundInfoDesc;
        String refundInfoTitle;
        if (cancelDetailFlags != 0L) {
            BlockInfo refundInfo;
            BlockInfo releaseInfo;
            String cancelDetailCancel_type;
            if (dataCancelDetail != null) {
                refundInfo = dataCancelDetail.getRefund_info();
                releaseInfo = dataCancelDetail.getRelease_info();
                cancelDetailCancel_type = dataCancelDetail.getCancel_type();
                dataCancelDetailBotton_text = dataCancelDetail.getBotton_text();
            } else {
                cancelDetailCancel_type = null;
                refundInfo = null;
                releaseInfo = null;
                dataCancelDetailBotton_text = null;
            }
            // Visibility is derived from the detail object itself, so it is computed even when
            // cancelDetail is null.
            summaryVisibility = VisibilityConverter.fromValue(dataCancelDetail);
            if (refundInfo != null) {
                refundInfoAmount = refundInfo.getAmount();
                refundInfoDesc = refundInfo.getDesc();
                refundInfoTitle = refundInfo.getTitle();
            } else {
                refundInfoAmount = null;
                refundInfoTitle = null;
                refundInfoDesc = null;
            }
            if (releaseInfo != null) {
                releaseInfoAmount = releaseInfo.getAmount();
                releaseInfoDesc = releaseInfo.getDesc();
                releaseInfoTitle = releaseInfo.getTitle();
            } else {
                releaseInfoAmount = null;
                releaseInfoTitle = null;
                releaseInfoDesc = null;
            }
            // TextUtils.equals tolerates null, so a missing cancel_type simply gives false. For
            // example, cancel_type "2" adds 0x400|0x4000, which later enables the positive-amount
            // checks; "1" adds 0x200|0x2000, which no later mask reads.
            cancelTypeEqualsTwo = TextUtils.equals("2", cancelDetailCancel_type);
            if (cancelDetailFlags != 0L) {
                if (cancelTypeEqualsTwo) {
                    localBindingFlags = localBindingFlags | 0x400L | 0x4000L;
                } else {
                    localBindingFlags = localBindingFlags | 0x200L | 0x2000L;
                }
            }
            // The R.string.yang prefix is joined to the amount; because this is Java string
            // concatenation, a null amount yields the prefix followed by the text null.
            refundAmountText = this.refundTitleView.getResources().getString(R.string.yang) + refundInfoAmount;
            releaseAmountText = this.releaseAmountView.getResources().getString(R.string.yang) + releaseInfoAmount;
        } else {
            dataCancelDetailBotton_text = null;
            refundInfoDesc = null;
            refundInfoTitle = null;
            releaseInfoAmount = null;
            releaseAmountText = null;
            refundAmountText = null;
            cancelTypeEqualsTwo = false;
            releaseInfoDesc = null;
            summaryVisibility = 0;
            refundInfoAmount = null;
            releaseInfoTitle = null;
        }

        String viewModelReasonHintGet;
        String viewModelReasonTextGet;
        ConditionalAction<View> viewModelShowReasonCommand;
        ConditionalAction<View> viewModelBottomCommand;
        int bottomButtonVisibility;
        boolean viewModelReasonSelectedGet;
        int bottomButtonColor;
        int releaseLayoutVisibility;
        // 0x16f is the union of every view-model bit with 0x100. When none is set, the whole block
        // is skipped; its defaults are never written, because each view write below tests a mask
        // from this same set.
        if ((localBindingFlags & 0x16fL) != 0L) {
            if ((localBindingFlags & 0x141L) != 0L) {
                ObservableField<String> viewModelReasonText;
                if (dataViewModel != null) {
                    viewModelReasonText = dataViewModel.reasonText;
                } else {
                    viewModelReasonText = null;
                }
                // Re-registering on every pass moves slot 0 to whichever reasonText is current, so
                // replacing the view model also moves the listener.
                updateRegistration(0, viewModelReasonText);
                if (viewModelReasonText != null) {
                    viewModelReasonTextGet = viewModelReasonText.get();
                } else {
                    viewModelReasonTextGet = null;
                }
            } else {
                viewModelReasonTextGet = null;
            }
            // The commands are plain fields, read only when the view model is replaced or on a
            // full rebind. Assigning a new command inside the same view model is not picked up
            // until then.
            if ((localBindingFlags & 0x140L) != 0L && dataViewModel != null) {
                viewModelBottomCommand = dataViewModel.cancelCommand;
                viewModelShowReasonCommand = dataViewModel.showReasonCommand;
            } else {
                viewModelShowReasonCommand = null;
                viewModelBottomCommand = null;
            }
            if ((localBindingFlags & 0x142L) != 0L) {
                ObservableBoolean viewModelBottomFlag;
                if (dataViewModel != null) {
                    viewModelBottomFlag = dataViewModel.cancelEnabled;
                } else {
                    viewModelBottomFlag = null;
                }
                updateRegistration(1, viewModelBottomFlag);
                // A null cancelEnabled is treated as false before conversion to a visibility
                // value.
                bottomButtonVisibility = VisibilityConverter.fromBoolean(viewModelBottomFlag != null ? viewModelBottomFlag.get() : false);
            } else {
                bottomButtonVisibility = 0;
            }
            if ((localBindingFlags & 0x144L) != 0L) {
                ObservableBoolean viewModelHasProducts;
                if (dataViewModel != null) {
                    viewModelHasProducts = dataViewModel.hasProducts;
                } else {
                    viewModelHasProducts = null;
                }
                updateRegistration(2, viewModelHasProducts);
                releaseLayoutVisibility = VisibilityConverter.fromBoolean(viewModelHasProducts != null ? viewModelHasProducts.get() : false);
            } else {
                releaseLayoutVisibility = 0;
            }
            // For example, reasonSelected true picks colorAccent, and the enabled state written
            // later is true; false picks colorAccent_translation and disables the button.
            long reasonSelectedFlags = localBindingFlags & 0x148L;
            if (reasonSelectedFlags != 0L) {
                ObservableBoolean viewModelReasonSelected;
                if (dataViewModel != null) {
                    viewModelReasonSelected = dataViewModel.reasonSelected;
                } else {
                    viewModelReasonSelected = null;
                }
                updateRegistration(3, viewModelReasonSelected);
                if (viewModelReasonSelected != null) {
                    viewModelReasonSelectedGet = viewModelReasonSelected.get();
                } else {
                    viewModelReasonSelectedGet = false;
                }
                if (reasonSelectedFlags != 0L) {
                    if (viewModelReasonSelectedGet) {
                        localBindingFlags |= 0x1000L;
                    } else {
                        localBindingFlags |= 0x800L;
                    }
                }
                TextView colorView;
                int colorAccent;
                if (viewModelReasonSelectedGet) {
                    colorView = this.bottomButtonView;
                    colorAccent = R.color.colorAccent;
                } else {
                    colorView = this.bottomButtonView;
                    colorAccent = R.color.colorAccent_translation;
                }
                bottomButtonColor = getColorFromResource(colorView, colorAccent);
            } else {
                viewModelReasonSelectedGet = false;
                bottomButtonColor = 0;
            }
            if ((localBindingFlags & 0x160L) != 0L) {
                ObservableField<String> viewModelReasonHint;
                if (dataViewModel != null) {
                    viewModelReasonHint = dataViewModel.reasonHint;
                } else {
                    viewModelReasonHint = null;
                }
                updateRegistration(5, viewModelReasonHint);
                if (viewModelReasonHint != null) {
                    viewModelReasonHintGet = viewModelReasonHint.get();
                } else {
                    viewModelReasonHintGet = null;
                }
            } else {
                viewModelReasonHintGet = null;
            }
        } else {
            releaseLayoutVisibility = 0;
            viewModelReasonHintGet = null;
            bottomButtonColor = 0;
            viewModelReasonSelectedGet = false;
            bottomButtonVisibility = 0;
            viewModelBottomCommand = null;
            viewModelShowReasonCommand = null;
            viewModelReasonTextGet = null;
        }

        // isPositiveAmount is only called when bit 0x400 or 0x4000 was added, which happens only
        // for cancel_type "2"; otherwise both results are false without a call.
        boolean releaseAmountPositive = (localBindingFlags & 0x400L) != 0L ? StringUtils.isPositiveAmount(releaseInfoAmount) : false;
        boolean refundAmountPositive = (localBindingFlags & 0x4000L) != 0L ? StringUtils.isPositiveAmount(refundInfoAmount) : false;
        long cancelDetailDirty = localBindingFlags & 0x180L;
        int releaseInfoVisibility;
        int releaseBlockVisibility;
        if (cancelDetailDirty != 0L) {
            // Both panes are hidden by a non-"2" type. For type "2", the refund amount decides
            // releaseBlockLayout and the release amount decides releaseInfoLayout.
            boolean showRefundBlock = !cancelTypeEqualsTwo ? false : refundAmountPositive;
            releaseInfoVisibility = VisibilityConverter.fromBoolean(!cancelTypeEqualsTwo ? false : releaseAmountPositive);
            releaseBlockVisibility = VisibilityConverter.fromBoolean(showRefundBlock);
        } else {
            releaseInfoVisibility = 0;
            releaseBlockVisibility = 0;
        }

        if ((localBindingFlags & 0x160L) != 0L) {
            // One direction of the two-way binding: reasonHint flows into the input; the reverse
            // direction goes through textCallback.
            TextBindingAdapter.setText(this.remarkInput, viewModelReasonHintGet);
        }
        // The watcher is installed only on a full rebind, so ordinary updates do not attach it
        // again.
        if ((localBindingFlags & 0x100L) != 0L) {
            TextBindingAdapter.setTextWatcher(this.remarkInput,
                    (TextBindingAdapter.BeforeTextChanged) null, (TextBindingAdapter.OnTextChanged) null,
                    (TextBindingAdapter.AfterTextChanged) null, textCallback);
        }
        // The title item is refreshed when returnCost is replaced or on a full rebind.
        if ((0x110L & localBindingFlags) != 0L) {
            titleLayoutBinding.setItem(dataReturnCost);
        }
        if (cancelDetailDirty != 0L) {
            summaryLayout.setVisibility(summaryVisibility);
            // refundTitleView shows the currency-prefixed refund amount, while titleText gets the
            // release title and confirmText gets the refund title.
            TextBindingAdapter.setText(this.refundTitleView, refundAmountText);
            TextBindingAdapter.setText(this.refundDescView, refundInfoDesc);
            TextBindingAdapter.setText(this.bottomButtonView, dataCancelDetailBotton_text);
            releaseInfoLayout.setVisibility(releaseInfoVisibility);
            TextBindingAdapter.setText(this.releaseAmountView, releaseAmountText);
            TextBindingAdapter.setText(this.releaseDescView, releaseInfoDesc);
            releaseBlockLayout.setVisibility(releaseBlockVisibility);
            TextBindingAdapter.setText(this.titleText, releaseInfoTitle);
            TextBindingAdapter.setText(this.confirmText, refundInfoTitle);
        }
        if ((localBindingFlags & 0x144L) != 0L) {
            releaseLayout.setVisibility(releaseLayoutVisibility);
        }
        if ((localBindingFlags & 0x148L) != 0L) {
            // Background colour and enabled state come from the same reasonSelected value, so they
            // always change together.
            DrawableBindingAdapter.setBackground(this.bottomButtonView,
                    DrawableBindingConversions.toColorDrawable(bottomButtonColor));
            this.bottomButtonView.setEnabled(viewModelReasonSelectedGet);
        }
        if ((localBindingFlags & 0x142L) != 0L) {
            this.bottomButtonView.setVisibility(bottomButtonVisibility);
        }
        if ((localBindingFlags & 0x140L) != 0L) {
            ImageBindingAdapter.bindClickWithView(this.bottomButtonView, viewModelBottomCommand, false);
            ImageBindingAdapter.bindClickWithView(this.priceLayout, viewModelShowReasonCommand, false);
        }
        if ((localBindingFlags & 0x141L) != 0L) {
            TextBindingAdapter.setText(this.priceValueView, viewModelReasonTextGet);
        }
        // The included title binding runs its pending work after this binding, within the same
        // pass.
        executeBindingsOn(titleLayoutBinding);
    }
}
