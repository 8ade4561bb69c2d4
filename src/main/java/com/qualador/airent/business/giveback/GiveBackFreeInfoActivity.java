package com.qualador.airent.business.giveback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ReturnFlowDetailBinding;
import com.alipay.deviceid.module.x.GiveBackFreeInfoViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.model.giveback.ReturnFlowDetailInfo;
import com.qualador.airent.util.router.RoutePaths;

/**
 * 提前还机费用说明：the early-return fee of one trade, with links to its detail and to the return application.
 */
@Route(path = RoutePaths.GIVE_BACK_FREE_INFO)
public class GiveBackFreeInfoActivity extends BaseDataBindingActivity<ReturnFlowDetailBinding, GiveBackFreeInfoViewModel> {

    @Autowired
    String tradeNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_giveback_free_info;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected GiveBackFreeInfoViewModel createViewModel() {
        return new GiveBackFreeInfoViewModel(tradeNo);
    }

    @Override
    protected void initViews() {
        setTitle("还机费用");
    }

    /** The fee detail arrived from the view model. */
    public void showInfo(ReturnFlowDetailInfo info) {
        binding.setReturnFlowDetail(info);
    }
}
