package com.alipay.deviceid.module.binding;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an array into a List, converting each element recursively. Null elements stay null.
 */
public class ArraySerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) throws IllegalAccessException {
        Object[] obj = (Object[]) value;
        List nobj = new ArrayList();
        for(Object o : obj){
            nobj.add(ValueConverter.toPlainObject(o));
        }
        return nobj;
    }

    @Override
    public boolean supports(Class<?> type) {
        return type.isArray();
    }
}
