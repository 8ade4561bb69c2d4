/*
 * Shows a list of strings with one checked row and an optional highlighted search term.
 * setDataWithSearch stores the term before replacing the data, so the following binds use it.
 * setSelectedPosition redraws every row, so only the row at that position is checked.
 */
package com.qualador.airent.businessv2.selectphonenum.adapter

import android.widget.CheckedTextView
import com.qualador.airent.R
import com.qualador.airent.util.ViewUtils
import com.qualador.commonlib.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectPhoneNumActivityAdapter(layoutResId: Int,
                                    data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    /**
     * -1 means no row is chosen, and selectedItem then returns an empty string.
     */
    private var selectedPosition = -1
    private var highlightText = ""
    override fun convert(baseViewHolder: BaseViewHolder, item: String) {
        bindItem(baseViewHolder, item)
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    protected fun bindItem(holder: BaseViewHolder?, s: String?) {
        if (holder == null || s == null) {
            return
        }
        val number = holder.getView<CheckedTextView>(R.id.tag)
        if (StringUtils.isNotEmpty(highlightText)) {
            number.text = ViewUtils.highlightText(mContext.resources.getColor(R.color.colorAccent), s, highlightText)
        } else {
            number.text = s
        }
        // The check compares against layoutPosition, so it follows the row's place in the list
        // rather than the item's value.
        number.isChecked = selectedPosition == holder.layoutPosition
    }

    val selectedItem: String
        get() = if (selectedPosition >= 0) {
            data[selectedPosition]
        } else ""

    fun setDataWithSearch(list: List<String>?, searchText: String) {
        highlightText = searchText
        super.setNewData(list)
    }
}
