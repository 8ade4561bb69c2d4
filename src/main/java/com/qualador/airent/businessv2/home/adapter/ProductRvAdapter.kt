/*
 * Binds one product card, using a style number fixed at construction to choose between two
 * layouts. Style 1 is the narrow card of a topic row built by ChoiceRvAdapter, which also sets
 * each item's isLast flag. Style 2 is a full-width card whose taps go to CategoryClickListener.
 * Each bind first sizes and spaces the card for its style, then fills in the image, name, tag,
 * struck-through base fee and property tag chips that both styles share.
 */
package com.qualador.airent.businessv2.home.adapter

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.global.AppApplication
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.view.FlowLayout
import com.alipay.deviceid.module.binding.RedirectRouter
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProductRvAdapter(layoutId : Int,list: MutableList<CommonModelData>?,style : Int,position : Int) : BaseQuickAdapter<CommonModelData, BaseViewHolder>(layoutId,list) {

    /**
     * Only 1 and 2 are handled; any other value skips the layout step and the click listener.
     */
    private var style = style
    /**
     * Index of the parent row, passed in by ChoiceRvAdapter; style 1 taps use it to build the
     * Topic tracking tag.
     */
    var position = position
        private set

    override fun convert(viewHolder: BaseViewHolder?, item: CommonModelData?) {
        bind(viewHolder,item)
    }

    protected fun bind(viewHolder: BaseViewHolder?, b: CommonModelData?) {
        if(viewHolder!=null && b!=null){
            // Falls back to the application context when the adapter has none yet, so the resource
            // lookups below still resolve.
            if(mContext==null){
                mContext=AppApplication.application
            }
            var tfl = viewHolder.getView<FlowLayout>(R.id.tfl)
            val rootView: FrameLayout = viewHolder.getView(R.id.fl_root)
            val iv_bg : FrameLayout = viewHolder.getView(R.id.fl_iv_bg)
            val ll1 : LinearLayout = viewHolder.getView(R.id.ll_1)
            val ll2 : LinearLayout = viewHolder.getView(R.id.ll_contener)
            val ll3 : LinearLayout = viewHolder.getView(R.id.ll_price_contaner)
            val price1: TextView = viewHolder.getView(R.id.rv_price_1)
            val price2: TextView = viewHolder.getView(R.id.rv_price_2)
            val tagView: TextView = viewHolder.getView(R.id.tv_tag)
            val skuView: TextView = viewHolder.getView(R.id.tv_sku)
            val youHui: TextView = viewHolder.getView(R.id.tv_youhui)
            // These casts depend on the layout's view tree: fl_root sits in a RecyclerView,
            // fl_iv_bg and tv_sku in LinearLayouts, and tv_tag in a FrameLayout; any other parent
            // throws ClassCastException.
            val fyParams = rootView.layoutParams as RecyclerView.LayoutParams
            val fl_iv_bg = iv_bg.layoutParams as LinearLayout.LayoutParams
            val lp_sku = skuView.layoutParams as LinearLayout.LayoutParams
            val lp_tag = tagView.layoutParams as FrameLayout.LayoutParams
            // Both branches set the same sizes, paddings, margins, backgrounds, listener and
            // visibilities, so a recycled holder keeps nothing from an earlier bind.
            when(style){
                1 ->{

                    fyParams.width = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_136)
                    rootView.setPadding(0,mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,0)
                    // isLast must have been set by ChoiceRvAdapter before this adapter was built,
                    // because a null here throws; only the last card gets the qb_px_12 right
                    // margin.
                    if(b.isLast!!){
                        fyParams.rightMargin = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_12)
                    }else{
                        fyParams.rightMargin = 0
                    }
                    rootView.layoutParams = fyParams

                    rootView.setBackgroundResource(R.drawable.bg_round_white_rectangle_small)
                    rootView.setOnClickListener {
                        if (null != b.product_id) {
                            RedirectRouter.toProductDetail(b.product_id!!, b.rent_type)
                        }
                        // tracking index is 1-based, zero-padded to two digits
                        var index = position+1
                        // Example: position 0 gives index 1 and the tag "Topic01", while position
                        // 9 gives index 10 and "Topic10"; past 99 the tag grows to three digits.
                        if(index>=10){
                            TrackingUtils.instance.logScreen("Topic"+index+"\t"+b.product_id)
                        }else{
                            TrackingUtils.instance.logScreen("Topic0"+index+"\t"+b.product_id)
                        }
                    }
                    // Only the yang string and the price sit inside the strong and double big
                    // tags, so the unit after them keeps the plain 10sp size set below.
                    price1.text = Html.fromHtml("<strong><big><big>"+mContext.resources.getString(R.string.yang)+b.price+"</big></big></strong>"+b.price_unit )
                    ll1.setPadding(mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0)
                    iv_bg.background = null
                    fl_iv_bg.width = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_120)
                    fl_iv_bg.height = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_120)
                    iv_bg.layoutParams = fl_iv_bg
                    lp_tag.setMargins(mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,0,0)
                    tagView.layoutParams = lp_tag
                    lp_sku.setMargins(0,mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_15),0,0)
                    skuView.layoutParams = lp_sku
                    youHui.visibility = View.GONE
                    // Sizes are in sp; style 1 shows the struck-through base fee larger than the
                    // price text, and style 2 reverses that.
                    price1.textSize = 10f
                    price2.textSize = 12f
                    ll2.setPadding(0,0,0,0)
                    ll3.setPadding(0,mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,0)

                }
                // Full-width card with no card background; instead, the image area gets a grey
                // rounded background and a fixed height.
                2 ->{
                    fyParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    rootView.setPadding(0,0,0,0)

                    fyParams.rightMargin = 0

                    rootView.layoutParams = fyParams
                    rootView.background = null
                    // Unlike style 1, taps here go through CategoryClickListener, which logs
                    // without the row position.
                    rootView.setOnClickListener(CategoryClickListener(b))

                    price1.text = Html.fromHtml("<big>"+mContext.resources.getString(R.string.yang)+b.price+"</big>"+b.price_unit )
                    ll1.setPadding(0,0,0,0)
                    iv_bg.setBackgroundResource(R.drawable.bg_round_grey_f8f8f8_4dp)
                    fl_iv_bg.width = ViewGroup.LayoutParams.MATCH_PARENT
                    fl_iv_bg.height = mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_130)
                    iv_bg.layoutParams = fl_iv_bg
                    lp_tag.setMargins(mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,0)
                    tagView.layoutParams = lp_tag
                    lp_sku.setMargins(0,mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,0)
                    skuView.layoutParams = lp_sku
                    youHui.visibility = View.VISIBLE
                    price1.textSize = 12f
                    price2.textSize = 10f
                    youHui.text = b.compare_buy
                    ll2.setPadding(mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_8),0,0,0)
                    ll3.setPadding(0,mContext.resources.getDimensionPixelOffset(R.dimen.qb_px_12),0,0)

                }
            }

            ImageLoader.loadImageWithPlaceholder(mContext,b.image,viewHolder.getView<ImageView>(R.id.iv_sku))
            skuView.text = b.name
            if (StringUtils.isNotEmpty(b.tag)) {
                tagView.visibility = View.VISIBLE
                tagView.text = b.tag
            } else {
                tagView.visibility = View.GONE
            }
            // The base fee shows struck through only when it is a positive amount whose text
            // differs from price: base_fee "99" with price "79" shows "¥99", while "79" with "79",
            // or a fee that is not positive, hides it.
            if (StringUtils.isPositiveAmount(b.base_fee) && !TextUtils.equals(b.base_fee, b.price)) {
                price2.paint.flags = price2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                price2.text = "¥" + b.base_fee
                price2.visibility = View.VISIBLE
            } else {
                price2.visibility = View.GONE
            }
            // Chips are rebuilt on every bind; without clearing, a recycled holder would keep the
            // previous item's chips and add these after them.
            tfl.removeAllViews()
            val tags = b.property_tags
            if (ListUtils.isNotEmpty(tags)) {

                for (tag in tags!!) {
                    // Each chip is inflated without a parent and added one at a time, so a null or
                    // empty property_tags leaves the FlowLayout empty.
                    val tagTv : TextView = View.inflate(mContext, R.layout.item_fl_home_choice_tag, null) as TextView
                    tagTv.text = tag
                    tfl.addView(tagTv)
                }
            }
        }
    }

}
