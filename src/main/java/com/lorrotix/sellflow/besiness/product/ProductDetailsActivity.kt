/*
 * Shows one product's detail page. initData sets up the title bars and the list, then requests the
 * product details; showProductDetails turns the result into an ordered list of typed rows and a
 * matching set of tabs. productItems is shared by the adapter, setupTabs and
 * subscribeSeckillNotice, and the four *Position fields link each tab to the row it scrolls to.
 * Scrolling fades the title layers in, releases a video whose row has left the screen, and moves
 * the selected tab while the user drags; tapping a tab scrolls to its row. Stock, seckill and
 * login results pass through the shared ProductDetailsViewModel.
 */
package com.lorrotix.sellflow.besiness.product

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.arch.lifecycle.ViewModelStores
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.model.TabEntity
import com.qualador.commonlib.utils.ActivityHelper
import com.qualador.commonlib.utils.DeviceUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UserPrefs
import com.qualador.commonlib.utils.ViewUtils
import com.qualador.httplib.utils.LogUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.alipay.deviceid.module.binding.ProductDetailViewModel
import com.alipay.deviceid.module.binding.ProductDetailsBindingBase
import com.alipay.deviceid.module.binding.ImageLoader
import com.alipay.deviceid.module.binding.CountDownManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.sellflow.besiness.product.adapter.ProductDetailAdapter
import com.lorrotix.sellflow.besiness.product.adapter.ProductDetailItem
import com.lorrotix.sellflow.besiness.product.viewmodel.ProductDetailsViewModel
import com.lorrotix.sellflow.model.product.BannerData
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.CommonQuestion
import com.lorrotix.sellflow.model.product.ImageDetail
import com.lorrotix.sellflow.model.product.ParameterList
import com.lorrotix.sellflow.model.product.ProductDetailsData
import com.lorrotix.sellflow.model.product.ProductEstimate
import com.lorrotix.sellflow.model.product.RepairData
import com.lorrotix.sellflow.model.product.SeckillType
import com.lorrotix.sellflow.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/Sell/aProductDetail")
class ProductDetailsActivity : MvvmBaseActivity<ProductDetailsBindingBase>() {

    /**
     * Filled from the intent extra "product_id" by the injector in
     * ProductDetailsActivityAutowired, which keeps this default when the extra is absent; it also
     * becomes the view model's rentId and each detail's rent_id.
     */
    @Autowired(name = "product_id")
    @JvmField
    var productId: String = ""

    @Autowired(name = "broadcast_sn")
    @JvmField
    var broadcastSn: String = ""

    /**
     * Stays "0" when the extra is missing, and initData resets it to "0" when the extra is present
     * but empty.
     */
    @Autowired(name = "activity_type")
    @JvmField
    var activityType: String = "0"

    /**
     * Handed to the view model factory and added to the page tracking extra as spm.
     */
    @Autowired
    @JvmField
    var piwikSpm: String = ""

    // 返回当前 Activity 实例
    fun initBinding(): ProductDetailsActivity {
        return this
    }

    /**
     * The adapter is given this same list instance in setupRecyclerView, and showProductDetails
     * refills it in place, so an index here is also an adapter position.
     */
    private val productItems = mutableListOf<ProductDetailItem>()
    private var adapter: ProductDetailAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds the last stock check result stored by loadProductStock; it is null until the first
     * check returns. showProgress reads it back.
     */
    private var stockInfoList: ArrayList<CheckStockInfo>? = null

    fun initTitleLayout(): List<ProductDetailItem> = productItems

    fun setStockInfoList(stockInfoList: ArrayList<CheckStockInfo>?) {
        this.stockInfoList = stockInfoList
    }

    fun showProgress(): ArrayList<CheckStockInfo>? {
        return stockInfoList
    }

    /**
     * Set to the status bar height; used as bottomDivider's height and subtracted when aligning a
     * row under the bars.
     */
    private var titleBarHeight: Int = 0
    /**
     * Scroll offset in pixels at which the title layers become fully opaque.
     */
    private var alphaScrollDistance = 0
    private var sideMargin = 0
    /**
     * Set when a tab's target row is off screen, so that the idle callback can run a second, exact
     * alignment pass.
     */
    private var scrollToPending = false
    private var userTouching = false // 是否在手动滑动
    private var scrollTargetPosition = 0  // 滚动到哪个位置



