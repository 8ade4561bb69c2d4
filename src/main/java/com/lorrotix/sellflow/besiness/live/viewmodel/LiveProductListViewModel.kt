/*
 * Drives a live-room product list, turning product taps into coupon draws, result dialogs or
 * detail navigation. A tap on a product with coupons available goes back to the fragment to draw
 * them when a user id exists. The draw outcome then comes back through showDrawResult or
 * showDrawFailure, which build dialogs from context. Every route out of this screen, whether
 * detail or close, is posted as an EventBus event and is not performed here.
 */
package com.lorrotix.sellflow.besiness.live.viewmodel

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.live.adapter.DrawCouponSuccessAdapter
import com.lorrotix.sellflow.besiness.live.fragment.LiveProductListFragment
import com.lorrotix.sellflow.model.live.LiveProduct
import com.lorrotix.sellflow.model.live.LiveRoomDrawCoupon
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1
import rx.functions.Action2

class LiveProductListViewModel(private val fragment: LiveProductListFragment) : MvvmBaseViewModel() {

    /**
     * Must be assigned before showDrawResult or showDrawFailure runs, because both hand it to
     * DialogUtils.createCustomDialog and the success dialog also builds its LinearLayoutManager
     * from it.
     */
    var context: Context? = null

    val closeCommand: ConditionalActionImpl<View> = ConditionalActionImpl(Action1 {
        postCloseEvent()
    })

    val emptyCommand: ConditionalActionImpl<View> = ConditionalActionImpl(ProductListNoOpClickAction)

    /**
     * coupons_available is force-unwrapped, so a null count throws. For example, 0 goes straight
     * to detail navigation; 3 with a user id asks the fragment to draw; 3 without one shows a
     * toast, starts login and does not navigate.
     */
    fun handleProductClick(product: LiveProduct) {
        if (product.coupons_available!! > 0) {
            if (UserPrefs.hasUserIdV2()) {
                fragment.drawLiveCoupon(product.id.toString())
            } else {
                ToastUtils.showMessage("您还未登录")
                LoginHelper.loginAndNavigate(
                    1,
                    ""
                )
            }
        } else {
            navigateToDetail(product.id.toString())
        }
    }

    /**
     * Shows nothing at all unless the coupon list is non-empty and success_count is above zero; a
     * null success_count throws once the list check passes. With success_count 2 the title text
     * embeds 2.
     */
    fun showDrawResult(coupon: LiveRoomDrawCoupon, product_id: String) {
        if (ListUtils.isNotEmpty(coupon.coupons)) {
            if (coupon.success_count!! > 0) {
                DialogUtils.createCustomDialog(
                    context, R.layout.sell_dialog_live_draw_coupon_success,
                    object : Action2<View, Dialog> {
                        override fun call(dialogView: View, myDialog: Dialog) {
                            val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)!!
                            val rvCoupon = dialogView.findViewById<RecyclerView>(R.id.rv_coupon)!!
                            val tvOk = dialogView.findViewById<TextView>(R.id.tv_ok)!!
                            val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)!!
                            tvTitle.text = "已成功领取${coupon.success_count}张优惠券"
                            rvCoupon.layoutManager = LinearLayoutManager(context)
                            rvCoupon.adapter = DrawCouponSuccessAdapter(
                                R.layout.sell_item_dialog_draw_coupon_success, coupon.coupons!!
                            )

                            // Cancel records the "no" event and dismisses, leaving the user on the
                            // list.
                            tvCancel.setOnClickListener(DeclineDialogClickListener(myDialog))
                            tvOk.setOnClickListener(object : View.OnClickListener {

                                override fun onClick(v: View) {
                                    // With product_id "42" the tracked value is "Goandorder_42";
                                    // the event is recorded before navigation and dismissal.
                                    EventTracker.instance.trackCategoryEvent("listDetail","Goandorder_${product_id}")
                                    navigateToDetail(product_id)
                                    myDialog.dismiss()
                                }

                            })
                        }

                    })
                    .show()
            }

        }
    }

    /**
     * Unlike the success dialog, cancel here records no event, and OK navigates to the product's
     * detail before dismissing.
     */
    fun showDrawFailure(product_id: String) {
        DialogUtils.createCustomDialog(
            context, R.layout.sell_dialog_live_draw_coupon_faill,
            object : Action2<View, Dialog> {
                override fun call(dialogView: View, myDialog: Dialog) {
                    val tvOk = dialogView.findViewById<TextView>(R.id.tv_ok)!!
                    val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)!!
                    tvCancel.setOnClickListener(DismissDialogClickListener(myDialog))
                    tvOk.setOnClickListener(object : View.OnClickListener {

                        override fun onClick(v: View) {
                            navigateToDetail(product_id)
                            myDialog.dismiss()
                        }

                    })
                }

            })
            .show()
    }

    /**
     * Does not navigate itself; it only posts the product id in data under this event name on the
     * default EventBus.
     */
    fun navigateToDetail(product_id: String) {
        val eventBusBean = EventBusBean()
        eventBusBean.event = "live_product_list_to_detail"
        eventBusBean.data = product_id
        EventBus.getDefault().post(eventBusBean)
    }

    /**
     * Carries no data; handlers match on the event string alone.
     */
    fun postCloseEvent() {
        val eventBusBean = EventBusBean()
        eventBusBean.event = "live_product_list_close"
        EventBus.getDefault().post(eventBusBean)
    }

}
