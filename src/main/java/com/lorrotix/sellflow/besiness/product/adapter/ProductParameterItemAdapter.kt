/*
 * Binds one parameter per row as a name and value pair, drawing a bottom line by row position.
 * Null holders or items leave the row untouched.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.product.ParameterData

class ProductParameterItemAdapter(layoutResId: Int, data: ArrayList<ParameterData>) :
    BaseQuickAdapter<ParameterData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ParameterData?) {
        bindParameter(helper, item)
    }

    protected fun bindParameter(helper: BaseViewHolder?, data: ParameterData?) {
        if (helper != null && data != null) {
            helper.setText(R.id.tv_name, data.parameter_name)
            helper.setText(R.id.tv_value, data.parameter_value)
            // line_bottom is shown only on the last row: with 4 rows, only position 3 passes true
            // to setGone.
            helper.setGone(R.id.line_bottom,helper.layoutPosition==itemCount-1)
        }
    }
}
