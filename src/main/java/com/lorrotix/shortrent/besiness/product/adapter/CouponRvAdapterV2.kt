/*
 * Binds coupon cards that have an expandable description and a claim button. convert passes each
 * Coupon to bindCouponItem, which sets the background, amount, unit and texts, resets the expand
 * state, and works out from count and count_limit whether the coupon can still be claimed. Card
 * taps reach the listener from setOnCouponListener only while claims remain.
 */
package com.lorrotix.shortrent.besiness.product.adapter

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
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.model.product.Coupon

class CouponRvAdapterV2(layoutId: Int, data: List<Coupon>) : BaseQuickAdapter<Coupon, BaseViewHolder>(layoutId, data) {

    /**
     * Receives taps on claimable coupons together with their current adapter position.
     */
    interface OnCouponListener {
        fun onCouponClick(coupon: Coupon, position: Int)
    }

    private var couponListener: OnCouponListener? = null

    override fun convert(helper: BaseViewHolder, item: Coupon) {
        bindCouponItem(helper, item)
    }

    protected fun bindCouponItem(helper: BaseViewHolder?, coupon: Coupon?) {
        if (null == helper || null == coupon) return
        val ivBg = helper.getView<ImageView>(R.id.iv_bg)
        // An empty img skips loading, so iv_bg keeps whatever it already shows.
        if (StringUtils.isNotEmpty(coupon.img)) {
            ImageLoader.loadImageOrAsset(mContext, coupon.img, ivBg)
        }
        helper.setText(R.id.tv_amount, coupon.discount_amount)
        ViewUtils.setBold(helper.getView<TextView>(R.id.tv_amount))
        val tvYuan = helper.getView<TextView>(R.id.tv_yuan)
        val tvZhe = helper.getView<TextView>(R.id.tv_zhe)
        // Only discount_type 1 shows the yuan unit; null or any other value shows the discount
        // unit instead.
        if (coupon.discount_type == null || coupon.discount_type != 1) {
            tvYuan.visibility = View.GONE
            tvZhe.visibility = View.VISIBLE
        } else {
            tvYuan.visibility = View.VISIBLE
            tvZhe.visibility = View.GONE
        }
        val llAmount = helper.getView<View>(R.id.ll_amount) as LinearLayout
        // INVISIBLE keeps the amount's space in the layout; only an empty string or exactly "0"
        // hides it.
        if (StringUtils.isEmpty(coupon!!.discount_amount) || coupon.discount_amount == "0") {
            llAmount.visibility = View.INVISIBLE
        } else {
            llAmount.visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_coupon_type, coupon.type_desc)
        helper.setText(R.id.tv_rent, coupon.product_type_desc)
        // Three U+3000 ideographic spaces indent the start of the title.
        helper.setText(R.id.tv_title, "\u3000\u3000\u3000" + coupon.title)
        helper.setText(R.id.tv_time, coupon.valid_date)

        //展开描述
        val llOpenDesc = helper.getView<LinearLayout>(R.id.ll_open_desc)
        val tvExpand = helper.getView<TextView>(R.id.tv_expand)
        ViewUtils.setExpandArrow(tvExpand)
        val llDesc = helper.getView<LinearLayout>(R.id.ll_desc)
        // Rows are recycled, so every bind resets to collapsed; otherwise a row could open already
        // expanded from an earlier coupon.
        tvExpand.rotation = 0f
        llDesc.visibility = View.GONE
        helper.setText(R.id.tv_desc, coupon.desc)

        llOpenDesc.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The arrow's rotation doubles as the expand state, with 0 meaning collapsed.
                if (tvExpand.getRotation() == 0f) {
                    tvExpand.rotation = 180f
                    llDesc.visibility = View.VISIBLE
                } else {
                    tvExpand.rotation = 0f
                    llDesc.visibility = View.GONE
                }
            }
        })

        // count and count_limit must both be non-null. With count_limit 3: count 0 gives remain 3,
        // "立即领取" and no received badge; count 1 gives "继续领取" with the badge; count 3 gives remain
        // 0, which hides the button and shows the badge.
        val cardCount = coupon!!.count!!
        val remainCount = coupon!!.count_limit!! - cardCount
        val cvUse = helper.getView<View>(R.id.cv_use) as CardView
        val tvUse = helper.getView<TextView>(R.id.tv_use)
        val ivReceived = helper.getView<ImageView>(R.id.iv_received)
        ivReceived.visibility = View.VISIBLE
        if (remainCount > 0) {
            cvUse.visibility = View.VISIBLE
            if (cardCount == 0) {
                tvUse.setText("立即领取")
                ivReceived.visibility = View.GONE
            } else {
                tvUse.setText("继续领取")
            }
        } else {
            cvUse.visibility = View.GONE
        }

        //优惠券点击监听
        val relCoupon = helper.getView<RelativeLayout>(R.id.rel_coupon)
        // remainCount is captured at bind time, while layoutPosition is read at tap time.
        relCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (remainCount > 0) {
                    if (couponListener != null) {
                        couponListener?.onCouponClick(coupon!!, helper.layoutPosition)
                    }
                }
            }
        })
    }

    fun setOnCouponListener(couponListener: OnCouponListener) {
        this.couponListener = couponListener
    }

}
