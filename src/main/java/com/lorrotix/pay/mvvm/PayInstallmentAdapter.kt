/*
 * Binds each CashDetail as one installment card. The card is sized so three fit across the screen,
 * and it shows the period count, per-period amount, fee and tips. It is styled by isChecked, and
 * the checked card reports its number to the PayTypeListener each time it is bound. Tapping an
 * unchecked card clears isChecked on every entry in the adapter's data, checks the tapped one and
 * rebinds all rows. Exactly one card then stays checked, and the listener hears the new number.
 */
package com.lorrotix.pay.mvvm

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.pay.R
import com.lorrotix.pay.entity.CashDetail

class PayInstallmentAdapter(
    layoutResId: Int,
    data: ArrayList<CashDetail>?,
    private val activity: PayTypeListener
) :
    BaseQuickAdapter<CashDetail, BaseViewHolder>(
        layoutResId,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: CashDetail?) {
        bindInstallment(helper, item)
    }

    protected fun bindInstallment(
        helper: BaseViewHolder?,
        item: CashDetail?
    ) {
        // A null holder or item leaves the row untouched.
        if (null == helper || null == item) return
        val flParent = helper.getView<FrameLayout>(R.id.fl_parent)
        val llParent = helper.getView<LinearLayout>(R.id.ll_parent)
        val tvNumber = helper.getView<TextView>(R.id.tv_number)
        val tvAmount = helper.getView<TextView>(R.id.tv_amount)
        val tvRate = helper.getView<TextView>(R.id.tv_rate)
        val tvTips = helper.getView<TextView>(R.id.tv_tips)
        val params = FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        //测量屏幕宽度
        val screenWidth = DeviceUtils.getScreenSize(mContext)[0]
        // At or below this width the card keeps WRAP_CONTENT. Above it, width = (screen − 4 ×
        // qb_px_15 − 2 × qb_px_4) / 3, truncated. For example, if those dimens resolve to 15 and 4
        // on a 1080-pixel screen: (1080 − 60 − 8) / 3 = 337.
        if (screenWidth > 100) {
            params.width =
                ((screenWidth - mContext!!.resources.getDimension(R.dimen.qb_px_15) * 4 - mContext!!.resources.getDimension(
                    R.dimen.qb_px_4
                ) * 2) / 3).toInt()
        }
        params.gravity = Gravity.CENTER
        llParent.layoutParams = params
        tvNumber.text = "${item.number}期"
        tvAmount.text = "¥${item.amount}/期"
        // The fee total appears only when StringUtils.isPositiveAmount accepts rate; otherwise a
        // zero-fee label is shown.
        tvRate.text = if (StringUtils.isPositiveAmount(item.rate)) {
            "含手续费共¥${item.rate}"
        } else {
            "0手续费"
        }
        tvTips.text = item.tips
        helper.setVisible(R.id.tv_tips, StringUtils.isNotEmpty(item.tips))
        // isChecked must be non-null here and below, or the !! throws.
        if (item.isChecked!!) {
            flParent.setBackgroundResource(R.drawable.bg_pay_installment_checked)
            tvNumber.setTextColor(mContext!!.resources.getColor(R.color.colorAccent))
            tvAmount.setTextColor(mContext!!.resources.getColor(R.color.colorAccent))
            tvRate.setTextColor(mContext!!.resources.getColor(R.color.colorAccent))
        } else {
            flParent.setBackgroundResource(R.drawable.bg_pay_installment_nocheck)
            tvNumber.setTextColor(mContext!!.resources.getColor(R.color.text_default_2))
            tvAmount.setTextColor(mContext!!.resources.getColor(R.color.text_default_2))
            tvRate.setTextColor(mContext!!.resources.getColor(R.color.text_hint_2))
        }
        // This runs on every bind of the checked entry, including the rebind that follows a tap.
        if (item.isChecked!!) {
            activity.onNumberSelected(if (item.isChecked!!) item.number else 0);
        }

        // A fresh listener is set on each bind and captures this item; tapping the already-checked
        // card changes nothing.
        flParent.setOnClickListener {
            if (item.isChecked!!) {
                return@setOnClickListener
            }
            for (periods in data) {
                periods.isChecked = false
            }
            item.isChecked = true
            // Rebinding every row restyles the old and new cards and lets the newly checked one
            // call onNumberSelected.
            notifyDataSetChanged()
        }

    }
}
