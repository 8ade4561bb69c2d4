package com.qualador.airent.model.submit

/**-
apply_no       string         申请单号
order_no     string        订单编号
contract_no        string         合同编号
is_validate_coupon bool    是否校验优惠券，true需校验，false不需要
validate_msg   string     校验优惠券时tips
interval_time  int     轮询优惠券接口时间间隔，单位为秒
stop_tag   bool    停止轮询接口标示，true停止，false继续请求
is_show_alter  boolean    算法错误是否弹窗 true可以弹窗，false不弹窗
alter_info     object
-
 */
class OrderApplyInfo {
    /**
     * apply_no : xzj201906211635578291
     * order_no : xzj201906211635578294
     * contract_no :
     * is_validate_coupon : true
     * validate_msg : 校验优惠券信息，请稍候
     * interval_time : 3
     * stop_tag : false
     * is_show_alter : true
     * alter_info : {"title":"我已了解","text":"订单最新处理进度\n您的订单已收到，我们将尽快处理，请您耐心等候","current":1,"total":2,"rate":50,"urText":" 为确保信息准确性，麻烦先别急着关闭"}
     */
    var apply_no: String = ""
    var order_no: String = ""
    var contract_no: String = ""
    var is_validate_coupon: Boolean = false
    var validate_msg: String = ""
    /**
     * Seconds between coupon-check polls; for example, 3 means one request every 3 seconds.
     */
    var interval_time: Int = 0
    /**
     * True ends the coupon polling, false keeps requesting.
     */
    var stop_tag: Boolean = false
    var is_show_alter: Boolean = false
    /**
     * Null until assigned, so callers must check it before use.
     */
    var alter_info: AlterInfo? = null
}
