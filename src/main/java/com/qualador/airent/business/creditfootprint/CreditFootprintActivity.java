package com.qualador.airent.business.creditfootprint;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ActivityCreditFootprintBinding;
import com.alipay.deviceid.module.x.CreditFootprintViewModel;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.model.creditfootprint.CreditFootprintInfo;
import com.qualador.airent.util.router.RoutePaths;

/**
 * 信用足迹：信用等级，履约与违约记录两个列表。
 */
@Route(path = RoutePaths.CREDIT_FOOTPRINT)
public class CreditFootprintActivity extends BaseDataBindingActivity<ActivityCreditFootprintBinding, CreditFootprintViewModel> {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_credit_footprint;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected CreditFootprintViewModel createViewModel() {
        return new CreditFootprintViewModel();
    }

    @Override
    protected void initViews() {
        setTitle("信用足迹");
        binding.titleText.setText("暂无履约记录");
        binding.dateText.setText("暂无违约记录");
    }

    /** The credit info arrived: the tab counts, and the empty notes of lists with no rows. */
    public void showInfo(CreditFootprintInfo info) {
        binding.priceText.setText("履约记录(" + info.getHonour_count() + ")");
        binding.statusText.setText("违约记录(" + info.getBreach_count() + ")");
        binding.headerLayout.setVisibility(viewModel.honourItems.isEmpty() ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(viewModel.breachItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
