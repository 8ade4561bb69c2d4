/*
 * Shows the user's existing withhold agreements and runs the unbind flow for each one. Each row
 * shows a title, an icon and a status label picked by type. Tapping the arrow or the label calls
 * showUnbindDialog, which first asks the server, through cancelCardValidate, whether unbinding is
 * allowed. The reply decides between a confirm dialog and an information-only dialog. Confirming
 * calls unSign, which cancels the agreement through payGatewayAgreement and then posts a string
 * event on EventBus. Every request error goes to AppUtils.reportError.
 */
package com.qualador.airent.business.submit.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualador.airent.R
import com.qualador.airent.base.BaseViewModel
import com.qualador.airent.model.submit.WithholdInfoV2
import com.qualador.airent.util.RequestTransformers
import com.qualador.airent.util.AppUtils
import com.qualador.airent.util.TrackingUtils
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alibaba.fastjson.JSONObject
import com.orhanobut.dialogplus.OnClickListener
import com.alipay.deviceid.module.binding.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.orhanobut.dialogplus.DialogPlus
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1

class WithholdManagerRvAdapter(layoutResId: Int, data: MutableList<WithholdInfoV2>?) :
        BaseQuickAdapter<WithholdInfoV2, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: WithholdInfoV2?) {
        bindWithholdInfo(helper, item)
    }

    protected fun bindWithholdInfo(holder: BaseViewHolder?, info: WithholdInfoV2?) {
        if (holder != null && info != null) {
            val arrow = holder.getView<View>(R.id.arrow)
            ViewUtils.initArrow(arrow)
            holder.setText(R.id.tv_title, info.title)
            val tv_content = holder.getView<TextView>(R.id.tv_content)
            // Only type 1 shows the 已签约 (signed) label; every other type value shows 已绑定 (bound).
            if (info.type != 1) {
                tv_content.setText("已绑定")
            } else {
                tv_content.setText("已签约")
            }
            ImageLoader.loadImageFromView(info.icon, holder.getView<ImageView>(R.id.icon));

            // Both views open the same flow. Setting the listeners on every bind replaces the old
            // ones, so a recycled holder acts on its current item.
            arrow.setOnClickListener { showUnbindDialog(info) }
            tv_content.setOnClickListener {
                showUnbindDialog(info)
            }
        }
    }

    /**
     * 自定义dialog点击监听
     */
    private object DismissOnOkListener : OnClickListener {
        /**
         * A single shared instance that only closes the dialog on the OK view; clicks on other
         * views leave the dialog open.
         */
        override fun onClick(dialog: DialogPlus, view: View) {
            if (view.id == R.id.tv_ok) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 显示错误提示
     */
    private object LogErrorAction : Action1<Throwable> {
        /**
         * Sends request failures to AppUtils.reportError; nothing is shown to the user.
         */
        override fun call(it: Throwable) {
            logError(it)
        }

        private fun logError(e: Throwable) {
            AppUtils.reportError(e)
        }
    }


    private fun showUnbindDialog(info: WithholdInfoV2?) {
        // Created before the request so the confirm dialog can capture info. OK unsigns and then
        // closes, cancel just closes, and any other view does nothing.
        val dialogClickListener = object : OnClickListener {
            override fun onClick(dialog: DialogPlus, view: View) {
                if (view.id == R.id.tv_ok) {
                    unSign(info)
                    dialog.dismiss();
                } else if (view.id == R.id.tv_cancel) {
                    dialog.dismiss();
                }
            }
        }
        // The check runs again on every tap. A dialog only appears once the reply arrives, and a
        // null body shows nothing.
        BaseViewModel().getApi().cancelCardValidate()
                .compose(RequestTransformers.responseTransformer<JSONObject>())
                .subscribe({
                    it?.let {
                        val des = it.getString("des")
                        val isAble = it.getBooleanValue("is_able")
                        // With fastjson's getBooleanValue, a missing is_able counts as false. True
                        // offers unbinding with des as the message; false shows des with a single
                        // acknowledge button.
                        if (isAble) {
                            DialogUtils.showTwoButtonDialog(mContext, "提示", des, "解绑", "取消", dialogClickListener).show()
                        } else {
                            DialogUtils.showOneButtonTitleDialog(mContext, "无法解绑", des, "知道了", DismissOnOkListener).show()
                        }
                    }
                }, LogErrorAction)
        // This is logged at once, not after the check. Code 3 gives RentMethodManagement3, and a
        // null info gives RentMethodManagementnull.
        val item = "RentMethodManagement" + info?.code
        TrackingUtils.logScreenWithParam("RentMethodManagement", item)
    }

    private fun unSign(info: WithholdInfoV2?) {
        info?.let {
            // The agreement number is sent along with the type as a string, so type 1 becomes "1".
            // The other arguments are fixed literals.
            BaseViewModel().getAltApi().payGatewayAgreement(it.agreement_no, info.type.toString(), "withhold.sign.user.un", "xhj", "v1.0")
                    .compose(RequestTransformers.paymentTransformer<JSONObject>())
                    .subscribe({ result ->
                        val msg = "解绑成功"
                        ToastUtils.showMessage(msg)
                        // The adapter does not change its own data. Any list refresh depends on
                        // subscribers to this string.
                        EventBus.getDefault().post("eb_cancel_withhold_success")
                    }, AppUtils::reportError)
        }
    }


}
