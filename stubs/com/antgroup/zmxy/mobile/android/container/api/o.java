// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// o: a handler the host may give the container; the app only holds it.
package com.antgroup.zmxy.mobile.android.container.api;

public interface o {
}
