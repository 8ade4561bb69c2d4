/*
 * Any source able to supply a base address string on demand.
 */
package com.alipay.deviceid.module.binding

interface BaseUrlSource {
  val baseUrl: String
}
