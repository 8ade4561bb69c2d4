/*
 * Adds an interface with no members that extends Marker, so implementing it adds no methods.
 */
package com.alipay.deviceid.module.binding

interface AltTag: Marker
