/*
 * Binds parameter groups, each row showing a group name above a nested vertical list of that
 * group's parameters. The nested list is given its own ProductParameterItemAdapter over the
 * group's parameter_items. Null holders or groups are skipped.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.qualador.commonlib.utils.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.product.ParameterData

class ProductParameterAdapter(layoutResId: Int, data: ArrayList<ParameterData>) :
    BaseQuickAdapter<ParameterData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ParameterData?) {
        bindGroup(helper, item)
    }

    protected fun bindGroup(helper: BaseViewHolder?, data: ParameterData?) {
        if (helper != null && data != null) {
            helper.setText(R.id.tv_name, data.parameter_group)
            // A null or empty item list clears the adapter of this holder's nested RecyclerView.
            if (ListUtils.isNotEmpty(data.parameter_items)) {
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_option)
                // The layout manager and adapter are both replaced on every bind, so a recycled
                // holder shows only the current group's items and never the previous group's.
                recyclerView.layoutManager = LinearLayoutManager(mContext)
                recyclerView.adapter = ProductParameterItemAdapter(
                    R.layout.sell_item_product_parameter_item,
                    data.parameter_items!!
                )
            } else {
                helper.getView<RecyclerView>(R.id.rv_option).adapter = null
            }
        }
    }
}
