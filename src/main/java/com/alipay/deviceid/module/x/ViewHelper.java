package com.alipay.deviceid.module.x;

import android.content.Context;
import android.view.View;

import com.alipay.deviceid.module.binding.ViewUtils2;
import com.qualador.commonlib.widget.BadgeView;

/**
 * ViewUtils2's helpers under a second class name: getInvisibility shows a view only for present
 * data, toVisibility/toVisibilityOrInvisible turn a flag into GONE/INVISIBLE visibility,
 * createBadge makes a badge, setRoundCorners gives a view a rounded coloured background.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static int getInvisibility(Object object) {
        return ViewUtils2.getInvisibility(object);
    }

    public static int toVisibility(boolean visible) {
        return ViewUtils2.toVisibility(visible);
    }

    public static int toVisibilityOrInvisible(boolean visible) {
        return ViewUtils2.toVisibilityOrInvisible(visible);
    }

    public static BadgeView createBadge(Context context, View target) {
        return ViewUtils2.createBadge(context, target);
    }

    public static void setRoundCorners(View view, int round, int color) {
        ViewUtils2.setRoundCorners(view, round, color);
    }
}
