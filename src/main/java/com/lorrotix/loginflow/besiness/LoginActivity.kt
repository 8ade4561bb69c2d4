/*
 * Runs the login page: it builds LoginViewModel from the injected from and afterRouteUrl, and sets
 * up the logo. It finishes on successEvent. errorEvent, toastEvent and loadingEvent each call a
 * different LoginFlowHelper entry with from, afterRouteUrl and source. The logo uses a stored
 * image URL when one exists, and otherwise falls back to the bundled image with a different
 * layout.
 */
package com.lorrotix.loginflow.besiness

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.LinearLayout
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity
import com.qualador.commonlib.utils.StringUtils
import com.qualador.commonlib.utils.SerializablePrefs
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.LoginActivityLoginBinding
import com.alipay.deviceid.module.binding.ImageLoader
import com.lorrotix.loginflow.R
import com.lorrotix.loginflow.besiness.viewmodel.LoginViewModel
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper
import kotlin.jvm.JvmField

/**
 * 登录页
 */
@Route(path = "/Login/aLogin")
class LoginActivity : MvvmBaseActivity<LoginActivityLoginBinding>() {

    /**
     * 登录来源
     */
    @Autowired
    @JvmField
    var from: Int = -1

    @Autowired
    @JvmField
    var afterRouteUrl: String = ""

    private val activity: LoginActivity = this

    /**
     * Passed unchanged as the source argument to all three LoginFlowHelper calls.
     */
    private val source: String = "custom"

    /**
     * The factory ignores modelClass and reads from and afterRouteUrl once, at first creation.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return LoginViewModel(from ,afterRouteUrl) as T
            }
        })[LoginViewModel::class.java]
    }

    override val layoutResId: Int
        get() = R.layout.login_activity_login

    override fun bindViews(binding: LoginActivityLoginBinding) {
        binding.setViewModel(viewModel)
    }

    override fun initData(bundle: Bundle?) {
        initTitleLayout()

        viewModel.successEvent.observe(this, Observer {
            run { finish() }
        })
        viewModel.errorEvent.observe(this, Observer {
            run {
                LoginFlowHelper.loginInPageFallback(from, afterRouteUrl, source)
            }
        })

        viewModel.toastEvent.observe(this, Observer {
            run {
                LoginFlowHelper.loginInPageOther(from, afterRouteUrl, source)
            }
        })

        viewModel.loadingEvent.observe(this, Observer {
            run {
                LoginFlowHelper.loginInPage(from, afterRouteUrl, source)
            }
        })
    }

    private fun initTitleLayout() {
        // Any stored value other than a String makes the cast below throw.
        val imageUrl = SerializablePrefs.getObject("productProperty", "sp_home_image")
        if (imageUrl != null) {
            val url = imageUrl as String
            if (StringUtils.isNotEmpty(url) && StringUtils.isNotEmpty(url)) {
                val layoutParams = binding.ivLogo.layoutParams as LinearLayout.LayoutParams
                // A remote logo gets a 24 top and 0 bottom margin and keeps its layout width.
                layoutParams.setMargins(resources.getDimensionPixelOffset(R.dimen.qb_px_15),
                        resources.getDimensionPixelOffset(R.dimen.qb_px_24),
                        resources.getDimensionPixelOffset(R.dimen.qb_px_15),
                        resources.getDimensionPixelOffset(R.dimen.qb_px_0))
                binding.ivLogo.layoutParams = layoutParams
                ImageLoader.loadImageFromView(url, binding.ivLogo)
            } else {
                showProgress()
            }
        } else {
            showProgress()
        }
    }

    /**
     * Used when no URL is available: it gives ivLogo a 150 top and 70 bottom margin and a fixed
     * 160 width before setting the bundled login_logo.
     */
    private fun showProgress() {
        val layoutParams = binding.ivLogo.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(resources.getDimensionPixelOffset(R.dimen.qb_px_15),
                resources.getDimensionPixelOffset(R.dimen.qb_px_150),
                resources.getDimensionPixelOffset(R.dimen.qb_px_15),
                resources.getDimensionPixelOffset(R.dimen.qb_px_70))
        layoutParams.width = resources.getDimensionPixelOffset(R.dimen.qb_px_160)
        binding.ivLogo.layoutParams = layoutParams
        // 图片Url 为空的情况下，显示本地图片
        ImageLoader.setImageResourceSafe(binding.ivLogo, R.mipmap.login_logo)
    }
}
