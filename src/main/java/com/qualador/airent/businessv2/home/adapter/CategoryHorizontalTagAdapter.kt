/*
 * Binds a horizontal strip of CategoryProductInfoV3 tags and colours each one by its isCheck flag.
 * A tap only reports the position and the item to mListener. The highlight moves only when the
 * caller then calls selectPosition, which rewrites every flag and rebinds.
 */
package com.qualador.airent.businessv2.home.adapter

import android.support.v7.widget.CardView
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.homev2.CategoryProductInfoV3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CategoryHorizontalTagAdapter(layoutId: Int, data: List<CategoryProductInfoV3>) : BaseQuickAdapter<CategoryProductInfoV3, BaseViewHolder>(layoutId, data) {
    var mListener: CategoryProductClickListener? = null
    override fun convert(helper: BaseViewHolder?, item: CategoryProductInfoV3?) {
        bindTag(helper, item)
    }

    protected fun bindTag(helper: BaseViewHolder?, data: CategoryProductInfoV3?) {
        if (helper == null || data == null) return
        val cardView = helper.getView<CardView>(R.id.cv_tag)
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        tvTag.text = data.tag_name
        // isCheck must be non-null on every item, or binding throws.
        if (data.isCheck!!) {
            cardView.setCardBackgroundColor(mContext.resources.getColor(R.color.colorAccent_translation2))
            tvTag.setTextColor(mContext.resources.getColor(R.color.colorAccent))
        } else {
            cardView.setCardBackgroundColor(mContext.resources.getColor(R.color.bg_4))
            tvTag.setTextColor(mContext.resources.getColor(R.color.text_hint_2))
        }
        cardView.setOnClickListener {
            if (mListener != null)
                // layoutPosition is read at click time, so it reflects the row's current place
                // rather than its place at bind time.
                mListener!!.onClick(helper.layoutPosition, data)
        }
    }

    /**
     * Leaves exactly one item checked when position lies in 0 until data.size, and none otherwise.
     * For example, selectPosition(5) on three items clears all three.
     */
    fun selectPosition(position: Int) {
        (0 until data.size).forEach {
            data[it].isCheck = false
            if (it == position) data[it].isCheck = true
        }
        notifyDataSetChanged()
    }

    fun setOnCategoryHorizontalClickListener(listener: CategoryProductClickListener) {
        this.mListener = listener
    }
}
