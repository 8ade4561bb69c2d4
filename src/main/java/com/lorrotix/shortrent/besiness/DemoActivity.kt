package com.lorrotix.shortrent.besiness

import com.alibaba.android.arouter.facade.annotation.Route
import com.lorrotix.shortrent.BR
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.base.BaseDataBindingActivity

/**
 * Callers navigate by this exact string, so renaming it breaks those routes.
 */
@Route(path = "/ShortRent/aDemoActivity")
class DemoActivity: BaseDataBindingActivity<DemoActivity,DemoPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.shortrent_activity_demo
    }
    /**
     * Must match the variable name declared in the layout, or the presenter is not bound.
     */
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initBinding(): DemoPresenter {
        return DemoPresenter()
    }

    override fun initView() {
        proxy.titleBar.setTitle("haolema");

        proxy.flutterSplash.convert(0)
    }

}
