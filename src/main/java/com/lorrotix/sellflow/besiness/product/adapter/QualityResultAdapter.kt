/*
 * Binds each quality-check group to a row showing its name and result, and, when the group has
 * items, fills a nested list with them. toSections turns the group's items into one flat list of
 * QualitySection objects, each marked as header or entry, and QualityResultItemAdapter draws that
 * list. Tapping the row content opens or closes the nested list and flips the arrow. The arrow's
 * rotation is the only record of whether a group is open.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.product.CommonData
import com.lorrotix.sellflow.model.product.GroupData

/**
 *Describe:质检结果组adapter
 */
class QualityResultAdapter(layoutResId: Int, data: ArrayList<GroupData>)
    : BaseQuickAdapter<GroupData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: GroupData?) {
        convertGroup(holder, item)
    }

    /**
     * 处理数据
     */
    protected fun convertGroup(holder: BaseViewHolder?, data: GroupData?) {
        // Nothing is bound when the holder or group is null, so the row keeps whatever a recycled
        // holder last showed.
        if (holder == null || data == null)return
        holder.setText(R.id.tv_title, data.group_name)
        ViewUtils.hideView(holder.getView(R.id.tv_check))
        holder.setText(R.id.tv_desc, data.group_result)
        var arrFown = holder.getView<TextView>(R.id.tv_arrow_down)
        if (ListUtils.isNotEmpty(data.items)) {
            arrFown.visibility = View.VISIBLE
            ViewUtils.showView(holder.getView(R.id.tv_arrow_down))
            var rvItem = holder.getView<RecyclerView>(R.id.rv_item)
            // A new layout manager and adapter are made on every bind, replacing those left on a
            // recycled holder by the group it showed before.
            rvItem.layoutManager = LinearLayoutManager(mContext)
            rvItem.adapter = QualityResultItemAdapter(R.layout.sell_item_quality_result_item,
                    R.layout.sell_item_quality_result_item_header, toSections(data.items!!))
            holder.getView<LinearLayout>(R.id.ll_content).setOnClickListener {
                // Rotation 0 means closed: the first tap turns the arrow to 180 and shows the
                // list, and the next tap reverses both.
                if (arrFown.rotation == 0F) {
                    arrFown.rotation = 180F
                    rvItem.visibility = View.VISIBLE
                } else {
                    arrFown.rotation = 0F
                    rvItem.visibility = View.GONE
                }
            }
        } else {
            // Every expandable piece is reset here because holders are reused. Otherwise a group
            // with no items could show a rotated arrow, an old nested list or a click listener
            // from an earlier group.
            arrFown.visibility = View.GONE
            arrFown.rotation = 0F
            holder.getView<RecyclerView>(R.id.rv_item).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.ll_content).setOnClickListener(null)
        }

    }

    private fun toSections(list: ArrayList<CommonData>): ArrayList<QualitySection> {
        val sections = ArrayList<QualitySection>()
        list.forEach {
            // For example, a type of "sub_group" gives a header using the item's name, and "check"
            // gives an entry. The item travels with the section either way. A null type throws
            // here.
            if (it.type!!.contains("group")) {
                sections.add(QualitySection(true, it.name, it))
            } else {
                sections.add(QualitySection(false, it.name, it))
            }
        }
        return sections
    }

}
