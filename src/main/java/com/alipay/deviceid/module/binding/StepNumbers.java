/*
 * String constants for the digits 1 to 4, each built once when the class loads.
 */
package com.alipay.deviceid.module.binding;

public class StepNumbers {
    public static final String ONE = String.valueOf(1);
    public static final String TWO = String.valueOf(2);
    public static final String THREE = String.valueOf(3);
    public static final String FOUR = String.valueOf(4);
}
