/*
 * Feeds a cascading region selector by fetching each level's children from the address list
 * endpoint. Each provide call sends a parent code together with the fixed type and bizType,
 * unwraps the response and subscribes a callback for that level. The callback turns every AdrItem
 * into the selector's model for that level and hands the list to the receiver. Errors go to
 * ErrorLoggingSubscriber, and these callbacks reach the receiver only from onSuccess.
 */
package com.alipay.deviceid.module.binding

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.AddressProvider.AddressReceiver
import chihane.jdaddressselector.model.AdrItem
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.utils.ListUtils

/**
 * type and bizType default to "0" and "1" and are sent unchanged on every level's request. A null
 * value is dropped from the query.
 */
class AddressDataSource(private val type: String? = "0", private val bizType: String? = "1") : AddressProvider {

    override fun provideProvinces(receiver: AddressReceiver<Province>?) {
        // Provinces have no parent code from the selector, so the fixed code "100000" is sent as
        // parent_code.
        ApiProvider.getApi().getAddressList("100000", type, bizType)
                .compose(ApiTransformers.unwrapData())
                .subscribe(ProvinceCallback(receiver))
    }

    override fun provideCitiesWith(provinceCode: Int, receiver: AddressReceiver<City>?) {
        // The selector passes an Int code, which is sent as its decimal string, so 42 becomes
        // "42". The counties and streets calls below do the same.
        ApiProvider.getApi().getAddressList(provinceCode.toString(), type, bizType)
                .compose(ApiTransformers.unwrapData())
                .subscribe(CityCallback(receiver))
    }

    override fun provideCountiesWith(cityCode: Int, receiver: AddressReceiver<County>?) {
        ApiProvider.getApi().getAddressList(cityCode.toString(), type, bizType)
                .compose(ApiTransformers.unwrapData())
                .subscribe(CountyCallback(receiver))
    }

    override fun provideStreetsWith(countyCode: Int, receiver: AddressReceiver<Street>?) {
        ApiProvider.getApi().getAddressList(countyCode.toString(), type, bizType)
                .compose(ApiTransformers.unwrapData())
                .subscribe(StreetCallback(receiver))
    }

    /**
     * The four callbacks differ only in the model they build from code, name and parent_code.
     */
    class ProvinceCallback(private val receiver: AddressReceiver<Province>?) : ErrorLoggingSubscriber<ArrayList<AdrItem>>() {
        override fun onSuccess(data: ArrayList<AdrItem>) {
            val provinceList = ArrayList<Province>()
            // An empty payload skips the loop, but the receiver still gets an empty list.
            if (ListUtils.isNotEmpty(data)) {
                data.forEach {
                    provinceList.add(Province(it.code, it.name, it.parent_code))
                }
            }
            // With a null receiver the converted list is built and then dropped.
            receiver?.send(provinceList)
        }
    }

    class CityCallback(private val receiver: AddressReceiver<City>?) : ErrorLoggingSubscriber<ArrayList<AdrItem>>() {
        override fun onSuccess(data: ArrayList<AdrItem>) {
            val cityList = ArrayList<City>()
            if (ListUtils.isNotEmpty(data)) {
                data.forEach {
                    cityList.add(City(it.code, it.name, it.parent_code))
                }
            }
            receiver?.send(cityList)
        }
    }

    class CountyCallback(private val receiver: AddressReceiver<County>?) : ErrorLoggingSubscriber<ArrayList<AdrItem>>() {
        override fun onSuccess(data: ArrayList<AdrItem>) {
            val list = ArrayList<County>()
            if (ListUtils.isNotEmpty(data)) {
                data.forEach {
                    list.add(County(it.code, it.name, it.parent_code))
                }
            }
            receiver?.send(list)
        }
    }

    class StreetCallback(private val receiver: AddressReceiver<Street>?) : ErrorLoggingSubscriber<ArrayList<AdrItem>>() {
        override fun onSuccess(data: ArrayList<AdrItem>) {
            val list = ArrayList<Street>()
            if (ListUtils.isNotEmpty(data)) {
                data.forEach {
                    list.add(Street(it.code, it.name, it.parent_code))
                }
            }
            receiver?.send(list)
        }
    }
}
