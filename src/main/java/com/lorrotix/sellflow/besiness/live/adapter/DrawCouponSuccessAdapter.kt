/*
 * Binds each claimed coupon to a row with its icon, amount, product-type tag and title. A null
 * holder or item skips the row.
 */
package com.lorrotix.sellflow.besiness.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.live.CouponDetail

/**
 * Binds claimed coupons. Like CouponRvAdapterV2, it keeps the item's discount_type: 1 shows the
 * yuan label and any other value shows the 折 label.
 */
class DrawCouponSuccessAdapter(layoutId: Int, arrayList: ArrayList<CouponDetail>)
    : BaseQuickAdapter<CouponDetail, BaseViewHolder>(layoutId, arrayList) {

    override fun convert(holder: BaseViewHolder?, coupon: CouponDetail?) {
        bindSuccessCoupon(holder, coupon)
    }

    protected fun bindSuccessCoupon(holder: BaseViewHolder?, detail: CouponDetail?) {
        if (holder == null || detail == null) {
            return
        }

        // The icon is loaded for every item, with no emptiness check on img.
        ImageLoader.loadImageOrAsset(mContext, detail.img, holder.getView<View>(R.id.iv_icon) as ImageView)

        val tvYang = holder.getView<TextView>(R.id.tv_yang)
        val tvZhe = holder.getView<TextView>(R.id.tv_zhe)

        when(detail.discount_type){
            1 -> {
                tvYang.visibility = View.VISIBLE
                tvZhe.visibility = View.GONE
            }
            else -> {
                tvYang.visibility = View.GONE
                tvZhe.visibility = View.VISIBLE
            }
        }

        // The amount is shown as given; this adapter does not hide empty or "0" amounts.
        holder.setText(R.id.tv_amount, detail!!.discount_amount)
        holder.setText(R.id.tv_tag, detail!!.product_type_desc)
        // The title gets the same three full-width spaces in front as in CouponRvAdapterV2.
        holder.setText(R.id.tv_title,"　　　${detail!!.title}")
    }
}
