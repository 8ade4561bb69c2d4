/*
 * Base fragment for lazy loading inside pagers, with the same RequestState-to-dialog handling as
 * the activity base. onCreateView inflates the binding and calls bindViews, onViewCreated calls
 * initData, and three flags steer the visibility callbacks: viewCreated from onActivityCreated,
 * userVisible from setUserVisibleHint, and firstVisible. dispatchVisible runs lazyLoad the first
 * time both viewCreated and userVisible hold and onVisible after that, while a false hint calls
 * onInvisible. One dialog is created lazily and reused.
 */
package com.qualador.commonlib.base.mvvm

import android.app.Dialog
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualador.commonlib.base.BaseCommonFragment
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RequestState
import com.qualador.commonlib.utils.ErrorHandler
import com.qualador.httplib.utils.LogUtils

abstract class MvvmBaseFragment<V: ViewDataBinding> : BaseCommonFragment() {

    private var progressDialog: Dialog? = null
    /**
     * Stays false, so the loading dialog ignores the back key; the cancelable parameters of
     * handleData only decide whether it is shown.
     */
    private var cancelable:Boolean = false

    protected lateinit var binding:V
    /**
     * Set only through setUserVisibleHint, so lazy loading depends on a host that sends visibility
     * hints, as a view pager does.
     */
    private var userVisible: Boolean = false
    private var viewCreated: Boolean = false
    private var firstVisible:Boolean = true


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set after onCreateView and onViewCreated have run, so lazyLoad can rely on binding and
        // initData.
        viewCreated = true
        onViewReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate(savedInstanceState)
    }

    protected open fun onPreCreate(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        bindViews(binding)
        return binding.root
    }

    protected abstract fun bindViews(binding:V)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
    }

    protected abstract fun initData(savedInstanceState: Bundle?)

    protected fun onViewReady() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A true hint records visibility and tries to dispatch; a false hint calls onInvisible
        // every time, even for a page that was never shown.
        if (userVisibleHint) {
            userVisible = true
            dispatchVisible()
        } else {
            userVisible = false
            onInvisible()
        }
    }

    // A pager's page is marked visible before its view exists; its first load waits for resume.
    override fun onResume() {
        super.onResume()
        // Example: a pager hints page 0 visible before its view exists, so dispatchVisible skips;
        // onResume then sees userVisible and firstVisible both true and lazyLoad runs once.
        // Swiping away calls onInvisible, and swiping back calls onVisible.
        if (userVisible && firstVisible) dispatchVisible()
    }

    // The first time the fragment becomes visible triggers lazyLoad, later times onVisible
    protected fun dispatchVisible() {
        if (viewCreated && userVisible) {
            if (firstVisible) {
                lazyLoad()
            } else {
                onVisible()
            }
            // Cleared only after a dispatch actually happened, so a skipped early dispatch does
            // not use up lazyLoad.
            firstVisible = false
        }
    }

    override fun onDestroyView() {
        // Dropping the dialog after dismissing it lets a recreated view build a new one against
        // the current activity.
        hideProgress()
        progressDialog = null
        super.onDestroyView()
    }

    protected abstract fun getLayoutResId(): Int

    protected open fun onVisible() {

    }

    protected abstract fun onInvisible()

    protected abstract fun lazyLoad()

    protected fun <T> handleData(liveData:LiveData<RequestState<T>>, success:(t:T)->Unit) {
        // A Kotlin call written as handleData(liveData) { } resolves here rather than to the
        // defaulted overload below, since Kotlin prefers the candidate needing no default
        // arguments; errors then go to ErrorHandler.
        handleData(liveData,success,{ErrorHandler.handleError(it)},true)
    }

    protected fun <T> handleData(liveData:LiveData<RequestState<T>>, success:(t:T)->Unit, error:(e:Throwable?)->Unit) {
        handleData(liveData,success,error,true)
    }

    protected fun <T> handleData(liveData:LiveData<RequestState<T>>, success:(t:T)->Unit, error:(e:Throwable?)->Unit, cancelable: Boolean) {

        liveData.observe(this, Observer { requestState ->
            if (requestState != null) {
                if (requestState.isLoading) {
                    if(cancelable){
                        showProgress()
                    }
                } else if (requestState.isSuccess) {
                    // Runs success before hiding the dialog, the reverse of the defaulted overload
                    // below, so the dialog stays up while the callback runs.
                    success.invoke(requestState.data!!)
                    hideProgress()
                } else if (requestState.isError) {
                    hideProgress()
                    error.invoke(requestState.error)
                }
            } else {
                LogUtils.log("数据有问题 result==null")
            }
        })
    }

    protected fun <T> handleData(liveData:LiveData<RequestState<T>>, cancelable:Boolean = true, error:(Throwable?) -> Unit = {}, success:(t:T)->Unit) {
        liveData.observe(this, Observer { result ->

            if (result != null) {
                if (result.isLoading) {
                    if(cancelable){
                        showProgress()
                    }
                } else if (result.isSuccess) {
                    hideProgress()
                    success.invoke(result.data!!)
                } else if (result.isError) {
                    hideProgress()
                    error.invoke(result.error)
                }
            } else {
                LogUtils.log("数据有问题 result==null")
            }

        })
    }

    fun showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = DialogTransformer.createLoadingDialog(activity)
                progressDialog?.setCancelable(cancelable)
                progressDialog?.setCanceledOnTouchOutside(false)
            }

            // With one reused dialog, a second loading state dismisses and re-shows it instead of
            // stacking another.
            if (progressDialog?.isShowing!!) {
                progressDialog?.dismiss()
            }
            progressDialog?.show()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    fun hideProgress() {
        try {
            if (progressDialog != null) {
                // Only dismisses; the instance is kept for reuse until onDestroyView.
                progressDialog?.dismiss()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
