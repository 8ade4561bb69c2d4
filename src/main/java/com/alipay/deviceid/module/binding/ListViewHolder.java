/*
 * Holds one list row's root view and caches its child views by id. It stores itself as the root
 * view's tag so DelegateAdapter can recover it when the row is recycled. The set methods return
 * this so that calls can be chained.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ListViewHolder {
    private Context context;
    private View convertView;
    private SparseArray<View> views;
    protected int position;
    protected int layoutId;

    public ListViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this.context = context;
        convertView = itemView;
        this.position = position;
        views = new SparseArray<View>();
        convertView.setTag(this);
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment. A null lookup result is stored but is searched again on the next call.
     */
    public <T extends View> T getView(final int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public ListViewHolder setText2(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ListViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
