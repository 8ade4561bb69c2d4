package com.alipay.deviceid.module.binding;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one SingleLayoutListAdapter row, found once by id: a(id) gives the view, a(id, text) sets a text,
 * a(id, visible) shows or hides, a(id, listener) sets the click listener.
 */
public class ListRowViews {
    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public ListRowViews(View root) {
        this.root = root;
    }

    public View a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ListRowViews a(int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    public ListRowViews a(int viewId, boolean visible) {
        a(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListRowViews a(int viewId, View.OnClickListener listener) {
        a(viewId).setOnClickListener(listener);
        return this;
    }
}
