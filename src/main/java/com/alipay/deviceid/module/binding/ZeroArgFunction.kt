/*
 * Function type with no parameters whose member is a plain call(), not an operator invoke, so
 * instances are called as f.call().
 */
package com.alipay.deviceid.module.binding

interface ZeroArgFunction<out R> : Function<R> {
    fun call(): R
}
