/*
 * Binds one bill item row. The icon and the description are each hidden when empty, while the
 * title and price are always set. The price goes through formatAmount, which puts the currency
 * text from R.string.yuan after any leading minus sign.
 */
package com.qualador.airent.businessv2.service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.service.ShortRentItem
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShortRentBillItemAdapter(layoutResId: Int,
                               data: ArrayList<ShortRentItem>) : BaseQuickAdapter<ShortRentItem, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ShortRentItem) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: ShortRentItem?) {
        if (holder == null || item == null) {
            return
        }
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        if (StringUtils.isNotEmpty(item.icon)) {
            // Visibility is set in both branches because rows are recycled and may still carry an
            // earlier item's state.
            ImageLoader.loadImageWithPlaceholder(mContext, item.icon, ivIcon)
            ivIcon.visibility = View.VISIBLE
        } else {
            ivIcon.visibility = View.GONE
        }
        //描述
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        if (StringUtils.isNotEmpty(item.desc)) {
            tvDesc.text = item.desc
            tvDesc.visibility = View.VISIBLE
        } else {
            tvDesc.visibility = View.GONE
        }
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_price, formatAmount(item.amount))
    }

    // 负数时货币符号放在负号后面
    private fun formatAmount(value: String?): String {
        if (StringUtils.isNotEmpty(value)) {
            val yuan = mContext.getString(R.string.yuan)
            // For example, "-12.50" becomes "-" + yuan + "12.50", while "12.50" becomes yuan +
            // "12.50".
            if (value!!.startsWith("-")) {
                val length = value.length
                val subValue = value.substring(1, length)
                return "-" + yuan + subValue
            } else {
                return yuan + value
            }
        } else {
            // A null or empty amount shows as blank text rather than a lone currency sign.
            return ""
        }
    }
}
