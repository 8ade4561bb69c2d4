/*
 * Turns an arbitrary object into a map of its non-static, non-null instance fields, sorted by
 * field name. It walks from the runtime class up through each superclass until it reaches Object,
 * and converts each field value through ValueConverter.
 */
package com.alipay.deviceid.module.binding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

public class BeanSerializer implements  TypeSerializer {
    @Override
    public Object serialize(Object value) throws IllegalAccessException {

        Map<String, Object> paramsMap = new TreeMap<String, Object>();

        Class clazz = value.getClass();
        Field[] fs;
        do {
            fs = clazz.getDeclaredFields();
            // Object itself contributes no fields, and this break is the only way out of the loop.
            if (clazz.equals(Object.class)) {
                break;
            }

            if (fs == null || fs.length <= 0) {
                clazz = clazz.getSuperclass();
                continue;
            }
            for (Field field : fs) {
                if (Modifier.isStatic(field.getModifiers()))
                    continue;
                Object obj = getFieldValue(field, value);
                if (obj == null)
                    continue;
                // Subclass fields are visited first, so a superclass field with the same name
                // overwrites the subclass entry in the map.
                paramsMap.put(field.getName(), obj);
            }

            clazz = clazz.getSuperclass();
        } while (true);

        return paramsMap;
    }

    private static Object getFieldValue(Field f, Object owner) throws IllegalAccessException {
        if(f == null || owner == null){
            return null;
        }
        // The synthetic reference an inner class keeps to its enclosing instance is skipped, which
        // keeps the outer object out of the output.
        if ("this$0".equals(f.getName())) {
            return null;
        }
        boolean accessible = f.isAccessible();
        f.setAccessible(true);
        Object value = f.get(owner);
        if(value == null) {
            return null;
        }
        f.setAccessible(accessible);

        return ValueConverter.toPlainObject(value);
    }

    @Override
    public boolean supports(Class<?> type) {
        // Accepts every type, which is why ValueConverter registers it last as the fallback.
        return true;
    }



}
