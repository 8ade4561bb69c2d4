package com.qualador.airent.business.myprofit;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.JieDianCouponViewModel;
import com.alipay.deviceid.module.binding.RecyclerListBinding;
import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.util.router.RoutePaths;

/**
 * 街电充电宝券：一个权益下的券，领取后显示券码。
 */
@Route(path = RoutePaths.JIE_DIAN_COUPON)
public class JieDianCouponActivity extends BaseDataBindingActivity<RecyclerListBinding, JieDianCouponViewModel> {

    @Autowired(name = "userPrivId")
    String userPrivId;

    @Autowired(name = "type")
    String type;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_jiedian_coupon;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected JieDianCouponViewModel createViewModel() {
        return new JieDianCouponViewModel(userPrivId, type);
    }

    @Override
    protected void initViews() {
        setTitle("充电宝免费券");
    }

    /** The coupons arrived: the list shows only when there are some. */
    public void onCouponsLoaded() {
        binding.recyclerView.setVisibility(viewModel.coupons.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
