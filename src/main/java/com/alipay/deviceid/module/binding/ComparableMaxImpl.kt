/*
 * Final subclass of ComparableMaxBase with no members that ends the ComparableMax chain.
 */
package com.alipay.deviceid.module.binding

class ComparableMaxImpl : ComparableMaxBase()
