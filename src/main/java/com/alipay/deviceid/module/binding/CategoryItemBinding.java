/*
 * Shows one message-category row. setCategoryItem stores the item and raises dirty flag 0x1, and
 * executeBindings later copies the item's image URL, title, subtitle and send time into the icon
 * and three text views. The constructor maps six slots: slot 0 is the root, slot 5 is the
 * fl_wraper frame found by id, and slots 1–4 are the views carrying binding expressions. It then
 * calls invalidateAll, which sets flag 0x2 for the first pass. Flags are read and cleared under
 * the object lock, and either flag triggers the full rebind.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.message.MessageCategoryItem;

public class CategoryItemBinding extends CategoryItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only fl_wraper is located by id; it carries no expression, so unlike the other views its
        // tag is never cleared.
        sViewsWithIds.put(R.id.fl_wraper, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView sendTimeView;

    public CategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four bound views and fl_wraper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[1]
            );
        // The bound views carry tags that are used only to find them while mapping; clearing the
        // tags afterwards leaves the views untagged.
        this.iconView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.sendTimeView = (TextView) bindings[4];
        this.sendTimeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 stands for a full rebind. Assigning it drops a pending 0x1, but 0x2 alone still
            // passes the 0x3 mask in executeBindings, so the item is re-read anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the same id this class passes to notifyPropertyChanged. Any other id
        // returns false so the caller knows the value was not taken, and a value of another type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setCategoryItem((MessageCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCategoryItem(@Nullable MessageCategoryItem _categoryItem) {
        this.categoryItem = _categoryItem;
        synchronized(this) {
            // The item is flagged under the lock before the rebind is requested, so the later pass
            // sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryItemImageUrl = null;
        java.lang.String categoryItemTitle = null;
        com.qualador.airent.model.message.MessageCategoryItem categoryItem = this.categoryItem;
        java.lang.String categoryItemSubTitle = null;
        java.lang.String categoryItemSendTime = null;

        // Mask 0x3 covers both flags. For example, after construction the flags are 0x2;
        // setCategoryItem makes them 0x3, and the pass reads the item and pushes all four values.
        // A later setCategoryItem alone gives 0x1, which does the same.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all four strings null, and those nulls are still handed to the
            // adapters rather than skipped.
            if (categoryItem != null) {
                // read categoryItem.imageUrl
                categoryItemImageUrl = categoryItem.getImage_url();
                // read categoryItem.title
                categoryItemTitle = categoryItem.getTitle();
                // read categoryItem.subTitle
                categoryItemSubTitle = categoryItem.getSub_title();
                // read categoryItem.sendTime
                categoryItemSendTime = categoryItem.getSend_time();
            }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageWithPlaceholder(this.iconView, categoryItemImageUrl);
            TextBindingAdapter.setText(this.titleView, categoryItemTitle);
            TextBindingAdapter.setText(this.subtitleView, categoryItemSubTitle);
            TextBindingAdapter.setText(this.sendTimeView, categoryItemSendTime);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): categoryItem
        flag 1 (0x2L): null
    flag mapping end*/
}
