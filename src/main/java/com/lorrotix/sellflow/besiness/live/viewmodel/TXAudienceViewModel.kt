/*
 * Drives the live-room audience screen: it holds observable UI state for the player overlay, turns
 * button clicks into calls on TXAudienceActivity, and shows the bottom sheet and coupon dialogs.
 * Callbacks registered in init derive display text from currentProduct, onlineTotal and
 * liveStatus. They also start or cancel ten-second auto-hide timers when skuVisible or
 * floatWindowShown changes. Actions that shrink, leave or buy go through ensureFloatPermission,
 * which records pendingAction and pendingProductId before checking the overlay permission;
 * handlePendingAction then runs the stored action and clears it. Clicks that need a login record
 * 1004 or 1005 in pendingAction before starting the login flow.
 */
package com.lorrotix.sellflow.besiness.live.viewmodel

import android.app.Dialog
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.service.MainActivityHelperService
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.qualador.commonlib.view.bottomdialog.BottomDialog
import com.qualador.commonlib.view.bottomdialog.SelectSkuAdapter
import com.qualador.commonlib.view.dialog.OtherDialog
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager
import com.alipay.deviceid.module.binding.LivePollViewModel
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.live.TXAudienceActivity
import com.lorrotix.sellflow.besiness.live.adapter.DrawCouponSuccessAdapter
import com.lorrotix.sellflow.besiness.live.fragment.LiveCouponListFragment
import com.lorrotix.sellflow.besiness.live.fragment.LiveProductListFragment
import com.lorrotix.sellflow.model.live.LiveProduct
import com.lorrotix.sellflow.model.live.LiveRoomDrawCoupon
import com.lorrotix.sellflow.model.live.LiveRoomInfo
import com.lorrotix.sellflow.xiaozhibo.window.fw_permission.FloatWinPermissionCompat
import com.lorrotix.sellflow.xiaozhibo.window.fw_permission.RomUtils
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1
import rx.functions.Action2

/**
 * Takes the hosting TXAudienceActivity, which the commands and dialogs here call back into for
 * float windows, purchases, coupon claims, input and closing the screen.
 */
