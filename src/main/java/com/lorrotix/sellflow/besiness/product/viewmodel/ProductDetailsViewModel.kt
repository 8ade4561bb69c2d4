/*
 * Backs a product details screen with observable state that layouts bind to and click commands
 * that turn taps into router navigation, dialogs and tracking events. The activity, productDetails
 * and rentId feed most flows. The buy command either opens the order page directly for a seckill
 * or runs updateStock, which may open the order page or the seckill-ended dialog. The buyEnabled
 * and seckillState values set along that path are read again when the dialog picks its message.
 * liveData drives isLiveOn through a callback registered in init, and liveCommand reads isLiveOn.
 */
package com.lorrotix.sellflow.besiness.product.viewmodel

import android.app.Dialog
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.model.CommonModelData
import com.qualador.commonlib.service.CommonHomeHelperService
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.SerializablePrefs
import com.qualador.commonlib.utils.StaticPageHolder
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.UdeskChatLauncher
import com.qualador.commonlib.utils.UserPrefs
import com.qualador.commonlib.view.bottomdialog.BottomDialog
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alipay.deviceid.module.binding.ProductDetailViewModel
import com.alipay.deviceid.module.x.ConditionalActionImpl
import com.lorrotix.commonservice.login.LoginHelper
import com.lorrotix.commonservice.model.ShareInfo
import com.lorrotix.commonservice.utils.router.ArouterUtils
import com.lorrotix.sellflow.R
import com.lorrotix.sellflow.besiness.product.ProductDetailsActivity
import com.lorrotix.sellflow.besiness.product.adapter.SellSkuAdapter
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.LiveData
import com.lorrotix.sellflow.model.product.ProductDetailsData
import com.lorrotix.sellflow.model.product.SeckillType

import rx.functions.Action1
import rx.functions.Action2

/**
 * Constructor arguments are stored into the same-named properties in init, which also looks up
 * homeHelperService, so openCommonModel only works once construction has finished.
 */
