/*
 * Lazy fragment that shows a product's SKU property selectors, an optional phone-package section,
 * an optional expiry section and service-fee details, and reports each choice over EventBus.
 * onViewCreated passes the "data" argument to SkuPropertyPresenter.applyProductInfo. The
 * showProperty view callback stores the info and binds the sections, and showVasInfo records the
 * chosen package. propertyInfo and selectedVas are shared state read later by validateSelection,
 * getColorImage and the fee dialog. All view-touching methods use view!!, so they must run while
 * the fragment's view exists.
 */
package com.lorrotix.orderflow.mvp.ui.business.product.fragment

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.qualador.commonlib.base.mvp.MvpBaseLazyFragment
import com.qualador.commonlib.base.mvp.MvpPresenter
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.qualador.commonlib.utils.ViewUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.PropertyContract
import com.alipay.deviceid.module.binding.ClickThrottle
import com.lorrotix.orderflow.R
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo
import com.lorrotix.orderflow.mvp.model.entity.product.Rent
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import com.lorrotix.orderflow.mvp.presenter.SkuPropertyPresenter
import com.lorrotix.orderflow.mvp.ui.adapter.SkuContainnerAdapterV2
import com.zhy.view.flowlayout.TagFlowLayout
import org.greenrobot.eventbus.EventBus
import rx.functions.Action1
import rx.functions.Action2

@Route(path = "/OrderFlow/fSkuFragment")
class SkuFragment : MvpBaseLazyFragment(), PropertyContract.PropertyView {
    fun getPropertyInfo(): ProductPropertyInfo? {
        return this.propertyInfo
    }

    /**
     * Casts the base class's mPresenter, which holds the object built by createSkuPresenter.
     */
    private val presenter: SkuPropertyPresenter
        get() = mPresenter as SkuPropertyPresenter

    override fun createPresenter(): MvpPresenter<*> {
        return createSkuPresenter()
    }

    protected fun createSkuPresenter(): SkuPropertyPresenter {
        return SkuPropertyPresenter()
    }

