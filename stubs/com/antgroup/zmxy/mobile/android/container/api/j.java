// Stand-in for the Zhima credit H5 container SDK (not served). Its classes are vendor-obfuscated and
// no real name is known, so the names the app's code uses are kept.
// j: the error of a bridge call; the page receives its ordinal (1 not found, 2 invalid parameter,
// 3 unknown error, 4 forbidden).
package com.antgroup.zmxy.mobile.android.container.api;

public enum j {
    NONE,
    NOT_FOUND,
    INVALID_PARAM,
    UNKNOWN_ERROR,
    FORBIDDEN
}
