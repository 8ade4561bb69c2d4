package com.alipay.deviceid.module.binding;

/**
 * Boolean and value to visibility conversions of the bindings, over VisibilityUtils.
 */
public class VisibilityConverter extends VisibilityUtils {

    public static int convert(boolean visible) {
        return toVisibility(visible);
    }

    public static int fromBoolean(boolean visible) {
        return toVisibility(visible);
    }

    /**
     * VISIBLE when the value is present (not null, not an empty list or string), else GONE.
     */
    public static int fromValue(Object value) {
        return getInvisibility(value);
    }
}
