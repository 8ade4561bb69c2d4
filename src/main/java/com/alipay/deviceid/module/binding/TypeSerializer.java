package com.alipay.deviceid.module.binding;

/**
 * One conversion rule. ValueConverter tries these in order and moves on when serialize returns
 * null.
 */
public interface TypeSerializer {
    /**
     * 序列化Object
     * @param value value Object
     */
    public Object serialize(Object value) throws IllegalAccessException;

    /**
     * 是否支持该类型的序列化
     * @param type 类型
     * @return true or false
     */
    public boolean supports(Class<?> type);
}
