/*
 * Binds coupon items to list rows: image, amount with a yuan or 折 label, descriptions, validity
 * dates, a collapsible description and a claim button. The button's state comes from count and
 * count_limit. Tapping the row reports the item and its position to the registered
 * OnCouponListener, but only while claims are left.
 */
package com.lorrotix.sellflow.besiness.live.adapter

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.live.CouponDetail

class CouponRvAdapterV2(layoutId: Int, arrayList: ArrayList<CouponDetail>)
    : BaseQuickAdapter<CouponDetail, BaseViewHolder>(layoutId, arrayList) {

    /**
     * Set through setOnCouponListener; while this is null, row taps do nothing.
     */
    private var couponListener: OnCouponListener? = null

    override fun convert(holder: BaseViewHolder?, coupon: CouponDetail?) {
        bindCoupon(holder, coupon)
    }

    protected fun bindCoupon(holder: BaseViewHolder?, detail: CouponDetail?) {
        if (holder == null || detail == null) {
            return
        }

        if (StringUtils.isNotEmpty(detail!!.img)) {
            ImageLoader.loadImageOrAsset(mContext, detail!!.img, holder.getView<ImageView>(R.id.iv_bg))
        }

        //金额
        holder.setText(R.id.tv_amount, detail!!.discount_amount)
        ViewUtils.applyNumberFont(holder.getView<TextView>(R.id.tv_amount))
        val tvYuan = holder.getView<TextView>(R.id.tv_yuan)
        val tvZher = holder.getView<TextView>(R.id.tv_zhe)
        // discount_type 1 shows the yuan label; any other value shows 折.
        when (detail!!.discount_type) {
            1 -> {
                tvYuan.visibility = View.VISIBLE
                tvZher.visibility = View.GONE
            }
            else -> {
                tvYuan.visibility = View.GONE
                tvZher.visibility = View.VISIBLE
            }
        }

        val layAmount = holder.getView<LinearLayout>(R.id.ll_amount)
        // An empty or "0" amount hides the amount block with INVISIBLE, so it keeps its space in
        // the row.
        if (StringUtils.isEmpty(detail!!.discount_amount) || detail!!.discount_amount.equals("0")) {
            layAmount.visibility = View.INVISIBLE
        } else {
            layAmount.visibility = View.VISIBLE
        }

        //品类类型
        holder.setText(R.id.tv_coupon_type, detail!!.type_desc)
        //免租类型
        holder.setText(R.id.tv_rent, detail!!.product_type_desc)
        //标题
        holder.setText(R.id.tv_title, "　　　${detail!!.title}")
        //时间
        holder.setText(R.id.tv_time, detail!!.valid_date)

        // 打开描述
        val llOpenDesc = holder.getView<LinearLayout>(R.id.ll_open_desc)
        val tvExpand = holder.getView<TextView>(R.id.tv_expand)
        ViewUtils.applyIconFont(tvExpand)
        val llDesc = holder.getView<LinearLayout>(R.id.ll_desc)
        // Each bind resets the row to collapsed because views are recycled; otherwise a reused row
        // would keep the previous item's expanded state.
        tvExpand.rotation = 0f
        llDesc.visibility = View.GONE
        holder.setText(R.id.tv_desc,detail!!.desc)

        llOpenDesc.setOnClickListener {
            // The arrow's rotation serves as the expanded flag: 0 means collapsed and 180 means
            // expanded.
            if (tvExpand.rotation == 0f) {
                tvExpand.rotation = 180f
                llDesc.visibility = View.VISIBLE
            } else {
                tvExpand.rotation = 0f
                llDesc.visibility = View.GONE
            }
        }

        // 计算剩余可领取次数
        val count = detail!!.count!!.toInt()
        val countLimit = detail!!.count_limit!!.toInt()
        val left = countLimit - count

        // 按钮UI处理
        val btnDraw = holder.getView<CardView>(R.id.cv_use)
        val tvDraw = holder.getView<TextView>(R.id.tv_use)

        if (left > 0) {
            btnDraw.setCardBackgroundColor(mContext.resources.getColor(R.color.colorAccent))
            // With claims left, a count of 0 shows 立即领取 instead of 继续领取.
            if (count == 0) {
                tvDraw.text = "立即领取"
            } else {
                tvDraw.text = "继续领取"
            }
        } else {
            btnDraw.setCardBackgroundColor(mContext.resources.getColor(R.color.colorAccent_translation3))
            tvDraw.text = "已领取"
        }

        // 领取优惠券
        holder.getView<RelativeLayout>(R.id.rel_coupon).setOnClickListener {
            // left is fixed when the row is bound, so the click checks that value rather than
            // re-reading the item.
            if (left > 0) {
                if(null != couponListener){
                    // layoutPosition is read at click time, so it gives the row's current
                    // position.
                    couponListener!!.onCouponClick(detail!!, holder.layoutPosition)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; there is one listener per adapter.
     */
    fun setOnCouponListener(listener: OnCouponListener) {
        couponListener = listener
    }

    interface OnCouponListener {
        fun onCouponClick(detail: CouponDetail, position:Int)
    }
}
