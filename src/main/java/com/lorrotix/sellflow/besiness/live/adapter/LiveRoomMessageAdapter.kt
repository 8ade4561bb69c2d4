/*
 * Binds live-room chat entries to a message card. entity.type picks the card color and how the
 * text is built: plain content, HTML with a highlighted sender name, or fixed join, leave, like
 * and buying phrases. Types not handled leave the recycled view exactly as it was.
 */
package com.lorrotix.sellflow.besiness.live.adapter

import android.support.v7.widget.CardView
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.xiaozhibo.msg.TCChatEntity

class LiveRoomMessageAdapter(layoutId: Int, arrayList: ArrayList<TCChatEntity>)
    : BaseQuickAdapter<TCChatEntity, BaseViewHolder>(layoutId, arrayList) {

    override fun convert(holder: BaseViewHolder?, entity: TCChatEntity?) {
        bindMessage(holder, entity)
    }

    protected fun bindMessage(holder: BaseViewHolder?, entity: TCChatEntity?) {
        if (holder == null || entity == null) {
            return
        }

        val text = holder.getView<TextView>(R.id.tv_message)
        val bg = holder.getView<CardView>(R.id.cv_bg)

        // Long messages are cut off after five lines.
        text!!.maxLines = 5

        when (entity.type) {
            0 -> {
                bg.setCardBackgroundColor(mContext.resources.getColor(R.color.sell_bg_message_1))
                // Type 0 shows only the content, with no sender name.
                text.text = entity.content
            }
            1 -> {
                bg.setCardBackgroundColor(mContext.resources.getColor(R.color.sell_bg_message_1))
                // 用户输入的内容需转义后再作为 HTML 解析
                text.text = Html.fromHtml("<font color=\"#FFDB68\"> " + TextUtils.htmlEncode("${entity.senderName}")
                                                  + "</font> " + TextUtils.htmlEncode("${entity.content}"))
            }
            2 -> {
                bg.setCardBackgroundColor(mContext.resources.getColor(R.color.sell_bg_message_2))
                // Types 2, 3 and 8 set plain strings, so names here are never parsed as HTML.
                text.text = "欢迎" + entity.senderName + "进入直播间"
            }
            3 -> {
                bg.setCardBackgroundColor(mContext.resources.getColor(R.color.sell_bg_message_2))
                text.text = entity.senderName + "离开了直播间"
            }
            4 -> {
                bg.setCardBackgroundColor(mContext.resources.getColor(R.color.sell_bg_message_1))
                // The sender name is HTML-escaped before it goes inside the font tag, so markup in
                // a name shows as text.
                text.text = Html.fromHtml("<font color=\"#FFDB68\"> " + TextUtils.htmlEncode("${entity.senderName}")
                                                  + "</font> 赞了一下主播")
            }
            // Types 5 to 7 and any other value reach the empty else branch, keeping the text and
            // color from the view's previous item.
            8 ->{
                bg.setCardBackgroundColor(mContext.resources.getColor(R.color.sell_bg_message_3))
                text.text = entity.senderName + " 正在购买"
            }
            else -> {
            }
        }
    }
}
