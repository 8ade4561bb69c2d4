/*
 * Shows one scene page: a banner header inside a pull-zoom view, above a product list that grows
 * page by page through load-more. bindViews creates the view model from senseTagId. initData then
 * sets up the title bar, zoom, scroll fading and load-more, and asks for the first page. Each
 * result goes through handleSceneData, which loads and sizes the banner, updates the load-more
 * flag and hands products to showProducts, where they are appended and the page counter advances.
 */
package com.lorrotix.shortrent.besiness.product;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ErrorHandler;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.pullZoom.PullZoomView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alipay.deviceid.module.x.ShortrentActivityShortSceneBinding;
import com.alipay.deviceid.module.binding.ProductSenseViewModel;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.adapter.ShortSceneDoubleAdapter;
import com.lorrotix.shortrent.besiness.product.adapter.ShortSceneSingleAdapter;
import com.lorrotix.shortrent.besiness.product.viewmodel.ShortSceneActivityViewModel;
import com.lorrotix.shortrent.model.product.ProductSceneData;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/ShortRent/aShortScene")
public class ShortSceneActivity extends MvvmBaseActivity<ShortrentActivityShortSceneBinding> {
    /**
     * Left package-private so the injector can assign it; while it stays empty, loadData requests
     * nothing.
     */
    @Autowired(name = "sense_tag_id")
    String senseTagId = "";
    private ShortSceneActivityViewModel viewModel;
    private ShortSceneSingleAdapter singleAdapter;
    private ShortSceneDoubleAdapter doubleAdapter;
    /**
     * Banner height in pixels, 0 until the banner bitmap arrives; the scroll listener reads it
     * each time to size the fade range.
     */
    private int bannerHeight = 0;


