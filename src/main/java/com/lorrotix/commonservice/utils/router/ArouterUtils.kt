/*
 * Wraps the global ARouter instance for jumps by path; navigate drops the navigation result while
 * navigateForResult returns it, and both navigate only when StringUtils.isNotEmpty accepts the
 * path.
 */
package com.lorrotix.commonservice.utils.router

import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.launcher.ARouter

object ArouterUtils {

    /**
     * 获取路由对象
     * @return ARouter
     */
    fun getRouter(): ARouter = ARouter.getInstance()

    /**
     * 跳转
     * @param path String?
     */
    fun navigate(path: String?) {
        if (StringUtils.isNotEmpty(path)) {
            getRouter().build(path).navigation()
        }
    }

    /**
     * 跳转
     * @param path String
     * @return Any?
     */
    fun navigateForResult(path: String): Any? {
        return if (StringUtils.isNotEmpty(path)) {
            getRouter().build(path).navigation()
        } else {
            // A rejected path yields null without touching the router.
            null
        }
    }


}
