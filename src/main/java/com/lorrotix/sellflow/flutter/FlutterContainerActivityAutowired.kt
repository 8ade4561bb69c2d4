/*
 * Fills a FlutterContainerActivity from its launch intent. path takes the "path" extra and keeps
 * its default when that extra is absent. param is parsed from the "param" string extra into a
 * HashMap through the SerializationService.
 */
package com.lorrotix.sellflow.flutter

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FlutterContainerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
      SerializationService::class.java)
    val substitute = target as FlutterContainerActivity
    substitute.path = substitute.intent.getStringExtra("path") ?: substitute.path
    // With no serialization service, param stays unset, and getRouteParams then returns an empty
    // map.
    if (serializationService != null) {
      substitute.param = serializationService!!.parseObject(substitute.intent.getStringExtra("param"), object : TypeWrapper<HashMap<String,String>>(){}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'param' in class 'FlutterContainerActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
