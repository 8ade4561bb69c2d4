/*
 * Shows a privacy agreement prompt until the user agrees, and records that agreement in the app's
 * AppPreferences. show() reads the saved flag, passes it to LoadSirManager and opens the agreement
 * dialog while the flag is false. The agreement dialog and the refusal dialog hand off to each
 * other through the application handler with a delay. Refusing the first dialog opens the second,
 * and viewing the agreement from the second reopens the first. Agreeing stores the flag and closes
 * the dialog, while refusing in the second dialog ends the process.
 */
package com.alipay.deviceid.module.x

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.qualador.airent.R
import com.alipay.deviceid.module.binding.MmUrlConfig
import com.qualador.airent.global.AppApplication
import com.qualador.airent.global.LoadSirManager
import com.qualador.airent.util.router.RoutePaths
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.StaticPageHolder
import com.qualador.commonlib.utils.StringUtils
import com.lorrotix.commonservice.utils.router.ArouterUtils
import net.grandcentrix.tray.AppPreferences
import kotlin.system.exitProcess
import com.orhanobut.dialogplus.OnClickListener
import com.zzhoujay.richtext.callback.OnUrlClickListener

class PrivacyAgreementPrompt(context: Activity) {

    private val activity: Activity = context

    /**
     * Delay in milliseconds between dismissing one dialog and opening the other, used in both
     * directions.
     */
    private val dialogSwitchDelay = 600L

    private val preferences: AppPreferences = AppApplication.getAppPreferences()

    /**
     * activity() and preferences() give the click listeners the same instances held in the fields.
     */
    fun activity(): Activity = activity

    fun preferences(): AppPreferences = preferences

    fun show() {
        // Defaults to false, so the agreement dialog shows until the user taps agree in showAgreementDialog().
        val showSplashDialog = preferences.getBoolean("sp_show_splash_dialog", false)
        // Called on every show() with the stored flag, and again with true once the user agrees,
        // so LoadSirManager receives the flag both at startup and when it changes.
        LoadSirManager.getInstance().setDebugMode(activity, showSplashDialog)
        //授权书弹窗
        if (!showSplashDialog) {
            showAgreementDialog()
        }
    }


    private fun showAgreementDialog() {
        // The dialog is created with empty content; the body text is set afterwards through
        // RichText so that its links can be clicked.
        val dialog = DialogUtils.showScrollDialog(activity,
            "温馨提示", "",
            "同意", "不同意", false,
            OnClickListener { dialog, view ->
                if (view != null) {
                    when (view!!.getId()) {
                        // Refusing once closes this dialog and opens the second prompt showRefusalDialog() after
                        // dialogSwitchDelay (600 ms).
                        R.id.tv_cancel -> {
                            dialog.dismiss()
                            EventTracker.trackCategoryEvent("Home", "PrivacyAlertFirRefuse")
                            // Posting to the application handler lets the first dialog close
                            // before the second opens; the runnable keeps this prompt and its
                            // activity until it runs.
                            AppApplication.get().handler.postDelayed(Runnable { showRefusalDialog() }, dialogSwitchDelay)
                        }
                        R.id.tv_ok -> {
                            // Saved before the dialog closes so the next show() skips the agreement
                            // dialog.
                            preferences().put(
                                "sp_show_splash_dialog",
                                true
                            )
                            EventTracker.trackCategoryEvent("Home", "PrivacyAlertFirAgree")
                            // Same call that show() makes, now with true, matching the flag just
                            // saved.
                            LoadSirManager.getInstance().setDebugMode(activity(), true)
                            dialog.dismiss()
                        }
                        else -> {
                        }
                    }
                }
            },
            null
        )
        val textViewTitle = dialog.findViewById(com.lorrotix.pay.R.id.tv_title) as TextView
        val tp = textViewTitle.getPaint()
        tp.isFakeBoldText = true
        val scrollView = dialog.findViewById(com.lorrotix.pay.R.id.sv_contaner)
        var lp = scrollView.getLayoutParams()
        // The scroll area gets a fixed height from the qb_px_212 dimension, so the agreement text
        // scrolls within that height.
        lp.height = activity.resources.getDimensionPixelOffset(com.lorrotix.pay.R.dimen.qb_px_212)
        scrollView.setLayoutParams(lp)
        val textView = dialog.findViewById(com.lorrotix.pay.R.id.tv_content) as TextView
        // Left alignment for the multi-line agreement body.
        textView.setGravity(Gravity.LEFT)
        // Renders the HTML from agreementHtml(); a link with a non-empty URL opens in the page route, and
        // returning true marks every click handled, even an empty URL.
        com.zzhoujay.richtext.RichText.fromHtml(
            agreementHtml())
            .urlClick(OnUrlClickListener { url ->
                if (StringUtils.isNotEmpty(url)) {
                    ArouterUtils.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                        .withString("url", url)
                        .navigation()
                }
                true
            })
            .into(textView)
        dialog.show()
    }

