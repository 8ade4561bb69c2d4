/*
 * Lets data binding accept an int color wherever a Drawable is expected, by wrapping the color in
 * a ColorDrawable.
 */
package com.alipay.deviceid.module.x;

import android.databinding.BindingConversion;
import android.graphics.drawable.ColorDrawable;

public class ColorDrawableConversion
{
    @BindingConversion
    public static ColorDrawable convertColorToDrawable(int color)
    {
        return new ColorDrawable(color);
    }
}
