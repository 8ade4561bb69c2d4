/*
 * Counts started activities to detect the app moving between foreground and background, and acts
 * at those moments. On return to the foreground it asks the started BaseActivity, or else a
 * NewMainActivity on the ActivityStack, to check for updates; when NewMainActivity resumes it may
 * reinitialize the status bar; and when an activity is destroyed while none are started it reopens
 * NewMainActivity if none remains. activityCount and isChangingConfig are shared by
 * onActivityStarted, onActivityStopped and onActivityDestroyed, so it must be registered once with
 * the Application to see every callback.
 */
package com.qualador.airent.global.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.qualador.airent.base.BaseActivity
import com.qualador.airent.business.launch.EnterActivity
import com.qualador.airent.businessv2.home.NewMainActivity
import com.qualador.airent.util.SharedPrefsUtils
import com.qualador.commonlib.utils.ActivityStack
import com.qualador.httplib.utils.LogUtils

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * 处于启动状态的Activity数量
     */
    private var activityCount = 0

    /**
     * 最近停止的Activity是否因配置变更而重建
     */
    private var isChangingConfig = false

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {

    }

    override fun onActivityPaused(activity: Activity?) {

    }


    /**
     * Activity可见时调用。
     */
    override fun onActivityStarted(activity: Activity?) {
        // A move from 0 to 1 means foreground. A configuration change stops the old instance
        // before starting the new one, so it also goes through 0 and 1 and is skipped here.
        activityCount++
        if (activityCount == 1 && !isChangingConfig) {
            //说明从后台回到了前台
            LogUtils.info("切换到前台 activityAount= $activityCount activity is $activity")
            // If the started activity is not a BaseActivity or is an EnterActivity, the update
            // check falls to a NewMainActivity found on the ActivityStack, if one exists.
            if (activity is BaseActivity && activity !is EnterActivity) {
                activity.onBackToForground()
                activity.checkUpdata()
            }
            //主页面检查更新
            else if (ActivityStack.getInstance().containsActivity(NewMainActivity::class.java!!.getCanonicalName())) {
                (ActivityStack.getInstance().findActivity(NewMainActivity::class.java!!.getCanonicalName()) as BaseActivity).checkUpdata()
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        if (activity is NewMainActivity) {
            val containsEnter = ActivityStack.getInstance().containsActivity(EnterActivity::class.java!!.getCanonicalName())
            val showedGuide = SharedPrefsUtils.getObject("productProperty", "showed_guide_page")
            // initStatusBar runs only on page 0, with no EnterActivity on the stack and a stored
            // showed_guide_page entry of any non-null value.
            if (activity.currentPage == 0 && !containsEnter && showedGuide != null) {
                LogUtils.info("NewMainActivity 跳转到下一页")
                activity.initStatusBar()
            }
        }
    }


    /**
     * Activity不可见 调用。
     */
    override fun onActivityStopped(activity: Activity?) {
        // Set before decrementing so the matching start can see it: rotating the only activity
        // stops it (count 1 to 0, flag true, no background log) and then starts the new one (0 to
        // 1, flag still true, no foreground handling).
        isChangingConfig = activity?.isChangingConfigurations == true
        activityCount--
        if (activityCount == 0 && !isChangingConfig) {
            //说明从前台回到了后台
            LogUtils.info("切换到后台 activityAount= $activityCount activity is $activity")
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {

    }

    /**
     * Activity 销毁时调用。
     */
    override fun onActivityDestroyed(activity: Activity?) {
        // When the app is in the background and no NewMainActivity remains, the main page is
        // reopened from the destroyed activity, unless it is being recreated.
        if (activityCount == 0
                && activity?.isChangingConfigurations == false
                && activity !is NewMainActivity
                && !isMainActivityOnStack()) {

            activity?.startActivity(Intent(activity, NewMainActivity::class.java))
        }


    }

    /***
     * 是否有主页面
     */

    private fun isMainActivityOnStack(): Boolean {
        // Matches by canonical class name, the same key used in onActivityStarted and
        // onActivityResumed.
        return ActivityStack.getInstance().containsActivity(NewMainActivity::class.java!!.getCanonicalName())
    }
}
