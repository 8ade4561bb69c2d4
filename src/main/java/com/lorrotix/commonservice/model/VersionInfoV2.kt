package com.lorrotix.commonservice.model

/**
 * 应用版本的信息
 */
class VersionInfoV2 {

    /**
     * 是否需要强制更新
     */
    var needForceUpdate: Boolean = false

    /**
     * 版本更新信息提示的标题
     */
    var title: String = ""
    /**
     * app的版本号
     */
    var version: String = ""
    /**
     * app安装包下载的url
     */
    var url: String = ""

    /**
     * app 更新介绍
     */
    var description: String = ""
}
