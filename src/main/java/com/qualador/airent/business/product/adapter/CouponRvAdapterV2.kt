/*
 * Binds each DiscountsContent to a coupon card showing the background image, the amount with its
 * unit, the descriptive text, a collapsible detail section and a claim button. The claim button's
 * state comes from comparing count with count_limit. Tapping the card reports the coupon and its
 * position to the CouponListener given through setOnCouponListener, but only while claims remain.
 */
package com.qualador.airent.business.product.adapter

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.product.DiscountsContent
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponRvAdapterV2(layoutResId: Int, data: ArrayList<DiscountsContent>) :
        BaseQuickAdapter<DiscountsContent, BaseViewHolder>(layoutResId, data) {


    private var listener: CouponListener? = null

    public override fun convert(holder: BaseViewHolder?, coupon: DiscountsContent?) {
        bindCoupon(holder, coupon)
    }

    fun setOnCouponListener(listener: CouponListener) {
        this.listener = listener
    }

    protected fun bindCoupon(holder: BaseViewHolder?, coupon: DiscountsContent?) {
        // A null holder or coupon leaves the row unbound.
        if (holder == null || coupon == null) {
            return
        }

        if (StringUtils.isNotEmpty(coupon.img)) {
            ImageLoader.loadImageOrAsset(mContext, coupon.img, holder.getView<ImageView>(R.id.iv_bg))
        }

        holder.setText(R.id.tv_amount, coupon.discount_amount)
        ViewUtils.makeBold(holder.getView(R.id.tv_amount))
        val yuan = holder.getView<TextView>(R.id.tv_yuan)
        val zhe = holder.getView<TextView>(R.id.tv_zhe)
        // discount_type 1 shows the yuan unit, and every other value, null included, shows the zhe
        // unit.
        when (coupon.discount_type) {

            1 -> {//满减--元
                yuan.visibility = View.VISIBLE
                zhe.visibility = View.GONE
            }
            else -> {//折扣--折
                yuan.visibility = View.GONE
                zhe.visibility = View.VISIBLE

            }

        }

        val llAmount = holder.getView<LinearLayout>(R.id.ll_amount)
        val discount_amount = coupon.discount_amount
        // The amount block is hidden but keeps its space when the amount is empty or starts with
        // "0". For example, "0.8" and "0" are hidden while "10" is shown.
        if (StringUtils.isEmpty(discount_amount) || discount_amount!!.startsWith("0")) {
            llAmount.visibility = View.INVISIBLE
        } else {
            llAmount.visibility = View.VISIBLE
        }
        holder.setText(R.id.tv_coupon_type, coupon.type_desc)
        holder.setText(R.id.tv_rent, coupon.product_type_desc)
        holder.setText(R.id.tv_title, "　　　" + coupon.title)
        holder.setText(R.id.tv_time, coupon.valid_date)


        val llOpenDesc = holder.getView<LinearLayout>(R.id.ll_open_desc)

        val tvExpand = holder.getView<TextView>(R.id.tv_expand)

        ViewUtils.applyTouchFeedback(tvExpand)

        val llDesc = holder.getView<LinearLayout>(R.id.ll_desc)
        // Rows are reused, so each bind resets the detail section to collapsed. Without this
        // reset, a recycled row could show the previous coupon's expanded state.
        tvExpand.rotation = 0f
        llDesc.visibility = View.GONE

        holder.setText(R.id.tv_desc, coupon.desc)


        llOpenDesc.setOnClickListener {

            // The arrow's rotation doubles as the expanded flag, with 0 meaning collapsed and 180
            // meaning expanded.
            if (tvExpand.rotation == 0f) {

                tvExpand.rotation = 180f
                llDesc.visibility = View.VISIBLE
            } else {
                tvExpand.rotation = 0f
                llDesc.visibility = View.GONE

            }


        }

        // count and count_limit must both be non-null, because a null in either throws here.
        val count = coupon.count!!//该券被领取多少张

        // With count_limit 5 and count 2, remon is 3 and the button stays visible. With count 5 or
        // more, remon is 0 or less and the button is hidden.
        val remon = coupon.count_limit!! - count//剩余可领取多少张

        val cvUse = holder.getView<CardView>(R.id.cv_use)
        val tvUse = holder.getView<TextView>(R.id.tv_use)
        val ivReceived = holder.getView<ImageView>(R.id.iv_received)

        // The received badge is visible by default and is hidden only when claims remain and none
        // have been taken, where the button reads "立即领取". When claims remain and some are taken,
        // the button reads "继续领取" and the badge stays.
        ivReceived.visibility = View.VISIBLE
        when {
            remon <= 0 -> cvUse.visibility = View.GONE
            else -> {
                cvUse.visibility = View.VISIBLE
                if (count == 0) {
                    tvUse.text = "立即领取"
                    ivReceived.visibility = View.GONE
                } else {
                    tvUse.text = "继续领取"
                }
            }
        }



        val rel = holder.getView<RelativeLayout>(R.id.rel_coupon)
        // remon is captured at bind time, while listener is read at click time, so a listener set
        // after binding still receives clicks.
        rel.setOnClickListener {
            val listener = listener
            if (remon > 0) {
                listener?.onCouponClick(coupon, holder.layoutPosition)
            }
        }
    }


    /**
     * Implemented by the screen that handles claiming a tapped coupon at its adapter position.
     */
    interface CouponListener {

        fun onCouponClick(coupon: DiscountsContent, position: Int)
    }
}
