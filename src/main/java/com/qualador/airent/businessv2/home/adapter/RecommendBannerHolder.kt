/*
 * Renders one slide of a recommendation banner: product image, name, keyword, optional tag, a
 * price with per-part text sizes, an optional struck-through base fee and up to two assurance
 * lines. The banner library calls createView to build a page, which inflates the layout and caches
 * the child views and two heights in fields. UpdateUI then runs for a position and writes into
 * those cached views through bindPrice and bindAssurance. UpdateUI and its helpers therefore
 * require createView to have run first.
 */
package com.qualador.airent.businessv2.home.adapter

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.ImageLoader
import com.bigkoo.convenientbanner.holder.Holder

class RecommendBannerHolder : Holder<CommonModelData> {
    private var image: ImageView? = null
    private var keyword: TextView? = null
    private var title: TextView? = null
    private var price: TextView? = null
    private var basePrice: TextView? = null
    private var assurance: TextView? = null
    private var assuranceDivide: TextView? = null
    private var tag: TextView? = null
    private var textLine: View? = null
    private var contentLayout: View? = null
    /**
     * Pixel heights read from dimensions in createView; they stay null if createView got a null
     * context, and bindAssurance then fails when it unwraps them.
     */
    private var tallHeight: Int? = 0
    private var shortHeight: Int? = 0
    override fun createView(context: Context?): View {
        val view = View.inflate(context, R.layout.item_vp_home_recommend, null)
        image = view.findViewById<ImageView>(R.id.iv)
        keyword = view.findViewById<TextView>(R.id.tv_keyword)
        title = view.findViewById<TextView>(R.id.tv_title)
        price = view.findViewById<TextView>(R.id.tv_price_1)
        basePrice = view.findViewById<TextView>(R.id.tv_price_2)
        assurance = view.findViewById<TextView>(R.id.tv_text_1)
        assuranceDivide = view.findViewById<TextView>(R.id.tv_text_2)
        tag = view.findViewById<TextView>(R.id.tv_tag)
        textLine = view.findViewById<View>(R.id.text_line)
        contentLayout = view.findViewById<View>(R.id.ll_content)
        tallHeight = context?.getResources()?.getDimensionPixelOffset(R.dimen.qb_px_23)
        shortHeight = context?.getResources()?.getDimensionPixelOffset(R.dimen.qb_px_34)
        return view
    }

    /**
     * A null item returns at once and leaves the page showing whatever it last displayed.
     */
    override fun UpdateUI(context: Context?, position: Int, data: CommonModelData?) {
        if (data == null) {
            return
        }
        ImageLoader.loadImageFromView(data.image, image)
        title?.text = data.name
        keyword?.text = data.keyword

        //标签
        if (StringUtils.isNotEmpty(data.tag)) {
            tag?.visibility = View.VISIBLE
            tag?.text = data.tag
        } else {
            tag?.visibility = View.GONE
        }

        bindPrice(data!!, context)
        bindAssurance(data)
    }

    private fun bindPrice(data: CommonModelData, context: Context?) {
        // With an empty price the method clears the price view, hides the base-fee view and
        // returns early.
        if (!StringUtils.isNotEmpty(data!!.price)) {
            price?.text = ""
            basePrice?.visibility = View.GONE
            return
        }
        val priceStr = "¥${data!!.price}${data!!.price_unit}"
        // Spans are placed by index: for price "99" and unit "/月", priceStr is "¥99/月", so the
        // sign covers 0 to 1, the number 1 to 3 and the unit 3 to 5, each sized in pixels
        // converted from dp.
        val spannableString = SpannableString(priceStr)
        //设置货币符号"¥"字体大小为16dp
        spannableString.setSpan(AbsoluteSizeSpan(DeviceUtils.dpToPx(context, 16.0f)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置价格字符串字体大小为20dp,data.price.length同理是获取价格字符串的长度
        spannableString.setSpan(AbsoluteSizeSpan(DeviceUtils.dpToPx(context, 20f)), 1, 1 + data!!.price!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置单位"/月"的符号大小为12dp
        spannableString.setSpan(AbsoluteSizeSpan(DeviceUtils.dpToPx(context, 12f)), 1 + data!!.price!!.length, priceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        price?.text = spannableString

        // Same rule as the list adapter: the base fee shows only when it is a positive amount and
        // is not equal to the price string.
        if (StringUtils.isPositiveAmount(data.base_fee) && data.base_fee != data.price) {
            val paint = basePrice?.getPaint()
            paint?.setFlags(paint.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            basePrice?.text = "¥${data.base_fee}${data.price_unit}"
            basePrice?.visibility = View.VISIBLE
        } else {
            basePrice?.visibility = View.GONE
        }
    }

    /**
     * Both assurance views receive the same LayoutParams instance, so the height set on it applies
     * to each view it has been assigned to. The cast fails if createView has not filled in the
     * assurance view.
     */
    private fun bindAssurance(data: CommonModelData) {
        val layoutParams = assurance?.layoutParams as LinearLayout.LayoutParams
        if (StringUtils.isNotEmpty(data.assurance) && StringUtils.isNotEmpty(data.assurance_divide)) {
            //两行文字，动态设置文字的高度
            layoutParams.height = tallHeight!!
            assurance?.layoutParams = layoutParams
            assuranceDivide?.layoutParams = layoutParams

            assurance?.visibility = View.VISIBLE
            assuranceDivide?.visibility = View.VISIBLE
            textLine?.visibility = View.VISIBLE
            assurance?.text = data.assurance
            assuranceDivide?.text = data.assurance_divide

        } else {
            // With only one text present it is always shown in the first view, so assurance_divide
            // alone moves into the assurance slot; with neither, the old text is left in place and
            // the content block is hidden below.
            if (StringUtils.isNotEmpty(data.assurance)) {
                assurance?.text = data.assurance
            } else if (StringUtils.isNotEmpty(data.assurance_divide)) {
                assurance?.text = data.assurance_divide
            }
            layoutParams.height = shortHeight!!
            assurance?.layoutParams = layoutParams
            assurance?.visibility = View.VISIBLE
            assuranceDivide?.visibility = View.GONE
            textLine?.visibility = View.GONE
        }

        // Hides the whole content block when both texts are empty, overriding the visibility set
        // in the else branch above.
        if (StringUtils.isEmpty(data.assurance) && StringUtils.isEmpty(data.assurance_divide)) {
            contentLayout?.visibility = View.GONE
        } else {
            contentLayout?.visibility = View.VISIBLE
        }
    }


}
