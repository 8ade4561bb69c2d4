// Stand-in for LoadSir 1.3 (com.kingja.loadsir), which Maven Central does not serve:
// wraps an Activity's content or a View in a LoadLayout and hands back its LoadService.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static volatile LoadSir loadSir;

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) loadSir = new LoadSir();
            }
        }
        return loadSir;
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    /** target: an Activity (its content view is wrapped) or a View (wrapped in place if it has a parent). */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View content;
        Context context;
        ViewGroup parent;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parent = activity.findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
            context = content.getContext();
            parent = (ViewGroup) content.getParent();
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        LoadLayout layout = new LoadLayout(context, onReloadListener);
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(layout, index, params);
        }
        layout.setupSuccessLayout(content);
        return new LoadService(layout);
    }
}
