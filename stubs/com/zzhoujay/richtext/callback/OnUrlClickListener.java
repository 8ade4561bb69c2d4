/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), which no registry this build uses
 * serves: the link-click callback.
 */
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** Returns true when the click is handled. */
    boolean urlClicked(String url);
}
