/*
 * Binds each VasInfo in the tariff package dialog's list to a row showing its title and
 * description. convert delegates to bindPackage.
 */
package com.lorrotix.orderflow.mvp.ui.adapter

import android.app.Activity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.orderflow.R
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import java.util.ArrayList

/**
 * 非标-套餐，通用信息展示
 */
class BmccPackageAdapter(layout: Int, list: ArrayList<VasInfo>?, private val activity: Activity) : BaseQuickAdapter<VasInfo, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder?, item: VasInfo?) {
        bindPackage(helper, item)
    }


    /**
     * 相关控件绑定
     */
    protected fun bindPackage(helper: BaseViewHolder?, info: VasInfo?) {
        // A null holder or item leaves the row's views untouched.
        if (helper == null || info == null) {
            return
        }
        val packageTitle = helper.getView<TextView>(R.id.tv_package_title)
        val packageContent = helper.getView<TextView>(R.id.tv_package_content)

        //绑定展示 标题及文描

        packageTitle.text = info.title

        packageContent.text = info.desc


    }


}
