// Stand-in for RichText 3.0 (com.zzhoujay.richtext), which Maven Central does not serve:
// renders an HTML snippet into a TextView (text styles and links; images are not loaded).
package com.zzhoujay.richtext;

public class RichText {

    RichText() {
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }
}