    private fun showRefusalDialog() {
        // Unlike the first dialog, title and message are passed as plain strings, so this message
        // has no links.
        val dialog = DialogUtils.showScrollDialog(activity,
            "您需要同意本隐私政策才能继\n续使用乐租宝",
            "如果您不同意本隐私协议，我们将无法为您提供服务，并且退出应用。",
            "查看协议", "仍不同意", false,
            OnClickListener { dialog, view ->
                if (view != null) {
                    when (view!!.getId()) {
                        R.id.tv_cancel -> {
                            EventTracker.trackCategoryEvent("Home", "PrivacyAlertFirRefuse")
                            dialog.dismiss()
                            // onBackPressed lets the activity handle back first, then
                            // exitProcess(0) ends the process with status 0.
                            activity().onBackPressed()
                            exitProcess(0)
                        }
                        R.id.tv_ok -> {
                            dialog.dismiss()
                            EventTracker.trackCategoryEvent("Home", "PrivacyAlertSecView")
                            // Viewing the agreement reopens showAgreementDialog() after 600 ms, so the user can
                            // switch between the two dialogs until agreeing or quitting.
                            AppApplication.get().handler.postDelayed( { showAgreementDialog() }, dialogSwitchDelay)
                        }
                        else -> {
                        }
                    }
                }
            },
            null
        )
        // Bold title and left-aligned content as in showAgreementDialog(), but the scroll height
        // is left unchanged here.
        val textViewTitle = dialog.findViewById(com.lorrotix.pay.R.id.tv_title) as TextView
        val tp = textViewTitle.getPaint()
        tp.isFakeBoldText = true
        val textView = dialog.findViewById(com.lorrotix.pay.R.id.tv_content) as TextView
        textView.setGravity(Gravity.LEFT)
        dialog.show()
    }

    /**
     * Builds the HTML body: three links, then five numbered points and two closing notes, each
     * starting with <br>.
     */
    private fun agreementHtml(): String {
        // Each link is the MmUrlConfig().baseUrl prefix followed by a page path from StaticPageHolder.
        val registerTermsUrl = MmUrlConfig().baseUrl + StaticPageHolder.staticPage.registerTerms
        val permissionTermsUrl = MmUrlConfig().baseUrl + StaticPageHolder.staticPage.permissionTerms
        val servicePolicyUrl = MmUrlConfig().baseUrl + StaticPageHolder.staticPage.servicePolicy
        // The links are put into <a href=...> tags by string concatenation; RichText passes each
        // href to the urlClick handler in showAgreementDialog().
        return "感谢您选择和信任乐租宝App！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读<a href=" +
                registerTermsUrl + ">《乐租宝隐私政策》</a>  <a href=" + permissionTermsUrl + ">《权限说明》</a>" +
                "<a href=" + servicePolicyUrl + ">《用户服务协议》</a>内的所有条款，特向您说明如下：" +
                "<br>1.为向您提供交易相关基础功能，我们会收集、使用必要信息；" +
                "<br>2.基于您的明示授权我们可能会获取您的位置（以提供收货地址设置功能）等信息，您有权拒绝或取消授权；" +
                "<br>3.我们会采取业界先进的安全错事保护您的信息安全；" +
                "<br>4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；" +
                "<br>5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。" +
                "<br>如您对以上协议有任何疑问，可通过人工客服或发邮件至service@lezubao.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。" +
                "<br>如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务"
    }
}
