// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// h: the container's handler of page calls: runs the call the event names on the bridge and
// returns j.NONE, or the error to report.
package com.antgroup.zmxy.mobile.android.container.api;

public interface h {
    j a(a bridge, e event);
}
