package com.qualador.airent.util.router

import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.launcher.ARouter

object RouterHelper {
    // Java callers write RouterHelper.instance and Kotlin callers RouterHelper.router as well.
    @JvmField val instance = this
    val router: ARouter @JvmName("router") get() = getRouter()

    fun getRouter(): ARouter {
        return ARouter.getInstance()
    }

    /**
     * Router跳转
     *
     * @param path path
     */
    fun navigate(path: String): Any? {
        // Only a non-empty path is built; otherwise no navigation happens and null is returned.
        if (StringUtils.isNotEmpty(path)) {
            return getRouter().build(path).navigation()
        }
        return null
    }
}
