/*
 * Builds the rows of a product detail page in one multi-type RecyclerView adapter. It turns a
 * ProductDetailItem list into a banner with a flash-sale countdown, price, coupon and service
 * strips, reviews, parameters, images, common questions, recommendations, the rental process, a
 * product video and an accessory image. The constructor maps twelve integer view types to layouts,
 * and convert hands each holder to bindItemByType, which tags the row and calls the binder for
 * that type. Binders read ProductDetailInfoNew or other item fields, toggle visibility, load
 * images, attach nested adapters and open bottom dialogs or routed pages on click. Fields hold the
 * host activity, the screen size read once, the cached parameter and review adapters and the
 * coupon dialog. Several binders write the same views, so the order of calls within one row
 * decides which visibility wins.
 */
package com.lorrotix.shortrent.besiness.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.model.adapter.EstimateData;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.VerticalTextView;
import com.qualador.commonlib.view.adapter.comment.EstimateRvAdapter;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.qualador.commonlib.widget.itemdecoration.GridVerticalSpacingItemDecoration;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.qualador.commonlib.widget.video.SampleCoverVideo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.dialogplus.OnClickListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.alipay.deviceid.module.binding.ActionCallback;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.alipay.deviceid.module.binding.CountDownManager;
import com.alipay.deviceid.module.binding.TimeHelper;
import com.alipay.deviceid.module.binding.ClickThrottle;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity;
import com.lorrotix.shortrent.besiness.product.fragment.ShortrentReceiveCouponFragment;
import com.lorrotix.shortrent.model.product.Accessory;
import com.lorrotix.shortrent.model.product.AfterSale;
import com.lorrotix.shortrent.model.product.BannerInfo;
import com.lorrotix.shortrent.model.product.Comment;
import com.lorrotix.shortrent.model.product.CouponData;
import com.lorrotix.shortrent.model.product.DetailImageInfo;
import com.lorrotix.shortrent.model.product.DiscountInfo;
import com.lorrotix.shortrent.model.product.ParamInfo;
import com.lorrotix.shortrent.model.product.ProductDetailInfoNew;
import com.lorrotix.shortrent.model.product.ProductInfo;
import com.lorrotix.shortrent.model.product.ProductSceneTag;
import com.lorrotix.shortrent.model.product.PromotionInfo;
import com.lorrotix.shortrent.model.product.ReceiveCoupon;
import com.lorrotix.shortrent.model.product.ScheduleInfo;
import com.lorrotix.shortrent.model.product.SecondKill;
import com.lorrotix.shortrent.model.product.ServiceGuide;
import com.lorrotix.shortrent.view.ProductDetailPriceFeeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Items report their view type to the base multi-item adapter, which picks the layout registered
 * for that type in the constructor. Every bind goes through bindItemByType.
 */
public class ProductDetailNewAdapter extends BaseMultiItemQuickAdapter<ProductDetailItem, BaseViewHolder> {
    /**
     * Host activity used as the Context for inflating, image loading, dialogs and routing. It also
     * supplies the fragment manager for the coupon sheet and the openEstimate callback.
     */
    private final ProductDetailNewActivity activity;
    public boolean enabled = true;
    /**
     * Built on the first parameter-row bind and reused afterwards. Later binds therefore show the
     * list captured on that first bind, even if the item's data has changed since.
     */
    private ParamsRvAdapter paramsAdapter;
    /**
     * Review adapter, created once from the first non-null list passed to bindEstimate and
     * reattached on every later bind of that row.
     */
    private EstimateRvAdapter estimateAdapter;
    /**
     * Coupon bottom sheet, replaced on every coupon click. The fragment callback created inside it
     * dismisses whichever sheet this field holds when the callback fires.
     */
    private BottomDialog bottomDialog;
    /**
     * Screen dimensions, read once in the constructor. Index 0 is used as the width for the banner
     * size, for image resizing and for the process image width.
     */
    private final int[] screenSize;

