/*
 * Shows the return cost explanation screen behind route "/ShortRent/aGiveBackFreeInfo", using a
 * GiveBackFreeViewModel built from the injected contractNo. initView sets the screen title, and
 * onRefresh binds the view model's cost detail once it exists.
 */
package com.lorrotix.shortrent.besiness.giveback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.GiveBackFreeViewModel;
import com.alipay.deviceid.module.binding.ReturnCostDetailBinding;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingActivity;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.model.giveback.ReturnCostDetailInfo;

@Route(path = "/ShortRent/aGiveBackFreeInfo")
public class GiveBackFreeInfoActivity extends BaseDataBindingActivity {


    @Override
    protected BaseViewModel createViewModel() {
        return initBinding();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_activity_giveback_free_info;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    @Autowired
    String contractNo;

    protected GiveBackFreeViewModel initBinding() {
        // contractNo is read when this runs, so it must already be injected.
        return new GiveBackFreeViewModel(contractNo);
    }

    @Override
    protected void initView() {
        proxy.a.set("还机费用说明");
    }


    @Override
    public void onRefresh() {
        super.onRefresh();


        GiveBackFreeViewModel giveBackFreeViewModel = (GiveBackFreeViewModel) viewModel;
        ReturnCostDetailInfo returnCostDetailInfo = giveBackFreeViewModel.getCostDetail();
        // Before the cost detail is loaded this is null and nothing is bound, so an early refresh
        // leaves the layout unchanged.
        if (returnCostDetailInfo != null) {
            ((ReturnCostDetailBinding)binding).  setReturnCostDetail(returnCostDetailInfo);
        }
    }
}
