/*
 * Concrete binding for a message screen built on MessageListBinding. It maps the inflated views,
 * keeps a LinearLayout and an included title binding as private fields, and routes the message,
 * title view model and message view model into them. Setters and the title view model's change
 * callback set bits in mDirtyFlags and request a rebind. executeBindings takes those bits, sets
 * the LinearLayout's visibility from the message, passes the title view model to the title
 * binding, and then runs that child's pending bindings.
 */
package com.alipay.deviceid.module.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.message.viewmodel.MessageActivityViewModel;
import com.qualador.airent.model.message.MessageInfo;

public class MessageActivityBindingImpl extends MessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final TitleLayoutBinding mboundView1;

    static {
        // Four slots: 0 is the root SwipeRefreshLayout, 1 a LinearLayout, 2 the included title
        // layout, and 3 the RecyclerView found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The title include lives inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1,
                new String[] {"title_layout"},
                new int[] {2},
                new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 3);
    }

    public MessageActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the title view model, in slot 0, is observed by this binding.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            );
        // mboundView0 holds slot 1, the LinearLayout. Slot 0, the SwipeRefreshLayout, went to the
        // base as the refresh layout.
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TitleLayoutBinding) bindings[2];
        // Attaching the title binding as a child routes its rebind requests through this binding.
        setContainedBinding(this.mboundView1);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit 0x8 is set; both masks in executeBindings include it,
                // so the first pass sets visibility and the title view model.
                mDirtyFlags = 0x8L;
        }
        // The child's values are outside this binding's flags, so it is invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also makes this binding report pending work.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 3 and 2 select the message, the title view model and the message view model; any
        // other id returns false.
        if (4 == variableId) {
            setMessage((MessageInfo) variable);
        }
        else if (3 == variableId) {
            setTitleViewModel((SearchViewModel) variable);
        }
        else if (2 == variableId) {
            setMessageViewModel((MessageActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable MessageInfo Message) {
        // The message is stored but not registered for observation, so only this setter or a full
        // rebind refreshes what depends on it.
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x2 makes the next pass recompute the LinearLayout's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setTitleViewModel(@Nullable SearchViewModel TitleViewModel) {
        // Slot 0 follows the new title view model; its later changes come back through
        // onFieldChange and set bit 0x1 again.
        updateRegistration(0, TitleViewModel);
        // The title view model is kept in mViewModel, which is the field executeBindings reads it
        // from.
        this.mViewModel = TitleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMessageViewModel(@Nullable MessageActivityViewModel MessageViewModel) {
        this.mMessageViewModel = MessageViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the TitleLayout
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered here, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleViewModel(SearchViewModel TitleViewModel, int fieldId) {
        // Only field id 0 marks the title view model dirty; other property ids return false and
        // request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any change made during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageInfo message = mMessage;
        SearchViewModel titleViewModel = mViewModel;

        // Stays 0 unless the 0xa check passes. The same check guards its only use, so the default
        // is never applied to a view.
        int messageInvisibility = 0;

        if ((dirtyFlags & 0xaL) != 0) {
            // The message is passed to VisibilityUtils.getInvisibility as it is, null included.
            messageInvisibility = VisibilityUtils.getInvisibility(message);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setVisibility(messageInvisibility);
        }
        // 0x9 is 0x1 | 0x8: a title view model change or a full rebind. Example: flags of 0x2 from
        // setMessage alone give 0x2 & 0x9 = 0, so the title binding is left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setTitleViewModel(titleViewModel);
        }
        // Runs the child's own pending bindings within this pass, after it has received the new
        // title view model.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
