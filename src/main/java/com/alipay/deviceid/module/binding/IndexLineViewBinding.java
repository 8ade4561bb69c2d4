/*
 * Binds one String to a layout's title TextView. Construction maps four view slots and hands the
 * id-mapped tv_index and line views to the abstract base. It then clears tags on the root and
 * title and requests a full rebind. After that, setText marks bit 0x1, and executeBindings copies
 * the string into the title when either bit is set.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qualador.airent.R;

public class IndexLineViewBinding extends IndexLineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id rather than by binding tag: tv_index lands in slot 2 and
        // line in slot 3 of the array mapBindings returns, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_index, 2);
        sViewsWithIds.put(R.id.line, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView titleText;

    private long mDirtyFlags = -1;

    public IndexLineViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IndexLineViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped, but executeBindings tests 0x3
            // and still writes the current text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; a value that is not a String makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String text = this.text;

        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.titleText, text);
        }
    }
}
