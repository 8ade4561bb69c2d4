package com.qualador.airent.business.creditfootprint;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ViolationListBinding;
import com.alipay.deviceid.module.x.GiveBackBreakContractRecordViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.util.router.RoutePaths;

/**
 * 违约记录：一类违约（还款、还机、买断）的逐条记录。
 */
@Route(path = RoutePaths.GIVE_BACK_BREAK_CONTRACT_RECORD)
public class GiveBackBreakContractRecordActivity extends BaseDataBindingActivity<ViolationListBinding, GiveBackBreakContractRecordViewModel> {

    /** 3 还款, 4 还机, 5 买断. */
    @Autowired(name = "itemType")
    int itemType = 3;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_giveback_break_contract_record;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected GiveBackBreakContractRecordViewModel createViewModel() {
        return new GiveBackBreakContractRecordViewModel(itemType);
    }

    @Override
    protected void initViews() {
        setTitle(itemType == 4 ? "还机违约记录" : itemType == 5 ? "买断违约记录" : "还款违约记录");
    }
}
