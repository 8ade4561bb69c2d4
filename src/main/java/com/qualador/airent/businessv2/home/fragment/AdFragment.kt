/*
 * Shows a splash advertisement image with a skip countdown, then hands control back to the main
 * activity. The host pushes version info through onVersionLoaded, which stores it in the view
 * model and loads the first home picture, or leaves at once when there is none. lazyLoad starts a
 * four-second countdown whose finish, like the view model's skip event, calls goToMain. goToMain
 * and onInvisible both cancel the timer.
 */
package com.qualador.airent.businessv2.home.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.CountDownTimer
import com.qualador.airent.R
import com.qualador.airent.business.home.viewmodel.AdFragmentViewModel
import com.qualador.airent.businessv2.home.NewMainActivity
import com.qualador.airent.model.home.HomePage
import com.qualador.airent.model.home.VersionInfoV3
import com.qualador.commonlib.base.mvvm.MvvmBaseFragment
import com.qualador.commonlib.utils.ListUtils
import com.qualador.commonlib.utils.StringUtils
import com.alipay.deviceid.module.x.AdFragmentRepository
import com.alipay.deviceid.module.x.FragmentAdBinding
import com.alipay.deviceid.module.binding.ImageLoader

class AdFragment : MvvmBaseFragment<FragmentAdBinding>() {
    val repository = AdFragmentRepository()
    /**
     * The model is created on first access. The factory always builds an AdFragmentViewModel
     * around this fragment's repository, whatever class is requested.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) = AdFragmentViewModel(repository) as T
        })[AdFragmentViewModel::class.java]
    }

    /**
     * Set only by startCountdown, so every use checks isInitialized, because goToMain can run from
     * onVersionLoaded before lazyLoad has started the timer.
     */
    lateinit var countDownTimer: CountDownTimer
    override fun bindViews(binding: FragmentAdBinding) {
        binding.setViewModel(viewModel)
    }

    override fun onInvisible() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Observed with the fragment as lifecycle owner, so skip events arrive only while the
        // fragment is active.
        viewModel.skipEvent.observe(this, Observer {
            goToMain()
        })
    }

    override fun lazyLoad() {
        startCountdown()
    }

    override fun getLayoutResId() = R.layout.fragment_ad
    fun onVersionLoaded(response: VersionInfoV3, flag: Boolean) {
        viewModel.versionInfo.value = response
        showHomePic(response)
    }

    private fun showHomePic(versionInfo: VersionInfoV3) {
        val homePicList = versionInfo.homePic
        var displayUrl: String? = null
        // Only the first entry is used; an empty list or a missing URL on that entry skips the ad
        // straight away.
        if (ListUtils.isNotEmpty(homePicList)) {
            var homePic: HomePage?
            if (homePicList != null) {
                homePic = homePicList.firstOrNull()
                displayUrl = homePic?.img_url
            }
            if (StringUtils.isNotEmpty(displayUrl)) {
                ImageLoader.loadImage(activity, displayUrl, binding.adImage)

            } else {
                goToMain()
            }
        } else {
            goToMain()
        }
    }

    private fun startCountdown() {
        // seconds starts at 4, giving a 4000 ms timer that ticks each second; each tick decrements
        // before display, so the label reads 3, 2, 1 and any later tick is clamped to 1 rather
        // than 0.
        var seconds = 5 - 1
        countDownTimer = object : CountDownTimer((1000 * seconds).toLong(), 1000L) {
            override fun onFinish() {
                goToMain()
            }

            override fun onTick(millisUntilFinished: Long) {
                seconds -= 1
                val tick = if (seconds <= 0) 1 else seconds
                binding.tvSkip.text = "跳过 $tick"
            }

        }

        countDownTimer.start()
    }

    private fun goToMain() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // Leaving only re-initialises the host's status bar when the host is a NewMainActivity;
        // any other host gets no callback.
        if (activity is NewMainActivity) {
            (activity as NewMainActivity).initStatusBar()
        }
    }
}
