// Stand-in for RichText 3.0 (com.zzhoujay.richtext), which Maven Central does not serve:
// the settings of one rendering; the builder shows the HTML in a TextView, and taps on its
// links go to the url click listener first (the default opens nothing).
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichTextConfig {

    public static class RichTextConfigBuild {
        private final String source;
        private OnUrlClickListener urlClickListener;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            this.urlClickListener = listener;
            return this;
        }

        /** Shows the HTML in textView, with its links answering taps. */
        public RichText into(TextView textView) {
            Spanned html = Html.fromHtml(source == null ? "" : source);
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (urlClickListener != null) {
                            urlClickListener.urlClicked(span.getURL());
                        }
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return new RichText();
        }
    }
}
