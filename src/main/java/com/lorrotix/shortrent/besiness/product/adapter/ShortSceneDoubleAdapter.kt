/*
 * Binds product scene cards laid out in pairs. bindSceneItem sets margins from the row position
 * and fills image, title, and price with unit. It shows a struck-through base fee when higher and
 * wires a tap that opens one of two product detail routes depending on rent_type.
 */
package com.lorrotix.shortrent.besiness.product.adapter

import android.graphics.Paint
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.model.product.ProductScene

class ShortSceneDoubleAdapter(layoutId: Int, data: List<ProductScene>) : BaseQuickAdapter<ProductScene, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: ProductScene) {
        bindSceneItem(helper, item)
    }

    protected fun bindSceneItem(helper: BaseViewHolder?, scene: ProductScene?) {
        if (helper == null || scene == null)
            return
        val cardView = helper.getView<CardView>(R.id.ll_content)
        val offset = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_10)
        // Fresh params replace the layout's own on every bind, so margins always come from the
        // position check below.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Even positions get a right margin as the gap to their neighbour, and all get a bottom
        // margin; position 0 gets (0,0,offset,offset) and position 1 gets (0,0,0,offset).
        if (helper.layoutPosition % 2 == 0) {
            params.setMargins(0, 0, offset, offset)
        } else {
            params.setMargins(0, 0, 0, offset)
        }
        cardView.layoutParams = params
        // This string resource goes before both the price and the line price.
        val yangStr = mContext.getString(R.string.yang)

        ImageLoader.loadImageWithPlaceholder(mContext, scene.image, helper.getView<ImageView>(R.id.iv_product))
        helper.setText(R.id.tv_title, scene.name)
        ViewUtils.setBold(helper.getView(R.id.tv_title))
        helper.setText(R.id.tv_amount, yangStr + scene.price)
        helper.setText(R.id.tv_unit, scene.price_unit)
        helper.setText(R.id.tv_desc, scene.own)
        ViewUtils.setBold(helper.getView(R.id.tv_icon))
        val tvLinePrice = helper.getView<TextView>(R.id.tv_line_price)
        // The line price shows only when StringUtils.greaterThan puts base_fee above price and
        // base_fee is positive; otherwise it is hidden.
        if (StringUtils.greaterThan(scene.base_fee, scene.price) && StringUtils.isPositiveAmount(scene.base_fee)) {
            tvLinePrice.text = yangStr + scene.base_fee + scene.price_unit
            tvLinePrice.paint.flags = tvLinePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvLinePrice.visibility = View.VISIBLE
        } else {
            tvLinePrice.visibility = View.GONE
        }
        cardView.setOnClickListener(object : View.OnClickListener {
            // Only rent_type "month" opens the /app detail route; null, empty or any other type
            // goes to the ShortRent detail route. Both pass product_id as "productId".
            override fun onClick(view: View) {
                //按租赁类型跳转不同的商品详情页
                if (StringUtils.isNotEmpty(scene.rent_type) && scene.rent_type == "month") {
                    ArouterUtils.getRouter().build("/app/productDetailNew")
                            .withString("productId", scene.product_id)
                            .navigation()
                } else {
                    ArouterUtils.getRouter().build("/ShortRent/aProductDetail")
                            .withString("productId", scene.product_id)
                            .navigation()
                }
            }
        })
    }
}
