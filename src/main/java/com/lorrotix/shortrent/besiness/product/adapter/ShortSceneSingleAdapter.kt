/*
 * Binds each ProductScene to one list card with its image, styled title, price, unit, description
 * and, when it applies, a struck-through line price. bindScene also sets the card's margins by
 * position and attaches a SceneClickListener that opens a monthly or short-rent detail page chosen
 * from rent_type.
 */
package com.lorrotix.shortrent.besiness.product.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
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

class ShortSceneSingleAdapter(layoutResid: Int, data: List<ProductScene>) : BaseQuickAdapter<ProductScene, BaseViewHolder>(layoutResid, data) {

    /**
     * bindScene sets a fresh listener on every bind, so a recycled card routes to the scene it
     * currently shows.
     */
    private class SceneClickListener(private val scene: ProductScene) : View.OnClickListener {

        override fun onClick(v: View?) {
            // A null or empty rent_type takes the short-rent page; any value containing "month",
            // such as "month_rent", takes the monthly one.
            if (StringUtils.isNotEmpty(scene.rent_type) && scene.rent_type!!.contains("month")) {
                // 月租产品详情
                ArouterUtils.getRouter().build("/app/productDetailNew").withString("productId", scene.product_id).navigation()
            } else {
                // 短租产品详情
                ArouterUtils.getRouter().build("/ShortRent/aProductDetail").withString("productId", scene.product_id).navigation()
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ProductScene?) {
        bindScene(helper, item)
    }

    protected fun bindScene(helper: BaseViewHolder?, item: ProductScene?) {
        // A null holder or item leaves the row as it was.
        if (helper == null || item == null) return
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pxMargin = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_15)
        val pxMarginSmall = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_16)
        // Only the first row gets a top margin; every row gets the same bottom margin, which is
        // also the gap between cards.
        if (helper.layoutPosition == 0)
            params.setMargins(pxMargin, pxMarginSmall, pxMargin, pxMarginSmall)
        else
            params.setMargins(pxMargin, 0, pxMargin, pxMarginSmall)
        llContent.layoutParams = params
        val yang = mContext.getString(R.string.yang)
        // 产品的图片
        ImageLoader.loadImageWithPlaceholder(mContext, item.image, helper.getView<ImageView>(R.id.iv_product))
        // 型号名称
        helper.setText(R.id.tv_title, item.name)
        ViewUtils.styleText(helper.getView<TextView>(R.id.tv_title))
        // 设置金额
        helper.setText(R.id.tv_amount, yang + item.price)
        // 单位
        helper.setText(R.id.tv_unit, item.price_unit)
        // 描述
        helper.setText(R.id.tv_desc, item.own)
        ViewUtils.styleView(helper.getView<View>(R.id.tv_icon))
        //划线价格
        val tvLinePrice = helper.getView<TextView>(R.id.tv_line_price)
        // E.g. base_fee "199" and price "149" show yang + "199" + price_unit struck through; a
        // base_fee not above price, or not positive, hides the view.
        if (StringUtils.greaterThan(item.base_fee, item.price) && StringUtils.isPositiveAmount(item.base_fee)) {
            tvLinePrice.text = yang + item.base_fee + item.price_unit
            val paint = tvLinePrice.paint
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvLinePrice.visibility = View.VISIBLE
        } else {
            // The view is hidden rather than cleared, because the strike flag added above stays on
            // the recycled view's paint.
            tvLinePrice.visibility = View.GONE
        }
        llContent.setOnClickListener(SceneClickListener(item))
    }
}
