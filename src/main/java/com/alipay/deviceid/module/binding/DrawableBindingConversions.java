package com.alipay.deviceid.module.binding;

import android.databinding.adapters.Converters;
import android.graphics.drawable.ColorDrawable;

/**
 * Colour to drawable conversion for background bindings; convertColorToDrawable comes from the
 * data binding library's Converters.
 */
public class DrawableBindingConversions extends Converters {

    public static ColorDrawable toColorDrawable(int color) {
        return convertColorToDrawable(color);
    }
}
