/*
 * Shows the payment method sheet for an order. The router fills payPageInfo, paySource and
 * finishFlag, and initData then copies the two strings into EventKeys, sets up the list adapter
 * and fills it from payPageInfo, or closes with an error toast. PayTypeListener callbacks push the
 * chosen PayItem and installment number into the view model's LiveData. The screen finishes on a
 * clickedView event, on pay_complete when finishing is enabled, or on a true finishPayByOuter
 * event.
 */
package com.lorrotix.pay.mvvm

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils

import com.qualador.commonlib.base.BaseCompatActivity
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.utils.ActivityHelper
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.EventKeys
import com.alipay.deviceid.module.binding.PayActivityBinding
import com.alipay.deviceid.module.binding.WindowColors
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorrotix.pay.R
import com.lorrotix.pay.entity.PayItem
import com.lorrotix.pay.entity.PayPageInfo
import com.lorrotix.pay.entity.PayResult

@Route(path = "/PAY/aPayActivity")
class PayActivity : MvvmBaseActivity<PayActivityBinding>(),
    PayTypeListener {

    /**
     * Parsed from the "payPageInfo" extra; if it stays null, showProgress does nothing and the
     * list stays empty.
     */
    @JvmField
    @Autowired
    var payPageInfo: PayPageInfo? = null

    /**
     * Created in hideProgress, which initData calls before showProgress needs it.
     */
    lateinit var adapter: PayTypeAdapter


    @JvmField
    @Autowired
    var paySource: String? = ""

    /**
     * Copied into EventKeys.trueValue when it is not empty, which decides whether a pay_complete
     * event closes this screen.
     */
    @JvmField
    @Autowired
    var finishFlag: String? = ""

    /**
     * The factory builds a PayActivityViewModel with a new PayRepository, and ViewModelProviders
     * keeps that instance for this activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PayActivityViewModel(PayRepository()) as T
        })[PayActivityViewModel::class.java]
    }

    override val layoutResId = R.layout.pay_activity_pay

    override fun bindViews(binding: PayActivityBinding) {
            binding.setViewModel(viewModel)
    }

    override fun getOverridePendingTransitionMode() = BaseCompatActivity.TransitionMode.BOTTOM

    override fun finish() {
        super.finish()
        // Passing 0, 0 after super.finish() turns off the exit animation.
        overridePendingTransition(0, 0)
    }

    override fun initData(savedInstanceState: Bundle?) {
        initTitleLayout()
        ActivityHelper.init(this)
        setTransparentStatusBar()
        // hideProgress must run before showProgress, because it creates the adapter that
        // showProgress fills.
        hideProgress()

        showProgress()

        // Any value posted on clickedView is handled as a back press.
        viewModel.clickedView.observe(this, Observer {
            onBackPressed()
        })
        LiveEventBus.get("pay_complete",PayResult::class.java)?.observe(this, Observer {
            // The posted PayResult is not read. The screen closes only when trueValue is "true",
            // whether it came from finishFlag or was already set before.
            if(TextUtils.equals("true", EventKeys.trueValue)){
                finish()
            }
        })

        LiveEventBus.get(EventKeys.finishPayByOuter,Boolean::class.java)?.observe(this, Observer {
            if(it!!){
                finish()
            }
        })

    }

    private fun initTitleLayout() {

        // Only non-empty extras overwrite the shared EventKeys values, so a missing extra leaves
        // the earlier value in place.
        if (StringUtils.isNotEmpty(paySource)) {
            EventKeys.defaultSource = paySource
        }

        if (StringUtils.isNotEmpty(finishFlag)) {
            EventKeys.trueValue = finishFlag
        }

    }

    private fun showProgress() {

        payPageInfo?.let {
            // Any code other than "0000" shows launch_msg as an error toast and leaves through
            // onBackPressed.
            if (it.launch_code == "0000") {
                initCashItems(it)
                binding.setPageInfo(it)
                // initCashItems has already changed the items in place, so the adapter gets them
                // with their flags set.
                adapter.setNewData(it.launch_list?.cash_list)
            } else {
                //提交失败
                ToastUtils.showErrorToast(it.launch_msg)
                onBackPressed()
            }
        }
    }

    private fun initCashItems(payPageInfo: PayPageInfo?) {
        payPageInfo?.let {

            val cashList = it.launch_list?.cash_list
            if (ListUtils.isNotEmpty(cashList)) {
                cashList!!.apply {
                    var size=this.size
                    // Each item takes the order number from its parent PayInfo and gets an isLast
                    // flag. Only index 0 is checked here and also pushed to viewModel.payItem, so
                    // with three items the first one starts selected.
                    for (index in 0 until size) {
                        val item = this[index]
                        item.cash_no = it.launch_list!!.cash_no
                        item.isLast = ListUtils.isLast(this, index)
                        if (index == 0) {
                            item.checked = true
                            viewModel.payItem.value = item
                        }
                    }
                }
            }
        }
    }

    private fun hideProgress() {
        binding.payList.layoutManager = LinearLayoutManager(this)
        // The adapter starts with no data and gets this activity as its PayTypeListener for
        // selection callbacks.
        adapter = PayTypeAdapter(R.layout.pay_item_pay_type, null, this)
        binding.payList.adapter = adapter
    }

    private fun setTransparentStatusBar() {
        // After 200 ms the window background moves to 0x99000000, animated over 800 ms on Lollipop
        // and later and set at once on older versions.
        binding.root.postDelayed({
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                WindowColors.createColorAnimator(this, 0, 0x99000000.toInt(), 800).start()
            } else {
                WindowColors.setWindowBackground(window, 0x99000000.toInt())
            }
        }, 200)
    }

    override fun onPayItemSelected(payItem: PayItem) {
        // Replaces the default item that initCashItems chose.
        viewModel.payItem.value = payItem
    }

    override fun onNumberSelected(number: Int?) {
        // A null number is passed through unchanged.
        viewModel.installmentNumber.value = number
    }

    override fun toggleOverridePendingTransition() = true

}
