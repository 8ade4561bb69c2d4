/*
 * Binds the second-level tags under one first-level tag. Tapping an unchecked child makes the
 * parent adapter reselect the whole tree, then reports the child through mListener.
 * CategoryFirstTagAdapter sets that listener so it forwards the change with the first-level tag as
 * the parent.
 */
package com.qualador.airent.businessv2.home.adapter

import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.homev2.TagListV3
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CategorySecondTagAdapter(layoutResId: Int, data: ArrayList<TagListV3>, parentData: TagListV3, parentAdapter: CategoryFirstTagAdapter) : BaseQuickAdapter<TagListV3, BaseViewHolder>(layoutResId, data) {
    var mListener: TagChangeListener? = null
    /**
     * Used only in the tracking log; the selection changes go through parentAdapter.selectTag.
     */
    val parentData: TagListV3? = parentData
    val parentAdapter: CategoryFirstTagAdapter? = parentAdapter

    override fun convert(helper: BaseViewHolder?, item: TagListV3?) {
        bindTag(helper, item)
    }

    protected fun bindTag(helper: BaseViewHolder?, data: TagListV3?) {
        if (helper == null || data == null) return
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        tvTag.text = data.tag_name
        if (data.isCheck!!) {
            tvTag.setTextColor(mContext.resources.getColor(R.color.colorAccent))
            tvTag.setBackgroundColor(mContext.resources.getColor(R.color.white))
        } else {
            tvTag.setTextColor(mContext.resources.getColor(R.color.common_default_text))
            tvTag.setBackgroundColor(mContext.resources.getColor(R.color.bg_4))
        }
        tvTag.setOnClickListener {
            // Tapping an already checked child changes nothing, but the tap is still logged.
            if (!data.isCheck!!) {
                parentAdapter?.selectTag(data)
                if (mListener != null)
                    // The child is passed as both arguments, and the listener installed by
                    // CategoryFirstTagAdapter swaps in the real parent.
                    mListener!!.onTagsChanged(data, data)
                parentAdapter?.notifyDataSetChanged()
            }
            // The parent's tag_id is joined as it is, while the child's id first goes through
            // StringUtils.parseIntSafe. A null parent id would appear as the text null.
            TrackingUtils.logScreenWithParam("Classify", "Category_Vertical_" + parentData?.tag_id + "_" + StringUtils.parseIntSafe(data.tag_id))
        }
    }

    fun setOnCategoryItemClickListener(listener: TagChangeListener) {
        this.mListener = listener
    }
}
