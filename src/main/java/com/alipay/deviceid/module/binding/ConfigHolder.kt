/*
 * Holds two mutable shared integers in a companion object, both starting at 1.
 */
package com.alipay.deviceid.module.binding

class ConfigHolder{
    companion object {
        var primaryValue = 1
        var secondaryValue = 1


    }

}