class TXAudienceViewModel(
    activity: TXAudienceActivity,
    private val repository: LivePollViewModel
) : MvvmBaseViewModel() {

    val activity: TXAudienceActivity = activity
    var panelVisible: ObservableBoolean = ObservableBoolean(true)
        private set
    var elapsedTime: ObservableField<Long> = ObservableField(0L)
        private set
    var skuVisible: ObservableBoolean = ObservableBoolean(false)
        private set
    var floatWindowShown: ObservableBoolean = ObservableBoolean(false)
        private set
    /*商品列表数据*/
    var productList: ObservableField<ArrayList<LiveProduct>> = ObservableField(ArrayList())
        private set
    /*当前商品*/
    var currentProduct: ObservableField<LiveProduct> = ObservableField(LiveProduct())
        private set
    /**
     * Derived from currentProduct by the callback in init; nothing else here writes it.
     */
    var couponButtonText: ObservableField<String> = ObservableField("")
        private set

    /*观看人数*/
    var onlineTotal: ObservableField<Long> = ObservableField(0L)
        private set
    /**
     * Text form of onlineTotal, rebuilt by the init callback whenever onlineTotal changes: a
     * formatted count followed by 人观看.
     */
    var onlineCountText: ObservableField<String> = ObservableField("0")
        private set

    var inputEnabled: ObservableBoolean = ObservableBoolean(true)
        private set
    /**
     * Starts at 2, which the init callback leaves without text; only 1, 3 and 99 fill statusTitle
     * and statusSubtitle.
     */
    var liveStatus: ObservableField<Int> = ObservableField(2)
        private set
    var statusTitle: ObservableField<String> = ObservableField("")
        private set
    var statusSubtitle: ObservableField<String> = ObservableField("")
        private set



    /**
     * Holds the most recent sheet from showSkuDialog; each call replaces it, and dismissSkuDialog
     * dismisses and clears it.
     */
    var skuDialog: BottomDialog? = null
        private set
    /**
     * Read when liveStatus becomes 1 to build the start-time subtitle, so it should be set before
     * that status arrives or the text will contain null.
     */
    var roomInfo: LiveRoomInfo? = null

    //记录待执行的用户动作
    var pendingAction: Int = 0
    //记录点击购买时的商品ID
    private var pendingProductId: String = ""
    /**
     * Each timer is created by its start function and nulled by its cancel function; the matching
     * ObservableBoolean's callback calls both.
     */
    private var skuHideTimer: CountDownTimer? = null
    private var floatHideTimer: CountDownTimer? = null

    /**
     * Callbacks fire only when a value actually changes, since ObservableBoolean ignores a set to
     * the same value. Setting skuVisible to true twice therefore starts one timer, not two.
     */
    init {
        //当前商品改变的时候更新按钮文案
        currentProduct.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null product makes the comparison false, so the label falls back to 领券抢购; only
                // coupons_available of exactly 0 gives 立即抢购.
                val product: LiveProduct? = currentProduct.get()
                couponButtonText.set(if (product?.coupons_available == 0) "立即抢购" else "领券抢购")
            }
        })
        onlineTotal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // onlineTotal starts non-null; setting it to null later would throw at the !!
                // here.
                onlineCountText.set("${StringUtils.formatCount(onlineTotal.get()!!)}人观看")
            }
        })

        liveStatus.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Any status other than 1, 3 or 99 leaves the previous title and subtitle in place
                // rather than clearing them.
                when (liveStatus.get()) {
                    1 -> {
                        statusTitle.set("—  直播未开始  —")
                        statusSubtitle.set("${roomInfo?.start_time}开播 敬请期待")
                    }
                    3 -> {
                        statusTitle.set("—  直播已结束  —")
                        statusSubtitle.set("你来晚喽，期待下一场直播吧")
                    }
                    99 -> {
                        statusTitle.set("—  直播已结束  —")
                        statusSubtitle.set("感谢大家的参与")
                    }
                    else -> {
                    }
                }
            }
        })

        skuVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Showing the product card starts its 10-second hide timer. Hiding it by any path
                // (the timer, the close button or selectProduct) cancels that timer.
                if (skuVisible.get()) {
                    startSkuHideTimer()
                } else {
                    cancelSkuHideTimer()
                }
            }
        })

        floatWindowShown.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Same pairing for the float window: showing starts the 10-second hide timer, and
                // hiding cancels it.
                if (floatWindowShown.get()) {
                    startFloatHideTimer()
                } else {
                    cancelFloatHideTimer()
                }
            }

        })

    }

    /**
     * Every product whose id matches is made current in list order, so with duplicate ids the last
     * match wins. A non-empty list with no match leaves visibility and currentProduct unchanged.
     */
    public fun selectProduct(currentId: String) {
        //如果ID为-1，隐藏商品浮窗
        if (currentId == "-1") {
            skuVisible.set(false)
            return
        }
        //展示对应的商品详情
        if (ListUtils.isNotEmpty(productList.get())) {
            for (data: LiveProduct in productList.get()!!) {
                if (data.id == currentId) {
                    skuVisible.set(true)
                    currentProduct.set(data)
                }
            }
        } else {
            skuVisible.set(false)
        }
    }


    fun startFloatHideTimer() {
        // Runs for 10000 ms with a 1 ms tick; onTick does nothing, and only onFinish acts, by
        // hiding the float window.
        floatHideTimer = object : CountDownTimer(10000, 1) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                floatWindowShown.set(false)
            }
        }
        floatHideTimer?.start()
    }

    fun cancelFloatHideTimer() {
        if (floatHideTimer != null) {
            floatHideTimer?.cancel()
            floatHideTimer = null
        }
    }

    /**
     * 启动定时器，10秒后隐藏
     */
    fun startSkuHideTimer() {
        // When it finishes, it sets skuVisible to false. That fires the callback, which cancels
        // and nulls this finished timer.
        skuHideTimer = object : CountDownTimer(10000, 1) {
            override fun onTick(millis: Long) {
            }

            override fun onFinish() {
                skuVisible.set(false)
            }
        }
        skuHideTimer?.start()

    }

    /**
     * 取消隐藏定时器
     */
    fun cancelSkuHideTimer() {
        if (skuHideTimer != null) {
            skuHideTimer?.cancel()
            skuHideTimer = null
        }
    }

    /**
     * 执行权限检测后，根据之前保存的用户动作执行对应操作
     */
    fun handlePendingAction(pendingAction: Int) {
        // The guard reads the stored field, while the branches use the argument. Once the field
        // has been cleared, the call does nothing.
        if (this.pendingAction == 0)
            return

        // Checked again on every call, so a call made after permission has been granted sees the
        // new state. Action 1001 shows the float window and closes the screen only when permission
        // is granted; otherwise nothing happens.
        var checkResult: Boolean = FloatWinPermissionCompat.getInstance().check(activity)
        if (pendingAction == 1001) {
            if (checkResult) {
                activity.showFloatWindow2()
                activity.finish()
            }

        } else if (pendingAction == 1002) {
            // Action 1002 always goes on to buyProduct with the saved id, with or without the
            // float window, and then clears the id.
            if (checkResult) {
                activity.showFloatWindow2()
            }
            activity.buyProduct(pendingProductId)
            pendingProductId = ""
        } else if (pendingAction == 1003) {
            // Action 1003 shows the float window when permission is granted or on Huawei ROMs. It
            // then asks Flutter via EventBus to close liveListPage, opens a fresh liveListPage in
            // the Flutter container with an empty param map, and finishes this screen.
            if (checkResult || RomUtils.isHuawei()) {
                activity.showFloatWindow2()
            }
            val eventBusBean = EventBusBean()
            eventBusBean.event = "flutter_close_page"
            eventBusBean.data = "liveListPage"
            EventBus.getDefault().post(eventBusBean)
            var paramValue = HashMap<String, Any>()
            ArouterUtils.getRouter()
                .build("/Sell/aFlutterContainer")
                .withString("path", "liveListPage")
                .withObject("param", paramValue)
                .navigation()
            activity.finish()
        }

        // Values with no branch here, such as 1004 and 1005, are only cleared.
        this.pendingAction = 0
    }

    /**
     * 检测悬浮窗权限
     * 1. 已申请，执行targetAction
     * 2. 未申请，询问是否去申请，不允许则直接执行
     * @param productId 商品ID，购买时传递对应的商品id
     * @param targetAction 要执行的动作
     */
    fun ensureFloatPermission(productId: String, targetAction: Int) {
        // Saved first, so that a dialog answer or a later handlePendingAction call finds the
        // action and the product.
        pendingAction = targetAction
        pendingProductId = productId
        var checkResult: Boolean = FloatWinPermissionCompat.getInstance().check(activity)
        if (checkResult) {
            handlePendingAction(targetAction)
        } else {
            var permissionDialog: OtherDialog = OtherDialog(
                activity,
                "",
                "是否允许此视频的浮窗一直在最顶层展示",
                "不允许",
                "允许",
                object : OtherDialog.ButtonClickListener {
                    // Only requests the permission; the action stays in pendingAction and is left
                    // for a later handlePendingAction call. Failures in apply are printed, and the
                    // dialog still closes.
                    override fun onOk(dialog: OtherDialog?) {
                        try {
                            FloatWinPermissionCompat.getInstance()
                                .apply(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        dialog?.dismiss()
                    }

                    // Refusing still runs the action, just without the permission, so 1002 still
                    // buys and 1003 still navigates.
                    override fun onCancel(dialog: OtherDialog?) {
                        handlePendingAction(targetAction)
                        dialog?.dismiss()
                    }
                })
            permissionDialog.show()
        }
    }


    /**
     * Small-screen button: runs action 1001, which becomes a float window and finishes, but only
     * if overlay permission is granted.
     */
    val smallScreenCommand = ConditionalActionImpl(Action1<View> { view ->
        ensureFloatPermission("", 1001)
        EventTracker.trackCategoryEvent("listDetail", "smallscreen")
    })

    val noticeCommand = ConditionalActionImpl(Action1<View> { view ->
        activity.showNoticeDialog()
        EventTracker.trackCategoryEvent("listDetail", "Notice")
    })


    /**
     * More button: leaves for the Flutter live list page through action 1003.
     */
    val moreCommand = ConditionalActionImpl(Action1<View> { view ->
        ensureFloatPermission("", 1003)
        EventTracker.trackCategoryEvent("listDetail", "more")
    })

    /*直播间商品展示*/
    val showSkuCommand = ConditionalActionImpl(Action1<View> { view ->
        if (!floatWindowShown.get()) {
            // Only a change from false to true starts the hide timer, so repeated taps do not
            // restart the countdown.
            floatWindowShown.set(true)
        }
    })

    /*直播间商品隐藏*/
    val hideSkuCommand = ConditionalActionImpl(Action1<View> { view ->
        floatWindowShown.set(false)
        // If floatWindowShown was already false, the set above fires no callback, so this explicit
        // cancel still stops any running timer.
        cancelFloatHideTimer()
    })

    /*退出直播间*/
    val exitCommand = ConditionalActionImpl(Action1<View> { view ->
        activity.finish()
        EventTracker.trackCategoryEvent("listDetail", "signout")
    })



    /*打开直播间商品列表弹框*/
    val productListCommand = ConditionalActionImpl(Action1<View> { view ->
        showSkuDialog(11)
        // Type 11 above loads the product list fragment into the sheet; type 10 loads the coupon
        // list.
        EventTracker.trackCategoryEvent("listDetail", "recommendproduct")
    })


    /*点击输入框*/
    val inputCommand = ConditionalActionImpl(Action1<View> { view ->
        if (UserPrefs.hasUserIdV2()) {
            // A logged-in user gets the input dialog. Otherwise 1004 is recorded as the pending
            // action and the login flow starts.
            activity.showInputDialog()
        } else {
            pendingAction = 1004
            ToastUtils.showErrorToast("您还没有登录")
            LoginHelper.loginAndNavigate(1, "")
        }
        EventTracker.trackCategoryEvent("listDetail", "Inputbox")
    })
    /*打开直播间优惠券列表弹框*/
    val couponCommand = ConditionalActionImpl(Action1<View> { view ->
        showSkuDialog(10)
        EventTracker.trackCategoryEvent("listDetail", "coupon")
    })
    /*商品立即购买*/
    val explainCommand = ConditionalActionImpl(Action1<View> { view ->
        if (currentProduct.get()?.coupons_available == 0) {
            // A coupons_available of 0 leaves nothing to claim, so the click goes straight to the
            // purchase path (1002). The !! requires a non-null id.
            ensureFloatPermission(currentProduct.get()?.id!!, 1002)
        } else if (UserPrefs.hasUserIdV2()) {
            // With coupons available and a login, coupons are claimed first through the activity.
            // Both dialogs below then lead on to purchase through 1002.
            activity.drawCoupon(currentProduct.get()?.id!!)
        } else {
            // When not logged in, 1005 is recorded, a toast is shown and the login flow starts.
            pendingAction = 1005
            ToastUtils.showMessage("您还未登录")
            LoginHelper.loginAndNavigate(1, "")
        }
        EventTracker.trackCategoryEvent("listDetail", "Productinexplanation_" + currentProduct.get()?.id)

    })

    /*直播间优惠券提示点击*/
    val tipBarCommand = ConditionalActionImpl(Action1<View> { view ->
        showSkuDialog(10)
        EventTracker.trackCategoryEvent("listDetail", "Tipbar_" + currentProduct.get()?.id)
    })

    /*关闭弹框*/
    val closeSkuCommand = ConditionalActionImpl(Action1<View> { view ->
        skuVisible.set(false)
    })

    /**
     * Resolves the main activity helper service through ARouter and opens the home screen from
     * this activity.
     */
    val homeCommand = ConditionalActionImpl(Action1<View> {
        (ARouter.getInstance().build("/app/sMainActivityHelper")
            .navigation() as MainActivityHelperService).openHome(activity)
    })

    val backCommand = ConditionalActionImpl(Action1<View> {
        activity.finish()
    })

    val emptyCommand = ConditionalActionImpl(Action1<View> {
    })

    /**
     * 展示底部弹框
     */
    public fun showSkuDialog(type: Int) {
        // A new BottomDialog is built on every call, and bindView fills its pager with at most one
        // fragment.
        skuDialog = BottomDialog.create(activity.getSupportFragmentManager())
            .setLayoutRes(R.layout.dialog_select_sku)
            .setViewListener(object : BottomDialog.ViewListener {
                override fun bindView(view: View) {
                    var noScrollViewPager: NoScrollViewPager =
                        view.findViewById<NoScrollViewPager>(R.id.nsvp)!!
                    var list: ArrayList<Fragment> = ArrayList()
                    var fragment: Fragment? = null
                    // Type 10 gives the coupon list and 11 the product list; any other type leaves
                    // the list empty, so the pager shows nothing.
                    when (type) {
                        10 -> {
                            fragment = ArouterUtils.navigateForResult("/Sell/fLiveCouponListFragment") as LiveCouponListFragment
                        }
                        11 -> {
                            fragment = ArouterUtils.navigateForResult("/Sell/fLiveProductListFragment") as LiveProductListFragment
                        }
                    }
                    if (fragment != null) {
                        val bundle = Bundle()
                        // Both fragments receive the room's broadcast_sn under this key.
                        bundle.putSerializable("broadcast_sn", activity.broadcast_sn)
                        fragment.setArguments(bundle)
                        list.add(fragment)
                    }
                    // Uses the dialog's child fragment manager, so the pager's fragments belong to
                    // the sheet rather than to the activity.
                    var adapter: SelectSkuAdapter = SelectSkuAdapter(skuDialog?.getChildFragmentManager(), list)
                    noScrollViewPager.setAdapter(adapter)
                }
            })
        skuDialog?.show()
    }

    fun  notifyListInfoUpdate() {
        // Carries only the event name, with no data.
        val eventBusBean = EventBusBean()
        eventBusBean.event = "live_update_list_info"
        EventBus.getDefault().post(eventBusBean)
    }

    fun  dismissSkuDialog() {
        // A second call finds null and does nothing.
        if (skuDialog != null) {
            skuDialog?.dismiss()
            skuDialog = null
        }
    }


    fun showDrawCouponSuccess(coupon: LiveRoomDrawCoupon, product_id: String) {
        // No dialog appears unless at least one coupon is listed and success_count is above 0.
        // success_count is unwrapped with !!, so it must be non-null whenever the list is
        // non-empty.
        if (ListUtils.isNotEmpty(coupon.coupons)
            && coupon.success_count!! > 0
        ) {
            DialogUtils.createCustomDialog(
                activity,
                R.layout.sell_dialog_live_draw_coupon_success,
                object : Action2<View, Dialog> {
                    override fun call(view: View, dialog: Dialog) {
                        val tv_title = view.findViewById<View>(R.id.tv_title) as TextView
                        val rv_coupon = view.findViewById<View>(R.id.rv_coupon) as RecyclerView
                        val tv_ok = view.findViewById<View>(R.id.tv_ok) as TextView
                        val tv_cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
                        // For example, a success_count of 2 gives 已成功领取2张优惠券.
                        tv_title.text = "已成功领取" + coupon.success_count + "张优惠券"
                        rv_coupon.layoutManager = LinearLayoutManager(activity)
                        val adapter: DrawCouponSuccessAdapter = DrawCouponSuccessAdapter(
                            R.layout.sell_item_dialog_draw_coupon_success,
                            coupon.coupons!!
                        )
                        rv_coupon.adapter = adapter
                        tv_cancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                EventTracker.trackCategoryEvent("listDetail", "no")
                                dialog.dismiss()
                            }
                        })
                        tv_ok.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                EventTracker.trackCategoryEvent("listDetail", "Goandorder_" + product_id)
                                // The go-to-order button continues into the purchase flow for this
                                // product, checking overlay permission first.
                                ensureFloatPermission(product_id, 1002)
                                dialog.dismiss()
                            }
                        })
                    }
                }).show()
        }

    }

    /**
     * The failure dialog still offers the same purchase path through action 1002; cancel only
     * closes it.
     */
    fun showDrawCouponFail(product_id: String) {
        DialogUtils.createCustomDialog(
            activity,
            R.layout.sell_dialog_live_draw_coupon_faill,
            object : Action2<View, Dialog> {
                override fun call(view: View, dialog: Dialog) {
                    val tv_ok = view.findViewById<View>(R.id.tv_ok) as TextView
                    val tv_cancel = view.findViewById<View>(R.id.tv_cancel) as TextView
                    tv_cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            dialog.dismiss()
                        }
                    })
                    tv_ok.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ensureFloatPermission(product_id, 1002)
                            dialog.dismiss()
                        }
                    })
                }
            }).show()
    }

}
