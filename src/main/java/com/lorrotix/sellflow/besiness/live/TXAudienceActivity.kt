/*
 * Runs the audience side of a live room. initData asks LiveManager to set up the live session,
 * which also returns the room id and later calls back through LiveRoomCallback; loadRoomInfo then
 * fetches room data, and for state 2 it logs into chat, starts playback and starts a one-minute
 * poll. Chat and custom messages from LiveManager become chat-list rows, banner texts and
 * view-model updates, while EventBus events from other screens trigger reloads, product questions,
 * navigation or closing. A java.util.Timer drives the poll, but it only sends a message to the
 * main-thread handler, which does the work. roomInfo, userPhone, messages and favorTimes are
 * shared across these paths, and onDestroy undoes registration, playback and the timer.
 */
package com.lorrotix.sellflow.besiness.live

import android.animation.Animator
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.arch.lifecycle.ViewModelStores
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.ActivityHelper
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.dialogplus.OnClickListener
import com.alipay.deviceid.module.binding.LivePollViewModel
import com.alipay.deviceid.module.binding.LiveRoomViewModel
import com.alipay.deviceid.module.x.SellActivityTxAudienceBinding
import com.alipay.deviceid.module.binding.ImageLoader
import com.orhanobut.dialogplus.DialogPlus
import com.lorrotix.commonservice.model.VersionInfoV2
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.live.adapter.LiveRoomMessageAdapter
import com.lorrotix.sellflow.besiness.live.viewmodel.TXAudienceViewModel
import com.lorrotix.sellflow.model.live.LiveProduct
import com.lorrotix.sellflow.model.live.LiveRoomInfo
import com.lorrotix.sellflow.xiaozhibo.manager.LiveManager
import com.lorrotix.sellflow.xiaozhibo.manager.LiveRoomCallback
import com.lorrotix.sellflow.xiaozhibo.msg.TCChatEntity
import com.lorrotix.sellflow.xiaozhibo.msg.TCSimpleUserInfo
import com.lorrotix.sellflow.xiaozhibo.widget.TCInputTextMsgDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask

@Route(path = "/Sell/aTXAudienceActivity", extras = 65538)
class TXAudienceActivity : MvvmBaseActivity<SellActivityTxAudienceBinding>(), View.OnClickListener, LiveRoomCallback, TCInputTextMsgDialog.OnTextSendListener {

    /**
     * Lets the view-model factory and floatWindowRunnable pass the activity itself from inside
     * lambdas and anonymous objects.
     */
    private val activity = this
    /**
     * A single dialog is created once in initData and reused for every chat input.
     */
    private var inputDialog: TCInputTextMsgDialog? = null
    private var refreshTimer: Timer? = null
    /**
     * Posts chat-list changes onto the main looper, so addChatMessage can be called from
     * LiveManager callbacks on any thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var messageAdapter: LiveRoomMessageAdapter? = null
    private var roomInfo: LiveRoomInfo? = null
    @JvmField
    @Autowired
    var broadcast_sn = "" //房间号
    @JvmField
    @Autowired
    var banner = "" // 封面图
    @JvmField
    @Autowired
    var jumpPage = "" // 要跳转的标识
    @JvmField
    @Autowired
    var versionInfo: VersionInfoV2? = null

    /**
     * Kept as one instance so showFloatWindow2 and hideFloatWindow can remove a pending post by
     * identity.
     */
    private val floatWindowRunnable = Runnable { LiveManager.getInstance().showFloatWindow(activity) }

    override val layoutResId: Int = R.layout.sell_activity_tx_audience

