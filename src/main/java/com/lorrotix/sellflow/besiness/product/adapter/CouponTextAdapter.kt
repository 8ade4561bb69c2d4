/*
 * Binds each string in the list to the tv_text view of its row. When the holder or item is null
 * the row is skipped, so a recycled view keeps its previous text.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R

class CouponTextAdapter(layoutResId: Int, data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        bindText(helper, item)
    }

    protected fun bindText(helper: BaseViewHolder?,item: String?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_text, item)
        }
    }
}
