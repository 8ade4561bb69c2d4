/*
 * Adapts a list of items for a ListView, with each row drawn by one of several registered
 * delegates. addItemViewDelegate passes delegates to an ItemViewDelegateManager, which picks each
 * item's view type, the layout to inflate and the code that binds it. getView inflates a new row
 * or reuses a recycled one, keeps its ListViewHolder in the row's tag, and then hands holder and
 * item to convert. Subclasses can override convert or onViewHolderCreated to bind rows themselves.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class DelegateAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Held by reference, so getCount and getItem read the caller's list as it is at each call.
     */
    protected List<T> data;
    private ItemViewDelegateManager delegateManager;

    public DelegateAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        delegateManager = new ItemViewDelegateManager<T>();
    }

    public DelegateAdapter addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    private boolean hasItemViewDelegates() {
        return delegateManager.size() > 0;
    }

    @Override
    public int getViewTypeCount() {
        if (hasItemViewDelegates()) {
            return delegateManager.size();
        }
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasItemViewDelegates()) {
            return delegateManager.getItemViewType(data.get(position), position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Throws IllegalArgumentException if no delegate claims the item. A recycled convertView
        // is assumed to already have this item's layout; this holds because ListView only reuses
        // rows of the same view type, as given by getItemViewType.
        ItemViewDelegate itemViewDelegate = delegateManager.getDelegate(data.get(position), position);
        int layoutId = itemViewDelegate.getLayoutId();
        ListViewHolder viewHolder = null;

        // New rows are inflated, and the ListViewHolder constructor tags them with their holder.
        // Recycled rows get that holder back from the tag and only update its position.
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder = new ListViewHolder(context, itemView, parent, position);
            viewHolder.layoutId = layoutId;
            onViewHolderCreated(viewHolder, viewHolder.getConvertView());
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
            viewHolder.position = position;

        }
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    protected void convert(ListViewHolder holder, T t, int position) {
        delegateManager.convert(holder, t, position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called once for each newly inflated row, before its first convert.
     */
    public void onViewHolderCreated(ListViewHolder holder, View convertView) {
    }
}
