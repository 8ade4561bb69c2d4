/*
 * Supplies a data binding attribute that rounds a view's solid-colour background by swapping it
 * for a rounded-rectangle shape of the same colour.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.BindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;

public class DimensionBindingAdapter {


    @BindingAdapter("app:cornerRadius")
    public static void setCornerRadius(View view,float radius){
        if (view == null) return;

        Drawable background = view.getBackground();
        // Only a ColorDrawable carries a single colour to copy; any other background, or none at
        // all, ends in the exception below.
        if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            float[] outerR = new float[]{radius, radius , radius ,radius, radius, radius, radius , radius};// 左上、右上、右下、左下的顺时针弧度
            RoundRectShape rr = new RoundRectShape(outerR, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
            shapeDrawable.getPaint().setColor(colorDrawable.getColor());
            // The new drawable replaces the old one, so a later call on the same view finds a
            // ShapeDrawable and throws.
            view.setBackground(shapeDrawable);
        } else {
            throw new RuntimeException("xml中 view 需要设置background ,并且需要引用 color");
        }
    }
}
