/*
 * Fills a custom dialog's inflated view with the tariff package list. It sets a fixed title and
 * button text, shows the given VasInfo entries in a vertical list through BmccPackageAdapter, and
 * makes the confirm button dismiss the dialog through DialogDismissAction with click throttling.
 * call only forwards to fillDialog, so the binder can be passed wherever an Action2 of view and
 * dialog is expected.
 */
package com.lorrotix.orderflow.mvp.presenter

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alipay.deviceid.module.binding.ClickThrottle
import com.lorrotix.orderflow.R
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import com.lorrotix.orderflow.mvp.ui.adapter.BmccPackageAdapter
import java.util.ArrayList
import rx.functions.Action2

internal class PackageDialogBinder(private val activity: Activity, private val list: ArrayList<VasInfo>?) : Action2<View, Dialog> {
    override fun call(view: View, dialog: Dialog) = fillDialog(view, dialog)

    /**
     * 渲染资费套餐主体内容
     */
    fun fillDialog(view: View, dialog: Dialog) {
        // Each lookup is forced non-null, so the dialog layout must contain all three ids or
        // binding throws.
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val rv = view.findViewById<RecyclerView>(R.id.rv_package)!!
        val tv_ok = view.findViewById<TextView>(R.id.tv_ok)!!
        tvTitle.text = "话费套餐"
        rv.layoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        rv.adapter = BmccPackageAdapter(R.layout.orderflow_item_bmcc_package, list, activity)
        tv_ok.text = "我知道了"

        ClickThrottle.INSTANCE.setThrottledClickListener(tv_ok, DialogDismissAction(dialog))
    }
}
