/*
 * Runs the native side of an order confirmation page shown in Flutter. It opens the address
 * picker, sends the picked address back, submits the order, polls until an order number exists and
 * then opens payment. Submission enters through logBlockedRequest for "/sell/order/applyOrder". It
 * calls the API and, once an apply number comes back, shows the shared loading dialog and starts
 * pollOrderStatus, which reschedules itself until the server returns an order number, an alert, an
 * error code or a stop flag. The arguments map is shared state: scheduleId is read from it, and
 * poll results write order numbers into it for the payment observers registered in init.
 */
package com.alipay.deviceid.module.binding

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.qualador.commonlib.flutter.FlutterContainerBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.ApiException
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.service.MainActivityHelperService
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.httplib.utils.LogUtils
import com.qualador.httplib.utils.UtmTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnDismissListener
import com.orhanobut.dialogplus.OnClickListener
import com.lorrotix.address.model.Address
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.pay.entity.PayCode
import com.lorrotix.pay.entity.PayResult
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.flutter.AlterInfo
import com.lorrotix.sellflow.model.flutter.OrderApplyInfo
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

class OrderConfirmPlugin(
    val act: FlutterContainerBaseActivity,
    val arguments: HashMap<String, String>?
) : CommonMethodHandler(act, arguments) {
    /**
     * Created in applyOrder's success path. pollOrderStatus dismisses it when polling ends with an
     * order number, an alert, a stop flag, the 30001 code or a failure; it stays open while rounds
     * continue.
     */
    var dialog: Dialog? = null
    /**
     * Taken from the "schedule_id" argument and empty when that is missing. A non-empty value puts
     * a success dialog before payment, and only resetSchedule clears it.
     */
    var scheduleId: String = arguments?.get("schedule_id") ?: ""
        private set

    init {
        // Both observers are bound to the activity's lifecycle. Giving up on the pay page opens
        // order detail with this same arguments map.
        LiveEventBus.get(EventKeys.giveUpPayPage, Boolean::class.java)
                .observe(act, Observer {
                    OrderButtonRouter.openOrderDetail(arguments, act)
                })
        LiveEventBus.get("pay_complete", PayResult::class.java)
                .observe(act, Observer {
                    // Only payments started by startPayment carry this source tag, so results from
                    // other payment flows are ignored. A successful payment queries the pay
                    // result; any other code opens order detail and shows a failure toast.
                    if (TextUtils.equals("eb_pay_source_sell_order", it?.paySource)) {
                        if (it?.code == PayCode.SUCCESS) {
                            OrderButtonRouter.queryPayResult(arguments, act)
                        } else {
                            OrderButtonRouter.openOrderDetail(arguments, act)
                            ToastUtils.showMessage("支付失败")
                        }
                    }
                })
    }

    override fun handleMethodCall(call: MethodCall?, result: MethodChannel.Result?): Boolean {
        if (!super.handleMethodCall(call, result)) {
            when {
                // Address selection is the only plain call handled here. It opens the native
                // address page with fixed labels, type "1" and biz_type StepNumbers.THREE; the
                // picked address comes back later through onEventBus.
                isMethod("sell/selectAddress", call) -> {
                    ArouterUtils.getRouter()
                            .build("/Address/aAddressActivity")
                            .withString("pageTitle", "填写收货人信息")
                            .withString("nameTitle", "收货人")
                            .withString("addressTitle", "收货城市")
                            .withString("phoneTitle", "联系电话")
                            .withString("type", "1")
                            .withString("biz_type", StepNumbers.THREE)
                            .navigation()
                    return true
                }
                else -> ToastUtils.showMessage("没有找到对应 Method")
            }
        }
        return false
    }

    override fun logBlockedRequest(call: MethodCall?, result: MethodChannel.Result?) {
        // Order submission arrives through this hook rather than handleMethodCall. The base
        // handling runs first, then applyOrder gets this plugin's arguments map.
        super.logBlockedRequest(call, result)
        if (isMethod("/sell/order/applyOrder", call)) {
            applyOrder(call, result, arguments)
        }
    }

    override fun onEventBus(methodChannel: MethodChannel?, eventBusBean: EventBusBean?) {
        super.onEventBus(methodChannel, eventBusBean)
        eventBusBean?.also {
            when {
                // Sends the address page's confirm event to Flutter as name, phone and complete
                // address. Each of the three must be non-null because !! throws otherwise, and a
                // payload that is not an Address is ignored.
                TextUtils.equals("eb_address_confirm", it.event) -> {
                    val data = it.data
                    if (data is Address) {
                        val address = data
                        LogUtils.log("接收到的地址= ${address.toString()}")
                        val map = HashMap<String, String>()
                        map["user_name"] = address.name!!
                        map["user_phone"] = address.phone!!
                        map["user_address"] = address.completeAddress!!
                        methodChannel?.invokeMethod("sell/orderConfirm/setAddress", map)
                    }
                }
            }
        }
    }

    private fun applyOrder(
        call: MethodCall?,
        result: MethodChannel.Result?,
        params: HashMap<String, String>?
    ) {
        // Nothing is submitted unless both the reply handle and the page arguments exist.
        if (result != null && params != null) {
            // A stored live serial marks the order as coming from a live room. The UTM source is
            // set to "live" before the request, and it is cleared together with the stored serial
            // only after a non-empty apply number comes back.
            val liveSn = SerializablePrefs.getObject(
                    "productProperty",
                    "sp_live_sn"
            ) as String?
            val liveOrder = StringUtils.isNotEmpty(liveSn)
            if (liveOrder) {
                UtmTracker.getInstance().setUtm("live", liveSn)
            }

            var couponIds = ""
            var couponNum = ""
            // Coupon ids and count come from the Flutter call and default to empty strings when
            // the call or either argument is missing.
            if (call != null) {
                couponIds = call.argument<String>("use_coupon_ids") ?: ""
                couponNum = call.argument<String>("use_coupon_num") ?: ""
            }
            LogUtils.log("aaa= ${params["use_coupon_num"]}")
            // Without a contract_product_id no request is sent at all; vas_id and sold_goods_id
            // may be null and are passed as they are.
            params["contract_product_id"]
                    ?.also {
                        ApiClients.getPrimaryApi()
                                .applyOrder(
                                        it,
                                        params["vas_id"],
                                        params["sold_goods_id"],
                                        couponIds,
                                        couponNum,
                                        scheduleId
                                )
                                .compose(
                                        ApiTransformers.responseForActivity<OrderApplyInfo>(act)
                                )
                                .subscribe(object : ApiSubscriber<OrderApplyInfo?>() {
                                    override fun onSuccess(info: OrderApplyInfo?) {
                                        info?.also {
                                            // A server alert takes precedence. Otherwise code
                                            // 30001 shows the message and refreshes the page,
                                            // while any other or missing code proceeds with the
                                            // apply number.
                                            if (it.is_show_alter) {
                                                showAlterInfo(it.alter_info)
                                            } else {
                                                if (it.code == null ||
                                                        it.code != 30001
                                                ) {
                                                    val applyNo = it.apply_no
                                                    // An empty apply number ends the flow quietly, with
                                                    // no dialog, no polling and no UTM reset.
                                                    if (applyNo.isNotEmpty()) {
                                                        dialog = DialogTransformer.createLoadingDialog(
                                                                activity
                                                        )
                                                        dialog?.show()
                                                        pollOrderStatus(applyNo)
                                                        if (liveOrder) {
                                                            UtmTracker.getInstance()
                                                                    .resetUtm()
                                                            SerializablePrefs.putObject(
                                                                    "productProperty",
                                                                    "sp_live_sn",
                                                                    ""
                                                            )
                                                            // Announces the submitted live-room order on the
                                                            // greenrobot default EventBus, which is separate
                                                            // from the LiveEventBus used in init.
                                                            val eventBusBean = EventBusBean()
                                                            eventBusBean.event =
                                                                    "live_order_success"
                                                            EventBus.getDefault().post(eventBusBean)
                                                        }
                                                    }
                                                } else {
                                                    // 出现接口报错时，刷新页面
                                                    ToastUtils.showErrorToast(it.msg)
                                                    refreshPage()
                                                }
                                            }
                                        }
                                    }

                                    override fun onFailure(e1: Throwable?) {
                                        // Request failures share handleError with polling, so an
                                        // ApiException with code 30001 refreshes the page here as
                                        // well.
                                        handleError(e1)
                                    }
                                })
                    }
        }
    }

    /**
     * 已下单轮询下单状态
     */
    private fun pollOrderStatus(applyNo: String) {
        // Each round fetches the apply result by apply number. Rounds are chained through
        // postDelayed, so the next request starts only after the previous one succeeds with no
        // order number, no error code and no stop flag.
        ApiClients.getPrimaryApi()
                .getApplyOrderResult(applyNo)
                .compose(
                        ApiTransformers.responseWithLifecycle<OrderApplyInfo>(act)
                )
                .subscribe(object : ApiSubscriber<OrderApplyInfo?>() {
                    override fun onSuccess(orderApplyInfo: OrderApplyInfo?) {
                        orderApplyInfo?.also {
                            // An alert ends polling only while no order number exists. Once an
                            // order number is present, the alert flag is ignored and payment
                            // proceeds.
                            if (it.is_show_alter && it.order_no.isEmpty()) {
                                showAlterInfo(it.alter_info)
                                dialog?.dismiss()
                            } else {
                                if (it.code == null ||
                                        it.code != 30001
                                ) {
                                    val orderNo = it.order_no
                                    if (orderNo.isNotEmpty()) {
                                        dialog?.dismiss()
                                        // Writes order_no, orderNo and cashNo into the shared
                                        // arguments map. The init observers pass this map to
                                        // OrderButtonRouter after payment, so they act on the new
                                        // order.
                                        arguments?.put("order_no", orderNo)
                                        arguments?.put(
                                                "orderNo",
                                                orderNo
                                        )
                                        arguments?.put(
                                                "cashNo",
                                                it.cash_no
                                        )
                                        // With a schedule id, payment starts only when the OK
                                        // button of a success dialog is tapped. The dialog text
                                        // falls back to a built-in message when the server sends
                                        // no alter_info content.
                                        if (StringUtils.isNotEmpty(scheduleId)) {
                                            val content =
                                                    it.alter_info?.content
                                                            ?: "已成功抢到秒杀资格，请在5分钟内完成下单支付。"
                                            DialogUtils.showOneButtonTitleDialog(
                                                    activity,
                                                    "下单成功",
                                                    content,
                                                    "我知道了",
                                                    false,
                                                    object : OnClickListener {
                                                        override fun onClick(
                                                                dialogPlus: DialogPlus,
                                                                view: View
                                                        ) {
                                                            when (view.id) {
                                                                R.id.tv_ok -> {
                                                                    startPayment(it)
                                                                    dialogPlus.dismiss()
                                                                }
                                                            }
                                                        }
                                                    },
                                                    null
                                            ).show()
                                        } else {
                                            startPayment(it)
                                        }
                                        // Tracked as category OrderConfirm with action
                                        // "CreateOrder_<orderNo>_<piwikSpm>_<app version>". A
                                        // missing piwikSpm appears in it as the text "null".
                                        EventTracker.trackCategoryEvent(
                                                "OrderConfirm",
                                                "CreateOrder_" + orderNo + "_" + arguments?.get(
                                                        "piwikSpm"
                                                ) + "_" + DeviceUtils.getAppVersionName(activity)
                                        )
                                    } else if (!it.stop_tag) {
                                        // interval_time counts seconds: a value of 3 delays the
                                        // next round by 3000 ms, posted on the main looper.
                                        val intervalTime = it.interval_time
                                        Handler(Looper.getMainLooper())
                                                .postDelayed(
                                                        {
                                                            pollOrderStatus(
                                                                    applyNo
                                                            )
                                                        },
                                                        intervalTime * 1000.toLong()
                                                )
                                    } else {
                                        // The server's stop flag ends polling with a toast and
                                        // closes the loading dialog, without refreshing the page.
                                        ToastUtils.showMessage("轮询停止")
                                        dialog?.dismiss()
                                    }
                                } else {
                                    // 出现接口报错时，刷新页面
                                    ToastUtils.showErrorToast(it.msg)
                                    refreshPage()
                                    dialog?.dismiss()
                                }
                            }
                        }
                    }

                    // Any failure ends polling, because no further round is scheduled; the dialog
                    // is closed before the error is routed.
                    override fun onFailure(e1: Throwable?) {
                        // 失败时关闭提示框
                        dialog?.dismiss()
                        handleError(e1)
                    }
                })
    }

    /**
     * 下单成功并跳转到支付页面
     */
    private fun startPayment(info: OrderApplyInfo) {
        // The fixed pay source tag is what the pay_complete observer in init filters on, so the
        // payment result comes back to this plugin.
        OrderButtonRouter.openPayPage(
                info.cash_no,
                info.page_style,
                "eb_pay_source_sell_order"
        )
    }

    private fun handleError(e1: Throwable?) {
        // A null error is ignored. An ApiException with code 30001 only refreshes the Flutter
        // page, with no error message, and every other error, API or not, goes to ErrorHandler.
        e1?.also {
            if (e1 is ApiException) {
                if (e1.code == 30001) {
                    // 出现接口报错时，刷新页面
                    refreshPage()
                } else {
                    ErrorHandler.handleError(e1)
                }
            } else {
                ErrorHandler.handleError(e1)
            }
        }
    }

    private fun refreshPage() {
        // Uses the activity's own method channel, not the one passed to onEventBus.
        act.methodChannel.invokeMethod("sell/orderConfirm/refresh", null)
    }

    /**
     * 根据 code 展示提示弹窗
     */
    private fun showAlterInfo(info: AlterInfo?) {
        info?.also {
            val code = it.code
            val content = it.content

            // Codes 3001 and 3003 show a one-button notice in 13sp text, and any dismissal of it
            // resets the schedule. Code 3002 offers ordering at the original price, which also
            // resets the schedule, or viewing orders through the main activity helper's splash
            // screen. Any other code, including null, only shows the content as a toast.
            if (TextUtils.equals("3001", code) || TextUtils.equals("3003", code)) {
                val alterDialog =
                        DialogUtils.showOneButtonDialog(
                                activity,
                                content,
                                "我知道了",
                                false,
                                OkClickListener,
                                object : OnDismissListener {
                                    override fun onDismiss(dialogPlus: DialogPlus) {
                                        resetSchedule()
                                    }
                                })
                val textView = alterDialog.findViewById(R.id.tv_content) as TextView
                textView.textSize = 13f
                alterDialog.show()
            } else if (TextUtils.equals("3002", code)) {
                val alterDialog = DialogUtils.showTwoButtonDialog(
                        activity,
                        "",
                        content,
                        "原价下单",
                        "查看订单",
                        false,
                        object : OnClickListener {
                            override fun onClick(dialogPlus: DialogPlus, view: View) {
                                when (view.id) {
                                    R.id.tv_ok -> {
                                        dialogPlus.dismiss()
                                        resetSchedule()
                                    }
                                    R.id.tv_cancel -> {
                                        dialogPlus.dismiss()
                                        val helper =
                                                ARouter.getInstance().build("/app/sMainActivityHelper")
                                                        .navigation() as MainActivityHelperService
                                        helper.openSplash(activity)
                                    }
                                }
                            }
                        },
                        null
                )
                val tvTitle: View = alterDialog.findViewById(R.id.tv_title)
                // 隐藏 tvTitle
                tvTitle.visibility = View.GONE

                val tvContent = alterDialog.findViewById(R.id.tv_content)
                // 设置 tv_content 的顶部 padding
                val paddingTop = activity.resources.getDimensionPixelOffset(R.dimen.qb_px_18)
                tvContent.setPadding(0, paddingTop, 0, 0)
                alterDialog.show()
            } else {
                ToastUtils.showErrorToast(content)
            }
        }
    }

    fun resetSchedule() {
        // Clearing both the field and the map entry keeps later reads of either in step. The
        // refresh then lets Flutter reload the page without the schedule.
        scheduleId = ""
        arguments?.put("schedule_id", "")
        refreshPage()
    }

    /**
     * A shared, stateless listener that only closes the dialog when OK is tapped; for the 3001 and
     * 3003 notices the schedule reset happens in the dismiss listener instead.
     */
    private object OkClickListener : OnClickListener {
        override fun onClick(dialogPlus: DialogPlus, view: View) {
            when (view.id) {
                R.id.tv_ok -> {
                    dialogPlus.dismiss()
                }
            }
        }
    }
}
