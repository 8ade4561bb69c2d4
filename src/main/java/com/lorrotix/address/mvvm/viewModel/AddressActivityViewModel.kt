/*
 * Backs an address-entry screen: the name, phone and address texts are two-way ObservableFields,
 * and the chosen province, city, county and street sit in LiveData. submitAddress runs
 * fillSubmitMap, which checks the fields in order and builds the request parameters, and only on
 * success calls the repository's submitDeliveryAddress. After a submit succeeds, confirmAddress
 * copies the same state into an Address and posts it on the default EventBus. fetchReturnAddress
 * is a separate repository read keyed only by type.
 */
package com.lorrotix.address.mvvm.viewModel

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View

import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.qualador.commonlib.base.mvvm.MvvmBaseViewModel
import com.qualador.commonlib.model.EventBusBean
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.alipay.deviceid.module.binding.AddressViewModel
import com.qualador.httplib.utils.LogUtils
import com.lorrotix.address.R
import com.lorrotix.address.model.Address
import com.lorrotix.address.model.ReturnAddressInfo
import com.lorrotix.address.model.SubmitInfo

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * A type of "1" adds a check that the address goes below city level; a missing type is sent as
 * "0", and bizType is sent only when non-empty.
 */
class AddressActivityViewModel(private val repository: AddressViewModel, val type: String?, private val bizType: String?) :
        MvvmBaseViewModel() {
    val viewEvent = MutableLiveData<View>()

    val name = ObservableField<String>("")
    val phone = ObservableField<String>("")
    val deliveryAddress = ObservableField<String>("")
    val detailAddress = ObservableField<String>("")

    val dialogEvent = MutableLiveData<View>()

    val submitEnabled = ObservableField<Boolean>(true)
    /**
     * Holds a color resource id, not a resolved color value.
     */
    val textColor: ObservableField<Int> = ObservableField<Int>(R.color.text_default_3)


    /**
     * Each region pick may stay null; fillSubmitMap sends only those whose name is non-empty.
     */
    val province = MutableLiveData<Province>()
    val city = MutableLiveData<City>()
    val county = MutableLiveData<County>()
    val street: MutableLiveData<Street> = MutableLiveData()

    val selectEvent = MutableLiveData<View>()

    /**
     * 退货地址
     */
    fun fetchReturnAddress(): MutableLiveData<RequestState<ReturnAddressInfo>> {
        // Passes an empty first argument, so the lookup depends only on type.
        return repository.getReturnAddressInfo("", type)
    }

    fun submitAddress(): MutableLiveData<RequestState<SubmitInfo>> {
        val map = HashMap<String, String>()
        return if (fillSubmitMap(map)) {
            repository.submitDeliveryAddress(map)
        } else {
            // A fresh LiveData with no value, so observers get nothing on failed validation; the
            // toast from fillSubmitMap is the only feedback.
            MutableLiveData<RequestState<SubmitInfo>>()
        }
    }

    /**
     * Stops at the first empty field, shows a toast and returns false; the map may then be half
     * filled, and submitAddress discards it.
     */
    private fun fillSubmitMap(map: HashMap<String, String>): Boolean {
        val name = name.get()
        if (StringUtils.isNotEmpty(name)) {
            map["contact"] = name!!
        } else {
            ToastUtils.showMessage("请填写姓名")
            return false
        }
        val phone = phone.get()
        if (StringUtils.isNotEmpty(phone)) {
            map["phone"] = phone!!
        } else {
            ToastUtils.showMessage("请填写手机号")
            return false
        }
        val deliveryAddress = deliveryAddress.get()
        // deliveryAddress is only validated here and never put into the map; the server gets the
        // region parts and detail_address instead.
        if (StringUtils.isEmpty(deliveryAddress)) {
            ToastUtils.showMessage("请填写收货地址")
            return false
        }
        // Rejects an address that is just province plus city: with province "A" and city "B", a
        // deliveryAddress of "AB" fails, while "ABC" passes.
        if (TextUtils.equals("1", type)) {
            if (TextUtils.equals(deliveryAddress, "${if (province.value == null) "" else province.value!!.name}" +
                            "${if (city.value == null) "" else city.value!!.name}")) {
                ToastUtils.showMessage("请完善收货地址精确到省市区")
                return false
            }
        }

        val detailAddress = detailAddress.get()
        if (StringUtils.isNotEmpty(detailAddress)) {
            map["detail_address"] = detailAddress!!
        } else {
            ToastUtils.showMessage("请填写详细地址")
            return false
        }


        // Codes go through string templates, so any code type becomes its text form.
        if (StringUtils.isNotEmpty(province.value?.name)) {
            map["province"] = province.value!!.name!!
            map["province_code"] = "${province.value!!.code}"
        }
        if (StringUtils.isNotEmpty(city.value?.name)) {
            map["city"] = city.value!!.name!!
            map["city_code"] = "${city.value!!.code}"
        }
        if (StringUtils.isNotEmpty(county.value?.name)) {
            map["area"] = county.value!!.name!!
            map["area_code"] = "${county.value!!.code}"
        }
        if (StringUtils.isNotEmpty(street.value?.name)) {
            map["town"] = street.value!!.name!!
            map["town_code"] = "${street.value!!.code}"
        }

        map["type"] = "${if (StringUtils.isNotEmpty(type)) type else "0"}"
        if (StringUtils.isNotEmpty(bizType)) {
            map["biz_type"] = bizType!!
        }
        return true
    }

    /**
     * 确认地址
     */

    fun confirmAddress(info: SubmitInfo?) {

        val eventBusBean = EventBusBean()
        val address = Address()
        address.province = province.value
        address.city = city.value
        address.county = county.value
        address.street = street.value
        address.name = name.get()
        address.phone = phone.get()
        address.detailAddress = detailAddress.get()
        address.type = type
        if (info != null) {
            // completeAddress is set only when info is non-null and may still be null if
            // delivery_info or user_address is missing.
            address.completeAddress = info.delivery_info?.user_address
        }

        eventBusBean.data = address
        // Subscribers must match this exact event key to receive the address.
        eventBusBean.event = "eb_address_confirm"
        EventBus.getDefault().post(eventBusBean)
        LogUtils.log("地址= $address")

    }


}
