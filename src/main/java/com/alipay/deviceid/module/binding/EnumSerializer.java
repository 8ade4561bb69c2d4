/*
 * Writes an enum constant as its declared name, so a constant NONE becomes the string "NONE".
 */
package com.alipay.deviceid.module.binding;

public class EnumSerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) {
        Enum e = (Enum) value;
        return e.name();
    }

    @Override
    public boolean supports(Class<?> type) {
        return Enum.class.isAssignableFrom(type);
    }
}
