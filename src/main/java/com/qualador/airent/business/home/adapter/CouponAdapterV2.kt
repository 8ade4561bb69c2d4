/*
 * Binds a CouponEntity into a recycled list row for BaseQuickAdapter. It sets the background
 * image, the amount with one of two unit labels, the validity range, an expandable description,
 * and a status button whose label and colour depend on status. Each bind attaches fresh click
 * listeners. A click on a usable coupon (status 0) routes by skip_type to a product detail,
 * service, sell or category page.
 */
package com.qualador.airent.business.home.adapter

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.coupon.CouponEntity
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.MainNavigator
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.commonservice.utils.router.ArouterUtils
import java.util.ArrayList

class CouponAdapterV2(layoutResId: Int, data: ArrayList<CouponEntity>) : BaseQuickAdapter<CouponEntity, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: CouponEntity?) {
        bindCoupon(holder, item)
    }

    /**
     * Returns without touching any view when either argument is null.
     */
    protected fun bindCoupon(holder: BaseViewHolder?, item: CouponEntity?) {
        if (holder == null || item == null) {
            return
        }
        // There is no else branch, so an empty img leaves iv_bg showing whatever the recycled row
        // last displayed.
        if (StringUtils.isNotEmpty(item!!.img)) {
            ImageLoader.loadImageOrAsset(mContext, item!!.img, holder!!.getView<ImageView>(R.id.iv_bg))
        }
        holder!!.setText(R.id.tv_amount, item!!.discount_amount)
        ViewUtils.applyBoldFont(holder!!.getView(R.id.tv_amount))
        val tv_yuan = holder!!.getView<TextView>(R.id.tv_yuan)
        val tv_zhe = holder!!.getView<TextView>(R.id.tv_zhe)
        // discount_type 1 shows tv_yuan; every other value shows tv_zhe instead.
        if (item!!.discount_type === 1) {
            tv_yuan.visibility = View.VISIBLE
            tv_zhe.visibility = View.GONE
        } else {
            tv_yuan.visibility = View.GONE
            tv_zhe.visibility = View.VISIBLE
        }
        val llAmount = holder!!.getView<LinearLayout>(R.id.ll_amount)
        // An empty or "0" amount uses INVISIBLE rather than GONE, so the block keeps its space.
        // For example, "0" hides it without shifting the row, while "15" shows it.
        if (! StringUtils.isEmpty(item!!.discount_amount) && ! "0".equals(item!!.discount_amount)) {
            llAmount.visibility = View.VISIBLE
        } else {
            llAmount.visibility = View.INVISIBLE
        }
        if (StringUtils.isNotEmpty(item!!.type_desc)) {
            holder!!.setVisible(R.id.tv_coupon_type, true)
            holder!!.setText(R.id.tv_coupon_type, item!!.type_desc)
        } else {
            holder!!.setVisible(R.id.tv_coupon_type, false)
        }
        holder!!.setText(R.id.tv_rent, item!!.product_type_desc)
        holder!!.setText(R.id.tv_title, "　　　" + item!!.title)
        holder!!.setText(R.id.tv_time, item!!.dt_started + "~" + item!!.dt_expired)
        holder!!.setText(R.id.tv_expired_desc, "(" + item!!.expired_desc + ")")
        // setGone shows the view only when expired_desc is non-empty. When it is empty, the "()"
        // text set above stays hidden.
        holder!!.setGone(R.id.tv_expired_desc, StringUtils.isNotEmpty(item!!.expired_desc))
        val openDesc = holder!!.getView<LinearLayout>(R.id.ll_open_desc)
        val expand = holder!!.getView<TextView>(R.id.tv_expand)
        ViewUtils.setupExpandIcon(expand)
        val descLl = holder!!.getView<LinearLayout>(R.id.ll_desc)
        holder!!.setText(R.id.tv_desc, item!!.desc)
        // The listener captures this row's own icon and description views, and the expanded state
        // lives in the icon's rotation, not in the item.
        openDesc.setOnClickListener(ExpandClickListener(expand, descLl))

        // A status outside 0–2 leaves tv_use with the text from the row's previous binding.
        when (item!!.status) {
            0 -> holder!!.setText(R.id.tv_use, "去使用")
            1 -> holder!!.setText(R.id.tv_use, "已使用")
            2 -> holder!!.setText(R.id.tv_use, "已失效")
        }
        val cvUse = holder!!.getView<CardView>(R.id.cv_use)
        // Only status 0 gets colorAccent; statuses 1, 2 and any other value get
        // colorAccent_translation3.
        cvUse.setCardBackgroundColor(
                if (item!!.status === 0) mContext.resources.getColor(R.color.colorAccent) else mContext.resources.getColor(R.color.colorAccent_translation3))
        holder!!.getView<RelativeLayout>(R.id.rel_coupon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicks on coupons whose status is not 0 do nothing.
                if (item!!.status === 0) {
                    // skip_type 2 with an empty skip_product_id matches none of the later branches
                    // and falls through to the category page at the end.
                    if (item!!.skip_type === 2 && StringUtils.isNotEmpty(item!!.skip_product_id)) {
                        if (item!!.product_type.equals(1)) {
                            ArouterUtils.getRouter().build("/app/productDetailNew").withString("productId", item!!.skip_product_id).navigation()
                        } else {
                            ArouterUtils.getRouter().build("/ShortRent/aProductDetail").withString("productId", item!!.skip_product_id).navigation()
                        }
                    } else if (item!!.skip_type === 3) {
                        ArouterUtils.getRouter().build("/service/aMyService").navigation()
                    } else if (item!!.skip_type === 4) {
                        MainNavigator.openSellProduct(mContext)
                    } else if (item!!.skip_type === 5) {
                        // The tracking tag is "coupon." plus the coupon id, so id 42 gives
                        // "coupon.42".
                        ArouterUtils.getRouter().build("/Sell/aProductDetail").withString("product_id", item!!.skip_product_id)
                                .withString("piwikSpm", "coupon." + item!!.id)
                                .navigation()
                    } else {
                        // This handles skip_type 1, unknown types, and type 2 without a product
                        // id. A null skip_tag_id is sent as "0".
                        MainNavigator.openProductCategory(mContext, item!!.skip_tag_id ?: "0")
                    }
                }
            }
        })

    }

    /**
     * Toggles between rotation 0 (collapsed, desc GONE) and 180 (expanded, desc VISIBLE). Any
     * rotation other than exactly 0 is treated as expanded, so the next click collapses it.
     */
    private class ExpandClickListener(private val expand: TextView, private val desc: LinearLayout) : View.OnClickListener {
        override fun onClick(view: View) {
            if (expand.rotation === 0f) {
                expand.rotation = 180f
                desc.visibility = View.VISIBLE
            } else {
                expand.rotation = 0f
                desc.visibility = View.GONE
            }
        }
    }
}
