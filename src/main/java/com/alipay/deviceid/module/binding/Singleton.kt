/*
 * Eagerly creates the only instance behind a private constructor and exposes it to Java as a
 * static field.
 */
package com.alipay.deviceid.module.binding

class Singleton private constructor() {
    companion object {
        @JvmField val instance = Singleton()
    }
}
