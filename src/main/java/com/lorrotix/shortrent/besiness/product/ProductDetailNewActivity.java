package com.lorrotix.shortrent.besiness.product;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.module.x.ShortrentActivityProductDetailNewBinding;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingActivity;
import com.lorrotix.shortrent.besiness.product.adapter.ProductDetailItem;
import com.lorrotix.shortrent.besiness.product.adapter.ProductDetailNewAdapter;
import com.lorrotix.shortrent.besiness.product.viewmodel.ProductDetailViewModel;
import com.lorrotix.shortrent.model.product.AfterSale;
import com.lorrotix.shortrent.model.product.DetailImageInfo;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.qualador.commonlib.utils.ListUtils;

import java.util.ArrayList;

/**
 * Short-rent product detail: the sections of one product in a list (pictures and flash sale,
 * price and scenes, coupons and service guide, reviews, parameters, detail pictures, questions,
 * rent process, after-sale, recommendations), tabs that jump to the sections, and the bottom bar
 * that opens the rent plan (the Flutter SKU page). ProductDetailViewModel loads the product, its
 * coupons and scene tags, then calls bindProductDetail.
 */
@Route(path = "/ShortRent/aProductDetail")
public class ProductDetailNewActivity extends BaseDataBindingActivity<ShortrentActivityProductDetailNewBinding, ProductDetailViewModel> {

    /** Tab titles by the section tag that ProductDetailNewAdapter gives each row. */
    private static final String[] TAB_TITLES = {"商品", "评价", "详情", "售后"};

    @Autowired
    String productId;
    @Autowired
    String rentId;
    @Autowired
    String scheduleId;

    private ProductDetailInfoNew product;
    private ProductDetailNewAdapter adapter;
    private final ArrayList<ProductDetailItem> rows = new ArrayList<>();
    private final ArrayList<Integer> tabTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_activity_product_detail_new;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ProductDetailViewModel createViewModel() {
        return new ProductDetailViewModel(productId, rentId, scheduleId);
    }

    @Override
    protected void initView() {
        binding.xrv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductDetailNewAdapter(this, rows);
        binding.xrv.setAdapter(adapter);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToSection(position);
            }

            @Override
            public void onTabReselect(int position) {
                scrollToSection(position);
            }
        });
        findViewById(R.id.tv_rent_now).setOnClickListener(v -> viewModel.orderCommand.a(v));
    }

    /**
     * Called by the view model once the detail, coupons and scene tags are in: builds the section
     * rows in page order and the tabs of the sections present.
     */
    public void bindProductDetail(ProductDetailInfoNew product) {
        this.product = product;
        binding.setData(product);
        rows.clear();
        rows.add(new ProductDetailItem(1, product));
        rows.add(new ProductDetailItem(2, product));
        rows.add(new ProductDetailItem(3, product));
        if (ListUtils.isNotEmpty(product.getBanner_list()) && product.getBanner_list().get(0) != null
                && product.getBanner_list().get(0).getVideo_url() != null
                && !product.getBanner_list().get(0).getVideo_url().isEmpty()) {
            rows.add(new ProductDetailItem(11, product));
        }
        if (ListUtils.isNotEmpty(product.getComment_list())) {
            rows.add(new ProductDetailItem(4, product.getComment_list()));
        }
        if (product.getRent_process() != null && ListUtils.isNotEmpty(product.getRent_process().getList())) {
            rows.add(new ProductDetailItem(10, product));
        }
        if (ListUtils.isNotEmpty(product.getCommon_question_list())) {
            rows.add(new ProductDetailItem(7, product.getCommon_question_list()));
        }
        if (ListUtils.isNotEmpty(product.getRecommend_product_list())) {
            rows.add(new ProductDetailItem(9, product));
        }
        if (product.getProduct_param() != null && ListUtils.isNotEmpty(product.getProduct_param().getList())) {
            rows.add(new ProductDetailItem(5, product));
        }
        if (product.getAccessory_list() != null) {
            rows.add(new ProductDetailItem(12, product));
        }
        if (product.getDetail_image_list() != null) {
            for (DetailImageInfo image : product.getDetail_image_list()) {
                rows.add(new ProductDetailItem(6, image));
            }
        }
        if (product.getAfter_sale_list() != null) {
            for (AfterSale afterSale : product.getAfter_sale_list()) {
                rows.add(new ProductDetailItem(8, afterSale));
            }
        }
        adapter.setNewData(rows);
        setupTabs();
    }

    public ProductDetailInfoNew getProduct() {
        return product;
    }

    private void setupTabs() {
        tabTags.clear();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int tag = 0; tag < TAB_TITLES.length; tag++) {
            if (firstRowWithTag(tag) >= 0) {
                tabTags.add(tag);
                tabs.add(new SectionTab(TAB_TITLES[tag]));
            }
        }
        if (!tabs.isEmpty()) {
            binding.tabLayout.setTabData(tabs);
        }
    }

    /** The row tag of each view type, as ProductDetailNewAdapter sets it on the row's view. */
    private static int tagOf(int itemType) {
        switch (itemType) {
            case 4:
            case 7:
            case 9:
            case 10:
            case 11:
                return 1;
            case 5:
            case 6:
            case 12:
                return 2;
            case 8:
                return 3;
            default:
                return 0;
        }
    }

    private int firstRowWithTag(int tag) {
        for (int i = 0; i < rows.size(); i++) {
            if (tagOf(rows.get(i).getItemType()) == tag) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToSection(int tabPosition) {
        if (tabPosition < tabTags.size()) {
            int row = firstRowWithTag(tabTags.get(tabPosition));
            RecyclerView.LayoutManager manager = binding.xrv.getLayoutManager();
            if (row >= 0 && manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(row, 0);
            }
        }
    }

    /** Shares the product: the share sheet takes the product's share info as JSON. */
    public void initProxy() {
        if (product != null && product.getShare_info() != null) {
            ArouterUtils.INSTANCE.getRouter().build("/app/share")
                    .withString("shareJson", JSON.toJSONString(product.getShare_info()))
                    .navigation(this);
        }
    }

    /** Opens all reviews of the product. */
    public void openEstimate() {
        ArouterUtils.INSTANCE.getRouter().build("/app/estimate")
                .withString("productId", productId)
                .withString("skuId", rentId)
                .withString("modelId", product != null ? product.getModel_id() : "")
                .navigation(this);
    }

    /** A tab of CommonTabLayout with a title and no icons. */
    private static final class SectionTab implements CustomTabEntity {
        private final String title;

        SectionTab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
