/*
 * Lets one factory create a FlutterMethodHandler for either container type; each container calls
 * it on its first method call, passing its route path and optional params.
 */
package com.qualador.commonlib.flutter

import com.alipay.deviceid.module.binding.FlutterMethodHandler
import java.util.HashMap

/**
 * 为了兼容多个Callhandler,
 *
 * 可以把多个handler都通过一个总的Factory来创建
 *
 */
interface HandlerFactory {

    /**
     * params is null when the fragment received no SerializableMap argument.
     */
    fun createHandler(fragment: BaseFlutterFragment,path:String,params:HashMap<String,String>?): FlutterMethodHandler

    fun createHandler(activity: FlutterContainerBaseActivity,path:String,params:HashMap<String,String>?): FlutterMethodHandler

}
