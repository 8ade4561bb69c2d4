/*
 * Binds OverdueInfo items into list rows showing the SKU image with a placeholder, the SKU name,
 * the price label and the price. The price is the R.string.yang text followed by the amount, drawn
 * in bold. The layout id passed to the base adapter is 0, and the constructor is protected.
 */
package com.qualador.airent.business.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.home.OverdueInfo
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OverdueSelectAdapter protected constructor() : BaseQuickAdapter<OverdueInfo, BaseViewHolder>(0) {
    /**
     * Replaced on every bind, so it refers to the most recently bound row rather than a fixed
     * position.
     */
    private var viewHolder: BaseViewHolder? = null

    override fun convert(holder: BaseViewHolder, item: OverdueInfo?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, info: OverdueInfo?) {
        if (holder == null || info == null) return
        viewHolder = holder
        ImageLoader.loadImageWithPlaceholder(mContext, info!!.sku_img, holder!!.getView<ImageView>(R.id.iv_icon))
        holder!!.setText(R.id.tv_title, info!!.sku_name)
        holder!!.setText(R.id.tv_price_desc, info!!.name)
        val tv_price = holder!!.getView<TextView>(R.id.tv_price)
        // The amount is appended as is, so "99" shows as the yang string followed by "99".
        tv_price.setText(mContext.getString(R.string.yang) + info!!.amount)
        ViewUtils.applyBoldFont(tv_price)

    }


}
