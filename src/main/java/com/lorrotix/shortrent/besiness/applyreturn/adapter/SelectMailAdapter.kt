/*
 * Binds each ExpressInfo row of the return-method list. convert hands the item to bindMailItem,
 * which picks an icon glyph from the code, fills the title and subtitle, and mirrors is_select
 * onto the row's radio button.
 */
package com.lorrotix.shortrent.besiness.applyreturn.adapter

import android.widget.RadioButton
import android.widget.TextView

import com.qualador.commonlib.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.model.applyreturn.ExpressInfo

class SelectMailAdapter(layoutId: Int, data: List<ExpressInfo>) : BaseQuickAdapter<ExpressInfo,
        BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: ExpressInfo) {
        bindMailItem(helper, item)
    }

    protected fun bindMailItem(helper: BaseViewHolder?, mail: ExpressInfo?) {
        if (null == helper || null == mail) return
        val tvIcon = helper.getView<TextView>(R.id.tv_icon)
        // Only code 1 gets the mail icon; null or any other value, such as 0 or 2, falls to the
        // door-pickup icon.
        if (mail.code == null || mail.code != 1) {
            //上门回收
            tvIcon.text = mContext.getString(R.string.icon_shangmen)
        } else {
            //快递
            tvIcon.text = mContext.getString(R.string.icon_mail)
        }
        ViewUtils.setBold(tvIcon)
        helper.setText(R.id.tv_title, mail.name)
        helper.setText(R.id.tv_desc, mail.sub_title_for_selector)
        var rbChecked = helper.getView<RadioButton>(R.id.rb_check)
        // is_select must be non-null when a row binds, because the !! throws on a null flag.
        rbChecked.isChecked = mail.is_select!!
    }
}
