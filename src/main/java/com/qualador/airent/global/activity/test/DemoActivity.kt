/*
 * Displays a demo screen whose view model loads the app version and logs the result handed back.
 * Whichever of bindViews or initData first touches the lazy viewModel builds DemoViewModel and so
 * starts the request.
 */
package com.qualador.airent.global.activity.test

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.qualador.airent.R
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.httplib.utils.LogUtils
import com.alipay.deviceid.module.binding.DemoActivityBinding

class DemoActivity : MvvmBaseActivity<DemoActivityBinding>() {


    /**
     * An inline factory is needed because DemoViewModel takes a repository; create runs only when
     * the provider holds no stored instance, so a new DemoRepository is made only then.
     */
    private val viewModel: DemoViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = DemoRepository()
                return DemoViewModel(repository) as T
            }
        }).get(DemoViewModel::class.java)
    }


    override val layoutResId = R.layout.activity_demo


    override fun bindViews(binding: DemoActivityBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initData(savedInstanceState: Bundle?) {

        handleData(viewModel.versionLiveData) {
            LogUtils.debug("ddddd--success=" + it)
        }


    }
}
