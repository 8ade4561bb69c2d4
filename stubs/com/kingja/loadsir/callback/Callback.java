// Stand-in for LoadSir 1.3 (com.kingja.loadsir), which Maven Central does not serve:
// one state screen (loading, error, empty...) that a LoadLayout shows over or instead of the content.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public abstract class Callback implements Serializable {
    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;
    private boolean successViewVisible;

    public Callback() {
    }

    public Callback setCallback(View view, Context context, OnReloadListener onReloadListener) {
        this.rootView = view;
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    /** The state's view, made once from onBuildView or the layout of onCreateView; a click on it reloads. */
    public View getRootView() {
        if (rootView != null) return rootView;
        rootView = onBuildView(context);
        if (rootView == null) rootView = View.inflate(context, onCreateView(), null);
        rootView.setOnClickListener(v -> {
            if (onReloadEvent(context, rootView)) return;
            if (onReloadListener != null) onReloadListener.onReload(v);
        });
        onViewCreate(context, rootView);
        return rootView;
    }

    public View obtainRootView() {
        return getRootView();
    }

    protected View onBuildView(Context context) {
        return null;
    }

    /** Whether the content stays visible under this state's view. */
    public boolean getSuccessVisible() {
        return successViewVisible;
    }

    public void setSuccessVisible(boolean visible) {
        this.successViewVisible = visible;
    }

    /** Returns true when the callback handles the click itself, so no reload is asked for. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public interface OnReloadListener extends Serializable {
        void onReload(View v);
    }
}
