/*
 * Lazy fragment that shows a product's value-added services, taken from the serializable "data"
 * argument, and lets the user switch optional ones on and off. onViewCreated checks the argument
 * and passes it to bindVasList, which fills the titles, sets each service's starting selection and
 * attaches the adapter. A tap posts a "service_change" EventBus event. The three getters read the
 * adapter's data, so until bindVasList has built the adapter they report an empty string, null and
 * 0.
 */
package com.lorrotix.orderflow.mvp.ui.business.product.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualador.commonlib.base.mvp.MvpBaseLazyFragment
import com.qualador.commonlib.base.mvp.MvpPresenter
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.ServiceListView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorrotix.orderflow.R
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import com.lorrotix.orderflow.mvp.presenter.ProductDetailPresenter
import com.lorrotix.orderflow.mvp.ui.adapter.ServiceListRvAdapter
import org.greenrobot.eventbus.EventBus

@Route(path = "/OrderFlow/fServiceList")
class ServiceListFragment : MvpBaseLazyFragment(), ServiceListView {
    /**
     * The base class gets its presenter here; each call builds a new ProductDetailPresenter.
     */
    override fun createPresenter(): MvpPresenter<*> {
        return createServicePresenter()
    }

    protected fun createServicePresenter(): ProductDetailPresenter{
        return ProductDetailPresenter()
    }

    /**
     * Set only in bindVasList and null before that, or when there is no service list.
     */
    private var serviceAdapter: ServiceListRvAdapter? = null

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.orderflow_fragment_service_list, container, false)
    }

    override fun loadData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTrackingEnabled(false)
        val arguments = arguments

        if (arguments != null) {
            val serializable = arguments.getSerializable("data")

            // A missing or non-ProductPropertyInfo argument leaves the view unbound and the
            // adapter null.
            if (serializable == null || serializable !is ProductPropertyInfo) {
                return
            }
            bindVasList(serializable)
        }
    }

    private fun bindVasList(b: ProductPropertyInfo?) {

        // Returns before any view is touched when there are no services, so the getters below see
        // no data.
        if (b == null || !ListUtils.isNotEmpty(b.vas_list)) {
            return
        }

        (view!!.findViewById<View>(R.id.tv_vas_title) as TextView).text = b!!.vas_title

        (view!!.findViewById<View>(R.id.vas_sub_title) as TextView).text = b!!.vas_sub_title

        // Vertical scrolling is turned off for this list and nested scrolling is disabled below,
        // so scroll gestures are left to the parent view.
        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.isNestedScrollingEnabled = false

        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.setHasFixedSize(true)

        // The same list object goes to the adapter and to the click listener, so selection flags
        // set here or on tap are what the adapter and the getters read.
        val list = b!!.vas_list as ArrayList<VasInfo>

        if (!ListUtils.isNotEmpty(list)) {
            return
        }

        for (temp in list) {
            if (temp != null) {
                // Services without a positive price start selected. Priced ones start selected
                // only when is_required is true. For example, price "0" gives selected, and price
                // "15" that is not required gives unselected. Required services always start
                // selected.
                if (!StringUtils.isPositiveAmount(temp!!.price)) {
                    //无价格的服务默认选中
                    temp!!.isSelected = true
                } else {
                    temp!!.isSelected = temp!!.is_required!!
                }
            }
        }

        serviceAdapter = ServiceListRvAdapter(
            R.layout.orderflow_item_service_list,
            list,
            requireActivity()
        )

        serviceAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val temp = list[position]

                if (temp != null) {
                    // Taps on required services are ignored, so they stay selected.
                    if (temp!!.is_required!!) {
                        return
                    }
                    temp!!.isSelected = !temp!!.isSelected
                    // Every row is redrawn so the changed selection mark shows.
                    adapter.notifyDataSetChanged()

                    //对服务费进行更新
                    val message = EventBusBean()
                    // The event carries no data. The new state can be read through getSelectedIds
                    // and getSelectedPrice.
                    message!!.event = "service_change"
                    EventBus.getDefault().post(message)
                }
            }
        })

        view!!.findViewById<RecyclerView>(R.id.rv_contaner)!!.adapter = serviceAdapter
    }

    /**
     * 获取勾选项的id
     */
    fun getSelectedIds(): String? {
        // Ids are joined with a trailing comma: selected ids 3 and 7 give "3,7,", and no selection
        // gives "". The result is never null.
        val buffer = StringBuilder()

        val list = serviceAdapter?.getData()

        if (ListUtils.isNotEmpty(list)) {

            for (temp in list!!) {
                if (temp != null && temp!!.isSelected) {
                    buffer!!.append(temp!!.id)
                    buffer!!.append(",")
                }
            }
        }

        return buffer.toString()
    }

    /**
     * 获取有流程记录的项目
     */
    fun getFirstFlowVas(): VasInfo? {
        val list = serviceAdapter?.getData()

        if (ListUtils.isNotEmpty(list)) {
            // Returns the first selected service, in list order, whose has_flow is 1, or null if
            // there is none.
            return list!!.firstOrNull { it != null && it.isSelected && it.has_flow == 1 }
        }

        return null
    }

    /**
     * 获取已经勾选的金额
     */
    fun getSelectedPrice(): Float {
        var sum: Float = 0f
        var list = serviceAdapter?.getData()

        if (ListUtils.isNotEmpty(list)) {
            for (temp in list!!) {
                // Only selected services with a positive price are added. Selected prices "9.9"
                // and "20" plus a selected free service give about 29.9, with Float rounding.
                if (temp != null && temp!!.isSelected && StringUtils.isPositiveAmount(temp!!.price)) {
                    sum += temp!!.price?.toFloat()!!
                }
            }
        }

        return sum
    }

    override fun onInvisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
