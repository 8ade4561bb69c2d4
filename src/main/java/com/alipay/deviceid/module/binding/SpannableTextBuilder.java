/*
 * Declares a builder for styled text. Each method returns Android's SpannableStringBuilder, build
 * takes no input, and the append methods take the text to add plus, for some, a color, a span
 * type, offsets or wrapping strings.
 */
package com.alipay.deviceid.module.binding;

import android.text.SpannableStringBuilder;

public interface SpannableTextBuilder {

    public SpannableStringBuilder build();

    public SpannableStringBuilder appendText(CharSequence string);

    public SpannableStringBuilder appendColor(CharSequence string, int color);

    /**
     * The range forms take int start and end offsets where the plain forms take none; appendSpan
     * adds an int spanType next to them.
     */
    public SpannableStringBuilder appendColorRange(CharSequence string, int start, int end);

    public SpannableStringBuilder appendSpan(CharSequence string, int spanType, int start, int end);

    /**
     * The wrapped forms take left and right as String, while the text itself may be any
     * CharSequence.
     */
    public SpannableStringBuilder appendWrapped(CharSequence string, String left, String right);

    public SpannableStringBuilder appendString(String string);

    public SpannableStringBuilder appendBold(CharSequence string);

    public SpannableStringBuilder appendBoldWrapped(CharSequence string, String left, String right);

    public SpannableStringBuilder appendBoldRange(CharSequence string, int start, int end);

    public SpannableStringBuilder appendItalic(CharSequence string);

    public SpannableStringBuilder appendUnderline(CharSequence string);

    public SpannableStringBuilder appendStrike(CharSequence string);

    public SpannableStringBuilder appendSuperscript(CharSequence string);

    public SpannableStringBuilder appendSubscript(CharSequence string);

    public SpannableStringBuilder appendSize(CharSequence string);

    public SpannableStringBuilder appendQuote(CharSequence string);

    public SpannableStringBuilder appendBullet(CharSequence string);

    public SpannableStringBuilder appendClickable(CharSequence string);

    public SpannableStringBuilder appendImage(CharSequence string);

    public SpannableStringBuilder appendLineBreak(CharSequence s);
}
