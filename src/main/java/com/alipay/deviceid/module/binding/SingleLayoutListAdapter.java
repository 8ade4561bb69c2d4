package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter for ListView with one row layout: the row's holder (ListRowViews) is kept in the row's
 * tag, and bindRow(holder, item, position) binds each row.
 */
public abstract class SingleLayoutListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> items;

    public SingleLayoutListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    protected abstract void bindRow(ListRowViews holder, T item, int position);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListRowViews holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ListRowViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListRowViews) convertView.getTag();
        }
        bindRow(holder, getItem(position), position);
        return convertView;
    }
}
