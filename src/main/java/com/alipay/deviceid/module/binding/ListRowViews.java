package com.alipay.deviceid.module.binding;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one SingleLayoutListAdapter row, found once by id: getView(id) gives the view,
 * setText(id, text) sets a text, setVisible(id, visible) shows or hides, setOnClickListener(id,
 * listener) sets the click listener.
 */
public class ListRowViews {
    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public ListRowViews(View root) {
        this.root = root;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = root.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public ListRowViews setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ListRowViews setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ListRowViews setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
