/*
 * Turns a Map with String keys into a TreeMap, so keys come out sorted, converting each value
 * recursively through ValueConverter. A single non-String key aborts the whole conversion with
 * IllegalArgumentException.
 */
package com.alipay.deviceid.module.binding;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class MapSerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) throws IllegalAccessException {
        Map m = (Map)value;
        Map<String, Object> newMap = new TreeMap<String, Object>();
        Iterator iter = m.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<?,?> entry = (Map.Entry) iter.next();
            // A null key also fails this check, because null is not an instance of String.
            if(!(entry.getKey() instanceof String))
                throw new IllegalArgumentException("Map key must be String!"); // 只接受String作为Key的Map
            newMap.put((String) entry.getKey(), ValueConverter.toPlainObject(entry.getValue()));
        }

        return newMap;
    }

    @Override
    public boolean supports(Class<?> type) {
        return Map.class.isAssignableFrom(type);
    }
}
