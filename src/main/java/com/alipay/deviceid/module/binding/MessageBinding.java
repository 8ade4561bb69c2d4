/*
 * Shows one message row. setMessage stores the message and raises flag 0x1, and executeBindings
 * loads the message's image URL into imageView and copies its content, send time and title into
 * text views. All five non-root views come from binding tags, so each has its tag cleared in the
 * constructor. nameView receives no message data; it only gets its text size from
 * R.dimen.qb_px_14, and only on a pass carrying the 0x2 full-rebind flag.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.model.message.Message;
import com.lorrotix.pay.R;

public class MessageBinding extends MessageBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView contentView;

    public MessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go to MessageBaseBinding as nameView from slot 5, timeView from slot 1 and
        // titleView from slot 3; slots 2 and 4 stay in this class as the image and content views.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.contentView = (TextView) bindings[4];
        this.contentView.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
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
        com.qualador.airent.model.message.Message message = this.message;
        java.lang.String messageSendTime = null;

        // For example, construction leaves 0x2, and setMessage raises it to 0x3. The first pass
        // then reads the message and also sets nameView's size. A later setMessage gives 0x1,
        // which rebinds the four fields but skips the size.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null message all four values stay null and are still passed to the adapters.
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

        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageWithPlaceholder(this.imageView, messageImageUrl);
            TextBindingAdapter.setText(this.contentView, messageContent);
            TextBindingAdapter.setText(this.timeView, messageSendTime);
            TextBindingAdapter.setText(this.titleView, messageTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // getDimension returns pixels, and the data-binding TextViewBindingAdapter.setTextSize
            // applies the value as a pixel size.
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.nameView, this.nameView.getResources().getDimension(R.dimen.qb_px_14));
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
