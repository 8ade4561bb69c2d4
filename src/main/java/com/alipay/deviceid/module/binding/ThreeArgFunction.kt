/*
 * Function type with three parameters whose operator invoke makes instances callable as f(a, b,
 * c).
 */
package com.alipay.deviceid.module.binding

interface ThreeArgFunction<in P1, in P2, in P3, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
