/*
 * Hosts a Flutter page as an ARouter screen. The "path" and "param" values injected from the
 * intent reach the base activity through getRoute and getRouteParams. EventBus events can close
 * the page.
 */
package com.lorrotix.sellflow.flutter

import android.text.TextUtils
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.flutter.HandlerFactory
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.EventTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.FlutterRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/Sell/aFlutterContainer")
class FlutterContainerActivity : FlutterContainerBaseActivity() {

    @JvmField
    @Autowired
    var path = ""

    @Autowired
    lateinit var param: HashMap<String, String>

    override fun getRoute(): String {
        return path
    }

    override fun getRouteParams(): HashMap<String, String> {
        // param is lateinit and stays unset when injection skips it, so an empty map is returned
        // instead of throwing.
        return if (::param.isInitialized) param else HashMap()
    }

    override fun getHandlerFactory(): HandlerFactory? {
        return FlutterRouter.instance
    }

    //埋点
    override fun sendPiwik() {
        // Only this route adds a piwikSpm extra; param {piwikSpm=a1} sends "spm=a1", and a missing
        // key sends "spm=null".
        if(path=="sell/old/orderConfirm"){
            EventTracker.trackPageWithExtra(javaClass.name+"/${getRoute()}","spm=${getRouteParams()["piwikSpm"]}")
        }else{
            super.sendPiwik()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(bean: EventBusBean) {
        super.onEvent(bean)
        // Closes only when the event data's string form equals this page's path, so other
        // containers stay open.
        if (TextUtils.equals("flutter_close_page", bean.event)
            && path=="${bean.data}") {
            finish()
        }
    }
}
