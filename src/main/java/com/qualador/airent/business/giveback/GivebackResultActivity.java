package com.qualador.airent.business.giveback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.TitleBaseBinding;
import com.alipay.deviceid.module.x.GivebackResultViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.util.router.RoutePaths;

/**
 * 还机结果：the return status of one trade, as the server reports it.
 */
@Route(path = RoutePaths.GIVEBACK_RESULT)
public class GivebackResultActivity extends BaseDataBindingActivity<TitleBaseBinding, GivebackResultViewModel> {

    @Autowired
    String tradeNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_giveback_result;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected GivebackResultViewModel createViewModel() {
        return new GivebackResultViewModel(tradeNo);
    }

    @Override
    protected void initViews() {
        setTitle("还机结果");
    }
}
