/*
 * Binds one withhold method per row in the list inside the withhold bottom dialog. The icon is
 * loaded through ImageLoader, the name becomes the title, and a divider line shows for every entry
 * except the last.
 */
package com.qualador.airent.business.submit.adapter

import android.widget.ImageView
import com.qualador.airent.R
import com.qualador.airent.model.submit.WithholdType
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WithholdListAdapter(layoutResId: Int, list: java.util.ArrayList<WithholdType>?) : BaseQuickAdapter<WithholdType,BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: WithholdType) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: WithholdType?) {
        if (helper != null && item != null) {
            ImageLoader.loadImageFromView(item.icon, helper.getView<ImageView>(R.id.icon))
            helper.setText(R.id.tv_title, item.name)
            // isLast must be non-null, since !! throws otherwise; setGone with true shows the
            // line, so only the last row hides it.
            helper.setGone(R.id.line, !item.isLast!!)
        }
    }
}
