/*
 * Routed screen at /Sell/aSellEntryActivity with two buttons. The first starts a user-info request
 * through SellEntryRequestViewModel and hands its LiveData to handleData. The second navigates to
 * the product detail route with a fixed product_id of "1354".
 */
package com.lorrotix.sellflow

import android.os.Bundle
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.httplib.utils.LogUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.x.SellActivitySellEntryBinding
import com.lorrotix.commonservice.utils.router.ArouterUtils
import kotlin.jvm.JvmField

@Route(path = "/Sell/aSellEntryActivity")
class SellEntryActivity : MvvmBaseActivity<SellActivitySellEntryBinding>() {

    @Autowired
    @JvmField
    var aaaa: String = ""



    override val layoutResId: Int = R.layout.sell_activity_sell_entry

    override fun initData(b: Bundle?) {
        LogUtils.log("aaa= ${aaaa}")
        binding.mBtnFirst.setOnClickListener {
            // A new view model is built on each tap, so every tap sends its own request.
            val viewModel = SellEntryRequestViewModel()
            val liveData = viewModel.loadData()
            handleData(liveData) {}
        }
        binding.mBtnSecond.setOnClickListener {

            ArouterUtils.getRouter().build("/Sell/aProductDetail")
                .withString("product_id", "1354")
                .navigation()
        }
    }

    override fun bindViews(binding: SellActivitySellEntryBinding) {
    }
}
