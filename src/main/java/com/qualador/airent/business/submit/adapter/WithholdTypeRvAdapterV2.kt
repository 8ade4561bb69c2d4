/*
 * Binds one status row per withhold method. Each row shows an icon loaded with a placeholder, a
 * title, a tip, a status text and an arrow. The status colour and arrow visibility come from
 * signStatus, and the background tint comes from isAble, the same rule the other type adapter
 * uses. Nothing here handles clicks, so the status only changes how the row looks.
 */
package com.qualador.airent.business.submit.adapter

import android.view.View
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.submit.WithholdTypeV2
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WithholdTypeRvAdapterV2(layoutResId: Int, data: MutableList<WithholdTypeV2>?, layoutStyle: Int)
    : BaseQuickAdapter<WithholdTypeV2, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: WithholdTypeV2?) {
        bindWithholdTypeV2(helper, item)
    }

    protected fun bindWithholdTypeV2(helper: BaseViewHolder?, stype: WithholdTypeV2?) {
        if (helper != null && stype != null) {
            ImageLoader.loadImageWithPlaceholder(mContext, stype.icon, helper.getView(R.id.iv_icon))
            helper.setText(R.id.tv_title, stype.signName)
            helper.setText(R.id.tv_tig, stype.signTig)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            // The arrow is fetched as a TextView, so the tv_arrow view must be a TextView or a
            // subclass of it, or the cast fails.
            val arrow = helper.getView<TextView>(R.id.tv_arrow)
            tvStatus.text = stype.statusName
            ViewUtils.initArrow(arrow)
            val status = stype.signStatus
            // A signStatus of 0 gives green text and a visible arrow. A value of 1, or null, gives
            // hint-grey text and an arrow set to GONE, which also frees its space in the row.
            if (status == null || status != 0) {
                tvStatus.setTextColor(mContext.resources.getColor(R.color.text_hint_4));
                arrow.visibility = View.GONE
            } else {
                tvStatus.setTextColor(mContext.resources.getColor(R.color.text_green));
                arrow.visibility = View.VISIBLE
            }
            val toplayout = helper.getView<View>(R.id.top)
            // An isAble of 1 makes the overlay transparent, and any other value tints it with
            // bg_btn_disable3. Since both branches set a colour, a recycled row never keeps an old
            // tint.
            if (stype.isAble != 1) {
                toplayout.setBackgroundColor(toplayout.resources.getColor(R.color.bg_btn_disable3))
            } else {
                toplayout.setBackgroundColor(toplayout.resources.getColor(R.color.transparent_color))
            }

        }
    }

}
