package com.alipay.deviceid.module.binding

// ! Interface marker
interface Tag: Marker
