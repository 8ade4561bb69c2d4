package com.qualador.airent.business.myprofit;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.MyProfitViewModel;
import com.alipay.deviceid.module.binding.ServiceBinding;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;

/**
 * 我的权益：用户的特权礼包列表。
 */
@Route(path = "/app/myProfit")
public class MyProfitActivity extends BaseDataBindingActivity<ServiceBinding, MyProfitViewModel> {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_profit;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected MyProfitViewModel createViewModel() {
        return new MyProfitViewModel();
    }

    @Override
    protected void initViews() {
        setTitle("我的权益");
        binding.xRecyclerView.setPullRefreshEnabled(false);
        binding.xRecyclerView.setLoadingMoreEnabled(false);
    }
}
