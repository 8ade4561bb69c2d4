// Stand-in for RichText 3.0 (com.zzhoujay.richtext), which Maven Central does not serve:
// told when a link in the rendered text is tapped; true means the tap is handled.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
