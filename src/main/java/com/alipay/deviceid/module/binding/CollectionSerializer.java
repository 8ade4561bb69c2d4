/*
 * Copies any Collection into a new ArrayList in iteration order, converting each element
 * recursively through ValueConverter.toPlainObject; null elements stay null in the list.
 */
package com.alipay.deviceid.module.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionSerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) throws IllegalAccessException {
        Iterable c = (Iterable) value;
        List list = new ArrayList();
        for(Object o: c){
            list.add(ValueConverter.toPlainObject(o));
        }
        return list;
    }

    @Override
    public boolean supports(Class<?> type) {
        return Collection.class.isAssignableFrom(type);
    }
}
