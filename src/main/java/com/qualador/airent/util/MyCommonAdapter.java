/*
 * RecyclerView adapter with one layout, built on MultiItemTypeAdapter. The constructor registers a
 * single delegate that claims every item, supplies the given layout and forwards binding to the
 * subclass's convert. The list is held both in data and in the base class's mDatas, and updateData
 * points both at the new list before calling notifyDataSetChanged.
 */
package com.qualador.airent.util;

import android.content.Context;
import android.view.LayoutInflater;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class MyCommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    protected int layoutId;

    public MyCommonAdapter(final Context context, final int layoutId, List<T> data) {
        super(context, data);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = data;
        this.mDatas = data;

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returning true for every item makes this delegate the handler for all positions.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                MyCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    public void updateData(List<T> data) {
        this.data = data;
        this.mDatas = data;
        notifyDataSetChanged();
    }
}
