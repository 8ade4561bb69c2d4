/*
 * Open subclass of ComparableMax that adds no members or behavior.
 */
package com.alipay.deviceid.module.binding

open class ComparableMaxBase : ComparableMax()
