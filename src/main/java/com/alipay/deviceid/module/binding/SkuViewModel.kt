/*
 * Loads the data for a SKU selection panel by zipping three parallel IO requests (SKU properties,
 * the flash-sale schedule and the product's stock list) into the SKU properties response.
 * getSeckillData decides the sale state from the schedule and its product list. The combiner
 * copies that state onto the SkuData together with the stock list and returns the same response
 * object it received.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.ListUtils
import com.alipay.deviceid.module.binding.TimeUtils
import com.qualador.httplib.basebean.BaseRespose
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.SeckillData
import com.lorrotix.sellflow.model.product.SeckillType
import com.lorrotix.sellflow.model.product.SkuData
import rx.Observable
import rx.functions.Func3
import rx.schedulers.Schedulers

class SkuViewModel : LiveDataFactory() {

    fun getSkuData(product_id: String, rent_id: String): MutableLiveData<RequestState<SkuData>> {
        val liveData = createLiveData<SkuData>()

        val observable = Observable.zip(
            ApiClients.getSecondaryApi().getSkuProperty(rent_id).subscribeOn(Schedulers.io()),
            ApiClients.getPrimaryApi().getProductSchedule(rent_id).subscribeOn(Schedulers.io()),
            ApiClients.getPrimaryApi().getProductStock(product_id, "", "").subscribeOn(Schedulers.io()),
            object : Func3<BaseRespose<SkuData>, BaseRespose<SeckillData>, BaseRespose<ArrayList<CheckStockInfo>>, BaseRespose<SkuData>> {
                override fun call(
                    skuData: BaseRespose<SkuData>?,
                    seckill: BaseRespose<SeckillData>?,
                    stock: BaseRespose<ArrayList<CheckStockInfo>>
                ): BaseRespose<SkuData> {
                    return combine(skuData, seckill, stock)
                }

                private fun combine(
                    skuData: BaseRespose<SkuData>?,
                    seckill: BaseRespose<SeckillData>?,
                    stock: BaseRespose<ArrayList<CheckStockInfo>>
                ): BaseRespose<SkuData> {
                    // Only the SKU response is required. A null schedule still yields a
                    // normal-state seckill, and a null SKU response sends an empty BaseRespose
                    // downstream.
                    if (skuData != null) {
                        //有一个不为空则说明需要合并
                        val sku = skuData.data
                        val stock = stock.data
                        val seckillData = getSeckillData(product_id, seckill)

                        sku.stocks = stock
                        // seType is stored both here and inside seckill, so both copies must be
                        // kept in step if either one is changed.
                        sku.seType = seckillData.seType
                        sku.seckill = seckillData
                        return skuData
                    }
                    return BaseRespose()
                    //其他情况，直接放弃处理
                }
            })

        observable.compose(ApiTransformers.unwrapDataOnMain<SkuData>()).subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    /**
     * Unlike the detail version, this has no notice state and checks every product in the
     * schedule. Inside the sale window with a non-empty list, the first product whose amount
     * exceeds its stock makes the state seckill and returns at once; if none does, the state is
     * noStock. Outside the window it stays normal. For products (amount 2, stock 5) and (amount 4,
     * stock 1), the second one gives seckill.
     */
    fun getSeckillData(product_id: String, seckill: BaseRespose<SeckillData>?): SeckillData {
        var seckillData = seckill?.data
        if(seckill != null && seckillData != null){
            seckillData.seType = SeckillType.normal
            seckillData.service_time = seckill.serviceTime
            if(TimeUtils.isBetween(seckillData.service_time!!, seckillData.start_timestamp!!, seckillData.end_timestamp!!)
                && ListUtils.isNotEmpty(seckillData.products)){
                //开始抢购
                for(proInfo in seckillData.products!!){
                    if(proInfo.amount!! > proInfo.stock!!){
                        //抢购中
                        seckillData.seType = SeckillType.seckill
                        return seckillData
                    }
                }
                seckillData.seType = SeckillType.noStock
            }
        }else{
            //处理初始化seType
            seckillData = SeckillData()
            seckillData.seType = SeckillType.normal
        }
        return seckillData
    }
}
