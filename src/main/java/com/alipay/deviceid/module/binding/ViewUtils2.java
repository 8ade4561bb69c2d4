/*
 * Maps objects and booleans to View visibility constants. It also builds two kinds of decoration:
 * a solid rounded background and a badge attached to a target view.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qualador.commonlib.R;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.widget.BadgeView;

import java.util.List;

public class ViewUtils2 {

    /**
     * 获取对象的显示可见性
     * @param object 对象为null、空集合、空字符串或Boolean为true时可见
     * @return 可见时返回VISIBLE，否则返回GONE
     */
    public static int getVisibility(Object object) {
        // Returns VISIBLE for null, for a List that ListUtils reports empty, for a String that
        // StringUtils reports empty, or for Boolean.TRUE. Anything else, such as "abc",
        // Boolean.FALSE or an Integer, gives GONE.
        boolean visible = false;
        if (object == null) {
            visible = true;
        } else if (object instanceof List && ListUtils.isEmpty((List)object)) {
            visible = true;
        } else if (object instanceof String && StringUtils.isEmpty((String)object)) {
            visible = true;
        } else if (object instanceof Boolean && (Boolean)object) {
            visible = true;
        }

        return visible ? View.VISIBLE : View.GONE;
    }

    /**
     * 获取对象的显示可见性
     * @param object 对象为null、空集合、空字符串或Boolean为true时隐藏
     * @return 隐藏时返回GONE，否则返回VISIBLE
     */
    public static int getInvisibility(Object object) {
        // Uses the same tests with the result reversed: "abc" gives VISIBLE, while null gives
        // GONE.
        boolean visible = false;
        if (object == null) {
            visible = true;
        } else if (object instanceof List && ListUtils.isEmpty((List)object)) {
            visible = true;
        } else if (object instanceof String && StringUtils.isEmpty((String)object)) {
            visible = true;
        } else if (object instanceof Boolean && (Boolean)object) {
            visible = true;
        }

        return visible ? View.GONE : View.VISIBLE;
    }

    public static void setRoundCorners(View view, int round, int color) {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners, so
        // every corner gets the same round radius in pixels; with null inset and inner radii the
        // shape is filled solid.
        float[] outerR = new float[]{round, round, round, round, round, round, round, round};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        view.setBackground(shapeDrawable);
    }

    /** 为目标View创建徽章 */
    public static BadgeView createBadge(Context context, View target) {
        BadgeView badge = new BadgeView(context);
        badge.setTextSize(8F);
        badge.setTargetView(target);
        badge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badge.getPaint().setFakeBoldText(true);
        // The cast needs setTargetView to have left FrameLayout.LayoutParams on the badge, or a
        // ClassCastException follows; the left margin is the qb_px_14 dimension converted to
        // pixels.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        lp.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_14);
        badge.setLayoutParams(lp);
        return badge;
    }

    /** 根据布尔值返回可见性常量 */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int toVisibilityOrInvisible(boolean visible) {
        // INVISIBLE keeps the view's space in the layout, while the GONE returned by toVisibility
        // and toVisibilityOrGone, which map identically, frees that space.
        return visible ? View.VISIBLE : View.INVISIBLE;
    }

    public static int toVisibilityOrGone(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
