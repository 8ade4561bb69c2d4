/*
 * Renders each PayItem row with its icon, name, tag and tips, and shows a three-column installment
 * grid under the checked row only. Tapping a row makes it the single checked item, clears every
 * installment choice, preselects that row's first installment, and reports the item and count
 * through PayTypeListener.
 */
package com.lorrotix.pay.mvvm

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.alipay.deviceid.module.binding.ClickThrottle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.pay.R
import com.lorrotix.pay.entity.PayItem
import rx.functions.Action1

class PayTypeAdapter(layoutId: Int, list: ArrayList<PayItem>?, val listener: PayTypeListener) :
    BaseQuickAdapter<PayItem, BaseViewHolder>(layoutId, list) {

    override fun convert(helper: BaseViewHolder, item: PayItem) {
        bindItem(helper, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, item: PayItem?) {
        if (holder != null && item != null) {
            ImageLoader.loadImageFromView(item.cash_icon, holder.getView(R.id.iv_pay_icon))
            holder.getView<TextView>(R.id.tv_name).text = item.cash_name
            holder.getView<TextView>(R.id.tv_recommend).text = item.cash_tag
            holder.getView<TextView>(R.id.tv_guarantee_text).text = item.cash_tips
            // In BaseQuickAdapter, setGone shows the view when the flag is true and sets it GONE
            // otherwise, so the tag and tips appear only when non-empty and the last row has no
            // divider. setVisible makes the icon INVISIBLE, keeping its space, when cash_icon is
            // not a network URL.
            holder.setGone(R.id.tv_recommend, StringUtils.isNotEmpty(item.cash_tag))
            holder.setGone(R.id.tv_guarantee_text, StringUtils.isNotEmpty(item.cash_tips))
            holder.setGone(R.id.line, !item.isLast)
            holder.setVisible(R.id.iv_pay_icon, URLUtil.isNetworkUrl(item.cash_icon))
            holder.setChecked(R.id.rb, item.checked)

            val rv = holder.getView<RecyclerView>(R.id.rv_installment)
            if (item.checked && ListUtils.isNotEmpty(item.cash_detail)) {
                rv.visibility = View.VISIBLE
                // Vertical scrolling is turned off so the grid does not scroll inside the outer
                // list.
                rv.layoutManager = object : GridLayoutManager(mContext, 3) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                rv.adapter = PayInstallmentAdapter(R.layout.pay_item_installment, item.cash_detail, listener)
            } else {
                rv.visibility = View.GONE
            }

            ClickThrottle.INSTANCE.setThrottledClickListener(holder.getView<View>(R.id.rl_root), Action1 {
                // An already checked row skips the reset, but the list is still redrawn and the
                // item is reported again.
                if (!item.checked) {
                    data.forEach {
                        if (item != it) {
                            it.checked = false
                        }
                        if (ListUtils.isNotEmpty(it.cash_detail)) {
                            it.cash_detail!!.forEach { detailBean ->
                                detailBean.isChecked = false
                            }
                        }
                    }
                    // Always true here, since this branch only runs for an unchecked item.
                    item.checked = !item.checked

                    if (ListUtils.isNotEmpty(item.cash_detail)) {
                        item.cash_detail?.get(0)?.isChecked = true
                        listener.onNumberSelected(item.cash_detail?.get(0)?.number)
                    } else {
                        // A row without installments reports 0; switching to such a row resets the
                        // host's count to 0.
                        listener.onNumberSelected(0)
                    }
                }
                notifyDataSetChanged()

                listener.onPayItemSelected(item)
            })
        }
    }
}
