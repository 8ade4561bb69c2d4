/*
 * Base fragment that builds a data-binding layout and main view model, wraps the binding root in a
 * LoadSir page-state layout and returns that wrapper as the fragment's view. createContentView
 * runs onPreInit, binding setup, lifecycle hookup and LoadSir registration, then initData and
 * onPostCreate. observeMainData maps each RequestState emission to the loading, error or success
 * page and passes the data of non-null states to a callback. The nested factory makes the provider
 * return the subclass's own view model.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualador.commonlib.BindingIds
import com.qualador.commonlib.base.BaseLazyFragment
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.view.loadsir.callback.ErrorCallback
import com.qualador.commonlib.view.loadsir.callback.LoadingCallback
import com.qualador.httplib.utils.LogUtils
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class MvvmBaseFragmentV2<V : ViewDataBinding, VM : MvvmBaseViewModelV2> : BaseLazyFragment() {
    protected lateinit var binding: V
    protected lateinit var mainViewModel: VM

    /**
     * Only registered when a layout was inflated; if left unset, createContentView returns null
     * and page-state updates are just logged.
     */
    lateinit var loadService: LoadService<*>

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onPreInit(savedInstanceState)
        initBinding(inflater, container, savedInstanceState)
        // Lifecycle and LoadSir steps need the binding, so they are skipped when getLayoutResId
        // returned 0, while initData and onPostCreate still run.
        if (::binding.isInitialized) {
            bindLifecycle()
            initLoadSir()
        }
        initData(savedInstanceState)
        onPostCreate(savedInstanceState)
        // The LoadSir wrapper, which holds the binding root, is the view the fragment shows.
        return if (::loadService.isInitialized) loadService.loadLayout else null
    }

    protected open fun initBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        val layoutResID = getLayoutResId()
        if (layoutResID == 0) {
            return
        }
        // attachToRoot is false because the root is handed to LoadSir and returned wrapped rather
        // than added to the container here.
        binding = DataBindingUtil.inflate(inflater, layoutResID, container, false)
        mainViewModel = createViewModel(provideViewModel())
        binding.setVariable(BindingIds.mainViewModel, mainViewModel)
        onBindingReady(binding)
    }

    private fun bindLifecycle() {
        // No initialization guard here because createContentView calls this only after checking
        // the binding.
        binding.setLifecycleOwner(this)
        lifecycle.addObserver(mainViewModel)
    }

    private fun initLoadSir(){
        val loadSir = LoadSir.getDefault()
        // Registering on binding.root yields a wrapper layout that createContentView can return as
        // the fragment's view.
        loadService = loadSir.register(binding.root, Callback.OnReloadListener {
            onReload(it)
        })
    }

    protected abstract fun getLayoutResId(): Int

    protected abstract fun onReload(it: View)

    protected abstract fun initData(savedInstanceState: Bundle?)

    protected abstract fun provideViewModel(): VM

    protected open fun onBindingReady(binding: V) {}

    protected open fun onPreInit(savedInstanceState: Bundle?) {}

    protected open fun onPostCreate(savedInstanceState: Bundle?) {}

    /**
     * The provider returns an existing view model of v's class for this fragment if its store has
     * one; otherwise the factory returns v. The result is cast unchecked to VM.
     */
    private fun createViewModel(v: MvvmBaseViewModelV2): VM {
        @Suppress("UNCHECKED_CAST")
        return ViewModelProviders.of(this, FragmentViewModelFactory(v)).get(v::class.java) as VM
    }

    /**
     * Hands out the already created view model instead of building a new one.
     */
    class FragmentViewModelFactory(private val viewModel: MvvmBaseViewModelV2) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so callers must request the held instance's class, as
         * createViewModel does.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }

    fun <D> observeMainData(data: MediatorLiveData<RequestState<D>>, callback: ResultCallback<D>? = null) {
        // Observation follows this fragment's lifecycle. The page state is updated before the
        // callback, and a null state shows the error page without calling it.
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

        if (state != null) {
            // Success wins over the other flags; success with continueLoading still shows loading,
            // and a state with no flag set leaves the page as it was.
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
