/*
 * Shows one message in detail. setMessage stores the message in the inherited field and raises
 * flag 0x1. executeBindings then fills the title, content and send time, loads the image, and sets
 * the image frame's visibility from whether the URL passes StringUtils.isNotEmpty. The base class
 * holds only timeView, so the title, action, image and content views are private fields here. The
 * action arrow text is set only on a pass carrying the 0x2 flag that invalidateAll raises, while
 * message fields follow every pass matching the 0x3 mask.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.message.Message;
import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.pay.R;

public class MessageDetailBinding extends MessageTitleBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * This titleView is private to this class; MessageTitleBaseBinding exposes only timeView.
     */
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView actionView;
    @NonNull
    private final FrameLayout imageLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView contentView;

    public MessageDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the inherited timeView; slots 2–6 are assigned to the private fields
        // below.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.actionView = (TextView) bindings[3];
        this.actionView.setTag(null);
        this.imageLayout = (FrameLayout) bindings[4];
        this.imageLayout.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.contentView = (TextView) bindings[6];
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 drops a pending 0x1, but 0x2 alone still matches the 0x3 mask, so the
            // message is re-read.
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
        // Only variable id 1, the id also given to notifyPropertyChanged, is accepted; other ids
        // return false.
        if (1 == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable Message _message) {
        this.message = _message;
        synchronized(this) {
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
        java.lang.String messageImageUrl = null;
        java.lang.String messageTitle = null;
        java.lang.String messageContent = null;

        int imageLayoutVisibility = 0;
        com.qualador.airent.model.message.Message message = this.message;
        java.lang.String messageSendTime = null;

        boolean stringUtilssIsNotEmptyStringUtilsMessageImageUrl = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null message leaves every value null, and the URL check and image load then
            // receive that null.
            if (message != null) {
                // read message.imageUrl
                messageImageUrl = message.getImage_url();
                // read message.title
                messageTitle = message.getTitle();
                // read message.content
                messageContent = message.getContent();
                // read message.sendTime
                messageSendTime = message.getSend_time();
            }


            // read com.qualador.commonlib.utils.StringUtils.isNotEmpty(message.imageUrl)
            stringUtilssIsNotEmptyStringUtilsMessageImageUrl = StringUtils.isNotEmpty(messageImageUrl);

            // The frame's visibility and the image load below come from the same URL read in the
            // same pass, so both always reflect one message.
            imageLayoutVisibility = VisibilityUtils.toVisibility(stringUtilssIsNotEmptyStringUtilsMessageImageUrl);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleView, messageTitle);
            this.imageLayout.setVisibility(imageLayoutVisibility);
            ImageBindingAdapter.loadImageWithPlaceholder(this.imageView, messageImageUrl);
            TextBindingAdapter.setText(this.contentView, messageContent);
            TextBindingAdapter.setText(this.timeView, messageSendTime);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The arrow text is read from actionView's resources only when 0x2 is set, so a pass
            // triggered by setMessage alone (0x1) leaves the arrow as it was.
            TextStyleBindingAdapter.setTextAndHide(this.actionView, this.actionView.getResources().getString(R.string.arrow_right));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): null
    flag mapping end*/
}
