/*
 * Turns a Flutter common/netRequest call into an HTTP request on one of two Retrofit clients.
 * handleRequest merges the parameters and checks the blacklist, and sendRequest picks the client
 * and the HTTP verb. The response passes through an ApiTransformers transformer, with
 * LoggingSubscriber at the end of the chain. Returning false tells CommonMethodHandler to log the
 * call instead of sending it.
 */
package com.alipay.deviceid.module.binding

import android.app.Activity
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.httplib.utils.LogUtils
import com.trello.rxlifecycle.components.support.RxAppCompatActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import okhttp3.ResponseBody

import rx.Observable

object NetRequestHelper {


    private var applyOrderPath = "/sell/order/applyOrder"

    /**
     * The uri is matched exactly, so "/sell/order/applyOrder" is refused, but the same path with a
     * query string or trailing slash is not.
     */
    private var blacklist = arrayOf(applyOrderPath)

    fun handleRequest(activity: Activity, call: MethodCall?, result: MethodChannel.Result?, map: HashMap<String, String>?): Boolean {
        if (call != null) {
            val hostNum = call.argument<String>("hostNum")
            val uri = call.argument<String>("uri")
            val requestType = call.argument<String>("requestType")
            val showLoading = call.argument<Boolean>("showLoading")
            val param = call.argument<Map<String, String>>("param")
            val hashMap = HashMap<String, String>()
            // The caller's map goes in first, so Flutter's param entries win when keys clash; for
            // example, map {a=1} and param {a=2} send a=2.
            map?.let { hashMap.putAll(it) }
            param?.let { hashMap.putAll(it) }
            LogUtils.log("is in blacklist = ${blacklist.contains(uri)} param= ${hashMap.toString()}")
            // Returns true once sendRequest is reached, even when result is null and nothing gets
            // subscribed.
            if (!blacklist.contains(uri)) {
                sendRequest(hostNum, requestType, uri, hashMap, result, activity, showLoading)
                return true
            }
        }
        return false
    }

    private fun sendRequest(hostNum: String?, requestType: String?, uri: String?, map: Map<String, String>, result: MethodChannel.Result?, activity: Activity, showLoading: Boolean?) {
        // checkNotNull ignores hostNum and throws NullPointerException on a null uri.
        val observable = buildCall(requestType, checkNotNull(hostNum, uri), getApiService(hostNum), map)
        if (result != null) {
            // The cast throws ClassCastException unless the activity is an RxAppCompatActivity.
            var transformer = ApiTransformers.flutterResponseForActivity(activity as RxAppCompatActivity, result)
            // Only an explicit false switches to flutterBodyResponse; null or true keeps the
            // activity-bound transformer.
            if (showLoading != null && showLoading == false) {
                transformer = ApiTransformers.flutterBodyResponse(result)
            }
            // Nothing subscribes when result is null, and since Retrofit's observable is cold, no
            // request is made.
            observable?.compose(transformer)?.subscribe(
                    LoggingSubscriber())
        }
    }

    private fun buildCall(method: String?, url: String, api: ApiService2, map: Map<String, String>): Observable<ResponseBody>? {
        // Any method other than exactly "GET" or "POST", including null or "get", falls back to
        // POST.
        var observable: Observable<ResponseBody> = api.postUrl(url, map)
        when (method) {
            "GET" -> {
                observable = api.getUrl(url, map)
            }
            "POST" -> {
                observable = api.postUrl(url, map)
            }
        }
        return observable
    }

    private fun getApiService(hostNum: String?): ApiService2 {
        // "product-biz" selects the secondary client; "bfa", null or any other value uses the
        // primary client.
        var api = RestfulApi.getPrimaryClient()
        when (hostNum) {
            "bfa" -> api = RestfulApi.getPrimaryClient()
            "product-biz" -> api = RestfulApi.getSecondaryClient()
        }
        return api
    }

    private fun checkNotNull(hostNum: String?, url: String?): String {
        return url!!
    }
}
