/*
 * Provides a static three-way compare that tolerates nulls and passes non-null pairs to the left
 * operand's compareTo.
 */
package com.alipay.deviceid.module.binding

open class NullSafeComparator {
    companion object {
        // null sorts before any non-null value
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Comparable<*>> compareNullable(lhs: T?, rhs: T?): Int {
            when {
                // The identity check comes first, so two nulls or the same instance compare equal
                // without calling compareTo.
                lhs === rhs -> return 0
                lhs == null -> return -1
                rhs == null -> return 1
                else -> return (lhs as Comparable<Any>).compareTo(rhs)
            }
        }
    }
}
