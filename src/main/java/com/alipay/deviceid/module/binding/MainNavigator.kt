/*
 * Routes into NewMainActivity and then on to a target page, in two halves. The open helpers start
 * the activity in a new task with a FROM_FLAG string and a bundle extra. Later, onNewIntent reads
 * that flag, or falls back to the page query parameter of a URL extra, and dispatches it. Dispatch
 * maps the flag to a CommonModelData type for RedirectRouter. For service details it also opens
 * the detail page using the order and contract numbers stored in the bundle. The flag strings and
 * bundle keys written here must match the ones read during dispatch.
 */
package com.alipay.deviceid.module.binding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.qualador.airent.businessv2.home.NewMainActivity
import com.qualador.airent.util.router.RoutePaths
import com.qualador.airent.util.router.RouterHelper
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.utils.StringUtils
import com.qualador.httplib.utils.LogUtils

object MainNavigator {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. The bundle defaults to
     * an empty one, so the bundle extra is always present.
     */
    fun startMainActivity(context: Context, fromFlag: String, bundle: Bundle = Bundle()) {
        val intent = Intent(context, NewMainActivity::class.java).apply {
            putExtra("FROM_FLAG", fromFlag)
            putExtra("bundle", bundle)
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun openUserHome(context: Context) {
        startMainActivity(context, "user_home")
    }

    fun openSellProduct(context: Context){
        startMainActivity(context, "sell_product")
    }

    fun openProductCategory(context: Context,tagId: String) {
        val bundle = Bundle()
        bundle.putString("category_tag_id", tagId)
        startMainActivity(context, "product_category",bundle)
    }

    fun openUserCenter(context: Context) {
        startMainActivity(context, "user_center")
    }

    /**
     * Each id is stored only when non-empty. Dispatch opens the detail page only if both were
     * stored, so passing just one only switches to the home tab.
     */
    fun openServiceDetail(context: Context, orderNo:String?, contractNo: String?) {
        val bundle = Bundle()
        if(StringUtils.isNotEmpty(orderNo)) {
            bundle.putString("order_no", orderNo)
        }
        if(StringUtils.isNotEmpty(contractNo)) {
            bundle.putString("contract_no",contractNo)
        }
        startMainActivity(context, "to_service_detail",bundle)
    }

    /**
     * An explicit FROM_FLAG extra takes precedence over the URL fallback.
     */
    fun onNewIntent(intent: Intent) {
        var fromFlag = intent.getStringExtra("FROM_FLAG")
        if(StringUtils.isEmpty(fromFlag)) {
            fromFlag = getPageFromUri(intent)
        }
        LogUtils.logInfo("onNewIntent intent= " + intent.toString() + " FROM_FLAG= " + fromFlag)

        dispatchFromFlag(fromFlag, intent)
    }

    // Reads the "page" query parameter from the extra holding a URL
    private fun getPageFromUri(intent: Intent): String {
        val redp = intent.getStringExtra("NTeRQWvye18AkPd6G")
        if (!TextUtils.isEmpty(redp) && UrlMatcher.isUrl(redp)) {
            val uri = Uri.parse(redp)
            if (uri != null) {
                val pageValue = uri.getQueryParameter("page")
                // For example, a URL ending in ?page=user_center dispatches exactly like the
                // user_center flag.
                if (StringUtils.isNotEmpty(pageValue)) {
                    return pageValue!!
                }
            }
        }
        // Every miss returns an empty string rather than null, so dispatch treats it like a
        // missing flag and does nothing.
        return ""
    }

    private fun dispatchFromFlag(
        fromFlag: String?,
        intent: Intent
    ) {
        if (StringUtils.isNotEmpty(fromFlag)) {
            val redirectEntity = CommonModelData()
            // A flag outside this list, such as an unmatched page read from a URL, leaves type
            // unset before the entity goes to RedirectRouter.
            when(fromFlag) {
                "user_home"->{
                    redirectEntity.type = "home"
                }
                "user_center"->{
                    redirectEntity.type = "home_center"
                }
                "product_category"->{
                    redirectEntity.type = "product_category"
                    // The tag comes from the bundle written by openProductCategory. A missing
                    // bundle leaves tag_id null.
                    val b = intent.getBundleExtra("bundle")
                    val categoryTagId = b?.getString("category_tag_id")
                    redirectEntity.tag_id = categoryTagId
                }
                "sell_product"->{
                    redirectEntity.type = "home_sell"
                }
                "to_service_detail"->{
                    // Service detail first switches to the home tab, and the detail page itself is
                    // opened after handleRedirect below.
                    redirectEntity.type = "home"
                }
                "home_rent"->{
                    redirectEntity.type = "home_rent"
                }
            }
            RedirectRouter.handleRedirect(redirectEntity)

            if(TextUtils.equals("to_service_detail",fromFlag)) {
                openServiceDetailFromBundle(intent)
            }

        }
    }

    private fun openServiceDetailFromBundle(intent: Intent) {
        val bundle = intent.getBundleExtra("bundle")
        if(bundle != null) {
            val orderNo = bundle.getString("order_no")
            val contractNo = bundle.getString("contract_no")

            // Both ids are required. The order number goes out as trade_no, and both page indexes
            // start at 0.
            if(StringUtils.isNotEmpty(orderNo) && StringUtils.isNotEmpty(contractNo)) {
                RouterHelper.instance.router
                    .build(RoutePaths.SERVICE_DETAIL)
                    .withString("contract_no", contractNo)
                    .withString("trade_no", orderNo)
                    .withInt("selectedPage", 0)
                    .withInt("profitSelectedPage", 0)
                    .navigation()
            }
        }
    }
}
