package com.lorrotix.commonservice.utils.router

import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter

object ArouterBuilder {

    lateinit var serializationService: SerializationService
    /**
     * One builder is shared by every caller; its query parameters are cleared after each build,
     * and withPath replaces only the path.
     */
    private val uriBuilder = Uri.Builder()

    /**
     * 设置路由地址
     * @param path String
     * @return ArouterBuilder
     */
    fun withPath(path: String): ArouterBuilder {
        uriBuilder.path(path)
        return this
    }

    fun appendQueryParameter(key: String, value: String): ArouterBuilder {
        uriBuilder.appendQueryParameter(key, value)
        return this
    }

    fun appendQueryParameter(key: String, value: Any): ArouterBuilder {
        // Fetched on first use, so ARouter must already be initialized.
        if (!::serializationService.isInitialized) {
            serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        }
        // The object travels as a single JSON string parameter.
        val json = serializationService.object2Json(value)
        uriBuilder.appendQueryParameter(key, json)
        return this
    }


    /**
     * 获取路由信息
     * @return Postcard
     */
    fun build2(): Postcard {
        val uri = uriBuilder.build()
        uriBuilder.clearQuery()
        return ArouterUtils.getRouter().build(uri)
    }
}
