/*
 * Binds purity entries with name, tag, description and first image, and reports taps on the
 * enlargement area to an optional listener. The listener is read at click time rather than at bind
 * time, so it can be set after rows are bound. Null holders or entries are skipped.
 */
package com.lorrotix.sellflow.besiness.product.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.model.product.PurityDesc

class PurityDetailsAdapter(layoutResId: Int, data: ArrayList<PurityDesc>) :
    BaseQuickAdapter<PurityDesc, BaseViewHolder>(layoutResId, data) {

    /**
     * Stays null until setOnPurityImageClickListener is called, and taps are ignored while it is
     * null.
     */
    var mListener: PurityImageClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: PurityDesc?) {
        bindPurity(helper, item)
    }

    protected fun bindPurity(helper: BaseViewHolder?, purity: PurityDesc?) {
        if (helper != null && purity != null) {
            helper.setText(R.id.tv_name, purity.name)
            helper.setText(R.id.tv_tag, purity.tag)
            helper.setText(R.id.tv_desc, purity.desc)
            // Only the first image is handed on with iv_img. A null or empty list clears iv_img.
            if (ListUtils.isNotEmpty(purity.image)) {
                ImageLoader.loadImageWithPlaceholder(
                    mContext, purity.image?.get(0), helper.getView<ImageView>(
                        R.id.iv_img
                    )
                )
            } else {
                helper.getView<ImageView>(R.id.iv_img).setImageDrawable(null)
            }
            // Styling is reapplied on every bind to both the name and the enlargement label.
            ViewUtils.applyStyle(helper.getView<TextView>(R.id.tv_name))
            ViewUtils.applyStyle(helper.getView<View>(R.id.tv_enlargement))
            // A new listener is attached on every bind and captures this row's entry, so a
            // recycled row reports the entry it currently shows.
            helper.getView<FrameLayout>(R.id.fl_enlargement)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Taps on entries without images are dropped, so the listener never gets
                        // an entry whose image list is empty.
                        if (ListUtils.isNotEmpty(purity.image) && mListener != null) {
                            mListener!!.onPurityClick(purity)
                        }

                    }

                })
        }
    }

    /**
     * Replaces any previous listener; only one can be registered at a time.
     */
    fun setOnPurityImageClickListener(listener: PurityImageClickListener) {
        mListener = listener
    }

    interface PurityImageClickListener {
        fun onPurityClick(purity: PurityDesc)
    }
}
