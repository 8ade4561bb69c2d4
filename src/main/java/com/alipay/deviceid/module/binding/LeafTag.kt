/*
 * Adds an interface with no members that extends SubTag, beside AltLeafTag in the tag hierarchy.
 */
package com.alipay.deviceid.module.binding

interface LeafTag: SubTag
