/*
 * Renders a sectioned coupon list. Header rows show the section title. Each coupon row is filled
 * from the section's coupon: image, amount, unit label, type texts, validity period, a collapsible
 * description and a selected marker. BaseSectionQuickAdapter calls convertHead for header entries
 * and convert for coupon entries, and both hand off to null-checked bind methods. Because rows are
 * recycled, each branch sets both states of the views it touches. The description is reset to
 * collapsed on every bind, with a fresh ExpandToggleListener holding that row's arrow and panel.
 */
package com.qualador.airent.business.submit.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.submit.CouponSection
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponListAdapterV2(layoutResId: Int, sectionHeadResId: Int, data: List<CouponSection>) : BaseSectionQuickAdapter<CouponSection, BaseViewHolder>(layoutResId, sectionHeadResId, data){

    override fun convert(helper: BaseViewHolder, item: CouponSection) {
        bindCoupon(helper, item)
    }

    override fun convertHead(helper: BaseViewHolder, item: CouponSection) {
        bindHeader(helper, item)
    }

    protected fun bindHeader(helper: BaseViewHolder?, item: CouponSection?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_header, item.header)
        }
    }

    protected fun bindCoupon(helper: BaseViewHolder?, item: CouponSection?) {
        if (helper != null && item != null) {
            // t holds the coupon of a non-header entry; when it is null the let block is skipped
            // and nothing else is bound.
            val coupon = item.t
            coupon?.let {
                // The image loads only when img is non-empty. Otherwise iv_bg is cleared so the
                // recycled holder does not keep its previous picture.
                if (StringUtils.isNotEmpty(it.img)) {
                    ImageLoader.loadImageOrAsset(mContext, it.img, helper.getView<ImageView>(R.id.iv_bg))
                } else {
                    helper.getView<ImageView>(R.id.iv_bg).setImageDrawable(null)
                }
                helper.setText(R.id.tv_amount, it.discount_amount)
                ViewUtils.boldTypeface(helper.getView<View>(R.id.tv_amount) as TextView)
                val tyuan = helper.getView<View>(R.id.tv_yuan) as TextView
                val tzhe = helper.getView<View>(R.id.tv_zhe) as TextView
                // Only type "1" shows tv_yuan; any other value, including a null discount, shows
                // tv_zhe instead.
                if (it.discount?.type == "1") {
                    tyuan.visibility = View.VISIBLE
                    tzhe.visibility = View.GONE
                } else {
                    tyuan.visibility = View.GONE
                    tzhe.visibility = View.VISIBLE
                }
                val amountLayout = helper.getView<View>(R.id.ll_amount) as LinearLayout
                // INVISIBLE rather than GONE keeps the amount block's space, so an empty or "0"
                // amount hides the figure without shifting the rest of the row.
                if (StringUtils.isEmpty(it.discount_amount) || it.discount_amount == "0") {
                    amountLayout.visibility = View.INVISIBLE
                } else {
                    amountLayout.visibility = View.VISIBLE
                }
                helper.setText(R.id.tv_coupon_type, it.type_desc)
                helper.setText(R.id.tv_rent, it.product_type_desc)
                helper.setText(R.id.tv_title, "\u3000\u3000\u3000" + it.title)
                val timeView = helper.getView<View>(R.id.tv_time) as TextView
                if (StringUtils.isNotEmpty(it.end_date)) {
                    // With an end_date the period is built as HTML so that only end_date takes the
                    // font color; start A, expiry B and end C give "A-B" followed directly by a
                    // coloured "C", with no separator.
                    timeView.text = Html.fromHtml(it.started_time + "-" + it.expired_time + "<font color='#FF5544'>" + it.end_date + "</font>")
                } else {
                    timeView.text = it.started_time + "-" + it.expired_time
                }
                val toggle = helper.getView<View>(R.id.ll_open_desc) as LinearLayout
                val expand = helper.getView<View>(R.id.tv_expand) as TextView
                ViewUtils.showView(expand)
                val desc = helper.getView<View>(R.id.ll_desc) as LinearLayout
                // Reset to collapsed on every bind, because ExpandToggleListener reads rotation 0
                // as collapsed; a recycled row left expanded would otherwise need two taps to
                // open.
                expand.rotation = 0f
                desc.visibility = View.GONE
                helper.setText(R.id.tv_desc, it.desc)
                toggle.setOnClickListener(ExpandToggleListener(expand, desc))
                // checked must be exactly "1"; TextUtils.equals treats null as not selected, which
                // clears the border and hides tv_select.
                if (TextUtils.equals("1", it.checked)) {
                    helper.setBackgroundRes(R.id.view_check, R.drawable.bg_round_gray_f8f8f8_green_border)
                    helper.setVisible(R.id.tv_select, true)
                } else {
                    helper.setBackgroundColor(R.id.view_check, mContext.resources.getColor(R.color.transparent_color))
                    helper.setVisible(R.id.tv_select, false)
                }
            }
        }
    }
}
