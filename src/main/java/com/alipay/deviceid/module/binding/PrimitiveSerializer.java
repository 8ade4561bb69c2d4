/*
 * Passes primitives, their wrappers, String and Void through unchanged, using the test in
 * SimpleTypes.
 */
package com.alipay.deviceid.module.binding;

public class PrimitiveSerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) {
        return value;
    }

    @Override
    public boolean supports(Class<?> type) {
        return SimpleTypes.isSimpleType(type);
    }
}
