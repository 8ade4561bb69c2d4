/*
 * Function type with two parameters whose operator invoke allows calling instances as f(a, b).
 */
package com.alipay.deviceid.module.binding

interface TwoArgFunction<in P1, in P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
