/*
 * Draws the flat QualitySection list built by QualityResultAdapter. Header sections show their
 * header text, and entries show the wrapped item's name and value. The overrides only forward to
 * protected helpers, which bind nothing when the holder or section is null.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.view.View
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R

/**
 *Describe:质检结果内层列表adapter
 */
class QualityResultItemAdapter(layoutResId: Int, headerResId: Int, data: ArrayList<QualitySection>)
    : BaseSectionQuickAdapter<QualitySection, BaseViewHolder>(layoutResId, headerResId, data) {

    override fun convert(holder: BaseViewHolder?, item: QualitySection?) {
        convertItem(holder, item)
    }

    override fun convertHead(helper: BaseViewHolder?, item: QualitySection?) {
        convertHeader(helper, item)
    }

    /**
     * 分组标题
     */
    protected fun convertHeader(holder: BaseViewHolder?, section: QualitySection?) {
        if (holder == null || section == null) return
        holder.setText(R.id.tv_header, section.header)
    }

    /**
     * 条目名称、内容
     */
    protected fun convertItem(holder: BaseViewHolder?, section: QualitySection?) {
        if (holder == null || section == null) return
        // An entry whose section carries no item is left unbound, keeping the recycled holder's
        // old text.
        var item = section.t ?: return
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_result, item.value)
        // The line view is switched to software rendering again on every bind of an entry.
        holder.getView<View>(R.id.line).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
