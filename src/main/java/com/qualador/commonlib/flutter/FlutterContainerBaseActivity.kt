/*
 * Activity counterpart of BaseFlutterFragment. It shows a FlutterView whose initial route comes
 * from getRoute(), opens the method channel in registerPlugins, and creates a FlutterMethodHandler
 * from getHandlerFactory() on the first incoming call. EventBus events, plus the events it builds
 * itself on back press and on resume, are passed to that handler together with the channel.
 * Subclasses supply the route, its params and the factory.
 */
package com.qualador.commonlib.flutter

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.qualador.commonlib.base.BaseCustomFlutterActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.ActivityHelper
import com.qualador.commonlib.utils.EventTracker
import com.qualador.httplib.utils.LogUtils
import com.alipay.deviceid.module.binding.FlutterMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import io.flutter.view.FlutterView
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class FlutterContainerBaseActivity : BaseCustomFlutterActivity(), FlutterCallHandler {

    open lateinit var methodChannel: MethodChannel

    /**
     * 子类可以完全接管结果的处理
     */
    open var handler: FlutterMethodHandler? = null


    abstract fun getRoute():String

    abstract fun getRouteParams():HashMap<String,String>

    abstract fun getHandlerFactory(): HandlerFactory?


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        // Registered here and unregistered in onDestroy, so the subscription lasts for the
        // activity's lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun createFlutterView(context: Context): FlutterView? {
        LogUtils.info("path= ${getRoute()}")
        val windowManagerLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // The native view from createFlutterNativeView backs a new FlutterView, whose initial
        // route is set before it becomes the full-size content view.
        val view = this.createFlutterNativeView()
        val flutterView = FlutterView(this, null, view)
        flutterView.setInitialRoute(getRoute())
        flutterView.layoutParams = windowManagerLayoutParams
        setContentView(flutterView)
        return flutterView
    }

    override fun registerPlugins(registry: PluginRegistry?) {

        val messageHandler = FlutterMessageHandler(this)
        // A null registry or registrar makes the !! throw; the resulting channel is kept in
        // methodChannel for onEvent.
        messageHandler.run { methodChannel = createChannel(registry?.registrarFor("com.enjoyChanging/flutterMessage")!!) }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (null == handler) {
            // getHandlerFactory may return null, in which case handler stays null and the next
            // call asks the factory again.
            handler = getHandlerFactory()?.createHandler(this, getRoute(), getRouteParams())
        }
        handler?.handleMethodCall(call, result)

    }

    /**
     * After the default back handling, a "flutter_page_back" event goes straight to onEvent rather
     * than through EventBus, so only this activity's handler receives it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val eventBusBean = EventBusBean()
        eventBusBean.event = "flutter_page_back"
        onEvent(eventBusBean)
    }

    /**
     * Every resume sends "flutter_refresh_page" to the handler in the same direct way; while
     * handler is still null, nothing is sent.
     */
    override fun onResume() {
        super.onResume()
        val eventBusBean = EventBusBean()
        eventBusBean.event = "flutter_refresh_page"
        onEvent(eventBusBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(bean: EventBusBean) {
        handler?.onEventBus(methodChannel, bean)
    }

    /**
     * The page key is the activity's class name, a slash and the route, for example
     * com.example.HomeActivity/home, and it is passed to EventTracker.trackPage.
     */
    override fun sendPiwik() {
        val key = this.javaClass.name + "/" + getRoute()
        EventTracker.trackPage(key)
    }

}
