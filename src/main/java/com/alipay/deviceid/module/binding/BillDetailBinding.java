/*
 * Binds a bill-detail layout to its fifteen views found by id, and then binds no data of its own.
 * The public constructor maps the root's views into a 16-slot array: slot 0 is the root and slots
 * 1–15 are filled through sViewsWithIds. The private constructor casts those slots in the order
 * BillBaseBinding's constructor takes them. The dirty-flag methods keep the usual request, check
 * and clear cycle, but executeBindings only resets the flags because the class holds no variable.
 */
package com.alipay.deviceid.module.binding;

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

public class BillDetailBinding extends BillBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array, and the slot numbers must
        // match the casts in the private constructor; for example, R.id.fl_line is slot 8 and is
        // passed first, as a FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lin_option, 1);
        sViewsWithIds.put(R.id.tv_index, 2);
        sViewsWithIds.put(R.id.tv_repayment_time, 3);
        sViewsWithIds.put(R.id.tv_repayment_msg, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_repayment_type, 6);
        sViewsWithIds.put(R.id.icon_bill_open, 7);
        sViewsWithIds.put(R.id.fl_line, 8);
        sViewsWithIds.put(R.id.ll_history_bill, 9);
        sViewsWithIds.put(R.id.rv_bill_detail, 10);
        sViewsWithIds.put(R.id.line_1, 11);
        sViewsWithIds.put(R.id.rv_bill_discount, 12);
        sViewsWithIds.put(R.id.line_2, 13);
        sViewsWithIds.put(R.id.tv_month_index, 14);
        sViewsWithIds.put(R.id.tv_month_amount, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public BillDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slot 0 for the root plus the 15 mapped views. No layout is
        // included, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BillDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow BillBaseBinding's parameter order, not slot order, so bindings[8] comes
        // first; pointing a cast at a slot holding a different view type throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (View) bindings[11]
            , (View) bindings[13]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker used to find it while mapping; setRootTag
        // then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raising a flag here ensures the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the all-ones starting value becomes the single flag 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a rebind request has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without keeping the value; this class stores no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since localFieldCount is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset use the same lock as invalidateAll, so a request arriving during
        // a pass sets fresh flags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
