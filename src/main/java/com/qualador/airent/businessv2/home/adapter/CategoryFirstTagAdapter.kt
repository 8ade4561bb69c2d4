/*
 * Renders a two-level category tree: each first-level TagListV3 row shows its name and a nested
 * CategorySecondTagAdapter for its sub_tags. Selection lives in the isCheck flags of the shared
 * data, and selectTag rewrites them across the whole tree before rebinding. Both levels report
 * changes through mListener as a pair of first-level tag and child. A checked row shows its
 * children. An unchecked row hides them, except the last row, whose children stay visible.
 */
package com.qualador.airent.businessv2.home.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.homev2.TagListV3
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.utils.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CategoryFirstTagAdapter(layoutResId: Int, data: ArrayList<TagListV3>) : BaseQuickAdapter<TagListV3, BaseViewHolder>(layoutResId, data)  {
    /**
     * Set by setOnCategoryItemClickListener. When it is null, clicks still change the selection
     * but nobody is notified.
     */
    var mListener: TagChangeListener? = null
    override fun convert(helper: BaseViewHolder?, item: TagListV3?) {
        bindTag(helper, item)
    }

    protected fun bindTag(helper: BaseViewHolder?, data: TagListV3?) {
        if (helper != null && data != null) {
            val llTag = helper.getView<LinearLayout>(R.id.ll_tag)
            val rllTag = helper.getView<RelativeLayout>(R.id.rl_tag)
            val tvName = helper.getView<TextView>(R.id.tv_tag_name)
            val view = helper.getView<View>(R.id.view)
            val subRecyclerView = helper.getView<RecyclerView>(R.id.rv_second_tag)
            // Only the first row gets qb_px_8 of top padding. Other rows are reset to zero because
            // views are recycled between positions.
            if (helper.layoutPosition == 0) {
                llTag.setPadding(0, mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8), 0, 0)
            } else {
                llTag.setPadding(0, 0, 0, 0)
            }
            tvName.text = data.tag_name
            // Reset to VISIBLE on every bind so that a recycled view hidden for another row does
            // not stay hidden.
            subRecyclerView.visibility = View.VISIBLE
            // isCheck must be non-null on every tag, or the !! throws during binding.
            if (data.isCheck!!) {
                tvName.setTextColor(mContext.resources.getColor(R.color.colorAccent))
                view.setBackgroundResource(R.drawable.bg_round_red_yuan)
            } else {
                tvName.setTextColor(mContext.resources.getColor(R.color.text_default_2))
                view.setBackgroundResource(R.drawable.bg_round_cccccc_yuan)
                if (helper.layoutPosition != itemCount - 1) {
                    subRecyclerView.visibility = View.GONE
                }
            }
            if (ListUtils.isNotEmpty(data.sub_tags)) {
                subRecyclerView.isFocusable = false
                subRecyclerView.layoutManager = object : LinearLayoutManager(mContext) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                // A new child adapter is built on every bind. It shares the sub_tags list and
                // holds this adapter, so a child click can call selectTag across the whole tree.
                val mAdapter = CategorySecondTagAdapter(R.layout.item_category_second_tag, data.sub_tags!!, data, this@CategoryFirstTagAdapter)
                subRecyclerView.adapter = mAdapter
                mAdapter.setOnCategoryItemClickListener(object : TagChangeListener {
                    override fun onTagsChanged(parent: TagListV3?, child: TagListV3?) {
                        if (mListener != null)
                            // Replaces the parent reported by the child adapter with this row's
                            // tag, so listeners always receive the first-level tag as the parent.
                            mListener!!.onTagsChanged(data, child)
                    }
                })
            }
            rllTag.setOnClickListener {
                // Tapping any row but the last toggles its sub list. On an unchecked row this
                // opens the list, and the rebind after selectTag keeps it open because the row
                // becomes checked. On a checked row it collapses or expands the list without a
                // rebind.
                if (helper.layoutPosition != itemCount - 1) {
                    subRecyclerView.visibility = if (subRecyclerView.visibility == View.GONE)
                        View.VISIBLE
                    else
                        View.GONE
                }
                if (!data.isCheck!!) {
                    // Picking an unchecked parent selects its first child, if it has one.
                    selectTag(data.sub_tags?.firstOrNull())
                    if (mListener != null)
                        // For example, a parent with sub_tags [A, B] reports (parent, A), and one
                        // with no sub_tags reports (parent, null).
                        mListener!!.onTagsChanged(data, data.sub_tags?.firstOrNull())
                }
                // Logged on every tap, checked or not; a tag_id of 12 logs
                // Category_MainCategory_12.
                TrackingUtils.logScreenWithParam("Classify", "Category_MainCategory_" + data.tag_id)
            }
        }
    }

    /**
     * Clears every check, then marks the child whose tag_id matches and its parent. A tag with
     * null sub_tags is only cleared. With null, only children whose tag_id is null match.
     */
    fun selectTag(selectedChild: TagListV3?) {
        // Each parent is reset before its own children are scanned, so it ends checked if any of
        // its children match. If children in two different parents share the id, both parents end
        // checked.
        data.forEach {
            it.isCheck = false
            it.sub_tags?.forEach { childTag ->
                if (TextUtils.equals(childTag.tag_id, selectedChild?.tag_id)) {
                    it.isCheck = true
                    childTag.isCheck = true
                } else {
                    childTag.isCheck = false
                }
            }
        }
        // Rebinds every row, which rebuilds each nested CategorySecondTagAdapter from the updated
        // flags.
        notifyDataSetChanged()
    }

    fun setOnCategoryItemClickListener(listener: TagChangeListener) {
        this.mListener = listener
    }


}
