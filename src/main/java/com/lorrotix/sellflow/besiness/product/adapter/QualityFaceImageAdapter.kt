/*
 * Loads one image per row from the string items, optionally appending the resize suffix given at
 * construction. Null holders or items are skipped.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.widget.ImageView
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R

class QualityFaceImageAdapter(layoutResId: Int, data: ArrayList<String>,private val resize:String) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        bindFaceImage(helper, item)
    }

    protected fun bindFaceImage(helper: BaseViewHolder?, item: String?) {
        if (helper != null && item != null) {
            // The suffix is appended to the string as is: item "abc" with resize "_s" loads
            // "abc_s", and an empty resize loads "abc" unchanged.
            val img= if (StringUtils.isNotEmpty(resize)) item+resize else item
            ImageLoader.loadImageWithPlaceholder(
                mContext, img, helper.getView<ImageView>(
                    R.id.iv_img
                )
            )
        }
    }
}
