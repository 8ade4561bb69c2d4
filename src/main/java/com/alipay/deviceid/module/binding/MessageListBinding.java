/*
 * Abstract base for a message list binding. It holds the RecyclerView and SwipeRefreshLayout
 * passed in by a subclass, plus three bindable slots: the message screen view model, a search view
 * model and a single message.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.businessv2.message.viewmodel.MessageActivityViewModel;
import com.qualador.airent.model.message.MessageInfo;

public abstract class MessageListBinding extends ViewDataBinding
{
    @NonNull
    public final RecyclerView messageList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Bindable
    protected MessageActivityViewModel mMessageViewModel;
    /**
     * Unlike the other two slots, this one has no abstract setter declared here.
     */
    @Bindable
    protected SearchViewModel mViewModel;
    @Bindable
    protected MessageInfo mMessage;
    
    protected MessageListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView messageList, SwipeRefreshLayout refreshLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
    }
    
    /**
     * Both setters are left to subclasses, which decide how each model reaches the list views.
     */
    public abstract void setMessageViewModel(@Nullable MessageActivityViewModel messageViewModel);
    
    public abstract void setMessage(@Nullable MessageInfo message);
}
