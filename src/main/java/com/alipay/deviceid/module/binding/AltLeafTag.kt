/*
 * Adds an interface with no members that extends SubTag, so implementers also count as SubTag.
 */
package com.alipay.deviceid.module.binding

interface AltLeafTag: SubTag
