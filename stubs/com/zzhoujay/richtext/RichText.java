/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), which no registry this build uses
 * serves: renders an HTML string into a TextView with the platform's Html parser, and hands link
 * taps to the url click listener. No images are loaded.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

public final class RichText {

    private final CharSequence text;

    private RichText(CharSequence text) {
        this.text = text;
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String html) {
        return new RichTextConfig.RichTextConfigBuild(html);
    }

    public CharSequence getText() {
        return text;
    }

    static RichText render(String html, final OnUrlClickListener urlClick, TextView target) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html));
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClick == null || !urlClick.urlClicked(link.getURL())) {
                        link.onClick(widget);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        target.setText(text);
        target.setMovementMethod(LinkMovementMethod.getInstance());
        return new RichText(text);
    }
}
