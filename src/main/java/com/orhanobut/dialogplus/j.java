/*
 * Builds a dialog view from a fixed layout and keeps references to its content, header and footer
 * views. getView inflates the dialog frame, applies the stored background, forwards key events to
 * the listener given through setOnKeyListener, and places the content view. Only after that does
 * it capture the header and footer containers, so addHeader and addFooter rely on getView having
 * run first. The getters return whatever views were last stored.
 */
package com.orhanobut.dialogplus;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dialog view made of an outmost container (background), a view container holding the
 * content view, a header container and a footer container.
 */
public class j implements Holder {

    private View.OnKeyListener f;
    /**
     * Layout resource for the content view; -1 means the view passed to the constructor is used as
     * the content.
     */
    private int h = -1;

    private View g;

    private ViewGroup b;
    private ViewGroup d;

    private View c;
    private View e;

    /**
     * Background resource read only inside getView, so setting it after the view is built does not
     * change that view.
     */
    private int a;

    public j(View view) {
        g = view;
    }

    @Override public void addHeader(View view) {
        if (view == null) {
            return;
        }
        // A null header is ignored and leaves any earlier header reference unchanged.
        b.addView(view);
        c = view;
    }

    @Override public void addFooter(View view) {
        if (view == null) {
            return;
        }
        d.addView(view);
        e = view;
    }

    @Override public void setBackgroundResource(int backgroundRes) {
        this.a = backgroundRes;
    }

    @Override public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        View dialogView = layoutInflater.inflate(R.layout.dialog_view, parent, false);
        View outmostLayout = dialogView.findViewById(R.id.dialogplus_outmost_container);
        outmostLayout.setBackgroundResource(a);

        ViewGroup physicalContainerLayout =
                (ViewGroup) dialogView.findViewById(R.id.dialogplus_view_container);
        // Key events on the content container are delegated to the current listener; an event that
        // arrives while no listener is set throws.
        physicalContainerLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (f == null) {
                    throw new NullPointerException("keyListener should not be null");
                }
                return f.onKey(v, keyCode, event);
            }
        });

        a(layoutInflater, parent,physicalContainerLayout);

        // Assigning the header and footer containers here is what makes addHeader and addFooter
        // usable afterwards.
        b = (ViewGroup) dialogView.findViewById(R.id.dialogplus_header_container);
        d = (ViewGroup) dialogView.findViewById(R.id.dialogplus_footer_container);
        return dialogView;
    }

    // Inflates the content layout if one is set, otherwise detaches the given content view from its old parent.
    private void a(LayoutInflater layoutInflater, ViewGroup parent,ViewGroup physicalContainerLayout) {
        if (h != -1) {
            g = layoutInflater.inflate(h, parent, false);
        } else {
            // An Android view can have only one parent, so detaching the content from its old
            // parent lets getView run again with the same view.
            ViewGroup viewContView = (ViewGroup) g.getParent();
            if (viewContView != null) {
                viewContView.removeView(g);
            }
        }
        physicalContainerLayout.addView(g);
    }

    @Override public void setOnKeyListener(View.OnKeyListener listener) {
        this.f = listener;
    }

    @Override public View getInflatedView() {
        return g;
    }

    @Override public View getHeader() {
        return c;
    }

    @Override public View getFooter() {
        return e;
    }
}
