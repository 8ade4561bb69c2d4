/*
 * Base activity that wires a data-binding layout and a title bar view model, then turns
 * RequestState LiveData into a loading dialog plus callbacks. onCreate runs a fixed sequence:
 * onPreCreate, content view binding from layoutResId, bindViews, the title layout, then initData,
 * so binding and the title are ready by initData. handleData observes for the activity's
 * lifecycle, and the single progressDialog field is replaced on each show and cleared on hide and
 * on destroy.
 */
package com.qualador.commonlib.base.mvvm

import android.app.Dialog
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import com.qualador.commonlib.BindingIds
import com.qualador.commonlib.base.BaseCommonActivity
import com.qualador.commonlib.network.DialogTransformer
import com.qualador.commonlib.network.RequestState
import com.qualador.httplib.utils.LogUtils
import com.alipay.deviceid.module.x.TitleLayoutViewModel
import com.alipay.deviceid.module.binding.SearchViewModel

abstract class MvvmBaseActivity<V : ViewDataBinding> : BaseCommonActivity() {
    protected lateinit var binding: V
    private var progressDialog: Dialog? = null
    protected lateinit var titleLayoutViewModel: TitleLayoutViewModel

    private var cancelable:Boolean = true

    private var titleLayoutEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreCreate(savedInstanceState)
        initBinding()
        bindViews(binding)
        initTitleLayout()
        initData(savedInstanceState)
    }


    private fun initBinding() {
        val layoutId = layoutResId
        // A zero id skips setContentView and leaves the lateinit binding unset, so bindViews and
        // initTitleLayout, which read it next, need a real layout id.
        if (layoutId == 0) return
        binding = DataBindingUtil.setContentView(this, layoutId)
    }

    /**
     * 设置标题栏属性
     */
    private fun initTitleLayout() {
        if (titleLayoutEnabled) {
            titleLayoutViewModel = SearchViewModel(this)
            // Exposes the view model to the layout under the generated variable id; a layout that
            // declares no such variable does not receive it.
            binding.setVariable(BindingIds.titleLayoutViewModel, titleLayoutViewModel)
        }
    }

    protected fun setTitle(title: String?) {
        // Only valid after onCreate's title step has set titleLayoutViewModel.
        titleLayoutViewModel.a.set(title)
    }

    protected abstract val layoutResId: Int

    protected open fun onPreCreate(savedInstanceState: Bundle?) {

    }

    protected abstract fun bindViews(binding: V)

    protected abstract fun initData(savedInstanceState: Bundle?)

    /**
     * The cancelable argument only decides whether a loading state shows the dialog; the dialog's
     * own back-key cancelability comes from the cancelable field, which this parameter shadows.
     * Because LiveData replays its latest value, data made by createLiveData shows the dialog as
     * soon as it is observed. A success state carrying null data throws at the !! before the
     * callback runs.
     */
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


    /** Hides the soft keyboard from the focused view, if any. */
    fun hideKeyboard() {
        // With nothing focused there is no window token to hide the keyboard from, so it returns
        // early.
        val focus = currentFocus ?: return
        (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                .hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** Focuses the input view and opens the soft keyboard for it. */
    fun viewRequestFocusAndShowKeyBoard(view: android.view.View) {
        view.requestFocus()
        (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                .showSoftInput(view, 0)
    }

    override fun showProgressDialog() {
        super.showProgressDialog()
        showProgress()
    }

    override fun dismissProgressDialog() {
        super.dismissProgressDialog()
        hideProgress()
    }

    override fun onDestroy() {
        // Dismisses before super.onDestroy so the dialog does not outlive the activity's window.
        hideProgress()
        super.onDestroy()
    }


    private fun showProgress() {
        try {
            // Any previous dialog is dismissed and dropped first, so this field holds at most one
            // loading dialog at a time.
            if (progressDialog != null) {
                progressDialog?.dismiss()
                progressDialog = null
            }
            progressDialog = DialogTransformer.createLoadingDialog(this)
            progressDialog?.setCancelable(cancelable)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()


        }catch (e:Exception){
            // A failure while building or showing the dialog is printed and swallowed, leaving the
            // observer running.
            e.printStackTrace()
        }

    }

    private fun hideProgress() {
        try {
            if (progressDialog != null) {
                progressDialog?.dismiss()
                // Clearing the field makes the next showProgress build a fresh dialog.
                progressDialog = null
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

}
