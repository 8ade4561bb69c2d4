/*
 * Binds a recommended product to a row with its image (loaded with a placeholder), a bold title, a
 * subtitle, and the price and base fee. The price and base fee are each prefixed with the string
 * resource R.string.yang. The base fee shows as a struck-through line price only when it is worth
 * showing. Otherwise that view is hidden.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.product.Product

/**
 *Describe:推荐商品列表adapter
 */
class RecommnedProductsAdapter(layoutResId: Int, data: ArrayList<Product>)
    : BaseQuickAdapter<Product, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: Product?) {
        convertProduct(holder, item)
    }

    /**
     * 处理数据
     */
    protected fun convertProduct(holder: BaseViewHolder?, product: Product?) {
        if (holder == null || product == null) return
        // The prefix is read once per bind and used for both price fields.
        val yang = mContext.getResources().getString(R.string.yang)
        ImageLoader.loadImageWithPlaceholder(mContext, product.image, holder.getView<ImageView>(R.id.iv_product))
        holder.setText(R.id.tv_title, product.name)
        holder.setText(R.id.tv_desc, product.sub_title)
        holder.setText(R.id.tv_price, yang + product.price)
        holder.setText(R.id.tv_line_price, yang + product.base_fee)
        ViewUtils.setBoldStyle(holder.getView<TextView>(R.id.tv_title))
        var lineTv = holder.getView<TextView>(R.id.tv_line_price)
        // For example, a base fee of "199" with a price of "99" shows "199" struck through. A base
        // fee of "99" with the same price, or an empty one, hides the line price.
        if (StringUtils.isNotEmpty(product.base_fee)
                && StringUtils.greaterThan(product.base_fee, product.price)) {
            // OR-ing adds the strike-through without clearing the view's other paint flags.
            lineTv.paint.flags = lineTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            lineTv.visibility = View.VISIBLE
        } else lineTv.visibility = View.GONE
    }
}
