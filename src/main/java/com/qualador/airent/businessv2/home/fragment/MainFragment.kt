/*
 * Hosts the main screen: a view pager of child pages plus a bottom row of tab icons, both built
 * from a nav icon list loaded through the tab repository. initData loads that list, fills the
 * binding and view model, then setupTabs inflates one icon view per entry and creates pages only
 * for four known tags, recording each tag's page index in tabPositions. Taps go through
 * onNavIconSelected, which marks the icon and moves the pager; swipes go the other way, through
 * the page change listener, which updates selectedTag and animates that icon. The festival flag in
 * viewModel.loading decides icon sizes, the scale animation and the sell tab's new dot, and
 * EventBus events can turn the sell icon into a rocket. lazyLoad then loads order status and the
 * static home URL, shows guides anchored on the tab icons, and starts listening for tab switch
 * requests.
 */
package com.qualador.airent.businessv2.home.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.qualador.airent.R
import com.qualador.airent.business.home.adapter.MainPagerAdapter
import com.qualador.airent.business.home.fragment.CenterFragmentV2
import com.qualador.airent.business.home.viewmodel.NavIconViewModel
import com.qualador.airent.businessv2.home.viewmodel.MainFragmentViewmodel
import com.qualador.airent.businessv2.home.viewmodel.OrderEntryViewModel
import com.qualador.airent.model.homev2.NavIcon
import com.qualador.airent.model.homev2.NavIconInfo
import com.qualador.airent.util.router.RouterHelper
import com.qualador.commonlib.base.BaseCommonFragment
import com.qualador.commonlib.base.mvvm.MvvmBaseFragment
import com.qualador.commonlib.flutter.BaseFlutterFragment
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StaticPageHolder
import com.qualador.commonlib.utils.StringUtils
import com.orhanobut.dialogplus.OnClickListener
import com.alipay.deviceid.module.x.OnNavIconSelectedListener
import com.alipay.deviceid.module.x.MainTabRepository
import com.alipay.deviceid.module.binding.MainFragmentBinding
import com.alipay.deviceid.module.binding.NavIconBindingBase
import com.alipay.deviceid.module.binding.ImageLoader
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.HighLight
import com.jeremyliao.liveeventbus.LiveEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : MvvmBaseFragment<MainFragmentBinding>(), OnNavIconSelectedListener {

    /**
     * Set only when showGuides shows a guide; as a lateinit property, reading it before then
     * throws.
     */
    private lateinit var homeGuaidController: Controller
    /**
     * These four page references are set by addFragmentForTag only when the icon list holds the
     * matching tag, and stay null otherwise.
     */
    private var centerFragment: CenterFragmentV2? = null
    /**
     * selectCategory checks this for null to choose between switching to the in-pager category
     * page and routing to a separate category screen.
     */
    private var categoryFragment: CategoryFragmentV3? = null
    private var homeSellFragment: BaseFlutterFragment? = null
    private var homeRentFragment: HomeFragmentV2? = null
    /**
     * True while the sell tab shows the rocket; changed only by updateRocket with refresh set, and
     * read by onTabClicked to decide whether a tap on the already shown sell page posts a rocket
     * click event.
     */
    private var rocketVisible = false
    /**
     * Created once in initData and shared by all tab icons; fillAfter keeps an icon at its end
     * scale after the 200 ms run.
     */
    private var scaleAnimation: ScaleAnimation? = null
    /**
     * Label given to the guide builder; lazyLoad reads an int under this key from the NewbieGuide
     * preferences, and a value above zero skips the tab guides.
     */
    private val guideKey = "HomeGuaid"
    private val tabRepository = MainTabRepository()
    /**
     * Bound into the layout as the tab view model and asked to reload order status from lazyLoad
     * and from onVisible.
     */
    private var homeEventHandler = OrderEntryViewModel()
    /**
     * Keyed by icon tag; onNavIconSelected walks it to set selected on the tapped tag and clear
     * every other. A repeated tag keeps only the last view model.
     */
    private val tabItemsByTag = HashMap<String, NavIconViewModel>()
    /**
     * Values are page indexes in the view pager, kept only for tags that create a page, so a
     * position can be used for setCurrentItem and to find its icon by tag.
     */
    private val tabPositions = HashMap<String, Int>()
    /**
     * Filled for every icon, page or not, so guides and the rocket can find an icon even when its
     * tag has no page.
     */
    private val tabIconViews = HashMap<String, ImageView?>()
    /**
     * Set to the first icon's tag in setupTabs and updated on page changes; updateRocket compares
     * it with home_sell to choose the sell icon size.
     */
    private var selectedTag: String = ""
    /**
     * The factory is only used when the fragment's view model store has no instance yet; later
     * gets return the stored one.
     */
    private val viewModel: MainFragmentViewmodel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return MainFragmentViewmodel() as T
            }

        }).get(MainFragmentViewmodel::class.java)
    }

    /**
     * 子类实现此方法，返回视图的id
     */
    override fun getLayoutResId(): Int = R.layout.fragment_main

    override fun bindViews(binding: MainFragmentBinding) {
        binding.setViewModel(viewModel)
        binding.setTabViewModel(homeEventHandler)
    }

    override fun onInvisible() {
    }

    /**
     * Registers for onEvent here and unregisters in onDestroy, so the subscription spans the
     * fragment's lifetime.
     */
    override fun initData(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // loading must hold the festival flag (is_festival equal to 1) before setupTabs runs,
        // because setupTabs reads it for the new dots and the first icon's size. navIconInfo.value
        // is read again by lazyLoad for the guides.
        handleData(tabRepository.getNavIcons(), false) {
            binding.setNavIconInfo(it)
            viewModel.navIconInfo.value = it
            viewModel.loading.set(it.is_festival == 1)
            setupTabs(it)
        }

        // Created before the listener is added, so the first page change can already play it.
        initScaleAnimation()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Positions are unique page indexes, so at most one tag matches. The scale animation
            // only plays while the festival flag is set.
            override fun onPageSelected(position: Int) {
                tabPositions.iterator().forEach { entroy ->
                    if (entroy.value == position) {
                        selectedTag = entroy.key
                        tabIconViews[entroy.key]?.let { startScaleAnimation(it) }
                    }
                }
            }
        })
    }

    /**
     * Stores the loaded static home URL in StaticPageHolder, then chooses which guide to show and
     * starts observing tab switch requests.
     */
    override fun lazyLoad() {
        homeEventHandler.loadOrderStatus()
        handleData(tabRepository.getStaticHomeUrl(), false) {
            StaticPageHolder.staticPage = it
        }

        // activity!! throws if the fragment is detached. If initData's icon load has not delivered
        // yet, navIconInfo.value is null and showGuides shows nothing.
        if (activity!!.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).getInt(guideKey, 0) > 0) {
            showHomeGuide()
        } else {
            showGuides(viewModel.navIconInfo.value)
        }
        // Observed with this fragment as lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        observeTabSwitch()
    }

    override fun onVisible() {
        super.onVisible()
        // Refreshes order status each time the fragment becomes visible again.
        homeEventHandler.loadOrderStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can show dialogs and change views directly. A null bean
     * or an unknown event name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean?) {
        bean?.let {
            when (it.event) {
                "action_force_sign_out" -> {
                    // The data is cast to String?; the dialog shows only for a non-empty message,
                    // and its button is handled by OkClickListener.
                    val msg = it.data as String?
                    if (StringUtils.isNotEmpty(msg)) {
                        DialogUtils.showOneButtonDialog(activity, msg, "好的", OkClickListener).show()
                    }
                }
                "eb_is_home_sall_tab_rocket" -> {
                    // Only Boolean data is used: true turns the sell icon into the rocket and sets
                    // rocketVisible, false restores it and clears the flag.
                    val data = it.data
                    if (data is Boolean) {
                        updateRocket(data, true)
                    }
                }
            }
        }
    }

    private fun observeTabSwitch() {
        // Routed by type: product_category selects a category by tag_id, home jumps to page 0
        // without smooth scrolling, and any other type is treated as a tag and selected only if it
        // has a page. A null request or empty type does nothing.
        LiveEventBus.get("eb_home_tab_switch", CommonModelData::class.java).observe(this, Observer {
            if (it != null && StringUtils.isNotEmpty(it.type)) {
                if (TextUtils.equals("product_category", it.type)) {
                    selectCategory(it.tag_id)
                } else if (TextUtils.equals("home", it.type)) {
                    binding.viewPager.setCurrentItem(0, false)
                } else {
                    tabPositions[(it.type)]?.let { position ->
                        selectIcon(position)
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the three maps from scratch; a null info leaves everything unchanged, and an empty
     * icon list clears the maps but sets no adapter.
     */
    private fun setupTabs(navIconInfo: NavIconInfo?) {
        if (navIconInfo != null) {
            tabItemsByTag.clear()
            tabPositions.clear()
            tabIconViews.clear()
            val icons = navIconInfo.icons
            if (ListUtils.isNotEmpty(icons)) {
                val fragments = ArrayList<BaseCommonFragment>()
                // tag!! throws on an icon without a tag.
                for ((index, icon) in icons!!.withIndex()) {
                    val tag = icon.tag
                    // Comparing the page count before and after addFragmentForTag shows whether
                    // this tag created a page; only then is the old count, which is the new page's
                    // index, stored. Example: icons home_rent, other, home_sell give home_rent 0
                    // and home_sell 1, while other gets no entry and no page.
                    val pageCount = fragments.size
                    addFragmentForTag(fragments, tag!!)
                    if (fragments.size > pageCount) {
                        tabPositions[tag] = pageCount
                    }
                    // Inflated with navLayout as parent for layout params but not attached, then
                    // added by addView below in icon order.
                    val inflate = DataBindingUtil.inflate<NavIconBindingBase>(layoutInflater, R.layout.layout_home_tab, binding.navLayout, false)
                    inflate.setNavIcon(icon)
                    val vm = NavIconViewModel(this, icon)
                    inflate.setViewModel(vm)
                    // In festival mode every icon starts with its new dot shown.
                    vm.hasNewDot.set(viewModel.loading.get())
                    tabItemsByTag.put(icon.tag!!, vm)
                    val root = inflate.root as LinearLayout
                    root.tag = tag
                    val iv = root.findViewById<ImageView>(R.id.iv)
                    // The first icon starts selected even if its tag has no page; its image gets
                    // the qb_px_39 size in festival mode, else qb_px_24. Other icons keep the
                    // layout's size.
                    if (index == 0) {
                        selectedTag = tag
                        vm.selected.set(true)
                        if (viewModel.loading.get()) {
                            val offset = resources.getDimensionPixelOffset(R.dimen.qb_px_39)
                            iv.layoutParams = LinearLayout.LayoutParams(offset, offset)
                        } else {
                            val offset = resources.getDimensionPixelOffset(R.dimen.qb_px_24)
                            iv.layoutParams = LinearLayout.LayoutParams(offset, offset)
                        }
                    }
                    tabIconViews[tag] = iv
                    binding.navLayout.addView(root)
                }
                val adapter = MainPagerAdapter(childFragmentManager, fragments)
                binding.viewPager.adapter = adapter
                // Set to the icon count, which is at least the page count, so every page stays
                // within the offscreen limit.
                binding.viewPager.offscreenPageLimit = icons.size
            }
        }
    }

    private fun initScaleAnimation() {
        // Scales from 60% to full size around the view's center.
        scaleAnimation = ScaleAnimation(0.6f, 1f, 0.6f, 1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation?.duration = 200
        scaleAnimation?.fillAfter = true
    }

    private fun startScaleAnimation(view: View) {
        // Outside festival mode this does nothing. Otherwise every icon loses any running
        // animation and returns to the small size, then only the given view gets the large size
        // and replays the animation. The two LayoutParams objects are shared between views.
        if (viewModel.loading.get()) {
            val scaleAnimation = scaleAnimation
            scaleAnimation?.let {
                val offset1 = resources.getDimensionPixelOffset(R.dimen.qb_px_24)
                val offset2 = resources.getDimensionPixelOffset(R.dimen.qb_px_39)
                val dp24 = LinearLayout.LayoutParams(offset1, offset1)
                val dp39 = LinearLayout.LayoutParams(offset2, offset2)
                tabIconViews.values.forEach {
                    if (it != null) {
                        it.clearAnimation()
                        it.layoutParams = dp24
                    }
                }

                view.layoutParams = dp39
                view.animation = scaleAnimation
                scaleAnimation.start()
            }
        }
    }

    /**
     * One guide page is built per guide whose position_tag matches an icon view; null entries and
     * unknown tags are skipped, and nothing shows when the list is empty. When the guide is
     * removed, showHomeGuide is posted 100 ms later on the pager.
     */
    private fun showGuides(navIconInfo: NavIconInfo?) {
        if (navIconInfo != null) {
            val guides = navIconInfo.guides
            if (ListUtils.isNotEmpty(guides)) {
                val builder = com.app.hubert.guide.NewbieGuide.with(this)
                        .setOnGuideChangedListener(object : OnGuideChangedListener {
                            override fun onShowed(controller: Controller) {
                            }

                            override fun onRemoved(controller: Controller) {
                                binding.viewPager.postDelayed({
                                    showHomeGuide()
                                }, 100)
                            }
                        })

                        .setLabel(guideKey)
                guides!!.forEachIndexed { index, guide ->
                    if (guide != null) {
                        val tag = guide.position_tag
                        val iv = tabIconViews[tag]
                        if (iv != null) {
                            // Highlights the icon with a circle padded by qb_px_18 and inflates
                            // layout_guide_home for the hint.
                            builder.addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(iv, HighLight.Shape.CIRCLE, resources.getDimensionPixelOffset(R.dimen.qb_px_18)).setLayoutRes(R.layout.layout_guide_home, *IntArray(0))
                                    .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                                        override fun onLayoutInflated(view: View, controller: Controller?) {
                                            // Runs once the guide layout is inflated, so the tab's
                                            // x is read after layout. Content is shifted right by
                                            // that x; guides after the first use a wider image,
                                            // move left by qb_px_58 and show the arrow except on
                                            // the last. index counts every entry of guides,
                                            // skipped ones included, so first and last refer to
                                            // the list.
                                            val tab = binding.navLayout.findViewWithTag<View>(tag)
                                            var x = tab.x
                                            val llGuaid = view.findViewById<View>(R.id.ll_guaid)
                                            val ivView = view.findViewById<ImageView>(R.id.iv)
                                            val ivArrow = view.findViewById<View>(R.id.iv_arrow)
                                            val tv = view.findViewById<TextView>(R.id.tv)
                                            tv.text = guide.text

                                            val layoutParams = ivView.layoutParams as LinearLayout.LayoutParams
                                            if (index == 0) {
                                                layoutParams.width = resources.getDimensionPixelOffset(R.dimen.qb_px_174)
                                            } else {
                                                layoutParams.width = resources.getDimensionPixelOffset(R.dimen.qb_px_226)
                                            }

                                            ivView.layoutParams = layoutParams
                                            ImageLoader.loadImageFromView(guide.image, ivView)
                                            if (index != 0) {
                                                x -= resources.getDimension(R.dimen.qb_px_58)
                                                if (ListUtils.isLast(guides, index)) {
                                                    ivArrow.visibility = View.GONE
                                                } else {
                                                    ivArrow.visibility = View.VISIBLE
                                                }
                                            }
                                            llGuaid.setPadding(x.toInt(), 0, 0, 0)
                                        }

                                    }))
                        }
                    }
                }
                // show returns the controller that is kept in homeGuaidController.
                homeGuaidController = builder.show()
            }
        }
    }

    private fun showHomeGuide() {
    }

    /**
     * Adds a page only for the four known tags and keeps a reference to it; any other tag adds
     * nothing, which setupTabs detects by the list size. The sell page comes from the router and
     * is cast to BaseFlutterFragment, so a route yielding another type throws.
     */
    private fun addFragmentForTag(fragments: ArrayList<BaseCommonFragment>, tag: String) {
        if (TextUtils.equals("home_sell", tag)) {
            val fragment = RouterHelper.router.build("/Sell/fSellFlutterFragment")
                    .withString("path", "seondHandProduct/productList")
                    .navigation() as BaseFlutterFragment
            homeSellFragment = fragment
            fragments.add(fragment)
        } else if (TextUtils.equals("home_rent", tag)) {
            val fragment = HomeFragmentV2()
            homeRentFragment = fragment
            fragments.add(fragment)
        } else if (TextUtils.equals("product_category", tag)) {
            val fragment = CategoryFragmentV3()
            categoryFragment = fragment
            fragments.add(fragment)
        } else if (TextUtils.equals("home_center", tag)) {
            val fragment = CenterFragmentV2()
            centerFragment = fragment
            fragments.add(fragment)
        }
    }

    /**
     * position is a page index, as taken from tabPositions, and selects the icon with that page.
     */
    private fun selectIcon(position: Int) {
        // Finds the icon whose tag maps to this page and runs the same path as a tap. Nothing
        // happens if icon info is not bound yet or no tag has this page.
        val navIconInfo = binding.navIconInfo
        if (navIconInfo != null) {
            val icons = navIconInfo.icons
            if (ListUtils.isNotEmpty(icons)) {
                icons!!.firstOrNull { tabPositions[it.tag] == position }?.let { onNavIconSelected(it) }
            }
        }
    }

    /**
     * Marks only the tapped tag's view model as selected, then lets onTabClicked move the pager.
     */
    override fun onNavIconSelected(tab: NavIcon) {
        tabItemsByTag.iterator().forEach {
            it.value.selected.set(TextUtils.equals(it.key, tab.tag))
        }
        onTabClicked(tab)
    }

    /**
     * Selects a category by tag_id, inside the pager when the category page exists.
     */
    fun selectCategory(tag: String?) {
        if (categoryFragment != null) {
            categoryFragment?.selectTag(tag)
            selectTabByTag("product_category")
        } else {
            val path = "/app/rentCategoryActivity"
            // Without an in-pager category page, the tag is passed by route to a separate category
            // screen.
            ARouter.getInstance().build(path).withString("tag_id", tag).navigation()
        }
    }

    private fun selectTabByTag(tag: String?) {
        if (StringUtils.isNotEmpty(tag)) {
            tabPositions[tag!!]?.let { selectIcon(it) }
        }
    }

    /**
     * On the sell tab with the rocket shown, a tap on the already current sell page posts a rocket
     * click event instead of switching; otherwise the pager moves and the rocket is redrawn 50 ms
     * later, after the resizing done on page selection. Every other tap switches tabs and restores
     * the normal sell icon without changing rocketVisible.
     */
    private fun onTabClicked(tab: NavIcon) {
        val currentItem = binding.viewPager.currentItem
        val pos = tabPositions["home_sell"]
        val tag = tab.tag
        if (TextUtils.equals("home_sell", tag) && rocketVisible) {
            if (pos != null && currentItem == pos) {
                val bean = EventBusBean()
                bean.event = "eb_click_sell_tab_rocket"
                EventBus.getDefault().post(bean)
            } else {
                setCurrentTab(tag)
                binding.viewPager.postDelayed({ updateRocket(isType = true, refresh = true) }, 50)
            }
        } else {
            setCurrentTab(tag)
            updateRocket(isType = false, refresh = false)
        }
    }

    /**
     * Empty tags and tags without a page leave the pager where it is.
     */
    private fun setCurrentTab(tag: String?) {
        if (StringUtils.isNotEmpty(tag)) {
            tabPositions[tag]?.let {
                binding.viewPager.setCurrentItem(it, false)
            }
        }
    }

    // Switches the sell tab icon between the rocket and its normal look
    private fun updateRocket(isType: Boolean, refresh: Boolean) {
        // Only refresh updates rocketVisible, so a false call without refresh restores the icon
        // look but keeps the flag.
        if (refresh) {
            rocketVisible = isType
        }
        tabIconViews.get("home_sell")?.let { tabIcon ->
            if (isType) {
                tabIcon.setImageResource(R.mipmap.rocket)
                val offset = resources.getDimensionPixelOffset(R.dimen.qb_px_39)
                tabIcon.layoutParams = LinearLayout.LayoutParams(offset, offset)
            } else {
                // notifyChange on selected makes bound views redraw the normal icon; the size is
                // large only when home_sell is the selected tag in festival mode.
                tabItemsByTag["home_sell"]?.let {
                    it.selected.notifyChange()
                    if (TextUtils.equals("home_sell", selectedTag) && viewModel.loading.get()) {
                        val offset = resources.getDimensionPixelOffset(R.dimen.qb_px_39)
                        tabIcon.layoutParams = LinearLayout.LayoutParams(offset, offset)
                    } else {
                        val offset = resources.getDimensionPixelOffset(R.dimen.qb_px_24)
                        tabIcon.layoutParams = LinearLayout.LayoutParams(offset, offset)
                    }
                }
            }
        }
        // Outside festival mode the sell tab's new dot follows the rocket state; in festival mode
        // it stays as setupTabs set it.
        val vm = tabItemsByTag.get("home_sell")
        if (vm != null && !viewModel.loading.get()) {
            vm.hasNewDot.set(isType)
        }
    }

    /**
     * Shared by every force sign out dialog; only a click on the tv_ok view dismisses it.
     */
    internal object OkClickListener : OnClickListener {
        override fun onClick(dialog: com.orhanobut.dialogplus.DialogPlus, view: View?) {
            if (view != null && view.id == R.id.tv_ok) {
                dialog.dismiss()
            }
        }
    }
}
