/*
 * Interface with no members that extends Tag; LeafTag and AltLeafTag build on it.
 */
package com.alipay.deviceid.module.binding

interface SubTag: Tag
