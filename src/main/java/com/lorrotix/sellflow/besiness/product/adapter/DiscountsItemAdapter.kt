/*
 * Binds discount entries into rows of icon, title, description and remark. Null holders or items
 * are skipped. Visibility of the remark and the separator is set on every bind, so recycled rows
 * do not carry stale state.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.widget.ImageView
import android.widget.TextView
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.product.DiscountItem

class DiscountsItemAdapter(layoutResId: Int, data: ArrayList<DiscountItem>) :
    BaseQuickAdapter<DiscountItem, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: DiscountItem?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: DiscountItem?) {
        if (helper != null && item != null) {
            ImageLoader.loadImageWithPlaceholder(
                mContext, item.image, helper.getView<ImageView>(
                    R.id.iv_icon
                )
            )
            ViewUtils.applyStyle(helper.getView<TextView>(R.id.tv_title))
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_description, item.description)
            helper.setText(R.id.tv_time, item.remark)
            // BaseViewHolder.setGone shows the view when the flag is true, so tv_time appears only
            // when remark is non-empty.
            helper.setGone(R.id.tv_time, StringUtils.isNotEmpty(item.remark))
            // The separator shows on all rows but the last: with 3 rows, positions 0 and 1 show it
            // and position 2 hides it.
            helper.setGone(R.id.line, helper.layoutPosition != itemCount - 1)
        }
    }

}
