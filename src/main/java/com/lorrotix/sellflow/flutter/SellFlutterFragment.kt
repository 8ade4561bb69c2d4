/*
 * ARouter-registered Flutter fragment that changes nothing from its base except returning
 * FlutterRouter.instance as the handler factory.
 */
package com.lorrotix.sellflow.flutter

import com.qualador.commonlib.flutter.BaseFlutterFragment
import com.qualador.commonlib.flutter.HandlerFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.FlutterRouter

@Route(path = "/Sell/fSellFlutterFragment")
class SellFlutterFragment : BaseFlutterFragment() {

    override fun getHandlerFactory(): HandlerFactory {
        return FlutterRouter.instance
    }

}
