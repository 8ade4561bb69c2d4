package com.qualador.airent.business.product;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.base.BaseLazyFragment;
import com.qualador.airent.business.product.adapter.EstimateVpAdapter;
import com.qualador.airent.business.product.fragment.EstimateFragment;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.EstimateTabViewModel;
import com.alipay.deviceid.module.binding.TabPagerBinding;

import java.util.ArrayList;

/**
 * All reviews of a product model in two tabs: every review (comment type 0) and the reviews
 * with pictures (comment type 2). The tabs show the counts the first page reports.
 */
@Route(path = "/app/estimate")
public class EstimateActivity extends BaseDataBindingActivity<TabPagerBinding, EstimateTabViewModel> {

    @Autowired
    String productId;
    @Autowired
    String skuId;
    @Autowired
    String modelId;

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_estimate;
    }

    @Override
    protected EstimateTabViewModel createViewModel() {
        return new EstimateTabViewModel();
    }

    @Override
    protected void initViews() {
        setTitle("全部评价");
        int categoryId = 0;
        if (StringUtils.isNotEmpty(modelId) && modelId.matches("\\d+")) {
            categoryId = Integer.parseInt(modelId);
        }
        ArrayList<BaseLazyFragment> pages = new ArrayList<>();
        pages.add(EstimateFragment.newInstance(0, productId, skuId, categoryId));
        pages.add(EstimateFragment.newInstance(2, productId, skuId, categoryId));
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(new EstimateVpAdapter(getSupportFragmentManager(), pages));
        binding.firstTab.setText("全部");
        binding.secondTab.setText("有图");
    }

    /** Called by the tab view model after it has switched its flags. */
    public void selectTab(int position) {
        binding.viewPager.setCurrentItem(position, false);
    }

    /** Each page reports the counts of the product's reviews when it loads. */
    public void updateCommentCounts(int allCount, int imageCount) {
        binding.firstTab.setText("全部(" + allCount + ")");
        binding.secondTab.setText("有图(" + imageCount + ")");
    }
}
