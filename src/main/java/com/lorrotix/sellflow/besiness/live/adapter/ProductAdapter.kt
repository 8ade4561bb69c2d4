/*
 * Binds each LiveProduct into one row of a quick-adapter product list. convert passes the row to
 * convertProduct, which fills the row's fields and toggles the optional parts: the assurance line,
 * the struck-through base fee, the activity tag and the property tag flow. The 1-based index comes
 * from the holder's layout position. The consult button and the row body are registered as child
 * click targets, and LiveProductListFragment receives those clicks through its
 * OnItemChildClickListener.
 */
package com.lorrotix.sellflow.besiness.live.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.live.LiveProduct
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ProductAdapter(layoutResId: Int, data: ArrayList<LiveProduct>) :
    BaseQuickAdapter<LiveProduct, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: LiveProduct?) {
        convertProduct(helper,item)
    }

    /**
     * With a null holder or item, returns before touching any view, so the row keeps whatever it
     * showed before.
     */
    protected open fun convertProduct(helper: BaseViewHolder?, c: LiveProduct?) {
        if (null == helper || null == c) {
            return
        }

        helper.setText(R.id.tv_name, c.name)

        // 估价保
        helper.setText(R.id.tv_assurance,
                mContext.getResources().getString(R.string.icon_save) + " " + c.assurance_desc)
        ViewUtils.applyAssuranceStyle(helper.getView<View>(R.id.tv_assurance))

        // 商品序号
        helper.setText(R.id.tv_index, (helper.getLayoutPosition() + 1).toString())
        // 商品ID
        helper.setText(R.id.tv_id, c.id.toString())

        // 按钮文字
        if (null == c.coupons_available || c.coupons_available != 0) {
            // A null coupons_available or any nonzero value picks the coupon label; only an
            // explicit 0 picks the plain buy label.
            helper.setText(R.id.tv_buy, "领券抢购")
        } else {
            helper.setText(R.id.tv_buy, "立即抢购")
        }

        // 是否还有保障
        helper.setVisible(R.id.tv_assurance, StringUtils.isNotEmpty(c.assurance_desc))
        // 是否有base_fee
        if (StringUtils.greaterThan(c.price, c.base_fee)) {
            // The base fee is hidden when StringUtils.greaterThan reports the price above
            // base_fee, and shown in every other case.
            helper.setVisible(R.id.tv_base_fee, false)
        } else {
            helper.setVisible(R.id.tv_base_fee, true)
        }

        // 价格
        helper.setText(R.id.tv_price, "¥" + c.price)
        helper.setText(R.id.tv_base_fee, "新机：" + '¥' + "" + c.base_fee)
        val baseFeeTV = helper.getView<TextView>(R.id.tv_base_fee)
        val tvPaint = baseFeeTV.paint
        // setFlags replaces the whole flag set, so the paint ends up with exactly strike-through
        // and anti-aliasing.
        tvPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)

        // 相关活动
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        if (StringUtils.isNotEmpty(c.active_tag)) {
            tvTag.setVisibility(View.VISIBLE)
            tvTag.setText(c.active_tag)
        } else {
            tvTag.setVisibility(View.GONE)
        }

        // 属性标签
        val tfl = helper.getView<TagFlowLayout>(R.id.tfl)
        if (ListUtils.isNotEmpty(c.property_tags)) {
            val adapter = object : TagAdapter<String>(c.property_tags) {
                override fun getView(parent: FlowLayout?, position: Int, tag: String?): View {
                    // The tag is inflated against tfl with attachToRoot false, so it gets the flow
                    // layout's params and TagFlowLayout adds it itself.
                    val view = LayoutInflater.from(mContext).inflate(R.layout.sell_item_category_product_tag, tfl, false)
                    val tvTag = view.findViewById<View>(R.id.tv_tag) as TextView
                    tvTag.text = tag
                    return view
                }
            }
            // Each bind installs a fresh TagAdapter, so the previous item's tags are replaced.
            tfl.setAdapter(adapter)
        } else {
            // Clears the recycled row's tags when this item has none.
            tfl.removeAllViews()
        }

        // Clicks on these ids reach the adapter's OnItemChildClickListener together with the row
        // position.
        helper.addOnClickListener(R.id.tv_advisory)
        helper.addOnClickListener(R.id.ll_product)

        val ivIcon = helper.getView<ImageView>(R.id.iv)
        ImageLoader.loadImageWithPlaceholder(ivIcon.getContext(), c.image, ivIcon)
    }
}
