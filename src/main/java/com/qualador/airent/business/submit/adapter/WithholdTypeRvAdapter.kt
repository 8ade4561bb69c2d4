/*
 * Binds a list of withhold options the user can choose from. Each row shows a name, a tip, an
 * icon, a checked radio state and a divider. Rows get a disabled tint unless isAble is 1, and
 * style 2 adds extra padding. The checked state is read only from each item's isSelected, so
 * changing the selection means updating the items and then notifying the adapter.
 */
package com.qualador.airent.business.submit.adapter

import android.view.View
import android.widget.ImageView
import com.qualador.airent.R
import com.qualador.airent.model.submit.WithholdTypeV2
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WithholdTypeRvAdapter(layoutResId: Int, data: MutableList<WithholdTypeV2>?, private val layoutStyle: Int) :
        BaseQuickAdapter<WithholdTypeV2, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: WithholdTypeV2?) {
        bindWithholdType(helper, item)
    }

    protected fun bindWithholdType(holder: BaseViewHolder?, stype: WithholdTypeV2?) {
        stype?.let {
            if (holder != null) {
                holder.setText(R.id.tv_name, stype.signName)
                holder.setText(R.id.tv_tips, stype.signTig)
                // The divider is hidden on the item marked last. isLast and isSelected are both
                // force-unwrapped, so a null value throws during binding.
                holder.setVisible(R.id.line, !stype.isLast!!)
                holder.setChecked(R.id.rb_check, stype.isSelected!!)
                ImageLoader.loadImageFromView(stype.icon, holder.getView<ImageView>(R.id.iv_icon))
                val toplayout = holder.getView<View>(R.id.top)
                // Both branches set a colour, so a recycled row never keeps the previous item's
                // tint.
                if (stype.isAble != 1) {
                    toplayout.setBackgroundColor(toplayout.resources.getColor(R.color.bg_btn_disable3))
                } else {
                    toplayout.setBackgroundColor(toplayout.resources.getColor(R.color.transparent_color))
                }
                // Style 2 sets qb_px_15 of padding on the left and right and qb_px_24 on the top
                // and bottom. Other styles leave the layout's own padding untouched.
                if (layoutStyle == 2) {
                    val root = holder.getView<View>(R.id.rl_root)
                    val lr = root.resources.getDimensionPixelOffset(R.dimen.qb_px_15)
                    val tb = root.resources.getDimensionPixelOffset(R.dimen.qb_px_24)
                    root.setPadding(lr, tb, lr, tb)
                }
            }
        }
    }
}
