/*
 * Drives SKU property selection. Chosen values are recorded as property id to value id, and an
 * option is marked disabled unless adding it to the current choices still fits inside at least one
 * allowed combination from check_list. applyProductInfo preselects defaults from
 * second_kill_default_rent and then hands the data to the view. bindVasTags builds single-choice
 * value-added service tags, and showPackageDialog opens the tariff package dialog.
 */
package com.lorrotix.orderflow.mvp.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.CheckedTextView
import com.qualador.commonlib.base.mvp.BasePresenter
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.EventTracker
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.EmptyPropertyPresenter
import com.alipay.deviceid.module.binding.PropertyContract
import com.lorrotix.orderflow.R
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo
import com.lorrotix.orderflow.mvp.model.entity.product.Property
import com.lorrotix.orderflow.mvp.model.entity.product.Value
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList
import java.util.TreeMap

/**
 * @描述  属性选择组件的P
 */
class SkuPropertyPresenter : BasePresenter<PropertyContract.PropertyView>() {

    /**
     * Maps property id to chosen value id. The TreeMap keeps keys sorted, and a property chosen
     * again overwrites its earlier value.
     */
    private val selectedOptions = TreeMap<Int, Int>()
    /**
     * Each inner list holds "propertyId:valueId" strings for one valid combination. It is replaced
     * by check_list only when a default rent string is present.
     */
    private var allowedCombinations: ArrayList<ArrayList<String>>? = ArrayList()


    override fun createModel(): PropertyContract.PropertyPresenter = EmptyPropertyPresenter()


    /**
     * 组合数据初始化
     */
    fun applyProductInfo(data: ProductPropertyInfo) {
        // Without a default rent string nothing is preselected, and the allowed combinations stay
        // at the empty initial list.
        if (StringUtils.isNotEmpty(data.second_kill_default_rent)) {
            this.allowedCombinations = data.check_list
            data.property_list?.forEach {
                it.value_list?.forEach { value ->
                    if (Regex("(?<!\\d)${it.id}:${value.id}(?!\\d)").containsMatchIn(data.second_kill_default_rent ?: "")) {
                        value.isChecked = true
                        recordSelection(it, value)
                        // Disabled states are recomputed after each default match. The matched
                        // value is then forced enabled, so a default stays selectable even if no
                        // allowed combination contains it.
                        updateEnabledState(data)
                        value.isNotEnnable = false
                    }
                }

            }
        }
        // Throws if mView no longer returns a view.
        mView.get()!!.showProperty(data)
    }

    /**
     * 记录用户选择
     */
    private fun recordSelection(property: Property, value: Value) {
        selectedOptions[property.id!!] = value.id!!
    }

    /**
     * 根据当前选择更新各选项的可选状态（禁用状态）
     */
    private fun updateEnabledState(info: ProductPropertyInfo?) {
        // A null info is ignored, but property_list and every value_list must be non-null.
        if (info != null) {
            info.property_list!!.forEach {
                it.value_list!!.forEach { value ->
                    value.isNotEnnable = !isCombinationAvailable(it, value)
                }
            }
        }
    }

    /**
     * Example: with {1:2} selected, candidate 3:4 gives [1:2, 3:4]. The combination [1:2, 3:4,
     * 5:6] makes it available, but [1:2, 3:5] does not. With no allowed combinations, every option
     * is unavailable.
     */
    private fun isCombinationAvailable(property: Property, value: Value): Boolean {
        // The copy keeps the trial assignment from altering the real selection.
        val clone = selectedOptions.clone() as TreeMap<Int, Int>
        clone[property.id!!] = value.id!!

        val selected = toKeyList(clone)

        allowedCombinations!!.forEach {
            if (it.containsAll(selected)) {
                return true
            }
        }
        return false
    }

    /**
     * Builds "key:value" strings in ascending key order. Order does not affect the containsAll
     * check.
     */
    private fun toKeyList(selected: TreeMap<Int, Int>): ArrayList<String> {
        val result = ArrayList<String>()
        for (key in selected.keys) {
            result.add("${key}:${selected[key]}")
        }
        return result
    }

    /**
     * 增值服务选项初始化
     */
    fun bindVasTags(context: Context, tfl: TagFlowLayout, vasList: ArrayList<VasInfo>?) {
        tfl.adapter = object : TagAdapter<VasInfo>(vasList) {
            override fun getView(parent: FlowLayout?, position: Int, info: VasInfo?): View {
                val view = View.inflate(context, R.layout.orderflow_item_sku_bmcc, null)
                val tag = view.findViewById<CheckedTextView>(R.id.tag)!!
                tag.text = info?.title
                // A null item or null isSelected throws here.
                tag.isChecked = info?.isSelected!!

                tag.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Checking an unchecked tag first clears the first selected service in the
                        // list, which makes the choice single-select. Tapping a checked tag
                        // deselects it. Only the VasInfo flags change here, and the result is
                        // reported to the view.
                        if (!(v as CheckedTextView).isChecked) {
                            //当中已经有选中
                            for (vas in vasList!!) {
                                if (vas.isSelected) {
                                    vas.isSelected = false
                                    break
                                }
                            }
                            info?.isSelected = true

                        } else {
                            info?.isSelected = false

                        }
                        mView.get()!!.showVasInfo(info!!)
                        createModel()
                    }
                })


                return view
            }
        }

    }

    fun showPackageDialog(activity: Activity, list: ArrayList<VasInfo>?) {
        DialogUtils.createCustomDialog(
                activity,
                R.layout.orderflow_dialog_bmcc_calling_plan,
                PackageDialogBinder(activity, list)
        ).show()
        // The tracking event is sent after the dialog is shown.
        EventTracker.trackCategoryEvent("SKU-Layer", "TariffPackageDetails")
    }
}
