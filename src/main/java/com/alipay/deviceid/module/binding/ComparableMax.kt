/*
 * Adds a static maxOf that returns the larger Comparable and returns a on a tie.
 */
package com.alipay.deviceid.module.binding

open class ComparableMax : NullSafeComparator() {
    companion object {
        @JvmStatic
        fun <T : Comparable<T>> maxOf(a: T, b: T): T {
            return if (a < b) b else a
        }
    }
}
