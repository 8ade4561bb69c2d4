/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), which no registry this build uses
 * serves: the builder that fromHtml returns.
 */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

public final class RichTextConfig {

    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String source;
        private OnUrlClickListener urlClick;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            this.urlClick = listener;
            return this;
        }

        public RichText into(TextView textView) {
            return RichText.render(source, urlClick, textView);
        }
    }
}