    /**
     * The factory ignores modelClass and builds a ShortSceneActivityViewModel from this activity,
     * the current senseTagId and a new ProductSenseViewModel; an already stored instance is
     * returned instead when one exists.
     */
    private ShortSceneActivityViewModel initBinding() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new ShortSceneActivityViewModel(ShortSceneActivity.this,
                        senseTagId, new ProductSenseViewModel());
            }
        }).get(ShortSceneActivityViewModel.class);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.shortrent_activity_short_scene;
    }

    @Override
    protected void bindViews(@NotNull ShortrentActivityShortSceneBinding shortDetailNewBinding) {
        // loadData and handleSceneData dereference viewModel, so this assignment has to happen
        // before initData starts loading.
        viewModel = initBinding();
        shortDetailNewBinding.setViewModel(viewModel);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.setTranslucentStatusBar(this, 0, null);
        ActivityHelper.setLightStatusBar(this);
        ViewUtils.setIconFont(binding.llTitle);
        // Despite their names, showProgress only configures the pull-zoom view and posts the
        // scroll listener, and hideProgress only installs the load-more listener.
        showProgress();
        initTitleLayout();
        hideProgress();
        loadData();
    }

    private void initTitleLayout() {
        // 7dp in pixels, used as the left and right margins of fl1 and fl2.
        int x15 = DeviceUtils.dpToPx(this, 7.0f);
        // The casts assume titleBar sits in a LinearLayout and fl1 and fl2 in FrameLayouts;
        // another parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleBar.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight(this);
        binding.titleBar.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) binding.fl1.getLayoutParams();
        layoutParams1.setMargins(x15, 0, x15, 0);
        binding.fl1.setLayoutParams(layoutParams1);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) binding.fl2.getLayoutParams();
        layoutParams2.setMargins(x15, 0, x15, 0);
        binding.fl2.setLayoutParams(layoutParams2);
    }

    private void showProgress() {
        binding.pzv.setIsParallax(false);
        binding.pzv.setIsZoomEnable(true);
        binding.pzv.setSensitive(3.5f);
        binding.pzv.setZoomTime(300);
        // Posted so the listener is built after layout, when binding.llTitle reports a real height.
        binding.pzv.post(this::setupScrollListener);
    }

    private void setupScrollListener() {
        binding.pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                super.onScroll(scrollX, scrollY, oldScrollX, oldScrollY);
                // Computed on each scroll. Example: h height 400px, bannerHeight 0, 60dp = 180px
                // gives 400 - (0 - 180) = 580. A banner that loads later is taken into account.
                int range = binding.llTitle.getHeight() - (bannerHeight - DeviceUtils.dpToPx(ShortSceneActivity.this, 60.0f));
                // All three views share one alpha. Example: scrollY 290 with range 580 gives 0.5.
                updateViewAlpha(binding.titleBackground, scrollY, range);
                updateViewAlpha(binding.titleBar, scrollY, range);
                updateViewAlpha(binding.fl2, scrollY, range);
            }
        });
    }

    /**
     * Divides in float because scrollY is a float, then clamps to 0..1, so scrolling past range
     * keeps the view fully opaque. Example: 870 / 580 = 1.5, clamped to 1.
     */
    private void updateViewAlpha(View view, float scrollY, int range) {
        float alpha = scrollY / range;
        if (alpha >= 1.0f) {
            alpha = 1.0f;
        } else if (alpha <= 0.0f) {
            alpha = 0.0f;
        }
        view.setAlpha(alpha);
    }

    private void hideProgress() {
        // Each load-more runs loadData again, after showProducts has advanced the page counter for
        // the last successful page.
        binding.srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Errors show their message and end the load-more, and a null result is ignored by
        // handleSceneData.
        if (StringUtils.isNotEmpty(senseTagId)) {
            handleData(viewModel.fetchProductScenes(), true,
                    this::onLoadError,
                    productSceneData -> handleSceneData(productSceneData));
        }
    }

    /**
     * Returns null where the Kotlin callback expects Unit. Runs for every page, so the banner is
     * loaded again with each result.
     */
    private Unit handleSceneData(ProductSceneData productSceneData) {
        if (productSceneData != null) {
            // The bitmap arrives asynchronously, so bannerHeight, the header size and
            // binding.setData are applied only in this callback, possibly after the product list
            // is filled.
            ImageLoader.loadBitmapWithCallback(this, productSceneData.getBanner(), binding.ivBanner, new ImageLoader.BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    int width = DeviceUtils.getScreenSize(ShortSceneActivity.this)[0];
                    // The header spans the screen width with the height calculateBannerHeight
                    // derives, so the banner keeps its aspect ratio.
                    bannerHeight = calculateBannerHeight(bitmap);
                    layoutParams.width = width;
                    layoutParams.height = bannerHeight;
                    binding.llHeader.setLayoutParams(layoutParams);
                    binding.ivBanner.setImageBitmap(bitmap);
                    binding.setData(productSceneData);
                }
            });
            // Compared before showProducts advances the page. Example: total_page 3 with page 2
            // gives true and load-more stays on; with page 3 it gives false and load-more is
            // disabled.
            viewModel.isLoading().set(productSceneData.getTotal_page() > viewModel.getPage().get());
            binding.srl.setEnableLoadMore(viewModel.isLoading().get());
            showProducts(productSceneData);
        }
        return null;
    }

    /**
     * Scales the bitmap height by screen width over bitmap width; the float cast avoids integer
     * division. Example: screen 1080 and bitmap 750x400 give 1.44 * 400 = 576.
     */
    private int calculateBannerHeight(Bitmap bitmap) {
        return (int) (((float) DeviceUtils.getScreenSize(this)[0] / bitmap.getWidth()) * bitmap.getHeight());
    }


    /**
     * Column 2 selects a two-column grid on a transparent card, any other value a single-column
     * list on a white card. Each adapter is created and set on the list on its first non-empty
     * page, and later pages are appended to it.
     */
    private void showProducts(ProductSceneData productSceneData) {
        if (ListUtils.isNotEmpty(productSceneData.getProducts())) {
            if (productSceneData.getColumn() == 2) {
                if (doubleAdapter == null) {
                    binding.cv.setCardBackgroundColor(getResources().getColor(R.color.transparent_color));
                    binding.rv.setLayoutManager(new GridLayoutManager(this, 2));
                    doubleAdapter = new ShortSceneDoubleAdapter(R.layout.shortrent_item_short_scene_double,
                            new ArrayList<>());
                    binding.rv.setAdapter(doubleAdapter);
                }
                doubleAdapter.addData(productSceneData.getProducts());
            } else {
                if (singleAdapter == null) {
                    binding.cv.setCardBackgroundColor(getResources().getColor(R.color.white));
                    binding.rv.setLayoutManager(new LinearLayoutManager(this));
                    singleAdapter = new ShortSceneSingleAdapter(R.layout.shortrent_item_short_scene_single,
                            new ArrayList<>());
                    binding.rv.setAdapter(singleAdapter);
                }
                singleAdapter.addData(productSceneData.getProducts());
            }
        }

        // Advanced for every page, including an empty one.
        viewModel.getPage().set(viewModel.getPage().get() + 1);
        binding.srl.finishLoadMore();
    }


    private static Unit ignoreError(Throwable it) {
        return null;
    }

    /**
     * Reports the error and ends load-more; the page counter is not advanced. Returns null in
     * place of Unit.
     */
    private Unit onLoadError(Throwable it) {
        ErrorHandler.handleError(it);
        binding.srl.finishLoadMore();
        return null;
    }


}
