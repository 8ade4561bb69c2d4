package com.alipay.deviceid.module.binding;

import android.graphics.drawable.ColorDrawable;

/**
 * Colour to drawable conversion of the bindings, as DrawableBindingConversions.
 */
public class ColorConverter extends DrawableBindingConversions {

    public static ColorDrawable toDrawable(int color) {
        return toColorDrawable(color);
    }
}
