/*
 * Base activity that sets up a data-binding layout, a main view model and a LoadSir page-state
 * overlay, then lets subclasses load data. onCreate runs its steps in a fixed order: onPreInit,
 * binding and view model setup, lifecycle hookup, LoadSir registration, initData and onPostInit.
 * Subclasses pass request LiveData to observeMainData, which switches the LoadSir page between
 * loading, error and success and hands each non-null state's data to a callback. The nested
 * factory makes the view model provider return the subclass's own instance.
 */
package com.qualador.commonlib.base.mvvm2

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import com.qualador.commonlib.BindingIds
import com.qualador.commonlib.base.BaseCommonActivity
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.view.loadsir.callback.ErrorCallback
import com.qualador.commonlib.view.loadsir.callback.LoadingCallback
import com.qualador.httplib.utils.LogUtils
import com.alipay.deviceid.module.x.TitleLayoutViewModel
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class MvvmBaseActivityV2<V : ViewDataBinding, VM : MvvmBaseViewModelV2> : BaseCommonActivity() {

    protected lateinit var binding: V

    protected lateinit var mainViewModel: VM

    /**
     * Only assigned when isTitleEnabled() returns true during setupBinding; reading it otherwise
     * throws because it is lateinit.
     */
    protected lateinit var titleLayoutViewModel: TitleLayoutViewModel

    lateinit var loadService: LoadService<*>

    /**
     * Never reassigned in this class; subclasses change title behaviour by overriding
     * isTitleEnabled.
     */
    private var titleEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: bindLifecycle needs the binding and view model from setupBinding, LoadSir
        // registers after setContentView so there is content to wrap, and initData runs once
        // page-state handling is ready.
        onPreInit(savedInstanceState)
        setupBinding(savedInstanceState)
        bindLifecycle()
        initLoadSir()
        initData(savedInstanceState)
        onPostInit(savedInstanceState)

    }

    protected open fun setupBinding(savedInstanceState: Bundle?) {
        val layoutResID = getLayoutResId()
        // A layout id of 0 skips binding, view model and title setup, leaving binding and
        // mainViewModel uninitialized.
        if (layoutResID == 0) {
            return
        }
        binding = DataBindingUtil.setContentView(this, layoutResID)
        // The view model is created before it is set as a binding variable, and onBindingReady
        // comes last so subclasses get a fully prepared binding.
        mainViewModel = createViewModel(provideViewModel())
        binding.setVariable(BindingIds.mainViewModel, mainViewModel)
        initTitleLayout()
        onBindingReady(binding)
    }

    private fun bindLifecycle() {
        // Skips lifecycle hookup when setupBinding returned early on a zero layout id.
        if (!::binding.isInitialized) {
            return
        }
        binding.setLifecycleOwner(this)
        // Registering the view model as an observer lets it receive this activity's lifecycle
        // events.
        lifecycle.addObserver(mainViewModel)
    }

    private fun initTitleLayout() {
        if (isTitleEnabled()) {
            titleLayoutViewModel = TitleLayoutViewModel(this)
            binding.setVariable(BindingIds.titleLayoutViewModel, titleLayoutViewModel)
        }
    }

    protected open fun isTitleEnabled() = titleEnabled

    override fun onBackPressed() {
        // The view model is notified only after the default back handling has run.
        super.onBackPressed()
        mainViewModel.onBackPressed()
    }

    /**
     * 初始化 LoadSir
     */
    private fun initLoadSir() {
        loadService = LoadSir.getDefault().register(this, Callback.OnReloadListener {
            onReload(it)
        })
    }

    protected abstract fun getLayoutResId(): Int

    protected abstract fun onReload(it: View)

    protected abstract fun initData(savedInstanceState: Bundle?)

    protected abstract fun provideViewModel(): VM

    protected open fun onBindingReady(binding: V) {}

    protected open fun onPreInit(savedInstanceState: Bundle?) {}

    protected open fun onPostInit(savedInstanceState: Bundle?) {}

    /**
     * ViewModelProviders keys its store by class name, so if a view model of v's class already
     * exists for this activity that stored one is returned and v is dropped; otherwise the factory
     * returns v itself. The result is cast unchecked to VM.
     */
    private fun createViewModel(v: MvvmBaseViewModelV2): VM {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProviders.of(this, ActivityViewModelFactory(v)).get(v::class.java) as VM
    }

    /**
     * Hands out the already created view model instead of building a new one.
     */
    class ActivityViewModelFactory(private val viewModel: MvvmBaseViewModelV2) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so the caller must request the class of the held instance, as
         * createViewModel does with v::class.java.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    /**
     * Observation follows this activity's lifecycle. Each emission updates the page state first; a
     * null state shows the error page and skips the callback.
     */
    fun <D> observeMainData(data: MediatorLiveData<RequestState<D>>, callback: ResultCallback<D>? = null) {
        data.observe(this, Observer<RequestState<D>> { state ->
            showViewWithState(state)
            if (state != null) {
                val result = state.data
                callback?.onResult(result)
            }
        })
    }

    private fun showViewWithState(state: RequestState<*>?) {
        if (!::loadService.isInitialized) {
            LogUtils.log("loadService not is initialized")
            return
        }

        // isSuccess is checked first, so a state also flagged loading or error counts as success;
        // for example isSuccess with continueLoading keeps the loading page. A state with none of
        // the three flags leaves the page unchanged.
        if (state != null) {
            if (state.isSuccess) {
                if (state.continueLoading) {
                    loadService.showCallback(LoadingCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
            } else if (state.isLoading) {
                loadService.showCallback(LoadingCallback::class.java)
            } else if (state.isError) {
                loadService.showCallback(ErrorCallback::class.java)
            }
        } else {
            loadService.showCallback(ErrorCallback::class.java)
            LogUtils.log("state == null")
        }
    }
}
