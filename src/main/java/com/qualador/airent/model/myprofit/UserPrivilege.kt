/*
 * Mutable data class for one user gift pack; every field, including the type and status codes and
 * both times, is a non-null String.
 */
package com.qualador.airent.model.myprofit

data class UserPrivilege(
        var id: String,
        var user_priv_id: String, // 用户礼包ID
        var title: String,  //礼包名称
        var type: String,  //"礼包类型：0特权，1额度，2延期"
        var desc: String,  //礼包描述
        var img: String,   //礼包锁定状态下图片
        var status: String,  //礼包状态：0已过期，未开启，1已开启，2已使用
        var priv_url: String,  //"H5地址
        var started_at: String, //"开始时间：type为0（空），type不为0（具体时间）
        var expired_at: String //"结束时间：type为0（空），type不为0（具体时间）
)
