/*
 * Shows the products of one tag group as sections, with a horizontal tag bar kept in step with the
 * product list. The parent CategoryFragmentV3 calls resetProducts before a request and then
 * showProducts with the result. That builds the tag bar data and the product sections, and records
 * in tagPositions where each tag's section starts. A tap on a tag scrolls the product list to its
 * section. Scrolling the list by hand selects the tag of the item under a fixed probe point, and
 * trackScroll keeps these two paths from fighting. Pull-to-refresh posts a code-316 message on
 * EventBus for the parent to reload, and the parent ends it through finishRefresh.
 */
package com.qualador.airent.businessv2.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseLazyFragment;
import com.qualador.airent.businessv2.home.adapter.CategoryHorizontalTagAdapter;
import com.qualador.airent.businessv2.home.adapter.CategoryProductAdapter;
import com.qualador.airent.businessv2.home.adapter.CategoryProductClickListener;
import com.qualador.airent.businessv2.home.adapter.CategoryProductSection;
import com.qualador.airent.businessv2.home.adapter.ScrollSpeedLinearLayoutManger;
import com.qualador.airent.model.homev2.CategoryProduct;
import com.qualador.airent.model.homev2.CategoryProductInfoV3;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryListFragmentV3 extends BaseLazyFragment {

    private LinearLayout contentLayout;
    private RecyclerView tagRecycler;
    private RecyclerView productRecycler;
    private SmartRefreshLayout refreshLayout;
    private LottieAnimationView loadingView;
    private View footerView;
    private CategoryHorizontalTagAdapter tagAdapter;
    private CategoryProductAdapter productAdapter;
    /**
     * Probe x in the product list: half of a quarter of the screen width, for example 1080 / 4 / 2
     * = 135 px.
     */
    private int itemHalfWidth;
    private int viewHalfHeight;
    /**
     * For each tag position in tagAdapter, the index in the product sections where that tag's
     * content starts.
     */
    private List<Integer> tagPositions = new ArrayList<>();
    /**
     * Cleared when a tag is tapped, so the smooth scroll that follows doesn't re-select tags it
     * passes. Any touch on the product list sets it again.
     */
    private boolean trackScroll = true;


    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category_list_v3_layout, null);
        bindViews(view);
        setupRefresh();
        setupScrollListener();
        itemHalfWidth = DeviceUtils.getScreenSize(context)[0] / 4 / 2;
        // Only a starting value; onScrolled recomputes it because a view's height is 0 until it
        // has been laid out.
        viewHalfHeight = tagRecycler.getHeight() / 2;
        // Registered without an isRegistered check; onDestroy unregisters.
        EventBus.getDefault().register(this);

        return view;
    }

    private void bindViews(View view){
        contentLayout = view.findViewById(R.id.ll_product);
        tagRecycler = view.findViewById(R.id.rv_tag);
        productRecycler = view.findViewById(R.id.rv_products);
        refreshLayout = view.findViewById(R.id.srl_product);
        loadingView = view.findViewById(R.id.lv_loading);
        footerView = View.inflate(getActivity(), R.layout.item_category_product_foot, null);
        // Lottie loads the animation's images from the assets/images/ folder.
        loadingView.setImageAssetsFolder("images/");

        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(context, 2f);
        linearLayoutManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecycler.setLayoutManager(linearLayoutManger);
        tagAdapter = new CategoryHorizontalTagAdapter(R.layout.item_category_horizontal_tag, new ArrayList<>());
        tagRecycler.setAdapter(tagAdapter);

        tagAdapter.setOnCategoryHorizontalClickListener(new CategoryProductClickListener() {
            @Override
            public void onClick(int position, CategoryProductInfoV3 data) {
                trackScroll = false;
                selectTag(position);
                // Works only while tagPositions was built from the same list that tagAdapter
                // holds, which showProducts keeps true.
                scrollToProduct(tagPositions.get(position));
                TrackingUtils.instance.trackEvent("Classify", "Category_Landscape_" + data.getFirst_tag_id() + "_" + data.getSecond_tag_id() +  "_" + data.getTag_id());
            }
        });

        productRecycler.setLayoutManager(new ScrollSpeedLinearLayoutManger(context, 0.1f));
        productAdapter = new CategoryProductAdapter(R.layout.item_category_product, R.layout.item_category_product_header, new ArrayList<>());
        productRecycler.setAdapter(productAdapter);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Empties both lists and swaps the content for the loading animation until showProducts gets
     * data.
     */
    public void resetProducts(){
        tagAdapter.setNewData(new ArrayList<>());
        productAdapter.setNewData(new ArrayList<>());
        productRecycler.scrollToPosition(0);
        productAdapter.removeAllFooterView();
        contentLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showProducts(ArrayList<CategoryProductInfoV3> list) {
        // An empty or null result leaves the loading animation showing.
        if (!ListUtils.isNotEmpty(list)) {
            return;
        }
        setTagData(list);
        buildProductSections(list);
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void setTagData(ArrayList<CategoryProductInfoV3> list){
        // Marks the first tag as selected; it can't fail here, because showProducts has already
        // rejected empty lists.
        list.get(0).setCheck(true);
        tagAdapter.setNewData(list);
    }

    /**
     * For tags with 2, 0 and 3 products this gives header, p, p, header, p, p, p (7 sections) and
     * tagPositions [0, 3, 3]. With 5 products in total, which is at most 6, the tag bar is hidden.
     */
    private void buildProductSections(ArrayList<CategoryProductInfoV3> list){
        int viewTag = 0;
        int productCount = 0;
        List<CategoryProductSection> sections = new ArrayList<>();
        tagPositions.clear();
        for(CategoryProductInfoV3 tagInfo: list){
            // Recorded before the empty check, so a tag without products points at where the next
            // tag's section begins.
            tagPositions.add(sections.size());

            if(!ListUtils.isNotEmpty(tagInfo.getProducts())){
                // viewTag advances even for empty tags, so it stays equal to the tag's position in
                // the tag bar.
                viewTag++;
                continue;
            }
            productCount += tagInfo.getProducts().size();

            // The header section wraps the first product, so that product needs its view_tag
            // before the header is made.
            tagInfo.getProducts().get(0).setView_tag(viewTag);
            // A single tag gets no header row.
            if(list.size() > 1 ) {
                sections.add(new CategoryProductSection(true, tagInfo.getTag_name(), tagInfo.getProducts().get(0)));
            }
            for(CategoryProduct categoryProduct: tagInfo.getProducts()){
                categoryProduct.setView_tag(viewTag);
                categoryProduct.setTag_id(tagInfo.getTag_id());
                categoryProduct.setFirst_tag_id(tagInfo.getFirst_tag_id());
                categoryProduct.setSecond_tag_id(tagInfo.getSecond_tag_id());
                sections.add(new CategoryProductSection(false,"", categoryProduct));
            }
            viewTag++;
        }

        if(sections.size() > 0){
            // Under 7 products, or a single tag, there is too little to navigate, so the tag bar
            // is hidden.
            if(productCount <= 6 || list.size() <= 1){
                tagRecycler.setVisibility(View.GONE);
            }else{
                tagRecycler.setVisibility(View.VISIBLE);
            }
            productAdapter.setMode(list.size());
            // Removed first so the same footer view isn't added twice across repeated showProducts
            // calls.
            productAdapter.removeAllFooterView();
            productAdapter.addFooterView(footerView);
            productAdapter.setNewData(sections);
        }
    }

    private void setupRefresh(){
        // The refresh indicator stays visible until the parent's reload calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                NotifyMsgEntity msg = new NotifyMsgEntity();
                msg.setCode(316);
                EventBus.getDefault().post(msg);
            }
        });
    }

    public void finishRefresh(){
        refreshLayout.finishRefresh();
    }

    private void setupScrollListener(){
        productRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Glide image requests are paused while the list flings and resumed when it
                    // stops, so images don't load for rows that only pass by.
                    case RecyclerView.SCROLL_STATE_IDLE: // 停止滑动
                        try {
                            if(getContext() != null) {
                                Glide.with(context)
                                        .resumeRequests();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // 开始惯性滑动
                        try {
                            if(getContext() != null) {
                                Glide.with(context)
                                        .pauseRequests();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!trackScroll){
                    return;
                }
                viewHalfHeight = tagRecycler.getHeight() / 2;
                // The child view under the probe point decides the current tag.
                View child = productRecycler.findChildViewUnder(itemHalfWidth, viewHalfHeight);
                if(child == null) return;
                Object tag = child.getTag();
                if(tag == null) return;
                // The cast requires the child's view tag to be an Integer tag position.
                selectTag((Integer) tag);
            }
        });

        productRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                trackScroll = true;
                // Returning false lets the RecyclerView still handle the touch and scroll.
                return false;
            }
        });
    }

    private void selectTag(int position){
        tagAdapter.selectPosition(position);
        // Scrolls to the tag before the selected one so that the previous tag stays in view;
        // position 0 stays 0.
        int thisPosition = position > 0 ? position - 1: position;
        tagRecycler.smoothScrollToPosition(thisPosition);
    }

    private void scrollToProduct(int position){
        productRecycler.smoothScrollToPosition(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onInvisible() {

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(NotifyMsgEntity msg) {
    }

}
