/*
 * Turns arbitrary objects into a tree of plain values and renders that tree as JSON text with
 * org.json. The tree holds simple types, Long for dates, names for enums, sorted maps and lists.
 * toPlainObject tries the registered serializers in order: the first whose supports accepts the
 * runtime class and returns a non-null result wins. The Map, Collection, array and bean
 * serializers call back into toPlainObject for each child value.
 */
package com.alipay.deviceid.module.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ValueConverter {
    private  static List<TypeSerializer> serializers = new ArrayList<TypeSerializer>();
    static{
         //普通类型（8大原生类型）
        serializers.add(new com.alipay.deviceid.module.binding.PrimitiveSerializer());
        //枚举类型
        serializers.add(new com.alipay.deviceid.module.binding.EnumSerializer());
        //日期类型
        serializers.add(new com.alipay.deviceid.module.binding.DateSerializer());
        //Map
        serializers.add(new com.alipay.deviceid.module.binding.MapSerializer());
        //Collection
        serializers.add(new com.alipay.deviceid.module.binding.CollectionSerializer());
        //Array
        serializers.add(new com.alipay.deviceid.module.binding.ArraySerializer());

        // Registered last because it accepts every class; placed earlier, it would turn maps,
        // collections and dates into field maps.
        serializers.add(new com.alipay.deviceid.module.binding.BeanSerializer());
    }

    public static String toJsonString(Object value) throws IllegalAccessException{
        if(value == null)
            return null;
        Object newValue = toPlainObject(value);
        // A simple result is written as a quoted JSON string, numbers and booleans included, so 42
        // becomes "42".
        if (SimpleTypes.isSimpleType(newValue.getClass()))
            return org.json.JSONObject.quote(newValue.toString());

        if (Collection.class.isAssignableFrom(newValue.getClass())) {
            // The cast to List holds because collection results only come from the array and
            // collection serializers, and both build ArrayLists.
            List list = (List) newValue;
            org.json.JSONArray array = new org.json.JSONArray(list);
            return array.toString();
        }

        if (Map.class.isAssignableFrom(newValue.getClass())) {
            Map map = (Map) newValue;
            org.json.JSONObject jMap = new org.json.JSONObject(map);
            return jMap.toString();
        }

        throw new IllegalArgumentException("Unsupported Class : " + newValue.getClass());
    }


    public static Object toPlainObject(Object value) throws IllegalAccessException {
        if(value == null)
            return null;
        // Types that are not simple, such as BigDecimal, skip the earlier serializers and become
        // field maps through BeanSerializer.
        for(TypeSerializer serializer: serializers){
            if(serializer.supports(value.getClass())){
                Object newValue = serializer.serialize(value);
                // A null result lets the next matching serializer try.
                if(newValue != null){
                    return newValue;
                }
            }
        }
        throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
    }



}
