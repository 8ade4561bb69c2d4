/*
 * Turns a Date, or any subclass of it, into its epoch milliseconds as a Long, so dates come out as
 * numbers.
 */
package com.alipay.deviceid.module.binding;

import java.util.Date;

public class DateSerializer implements TypeSerializer {
    @Override
    public Object serialize(Object value) {
        Date date = (Date) value;
        return date.getTime();
    }

    @Override
    public boolean supports(Class<?> type) {
        return  Date.class.isAssignableFrom(type);
    }
}