    @SuppressLint("CheckResult")
    override fun initData(savedInstanceState: Bundle?) {
        ActivityHelper.setStatusBarColor(this, null)
        ActivityHelper.hideStatusBar(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        EventBus.getDefault().register(this@TXAudienceActivity)
        // The id returned by LiveManager replaces the injected one. If it is empty, initData
        // returns at once, so the dialog, adapter, click listeners and room loading are never set
        // up.
        broadcast_sn = LiveManager.getInstance().initLive(applicationContext, broadcast_sn, this)
        if (StringUtils.isEmpty(broadcast_sn)) {
            return
        }
        LiveManager.getInstance().setJumpPage(jumpPage)
        ImageLoader.loadBlurredImage(this, banner, binding.ivAudienceBg)
        // 可复用的对话框
        inputDialog = TCInputTextMsgDialog(this, R.style.sell_InputDialog)
        inputDialog?.setmOnTextSendListener(this)
        // 设置动画监听
        setupCouponAnimation()
        // 初始化消息列表
        val layoutManager = LinearLayoutManager(this)
        // With reverseLayout, position 0 sits at the bottom, and addChatMessage inserts at index
        // 0, so the newest message shows at the bottom.
        layoutManager.stackFromEnd = false
        layoutManager.reverseLayout = true
        binding.messageBinding.rvMessage.layoutManager = layoutManager
        // The adapter is given the live messages list itself, so addChatMessage only has to notify
        // it after changing the list.
        messageAdapter = LiveRoomMessageAdapter(R.layout.sell_item_live_room_message, messages)
        binding.messageBinding.rvMessage.adapter = messageAdapter
        binding.messageBinding.msgEnter.setBgColor(R.color.bg_9)
        binding.messageBinding.msgBuy.setBgColor(R.color.colorAccent)
        binding.messageBinding.msgPraise.setBgColor(R.color.bg_10)

        loadRoomInfo(false)

        binding.footBinding.ivLike.setOnClickListener(this@TXAudienceActivity)
        binding.videoView.setOnClickListener(this@TXAudienceActivity)// 显示面板
        binding.ivAudienceBg.setOnClickListener(this@TXAudienceActivity) // 显示面板
        // 其他按钮
        binding.ivPanelSwitch.setOnClickListener(this@TXAudienceActivity)
        binding.ivClearScreen.setOnClickListener(this@TXAudienceActivity)
        binding.messageBinding.llMessage.setOnClickListener(this@TXAudienceActivity)
        checkVersionUpdate()
    }

    private fun checkVersionUpdate() {
        // 检查更新
        val baseProperty = SerializablePrefs.getObject("productProperty", "${versionInfo?.version}_live")
        if (baseProperty == null) {
            // Assigned only on this path. onPause therefore checks isInitialized before removing
            // it, because reading an unset lateinit would throw.
            updateRunnable = Runnable {
                if (versionInfo != null
                        && DeviceUtils.compareVersion(versionInfo?.version, DeviceUtils.getAppVersionName(this)) > 0) {
                    ArouterUtils.getRouter().build("/app/A_UPDATE_DIALOG")
                            .withObject("versionInfo", versionInfo).navigation()
                    // 自动更新只弹一次
                    SerializablePrefs.putObject("productProperty", "${versionInfo?.version}_live", versionInfo?.version)
                }
            }
            // The prompt runs 10 seconds later on the main handler. onPause cancels it if the
            // screen leaves first.
            handler.postDelayed(updateRunnable, 10000)
        }
    }

    private fun setupCouponAnimation() {
        binding.footBinding.lavCouponGuide.setImageAssetsFolder("images_guide_live_coupon/")
        binding.footBinding.lavCouponGuide.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // After the coupon guide animation that handleCouponAction starts, this swaps the
            // animation back to the static coupon icon.
            override fun onAnimationEnd(animation: Animator) {
                binding.footBinding.lavCouponGuide.visibility = View.GONE
                binding.footBinding.ivCoupon.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    override fun bindViews(binding: SellActivityTxAudienceBinding) {
        binding.a(viewModel)
    }

    override fun onClick(v: View?) {
        if (v == binding.footBinding.ivLike) {
            addLike()
            EventTracker.trackCategoryEvent("listDetail", "like")
        } else if (v == binding.ivPanelSwitch ||
                v == binding.ivClearScreen || v == binding.messageBinding.llMessage || v ==
                binding.videoView || v == binding.ivAudienceBg) {
            // The panel toggles only after the room has loaded. Before that, each tap forces it
            // visible.
            if (roomInfo != null) {
                viewModel.panelVisible.set(!viewModel.panelVisible.get())
            } else {
                viewModel.panelVisible.set(true)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadRoomInfo(showLoading: Boolean) {
        broadcast_sn?.let { sn ->
            handleData(LivePollViewModel().getLiveRoomInfo(sn)) {
                binding.a(it)
                viewModel.roomInfo = it
                viewModel.liveStatus.set(it.state)
                // 设置播放器背景图片
                if (StringUtils.isEmpty(banner)) {
                    ImageLoader.loadBlurredImage(this@TXAudienceActivity, it.banner, binding.ivAudienceBg)
                }
                // Only state 2 starts chat, playback and polling. Any other state just updates the
                // binding, the view model and the background.
                when (it.state) {
                    2 -> {
                        showRoomInfo(it)
                        // 登录聊天室
                        LiveManager.getInstance().loginIM(it)
                        // The check avoids restarting a stream that is already playing, which can
                        // happen when loadRoomInfo runs again after a login event.
                        if (!LiveManager.getInstance().isPlay) {
                            // 播放视频
                            LiveManager.getInstance().startPlay(initTitleLayout()?.live_play_url, binding.videoView)
                        }
                        // 每分钟更新房间人数
                        startTimer()
                    }
                }
            }
        }
    }

    private var userPhone = ""
    private var firstTips = true

    fun showRoomInfo(info: LiveRoomInfo) {
        roomInfo = info
        // This requires user_phone and live_product to be non-null; either null value throws here
        // and stops the rest of the setup.
        userPhone = info.user_phone!!
        viewModel.panelVisible.set(false)
        // The float-window flag is reset here and set true only once the brand image has loaded
        // through the callback.
        viewModel.floatWindowShown.set(false)
        viewModel.onlineTotal.set(info.online_total)
        // 主播头像
        ImageLoader.loadTransformedImage(this, info.anchor?.head_icon, binding.headBinding.ivHead)
        // 更多按钮
        ImageLoader.loadResourceImage(this, R.mipmap.sell_icon_more_live, binding.headBinding.ivMoreLive)
        // 商品列表
        viewModel.productList.set(info.products)
        viewModel.selectProduct(info.live_product!!)
        binding.messageBinding.originalPriceText.paint.flags = binding.messageBinding.originalPriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.messageBinding.originalPriceText.text = viewModel.currentProduct.get()?.base_fee

        // 显示小贴士
        if (StringUtils.isNotEmpty(info.tips) && firstTips) {
            addChatMessage("", info.tips!!, 0)
        }
        // 品牌背书
        if (StringUtils.isNotEmpty(info.brand_endorsement)) {
            ImageLoader.loadImageWithCallback(
                    this,
                    info.brand_endorsement,
                    binding.headBinding.ivBrand,
                    R.mipmap.placeholder,
                    ImageLoader.ReadyCallback {
                        viewModel.floatWindowShown.set(true)
                    })
        }
        firstTips = false
    }

    /**
     * The handler is created on the main thread during construction, so it handles messages there.
     * This lets the timer thread safely trigger UI work.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 291 is the code that startTimer's task sends. Receiving it runs the product and
                // audience poll below.
                291 -> hideProgress()
            }
        }
    }

    fun hideProgress() {
        // 轮询商品列表
        broadcast_sn?.let { sn ->
            handleData(LivePollViewModel().getPollData(sn), false) {
                viewModel.productList.set(it.products)
                val event = EventBusBean()
                event.event = "live_send_poll_data"
                event.data = it
                // Other screens that hold the product list receive the fresh poll data through
                // this EventBus event.
                EventBus.getDefault().post(event)
                // 刷新房间人数
                LiveManager.getInstance().getLiveRoomUserNum(initTitleLayout()?.im_sn, it.online_total)
            }
        }
    }

    fun drawCoupon(product_id: String) {
        handleData(LiveRoomViewModel().drawProductCoupon(broadcast_sn, product_id)) {
            // Success requires a positive success_count and a non-empty coupon list. A count above
            // 0 with an empty list counts as a failure.
            if (it.success_count!! > 0 && ListUtils.isNotEmpty(it.coupons)) {
                viewModel.showDrawCouponSuccess(it, product_id)
            } else {
                viewModel.showDrawCouponFail(product_id)
            }
        }
    }

    override fun onTextSend(msg: String?, tanmuOpen: Boolean) {
        // The message is shown locally at once, then sent to the room, so the sender sees it
        // without waiting for the echo.
        addChatMessage(userPhone, msg!!, 1)
        LiveManager.getInstance().sendRoomTextMsg(msg)
    }

    fun showInputDialog() {
        inputDialog?.let {
            val defaultDisplay = windowManager.defaultDisplay
            val dialogWindow = it.window?.attributes
            if (dialogWindow != null) {
                // Stretches the dialog to the full display width before showing it.
                dialogWindow.width = defaultDisplay.width // 设置宽度
            }
            it.window?.attributes = dialogWindow
            it.setCancelable(true)
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            it.show()
        }
    }

    /**
     * 用户开始点赞
     */
    fun addLike() {
        // Every tap bumps this counter and plays the heart animation, but the broadcast below is
        // throttled.
        viewModel.elapsedTime.set(viewModel.elapsedTime.get()?.plus(1))
        binding.footBinding.tchl.addFavor()
        val favorTime = favorTimes["favor"]
        // Sends at most one like broadcast every 10 seconds. For example, taps at 0 s, 4 s and 11
        // s broadcast at 0 s and 11 s. The "favor" key shares favorTimes with the product ids used
        // by promptProductIntro.
        if (favorTime == null || System.currentTimeMillis() - favorTime > 10000) {
            binding.messageBinding.msgPraise.setMessage("$userPhone 赞了主播")
            LiveManager.getInstance().sendRoomCustomMsg(4, "")
            favorTimes["favor"] = System.currentTimeMillis()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean) {
        if (TextUtils.equals("live_order_success", bean.event)) {
            // 购买成功
            sendCustomMessage(7, "购买成功")
        } else if (TextUtils.equals("AccessLoginSuccess", bean.event)) {
            // 重新加载房间数据
            loadRoomInfo(true)
            // 根据 Code 处理之前的动作
            val lastAction = viewModel.pendingAction
            if (lastAction == 1004) {
                showInputDialog()
            } else if (lastAction == 1005) {
                // This throws if no current product or id is set.
                drawCoupon(viewModel.currentProduct.get()?.id!!)
            }
            viewModel.pendingAction = 0
        } else if (TextUtils.equals("live_product_list_close", bean.event)) {
            viewModel.dismissSkuDialog()
        } else if (TextUtils.equals("live_product_list_consultation", bean.event)) {
            // 商品售前咨询
            promptProductIntro(bean.data as LiveProduct)
        } else if (TextUtils.equals("live_product_list_to_detail", bean.event)) {
            // 跳转商品详情页
            val productId = bean.data as String
            viewModel.ensureFloatPermission(productId, 1002)
        } else if (TextUtils.equals("live_coupon_list_close", bean.event)) {
            viewModel.dismissSkuDialog()
        } else if (TextUtils.equals("live_close_live_room", bean.event)) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending float-window post is cancelled and any open float window is closed before the
        // pending action is handled.
        hideFloatWindow()
        // 检查待处理的动作
        viewModel.handlePendingAction(viewModel.pendingAction)
        // When a shared stream is already playing, its video view is detached from its current
        // parent and attached to this screen's container, so playback continues without
        // restarting.
        if (LiveManager.getInstance().isPlay) {
            val view = LiveManager.getInstance().cloudVideoView.videoView
            if (view?.parent != null) {
                (view.parent as ViewGroup).removeView(view)
                binding.videoView.addVideoView(view)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::updateRunnable.isInitialized)
            updateRunnable.apply {
                handler.removeCallbacks(this)
            }
    }

    override fun onDestroy() {
        // The view model holds this activity, so it is not kept for the recreated screen.
        if (isChangingConfigurations) {
            ViewModelStores.of(this).clear()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // releasePlayer keeps the stream alive when LiveManager is in float mode, so playback can
        // continue after this screen closes.
        releasePlayer()
        stopTimer()
    }

    override fun joinRoomSuccess() {
        binding.messageBinding.msgEnter.setMessage("${userPhone}进入直播间")
        viewModel.inputEnabled.set(true)
    }

    override fun joinRoomError() {
        ToastUtils.showErrorToast("暂时无法发言")
        viewModel.inputEnabled.set(false)
    }

    override fun exitRoomSuccess() {

    }

    override fun getTextMessage(uid: String?, headPic: String?, text: String?) {
        val userInfo = TCSimpleUserInfo(uid, headPic, "")
        showTextMessage(userInfo, text!!)
    }

    override fun getCustomMessage(uid: String?, headPic: String?, action: String?, content: String?) {
        val userInfo = TCSimpleUserInfo(uid, headPic, "")
        // Action codes map to handlers. Integer.valueOf throws on a null or non-numeric action,
        // and codes with no branch, such as 5, are ignored.
        when (val type = Integer.valueOf(action!!)) {
            1 -> showTextMessage(userInfo, content!!)
            2 -> showEnterMessage(userInfo)
            3 -> showLeaveMessage(userInfo)
            4 -> showLikeMessage(userInfo)
            6 -> setLiveProductId(content!!)
            7 -> showOrderMessage(userInfo)
            8 -> showBuyingMessage(userInfo)
            9 -> updateAudienceCount(content!!)
            // Both coupon codes refresh data, but only 10 also plays the guide animation.
            10, 11 -> handleCouponAction(type)
            12 -> onRoomClosed()
            else -> {
            }
        }
    }

    fun onRoomClosed() {
    }

    override fun liveEnd() {
        stopTimer()
        viewModel.dismissSkuDialog()
        // Marks the room as ended with status 99, which differs from the live state 2 checked in
        // loadRoomInfo.
        viewModel.liveStatus.set(99)
    }

    override fun getLiveRoomUserNum(count: Long?) {
        viewModel.onlineTotal.set(count)
    }

    override fun liveFailing() {
        ToastUtils.showErrorToast("主播跑到月球去啦，请尝试重新打开直播哦")
    }

    fun showTextMessage(userInfo: TCSimpleUserInfo, text: String) {
        addChatMessage(userInfo.nickname, text, 1)
    }

    fun showEnterMessage(userInfo: TCSimpleUserInfo) {
        // If the count is null, the safe call leaves it null instead of counting from 0.
        viewModel.onlineTotal.set(viewModel.onlineTotal.get()?.plus(1))
        binding.messageBinding.msgEnter.setMessage("欢迎${userInfo.nickname}进入直播间")
    }

    fun showLeaveMessage(userInfo: TCSimpleUserInfo) {
        // 离开直播间
        viewModel.onlineTotal.set(viewModel.onlineTotal.get()?.minus(1))
    }

    fun showLikeMessage(userInfo: TCSimpleUserInfo) {
        binding.footBinding.tchl.addFavor()
        binding.messageBinding.msgPraise.setMessage("${userInfo.nickname} 赞了主播")
    }

    fun showOrderMessage(userInfo: TCSimpleUserInfo) {
        binding.messageBinding.msgBuy.setMessage(getString(R.string.icon_shopping_cart) + " ${userInfo.nickname} 下单成功")
    }

    fun setLiveProductId(id: String) {
        if (StringUtils.isNotEmpty(id)) {
            viewModel.selectProduct(id)
        }
    }

    fun showBuyingMessage(userInfo: TCSimpleUserInfo) {
        binding.messageBinding.msgBuy.setMessage(getString(R.string.icon_shopping_cart) + " ${userInfo.nickname} 正在购买")
    }

    fun updateAudienceCount(message: String) {
        if (StringUtils.isNotEmpty(message)) {
            // The content must be a numeric string; toLong throws on anything else.
            val count = message.toLong()
            viewModel.onlineTotal.set(count)
        }
    }

    /**
     * 处理优惠券相关动作
     */
    fun handleCouponAction(action: Int) {
        // 刷新房间人数
        hideProgress()
        viewModel.notifyListInfoUpdate()
        if (action == 10) {
            binding.footBinding.ivCoupon.visibility = View.GONE
            binding.footBinding.lavCouponGuide.visibility = View.VISIBLE
            binding.footBinding.lavCouponGuide.playAnimation()
        }
    }

    private val messages = ArrayList<TCChatEntity>()
    /**
     * Holds the last-sent time for throttling: the "favor" key for likes and each product id for
     * questions.
     */
    private val favorTimes = HashMap<String, Long>()

    private fun addChatMessage(senderName: String, content: String, type: Int) {
        val entity = TCChatEntity()
        entity.senderName = senderName
        entity.content = content
        entity.type = type

        // 超过1000条时裁剪到900条
        mainHandler.post(Runnable {
            // Once the list passes 1000 entries, the oldest items are removed from the tail until
            // 900 remain. For example, 1001 entries drop to 900, and the new message makes 901.
            if (messages.size > 1000) {
                while (messages.size > 900) {
                    messages.removeAt(messages.size - 1)
                }
            }
            messages.add(0, entity)
            messageAdapter?.notifyDataSetChanged()
        })
    }

    private fun promptProductIntro(product: LiveProduct?) {
        // 发起售前提问
        if (product != null) {
            val time = favorTimes[product.id]
            // Each product can be asked about at most once every 10 seconds. For example, a
            // product named Tea with id 12 produces "请主播介绍一下Tea [12号商品]".
            if (time == null || System.currentTimeMillis() - time > 10000) {
                val content = "请主播介绍一下" + product.name + " [" + product.id + "号商品]"
                sendCustomMessage(1, content)
                addChatMessage(userPhone, content, 1)
                favorTimes[product.id!!] = System.currentTimeMillis()
            }
        }
        // The SKU dialog is dismissed even when the question is throttled or the product is null.
        viewModel.dismissSkuDialog()
    }

    private fun sendCustomMessage(action: Int, content: String) {
        LiveManager.getInstance().sendRoomCustomMsg(action, content)
    }

    fun buyProduct(product_id: String) {
        // 下单
        sendCustomMessage(8, "正在购买")
        binding.messageBinding.msgBuy.setMessage(getString(R.string.icon_shopping_cart) + " $userPhone 正在购买")
        viewModel.dismissSkuDialog()
        ArouterUtils.getRouter().build("/Sell/aProductDetail")
                .withString("product_id", product_id)
                .withString("broadcast_sn", broadcast_sn)
                .withString("piwikSpm", "LiveShow.$broadcast_sn")
                .navigation()
    }

    fun releasePlayer() {
        if (!LiveManager.getInstance().isFloat) {
            LiveManager.getInstance().stopPlay()
        }
    }

    fun initTitleLayout(): LiveRoomInfo? = roomInfo

    lateinit var updateRunnable: Runnable
    lateinit var noticDialog: DialogPlus

    fun initBinding() = handler

    fun showNoticeDialog() {
        // The dialog is built only when the room is loaded and has notice text. Otherwise the
        // lateinit noticDialog stays unset.
        if (roomInfo != null && StringUtils.isNotEmpty(roomInfo?.notice_content)) {
            noticDialog = DialogUtils.createBottomDialog(
                    this,
                    R.layout.sell_dialog_notic,
                    R.color.white,
                    R.color.mask_fg_color,
                    NoticeCloseListener
            )
            (noticDialog.findViewById(R.id.tv_notice) as TextView).text = roomInfo?.notice_content
            ViewUtils.setCloseButton(noticDialog.findViewById(R.id.tv_x))
            noticDialog.show()
        }
    }

    fun showFloatWindow2() {
        if (binding.root != null) {
            // Removing before posting keeps at most one pending float-window show, however often
            // this is called.
            binding.root.removeCallbacks(floatWindowRunnable)
            binding.root.post(floatWindowRunnable)
        }
    }

    private fun hideFloatWindow() {
        if (binding.root != null) {
            binding.root.removeCallbacks(floatWindowRunnable)
        }
        LiveManager.getInstance().closeFloatWindow()
    }

    private object NoticeCloseListener : OnClickListener {
        override fun onClick(dialog: DialogPlus?, view: View?) {
            when (view?.id) {
                // Only the close view dismisses the dialog; clicks on other views are ignored.
                R.id.tv_x -> dialog?.dismiss()
            }
        }
    }

    fun startTimer() {
        // A new Timer is created only after stopTimer has nulled the old one, because a cancelled
        // java.util.Timer cannot schedule tasks again.
        if (refreshTimer == null) refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                // The task runs on the timer's own thread. It only sends code 291 to the main
                // handler, and the first run comes 60 seconds after scheduling.
                handler.sendEmptyMessage(291)
            }
        }, 60 * 1000, 60 * 1000) // 每分钟更新一次
    }

    fun stopTimer() {
        if (refreshTimer != null) {
            refreshTimer?.cancel()
        }
        // Clearing the reference lets a later startTimer create a fresh timer.
        refreshTimer = null
    }

    private val viewModel: TXAudienceViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val model = LivePollViewModel()
                // The factory hands the activity itself to the view model, which is why onDestroy
                // clears the store on configuration changes.
                return TXAudienceViewModel(activity, model) as T
            }
        }).get(TXAudienceViewModel::class.java)
    }
}
