/*
 * Decides whether a class counts as a simple value: any primitive, String, one of the eight
 * wrapper classes, or Void. Each check uses exact class equality, so other Number types such as
 * BigDecimal or AtomicInteger are not simple.
 */
package com.alipay.deviceid.module.binding;

public class SimpleTypes {

    /**
     * 是否为八大基本类型(包括String)
     */
    public static boolean isSimpleType(Class<?> type) {
        if (type.isPrimitive()) {
            return true;
        }
        if (type.equals(String.class)) {
            return true;
        }
        if (type.equals(Integer.class)) {
            return true;
        }
        if (type.equals(Long.class)) {
            return true;
        }
        if (type.equals(Double.class)) {
            return true;
        }
        if (type.equals(Float.class)) {
            return true;
        }
        if (type.equals(Boolean.class)) {
            return true;
        }
        if (type.equals(Short.class)) {
            return true;
        }
        if (type.equals(Character.class)) {
            return true;
        }
        if (type.equals(Byte.class)) {
            return true;
        }
        if (type.equals(Void.class)) {
            return true;
        }
        return false;
    }

}
