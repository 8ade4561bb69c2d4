package com.alipay.deviceid.module.binding;

import android.view.View;

/**
 * Visibility helpers of the bindings. getVisibility, getInvisibility, toVisibility and
 * toVisibilityOrInvisible are those of ViewUtils2.
 */
public class VisibilityUtils extends ViewUtils2 {

    public static int getVisibilityOrGone(boolean visible) {
        return toVisibilityOrGone(visible);
    }

    /**
     * GONE for null, an empty list or string, or true; VISIBLE otherwise (as getInvisibility).
     */
    public static int getGone(Object object) {
        return getInvisibility(object);
    }
}
