/*
 * Demo screen reached through the ARouter path "/ShortRent/aDemoActivity". It gives
 * BaseDataBindingActivity the shortrent_activity_demo layout, the BR.viewModel variable id and a
 * new DemoPresenter. initView then sets the title and backVisibility observables through proxy.
 */
package com.lorrotix.shortrent.besiness

import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.deviceid.module.binding.DetailBaseBinding
import com.lorrotix.shortrent.BR
import com.lorrotix.shortrent.R
import com.lorrotix.shortrent.base.BaseDataBindingActivity

@Route(path = "/ShortRent/aDemoActivity")
class DemoActivity: BaseDataBindingActivity<DetailBaseBinding,DemoPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.shortrent_activity_demo
    }
    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): DemoPresenter {
        return DemoPresenter()
    }

    override fun initView() {
        proxy.title.set("haolema");

        // backVisibility is set to 0.
        proxy.backVisibility.set(0)
    }

}
