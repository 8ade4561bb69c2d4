// Stand-in for the Priderex device-id SDK's EnumTag: the business scene a device-id request is for.
package com.priderex.caesar.sdk;

public enum EnumTag {
    OTHERS
}
