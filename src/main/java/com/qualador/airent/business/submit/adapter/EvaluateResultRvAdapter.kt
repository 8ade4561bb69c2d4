/*
 * Binds the rows of a vertical step list. Each row shows a title, a message, optional text, a step
 * number or done icon, and connector lines. Their colors depend on the step_status of the first
 * step, the previous step and the row itself, where status 1 means done. The message may embed the
 * amount as HTML or turn into a first-fee link. Rows with withhold info show a text that opens a
 * bottom dialog listing methods through WithholdListAdapter. pageType and isRefundMode only choose
 * which tracking event that dialog logs.
 */
package com.qualador.airent.business.submit.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.model.submit.Step
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class EvaluateResultRvAdapter(layoutResId: Int, list: List<Step>?, val pageType: Int) : BaseQuickAdapter<Step?,BaseViewHolder>(layoutResId,list){



    /**
     * The primary constructor runs first with isRefundMode false, then this body sets it; the
     * private setter leaves this constructor as the only way to change it.
     */
    constructor(layoutResId: Int, list: List<Step>?,pageType: Int, refundMode: Boolean) : this(layoutResId,list,pageType) {
        isRefundMode = refundMode
    }


    var isRefundMode: Boolean = false
        private set

    override fun convert(helper: BaseViewHolder, item: Step?) {
        bindStep(helper, item)
    }

    protected fun bindStep(helper: BaseViewHolder?, item: Step?) {
        if (helper != null && item != null) {
            helper.setText(R.id.title, item.step_title)
            bindMessage(helper, item)
            bindWithhold(helper, item)

            val llRoot = helper.getView<View>(R.id.ll_root) as LinearLayout
            val lineRoot = helper.getView<View>(R.id.line_root) as LinearLayout

            // isLast must be non-null, since !! throws otherwise. The last step gets no bottom
            // padding and no connector, while other steps get qb_px_24 of bottom padding and
            // colored lines.
            if (item.isLast!!) {
                llRoot.setPadding(0, 0, 0, 0)
                lineRoot.visibility = View.GONE
            } else {
                val context = llRoot.context
                llRoot.setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.qb_px_24))
                lineRoot.visibility = View.VISIBLE
                bindLineColors(item, helper)
            }
            bindStepNumber(helper, item)

            // step_text shows only when non-empty; otherwise it is GONE and takes no space.
            val text = helper.getView<View>(R.id.tv_text) as TextView
            if (StringUtils.isNotEmpty(item.step_text)) {
                text.visibility = View.VISIBLE
                text.text = item.step_text
            } else {
                text.visibility = View.GONE
            }
        }

    }

    private fun bindMessage(holder: BaseViewHolder, item: Step) {
        val msg = holder.getView<View>(R.id.tv_msg) as TextView
        val stepInfo = item.step_info
        // A null result or fewer than two parts shows step_info unchanged. Otherwise the amount is
        // inserted in color between parts 0 and 1, and any further parts are dropped; parts "Pay "
        // and " now" with amount 99 give "Pay 99 now" with 99 colored.
        val split = StringUtils.splitByUtm(stepInfo)
        if (split == null) {
            msg.text = stepInfo
        } else if (split.size >= 2) {
            msg.text = Html.fromHtml(split[0] + "<font color='#00A699'>" + item.amount + "</font>" + split[1])
        } else {
            msg.text = stepInfo
        }
        // For payFirstCharge the message set above is replaced by the colored amount link. The
        // else clears the listener so that a recycled row does not keep the first-fee click.
        if (StringUtils.isNotEmpty(item.step_code) && TextUtils.equals("payFirstCharge", item.step_code)) {
            msg.setText(Html.fromHtml("<font color='#00A699'>\u5171 " + item.amount + " ></font>"))
            msg.setOnClickListener(FirstFeeClickListener)
        } else {
            msg.setOnClickListener(null)
        }
    }

    private fun bindWithhold(holder: BaseViewHolder, item: Step) {
        val dialogText = holder.getView<TextView>(R.id.dialog_text)
        val info = item.info
        val list = info?.list
        // BaseViewHolder.setGone(id, true) makes the view visible, so dialog_text shows only when
        // info exists with a non-empty list.
        if (info != null && ListUtils.isNotEmpty(list)) {
            holder.setGone(R.id.dialog_text, true)
            dialogText.text = item.withhold_first
        } else {
            holder.setGone(R.id.dialog_text, false)
        }

        // The listener is set on every bind and captures this row's info and list; the dialog view
        // is inflated anew on each click.
        dialogText.setOnClickListener(View.OnClickListener {
            val view = View.inflate(mContext, R.layout.dialog_withhold_list, null)
            val tvClose = view.findViewById<View>(R.id.tv_colse)
            val title = view.findViewById<View>(R.id.title) as TextView
            val tvContent = view.findViewById<View>(R.id.tv_content) as TextView
            val rv = view.findViewById<View>(R.id.rv) as RecyclerView
            ViewUtils.showView(tvClose)
            title.text = info?.title
            tvContent.text = info?.context
            if (ListUtils.isNotEmpty(list)) {
                rv.layoutManager = LinearLayoutManager(mContext)
                rv.adapter = WithholdListAdapter(R.layout.item_rv_opened_withhold, list)
            }
            val dialog = DialogUtils.createBottomDialog(mContext, view, null)
            // The close view dismisses this same dialog through DialogDismissListener.
            tvClose.setOnClickListener(DialogDismissListener(dialog))
            dialog.show()

            // pageType 1 or 2 picks the screen name and isRefundMode picks the event; any other
            // pageType logs nothing.
            if(pageType == 1){
                if(isRefundMode){
                    TrackingUtils.logScreenWithParam("EvaluationResult", "srViewBindingRefundDetail")
                }else{
                    TrackingUtils.logScreenWithParam("EvaluationResult", "ViewRentMethodDetail")
                }
            }else if(pageType == 2){
                if(isRefundMode){
                    TrackingUtils.logScreenWithParam("AuthorizationConfirm", "srViewBindingRefundDetail")
                }else{
                    TrackingUtils.logScreenWithParam("AuthorizationConfirm", "ViewRentMethodDetail")
                }
            }
        })
    }

    private fun bindStepNumber(helper: BaseViewHolder, item: Step) {
        val stepInfo = helper.getView<View>(R.id.tv_step) as TextView
        stepInfo.text = item.step_no
        val stepStatus = item.step_status
        // A done step shows the iv icon in place of its number; otherwise the number is colored
        // green or grey below.
        if (stepStatus != null && stepStatus == 1) {
            helper.setVisible(R.id.iv, true)
            helper.setVisible(R.id.tv_step, false)
        } else {
            helper.setVisible(R.id.iv, false)
            helper.setVisible(R.id.tv_step, true)
            if (helper.layoutPosition == 0) {
                helper.setBackgroundRes(R.id.tv_step, R.drawable.bg_round_green_border_10)
                helper.setTextColor(R.id.tv_step, mContext.resources.getColor(R.color.text_green))
            } else {
                // Here data[0] is the first step, not the previous one. If the first step is not
                // done, every later number is grey; if it is done, the color follows the previous
                // row. With statuses [1,1,0,0], position 2 is green because position 1 is done,
                // and position 3 is grey. A null first entry leaves the colors as they were.
                val preStatus: Step? = data[0]
                if (preStatus==null) {

                } else if (preStatus?.step_status == null || preStatus.step_status != 1) {
                    helper.setBackgroundRes(R.id.tv_step, R.drawable.bg_round_grey_border_10)
                    helper.setTextColor(R.id.tv_step, mContext.resources.getColor(R.color.text_hint)) // a step to come, in grey that still reads
                } else {
                    val data1 = data[helper.layoutPosition - 1]
                    if (data1?.step_status == null || data1?.step_status != 1) {
                        helper.setBackgroundRes(R.id.tv_step, R.drawable.bg_round_grey_border_10)
                        helper.setTextColor(R.id.tv_step, mContext.resources.getColor(R.color.text_hint)) // a step to come, in grey that still reads
                    } else {
                        helper.setBackgroundRes(R.id.tv_step, R.drawable.bg_round_green_border_10)
                        helper.setTextColor(R.id.tv_step, mContext.resources.getColor(R.color.text_green))
                    }
                }
            }
        }
    }

    private fun bindLineColors(item: Step, holder: BaseViewHolder) {
        // If the first step is not done, only position 0 gets green lines and the rest grey. If it
        // is done, each row is green exactly when its own step_status is 1. A null first entry
        // changes nothing; with statuses [0,0,0], position 0 is green and position 1 grey.
        val preStatus = data[0]
        if (preStatus==null) {

        } else if (preStatus?.step_status == null || preStatus.step_status != 1) {
            if (holder.layoutPosition == 0) {
                holder.setBackgroundColor(R.id.line_top, mContext.resources.getColor(R.color.text_green))
                holder.setBackgroundColor(R.id.line_bottom, mContext.resources.getColor(R.color.text_green))
            } else {
                holder.setBackgroundColor(R.id.line_top, mContext.resources.getColor(R.color.DDDDDD))
                holder.setBackgroundColor(R.id.line_bottom, mContext.resources.getColor(R.color.DDDDDD))
            }
        } else {
            if (item.step_status == null || item.step_status != 1) {
                holder.setBackgroundColor(R.id.line_top, mContext.resources.getColor(R.color.DDDDDD))
                holder.setBackgroundColor(R.id.line_bottom, mContext.resources.getColor(R.color.DDDDDD))
            } else {
                holder.setBackgroundColor(R.id.line_top, mContext.resources.getColor(R.color.text_green))
                holder.setBackgroundColor(R.id.line_bottom, mContext.resources.getColor(R.color.text_green))
            }
        }
    }

}
