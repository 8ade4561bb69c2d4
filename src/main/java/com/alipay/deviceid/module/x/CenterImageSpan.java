/*
 * Draws an image span centred vertically on the line's text rather than resting on the baseline.
 */
package com.alipay.deviceid.module.x;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan
{

    public CenterImageSpan(Drawable drawable)
    {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's vertical middle is y plus the average of ascent and descent, minus half the
        // drawable's bottom bound. Example: y=40, ascent=-30, descent=8 gives 58/2=29, and a
        // bottom of 20 gives transY=19.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2);

        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
