/*
 * Holds version-check data: string fields default to empty and boolean flags to false, so unset
 * values are never null except homePic; Serializable allows Java serialization.
 */
package com.qualador.airent.model.home

import java.io.Serializable
import java.util.ArrayList

class VersionInfoV3 : Serializable {
    /**
     * 版本名称
     */
    var version: String? = ""
    /**
     * 版本升级url
     */
    var url: String? = ""
    /**
     * 版本更新介绍
     */
    var description: String? = ""
    /**
     * 存储当前时间介绍
     */
    var currentTime: String? = ""
    /**
     * 弹窗title
     */
    var title: String? = ""

    /**
     * Unlike the strings, this defaults to null, so check before iterating.
     */
    var homePic: ArrayList<HomePage>? = null
    /**
     * 是否需要强制更新
     */
    var needForceUpdate: Boolean = false
    /**
     * 是否是大版本更新
     */
    var isBigEdition: Boolean = false
    var show_credit_entry: Boolean = false
    /**
     * 活动
     */
    var show_activity_ui: Boolean = false
    var skd_app_id: String? = ""
    var skd_license_url: String? = ""
    var skd_license_secret: String? = ""

}
