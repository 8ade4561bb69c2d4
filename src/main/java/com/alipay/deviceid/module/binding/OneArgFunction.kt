/*
 * Function type with one parameter whose operator invoke lets instances be called as f(x).
 */
package com.alipay.deviceid.module.binding

interface OneArgFunction<in P1, out R> : Function<R> {
    operator fun invoke(p1: P1): R
}
