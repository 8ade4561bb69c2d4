/*
 * Binds one row per PermissionSettingsData: a title, a description whose trailing details text is
 * a link to a terms page, and a state label showing whether AppUtils.hasPermission reports the
 * row's permission as held. Tapping the card requests that permission through RxPermissions.
 * Depending on the result and on the state seen at bind time, the tap then hands off to
 * NotificationSettingsHelper.
 */
package com.qualador.airent.businessv2.home.adapter

import android.app.Activity
import android.support.v7.widget.CardView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.global.activity.BrowserActivity
import com.qualador.airent.model.user.PermissionSettingsData
import com.qualador.airent.util.AppUtils
import com.qualador.commonlib.utils.NotificationSettingsHelper
import com.qualador.commonlib.utils.ViewUtils
import com.alipay.deviceid.module.binding.MmUrlConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tbruyelle.rxpermissions.RxPermissions

class PermissionSettingsAdapter(layoutId: Int, data: List<PermissionSettingsData>) : BaseQuickAdapter<PermissionSettingsData, BaseViewHolder>(layoutId,data) {

    val termsUrl = MmUrlConfig().baseUrl + "/terms/app/privacy?type="

    override fun convert(viewHolder: BaseViewHolder?, item: PermissionSettingsData?) {
        bind(viewHolder,item)
    }

    protected fun bind(viewHolder: BaseViewHolder?, b: PermissionSettingsData?) {
        if(viewHolder!=null && b!=null){
            viewHolder.setText(R.id.tv_title,b.title)
            val desc = viewHolder.getView<TextView>(R.id.tv_desc)
            val sp = SpannableStringBuilder()
            var desText = b.desc + b.details
            sp.append(desText)
            val clickSpan = object : ClickableSpan(){
                override fun onClick(widget: View) {
                    BrowserActivity.openPage(termsUrl+b.details_type, "")
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // The span covers only the details part of the text: with desc "abc" and details
            // "Terms", start is 3 and end is 8, so only "Terms" is colored and clickable.
            val start : Int = b.desc.length
            val end : Int = b.desc.length+b.details.length
            sp.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sp.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.common_ok_btn)), start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            desc.movementMethod = LinkMovementMethod.getInstance()
            desc.text = sp

            // Permission state as seen at bind time; the click handler reads this value rather
            // than checking again.
            var isOpen = false
            val tvState = viewHolder.getView<TextView>(R.id.tv_state)
            if(AppUtils.hasPermission(mContext,b.permission)){
                isOpen = true
                tvState.text = "已开启"
                tvState.setTextColor(mContext.resources.getColor(R.color.text_hint_4))
            }else{
                tvState.text = "去设置"
                tvState.setTextColor(mContext.resources.getColor(R.color.text_default_2))
            }
            ViewUtils.hide(viewHolder.getView(R.id.tv_right))
            viewHolder.getView<CardView>(R.id.cv_content).setOnClickListener {

                // The cast throws unless the adapter's context is an Activity, which RxPermissions
                // needs.
                val activity : Activity = mContext as Activity
                val rxPermission = RxPermissions(activity)
                rxPermission.requestEach(b.permission).subscribe { permission ->
                    when{
                        permission.granted -> {
                            // Only rows that were already granted at bind time go on to
                            // NotificationSettingsHelper; a permission granted by this request
                            // stops here, and the label changes only on a later bind.
                            if(isOpen){
                                NotificationSettingsHelper.applyActivity(mContext as Activity)
                            }
                        }
                        // A denial that the system can still ask about again is ignored, so the
                        // next tap shows the system prompt once more.
                        permission.shouldShowRequestPermissionRationale ->{
                        }
                        else -> {
                            // The remaining case is a denial the system will no longer prompt for,
                            // so the user goes through NotificationSettingsHelper instead.
                            NotificationSettingsHelper.applyActivity(mContext as Activity)
                        }
                    }
                }

            }
        }
    }
}
