/*
 * Static entry point that hands its argument unchanged to ValueConverter.toJsonString.
 */
package com.alipay.deviceid.module.binding;

public abstract class JsonSerializer {


    public static String toJson(Object map) throws IllegalAccessException {
        return ValueConverter.toJsonString(map);

    }
}
