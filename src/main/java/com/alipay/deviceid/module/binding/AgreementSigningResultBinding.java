/*
 * Binds an agreement-signing result screen. A result object fills the icon, title, popup subtitle
 * and root visibility. A signing view model supplies four click commands and three observable
 * button fields, and a search view model is handed to the included title layout. Setters and
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the instance lock, then refreshes only the views whose masks overlap
 * them, and finally runs the included title binding in the same pass.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.viewmodel.AgreementSigningResultViewModel;
import com.qualador.airent.model.submit.AgreementSignResult;
import com.qualador.airent.model.submit.BottonList;
import com.qualador.airent.model.submit.PopupInfo;

public class AgreementSigningResultBinding extends AgreementSignResultBinding {

    /**
     * Eight binding slots in all: slots 0 to 6 are the root layout and its tagged views, and slot
     * 7 of the root holds the included title_layout; no view is looked up by plain id, hence the
     * null map below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView firstButtonText;
    @NonNull
    private final TextView secondButtonText;
    @NonNull
    private final TextView thirdButtonText;

    /**
     * Pending-work bits: 1 title binding, 2 primary button field, 4 secondary button field, 8
     * search view model, 16 tertiary button field, 32 result, 64 signing view model, 128 full
     * refresh. Starting at -1 sets every bit until the constructor's invalidateAll narrows it to
     * 128.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{7}, new int[]{R.layout.title_layout});
        sViewsWithIds = null;
    }

    public AgreementSigningResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AgreementSigningResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable ids (0 to 4) match the cases in onFieldChange; slot 7 is handed to
        // the superclass as the title layout binding.
        super(bindingComponent, root, 5, (TitleLayoutBinding) bindings[7]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker data binding used to find the view while mapping,
        // leaving the view's tag free afterwards.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.firstButtonText = (TextView) bindings[4];
        this.firstButtonText.setTag(null);
        this.secondButtonText = (TextView) bindings[5];
        this.secondButtonText.setTag(null);
        this.thirdButtonText = (TextView) bindings[6];
        this.thirdButtonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask in executeBindings contains 128, so this bit
            // alone makes the next pass refresh everything.
            this.mDirtyFlags = 0x80;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included title layout also counts, so anyone waiting on this
        // binding sees the child's state too.
        if (this.titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setResult((AgreementSignResult) variable);
                break;
            case 3:
                setViewModel((SearchViewModel) variable);
                break;
            case 2:
                setSigningViewModel((AgreementSigningResultViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setResult(@Nullable AgreementSignResult signResult) {
        // The result is not registered for change callbacks, so its views refresh only when this
        // setter is called again; bit 32 drives the result block of executeBindings.
        this.signResult = signResult;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Registered under local id 3, so a later whole-object change on the view model comes back
        // through onFieldChange and sets the same bit 8 as this setter.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSigningViewModel(@Nullable AgreementSigningResultViewModel viewModel) {
        // Stored without registration; the button fields it exposes are registered one by one
        // inside executeBindings instead.
        this.signingViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registered local id to its dirty bit: 0 title binding to 1, 1 primary to 2, 2
        // secondary to 4, 3 view model to 8, 4 tertiary to 16; unknown ids are reported as
        // unhandled.
        switch (localFieldId) {
            case 0:
                return onChangeTitleBinding((TitleLayoutBinding) object, fieldId);
            case 1:
                return onChangeSigningBottonOne((ObservableField<BottonList>) object, fieldId);
            case 2:
                return onChangeSigningBottonTwo((ObservableField<BottonList>) object, fieldId);
            case 3:
                return onChangeViewModel((SearchViewModel) object, fieldId);
            case 4:
                return onChangeSigningBottonThree((ObservableField<BottonList>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleBinding(TitleLayoutBinding binding, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the bit; a change to a single
        // property returns false and triggers nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeSigningBottonOne(ObservableField<BottonList> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSigningBottonTwo(ObservableField<BottonList> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModel(SearchViewModel vm, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSigningBottonThree(ObservableField<BottonList> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a change that lands while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        AgreementSignResult signResult = this.signResult;
        PopupInfo info = null;
        int signResultVisibility = 0;
        String imageUrl = null;
        String context = null;
        Boolean firstButtonFlag = null;
        String subtitleName = null;
        int subtitleVisibility = 0;
        int firstButtonVisibility = 0;
        int secondButtonVisibility = 0;
        String firstButtonName = null;
        String secondButtonName = null;
        int thirdButtonVisibility = 0;
        String thirdButtonName = null;

        // 160 is 128 plus 32: runs on a full refresh or a new result.
        if ((dirtyFlags & 160) != 0) {
            signResultVisibility = VisibilityUtils.getInvisibility(signResult);
            if (signResult != null) {
                info = signResult.getPopup_info();
                imageUrl = signResult.getText_icon();
                context = signResult.getText();
            }
            // True when the result carries popup info; it decides the subtitle's visibility, and
            // the subtitle text is the popup title.
            firstButtonFlag = info != null;
            if (info != null) {
                subtitleName = info.getTitle();
            }
            subtitleVisibility = VisibilityUtils.toVisibility(firstButtonFlag);
        }

        SearchViewModel viewModel = this.viewModel;
        // 136 is 128 plus 8: the title layout receives the view model on a full refresh or a view
        // model change.
        if ((dirtyFlags & 136) != 0) {
            this.titleLayout.setViewModel(viewModel);
        }


        AgreementSigningResultViewModel signingViewModel = this.signingViewModel;
        // 214 is 128, 64, 16, 4 and 2 together. For example a primary button change sets only bit
        // 2: 2 & 214 enters this block and 2 & 194 refreshes the first button, while 192, 208 and
        // 196 all give 0, so the clicks and the other buttons stay as they are.
        if ((dirtyFlags & 214) != 0) {
            BindingCommand<View> placeOrderClickOne = null;
            BindingCommand<View> payOrderClick = null;
            BindingCommand<View> checkClick = null;
            BindingCommand<View> failureDetailOrderClick = null;
            // 192 is 128 plus 64: commands are fetched only on a full refresh or when the signing
            // view model itself is replaced.
            if ((dirtyFlags & 192) != 0 && signingViewModel != null) {
                placeOrderClickOne = signingViewModel.getBackClick();
                payOrderClick = signingViewModel.getCloseClick();
                checkClick = signingViewModel.getServiceClick();
                failureDetailOrderClick = signingViewModel.getFailureDetailClick();
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableField<BottonList> orderNumField = null;
                if (signingViewModel != null) {
                    orderNumField = signingViewModel.getPrimaryButton();
                }
                // Re-registering on each pass keeps the listener on whichever field the current
                // view model returns, so replacing the view model moves the callback to its new
                // field.
                updateRegistration(1, orderNumField);
                BottonList button = null;
                if (orderNumField != null) {
                    button = orderNumField.get();
                }
                firstButtonVisibility = VisibilityUtils.getInvisibility(button);
                if (button != null) {
                    firstButtonName = button.getName();
                }
            }

            // 208 is 128, 64 and 16: the tertiary button field (local id 4) feeds
            // secondButtonText.
            if ((dirtyFlags & 208) != 0) {
                ObservableField<BottonList> yanquanOrderNumField = null;
                if (signingViewModel != null) {
                    yanquanOrderNumField = signingViewModel.getTertiaryButton();
                }
                updateRegistration(4, yanquanOrderNumField);
                BottonList yanquanButton = null;
                if (yanquanOrderNumField != null) {
                    yanquanButton = yanquanOrderNumField.get();
                }
                if (yanquanButton != null) {
                    secondButtonName = yanquanButton.getName();
                }
                secondButtonVisibility = VisibilityUtils.getInvisibility(yanquanButton);
            }

            // 196 is 128, 64 and 4: the secondary button field (local id 2) feeds thirdButtonText.
            if ((dirtyFlags & 196) != 0) {
                ObservableField<BottonList> thirdButtonField = null;
                if (signingViewModel != null) {
                    thirdButtonField = signingViewModel.getSecondaryButton();
                }
                updateRegistration(2, thirdButtonField);
                BottonList thirdButton = null;
                if (thirdButtonField != null) {
                    thirdButton = thirdButtonField.get();
                }
                if (thirdButton != null) {
                    thirdButtonName = thirdButton.getName();
                }
                thirdButtonVisibility = VisibilityUtils.getInvisibility(thirdButton);
            }

            if ((dirtyFlags & 192) != 0) {
                // The subtitle gets the failure-detail command, the first button close, the second
                // service and the third back; all four are null when there is no signing view
                // model.
                ImageBindingAdapter.bindClickWithView(this.subtitleText, failureDetailOrderClick, false);
                ImageBindingAdapter.bindClickWithView(this.firstButtonText, payOrderClick, false);
                ImageBindingAdapter.bindClickWithView(this.secondButtonText, checkClick, false);
                ImageBindingAdapter.bindClickWithView(this.thirdButtonText, placeOrderClickOne, false);
            }

            if ((dirtyFlags & 194) != 0) {
                TextBindingAdapter.setText(this.firstButtonText, firstButtonName);
                this.firstButtonText.setVisibility(firstButtonVisibility);
            }

            if ((dirtyFlags & 208) != 0) {
                TextBindingAdapter.setText(this.secondButtonText, secondButtonName);
                this.secondButtonText.setVisibility(secondButtonVisibility);
            }

            if ((dirtyFlags & 196) != 0) {
                TextBindingAdapter.setText(this.thirdButtonText, thirdButtonName);
                this.thirdButtonText.setVisibility(thirdButtonVisibility);
            }
        }

        if ((dirtyFlags & 160) != 0) {
            this.rootLayout.setVisibility(signResultVisibility);
            ImageBindingAdapter.loadImageWithPlaceholder(this.iconView, imageUrl);
            TextBindingAdapter.setText(this.titleText, context);
            TextBindingAdapter.setText(this.subtitleText, subtitleName);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // Runs the title layout's pending bindings in this same pass, after its view model may
        // have been set above.
        executeBindingsOn(this.titleLayout);
    }
}
