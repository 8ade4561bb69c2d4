package com.alipay.deviceid.module.x;

import android.content.Context;
import android.view.View;

import com.alipay.deviceid.module.binding.ViewUtils2;
import com.qualador.commonlib.widget.BadgeView;

/**
 * ViewUtils2 under the short names its callers use: b(Object) shows a view only for present data,
 * a(boolean)/b(boolean) turn a flag into GONE/INVISIBLE visibility, a(Context, View) makes a
 * badge, a(View, int, int) gives a view a rounded coloured background.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static int b(Object object) {
        return ViewUtils2.getInvisibility(object);
    }

    public static int a(boolean visible) {
        return ViewUtils2.toVisibility(visible);
    }

    public static int b(boolean visible) {
        return ViewUtils2.toVisibilityOrInvisible(visible);
    }

    public static BadgeView a(Context context, View target) {
        return ViewUtils2.createBadge(context, target);
    }

    public static void a(View view, int round, int color) {
        ViewUtils2.setRoundCorners(view, round, color);
    }
}
