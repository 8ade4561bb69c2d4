/*
 * Builds the product detail screen's data and also sends single stock-check and flash-sale
 * subscription requests. getProductDetails fires five requests in parallel, merges their answers
 * into the main ProductDetailsData response and delivers that to the live data it returns.
 * getSeckillData turns the schedule response into a SeckillData whose seType selects the sale
 * state to show.
 */
package com.alipay.deviceid.module.binding

import android.arch.lifecycle.MutableLiveData
import com.qualador.commonlib.base.mvvm.LiveDataFactory
import com.qualador.commonlib.network.ApiTransformers
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.binding.TimeUtils
import com.qualador.httplib.basebean.BaseRespose
import com.alibaba.fastjson.JSONObject
import com.lorrotix.sellflow.model.product.CheckStockInfo
import com.lorrotix.sellflow.model.product.DiscountCoupon
import com.lorrotix.sellflow.model.product.Product
import com.lorrotix.sellflow.model.product.ProductDetailsData
import com.lorrotix.sellflow.model.product.QualityDesc
import com.lorrotix.sellflow.model.product.SeckillData
import com.lorrotix.sellflow.model.product.SeckillType
import rx.Observable
import rx.functions.Func5
import rx.schedulers.Schedulers

class ProductDetailViewModel : LiveDataFactory() {

    fun getProductDetails(product_id: String): MutableLiveData<RequestState<ProductDetailsData>> {
        val liveData = createLiveData<ProductDetailsData>()
        // Observable.zip waits for one item from each source before it calls the combiner. Each
        // source is subscribed on the IO scheduler, so the five requests run at the same time. An
        // error from any one of them fails the whole zipped stream.
        val observable = Observable.zip(
            ApiClients.getSecondaryApi().getProductDetail(product_id).subscribeOn(Schedulers.io()),
            ApiClients.getSecondaryApi().getProductRecommend(product_id).subscribeOn(Schedulers.io()),
            ApiClients.getSecondaryApi().getProductQuality(product_id).subscribeOn(Schedulers.io()),
            ApiClients.getPrimaryApi().getProductSchedule(product_id).subscribeOn(Schedulers.io()),
            ApiClients.getSecondaryApi().getProductDiscount(product_id).subscribeOn(Schedulers.io()),
            object : Func5<BaseRespose<ProductDetailsData>, BaseRespose<ArrayList<Product>>, BaseRespose<QualityDesc>, BaseRespose<SeckillData>, BaseRespose<DiscountCoupon>, BaseRespose<ProductDetailsData>> {
                override fun call(
                    principa: BaseRespose<ProductDetailsData>?,
                    recommend: BaseRespose<ArrayList<Product>>?,
                    quality: BaseRespose<QualityDesc>?,
                    seckill: BaseRespose<SeckillData>?,
                    discount: BaseRespose<DiscountCoupon>?
                ): BaseRespose<ProductDetailsData> {
                    return combine(principa, recommend, quality, seckill, discount)
                }

                private fun combine(
                    principa: BaseRespose<ProductDetailsData>?,
                    recommend: BaseRespose<ArrayList<Product>>?,
                    quality: BaseRespose<QualityDesc>?,
                    seckill: BaseRespose<SeckillData>?,
                    discount: BaseRespose<DiscountCoupon>?
                ): BaseRespose<ProductDetailsData> {
                    // The detail, recommendation and quality responses are required, while seckill
                    // and discount may be null. If any required response is null, an empty
                    // BaseRespose goes downstream instead of the detail.
                    if(principa != null && recommend != null && quality != null){
                        val product = principa.data
                        // Recommended products are attached only when the detail already carries a
                        // recommend_products object; none is created here.
                        product.recommend_products?.apply {
                            produt_list = recommend.data
                        }


                        // The quality block is kept only when it has a non-empty title, so an
                        // empty one leaves quality_desc as the detail response set it.
                        if(quality.data != null && StringUtils.isNotEmpty(quality.data.title)){
                            product.quality_desc = quality.data
                        }

                        product.discount_coupon = discount?.data
                        // getSeckillData never returns null, so seckill is always set. It falls
                        // back to a normal-state SeckillData when the schedule gave nothing.
                        product.seckill = getSeckillData(product_id, seckill)

                        return principa
                    }
                    return BaseRespose()
                }
            })

        observable.compose(ApiTransformers.unwrapDataOnMain<ProductDetailsData>())
            .subscribe(LiveDataSubscriber(liveData))
        return liveData
    }

    fun getCheckStockInfo(product_id: String, sku_id: String, props:String?):MutableLiveData<RequestState<ArrayList<CheckStockInfo>>>{
        val liveData = createLiveData<ArrayList<CheckStockInfo>>()
        ApiClients.getPrimaryApi().getProductStock(product_id, sku_id, props)
            .compose(ApiTransformers.unwrapData<ArrayList<CheckStockInfo>>())
            .subscribe(LiveDataSubscriber(liveData))

        return liveData
    }

    fun getScheduleInfo(schedule_id: String, rent_id: String, product_type: String): MutableLiveData<RequestState<JSONObject>> {
        val liveData = createLiveData<JSONObject>()
        ApiClients.getPrimaryApi().saveSecondKillSubscribe(schedule_id, rent_id, product_type)
            .compose(ApiTransformers.unwrapData<JSONObject>())
            .subscribe(LiveDataSubscriber(liveData))

        return liveData
    }

    /**
     * Classifies the sale by comparing the response's server time with the sale window. Before the
     * start the state is notice. Inside the window it is seckill when cur_product.amount exceeds
     * its stock and noStock otherwise: amount 10 with stock 3 gives seckill, and amount 3 with
     * stock 3 gives noStock. After the window, or with no cur_product, it stays normal. Once data
     * is present, the timestamps must be non-null.
     */
    fun getSeckillData(product_id: String, seckill: BaseRespose<SeckillData>?): SeckillData {
        var seckillData = seckill?.data
        if(seckill != null && seckillData != null){
            seckillData.seType = SeckillType.normal
            seckillData.service_time = seckill.serviceTime
            if(TimeUtils.isBefore(seckillData.service_time!!, seckillData.start_timestamp!!)){
                //即将开始
                seckillData.seType = SeckillType.notice
            }else if(TimeUtils.isBetween(seckillData.service_time!!, seckillData.start_timestamp!!, seckillData.end_timestamp!!)){
                //开始抢购，以详情为准
                if(seckillData.cur_product == null){
                    //若当前商品详情为空，则走原价为准
                    seckillData.seType = SeckillType.normal
                    return seckillData
                }
                if(seckillData.cur_product!!.amount!! > seckillData.cur_product!!.stock!!){
                    //抢购中
                    seckillData.seType = SeckillType.seckill
                }else{
                    seckillData.seType = SeckillType.noStock
                }
            }
        }else{
            //处理初始化seType
            seckillData = SeckillData()
            seckillData.seType = SeckillType.normal
        }
        return seckillData
    }
}
