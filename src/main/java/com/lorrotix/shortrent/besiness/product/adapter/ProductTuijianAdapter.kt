/*
 * Binds recommended product rows. bindProductItem fills the name, image and optional tag, plus an
 * HTML-styled price with its unit. It adds a struck-through base fee when that differs from the
 * price and rebuilds the property tag chips.
 */
package com.lorrotix.shortrent.besiness.product.adapter

import android.graphics.Paint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.qualador.commonlib.AppGlobals
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.view.FlowLayout
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.model.product.ProductInfo

class ProductTuijianAdapter(layoutId: Int, list: List<ProductInfo>?) : BaseQuickAdapter<ProductInfo, BaseViewHolder>(layoutId, list) {

    override fun convert(helper: BaseViewHolder, item: ProductInfo) {
        bindProductItem(helper, item)
    }

    protected fun bindProductItem(helper: BaseViewHolder?, info: ProductInfo?) {
        if (null == helper || null == info) return
        // Falls back to the application context when mContext is unset, since image loading and
        // chip inflation below use it.
        if (mContext == null)
            mContext = AppGlobals.getContext()
        val tfl = helper.getView<FlowLayout>(R.id.tfl)

        val rvPrice1 = helper.getView<TextView>(R.id.rv_price_1)
        val rvPrice2 = helper.getView<TextView>(R.id.rv_price_2)
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        val tvSku = helper.getView<TextView>(R.id.tv_sku)

        // The price is bold and enlarged twice, and the unit is bold at normal size; e.g. price
        // "99" with unit "/天" renders "99/天" with a larger "99".
        rvPrice1.setText(Html.fromHtml("<strong>" +
                "<big><big>" + info.price + "</big></big>" +
                "</strong>" +
                "<strong>" + info.price_unit + "</strong>"))

        ImageLoader.loadImageWithPlaceholder(mContext, info.image, helper.getView<ImageView>(R.id.iv_sku))
        tvSku.setText(info.name)

        if (StringUtils.isNotEmpty(info.tag)) {//有tag
            tvTag.setVisibility(View.VISIBLE)
            tvTag.setText(info.tag)
        } else {
            tvTag.setVisibility(View.GONE)
        }

        // The original price shows only when base_fee is positive and StringUtils.equalsIgnoreYuan
        // does not match it to price.
        if (StringUtils.isPositiveAmount(info.base_fee)) {//base_fee>0
            if (StringUtils.equalsIgnoreYuan(info.base_fee, info.price)) {//两价相同则不展示原价
                rvPrice2.setVisibility(View.GONE)
            } else {
                // OR adds the strike-through while keeping the view's other paint flags.
                rvPrice2.getPaint()!!.flags = rvPrice2.getPaint()!!.flags or Paint.STRIKE_THRU_TEXT_FLAG
                rvPrice2.text = "¥" + info.base_fee
                rvPrice2.setVisibility(View.VISIBLE)
            }
        } else {
            rvPrice2.setVisibility(View.GONE)
        }

        // Recycled rows still hold the previous product's chips, so they are cleared first.
        tfl.removeAllViews()
        val propertyTags = info.property_tags
        if (ListUtils.isNotEmpty(propertyTags)) {
            for (tag in propertyTags!!) {
                // Each chip is inflated fresh with no parent and then added to the FlowLayout.
                val tvTag2 = View.inflate(mContext, R.layout.shortrent_item_product_tag, null) as TextView
                tvTag2.text = tag
                tfl.addView(tvTag2)
            }
        }


    }
}
