/*
 * Binds a bill-list screen to a ShortRentBillViewModel. The view model's countText field drives
 * the title text, and its billList field drives the visibility of the divider and the scroll
 * container. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads those bits and re-reads only the fields whose bits are set. Bit 1
 * marks countText, bit 2 billList, bit 4 the view model itself, and bit 8 a full invalidate.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.service.ShortRentBillData;
import com.qualador.airent.util.ViewUtils;

import java.util.ArrayList;

public class BillListBinding extends FragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding tags go to slots 3 and 4 of the bindings array, which the
     * constructor hands to the base class as divider and billRecycler.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout emptyLayout;
    @NonNull
    private final NestedScrollView billScroll;

    public BillListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BillListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (View) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[2]);
        this.emptyLayout = (FrameLayout) bindings[0];
        this.emptyLayout.setTag((Object) null);
        this.billScroll = (NestedScrollView) bindings[1];
        this.billScroll.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        // Forces a first full pass, so the title is bound even before any view model is set; with
        // a null model it receives null text.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8, not all ones; masks 13, 14 and 15 in executeBindings all include
            // bit 8, so every branch still runs.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is known here; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            this.setViewModel((ShortRentBillViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ShortRentBillViewModel viewModel) {
        // Registers the model in slot 2, so its change notifications arrive as onFieldChange with
        // localFieldId 2; passing null drops the old registration.
        this.updateRegistration(2, viewModel);
        this.model = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for countText, 1 for billList
        // and 2 for the view model.
        switch (localFieldId) {
            case 0:
                return this.onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return this.onBillsChanged((ObservableField) object, fieldId);
            case 2:
                return this.onViewModelChanged((ShortRentBillViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTitleChanged(ObservableField<String> observableField, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField reports on set; other ids
        // return false, which requests no rebind.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
    }

    private boolean onBillsChanged(ObservableField<ArrayList<ShortRentBillData>> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
    }

    private boolean onViewModelChanged(ShortRentBillViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ShortRentBillViewModel model = this.model;
        int mBillsVisibility = 0;
        ArrayList<ShortRentBillData> list = null;
        String countText;
        int mEmptyVisibility;
        // Mask 13 is bits 1, 4 and 8 for the title, and mask 14 is bits 2, 4 and 8 for the list.
        // For example, if only countText changed, flags are 1, so 1 & 14 is 0 and the list and
        // visibilities are left alone.
        if ((15L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableField<String> countField;
                if (model != null) {
                    countField = model.countText;
                } else {
                    countField = null;
                }

                // Re-registering on each pass moves the slot-0 observer onto the current model's
                // field, or drops it when the model is null.
                this.updateRegistration(0, countField);
                if (countField != null) {
                    countText = countField.get();
                } else {
                    countText = null;
                }
            } else {
                countText = null;
            }

            if ((dirtyFlags & 14L) != 0L) {
                ObservableField<ArrayList<ShortRentBillData>> billField;
                if (model != null) {
                    billField = model.billList;
                } else {
                    billField = null;
                }

                this.updateRegistration(1, billField);
                if (billField != null) {
                    list = billField.get();
                }

                mEmptyVisibility = ViewUtils.goneIfEmpty(list);
                mBillsVisibility = ViewUtils.visibleIfEmpty(list);
            } else {
                mEmptyVisibility = 0;
            }
        } else {
            countText = null;
            mEmptyVisibility = 0;
        }

        // billScroll takes the goneIfEmpty result and divider the visibleIfEmpty one. The zero and
        // null defaults above never reach a view, because each write is gated by the same mask
        // that computed its value.
        if ((dirtyFlags & 14L) != 0L) {
            this.divider.setVisibility(mBillsVisibility);
            this.billScroll.setVisibility(mEmptyVisibility);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextBindingAdapter.setText(this.titleView, countText);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.rv_bill, 4);
    }
}
