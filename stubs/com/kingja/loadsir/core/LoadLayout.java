// Stand-in for LoadSir 1.3 (com.kingja.loadsir), which Maven Central does not serve:
// the frame that holds the wrapped content and shows one state screen at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View successView;
    private Class<? extends Callback> curCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(View content) {
        successView = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Each layout keeps its own instance of a state screen, made from its class when first needed. */
    Callback addCallback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            try {
                callback = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("The Callback (" + type.getSimpleName() + ") cannot be made", e);
            }
            callback.setCallback(null, getContext(), onReloadListener);
            callbacks.put(type, callback);
        }
        return callback;
    }

    void showSuccess() {
        showCallback(null);
    }

    void showCallback(final Class<? extends Callback> type) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showCallback(type));
            return;
        }
        if (curCallback == type && (type != null || successView.getVisibility() == VISIBLE)) return;
        if (curCallback != null) {
            Callback old = callbacks.get(curCallback);
            removeView(old.obtainRootView());
            old.onDetach();
        }
        curCallback = type;
        if (type == null) {
            successView.setVisibility(VISIBLE);
            return;
        }
        Callback callback = addCallback(type);
        View root = callback.obtainRootView();
        successView.setVisibility(callback.getSuccessVisible() ? VISIBLE : INVISIBLE);
        if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAttach(getContext(), root);
    }

    Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    void setCallBack(Class<? extends Callback> type, Transport transport) {
        if (transport != null) transport.order(getContext(), addCallback(type).obtainRootView());
    }
}
