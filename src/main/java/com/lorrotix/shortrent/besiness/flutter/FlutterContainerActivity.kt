/*
 * Hosts a Flutter page picked by the routed path. Intent extras are injected into the fields
 * before the base onCreate, and a FlutterContainerObserver is attached with tradeNo and path. Each
 * channel method call goes to a page handler that FlutterPageFactory builds from path, the
 * non-empty ids and externalParams. Back presses also raise a page-back event through onEvent.
 */
package com.lorrotix.shortrent.besiness.flutter

import android.os.Bundle

import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.flutter.HandlerFactory
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.FlutterPageFactory

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlin.jvm.JvmField

@Route(path = "/ShortRent/aFlutterContainer")
class FlutterContainerActivity : FlutterContainerBaseActivity() {

    /**
     * Returns the injected path, which the injector sets to "" when the intent has no "path"
     * extra.
     */
    override fun getRoute() = path

    override fun getRouteParams() = hashMapOf<String,String>()

    override fun getHandlerFactory(): HandlerFactory? {
        return null
    }

    @Autowired(name = "exter")
    @JvmField
    var externalParams: HashMap<String, String>? = null//外部参数

    @Autowired
    @JvmField
    var tradeNo: String? = ""

    @Autowired(name = "contract_no")
    @JvmField
    var contractNo: String? = ""

    @Autowired
    @JvmField
    var productId: String? = ""

    @Autowired
    @JvmField
    var path: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // ARouter looks injectors up as X$$ARouter$$Autowired; this one is named without the $$.
        FlutterContainerActivityARouterAutowired().inject(this)
        super.onCreate(savedInstanceState)
        // Registered after injection so the observer is built with the intent's tradeNo and path
        // rather than the field defaults.
        lifecycle.addObserver(FlutterContainerObserver(this, tradeNo, path))
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        //构造handler
        val param = HashMap<String, String>()
        // Only non-empty ids enter the map; e.g. tradeNo "T1", productId "" and contractNo null
        // give {tradeNo=T1}.
        if (StringUtils.isNotEmpty(tradeNo)) {
            param["tradeNo"] = tradeNo!!
        }
        if (StringUtils.isNotEmpty(productId)) {
            param["productId"] = productId!!
        }
        if (StringUtils.isNotEmpty(contractNo)) {
            param["contractNo"] = contractNo!!
        }
        // The handler is created once, on the first method call; later calls reuse it, so the map
        // rebuilt on those calls goes unused.
        if (handler == null) {
            handler = FlutterPageFactory.instance.createPageWithParams(this, path, param, externalParams)
        }
        handler?.handleMethodCall(call, result)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        var bean = EventBusBean()
        bean.event = "shortrent_flutter_page_back"
        onEvent(bean)
    }
}
