/*
 * Binds short-rent bill rows, each with a title, an amount, a status label and an optional nested
 * list of bill items drawn by ShortRentBillItemAdapter. A label_status of 0 shows the actual
 * repayment time when one is present and gives the label the hint colour. Any other status, or
 * null, uses the default colour. Tapping the info area uses ToggleArrowListener to flip the nested
 * list and the arrow.
 */
package com.qualador.airent.businessv2.service.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.service.ShortRentBillData
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ShortRentBillAdapter(layoutResId: Int,
                           data: ArrayList<ShortRentBillData>) : BaseQuickAdapter<ShortRentBillData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ShortRentBillData) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, data: ShortRentBillData?) {
        if (holder == null || data == null) {
            return
        }
        val llInfo = holder.getView<LinearLayout>(R.id.ll_info)
        holder.setText(R.id.tv_title, data.title)
        val tvRepaymentTime = holder.getView<TextView>(R.id.tv_repayment_time)
        val labelStatus = data.label_status
        // The time row needs both a non-empty time and status 0; for example, status 1 with a time
        // set still hides it.
        if (StringUtils.isNotEmpty(data.actual_repayment_time) && labelStatus != null && labelStatus == 0/*订单状态标签*/) {
            tvRepaymentTime.visibility = View.VISIBLE
            tvRepaymentTime.text = "实际付款日期：" + data.actual_repayment_time
        } else {
            tvRepaymentTime.visibility = View.GONE
        }
        val yuan = mContext.getString(R.string.yuan)
        holder.setText(R.id.tv_price, yuan + data.amount)
        val tvStatus = holder.getView<TextView>(R.id.tv_label)
        tvStatus.text = data.label
        if (labelStatus != null && labelStatus == 0/*订单状态标签*/) {
            tvStatus.setTextColor(mContext.resources.getColor(R.color.text_hint_4))
        } else {
            tvStatus.setTextColor(mContext.resources.getColor(R.color.text_default_2))
        }
        //图标显示和隐藏
        val tvArrow = holder.getView<TextView>(R.id.tv_arrow)
        ViewUtils.showView(tvArrow)
        //item list
        val rvItems = holder.getView<RecyclerView>(R.id.rv_item)
        val items = data.item_list
        if (ListUtils.isNotEmpty(items)) {
            // Vertical scrolling is turned off so the nested list does not scroll on its own
            // inside the outer row.
            rvItems.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // A new adapter is built on each bind, and the !! assumes that a list passing
            // isNotEmpty is not null.
            val adapter = ShortRentBillItemAdapter(R.layout.item_short_rent_bill_item, items!!)
            rvItems.adapter = adapter
        } else {
            // Clearing the adapter stops a recycled row from showing a previous bill's items.
            rvItems.adapter = null
        }
        // A fresh listener is set on every bind so it acts on this row's list and arrow.
        llInfo.setOnClickListener(ToggleArrowListener(rvItems, tvArrow))
    }
}
