/*
 * Binds a cost-detail layout: it locates six views under the root, including a nested title
 * layout, and pushes values from three variables into them. Setters and observable callbacks only
 * record which inputs changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, recomputes just the values whose inputs changed, writes them to
 * views, and then runs the title layout's own bindings. Two ObservableFields read from the
 * GiveBackFreeViewModel are re-subscribed each time they are read, so their changes also mark
 * bits.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.giveback.ReturnCostDetailInfo;

public class ShortrentActivityGivebackFreeInfoBindingImpl extends ReturnCostDetailBinding {

    /**
     * Six slots match the six entries mapBindings fills; the include entry puts the title_layout
     * binding, included inside the view at index 0, into slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"title_layout"}, new int[]{5}, new int[]{R.layout.title_layout});
        // No view is looked up by id alone, so every entry comes from tagged positions or the
        // include.
        sViewsWithIds = null;
    }

    @Nullable
    private final TitleLayoutBinding titleLayout;

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final TextView labelText;

    @NonNull
    private final TextView amountText;

    @NonNull
    private final TextView noteText;

    // Bits: 0x1 amountHtml, 0x2 returnMessage, 0x4 item, 0x8 viewModel, 0x10 returnCostDetail, 0x20 rebind all
    private long mDirtyFlags = -1;

    public ShortrentActivityGivebackFreeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the 6-entry array that the private
        // constructor casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShortrentActivityGivebackFreeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local-field slots match the four cases in onFieldChange; the view at index 1 is
        // handed to the superclass.
        super(bindingComponent, root, 4
            , (TextView) bindings[1]
            );
        this.titleLayout = (TitleLayoutBinding) bindings[5];
        this.setContainedBinding(this.titleLayout);
        this.container = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.container.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.noteText = (TextView) bindings[4];
        this.noteText.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask tested in executeBindings, so the next pass recomputes
            // everything; the title layout is invalidated separately because these bits do not
            // cover it.
            mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable is not handled here; BR.proxy
        // is routed to setItem.
        if (BR.returnCostDetail == variableId) {
            setReturnCostDetail((ReturnCostDetailInfo) variable);
        }
        else if (BR.proxy == variableId) {
            setItem((SearchViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((GiveBackFreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReturnCostDetail(@Nullable ReturnCostDetailInfo ReturnCostDetail) {
        this.returnCostDetail = ReturnCostDetail;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.returnCostDetail);
        super.requestRebind();
    }

    public void setItem(@Nullable SearchViewModel Item) {
        // Slot 2 listens on the new SearchViewModel, so its BR._all notifications set bit 0x4
        // through observeItem.
        updateRegistration(2, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setViewModel(@Nullable GiveBackFreeViewModel viewModel) {
        // Slot 3 does the same for the GiveBackFreeViewModel, setting bit 0x8.
        updateRegistration(3, viewModel);
        this.itemModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so its bindings follow this binding's lifecycle.
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the framework
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return observeText((ObservableField<CharSequence>) object, fieldId);
            case 1 :
                return observeString((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return observeItem((SearchViewModel) object, fieldId);
            case 3 :
                return observeViewModel((GiveBackFreeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean observeText(ObservableField<CharSequence> ObservableField, int fieldId) {
        // Only a whole-object change (BR._all) marks a bit; a single property id is ignored and
        // returns false, here and in the three observers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean observeString(ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean observeItem(SearchViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean observeViewModel(GiveBackFreeViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while views are written
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReturnCostDetailInfo returnCostDetail = this.returnCostDetail;
        SearchViewModel viewModel = this.viewModel;
        java.lang.CharSequence amountText = null;
        int returnCostDetailEmptyViewGoneViewVisible = 0;
        java.lang.String returnMessageText = null;
        ConditionalAction giveBackCommand = null;
        ConditionalAction orderCommand = null;
        ObservableField<java.lang.String> returnMessageObservableField = null;
        ObservableField<CharSequence> amountHtmlObservableField = null;
        GiveBackFreeViewModel itemModel = this.itemModel;

        // Each mask pairs an input bit with 0x20; after setViewModel alone dirtyFlags is 0x8,
        // which matches 0x28, 0x2a and 0x29 but not 0x30 or 0x24, so only the commands, label text
        // and amount text refresh.
        if ((dirtyFlags & 0x30L) != 0) {
                returnCostDetailEmptyViewGoneViewVisible = VisibilityUtils.getInvisibility(returnCostDetail);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // With a null GiveBackFreeViewModel both commands stay null and are bound as null
                // below.
                if (itemModel != null) {
                    giveBackCommand = itemModel.giveBackCommand;
                    orderCommand = itemModel.orderCommand;
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                if (itemModel != null) {
                    returnMessageObservableField = itemModel.returnMessage;
                }
                // Re-registering slot 1 moves the listener to whichever field the current view
                // model holds, or drops it when that is null, so later returnMessage changes set
                // bit 0x2; slot 0 below does the same for amountHtml and bit 0x1.
                updateRegistration(1, returnMessageObservableField);


                if (returnMessageObservableField != null) {
                    returnMessageText = returnMessageObservableField.get();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {

                if (itemModel != null) {
                    amountHtmlObservableField = itemModel.amountHtml;
                }
                updateRegistration(0, amountHtmlObservableField);


                if (amountHtmlObservableField != null) {
                    amountText = amountHtmlObservableField.get();
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // The SearchViewModel held in this.viewModel is forwarded as the title layout's
                // item.
                this.titleLayout.setItem(viewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.container.setVisibility(returnCostDetailEmptyViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

                TextBindingAdapter.setText(this.labelText, returnMessageText);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // Click handling for the two text views comes from the view model's orderCommand
                // and giveBackCommand.
                ImageBindingAdapter.bindClick(this.amountText, orderCommand, false);
                ImageBindingAdapter.bindClick(this.noteText, giveBackCommand, false);
        }
        if ((dirtyFlags & 0x29L) != 0) {

                ViewBindingAdapter.setTextSequence(this.titleView, amountText);
        }
        // The title layout's pending bindings run only after this layout's own values are set.
        executeBindingsOn(titleLayout);
    }
}
