/*
 * Hosts a Flutter page inside a fragment and routes its channel traffic. onCreate reads the route
 * path and a SerializableMap of params from the arguments and registers with EventBus.
 * onCreateView builds the Flutter view for that path and opens the method channel through
 * FlutterMessageHandler, which sends each incoming call back to onMethodCall. The first call
 * creates a FlutterMethodHandler from the subclass's HandlerFactory, and both later calls and
 * EventBus events go to that handler.
 */
package com.qualador.commonlib.flutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualador.commonlib.base.BaseCommonFragment
import com.qualador.commonlib.flutter.facade.FlutterViewFactory
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.SerializableMap
import com.qualador.httplib.utils.LogUtils
import com.alipay.deviceid.module.binding.FlutterMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFlutterFragment : BaseCommonFragment() , FlutterCallHandler {

    /**
     * Assigned in registerChannel during onCreateView; onEvent only reads it through a non-null
     * handler, which is normally created by a call arriving on this channel.
     */
    open lateinit var methodChannel: MethodChannel

    /**
     * 子类可以完全接管结果的处理
     */
    open var handler: FlutterMethodHandler? = null
    /**
     * Stays null when the argument is absent or not a SerializableMap, and is handed to the
     * factory as is.
     */
    private var params: HashMap<String, String>? = null
    /**
     * Replaced in onCreate by the "path" argument; when arguments exist but lack that key, the
     * safe call yields null and toString turns the path into the text "null".
     */
    private var path = ""
    private val pathKey = "path"
    private val paramKey = "param"

    abstract fun getHandlerFactory(): HandlerFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers at most once, since EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        if (arguments != null) {
            path = arguments?.getString(pathKey).toString()
            val param = arguments?.getSerializable(paramKey)
            if (param != null && param is SerializableMap) {
                params = param.map
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.info("fragment path= $path param= $params")
        // activity!! requires the fragment to be attached; the view is built for the route path
        // and tied to this fragment's lifecycle, and its plugin registry is where the channel gets
        // registered.
        val view = FlutterViewFactory.createView(activity!!, lifecycle, path)
        val pluginRegistry = view.pluginRegistry
        registerChannel(pluginRegistry)
        return view
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (null == handler) {
            // Created lazily on the first call with this fragment, its path and params, then
            // reused for every later call and event.
            handler = getHandlerFactory().createHandler(this, path, params)
        }
        handler?.handleMethodCall(call, result)

    }

    /**
     * EventBus delivers on the main thread; events that arrive while handler is still null are
     * dropped by the null-safe call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(bean: EventBusBean) {
        handler?.onEventBus(methodChannel, bean)
    }

    private fun registerChannel(registry: PluginRegistry) {
        val messageHandler = FlutterMessageHandler(this)
        // The registrar uses the same name that FlutterMessageHandler gives the channel, and must
        // be non-null here.
        val pluginRegistrars = registry.registrarFor("com.enjoyChanging/flutterMessage")
        methodChannel = messageHandler.createChannel(pluginRegistrars!!)
    }


}