    /**
     * Registers twelve view types against their layouts before any row is bound. An item whose
     * type is not registered here has no layout in this adapter.
     */
    public ProductDetailNewAdapter(ProductDetailNewActivity activity, List<ProductDetailItem> list) {
        super(list);
        this.activity = activity;
        addItemType(1, R.layout.shortrent_layout_product_detail_pager);
        addItemType(2, R.layout.shortrent_layout_product_detail_property);
        addItemType(3, R.layout.shortrent_layout_product_detail_service);
        addItemType(4, R.layout.shortrent_layout_product_detail_estimate);
        addItemType(5, R.layout.shortrent_layout_product_detail_params);
        // Types 6 and 8 share this image layout, so both bind through the same R.id.iv ImageView.
        // Type 6 uses bindImage and gets a click link, while type 8 only loads the after-sale
        // image.
        addItemType(6, R.layout.shortrent_layout_product_detail_image_test);
        addItemType(7, R.layout.shortrent_layout_product_detail_nomal_question);
        addItemType(8, R.layout.shortrent_layout_product_detail_image_test);
        addItemType(9, R.layout.shortrent_layout_product_detail_recommend);
        addItemType(10, R.layout.shortrent_layout_product_detail_process);
        addItemType(11, R.layout.shortrent_layout_product_video_detail);
        addItemType(12, R.layout.shortrent_layout_product_accessories_list);
        // Read once here, so later size changes, such as a rotation, do not update the widths used
        // by the binders.
        screenSize = DeviceUtils.getScreenSize(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailItem item) {
        // Kept as a thin delegate so all type dispatch lives in bindItemByType.
        bindItemByType(helper, item);
    }

    /**
     * Each case sets an Integer tag on the row's itemView. Types 1–3 get 0; types 4, 7, 9, 10 and
     * 11 get 1; types 5, 6 and 12 get 2; type 8 gets 3. The tag is set before binding, so it is
     * present even when a binder returns early on missing data. A view type without a case leaves
     * the tag from the holder's last use.
     */
    protected void bindItemByType(BaseViewHolder helper, ProductDetailItem item) {
        switch (helper.getItemViewType()) {
            case 1: {
                // The order-info binder reads the detail info without a null check, so this row
                // expects getProductDetailInfo to be non-null.
                helper.itemView.setTag(0);
                bindOrderInfo(helper, item.getProductDetailInfo());
                break;
            }
            case 2: { // 价格相关
                helper.itemView.setTag(0);
                bindPrice(helper, item);
                break;
            }
            // bindCoupon runs first and checks null itself; bindService is guarded here. Both set
            // the visibility of the shared R.id.view_line. Because bindService runs second, its
            // choice replaces the coupon binder's whenever the detail info is non-null.
            case 3: {
                helper.itemView.setTag(0);
                ProductDetailInfoNew productDetailInfo = item.getProductDetailInfo();
                bindCoupon(helper, productDetailInfo);
                if(productDetailInfo!=null) {
                    bindService(helper,productDetailInfo);
                }
                break;
            }
            case 4: { // 我的评价
                helper.itemView.setTag(1);
                bindEstimate(helper, item.getEstimateList());
                break;
            }
            case 5: { // 产品参数
                helper.itemView.setTag(2);
                bindParams(helper, item.getProductDetailInfo());
                break;
            }
            case 6: {
                helper.itemView.setTag(2);
                bindImage(helper, item);
                break;
            }
            case 7: { // 常见问题
                helper.itemView.setTag(1);
                bindCommonQuestion(helper, item);
                break;
            }
            // After-sale row: loadImage skips the load unless the image string is an http or https
            // URL, and no click handler is set for this row.
            case 8: {
                helper.itemView.setTag(3);
                AfterSale info=item.getAfterSale();
                ImageView iv=helper.getView(R.id.iv);
                loadImage(iv,info.getImage());
                break;
            }

            case 9: {
                helper.itemView.setTag(1);
                bindRecommend(helper,item);
                break;
            }
            case 10: {
                helper.itemView.setTag(1);
                bindProcess(helper,item);
                break;
            }
            case 11: {
                helper.itemView.setTag(1);
                bindVideo(helper,item);
                break;
            }
            case 12:{
                helper.itemView.setTag(2);
                bindAccessory(helper,item);
                break;
            }
        }
    }

    /**
     * Sets a fixed header text, then shows the accessory image only when the detail info, the
     * accessory object and its URL are all present. Otherwise the ImageView keeps whatever the
     * layout or an earlier bind put there.
     */
    private void bindAccessory(BaseViewHolder helper, ProductDetailItem item) {
        helper.setText(R.id.tv, "配件清单");
        ProductDetailInfoNew productDetailInfo=item.getProductDetailInfo();
        if(productDetailInfo!=null){
            Accessory accessory=productDetailInfo.getAccessory_list();
            if(accessory!=null)
            {
                String url=accessory.getImage_url();
                if(StringUtils.isNotEmpty(url)){
                    ImageView ivDetail=helper.getView(R.id.iv_detail);
                    ImageLoader.loadImageWithPlaceholder(activity,url,ivDetail);
                }
            }
        }
    }

    /**
     * Builds a horizontal list of recommended products with a fresh ProductTuijianAdapter on each
     * bind. Nothing happens when the detail info is null or the list is empty.
     */
    private void bindRecommend(BaseViewHolder helper, ProductDetailItem item) {
        ProductDetailInfoNew productDetailInfo=item.getProductDetailInfo();
        if(productDetailInfo!=null){
            ArrayList<ProductInfo> productInfoList=productDetailInfo.getRecommend_product_list();
            if(ListUtils.isNotEmpty(productInfoList)){
                RecyclerView rvRecommend=helper.getView(R.id.rv_recommend);
                rvRecommend.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
                ProductTuijianAdapter adapter=new ProductTuijianAdapter(R.layout.shortrent_item_product_tuijian_item,productInfoList);
                rvRecommend.setAdapter(adapter);
                // The lambda captures the bound list, so a click at position p reads
                // productInfoList.get(p) from the same list that built the adapter.
                adapter.setOnItemClickListener((adapter1, view, position) -> onRecommendClick(productInfoList,adapter1,view,position));
            }
        }
    }

    /**
     * Logs a category event carrying the product id, then routes by rent type. Exactly "day" opens
     * the short-rent product page; any other value, including null (TextUtils.equals treats null
     * as unequal to "day"), opens the app product page. A null entry at the clicked position does
     * nothing.
     */
    private static void onRecommendClick(ArrayList<ProductInfo> productInfoList, BaseQuickAdapter adapter1, View view, int position) {
        ProductInfo info=productInfoList.get(position);
        if (info!=null) {
            EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srRecommendation" + info.getProduct_id());
            if (!TextUtils.equals("day", info.getRent_type())) {
                ArouterUtils.INSTANCE.getRouter().build("/app/productDetailNew")
                        .withString("productId", info.getProduct_id())
                        .navigation();
            } else {
                ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aProductDetail")
                        .withString("productId", info.getProduct_id())
                        .navigation();
            }
        }
    }

    /**
     * Plays the video of the first banner entry only, and only if that entry is non-null and has a
     * non-empty video URL. Entries after index 0 are ignored by this row even if they carry
     * videos.
     */
    private void bindVideo(BaseViewHolder helper, ProductDetailItem item) {
        ProductDetailInfoNew productDetailInfo=item.getProductDetailInfo();
        if(productDetailInfo!=null) {
            ArrayList<BannerInfo> banners=productDetailInfo.getBanner_list();
            if(ListUtils.isNotEmpty(banners)){
                BannerInfo info=banners.get(0);
                if(info!=null){
                    String videoUrl=info.getVideo_url();
                    if(StringUtils.isNotEmpty(videoUrl)){
                        SampleCoverVideo video =  helper.getView(R.id.video_player);
                        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                        // A new ImageView is created on each bind and handed to the player as its
                        // cover, filled from the same banner entry's image URL and center-cropped.
                        ImageView imageViewLogo = new ImageView(activity);
                        imageViewLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadImageFromView(info.getImage_url(), imageViewLogo);
                        // The layout position is passed as the play position so the GSY player can
                        // tell which list row owns the playing video. Touch gestures are off,
                        // caching while playing is off, and fullscreen is locked to landscape
                        // without the fullscreen animation.
                        gsyVideoOption.setIsTouchWiget(false)
                                .setThumbImageView(imageViewLogo)
                                .setUrl(videoUrl)
                                .setVideoTitle("")
                                .setCacheWithPlay(false)
                                .setRotateViewAuto(false)
                                .setLockLand(true)
                                .setShowFullAnimation(false)
                                .setNeedLockFull(true)
                                .setPlayPosition(helper.getLayoutPosition())
                                .build(video);
                        // The back button is hidden because the player sits inline in the list
                        // rather than on its own screen.
                        video.getBackButton().setVisibility(View.GONE);
                        // The player's own fullscreen button is rerouted to onFullscreenClick,
                        // which opens a window fullscreen attached to the host activity.
                        video.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(video,v));
                        // Of the callbacks, only onPrepared, onClickStartIcon and onAutoComplete
                        // act; the rest are empty.
                        video.setVideoAllCallBack(new VideoAllCallBack() {
                            @Override
                            public void onStartPrepared(String url, Object... objects) {
                            }

                            @Override
                            public void onPrepared(String url, Object... objects) {
                                // Playback is unmuted through the global GSYVideoManager each time
                                // a video finishes preparing.
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            @Override
                            public void onClickStartIcon(String url, Object... objects) {
                                EventTracker.INSTANCE.trackCategoryEvent("ProductDetails","srRaiders-ProductVideo");
                            }

                            @Override
                            public void onClickStartError(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStop(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStopFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResume(String url, Object... objects) {

                            }

                            @Override
                            public void onClickResumeFullscreen(String url, Object... objects) {
                            }

                            @Override
                            public void onClickSeekbar(String url, Object... objects) {

                            }

                            @Override
                            public void onClickSeekbarFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                // Hides the control bar when playback ends on its own.
                                video.hideBottomContainer();
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {

                            }

                            @Override
                            public void onQuitSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onEnterSmallWidget(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekVolume(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekPosition(String url, Object... objects) {

                            }

                            @Override
                            public void onTouchScreenSeekLight(String url, Object... objects) {

                            }

                            @Override
                            public void onPlayError(String url, Object... objects) {

                            }

                            @Override
                            public void onClickStartThumb(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {

                            }

                            @Override
                            public void onClickBlankFullscreen(String url, Object... objects) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Opens the GSY window fullscreen from the host activity, with both boolean flags passed as
     * true.
     */
    private void onFullscreenClick(SampleCoverVideo video, View v) {
        video.startWindowFullscreen(activity,true,true);
    }

    /**
     * Shows the service-promise strip only when a ServiceGuide exists. Each description becomes a
     * check-icon plus text pair laid out inside a RelativeLayout. Clicking the strip opens a
     * bottom dialog with the guide's title and full list. With no guide, the strip and the shared
     * divider are hidden; this runs after bindCoupon, so the divider is hidden here even if the
     * coupon binder showed it.
     */
    private void bindService(BaseViewHolder helper, ProductDetailInfoNew productDetailInfo) {
        if(productDetailInfo!=null){
            ServiceGuide serviceGuide=productDetailInfo.getService_guide();
            LinearLayout llServiceProbmise=helper.getView(R.id.ll_service_promise);
            View line=helper.getView(R.id.view_line);
            if(serviceGuide!=null){
                llServiceProbmise.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                ArrayList<String> serviceDescriptions=serviceGuide.getDesc();
                if(ListUtils.isNotEmpty(serviceDescriptions)){
                    RelativeLayout serviceDetailsView=helper.getView(R.id.rl_promise_details);
                    // Old children are removed first so a recycled row does not stack a second set
                    // of promise items on top of the previous bind.
                    serviceDetailsView.removeAllViews();
                    int i=0;
                    for(String s:serviceDescriptions){
                        LinearLayout linearLayout=new LinearLayout(mContext);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        RelativeLayout.LayoutParams itemParam=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Placement by index: 0 aligns to the parent's left, 1 is centered
                        // horizontally, 2 aligns right. Items from index 3 on get no rule, so
                        // RelativeLayout places them at its top-left, the same spot as index 0.
                        if(i==0){
                            itemParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        }else if(i==1){
                            itemParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }else if(i==2){
                            itemParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                        linearLayout.setLayoutParams(itemParam);
                        // The first TextView shows the check glyph from R.string.icon_xiaogou.
                        // ViewUtils.setIconFont is applied to it so the string renders as an icon.
                        TextView tv1=new TextView(mContext);
                        LinearLayout.LayoutParams tv1Param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tv1.setLayoutParams(tv1Param);
                        tv1.setTextColor(mContext.getResources().getColor(R.color.common_ok_btn));
                        tv1.setTextSize(12);
                        tv1.setText(R.string.icon_xiaogou);
                        ViewUtils.setIconFont((View) tv1);

                        // The second TextView holds the description text, offset from the icon by
                        // the qb_px_4 dimension as a left margin.
                        TextView tv2=new TextView(mContext);
                        LinearLayout.LayoutParams tv2Param=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tv2Param.setMargins((int) mContext.getResources().getDimension(R.dimen.qb_px_4), 0, 0, 0);
                        tv2.setLayoutParams(tv2Param);
                        tv2.setTextColor(mContext.getResources().getColor(R.color.text_default_2));
                        tv2.setTextSize(12);
                        tv2.setText(s);
                        linearLayout.addView(tv1);
                        linearLayout.addView(tv2);

                        serviceDetailsView.addView(linearLayout);
                        i++;
                    }
                }

                View iconView=helper.getView(R.id.tv_right2);
                ViewUtils.setIconFont(iconView);
                // The throttled listener passes the clicked view to call as an Object, and it is
                // cast back to View before the dialog opens. The guide captured here is the one
                // from this bind.
                ClickThrottle.INSTANCE.setThrottledClickListener(llServiceProbmise, new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        showServiceDialog((View) t);
                    }

                    public void showServiceDialog(View view) {
                        EventTracker.INSTANCE.trackCategoryEvent("ProductDetails","srServiceDetails");
                        View dialogView =   LayoutInflater.from(activity).inflate(R.layout.shortrent_dialog_service_detail,null);
                        View tvClose=dialogView.findViewById(R.id.tv_colse);
                        ViewUtils.setCloseIcon(tvClose);
                        RecyclerView rv=dialogView.findViewById(R.id.rv);
                        rv.setLayoutManager(new LinearLayoutManager(activity));
                        TextView title=dialogView.findViewById(R.id.title);
                        // Title and rows come from the ServiceGuide captured at bind time, not
                        // re-read when the dialog opens.
                        title.setText(serviceGuide.getTitle());
                        BaseDatabindingQuickAdapter adapter=new BaseDatabindingQuickAdapter<>(R.layout.shortrent_item_service_detail_dialog,serviceGuide.getList());
                        rv.setAdapter(adapter);

                        // Only a click whose view id is R.id.tv_colse dismisses the sheet; other
                        // clicks reported by DialogPlus are ignored.
                        DialogUtils.createBottomDialog(activity, dialogView, new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                if(view.getId()==R.id.tv_colse){
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                    }
                });
            }else{
                llServiceProbmise.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the price header: fee view, scene tags, market price, owner count, title, unit,
     * discount and promotion strips, and the current and struck-through prices. It reads the
     * detail info without a null check. bindDiscount and bindPromotion each check for null
     * themselves.
     */
    private void bindPrice(BaseViewHolder helper, ProductDetailItem item) {
        ProductDetailInfoNew productDetailInfo = item.getProductDetailInfo();
        ProductDetailPriceFeeView pdpfv=helper.getView(R.id.pdpfv);
        // The fee view gets the flash-sale state as a boolean computed from a flag that must equal
        // exactly 1.
        pdpfv.setData(productDetailInfo.getFee_region(),productDetailInfo.getSecond_kill_flag()==1);

        View arrowCx=helper.getView(R.id.tv_arrow_cx);
        ViewUtils.setIconFont(arrowCx);
        View arrowYh=helper.getView(R.id.tv_arrow_yh);
        ViewUtils.setIconFont(arrowYh);
        TagFlowLayout tfl=helper.getView(R.id.tfl);
        List<ProductSceneTag> scene_tag=productDetailInfo.getScene_tag();
        if(ListUtils.isNotEmpty(scene_tag)){
            // The tag adapter inflates one view per scene tag, using the adapter's Context cast to
            // Activity for its inflater. Each view shows an icon-font glyph and the tag name.
            tfl.setAdapter(new TagAdapter<ProductSceneTag>(scene_tag) {
                @Override
                public View getView(FlowLayout parent, int position, ProductSceneTag t) {
                    View view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.shortrent_item_short_scene_tag, tfl, false);
                    TextView tvIon = view.findViewById(R.id.tv_icon);
                    TextView tvTag = view.findViewById(R.id.tv_tag);
                    ViewUtils.setIconFont((View) tvIon);
                    tvTag.setText(t.getName());
                    return view;
                }
            });
            // Tag clicks route by the tag's cms_config type. Type 1 opens the activity page with
            // the configured URL, but only when that URL is non-empty. Type 2 opens the short-rent
            // scene page with the tag id. Any other type does nothing.
            tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    ProductSceneTag productSceneTag=scene_tag.get(position);
                    if(productSceneTag.getCms_config().getType()==1){
                        if(StringUtils.isNotEmpty(productSceneTag.getCms_config().getUrl())){
                            ArouterUtils.INSTANCE.getRouter().build("/app/activityPage")
                                    .withString("url", productSceneTag.getCms_config().getUrl())
                                    .navigation();
                        }
                    }else if(productSceneTag.getCms_config().getType()==2){
                        ArouterUtils.INSTANCE.getRouter()
                                .build("/ShortRent/aShortScene")
                                .withString("sense_tag_id", productSceneTag.getId())
                                .navigation();
                    }
                    // Returning false leaves click handling unconsumed, so the flow layout can
                    // still apply its own selection behavior.
                    return false;
                }
            });

        }

        // Market price text is built from a literal prefix, the currency symbol resource and the
        // raw market price string. The owner count text appends a fixed suffix to the count.
        helper.setText(R.id.tv_market_price_desc, "市场价：" + activity.getString(R.string.yang) + productDetailInfo.getMarket_price());
        helper.setText(R.id.tv_show_number_of_own, productDetailInfo.getOwner_count() + "人已拥有");
        helper.setText(R.id.tv_goods_title, productDetailInfo.getTitle());
        helper.setText(R.id.rv_price_unit, productDetailInfo.getPrice_unit());

        bindDiscount(helper,productDetailInfo);
        bindPromotion(helper, productDetailInfo);

        // Flash-sale pricing applies only when the flag is 1 and a SecondKill object exists. In
        // that case the current price, the struck line price and the icon text all come from the
        // SecondKill. Otherwise the regular price is used.
        TextView tvLineDesc=helper.getView(R.id.tv_line_price_desc);
        TextView tvPriceIcon=helper.getView(R.id.tv_price_desc_icon);
        SecondKill secondKill=productDetailInfo.getSecond_kill();
        if(productDetailInfo.getSecond_kill_flag()==1&&secondKill!=null){
            helper.setText(R.id.tv_price, secondKill.getPrice());
            // Strike-through is added to the existing paint flags, keeping the others.
            tvLineDesc.setPaintFlags(tvLineDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvLineDesc.setText(secondKill.getLine_price_desc());
            tvPriceIcon.setText(secondKill.getSecond_kill());
        }else{
            helper.setText(R.id.tv_price, productDetailInfo.getPrice());
            // Without a flash sale, the struck line price and its icon are shown only when a
            // line-price description exists; both are hidden when it is empty.
            if (StringUtils.isNotEmpty(productDetailInfo.getLine_price_desc())) {
                tvPriceIcon.setVisibility(View.VISIBLE);
                tvLineDesc.setVisibility(View.VISIBLE);
                tvLineDesc.setPaintFlags(tvLineDesc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvLineDesc.setText(productDetailInfo.getLine_price_desc());
            } else {
                tvPriceIcon.setVisibility(View.GONE);
                tvLineDesc.setVisibility(View.GONE);
            }
        }

        // The detail info captured at bind time is passed to the click handler, so it sees this
        // bind's data.
        helper.getView(R.id.tv_look_detail).setOnClickListener(itemView -> onLookDetailClick(productDetailInfo,itemView));
    }

    private void onLookDetailClick(ProductDetailInfoNew productDetailInfo, View itemView) {
        showProductDetail(productDetailInfo);
    }

    /**
     * Shows only the first discount's title in the strip; the click opens a dialog with the whole
     * list. A null or empty list hides the strip. The listener is attached either way, but a GONE
     * view receives no clicks.
     */
    private void bindDiscount(BaseViewHolder helper,ProductDetailInfoNew product){
        if(product==null)
            return;
        View llDiscount= helper.getView(R.id.ll_discount);
        ArrayList<DiscountInfo> list = product.getDiscount_list();
        if (list != null&&list.size()>0) {
            llDiscount.setVisibility(View.VISIBLE);
            DiscountInfo discountInfo=list.get(0);
            helper.setText(R.id.tv_discount,discountInfo.getTitle());
        } else {
            llDiscount.setVisibility(View.GONE);
        }
        // The list is captured when the row is bound. It is passed as-is to the dialog adapter on
        // each click.
        llDiscount.setOnClickListener(v -> showDiscountDialog(list,v));
    }

    /**
     * Reuses the promotion dialog layout, overriding its title, and lists the discounts with
     * DiscountRvAdapter.
     */
    private void showDiscountDialog(ArrayList<DiscountInfo> discountInfoList, View itemView){
        final View dialogView = View.inflate(activity, R.layout.shortrent_dialog_promotion, null);
        View imgClose = dialogView.findViewById(R.id.tv_x);
        ViewUtils.setIconFont(imgClose);
        TextView topNotice=dialogView.findViewById(R.id.tv_title);
        topNotice.setText("优惠");
        RecyclerView rv = dialogView.findViewById(R.id.rv_promotion);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        DiscountRvAdapter promotionRvAdapter = new DiscountRvAdapter(activity,R.layout.shortrent_item_discount,discountInfoList);
        // A blank TextView, full width and 6dp tall, is added as a header so the first list entry
        // sits 6dp below the title area.
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(activity,6)));
        promotionRvAdapter.addHeaderView(textView);
        rv.setAdapter(promotionRvAdapter);
        // The sheet closes only on its R.id.tv_x close view.
        DialogUtils.createBottomDialog(activity, dialogView, (dialog, v) -> onDiscountCloseClick(dialog,v)).show();
    }


    private static void onDiscountCloseClick(DialogPlus dialog, View v) {
        if (v.getId() == R.id.tv_x) {
            dialog.dismiss();
        }
    }

    /**
     * Joins all promotion titles with commas into one line. For titles "A" and "B" the builder
     * holds "A,B,", and the trailing comma is then cut, giving "A,B". A null or empty list hides
     * the cd_cu container.
     */
    private void bindPromotion(BaseViewHolder helper,ProductDetailInfoNew product){
        if(product==null)
            return;
        View llpromotion= helper.getView(R.id.ll_promotion);
        View cdCu= helper.getView(R.id.cd_cu);
        ArrayList<PromotionInfo> promotionList = product.getPromotion_list();
        if (promotionList != null&&promotionList.size()>0) {
            cdCu.setVisibility(View.VISIBLE);
            StringBuilder sb=new StringBuilder();
            for(PromotionInfo promotionInfo:promotionList){
                sb.append(promotionInfo.getTitle());
                sb.append(",");
            }
            String title=sb.toString();
            // This trim applies only to a non-empty string that ends with a comma, which the loop
            // always produces when the list has entries. One title "X" gives "X," and is trimmed
            // to "X".
            if(StringUtils.isNotEmpty(title)&&title.endsWith(",")){
                title=title.substring(0,title.length()-1);
            }
            helper.setText(R.id.tv_promotion,title);
        } else {
            cdCu.setVisibility(View.GONE);
        }

        // The listener sits on ll_promotion while visibility is switched on cd_cu, so the click
        // stays attached whichever container the layout shows.
        llpromotion.setOnClickListener(v -> showPromotionDialog(promotionList, v));
    }


    /**
     * Same dialog layout as the discount dialog, but the title view keeps the text from the
     * layout, and the rows use the promotion item layout.
     */
    private void showPromotionDialog(ArrayList<PromotionInfo> promotionList, View itemView){
        final View dialogView = View.inflate(activity, R.layout.shortrent_dialog_promotion, null);
        View imgClose = dialogView.findViewById(R.id.tv_x);
        ViewUtils.setIconFont(imgClose);
        RecyclerView rv = dialogView.findViewById(R.id.rv_promotion);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // A 6dp blank header is added before the adapter is attached, matching the discount
        // dialog's spacing.
        PromotionRvAdapter promotionRvAdapter = new PromotionRvAdapter(activity,R.layout.shortrent_item_promotion,promotionList);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtils.dpToPx(activity,6)));
        promotionRvAdapter.addHeaderView(textView);
        rv.setAdapter(promotionRvAdapter);
        // The sheet closes only on its R.id.tv_x close view.
        DialogUtils.createBottomDialog(activity, dialogView, (dialog, v) -> onPromotionCloseClick(dialog,v)).show();
    }

    private static void onPromotionCloseClick(DialogPlus dialog, View v) {
        if (v.getId() == R.id.tv_x) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the coupon strip only when the detail info has a coupon whose data list is non-empty.
     * The strip shows the coupon image and text, and clicking it opens a sheet hosting
     * ShortrentReceiveCouponFragment for this product.
     */
    private void bindCoupon(BaseViewHolder helper, ProductDetailInfoNew productDetailInfo) {
        if(productDetailInfo!=null){
            LinearLayout llCoupon=helper.getView(R.id.ll_coupon);
            View line=helper.getView(R.id.view_line);
            // The strip and the shared divider are hidden first, so any case that fails the checks
            // below ends with both hidden. In row type 3, bindService later sets the divider
            // again.
            llCoupon.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            ReceiveCoupon coupon=productDetailInfo.getCoupon();
            if(coupon!=null){
                CouponData couponData=coupon.getCoupon();
                if(couponData!=null&&ListUtils.isNotEmpty(couponData.getList())){
                    llCoupon.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    ImageView iv=helper.getView(R.id.iv_coupon_icon);
                    ImageLoader.loadImageWithPlaceholder(mContext,couponData.getImage() , iv);
                    helper.setText(R.id.tv_coupon_desc, couponData.getText());
                    View iconView=helper.getView(R.id.tv_right1);
                    ViewUtils.setIconFont(iconView);

                    // Clicks go through ClickThrottle, which receives the clicked view as an
                    // Object for call to cast.
                    ClickThrottle.INSTANCE.setThrottledClickListener(llCoupon, new Action1<Object>() {
                        @Override
                        public void call(Object t) {
                            showCouponDialog((View) t);
                        }

                        public void showCouponDialog(View view) {
                            // A new BottomDialog is created on each click and stored in the field
                            // before bindView runs. The fragment callback dismisses the sheet held
                            // in that field.
                            bottomDialog = BottomDialog.create(activity.getSupportFragmentManager())
                                    .setLayoutRes(R.layout.shortrent_dialog_select_sku)
                                    .setViewListener(new BottomDialog.ViewListener() {
                                        @Override
                                        public void bindView(View v) {
                                            // The sheet's pager holds a single page: one
                                            // receive-coupon fragment built with the product id of
                                            // the detail info captured at bind time.
                                            NoScrollViewPager nsvp = v.findViewById(R.id.nsvp);
                                            ArrayList<Fragment> fragmentList = new ArrayList<>();
                                            ShortrentReceiveCouponFragment receiveCouponFragment = new ShortrentReceiveCouponFragment();
                                            Bundle budle = new Bundle();
                                            budle.putSerializable("coupon","");
                                            budle.putString("productId",productDetailInfo.getProduct_id());
                                            receiveCouponFragment.setArguments(budle);
                                            // When the fragment reports an action through this
                                            // callback, the sheet is dismissed.
                                            receiveCouponFragment.setCouponCallback(new ActionCallback() {
                                                @Override
                                                public void onAction() {
                                                    bottomDialog.dismiss();
                                                }
                                            });
                                            fragmentList.add(receiveCouponFragment);
                                            // The pager adapter uses the dialog's child fragment
                                            // manager, so the coupon fragment belongs to the sheet
                                            // rather than to the activity.
                                            nsvp.setAdapter(new SelectSkuAdapter(bottomDialog.getChildFragmentManager(), fragmentList));
                                        }
                                    });
                            bottomDialog.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads a detail image and attaches a click handler. The image object is read without a null
     * check. The handler only acts when the image carries a network link.
     */
    private void bindImage(BaseViewHolder helper, ProductDetailItem item) {
        DetailImageInfo image = item.getDetailImageInfo();
        ImageView iv=helper.getView(R.id.iv);
        iv.setOnClickListener(v -> onImageClick(image,v));
        loadImage(iv,image.getImage());
    }

    /**
     * Opens the activity page with the image's title and link only when URLUtil accepts the link
     * as http or https. Any other link, including null, leaves the click with no effect.
     */
    private static void onImageClick(DetailImageInfo image, View v) {
        if (URLUtil.isNetworkUrl(image.getLink())) {
            ARouter.getInstance().build("/app/activityPage")
                    .withString("title",image.getTitle())
                    .withString("url", image.getLink())
                    .navigation();
        }
    }

    /**
     * 产品参数
     */
    private void bindParams(BaseViewHolder helper, ProductDetailInfoNew productDetailInfoNew) {
        // Lays out parameters horizontally with nested scrolling off. The item decoration is
        // guarded so a recycled row does not gain a second spacing decoration on every bind.
        RecyclerView rvParams = helper.getView(R.id.rv_params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvParams.setNestedScrollingEnabled(false);
        rvParams.setHasFixedSize(true);
        if (rvParams.getItemDecorationCount() == 0) {
            rvParams.addItemDecoration(new GridVerticalSpacingItemDecoration(1,
                    DeviceUtils.dpToPx(activity, 8), false));
        }
        rvParams.setLayoutManager(layoutManager);
        // The adapter is built only on the first bind, and the first parameter is marked with
        // setFirst(true) for its item layout. If that first list is null or empty, the field stays
        // null and setAdapter receives null. A later bind with data then builds the adapter.
        if (paramsAdapter == null) {
            ArrayList<ParamInfo> paramInfoList = productDetailInfoNew.getProduct_param().getList();
            if (paramInfoList != null && paramInfoList.size() > 0) {
                paramInfoList.get(0).setFirst(true);
                paramsAdapter = new ParamsRvAdapter(R.layout.shortrent_item_layout_params, paramInfoList, activity);
            }
        }
        rvParams.setAdapter(paramsAdapter);
    }

    /**
     * Returns with nothing bound when the list is null. Otherwise it wires the look-more link and
     * attaches the cached review adapter.
     */
    private void bindEstimate(BaseViewHolder helper, List<EstimateData> estimateList) {
        if (estimateList == null)
            return;
        View arrow=helper.getView(R.id.tv_arrow);
        ViewUtils.setIconFont(arrow);
        View llLookMore= helper.getView(R.id.ll_look_more);
        llLookMore.setOnClickListener(view -> onViewAllCommentsClick(view));
        RecyclerView rvEstimate=helper.getView(R.id.rv_estimate);
        // Vertical scrolling is turned off and nested scrolling disabled, so the review list does
        // not scroll inside the outer page.
        rvEstimate.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvEstimate.setNestedScrollingEnabled(false);
        rvEstimate.setHasFixedSize(true);
        // Created once with the first list seen; later binds reattach it without passing a newer
        // list.
        if (estimateAdapter == null) {
            estimateAdapter = new EstimateRvAdapter(activity, estimateList, 2);
        }
        rvEstimate.setAdapter(estimateAdapter);
    }

    /**
     * Logs the view-all event, then asks the host activity to open the review view.
     */
    private void onViewAllCommentsClick(View view) {
        EventTracker.INSTANCE.trackCategoryEvent("ProductDetails","srViewAllComments");
        if(activity!=null){
            activity.openEstimate();
        }
    }

    /**
     * Fills the rental-process row in two independent parts: the schedule title and image, then
     * the process steps list. The steps part reads getRent_process without a null check, so it
     * needs that object present whenever the detail info is.
     */
    private void bindProcess(BaseViewHolder helper, ProductDetailItem item) {
        final ProductDetailInfoNew detailInfoNew=item.getProductDetailInfo();
        if(detailInfoNew!=null){
            ScheduleInfo scheduleInfo=detailInfoNew.getSchedule_info();
            if(scheduleInfo!=null){
                TextView tvEx=helper.getView(R.id.tv_ex);
                ImageView ivEx=helper.getView(R.id.iv_ex);
                tvEx.setText(scheduleInfo.getTitle());
                // The schedule image loads only for an http or https URL, sized to the screen
                // width minus twice the qb_px_15 dimension. On a 1080px-wide screen where that
                // dimension is 30px, the width is 1080 − 60 = 1020.
                if (URLUtil.isNetworkUrl(scheduleInfo.getImage())) {
                    float padding=activity.getResources().getDimension(R.dimen.qb_px_15);
                    ImageLoader.loadResizedImage(activity,scheduleInfo.getImage(),(int)(screenSize[0]-padding*2),ivEx);
                }
            }
            ArrayList<Comment> list=detailInfoNew.getRent_process().getList();
            if(ListUtils.isNotEmpty(list)){
                RecyclerView rvProcess=helper.getView(R.id.rv_process);
                rvProcess.setLayoutManager(new LinearLayoutManager(activity));
                RentProcessAdapter adapter=new RentProcessAdapter(activity,R.layout.shortrent_item_rent_process,list);
                rvProcess.setAdapter(adapter);
                // Tapping the tips of any step calls showProductDetail with the detail info
                // captured when the row was bound.
                adapter.setOnItemTipsClickListener(new RentProcessAdapter.OnItemTipsClickListener() {
                    @Override
                    public void onItemTipsClick(int position, Comment item) {
                        showProductDetail(detailInfoNew);
                    }
                });
            }

        }

    }

    /**
     * Lists common questions from the item's comment list with a fresh adapter on each bind; an
     * empty or null list leaves the row as it was.
     */
    private void bindCommonQuestion(BaseViewHolder helper, ProductDetailItem item) {
        ArrayList<Comment> list=item.getCommentList();
        if(ListUtils.isNotEmpty(list)){
            RecyclerView rvCommonQuestion=helper.getView(R.id.rv_common_question);
            rvCommonQuestion.setLayoutManager(new LinearLayoutManager(activity));
            CommonQuestionAdapter adapter=new CommonQuestionAdapter(activity,R.layout.shortrent_item_common_question,list);
            rvCommonQuestion.setAdapter(adapter);
            adapter.setOnOpenOptionClickListener((isOpen, position, item1) -> onCommonQuestionToggle(isOpen,position,item1));
        }
    }

    /**
     * Logs an event with the question title only when a question is expanded, not when it is
     * collapsed.
     */
    private static void onCommonQuestionToggle(boolean isOpen, int position, Comment item) {
        if (isOpen) {
            EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srCommonProblem" + item.getTitle());
        }
    }

    /**
     * Binds the banner row in a fixed order. The order-info ticker is set up first, then the
     * banner size, then the banner, then the flash sale. bindSecondKill runs after bindBanner, so
     * when a flash sale is shown it hides the coupon hint that bindBanner may have just shown.
     */
    private void bindOrderInfo(BaseViewHolder helper, ProductDetailInfoNew productDetailInfoNew) {
        VerticalTextView tvNewOrderInfo=helper.getView(R.id.tv_new_order_info);
        ArrayList<String> orderInfoList = productDetailInfoNew.getNew_order_info();
        // With order lines present, the vertical ticker receives them and starts scrolling.
        // Otherwise it is hidden. updateBannerTips later applies the same emptiness test, so the
        // two stay consistent.
        if (orderInfoList != null&&orderInfoList.size()>0) {
            tvNewOrderInfo.setTextList(orderInfoList);
            tvNewOrderInfo.startScrolling();
        } else {
            tvNewOrderInfo.setVisibility(View.GONE);
        }

        adjustBannerHeight(helper);
        bindBanner(helper,productDetailInfoNew);
        bindSecondKill(helper,productDetailInfoNew);
    }

    /**
     * The flash-sale panel appears only when the flag is exactly 1 and a SecondKill exists. It
     * shows the stock text and starts a countdown whose ticks write zero-padded hours, minutes and
     * seconds. The coupon hint is hidden while the panel shows. A flag other than 1 hides the
     * panel; a flag of 1 with no SecondKill leaves both views untouched.
     */
    private void bindSecondKill(BaseViewHolder helper,ProductDetailInfoNew productDetailInfoNew){
        LinearLayout llSeckill=helper.getView(R.id.ll_seckill);
        FrameLayout flCouponHint=helper.getView(R.id.fl_coupon_hint);
        if(productDetailInfoNew.getSecond_kill_flag()==1){
            SecondKill secondKill=productDetailInfoNew.getSecond_kill();
            if(secondKill!=null){
                TextView tvSecondKillHour=helper.getView(R.id.tv_seckill_hour);
                TextView tvSecondKillMinutes=helper.getView(R.id.tv_seckill_minute);
                TextView tvSecondKillSeconds=helper.getView(R.id.tv_seckill_seconds);
                helper.setText(R.id.tv_seckill_surplus,secondKill.getStock_desc());
                // The countdown total comes from TimeHelper.getRemainingMillis over the start and end times. Each tick
                // delivers hours, minutes and seconds separately.
                long total=TimeHelper.getRemainingMillis(secondKill.getStart_time(),secondKill.getEnd_time());
                // The countdown goes through the shared CountDownManager.getInstance() object and
                // is started by the separate startTimer call below. The callback captures this
                // bind's three TextViews.
                CountDownManager.getInstance().startCountdown(total, new CountDownManager.TimerCallback() {
                    @Override
                    public void onTick2(long hour, long minutes, long seconds) {
                        tvSecondKillHour.setText(padTimeUnit(hour));
                        tvSecondKillMinutes.setText(padTimeUnit(minutes));
                        tvSecondKillSeconds.setText(padTimeUnit(seconds));
                    }

                    @Override
                    public void onFinish2() {

                    }
                });

                // Called after startCountdown has passed in the total and the tick callback.
                CountDownManager.getInstance().startTimer();
                llSeckill.setVisibility(View.VISIBLE);
                flCouponHint.setVisibility(View.GONE);
            }
        }else{
            llSeckill.setVisibility(View.GONE);
        }
    }
    /**
     * Pads a single-digit value to two characters for the clock display. 7 gives "07", 0 gives
     * "00", and 12 or 125 stay as "12" and "125".
     */
    private String padTimeUnit(long unit){
        if(unit<10){
            return "0"+unit;
        }else{
            return unit+"";
        }
    }

    /**
     * Sizes the banner container to the full screen width and 0.8 times that height. A 1080px
     * width gives 1080 × 0.8 = 864px. Any exception, such as a missing view or null layout params,
     * is printed and the layout is left unchanged.
     */
    private void adjustBannerHeight(BaseViewHolder helper) {
        try{
            FrameLayout vp=helper.getView(R.id.fl_banner_root);
            ViewGroup.LayoutParams layoutParams=vp.getLayoutParams();
            layoutParams.width=screenSize[0];
            layoutParams.height=(int)(screenSize[0]*0.8f);
            vp.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fills the banner from the banner list and does nothing when it is null or empty. It collects
     * the image URLs for the full-screen viewer and keeps the page counter, the order ticker and
     * any playing video in step with the selected page. It also shows or hides the coupon hint.
     */
    private void bindBanner(BaseViewHolder helper,ProductDetailInfoNew productDetailInfoNew) {
        ArrayList<BannerInfo> bannerInfoList = productDetailInfoNew.getBanner_list();
        if (bannerInfoList != null && bannerInfoList.size() > 0) {
            final ArrayList<String> imgList = new ArrayList();
            // Null banner entries are skipped, so imgList is shorter than bannerInfoList whenever
            // any entry is null.
            for (int i = 0; i < bannerInfoList.size(); i++) {
                BannerInfo bannerInfo = bannerInfoList.get(i);
                if (bannerInfo != null) {
                    imgList.add(bannerInfo.getImage_url());
                }
            }
            ConvenientBanner<BannerInfo>  banner= helper.getView(R.id.banner);
            // Looping is off and every page is kept alive offscreen; with five entries, the
            // offscreen limit is 5, so swiping does not recreate pages.
            banner.setCanLoop(false);
            banner.getViewPager().setOffscreenPageLimit(bannerInfoList.size());
            View orderInfoView = helper.getView(R.id.tv_new_order_info);
            final TextView tvNumber =  helper.getView(R.id.banner_img_number_show);
            tvNumber.setVisibility(View.VISIBLE);
            // The counter starts at "1/N" for N entries; onPageSelected rewrites it on each page
            // change.
            tvNumber.setText("1/" + bannerInfoList.size()+"");
            // Each page click opens the full-screen image viewer at that page, passing the whole
            // list of image URLs.
            banner.setOnItemClickListener(position -> openGestureImage(banner,imgList,position));
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Java adds position + 1 first and then concatenates, so selecting position 2
                    // of 5 shows "3/5" rather than "21/5".
                    tvNumber.setText(position + 1 + "/" + bannerInfoList.size());
                    BannerInfo bannerInfo = bannerInfoList.get(position);
                    updateBannerTips(productDetailInfoNew,orderInfoView, tvNumber,bannerInfo);
                    // Every page change releases all GSY videos, so a video started on one page
                    // stops when the user swipes away.
                    GSYVideoManager.releaseAllVideos();
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Applied once for the first page, because onPageSelected does not fire for the
            // initial page.
            BannerInfo firstBannerItem = bannerInfoList.get(0);
            updateBannerTips(productDetailInfoNew,orderInfoView, tvNumber,firstBannerItem);

            FrameLayout fl_coupon_hint=  helper.getView(R.id.fl_coupon_hint);
            ReceiveCoupon coupon=productDetailInfoNew.getCoupon();
            // The hint shows only for a non-empty coupon tip and is hidden for an empty one. With
            // no coupon object, its visibility is left as it was.
            if(coupon!=null){
                String couponTips=coupon.getCoupon_tips();
                if(StringUtils.isNotEmpty(couponTips)){
                    helper.setText(R.id.tv_coupon_hint,couponTips);
                    fl_coupon_hint.setVisibility(View.VISIBLE);
                }else{
                    fl_coupon_hint.setVisibility(View.GONE);
                }
            }
            // Pages are set last, after the listeners and tips, with a holder creator that builds
            // a ProductHeadBannerHolder bound to this adapter.
            banner.setPages(() -> createBannerCallback(), bannerInfoList);

        }
    }

    /**
     * Starts the gesture image viewer with a shared-element transition from the banner view, using
     * the shared_gesture_image string as the transition name. Navigation goes through the activity
     * so the transition options apply.
     */
    private void openGestureImage(ConvenientBanner<BannerInfo> banner, ArrayList imgList, int position) {

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                banner,
                activity.getResources().getString(R.string.shared_gesture_image)
        );

        // The viewer receives the selected position and the URL list; the phone, date and content
        // extras are passed as empty strings.
        ArouterUtils.INSTANCE.getRouter().build("/app/gestureImage")
                .withOptionsCompat(options)
                .withInt("selectPosition",position)
                .withString("phoneNum","")
                .withString("date","")
                .withString("content","")
                .withObject("imageList",imgList)
                .navigation(activity);
    }

    /**
     * Creates one banner page holder per call and hands it this adapter.
     */
    private Object createBannerCallback() {
        return new ProductHeadBannerHolder(this);
    }


    /**
     * A page with a non-empty video URL hides the counter and the order ticker, so the video can
     * use the banner area. An image page shows the counter, and shows the ticker only when order
     * lines exist.
     */
    private void updateBannerTips(ProductDetailInfoNew productDetailInfoNew,View orderInfoView, TextView tvNumber,BannerInfo bannerInfo) {
        if(StringUtils.isNotEmpty(bannerInfo.getVideo_url())){
            tvNumber.setVisibility(View.GONE);
            orderInfoView.setVisibility(View.GONE);
        }else{
            tvNumber.setVisibility(View.VISIBLE);
            orderInfoView.setVisibility(ListUtils.isNotEmpty(productDetailInfoNew.getNew_order_info())?View.VISIBLE:View.GONE);
        }
    }

    /**
     * 通用方法加载图片
     */
    private void loadImage(ImageView iv, String link) {
        // Loads an image resized to the screen width, and only for http or https links. A null,
        // empty or local link leaves the ImageView unchanged.
        if (URLUtil.isNetworkUrl(link)) {
            ImageLoader.loadResizedImage(activity, link, screenSize[0], iv);
        }
    }
    private void showProductDetail(ProductDetailInfoNew detailInfoNew){
    }
}
