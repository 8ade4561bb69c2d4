/*
 * Answers the channel calls of the Flutter product detail page for one host activity and its page
 * parameters. handleMethodCall maps each method name to a private fetch or navigation step. Most
 * fetches build an RxJava chain: call the API on an IO thread, retry, return to the main thread,
 * bind to the activity lifecycle, show a loading dialog, then hand the reply to
 * MethodChannel.Result. Actions that need login save the call arguments in SerializablePrefs
 * before starting login. onEventBus reads them back when the matching event arrives, so the keys
 * written and the keys read must stay the same.
 */
package com.alipay.deviceid.module.binding

import android.text.TextUtils
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RetryWithDelay
import com.qualador.commonlib.utils.LifecycleTransformers
import com.qualador.commonlib.utils.NoticeSubscribeUtils
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.qualador.httplib.basebean.BaseRespose
import com.google.gson.JsonObject
import com.reyun.tracking.sdk.Tracking
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProductDetailHandler(act: FlutterContainerActivity,
                           params: HashMap<String, String>) :
        CommonMethodHandler(act, params) {
    /**
     * The host activity is reused for lifecycle binding, loading dialogs and the arrival notice.
     */
    private val hostActivity: FlutterContainerActivity = act
    /**
     * These are the page's launch parameters. fetchProductDetail and showArrivalNotice take
     * productId from here, and both return early when that key is absent.
     */
    private var pageParams: HashMap<String, String> = params

    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        // The parent handler gets the first chance at every call; the product detail names below
        // are tried only when it returns false.
        if (!super.handleMethodCall(call, result)) {
            when {
                // This branch reads its ids from pageParams, not from the call arguments.
                isMethod("productDetail/shortProperty", call) -> {
                    fetchProductDetail(call, result, pageParams)
                    return true
                }
                isMethod("productDetail/validVacancy", call) -> {
                    checkVacancy(call, result)
                    return true
                }
                isMethod("productDetail/showServicePage", call) -> {
                    // Without service_url nothing opens, but the call still counts as handled.
                    if (call!!.hasArgument("service_url")) {
                        ArouterUtils.getRouter().build("/app/activityPage")
                                .withString("title", "title")
                                .withString("url", call.argument<String>("service_url"))
                                .navigation()
                    }
                    return true
                }
                isMethod("productDetail/shortRentFee", call) -> {
                    fetchShortRentFee(call, result)
                    return true
                }
                isMethod("productDetail/getScheduleAble", call) -> {
                    fetchScheduleAble(call, result)
                    return true
                }
                isMethod("productDetail/getSecondKillState", call) -> {
                    fetchSecondKillState(call, result)
                    return true
                }
                isMethod("productDetail/arrivalNotice", call) -> {
                    val cityName = call?.argument<String>("city_name")
                    val skuId = call?.argument<String>("sku_id")
                    // A logged-in user sees the notice at once. Otherwise the raw arguments are
                    // saved under key_sku_params_arrival_notice, and the have_product_notice
                    // branch of onEventBus reads them back after login.
                    if (UserPrefs.hasUserIdV2()) {
                        showArrivalNotice(cityName, skuId)
                    } else {
                        SerializablePrefs.putObject("productProperty",
                                "key_sku_params_arrival_notice", call?.arguments)
                        LoginHelper.loginAndNavigate(4, "")
                    }
                    return true
                }
                isMethod("productDetail/goConfirmOrder", call) -> {
                    postFlutterException(call)
                    return true
                }
                else -> ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        // 父类已处理或未匹配到方法时返回 false
        return false
    }


    /**
     * 需跳转订单
     */
    private fun postFlutterException(call: MethodCall?) {
        // When logged in, each argument the call carries is copied onto the order confirm route.
        // rent_id and schedule_id become rentId and scheduleId, and the other keys keep their
        // names. onEventBus repeats this same mapping, so both lists must change together.
        if (UserPrefs.hasUserIdV2()) {
            val postcard = ArouterUtils.getRouter().build("/ShortRent/aOrderConfirm")
            if (call!!.hasArgument("rent_id")) {
                postcard.withString("rentId", call.argument("rent_id"))
            }
            if (call.hasArgument("delivery_city_id")) {
                postcard.withString("delivery_city_id", call.argument<String>("delivery_city_id"))
            }
            if (call.hasArgument("return_city_id")) {
                postcard.withString("return_city_id", call.argument<String>("return_city_id"))
            }
            if (call.hasArgument("rent_start_date")) {
                postcard.withString("rent_start_date", call.argument<String>("rent_start_date"))
            }
            if (call.hasArgument("rent_end_date")) {
                postcard.withString("rent_end_date", call.argument<String>("rent_end_date"))
            }
            if (call.hasArgument("service_id")) {
                postcard.withString("service_id", call.argument<String>("service_id"))
            }
            if (call.hasArgument("province_name")) {
                postcard.withString("province_name", call.argument<String>("province_name"))
            }
            if (call.hasArgument("province_id")) {
                postcard.withString("province_id", call.argument<String>("province_id"))
            }
            if (call.hasArgument("city_name")) {
                postcard.withString("city_name", call.argument<String>("city_name"))
            }
            if (call.hasArgument("schedule_id")) {
                postcard.withString("scheduleId", call.argument<String>("schedule_id"))
            }
            postcard.navigation()
        } else {//跳转到登录页
            // The eb_to_shortrent_order_confirm branch of onEventBus reads the saved arguments
            // back under this same key and builds the same route.
            SerializablePrefs.putObject("productProperty", "key_sku_params", call?.arguments)
            LoginHelper.loginAndNavigate(8, "")
        }

        // Both tracking events fire whether the user went to the order page or to login. An
        // exception while building the event JSON is printed and does not stop Tracking.setEvent
        // below.
        try {
            val eventJson = JSONObject()
            eventJson.put("item", "day")
            EventTracker.track("detail_skuconfirm", eventJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Tracking.setEvent("event_9")
    }

    override fun onEventBus(channel: MethodChannel?, bean: EventBusBean?) {
        // The parent handling runs before the checks here, even when bean is null.
        super.onEventBus(channel, bean)

        if (bean == null) {
            return
        }

        if (TextUtils.equals("eb_to_shortrent_order_confirm", bean.event)) {
            // The saved Flutter arguments are cast back to a string map. When nothing was saved
            // under this key, the branch does nothing.
            val skuParams = SerializablePrefs.getObject("productProperty", "key_sku_params") as Map<String, String>?
            if (skuParams != null) {
                val postcard = ArouterUtils.getRouter().build("/ShortRent/aOrderConfirm")
                if (skuParams.containsKey("rent_id")) {
                    postcard.withString("rentId", skuParams["rent_id"])
                }
                if (skuParams.containsKey("delivery_city_id")) {
                    postcard.withString("delivery_city_id", skuParams["delivery_city_id"])
                }
                if (skuParams.containsKey("return_city_id")) {
                    postcard.withString("return_city_id", skuParams["return_city_id"])
                }
                if (skuParams.containsKey("rent_start_date")) {
                    postcard.withString("rent_start_date", skuParams["rent_start_date"])
                }

                if (skuParams.containsKey("rent_end_date")) {
                    postcard.withString("rent_end_date", skuParams["rent_end_date"])
                }

                if (skuParams.containsKey("service_id")) {
                    postcard.withString("service_id", skuParams["service_id"])
                }

                if (skuParams.containsKey("province_name")) {
                    postcard.withString("province_name", skuParams["province_name"])
                }

                if (skuParams.containsKey("province_id")) {
                    postcard.withString("province_id", skuParams["province_id"])
                }

                if (skuParams.containsKey("city_name")) {
                    postcard.withString("city_name", skuParams["city_name"])
                }

                if (skuParams.containsKey("schedule_id")) {
                    postcard.withString("scheduleId", skuParams["schedule_id"])
                }
                postcard.navigation()
            }
        } else if ("have_product_notice" == bean.event) {
            // Reads the arguments stored by the arrivalNotice branch of handleMethodCall. Either
            // city_name or sku_id may be absent.
            val skuParams = SerializablePrefs.getObject("productProperty", "key_sku_params_arrival_notice") as Map<String, String>?
            val cityName = skuParams?.get("city_name")
            val skuId = skuParams?.get("sku_id")
            showArrivalNotice(cityName, skuId)
        } else if ("eb_short_kill_end" == bean.event) {
            // Flutter's deleteSecondKillFlag gets a code entry only when the event data is a
            // String; any other data sends an empty map. With no channel, nothing is sent.
            val map = HashMap<String, Any>()
            val data = bean.data
            if (data is String) {
                map.put("code", data)
            }
            channel?.invokeMethod("deleteSecondKillFlag", map)
        }
    }

    /**
     * 查询配送之类的
     */
    private fun fetchScheduleAble(call: MethodCall?, result: MethodChannel.Result?) {
        // Returns without any request when either call or result is missing.
        if (call == null || result == null) {
            return
        }

        val map = HashMap<String, String>()
        // Only the arguments the call carries are copied. For example, a call with just rent_id
        // and start_date sends a two-entry map. An argument that is present but null throws at the
        // !! assertion.
        if (call.hasArgument("rent_id")) {
            map.put("rent_id", call.argument<String>("rent_id")!!)
        }
        if (call.hasArgument("delivery_city_id")) {
            map.put("delivery_city_id", call.argument<String>("delivery_city_id")!!)
        }
        if (call.hasArgument("return_city_id")) {
            map.put("return_city_id", call.argument<String>("return_city_id")!!)
        }
        if (call.hasArgument("start_date")) {
            map.put("start_date", call.argument<String>("start_date")!!)
        }
        if (call.hasArgument("end_date")) {
            map.put("end_date", call.argument<String>("end_date")!!)
        }

        // result goes into the shared transformer together with the activity, and the subscriber
        // here only receives the outcome.
        ApiServiceProvider.getService().getScheduleAble(map)
                .compose(ApiTransformers.flutterResponseForActivity(hostActivity, result))
                .subscribe(LoggingSubscriber())
    }

    /**
     * 检验是否有货  详情页校验
     */
    private fun checkVacancy(call: MethodCall?, result: MethodChannel.Result?) {
        if (call == null || result == null) {
            return
        }

        val map = HashMap<String, String>()
        if (call.hasArgument("rent_id")) {
            map.put("rent_id", call.argument<String>("rent_id")!!)
        }
        if (call.hasArgument("delivery_city_id")) {
            map.put("delivery_city_id", call.argument<String>("delivery_city_id")!!)
        }
        if (call.hasArgument("return_city_id")) {
            map.put("return_city_id", call.argument<String>("return_city_id")!!)
        }
        if (call.hasArgument("start_date")) {
            map.put("start_date", call.argument<String>("start_date")!!)
        }
        if (call.hasArgument("end_date")) {
            map.put("end_date", call.argument<String>("end_date")!!)
        }

        // ResponseForwarder sends the whole reply to Flutter before BaseResponseUnwrapper checks
        // success, so Flutter receives the body even when the server reports failure. That failure
        // then becomes an error, which DataLogSubscriber passes to the error handler. Placing the
        // map after the flatMap would keep failed replies from reaching Flutter.
        ApiServiceProvider.getService().getValidVacancy(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleTransformers.bind<BaseRespose<com.alibaba.fastjson.JSONObject>>(hostActivity))
                .map(ResponseForwarder(result))
                .flatMap(BaseResponseUnwrapper)
                .compose(DialogTransformer.loadingTransformer<com.alibaba.fastjson.JSONObject>(hostActivity))
                .subscribe(DataLogSubscriber())
    }

    /**
     * 获取商品短租属性
     */
    private fun fetchProductDetail(call: MethodCall?, result: MethodChannel.Result?,
                                   params: HashMap<String, String>) {
        if (call == null || result == null) {
            return
        }

        // Without productId in the page parameters, the method returns with no request and no
        // answer on result.
        if (!params.containsKey("productId")) {
            return
        }

        val productId = params["productId"]
        val rentId = params["rentId"]
        val scheduleId = params["scheduleId"]
        val secondKillStock = params["secondKillStock"]

        // This LongRef is shared between two steps of the chain. PropertyResponseMapper writes the
        // server time from the HTTP response, and ShortPropertySubscriber adds it to the data as
        // nowTimesp. The mapper runs earlier in the same chain, so onSuccess reads the value
        // already set rather than the starting 0.
        val nowTimesp = Ref.LongRef()
        nowTimesp.element = 0

        ApiServiceProvider.getService().getProductShortProperty(productId!!, rentId, scheduleId)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleTransformers.bind<retrofit2.Response<JsonObject>>(hostActivity))
                .flatMap(PropertyResponseMapper(nowTimesp))
                .compose(DialogTransformer.loadingTransformer<JsonObject>(hostActivity))
                .subscribe(ShortPropertySubscriber(secondKillStock, nowTimesp, result))
    }


    /**
     * 获取秒杀活动的一些属性
     */
    private fun fetchSecondKillState(call: MethodCall?, result: MethodChannel.Result?) {
        if (call == null || result == null) {
            return
        }

        val scheduleId = call.argument<String>("schedule_id")
        val rentId = call.argument<String>("rent_id")
        // Both ids must be non-empty. For example, schedule_id "12" with an empty rent_id returns
        // with no request and no reply.
        if (!StringUtils.isNotEmpty(scheduleId) || !StringUtils.isNotEmpty(rentId)) {
            return
        }

        // ResponseBodyMapper unwraps the raw Retrofit response, and ResultSubscriber answers
        // Flutter with the body or with an error.
        ApiServiceProvider.getService().getSecondKillStatus(scheduleId!!, rentId!!)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(LifecycleTransformers.bind<retrofit2.Response<JsonObject>>(hostActivity))
                .flatMap(ResponseBodyMapper)
                .compose(DialogTransformer.loadingTransformer<JsonObject>(hostActivity))
                .subscribe(ResultSubscriber(result))
    }

    /**
     * 查询短租费用
     */
    private fun fetchShortRentFee(call: MethodCall?, result: MethodChannel.Result?) {
        if (call == null || result == null) {
            return
        }

        val map = HashMap<String, String>()
        if (call.hasArgument("rent_id")) {
            map.put("rent_id", call.argument<String>("rent_id")!!)
        }
        if (call.hasArgument("delivery_city_id")) {
            map.put("delivery_city_id", call.argument<String>("delivery_city_id")!!)
        }
        if (call.hasArgument("return_city_id")) {
            map.put("return_city_id", call.argument<String>("return_city_id")!!)
        }
        if (call.hasArgument("start_date")) {
            map.put("start_date", call.argument<String>("start_date")!!)
        }
        if (call.hasArgument("end_date")) {
            map.put("end_date", call.argument<String>("end_date")!!)
        }
        // Arguments are copied the same way as in fetchScheduleAble, with service_id added for the
        // fee query.
        if (call.hasArgument("service_id")) {
            map.put("service_id", call.argument<String>("service_id")!!)
        }

        ApiServiceProvider.getService().getShortRentFee(map)
                .compose(ApiTransformers.flutterResponseForActivity(hostActivity, result))
                .subscribe(LoggingSubscriber())
    }

    /**
     * 展示缺货弹窗
     */
    fun showArrivalNotice(cityName: String?, skuId: String?) {
        if (!pageParams.containsKey("productId")) {
            return
        }

        val productId = pageParams["productId"]
        val content: String
        // A non-empty city name is set inside a font tag so that it stands out in the notice text;
        // otherwise a generic out-of-stock message is used.
        if (StringUtils.isNotEmpty(cityName)) {
            content = String.format("配送到 <font color='#151515'>%s</font> 暂时缺货，到货后将通过手机短信通知您", cityName!!)
        } else {
            content = "该商品暂时缺货，到货后将通过手机短信通知您"
        }
        // The product comes from the page parameters, while the sku comes from the caller and may
        // be null.
        NoticeSubscribeUtils
                .showArrivalNotice(hostActivity, content, productId!!, skuId)
    }
}