class ProductDetailsViewModel(
    activity: ProductDetailsActivity,
    repository: ProductDetailViewModel,
    piwikSpm: String?
) : MvvmBaseViewModel() {
    private val repository: ProductDetailViewModel
    private var homeHelperService: CommonHomeHelperService
    val piwikSpm: String?
    val activity: ProductDetailsActivity
    /**
     * Passed as rent_id to the SKU fragment and used by the seckill branch of buyCommand; it stays
     * empty until a caller assigns it.
     */
    var rentId = ""
    /**
     * Must be set before the SKU dialog, the value-added order page or the seckill buy path run,
     * since those paths dereference it or its fields with !!.
     */
    var productDetails: ProductDetailsData? = null
    var shareInfo: ShareInfo? = null
    /**
     * Kept so bindView can use its child fragment manager and dismissSkuDialog can close it; each
     * showSkuDialog call replaces it.
     */
    private var bottomDialog: BottomDialog? = null
    private val subtitleText = ObservableField("")
    val buyButtonText = ObservableField("立即购买")
    val buyEnabled = ObservableBoolean(true)
    val isLoading = ObservableBoolean(false)
    val mayShowPopup = ObservableBoolean(false)
    /**
     * Holds the seckill id while a seckill order is being opened; openOrderPage clears it after
     * navigating when a user is signed in.
     */
    val orderStatus = ObservableField("")
    /**
     * Compared against SeckillType constants to choose between the seckill order path and the
     * stock check, and to pick the dialog text.
     */
    val seckillState = ObservableInt(0)
    /**
     * Set to 1 when openOrderPage finds no signed-in user, just before the login flow starts.
     */
    val loginState = ObservableInt(0)
    val liveData = ObservableField<LiveData?>()
    val isLiveOn = ObservableBoolean(false)
    fun showSkuDialog() {
        // Builds a bottom sheet with one routed SKU fragment in a ViewPager; the fragment receives
        // the tracking source, real product id, rent id and has_vas as arguments.
        bottomDialog = BottomDialog.create(activity.supportFragmentManager)
            .setLayoutRes(R.layout.sell_dialog_sell_sku)
            .setViewListener(object : BottomDialog.ViewListener {
                override fun bindView(v: View) {
                    val pager = v.findViewById<NoScrollViewPager>(R.id.nsvp)
                    val fragments = arrayListOf<Fragment>()
                    val fragment =
                        ArouterUtils.navigateForResult("/Sell/fSellSkuFragment") as Fragment?

                    if (fragment != null) {
                        val bundle = Bundle()
                        bundle.putString("piwikSpm", piwikSpm)
                        bundle.putString("product_id", productDetails?.real_product_id)
                        bundle.putString("rent_id", rentId)
                        bundle.putInt("has_vas", productDetails!!.has_vas)
                        fragment.arguments = bundle
                    }
                    fragments.add(fragment!!)
                    // The dialog's child fragment manager nests the pages inside the bottom sheet
                    // rather than the activity.
                    val adapter = SellSkuAdapter(bottomDialog?.childFragmentManager, fragments)
                    pager?.adapter = adapter
                }
            })
        bottomDialog?.show()
    }

    fun dismissSkuDialog() {
        bottomDialog?.dismiss()
    }

    /**
     * 商品库存查询
     */
    fun updateStock(products: ArrayList<CheckStockInfo>?, skuId: String?, status: Int) {
        // Starts from the sold-out state and re-enables buying only when the matching SKU has
        // stock, so a null list, empty skuId or unmatched SKU leaves the button disabled; an
        // unmatched SKU also returns before the status-0 dialog.
        buyEnabled.set(false)
        buyButtonText.set("已售出")
        if (StringUtils.isNotEmpty(skuId) && products != null) {
            val product: CheckStockInfo =
                products.firstOrNull { it.sku_id.equals(skuId) } ?: return

            // Example: quantity 3 with status 1 enables buying and opens the order page for
            // activity.productId, while quantity 0 with status 0 keeps buying disabled and shows
            // the dialog with the out-of-stock text.
            if (product?.quantity != null && product?.quantity!! > 0) {
                buyEnabled.set(true)
                buyButtonText.set("立即购买")
                if (status == 1) {
                    openOrderPage(activity.productId, "")
                }
            }
            if (status == 0) {
                showSeckillEndDialog()
            }
        }
    }

    /**
     * 打开订单确认页
     */
    fun openOrderPage(rent_id: String, schedule_id: String) {
        // Signed-in users go to a Flutter container page; everyone else gets an error toast and
        // the login flow.
        if (UserPrefs.hasUserIdV2()) {
            val param: MutableMap<String, String?> = HashMap()
            // A missing source falls back to a fixed placeholder, so this key always holds a
            // value.
            param["piwikSpm"] = piwikSpm ?: "unknow"
            // A has_vas of 0 selects the older order-confirm page keyed by contract_product_id;
            // any other value, or missing product data, selects the value-added page, which also
            // needs a non-null sku_id.
            if (productDetails != null && productDetails!!.has_vas == 0) {
                param["contract_product_id"] = rent_id
                param["schedule_id"] = schedule_id
                ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/old/orderConfirm")
                    .withObject("param", param)
                    .navigation()
            } else {
                param["product_id"] = rent_id
                param["sku_id"] = productDetails?.sku_id!!
                param["schedule_id"] = schedule_id
                ArouterUtils.getRouter().build("/Sell/aFlutterContainer")
                    .withString("path", "sell/vasProduct")
                    .withObject("param", param)
                    .navigation()
            }
            orderStatus.set("")
        } else {
            ToastUtils.showErrorToast("您还没有登录")
            loginState.set(1)
            LoginHelper.loginAndNavigate(1, "")
        }
    }

    /**
     * Delegates to the home helper service that init obtains through the router.
     */
    fun openCommonModel(commonData: CommonModelData) {
        homeHelperService.handleModelData(commonData)
    }

    /**
     * 秒杀状态弹窗提示
     */
    fun showSeckillEndDialog() {
        // The dialog appears only for activityType "1", and only when the state is not an active
        // seckill.
        if (activity.activityType.equals("1") && seckillState.get() != SeckillType.seckill) {
            DialogUtils.createCustomDialog(
                activity,
                R.layout.sell_dialog_seckill_end,
                object : Action2<View, Dialog> {
                    override fun call(view: View, dialog: Dialog) {
                        val tvOk = view.findViewById<TextView>(R.id.tv_ok)!!
                        var text = ""
                        // Example: noStock with buying enabled gives the sold-out, price-restored
                        // text, and any other state with buying enabled gives the ended,
                        // price-restored text; with buying disabled both branches give the same
                        // out-of-stock text.
                        if (seckillState.get() == SeckillType.noStock) {
                            text = if (buyEnabled.get())
                                "该商品已秒光，商品已恢复原价"
                            else
                                "该商品已秒光，暂时缺货"
                        } else {
                            text = if (buyEnabled.get())
                                "秒杀活动已结束，商品已恢复原价"
                            else
                                "该商品已秒光，暂时缺货"
                        }
                        view.findViewById<TextView>(R.id.tv_content)!!.text = text
                        tvOk.setOnClickListener(DismissDialogListener(dialog))
                    }
                }).show()
        }
    }

    /**
     * Closes the dialog it was given; the seckill dialog's OK button uses it.
     */
    private class DismissDialogListener : View.OnClickListener {
        private var dialog: Dialog? = null

        constructor(dialog: Dialog?) {
            this.dialog = dialog
        }

        override fun onClick(v: View) {
            dialog!!.dismiss()
        }
    }

    val backCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { view ->
            activity.onBackPressed()
        })
    /**
     * Records the share tap and stores the category and product id in prefs before opening the
     * share page with shareInfo serialized to JSON.
     */
    val shareCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { view ->
            EventTracker
                .trackCategoryEvent(
                    "SellDetail",
                    "sharebutton_sku_" + productDetails?.rent_id
                )
            SerializablePrefs.putObject(
                "productProperty",
                "sp_share_product_category",
                "sku")
            SerializablePrefs.putObject(
                "productProperty",
                "sp_share_product_id",
                productDetails?.rent_id)
            ArouterUtils.getRouter().build("/app/share")
                .withString("shareJson", JSON.toJSONString(shareInfo))
                .navigation()
        })
    val helpCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { view ->
            ARouter.getInstance()
                .build("/app/activityPage")
                .withString("title", "帮助中心")
                .withString("url", StaticPageHolder.staticPage.helpUrl)
                .navigation()
            EventTracker
                .trackCategoryEvent(
                    "SellDetail",
                    "GoHelp_" + productDetails?.rent_id
                )
        })
    val copyTitleCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { view -> UdeskChatLauncher.startChat(productDetails?.title) })
    /**
     * Disabled taps still record the tracking event. A seckill opens the order page with the
     * seckill id; otherwise the stock check runs with status 1, so a positive quantity continues
     * to the order page.
     */
    val buyCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { view ->
            if (buyEnabled.get()) {
                // Cleared first so that a non-seckill tap does not keep an earlier seckill id.
                orderStatus.set("")
                if (seckillState.get() == SeckillType.seckill) {
                    orderStatus.set(productDetails?.seckill?.id)
                    openOrderPage(rentId, productDetails?.seckill?.id!!)
                } else {
                    // The list returned by activity.showProgress() is searched for the product's
                    // sku_id.
                    updateStock(activity.showProgress(), productDetails?.sku_id, 1)
                }
            }
            EventTracker
                .trackCategoryEvent(
                    "SellDetail",
                    "ButtonBuy_" + productDetails?.rent_id)
        })
    /**
     * When no redirect model is present, the tap is only tracked.
     */
    val moreCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> { view ->
            if (productDetails?.recommend_products?.more_btn_redirect != null) {
                openCommonModel(productDetails?.recommend_products?.more_btn_redirect!!)
            }
            EventTracker
                .trackCategoryEvent(
                    "SellDetail",
                    "Button_Recommend_others"
                )
        })
    /**
     * Navigation is guarded by isLiveOn, which the callback registered in init keeps in step with
     * liveData.
     */
    val liveCommand: ConditionalActionImpl<View> = ConditionalActionImpl<View>(
        Action1<View> {
            if (isLiveOn.get()) {
                ArouterUtils.getRouter().build(
                    "/Sell/aTXAudienceActivity"
                )
                    .withString("broadcast_sn", liveData.get()?.live_sn)
                    .withString("banner", "")
                    .withString("jumpPage", "liveList")
                    .navigation()
            }
        })

    init {
        this.activity = activity
        this.piwikSpm = piwikSpm
        this.repository = repository
        // The router returns an untyped provider that is cast here; openCommonModel relies on it.
        homeHelperService = ArouterUtils.getRouter().build("/app/sHomeCommonHelper").navigation()
                as CommonHomeHelperService
        // This callback sets isLiveOn to true when live_alive == 1 and live_sn is non-empty,
        // and resets it to false otherwise.
        liveData.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val liveDataCopy = liveData.get()
                if (liveDataCopy != null && liveDataCopy!!.live_alive != null
                    && liveDataCopy!!.live_alive!! == 1
                    && StringUtils.isNotEmpty(liveDataCopy!!.live_sn)
                ) {
                    isLiveOn.set(true)
                } else {
                    isLiveOn.set(false)
                }
            }
        })
    }
}
