/*
 * Binds an overdue-buyout screen. An OverdueBuyoutData record drives a container's visibility and
 * an amount text, an OverdueBuyoutViewModel supplies the click command for a label, and a
 * SearchViewModel is handed to an included title layout. Each setter or observed change sets one
 * bit in mDirtyFlags and requests a rebind: 0x1 title layout, 0x2 SearchViewModel, 0x4
 * OverdueBuyoutViewModel, 0x8 data, 0x10 everything. executeBindings later takes and clears those
 * bits under the lock, touches only the views whose inputs changed, and finally runs the title
 * layout's own pending bindings.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.buyout.OverdueBuyoutData;

public class OverdueBuyoutBindingImpl extends OverdueBuyoutBinding  {

    /**
     * Layout table for the six bound views: the view at binding index 1 includes title_layout,
     * whose binding lands at index 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"title_layout"},
            new int[] {4},
            new int[] {R.layout.title_layout});
        // R.id.rv is mapped to index 5, which the constructor casts to the RecyclerView passed to
        // the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    private final FrameLayout containerLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView labelText;

    /**
     * mapBindings walks the inflated root and returns an array of six entries indexed as in the
     * static tables, which the private constructor then unpacks.
     */
    public OverdueBuyoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OverdueBuyoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the included title layout, 1 the SearchViewModel and 2 the
        // OverdueBuyoutViewModel, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[5]
            , (TitleLayoutBinding) bindings[4]
            );
        this.containerLayout = (FrameLayout) bindings[0];
        // Clears the tag the layout gave this view, now that the view is held in a field.
        this.containerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10 rather than OR-ing them, which is enough because every mask
     * tested in executeBindings (0x18, 0x14, 0x12) contains 0x10. The included title layout is
     * invalidated too, since its bindings are executed separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if any local bit is set or the included title layout still has its own
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by numeric variable id: 4 data, 3 SearchViewModel, 2 OverdueBuyoutViewModel. Any
     * other id returns false so the caller knows this layout does not use it; a value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setData((OverdueBuyoutData) variable);
        }
        else if (3 == variableId) {
            setCommonViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setBuyoutViewModel((com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The data object is stored without an observer registration, so later changes inside it do
     * not refresh the views; only calling this again sets bit 0x8 and rebinds.
     */
    @Override
    public void setData(@Nullable OverdueBuyoutData overdueBuyout) {
        this.mOverdueBuyout = overdueBuyout;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property-change listeners of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * updateRegistration(1, ...) moves observable slot 1 to the new model, so its later property
     * changes reach onFieldChange case 1 and set bit 0x2 again.
     */
    public void setCommonViewModel(@Nullable SearchViewModel commonViewModel) {
        updateRegistration(1, commonViewModel);
        this.mOverdueViewModel = commonViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Slot 2 follows this model; its changes set bit 0x4, which drives the label's click command.
     */
    public void setBuyoutViewModel(@Nullable com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel buyoutViewModel) {
        updateRegistration(2, buyoutViewModel);
        this.mBuyoutViewModel = buyoutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is forwarded to the included title layout so both bindings share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes an observed change by slot number; true means a bit was set and a rebind is needed,
     * false leaves the binding as it is.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((TitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeCommonViewModel((SearchViewModel) object, fieldId);
            case 2 :
                return onChangeBuyoutViewModel((com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the title layout bit 0x1; any other field id is ignored and returns
     * false.
     */
    private boolean onChangeTitleLayout(TitleLayoutBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change with field id 0 on the SearchViewModel sets 0x2, so the next pass hands it to the
     * title layout again.
     */
    private boolean onChangeCommonViewModel(SearchViewModel CommonViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change with field id 0 on the OverdueBuyoutViewModel sets 0x4, so the next pass re-reads
     * payClickCommand.
     */
    private boolean onChangeBuyoutViewModel(com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel BuyoutViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock so that a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OverdueBuyoutData overdueBuyout = mOverdueBuyout;
        SearchViewModel commonViewModel = mOverdueViewModel;
        com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel buyoutViewModel = mBuyoutViewModel;

        int overdueBuyoutVisibility = 0;
        java.lang.String overdueBuyoutTotalAmount = null;
        java.lang.String amountTextResourcesGetStringYuanTotalAmount = null;
        ReplyCommand<View> buyoutViewModelPayClickCommand = null;

        // 0x18 is the data bit 0x8 plus the full-refresh bit 0x10. The amount text is the
        // R.string.yuan resource text followed by total_amount, for example that text followed by
        // "120" when the total is "120".
        if ((dirtyFlags & 0x18L) != 0) {
            overdueBuyoutVisibility = ViewUtils2.getInvisibility(overdueBuyout);
            if (overdueBuyout != null) {
                // read overdueBuyout.total_amount
                overdueBuyoutTotalAmount = overdueBuyout.getTotal_amount();
            }
            amountTextResourcesGetStringYuanTotalAmount = amountText.getResources().getString(R.string.yuan) + overdueBuyoutTotalAmount;
        }
        // 0x14 is the OverdueBuyoutViewModel bit 0x4 plus 0x10; with no model the command stays
        // null.
        if ((dirtyFlags & 0x14L) != 0) {
                if (buyoutViewModel != null) {
                    // read buyoutViewModel.payClickCommand
                    buyoutViewModelPayClickCommand = buyoutViewModel.payClickCommand;
                }
        }
        // Values are computed first and applied to the views afterwards, under the same masks.
        if ((dirtyFlags & 0x18L) != 0) {
            this.containerLayout.setVisibility(overdueBuyoutVisibility);
            TextBindingAdapter.setText(this.amountText, amountTextResourcesGetStringYuanTotalAmount);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapters.bindClickWithView(this.labelText, buyoutViewModelPayClickCommand, false);
        }
        // 0x12 is the SearchViewModel bit 0x2 plus 0x10; the model is passed on to the included
        // title layout.
        if ((dirtyFlags & 0x12L) != 0) {
            this.titleLayout.setCommonViewModel(commonViewModel);
        }
        // Runs the title layout's pending bindings after its view model has been set above, so it
        // shows the new model in this same pass.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