    /**
     * Built in bindSkuProperties. While it is null, validateSelection returns false and
     * resetSkuSelection does nothing.
     */
    private var skuAdapter: SkuContainnerAdapterV2? = null
    /**
     * Null until showProperty runs. isPackageSatisfied treats null as satisfied, and getColorImage
     * returns null.
     */
    private var propertyInfo: ProductPropertyInfo? = null

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.orderflow_fragment_sku, container, false)
    }

    override fun loadData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTrackingEnabled(false)
        val arguments = arguments

        if (arguments != null) {
            val serializable = arguments.getSerializable("data")
            // On a bad argument the presenter gets no data, so showProperty never runs and
            // validateSelection stays false.
            if (serializable == null || serializable !is ProductPropertyInfo) {
                return
            }
            presenter.applyProductInfo(serializable)
        }
    }

    override fun showProperty(data: ProductPropertyInfo) {

        // Stored before binding so that getColorImage, called from the color listener, and the fee
        // dialog see this info.
        this.propertyInfo = data

        (view!!.findViewById<View>(R.id.tv_type_title) as TextView).text = data!!.select_title

        bindSkuProperties(data)

        //话费套餐
        bindTelephonePackage(data)

        //绑定有效期
        updateExpireVisibility(data)
    }

    private fun bindSkuProperties(info: ProductPropertyInfo) {
        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.setHasFixedSize(true)

        // The adapter gets the property list, this fragment and the isSeckillTime flag.
        skuAdapter = SkuContainnerAdapterV2(
            R.layout.orderflow_item_sku_property_v2,
            info!!.property_list,
            this,
            info.isSeckillTime
        )

        skuAdapter!!.setPropertyInfo(info)

        // SKU change callbacks are ignored.
        skuAdapter!!.setSkuChangeListener(NoOpStringAction())

        /**
         * 颜色变化时，对轮播图进行处理
         */
        skuAdapter!!.setColorChangeListener(object : Action1<Int> {
            // Maps the chosen color id to an image through getColorImage. An event is posted only
            // when that image string is non-empty, and it carries the image as its data.
            override fun call(integer: Int?) {
                getColorImage(integer!!)?.apply {
                    if (StringUtils.isNotEmpty(this)) {
                        val message = EventBusBean()
                        message!!.event = "service_product_color"
                        message!!.data = this
                        EventBus.getDefault().post(message)
                    }
                }
            }
        })

        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.adapter = skuAdapter
    }


    /**
     * With no packages, the section is hidden and nothing else is bound. Otherwise the title, the
     * presenter-built tags and the description click are set up, and then the section is shown.
     */
    private fun bindTelephonePackage(b: ProductPropertyInfo?) {

        if (b == null || !ListUtils.isNotEmpty(b.telephone_package)) {
            (view!!.findViewById<View>(R.id.ll_bmcc) as LinearLayout).visibility = View.GONE
            return
        }

        (view!!.findViewById<View>(R.id.tv_combo_title) as TextView).text = b!!.telephone_package_title

        ViewUtils.applyIconFont(view!!.findViewById<View>(R.id.tv_combo_desc) as TextView)

        presenter.bindVasTags(
            requireActivity(),
            view!!.findViewById<View>(R.id.tfl_bmcc) as TagFlowLayout,
            b.telephone_package
        )

        view!!.findViewById<View>(R.id.tv_combo_desc)!!.setOnClickListener {
            // Opens the presenter's dialog with the same package list used for the tags.
            presenter.showPackageDialog(requireActivity(), b!!.telephone_package)
        }

        (view!!.findViewById<View>(R.id.ll_bmcc) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * 判断套餐是否选择
     * 规则：选择了套餐，则判断返回【true】
     *
     */
    private fun isPackageSatisfied(): Boolean {
        // Returns true when there is no info, or when no packages are offered. Otherwise a
        // selected selectedVas is needed: if packages exist but none was picked, selectedVas is
        // null and the result is false.
        if (propertyInfo == null) {
            return true
        }

        //如果未指定该值，或者没有数据，则视为无数据
        if (!ListUtils.isNotEmpty(propertyInfo?.telephone_package)) {
            return true
        }
        //套餐
        return if (selectedVas != null && selectedVas!!.isSelected) {
            true
        } else false
    }

    /**
     * Set only by showVasInfo; nothing in this class clears it.
     */
    private var selectedVas: VasInfo? = null

    /**
     * 显示服务费信息并发送选择结果
     */
    fun showServicePrice(rent: Rent?) {
        // With a null rent nothing is shown and no event is posted.
        if (rent == null) {
            return
        }

        // The price is turned into a string for the check. A service_price of 0 hides the fee row,
        // and a positive price fills the title and shows the row.
        if (!StringUtils.isPositiveAmount("" + rent.service_price)) {
            //这里说明是没有必要梳妆服务费的用户，直接隐藏服务费信息即可
            (view!!.findViewById<View>(R.id.ll_service) as LinearLayout).visibility = View.GONE
        } else {
            (view!!.findViewById<View>(R.id.tv_service_title) as TextView).text = Html.fromHtml(
                propertyInfo?.service_title +
                        rent.service_price + "  <font color='#00A699'>" + "</font>"
            )

            // A throttled tap on the icon opens the fee dialog and records a tracking event.
            ClickThrottle.INSTANCE.setThrottledClickListener(
                view!!.findViewById<View>(R.id.tv_title_icon) as TextView,
                object : Action1<View> {
                    override fun call(t: View?) {
                        showRepairFeeDialog()
                        EventTracker.instance.trackCategoryEvent("SKU-Layer", "AccidentalRepairInstructions")
                    }
                })
            ViewUtils.applyIconFont(view!!.findViewById<View>(R.id.tv_title_icon) as TextView)

            (view!!.findViewById<View>(R.id.ll_service) as LinearLayout).visibility = View.VISIBLE
        }

        //通知服务费变化
        val message = EventBusBean()
        // Posted whether the fee row was shown or hidden, with the Rent as its data.
        message!!.event = "select_sku_ok"
        message!!.data = rent
        EventBus.getDefault().post(message)
    }

    /**
     * The dialog callback fills the title, sets the content from propertyInfo.service_content and
     * makes the OK button dismiss the dialog through DismissDialogAction.
     */
    private fun showRepairFeeDialog() {
        DialogUtils.createCustomDialog(activity, R.layout.dialog_common_btn_one_have_title,
            object : Action2<View, Dialog> {
                override fun call(view: View, dialog: Dialog?) {
                    val title = view.findViewById<TextView>(R.id.tv_title)!!
                    val content = view.findViewById<TextView>(R.id.tv_content)!!
                    val ok = view.findViewById<TextView>(R.id.tv_ok)!!

                    title.setText("意外维修服务费")
                    content.setText(getPropertyInfo()?.service_content)

                    ok.setText("我知道了")

                    ClickThrottle.INSTANCE.setThrottledClickListener(ok, DismissDialogAction(dialog))
                }
            }).show()
    }

    /**
     * 清空服务费
     */
    fun clearServiceSelection() {
        (view!!.findViewById<View>(R.id.ll_service) as LinearLayout).visibility = View.GONE
        // Hides the fee row and posts a cancel event with no data.
        val message = EventBusBean()
        message!!.event = "service_sku_cancel"
        EventBus.getDefault().post(message)
    }

    /**
     * Checks run in order and stop at the first failure, so at most one toast shows. Missing
     * properties are reported before a missing package. The result is never null, and it is false
     * when showProperty has not built the adapter.
     */
    fun validateSelection(): Boolean? {
        if (skuAdapter != null) {

            if (!skuAdapter?.isAllSelected()!!) {
                ToastUtils.showErrorToast("请选中相应属性")
                return false
            }

            if (!isPackageSatisfied()) {
                ToastUtils.showErrorToast("请先选择话费套餐")
                return false
            }

            return true
        }

        return false
    }


    /**
     * 重置当前选择状态
     */
    fun resetSkuSelection() {
        // Does nothing while the adapter is null.
        skuAdapter?.updateSelection()
    }


    fun getColorImage(colorId: Int): String? {
        val colorMap = propertyInfo?.color_image_list

        if (colorMap == null) {
            return null
        }

        // Keeps only the entry whose key equals colorId, so there is at most one. For example, a
        // map {12 to "a.jpg"} gives "a.jpg" for 12 and null for 5.
        val sortedMap = colorMap!!.filterKeys {
            it == colorId
        }

        val iterator = sortedMap.entries.iterator()
        if (iterator.hasNext()) {
            var entry = iterator.next()
            return entry.value
        }

        return null
    }

    /**
     * 有赠品时显示有效期区域，否则隐藏
     */
    private fun updateExpireVisibility(info: ProductPropertyInfo) {
        // A null is_give counts as false and hides the expiry area.
        if (info!!.is_give != null && info!!.is_give!!) {
            (view!!.findViewById<View>(R.id.ll_expire) as LinearLayout).visibility = View.VISIBLE
        } else {
            (view!!.findViewById<View>(R.id.ll_expire) as LinearLayout).visibility = View.GONE
        }
    }

    override fun showVasInfo(info: VasInfo) {
        // Stored for isPackageSatisfied before the event tells listeners about the chosen package.
        selectedVas = info

        //同步金额信息
        val message = EventBusBean()
        message.event = "select_phone_package"
        message.data = info
        EventBus.getDefault().post(message)
    }

    override fun onInvisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
