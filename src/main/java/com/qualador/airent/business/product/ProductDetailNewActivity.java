package com.qualador.airent.business.product;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.product.adapter.ProductDetailItemEntity;
import com.qualador.airent.business.product.adapter.ProductDetailNewAdapter;
import com.qualador.airent.business.product.fragment.AppendServiceFragment;
import com.qualador.airent.model.product.AfterSale;
import com.qualador.airent.model.product.DetailImageInfo;
import com.qualador.airent.model.product.ProductDetailInfoNew;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.deviceid.module.binding.ProductDetailNewViewModel;
import com.alipay.deviceid.module.binding.TabLayoutBinding;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Long-rent product detail: the sections of one product in a list (pictures, price and plans,
 * service promise, reviews, parameters, detail pictures, questions, rent process, after-sale,
 * recommendations), tabs that jump to the sections, and the bottom bar that opens the SKU sheet.
 * The view model loads the product and the discounts and calls back setProduct.
 */
@Route(path = "/app/productDetailNew")
public class ProductDetailNewActivity extends BaseActivity {

    /** Tab titles by the section tag that ProductDetailNewAdapter gives each row. */
    private static final String[] TAB_TITLES = {"商品", "流程", "详情", "售后"};

    @Autowired
    String productId;
    @Autowired
    String rentId;
    @Autowired
    String scheduleId;

    private TabLayoutBinding binding;
    private ProductDetailNewViewModel viewModel;
    private ProductDetailInfoNew product;
    private final ArrayList<ProductDetailItemEntity> rows = new ArrayList<>();
    private final ArrayList<Integer> tabTags = new ArrayList<>();

    public static void launch(String productId) {
        ARouter.getInstance().build(RoutePaths.PRODUCT_DETAIL_NEW)
                .withString("productId", productId)
                .navigation();
    }

    public static void start(int productId) {
        launch(String.valueOf(productId));
    }

    /**
     * The view that was tapped is only the starting point of the transition; the product id is
     * what the page loads.
     */
    public static void launch(Context context, int productId, View view) {
        ARouter.getInstance().build(RoutePaths.PRODUCT_DETAIL_NEW)
                .withString("productId", String.valueOf(productId))
                .navigation(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail_new);
        viewModel = new ProductDetailNewViewModel(productId, rentId, scheduleId);
        viewModel.attachActivity(this);
        binding.setVariable(2, viewModel);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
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
        View rentButton = findViewById(R.id.tv_rent_now);
        if (rentButton != null) {
            rentButton.setOnClickListener(v -> viewModel.selectSkuCommand.execute(v));
        }
        viewModel.initViews();
        EventBus.getDefault().register(this);
    }

    /** The SKU sheet asks for the dialog to close once the order flow has moved on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("eb_dismiss_sku_dialog".equals(event)) {
            viewModel.dismissSkuDialog();
        }
    }

    /** The SKU sheet asks for an arrival notice of the SKU it carries. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean message) {
        if (message != null && "sku_arrival_notice".equals(message.getEvent())) {
            viewModel.subscribeArrival((String) message.getData());
        }
    }

    /**
     * Called by the view model once the detail and the discounts are in: builds the section rows
     * in page order and the tabs for the sections present.
     */
    public void setProduct(ProductDetailInfoNew product) {
        this.product = product;
        dismissProgressDialog();
        rows.clear();
        rows.add(new ProductDetailItemEntity(1, product));
        rows.add(new ProductDetailItemEntity(2, product));
        if (product.getService_promise() != null) {
            rows.add(new ProductDetailItemEntity(3, product.getService_promise()));
        }
        if (ListUtils.isNotEmpty(product.getComment_list())) {
            rows.add(new ProductDetailItemEntity(4, product.getComment_list()));
        }
        if (product.getRent_process() != null && ListUtils.isNotEmpty(product.getRent_process().getList())) {
            rows.add(new ProductDetailItemEntity(10, product));
        }
        if (ListUtils.isNotEmpty(product.getCommon_question_list())) {
            rows.add(new ProductDetailItemEntity(7, product.getCommon_question_list()));
        }
        if (product.getProduct_param() != null && ListUtils.isNotEmpty(product.getProduct_param().getList())) {
            rows.add(new ProductDetailItemEntity(5, product));
        }
        if (product.getDetail_image_list() != null) {
            for (DetailImageInfo image : product.getDetail_image_list()) {
                rows.add(new ProductDetailItemEntity(6, image));
            }
        }
        if (product.getAfter_sale_list() != null) {
            for (AfterSale afterSale : product.getAfter_sale_list()) {
                rows.add(new ProductDetailItemEntity(8, afterSale));
            }
        }
        if (ListUtils.isNotEmpty(product.getApp_recommend_product_list())) {
            rows.add(new ProductDetailItemEntity(9, product));
        }
        binding.listView.setAdapter(new ProductDetailNewAdapter(this, rows, productId));
        setupTabs();
        setupAppendServices();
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
            case 5:
            case 6:
                return 2;
            case 7:
            case 10:
                return 1;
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
            RecyclerView.LayoutManager manager = binding.listView.getLayoutManager();
            if (row >= 0 && manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(row, 0);
            }
        }
    }

    /**
     * The add-on services of the product sit in a panel over the page; it opens from the service
     * row and closes through setPanelState(0).
     */
    private void setupAppendServices() {
        View panel = findViewById(R.id.fl_append_service);
        if (panel != null && ListUtils.isNotEmpty(product.getVas_list())) {
            AppendServiceFragment fragment = new AppendServiceFragment();
            fragment.setVasList(product.getVas_list());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_append_service, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /** 0 hides the add-on service panel, any other state shows it. */
    public void setPanelState(int state) {
        View panel = findViewById(R.id.fl_append_service);
        if (panel != null) {
            panel.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** Opens all reviews of the product. */
    public void showMoreEstimates() {
        ARouter.getInstance().build("/app/estimate")
                .withString("productId", productId)
                .withString("skuId", rentId)
                .withString("modelId", product != null ? product.getModel_id() : "")
                .navigation(this);
    }

    public void showShareDialog() {
        if (product != null) {
            showShare(product.getShare_info(), binding.getRoot());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (viewModel != null) {
            viewModel.dismissSkuDialog();
            viewModel.onDestroyData();
        }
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