    /**
     * Index i of the returned list is the adapter row that tab i scrolls to.
     */
    fun hideProgress(): ArrayList<Int> = tabPositions

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // After a smoothScrollToPosition jump settles, the target row is on screen, so
            // scrollToPosition runs again to put its top under the bars. The flag is cleared
            // first, so the second pass repeats only if the row is still outside the visible
            // range.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (scrollToPending) {
                    scrollToPending = false
                    scrollToPosition(scrollTargetPosition)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // playPosition is the adapter position of the playing video and is negative when none
            // is playing. The video is released once its row is outside the visible range, unless
            // the player is full screen.
            val pos = GSYVideoManager.instance().playPosition
            if (pos >= 0) {
                val first = layoutManager!!.findFirstVisibleItemPosition()
                val last = layoutManager!!.findLastVisibleItemPosition()
                if (pos < first || pos > last) {
                    if (!GSYVideoManager.isFullState(initBinding())) {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }

            // Example: if alphaScrollDistance were 200 and the offset 50, all four layers would
            // get alpha 0.25. From an offset of 200 on they stay opaque.
            val offset = DeviceUtils.getScrollOffset(binding.recyclerView).toFloat()
            applyAlpha(binding.bottomLayout, offset, alphaScrollDistance)
            applyAlpha(binding.frameBottom, offset, alphaScrollDistance)
            applyAlpha(binding.bottomDivider, offset, alphaScrollDistance)
            applyAlpha(binding.divider, offset, alphaScrollDistance)

            // Only a drag moves the tab selection. A tab tap clears userTouching, so its own
            // smooth scroll does not select tabs for the sections it passes.
            if (userTouching){
                updateCurrentTab()
            }

        }
    }

