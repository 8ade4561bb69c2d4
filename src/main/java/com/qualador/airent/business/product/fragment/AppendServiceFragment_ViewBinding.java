/*
 * Connects AppendServiceFragment to its inflated layout. The constructor looks up the rv
 * RecyclerView and the iv_close view, stores the first in the fragment's field, and routes clicks
 * on the second to onCloseClick through a debouncing listener. unbind reverses these steps and can
 * run only once.
 */
package com.qualador.airent.business.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualador.airent.R;

public class AppendServiceFragment_ViewBinding<T extends AppendServiceFragment> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public AppendServiceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks a view with this id or the view is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        target.rv = null;

        // Removing the listener drops the click path back to the fragment before the references
        // are cleared.
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
