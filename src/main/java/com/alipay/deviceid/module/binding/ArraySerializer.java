/*
 * Turns any Java array, primitive or object, into a new List in index order, passing each element
 * through ValueConverter.toPlainObject so nested values are converted recursively.
 */
package com.alipay.deviceid.module.binding;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArraySerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) throws IllegalAccessException {
        int len = Array.getLength(value);
        List nobj = new ArrayList();
        for(int i = 0; i < len; i++){
            nobj.add(ValueConverter.toPlainObject(Array.get(value, i)));
        }
        return nobj;
    }

    @Override
    public boolean supports(Class<?> type) {
        return type.isArray();
    }
}
