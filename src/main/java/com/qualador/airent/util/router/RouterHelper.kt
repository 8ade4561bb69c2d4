package com.qualador.airent.util.router

import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's ARouter access. Java reaches it as RouterHelper.INSTANCE or RouterHelper.instance,
 * Kotlin as RouterHelper or RouterHelper.instance; router and getRouter() are the same ARouter.
 */
object RouterHelper {

    @JvmField
    val instance: RouterHelper = this

    val router: ARouter
        @JvmName("router") get() = ARouter.getInstance()

    fun getRouter(): ARouter = ARouter.getInstance()

    /**
     * Builds the path and navigates; for a fragment path the result is the new fragment.
     */
    fun navigate(path: String): Any? = getRouter().build(path).navigation()
}
