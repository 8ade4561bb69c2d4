/*
 * Mutable holder for a tip's title, content, service type, tip type and link, each nullable and
 * empty by default.
 */
package com.lorrotix.shortrent.model.giveback

class TipsInfo {
    var title:String? ="" //"设计验货服务"至少需要〇天推迟发货,您可以联系客服修改
    var content:String? ="" //修改收货地址需至少〇天暂缓发货,您可以联系客服修改
    var service_type:String? ="" //联系客服
    var tip_type:String? ="" //弹窗提示tip_type=1
    var link_url:String? =""
}
