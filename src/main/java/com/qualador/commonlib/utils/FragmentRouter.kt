/*
 * Resolves fragments through ARouter by route path and attaches them to an activity's container
 * view. loadFragment reuses the path as the tag and calls loadFragmentWithTag, which builds the
 * fragment with routeTo, sets optional arguments and passes it to addFragment, which runs one
 * fragment transaction. A null activity is only logged, but the routed fragment is still returned.
 */
package com.qualador.commonlib.utils

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.qualador.httplib.utils.LogUtils

object FragmentRouter {
    fun addFragment(
        activity: FragmentActivity?,
        containerViewId: Int,
        fragment: Fragment,
        tag: String,
        addToBackStack: Boolean
    ) {
        // Without an activity there is no fragment manager, so no transaction runs and only a log
        // line is written.
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerViewId, fragment, tag)
            if (addToBackStack) {
                // The tag also names the back-stack entry, so popping the back stack by that name
                // reaches this transaction.
                transaction.addToBackStack(tag)
            }
            transaction.commit()
        } else {
            LogUtils.log("activity==null")
        }
    }

    fun <F : Fragment> loadFragment(
        activity: FragmentActivity?,
        containerViewId: Int,
        path: String,
        addToBackStack: Boolean,
        args: Bundle
    ): F? {
        // The route path doubles as the fragment tag, so findFragmentByTag(path) can find the
        // fragment later.
        return loadFragmentWithTag(activity, containerViewId, path, path, addToBackStack, args)
    }

    fun <F : Fragment> loadFragmentWithTag(
        activity: FragmentActivity?,
        containerViewId: Int,
        path: String,
        tag: String,
        addToBackStack: Boolean,
        bundle: Bundle?
    ): F? {
        val fragment: F
        // An empty path routes nowhere and yields null without touching the activity.
        if (StringUtils.isNotEmpty(path)) {
            // The navigation result is cast unchecked to F, and the arguments are set before
            // addFragment commits.
            fragment = routeTo(path) as F
            if (bundle != null) {
                fragment.arguments = bundle
            }
            addFragment(activity, containerViewId, fragment, tag, addToBackStack)
            return fragment
        }
        return null
    }

    val router: ARouter
        get() = ARouter.getInstance()

    fun routeTo(path: String): Any? {
        // An empty path skips the router and gives null.
        return if (StringUtils.isNotEmpty(path)) router.build(path).navigation() else null
    }
}
