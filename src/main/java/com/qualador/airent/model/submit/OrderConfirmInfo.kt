package com.qualador.airent.model.submit

import com.lorrotix.shortrent.model.submit.AgreementAct
import java.util.ArrayList

/**
 *  {
租靓机首页
输出
默认输出UI
is_grasp	1-b端抓单
sku_info	json
- icon_url	小图标
- title	标题
- deliveryTime	配送时间
- skuText	skuText介绍图片
- prices	json  数组(价格格式化，保留两位小数点表示为5617.00,左对齐)
- - prefix	前缀标识(￥)
- - price	价格数字
lease_price_info	json
- title_text	标题说明
- product_text	标题说明文本
- lease_prices	json 数组
- - title	支付月租金
- - original_min_price	原来价格
- - min_price		租金，单位为元，“起" 字不显示
- - original_max_price
- - max_price	租金，单位为元，“起" 字不显示
- - month_text	月，期
first_per_reduce_info	json
- title
- price	首期月租减
- text	  title+price拼
delivery_info	json
- view_type	1-平铺显示，0-默认显示
- title	标题文字
- name	配送地(可能为null，null的时候显示请选择)
- address	配送地址
- container_type	1-弹框，2-跳转地址选择界面
other_info	json
- title_text	标题
- title_id
- is_show_hs_code	可空，订单确认身份证是否显示 true-显示，false-隐藏
- hs_code	身份证号
coupon_info json
- coupon_no	券号
- coupon_type  1-租金红包，2-多租优惠券，3-免租优惠券
- coupon_name  文本
- coupon_title   租金红包-RMB /天，免租优惠券-天,多租优惠券-折
- coupon_price_desc  优惠价
- coupon_price 可用红包总额（只返回当前选中优惠券的可用红包总额），仅红包券带有
- isChecked 订单确认是否选中
page_title   页面标题(例如：匹配成功，请打开 "系统短信" 完成确认)
trade_type  交易类型  0-租赁   1-以换代租
button_title  按钮标题（确认租赁）
old_tips_info
- tips":"旧机一口价：￥7934", //标题文本
- text":"扣款时间：2018-11-10",  //文本说明
- debit_date": "2018-11-09",    //扣款日期
- sku_name":"Apple iPhone 8 Plus 64G 深空灰",  //smkSKU名称
- sku_img_url",    //smkSKU图片地址
new_tips_info
- tips  string
- text_color  string
- text_content
- text_size  int
new_text_data
- info_content  string
- sub_title  string
- title  string
old_trade_no
package_info  json
- package_info
-- header  string  头信息
-- footer  string 尾信息
-- tips  string  租金优惠标签
-- package_price_link string  套餐金额链接
-- net_link string 定向金额链接
-- title string
-- items 数组
--- title string  文案
- discount_tips_info json   折扣标签
-- discount string   折扣标签
-- type int   1-折扣文案 2-文本提示
-- tips_title string   文本提示标签
-- tips_text  string  文本提示
agreement_act 租赁协议说明
-- day_list []  文本文案
-- protocol_link string 链接
-- protocol_title string  文本标题
-- icon_title  string  增量icon文本
-- tips string 蒙层文本
 * }
 */
data class OrderConfirmInfo(
    var first_per_reduce_info: FirstPerReduceInfo?,
    var lease_price_info:LeasePriceInfo?,
    var other_info: OtherInfo?,
    var sku_info: SkuInfoSmall?,
    var delivery_info: DeliveryInfo?,
    var coupon_info: ArrayList<CouponInfo>?,
    var page_title:String?, //页面标题
    var trade_type:Int?, //交易类型  0-租赁   1-以换代租
    var button_title:String?, //确认租赁按钮标题
    var old_trade_no:String?,
    var old_tips_info: OldTipsInfo?,
    var new_tips_info: NewTipsInfo?,
    var new_text_data:NewTextData?,
    var package_info: PhoneNumPackageInfo?,
    var is_grasp: Int = 0,
    var agreement_act: AgreementAct
)
