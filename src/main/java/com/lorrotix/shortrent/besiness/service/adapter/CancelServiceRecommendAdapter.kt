/*
 * Binds ProductScene items into recommendation cards. Each card gets an image, a bold name, a
 * price with its unit, an optional struck-through base fee, and a click handler that opens a
 * product detail page through ProductClickListener. The adapter framework calls convert for each
 * row, and convert hands the work to bindScene.
 */
package com.lorrotix.shortrent.besiness.service.adapter

import android.graphics.Paint
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.model.product.ProductScene

class CancelServiceRecommendAdapter(layoutResId: Int, data: List<ProductScene>) : BaseQuickAdapter<ProductScene, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ProductScene?) {
        bindScene(helper,item)
    }

    /**
     * Does nothing when the holder or item is null. A new ProductClickListener is attached on
     * every bind, so a recycled card opens the product it currently shows.
     */
    protected fun bindScene(helper: BaseViewHolder?, item: ProductScene?) {
        if (helper == null||item == null) return
        ImageLoader.loadImageWithPlaceholder(mContext,item.image,helper.getView<ImageView>(R.id.iv_icon))
        val yuan = mContext.getString(R.string.yang)
        val tvTitle  = helper.getView<TextView>(R.id.tv_title)
        ViewUtils.setBold(tvTitle)
        tvTitle.text = item.name
        helper.setText(R.id.tv_price,yuan+item.price)
        helper.setText(R.id.tv_unit,item.price_unit)
        val tvLinePrice  = helper.getView<TextView>(R.id.tv_line_price)
        // The list price shows only when StringUtils.greaterThan(base_fee, price) and
        // isPositiveAmount(base_fee) both hold. Otherwise the view is set to GONE, which also
        // frees its space in the row.
        if (StringUtils.greaterThan(item.base_fee,item.price)
                && StringUtils.isPositiveAmount(item.base_fee)) {
            tvLinePrice.visibility = View.VISIBLE
            tvLinePrice.text = item.base_fee+item.price_unit
            val mmp  = tvLinePrice.paint
            // The strike flag is OR-ed into the existing paint flags, so flags already set on the
            // paint are kept. The else branch hides the view and does not clear the flag.
            mmp.flags = mmp.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            tvLinePrice.visibility = View.GONE
        }
        val cardView  = helper.getView<CardView>(R.id.cv)
        cardView.setOnClickListener(ProductClickListener(item))
    }
}
