/*
 * Binds one product row of a list: image, name, subtitle, optional compare rows, a tag, an
 * HTML-styled current price, a struck-through base fee and a row of property tags.
 * BaseQuickAdapter calls convert for each visible position, and convert hands the work to
 * bindItem. Rows are recycled, so each optional view is set both visible and hidden, and the tag
 * container is emptied before it is refilled.
 */
package com.qualador.airent.businessv2.home.adapter

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.view.FlowLayout
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProductSecondaryPageRvAdapter(layoutResId: Int, data: List<CommonModelData>?) :
    BaseQuickAdapter<CommonModelData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CommonModelData?) {
        bindItem(helper, item)
    }

    /**
     * Returns without touching the row when either the holder or the item is null, so a recycled
     * row then keeps its previous content.
     */
    protected fun bindItem(holder: BaseViewHolder?, data: CommonModelData?) {
        if (holder == null || data == null) {
            return
        }
        val tfl = holder.getView<FlowLayout>(R.id.tfl)
        val rvPrice1 = holder.getView<TextView>(R.id.rv_price_1)
        val rvPrice2 = holder.getView<TextView>(R.id.rv_price_2)
        val tvTag = holder.getView<TextView>(R.id.tv_tag)

        ImageLoader.loadImageFromView(data.image, holder.getView<ImageView>(R.id.iv_sku))
        holder.setText(R.id.tv_sku, data.name)
        holder.setText(R.id.tv_sub_title, data.sub_title)
        val compareBuy = data.compare_buy
        // In the holder helper the boolean is the visible flag, so true shows the compare row and
        // false removes it from layout.
        if (StringUtils.isNotEmpty(compareBuy)) {
            holder.setGone(R.id.ll_compare_buy, true)
            holder.setText(R.id.tv_compare_buy, compareBuy)
        } else {
            holder.setGone(R.id.ll_compare_buy, false)
        }

        val compareInstallment = data.compare_installment
        if (StringUtils.isNotEmpty(compareInstallment)) {
            holder.setGone(R.id.ll_compare_installment, true)
            holder.setText(R.id.tv_compare_installment, compareInstallment)
        } else {
            holder.setGone(R.id.ll_compare_installment, false)
        }

        if (StringUtils.isNotEmpty(data.tag)) {
            tvTag.visibility = View.VISIBLE
            tvTag.text = data.tag
        } else {
            tvTag.visibility = View.GONE
        }
        // For price "99" and unit "/月" this yields bold text with the currency sign one size up
        // and the number two sizes up, followed by the unit at normal size.
        val priceStr = "<strong><big>¥</big> <big><big>${data.price}</big></big>${data.price_unit}</strong>"
        rvPrice1.text = Html.fromHtml(priceStr)
        // The base fee appears only when it is a positive amount and differs from the price
        // string; the strike-through flag is added to the paint and stays on the recycled view,
        // which only shows while this branch keeps the view visible.
        if (StringUtils.isPositiveAmount(data.base_fee) && data.base_fee != data.price) {
            val paint = rvPrice2.paint
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            rvPrice2.text = "¥${data.base_fee}${data.price_unit}"
            rvPrice2.visibility = View.VISIBLE
        } else {
            rvPrice2.visibility = View.GONE
        }
        // Each tag inflates its own TextView from the tag layout; without clearing first, a
        // recycled row would keep the tags of its previous item.
        tfl.removeAllViews()
        val propertyTagList = data.property_tags
        if (ListUtils.isNotEmpty(propertyTagList)) {
            for (item in propertyTagList!!) {
                val tv = View.inflate(mContext, R.layout.item_fl_home_choice_tag, null)
                (tv as TextView).text = item
                tfl.addView(tv)
            }
        }
    }
}