    /**
     * Returns false so the RecyclerView still receives and scrolls on the touch; the flag stays
     * set until a tab tap clears it.
     */
    private val touchListener = View.OnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            userTouching = true
        }
        false
    }

    /**
     * Created on first access in bindViews. The factory ignores modelClass and always builds
     * ProductDetailsViewModel with this activity, a new ProductDetailViewModel and piwikSpm.
     */
    private val viewModel: ProductDetailsViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProductDetailsViewModel(initBinding(), ProductDetailViewModel(), piwikSpm) as T
            }
        }).get(ProductDetailsViewModel::class.java)
    }

    override val layoutResId: Int = R.layout.sell_activity_product_details

    /**
     * productId must already hold the injected extra here, because it is copied into the view
     * model's rentId.
     */
    override fun bindViews(binding: ProductDetailsBindingBase) {
        binding.setViewModel(viewModel)
        viewModel.rentId = productId
    }

    /**
     * Order matters here. initDimensions must fill titleBarHeight and sideMargin before
     * adjustTitleBarLayout uses them, and the adapter must exist before loadProductDetails
     * delivers rows. The EventBus registration is undone in onDestroy.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        SerializablePrefs.putObject("productProperty", "sp_live_sn", broadcastSn)
        EventTracker.trackCategoryEvent("SellDetail", productId)

        if (StringUtils.isEmpty(activityType)) {
            activityType = "0"
        }
        initDimensions()
        ViewUtils.fixLayoutParams(binding.priceLayout)
        ViewUtils.fixLayoutParams(binding.buyLayout)

        ImageLoader.loadResourceImage(this@ProductDetailsActivity, R.mipmap.sell_icon_more_live, binding.backImage)

        adjustTitleBarLayout()
        setupRecyclerView()
        loadProductDetails()
    }

    override fun sendPiwik() {
        EventTracker.trackPageWithExtra(this::class.java.name, "id_activity=${productId}/spm=$piwikSpm")
     }

    private fun loadProductDetails() {
        val model = ProductDetailViewModel()
        // The product details request result is passed to showProductDetails, which builds the
        // rows and tabs.
        handleData(model.getProductDetails(productId)) { showProductDetails(it) }
    }

    private var productDetails: ProductDetailsData? = null

    private fun initDimensions() {
        alphaScrollDistance = resources.getDimensionPixelSize(R.dimen.qb_px_100)
        sideMargin = DeviceUtils.dpToPx(this, 7f)
        titleBarHeight = DeviceUtils.getStatusBarHeight(this)
        ActivityHelper.setStatusBarColor(this, null)
        ActivityHelper.setStatusBarLightMode(this)
    }

    private fun adjustTitleBarLayout() {
        // The casts require bottomDivider to sit in a LinearLayout and frameTop and frameBottom in
        // FrameLayouts. Otherwise they throw ClassCastException.
        binding.bottomDivider.layoutParams = (binding.bottomDivider.layoutParams as LinearLayout.LayoutParams).apply {
            height = titleBarHeight
        }
        binding.frameTop.layoutParams = (binding.frameTop.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(sideMargin, 0, sideMargin, 0)
        }
        binding.frameBottom.layoutParams = (binding.frameBottom.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(sideMargin, 0, sideMargin, 0)
        }
    }

    private fun setupRecyclerView() {
        adapter = ProductDetailAdapter(this, productItems, productId)
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(scrollListener)

        binding.recyclerView. setOnTouchListener(touchListener)
    }

    private fun scrollToPosition(position: Int) {
        // first and last are the adapter positions of the first and last attached children, so the
        // list needs at least one attached child.
        val first = binding.recyclerView.getChildLayoutPosition(binding.recyclerView.getChildAt(0))
        val last = binding.recyclerView.getChildLayoutPosition(binding.recyclerView.getChildAt(binding.recyclerView.childCount - 1))
        when {
            // A row above the screen is reached by a smooth scroll that only brings it into view.
            // The pending flag then triggers the exact alignment when scrolling stops.
            position < first -> {
                // 未显示，只能跳转
                LogUtils.log("第一个可见项之前")
                binding.recyclerView.smoothScrollToPosition(position)
                scrollToPending = true
                scrollTargetPosition = position
            }

            position <= last -> {
                // 已经显示 直接移动
                LogUtils.log("之间")
                // Example: with first = 3 and position = 5, the child index is 2. Scrolling by its
                // top minus the title layout height and the status bar height leaves its top just
                // below both bars.
                val movePosition = position - first
                if (movePosition in 0 until binding.recyclerView.childCount) {
                    val child = binding.recyclerView.getChildAt(movePosition)
                    val top = child.top
                    LogUtils.log("之间top= $top")
                    binding.recyclerView.smoothScrollBy(0, top - titleBarLayoutHeight - titleBarHeight)
                }
            }

            else -> {
                LogUtils.log("之后")
                binding.recyclerView.smoothScrollToPosition(position)
                scrollToPending = true
                scrollTargetPosition = position
            }

        }
    }

    /**
     * Measured height of bottomLayout; it reads 0 until that view has been laid out.
     */
    private val titleBarLayoutHeight: Int
        get() {
            return binding.bottomLayout.height
        }


    /**
     * Example: an offset of 150 with a threshold of 100 gives 1.5, which is clamped to 1; a
     * negative offset gives 0.
     */
    private fun applyAlpha(view: View, offset: Float, threshold: Int) {
        var alpha = offset / threshold
        if (alpha >= 1) {
            alpha = 1f
        } else if (alpha <= 0) {
            alpha = 0f
        }
        view.alpha = alpha
    }

    /**
     * tabEntities and tabPositions are parallel: index i holds tab i's title and the row that tab
     * scrolls to.
     */
    private val tabEntities = ArrayList<CustomTabEntity>()
    private val tabPositions = ArrayList<Int>()

    private fun updateCurrentTab() {
        if (binding.buyLayout != null) {
            // Picks the row under the horizontal centre of binding.buyLayout, at its height. That row's
            // tag must be an Int tab index.
            val view = binding.recyclerView.findChildViewUnder(
                (binding.buyLayout.width / 2).toFloat(), binding.buyLayout.height.toFloat())
            if (view != null && view.tag != null) {
                val i = view.tag as Int
                binding.tabLayout.currentTab = i
            }
        }
    }

    /**
     * Row indexes of the sections that the tabs target. showProductDetails overwrites them from
     * the rows it actually adds, before it calls setupTabs.
     */
    private var productPosition = 1
    private var qualityPosition = 2
    private var commentPosition = 3
    private var detailPosition = 4


    /**
     * Builds tabs with the same conditions that decide the quality and comment rows, so tab i
     * always pairs with an existing row. The first and last tabs are always present. Each tab's
     * index is written into ProductDetailItem's TYPE_* fields. Example: with no quality_desc but
     * with comments, there are three tabs, and TYPE_BASE, TYPE_QUALITY and TYPE_PARAMETER become
     * 0, 1 and 2.
     */
    private fun setupTabs(data: ProductDetailsData) {

        // Clearing both lists lets a repeated call rebuild the tabs instead of appending to them.
        tabEntities.clear()
        tabPositions.clear()
        // 记录各个标签在 Tab 中的下标
        ProductDetailItem.TYPE_BASE = tabEntities.size
            tabEntities.add( TabEntity("商品"))
            tabPositions.add( productPosition)

        if (data.quality_desc != null) {
            ProductDetailItem.TYPE_BANNER = tabEntities.size
                tabEntities.add( TabEntity("质检"))
                tabPositions.add( qualityPosition)

        }

        if (ListUtils.isNotEmpty(data.comment_list)) {
            ProductDetailItem.TYPE_QUALITY = tabEntities.size
                tabEntities.add( TabEntity("评论"))
                tabPositions.add( commentPosition)

        }
        ProductDetailItem.TYPE_PARAMETER = tabEntities.size
            tabEntities.add( TabEntity("详情"))
            tabPositions.add( detailPosition)

        binding.tabLayout.setTabData(tabEntities)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // 点击选中
                userTouching = false
                val x = tabPositions[position]
                scrollToPosition(x)
            }

            override fun onTabReselect(position: Int) {
            }
        })

    }

    fun showProductDetails(data: ProductDetailsData) {
        data.rent_id = productId
        // productDetails must be set before loadProductStock runs below, because that method does
        // nothing while it is null.
        productDetails = data
        binding.setProductDetails(data)
        processServiceList(data)

        viewModel.productDetails = data
        viewModel.shareInfo = data.share_info
        viewModel.liveData.set(data.live)
        productItems.clear()
        // Requires data.seckill and its seType to be non-null.
        viewModel.seckillState.set(data.seckill?.seType!!)
        // For an active item in the seckill state, buying is enabled right away. Any other active
        // item waits for the stock check at position 0. An inactive item is shown as sold out and
        // the seckill end dialog opens.
        if (data.is_active != 0) {
            if(viewModel.seckillState.get()==SeckillType.seckill){
                viewModel.buyEnabled.set(true)
                viewModel.isLoading.set(true)
                viewModel.buyButtonText.set("马上秒")
            }else{
                loadProductStock(0)
            }

        } else {
            viewModel.buyEnabled.set(false)
            viewModel.isLoading.set(true)
            viewModel.buyButtonText.set("已售出")
            viewModel.showSeckillEndDialog()
        }
        // The banner always takes row 0, so the base info row is always row 1;
        // subscribeSeckillNotice relies on that.
        productItems.add(ProductDetailItem(1
            , BannerData(data.type, data.image_desc, data.media_list)))

        productPosition = productItems.size
        productItems.add(ProductDetailItem(2, data))


        if (data.quality_desc != null) {
            // Example: with both quality and comments present, qualityPosition is 2,
            // commentPosition 3 and detailPosition 4. Without quality, comments are row 2 and
            // details row 3.
            qualityPosition = productItems.size
            productItems.add(ProductDetailItem(3, data.quality_desc))
        }

        if (ListUtils.isNotEmpty(data.comment_list)) {
            commentPosition = productItems.size
            productItems.add(
                ProductDetailItem(
                    4,
                    ProductEstimate(data.comment_count, data.comment_list)
                )
            )
        }

        // This is taken before the optional recommendations row is added. The detail tab therefore
        // lands on the recommendations when they exist, and on the repair row otherwise.
        detailPosition = productItems.size
        data.recommend_products?.apply {
            if (ListUtils.isNotEmpty(produt_list)) {
                productItems.add(ProductDetailItem(5,data.recommend_products))
                viewModel.mayShowPopup.set(true)
            }
        }
        productItems.add(
            ProductDetailItem(
               6,
                RepairData(
                    data.ensure_imgae, data.ensure_media, data.ensure_media_image,
                    data.purity_desc?.detail,
                    data.quality_process_imgae, data.pack_list_imgae
                )
            )
        )

        if (ListUtils.isNotEmpty(data.parameter_list)) {
            productItems.add(ProductDetailItem(9, ParameterList(data.parameter_list)))
        }

        if (ListUtils.isNotEmpty(data.detail_image_list)){
            productItems.add(ProductDetailItem(8, ImageDetail(data.detail_image_list)))
        }

        if (ListUtils.isNotEmpty(data.common_question_list)) {
            productItems.add(
                ProductDetailItem(
                    7,
                    CommonQuestion(data.common_question_list)
                )
            )
        }

        setupTabs(data)

        adapter?.setNewData(productItems)

    }

    /**
     * Sets isShowLine to false on every third entry (i = 2, 5, …) and true on the rest. The
     * longest non-empty text is stored on the first entry. Example: texts "ab", "abcd", "a" give
     * the third entry no line and give the first entry "abcd". With equal lengths the earlier text
     * wins, because the comparison is strict.
     */
    private fun processServiceList(data: ProductDetailsData) {
        val service = data.service_list
        if (ListUtils.isNotEmpty(service)) {
            val size = service!!.size
            var maxLen = ""
            for (i in 0 until size) {
                val serve = service[i]
                serve.isShowLine = (i + 1) % 3 != 0
                val text = serve.text
                if (StringUtils.isNotEmpty(text)) {
                    if (text.length > maxLen.length) {
                        maxLen = text
                    }

                }

            }
            service[0].maxLenthText = maxLen
            data.service_list = service
        }
    }

    fun refreshViewModel() {

        viewModel.showSkuDialog()
    }

    /**
     * Does nothing until productDetails is set, and requires real_product_id and sku_id. The
     * result is stored and then passed with position to updateStock.
     */
    fun loadProductStock(position: Int) {
        productDetails?.let {
            val productModel = ProductDetailViewModel()
            handleData(
                productModel.getCheckStockInfo(it.real_product_id!!, it.sku_id!!, it.imei)
            ) {
                viewModel.isLoading.set(true)
                setStockInfoList(it) // 保存库存信息
                viewModel.updateStock(it, productDetails?.sku_id!!, position)

            }

        }
    }

    /**
     * Delivered on the main thread while the activity is registered. loginState 1 opens the order
     * page after login, and 2 repeats the seckill subscription; both use the stored orderStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean) {
        when (bean.event) {
            "sell_close_sku_dialog" -> viewModel.dismissSkuDialog()
            "AccessLoginSuccess" -> {
                if (viewModel.loginState.get() == 1) {
                    viewModel.openOrderPage(productId, viewModel.orderStatus.get()!!)
                } else if (viewModel.loginState.get() == 2) {
                    subscribeSeckillNotice(viewModel.orderStatus.get()!!)
                }

            }
        }
    }

    fun navigateToEstimate() {
        val build = ARouter.getInstance().build("/app/estimate")
        build.withString("productId", productDetails?.real_product_id)
            .withString("rent_id", productId)
            .withInt("productType", 3)
            .navigation()
    }

    fun updateCommonData(commonData: CommonModelData) {
        viewModel.openCommonModel(commonData)
    }

    /**
     * When logged in, the server's is_subscribe value is written into the seckill data of row 1
     * and the list is redrawn. Otherwise scheduleId and loginState 2 are stored, so that the
     * AccessLoginSuccess event calls this method again.
     */
    fun subscribeSeckillNotice(scheduleId: String) {
        if (UserPrefs.hasUserIdV2()){
            handleData(
                ProductDetailViewModel().getScheduleInfo(scheduleId,productId, "3")
            ) {
                val isSubscribe = it.getBoolean("is_subscribe")
                initTitleLayout()[1].productDetails.seckill?.cur_product?.is_subscribe = isSubscribe
                adapter?.notifyDataSetChanged()
                if (isSubscribe) {
                    ToastUtils.showErrorToast("提醒已设置，将在5分钟前提醒您")
                }else{
                    ToastUtils.showErrorToast("已取消提示")
                }
            }
        }else{
            ToastUtils.showErrorToast("您还没有登录")
            viewModel.loginState.set(2)
            viewModel.orderStatus.set(scheduleId)
            LoginHelper.loginAndNavigate(1,"")
        }
    }

    override fun onBackPressed() {
        // While a video is full screen, Back first leaves full screen and keeps the page open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }


    override fun onResume() {
        super.onResume()
        // Clears any login follow-up that is still marked, so a later login event does nothing
        // unless it is set again.
        viewModel.loginState.set(0)
        GSYVideoManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()

    }

    override fun onDestroy() {
        // The view model holds this activity, so it is not kept for the recreated screen.
        if (isChangingConfigurations) {
            ViewModelStores.of(this).clear()
        }
        super.onDestroy()
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this)
        GSYVideoManager.releaseAllVideos()
        CountDownManager.getInstance().stopTimer()
    }
}
