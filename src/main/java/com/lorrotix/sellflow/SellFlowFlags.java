/*
 * Declares three int constants, 0, 2 and 4, and no behaviour.
 */
package com.lorrotix.sellflow;

public class SellFlowFlags {
        public static final int FLAG_FIRST = 0;
        public static final int FLAG_SECOND = 2;
        public static final int FLAG_THIRD = 4;

}
