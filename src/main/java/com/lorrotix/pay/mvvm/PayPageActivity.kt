/*
 * Shows the pay-type choice page for the cash number passed in by route. It loads the page info
 * through the view model's repository, fills the header price and a PayTypeAdapter list, and keeps
 * the selected PayItem and installment count in PayActivityViewModelV2 through the PayTypeListener
 * callbacks. The page closes on the view model's clickedView event, on a "pay_complete" bus event
 * when the finish flag is "true", or on a true finishPayByOuter event. Back presses from one pay
 * source go through a confirm dialog first.
 */
package com.lorrotix.pay.mvvm

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.utils.DialogUtils
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.dialogplus.OnClickListener
import com.alipay.deviceid.module.binding.EventKeys
import com.alipay.deviceid.module.binding.PayPageBinding
import com.alipay.deviceid.module.binding.SearchViewModel
import com.alipay.deviceid.module.binding.ClickThrottle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.dialogplus.DialogPlus
import com.lorrotix.pay.R
import com.lorrotix.pay.entity.PayItem
import com.lorrotix.pay.entity.PayPageInfo
import com.lorrotix.pay.entity.PayResult
import kotlin.jvm.JvmField
import rx.functions.Action1

@Route(path = "/PAY/aPayPageActivity")
class PayPageActivity : MvvmBaseActivity<PayPageBinding>(), PayTypeListener {

    override val layoutResId: Int get() {
        return R.layout.pay_activity_pay_page
    }

    override fun bindViews(binding: PayPageBinding) {
        binding.setViewModel(viewModel)
    }

    /**
     * The loaded result writes to the adapter, so the adapter set in initRecyclerView must be in
     * place before that result is delivered.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initData()
        titleLayoutViewModel.f.set(View.GONE)
        titleLayoutViewModel.e.set(View.VISIBLE)
        (titleLayoutViewModel as SearchViewModel).subtitle.set("取消")
        setTitle("请选择支付方式")
        // The subtitle view is routed through onBackPressed, so it gets the same abandon check as
        // the system back key.
        ClickThrottle.INSTANCE.setThrottledClickListener(binding.titleLayout.subtitleView, Action1 {
            onBackPressed()
        })
        syncEventKeys()
        initRecyclerView()
        viewModel.clickedView.observe(this, Observer {
            finish()
        })

        val payComplete = LiveEventBus.get("pay_complete", PayResult::class.java)
        if (payComplete != null) {
            payComplete.observe(this, Observer {
                // only close when the caller asked for it
                if (TextUtils.equals("true", EventKeys.trueValue)) {
                    finish()
                }
            })
        }

        val liveData = LiveEventBus.get(EventKeys.finishPayByOuter, Boolean::class.java)
        if (liveData != null) {
            liveData.observe(this, Observer { shouldClose ->
                if (shouldClose!!) {
                    finish()
                }
            })
        }
    }

    override fun onBackPressed() {
        // Only this pay source asks before leaving; every other source goes straight back.
        if (TextUtils.equals("eb_pay_source_sell_order", paySource)) {
            showAbandonDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showAbandonDialog() {
        DialogUtils.showScrollDialog(this@PayPageActivity, "要放弃支付吗？",
                "库存不多，看好了就要赶紧下手哦！",
                "再考虑下", "放弃支付",
                object : OnClickListener {
                    override fun onClick(dialog: DialogPlus, view: View) {
                        // tv_ok only closes the dialog and keeps the user on the page; tv_cancel
                        // posts true on giveUpPayPage, then closes both the dialog and the page.
                        if (view.id == R.id.tv_ok) {
                            dialog.dismiss()
                        } else if (view.id == R.id.tv_cancel) {
                            LiveEventBus.get(EventKeys.giveUpPayPage, Boolean::class.java).post(true)
                            dialog.dismiss()
                            finish()
                        }
                    }
                }).show()
    }

    /**
     * The factory ignores modelClass and always builds a PayActivityViewModelV2 with a new
     * PayRepository; ViewModelProviders reuses an instance it already keeps for this activity, so
     * the factory runs only when there is none.
     */
    private val viewModel: PayActivityViewModelV2 by lazy {
            ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PayActivityViewModelV2(PayRepository()) as T
                }
            }).get(PayActivityViewModelV2::class.java)
        }

    /**
     * Filled from the route's extras by name, with finishFlag read from "finish"; the empty-string
     * defaults count as absent in the StringUtils checks.
     */
    @JvmField
    @Autowired
    var cashNo: String? = ""
    @JvmField
    @Autowired
    var paySource: String? = ""
    @JvmField
    @Autowired(name = "finish")
    var finishFlag: String? = ""


    /**
     * Copies only non-empty route values into the shared EventKeys fields; empty or null ones
     * leave the previous shared values as they were.
     */
    private fun syncEventKeys() {
        if (StringUtils.isNotEmpty(paySource)) {
            EventKeys.defaultSource = paySource
        }

        if (StringUtils.isNotEmpty(finishFlag)) {
            EventKeys.trueValue = finishFlag
        }
    }

    private fun initData() {
        // Without a cash number nothing is requested and the list stays empty.
        if (StringUtils.isNotEmpty(cashNo)) {
            handleData(viewModel.repository.loadPayPage(cashNo!!)) {
                // The amount sits inside three nested big tags after the currency string; a total
                // of 99.00 renders as the yang string followed by
                // <big><big><big>99.00</big></big></big>.
                binding.priceView.text = Html.fromHtml(resources.getString(R.string.yang) + " <big><big><big>" + it.totalAmount + "</big></big></big>")
                viewModel.checkDefaultInstallment(it.launch_list?.cash_list!!)
                // Defaults are applied before setNewData, so the list's first render already shows
                // them.
                bindCashItems(it)
                binding.setPageInfo(it)
                adapter.setNewData(it.launch_list?.cash_list)
            }
        }
    }

    /**
     * For each cash item, copies the launch list's cash_no, which PayRepository later sends as
     * cashNo. It marks the last entry so the adapter hides its divider, then checks the first item
     * and publishes it as the view model's payItem. With items A, B, C, A is checked and C is
     * last.
     */
    private fun bindCashItems(payPageInfo: PayPageInfo?) {
        if (payPageInfo != null) {
            val launchList = payPageInfo.launch_list
            val cashList = launchList?.cash_list
            if (ListUtils.isNotEmpty(cashList)) {
                for (i in 0 until cashList!!.size) {
                    val payItem = cashList[i]
                    payItem.cash_no = launchList!!.cash_no
                    payItem.isLast = ListUtils.isLast(cashList, i)
                    // the first pay type is selected by default
                    if (i == 0) {
                        payItem.checked = true
                        viewModel.payItem.value = payItem
                    }
                }
            }
        }
    }

    lateinit var adapter: PayTypeAdapter

    private fun initRecyclerView() {
        // The installment count starts at 0, the same value reported for an item without
        // installments.
        viewModel.installmentNumber.value = 0
        binding.payList.layoutManager = LinearLayoutManager(this)
        adapter = PayTypeAdapter(R.layout.pay_item_pay_type, null, this)
        binding.payList.adapter = adapter
    }

    override fun onPayItemSelected(item: PayItem) {
        viewModel.payItem.value = item
    }

    /**
     * Resets to 0 first, so a null count ends as 0 instead of keeping the old value; 6 gives 6.
     */
    override fun onNumberSelected(years: Int?) {
        viewModel.installmentNumber.value = 0
        if (years != null) {
            viewModel.installmentNumber.value = years
        }
    }
}
