/*
 * Renders a sectioned coupon list: header rows show a title, and item rows show a CommonDiscount
 * as a coupon card. The section adapter calls convertHead for header entries and convert for the
 * rest, and both pass the work to bind methods that skip null input. Each coupon card has a
 * description toggle handled by ExpandClickListener, which keeps its state in the arrow's
 * rotation, and a selection marker driven by the coupon's checked field.
 */
package com.lorrotix.shortrent.besiness.submit.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.shortrent.R

class CouponListAdapterV2(layoutResId: Int, sectionHeadResId: Int,  data: List<CouponSection>) : BaseSectionQuickAdapter<CouponSection, BaseViewHolder>(layoutResId,sectionHeadResId,data) {
    override fun convert(helper: BaseViewHolder?, item: CouponSection?) {
        bindCoupon(helper,item)
    }

    override fun convertHead(helper: BaseViewHolder?, item: CouponSection?) {
        bindHeader(helper,item)
    }

    protected fun bindHeader(helper: BaseViewHolder?, item: CouponSection?) {
        if (helper == null||item == null) return
        helper.setText(R.id.tv_header,item.header)
    }


    protected fun bindCoupon(helper: BaseViewHolder?, item: CouponSection?) {
        if (helper == null||item == null) return
        // An entry built with a null t leaves the row unbound.
        val coupon = item.t?:return
        if (StringUtils.isNotEmpty(coupon.img)){
            ImageLoader.loadImageOrAsset(mContext,coupon.img,helper.getView<ImageView>(R.id.iv_bg))
        }
        helper.setText(R.id.tv_amount,coupon.discount_amount)
        ViewUtils.setBold(helper.getView<TextView>(R.id.tv_amount))
        val tvYuan  = helper.getView<TextView>(R.id.tv_yuan)
        val tvZhe  = helper.getView<TextView>(R.id.tv_zhe)
        // A null discount makes the left side null, and Kotlin's equals on a null receiver returns
        // false, so the tv_zhe branch runs; only type "1" shows tv_yuan.
        if (coupon.discount?.type.equals("1")){
            tvYuan.visibility = View.VISIBLE
            tvZhe.visibility = View.GONE
        }else{
            tvYuan.visibility = View.GONE
            tvZhe.visibility = View.VISIBLE
        }

        val llAmount  = helper.getView<LinearLayout>(R.id.ll_amount)
        // INVISIBLE rather than GONE keeps the amount block's space, so the card does not shift
        // for an empty or "0" amount.
        if (StringUtils.isEmpty(coupon.discount_amount)||coupon.discount_amount == "0"){
            llAmount.visibility  = View.INVISIBLE
        }else{
            llAmount.visibility  = View.VISIBLE
        }

        helper.setText(R.id.tv_coupon_type,coupon.type_desc)
        helper.setText(R.id.tv_rent,coupon.product_type_desc)
        helper.setText(R.id.tv_title,"　　　"+coupon.title)

        val tvTime  = helper.getView<TextView>(R.id.tv_time)
        if (StringUtils.isNotEmpty(coupon.end_date)){
            tvTime.text = Html.fromHtml(coupon.started_time+"-"+coupon.expired_time +"<font color='#FF5544'>"+coupon.end_date+"</font>")
        }else{
            tvTime.text = coupon.started_time+"-"+coupon.expired_time
        }

        val llOpenDesc  = helper.getView<LinearLayout>(R.id.ll_open_desc)
        val tvOpenDesc  = helper.getView<TextView>(R.id.tv_expand)
        ViewUtils.showView(tvOpenDesc)
        val llDesc = helper.getView<LinearLayout>(R.id.ll_desc)
        // Rows are recycled, so every bind resets the toggle to collapsed. ExpandClickListener
        // treats rotation 0 as collapsed, and without this reset a reused row could open with the
        // previous coupon's description shown.
        tvOpenDesc.rotation = 0f
        llDesc.visibility = View.GONE

        helper.setText(R.id.tv_desc,coupon.desc)
        llOpenDesc.setOnClickListener(ExpandClickListener(tvOpenDesc,llDesc))

        val checked = coupon.checked
        // Only checked equal to 1 gives the green border and shows tv_select; null or any other
        // value gives a transparent background.
        if (checked!=null&&checked==1){
            helper.setBackgroundRes(R.id.view_check,R.drawable.shortrent_bg_round_gray_f8f8f8_green_border)
            helper.setVisible(R.id.tv_select,true)
        }else{
            helper.setBackgroundColor(R.id.view_check,mContext.resources.getColor(R.color.transparent_color))
            helper.setVisible(R.id.tv_select,false)
        }
    }
}
