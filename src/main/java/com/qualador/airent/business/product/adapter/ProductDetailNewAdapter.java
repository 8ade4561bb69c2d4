/*
 * Builds the product detail screen as a single multi-type RecyclerView list, turning each
 * ProductDetailItemEntity into one section such as the image banner with flash-sale countdown, the
 * price and rent-plan block, the service promise image, reviews, parameters, detail images, common
 * questions, recommendations or the rent process. The base adapter picks a layout from each item's
 * type, convert hands the item to bindItem, and bindItem sends it to the bind method for that
 * type. The bind methods read ProductDetailInfoNew from the item, build child views or nested
 * adapters, and open bottom dialogs or routes when tapped. Two nested adapters are created once
 * and kept in fields, and the flash-sale countdown uses the instance returned by
 * CountDownManager.getInstance(), which is stopped before each rebind.
 */
package com.qualador.airent.business.product.adapter;

import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.qualador.airent.R;
import com.qualador.airent.business.common.GestureImageActivity;
import com.qualador.airent.business.home.adapter.CenterFragmentViewHolder;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.business.product.fragment.ProductHeadImageHolder;
import com.qualador.airent.model.product.AfterSale;
import com.qualador.airent.model.product.Comment;
import com.qualador.airent.model.product.Coupon;
import com.qualador.airent.model.product.DetailImageInfo;
import com.qualador.airent.model.product.Discounts;
import com.qualador.airent.model.product.ParamInfo;
import com.qualador.airent.model.product.ProductDetailInfoNew;
import com.qualador.airent.model.product.RentProcess;
import com.qualador.airent.model.product.SecondDuration;
import com.qualador.airent.model.product.SecondKill;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.model.adapter.EstimateData;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.adapter.comment.EstimateRvAdapter;
import com.qualador.commonlib.widget.itemdecoration.GridVerticalSpacingItemDecoration;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.alipay.deviceid.module.binding.CountDownManager;
import com.alipay.deviceid.module.binding.TimeHelper;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw multi-item adapter over ProductDetailItemEntity values; every callback casts the item back
 * to that type, so the list must hold nothing else.
 */
public class ProductDetailNewAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Host screen, used as the context for inflating and showing dialogs and loading images, and
     * called back when the user asks for more reviews.
     */
    private final ProductDetailNewActivity activity;
    /**
     * Passed unchanged to each NewDiscountAdapter created for the coupon list; this class does
     * nothing else with it.
     */
    private String sourcePage;
    /**
     * Read once in the constructor; only index 0 is used, as the pixel width for banner sizing and
     * image resizing.
     */
    private final int screenSize[];
    /**
     * Created on the first bind of a parameters item and then reused, so later binds show the list
     * from the first product detail that had parameters.
     */
    private ParamsRvAdapter paramsAdapter;
    /**
     * Created on the first bind of a reviews item and then reused, so the review data passed on
     * later binds does not replace the first list.
     */
    private EstimateRvAdapter estimateAdapter;

    /**
     * The data list holds the sections in display order; each entity's item type must be one of
     * the ten types registered below or it gets no layout.
     */
    public ProductDetailNewAdapter(ProductDetailNewActivity activity, List<ProductDetailItemEntity> data, String sourcePage) {
        super(data);

        this.activity = activity;
        this.sourcePage = sourcePage;

        // Type numbers map to layouts here and to bind methods in bindItem; types 6 and 8 share
        // the same image layout and differ only in how they are bound.
        addItemType(1, R.layout.layout_product_detail_pager);
        addItemType(2, R.layout.layout_product_detail_property);
        addItemType(3, R.layout.layout_product_detail_service);
        addItemType(4, R.layout.layout_product_detail_estimate);
        addItemType(5, R.layout.layout_product_detail_params);
        addItemType(6, R.layout.layout_product_detail_image_test);
        addItemType(7, R.layout.layout_product_detail_nomal_question);
        addItemType(8, R.layout.layout_product_detail_image_test);
        addItemType(9, R.layout.layout_product_detail_recommend);
        addItemType(10, R.layout.layout_product_detail_process);

        // Taken once at construction; a later change in screen size is not picked up by this
        // adapter.
        screenSize = DeviceUtils.getScreenSize(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Cast needed because the base adapter is raw; any element that is not a
        // ProductDetailItemEntity throws ClassCastException here.
        bindItem(helper, (ProductDetailItemEntity) item);
    }

    protected void bindItem(BaseViewHolder helper, ProductDetailItemEntity item) {
        // Dispatches on the holder's view type, which the base adapter got from the item type, so
        // each case sees only the layout registered for that number.
        switch (helper.getItemViewType()) {
            case 1:
                bindPromotionAndSeckill(helper, item.getProductDetail());
                break;
            case 2:
                // Item view tags are plain integers: types 2, 3 and 4 get 0, types 7 and 10 get 1,
                // types 5 and 6 get 2, type 8 gets 3, and types 1 and 9 set no tag in this method.
                helper.itemView.setTag(0);
                bindPropertyItem(helper, item);
                break;
            case 3:
                helper.itemView.setTag(0);
                loadDetailImage(helper, item);
                break;
            case 4:
                helper.itemView.setTag(0);
                bindEstimate(helper, item.getEstimates());
                break;
            case 5:
                helper.itemView.setTag(2);
                bindParams(helper, item.getProductDetail());
                break;
            case 6:
                helper.itemView.setTag(2);
                bindImageItem(helper, item);
                break;
            case 7:
                helper.itemView.setTag(1);
                bindCommonQuestion(helper, item);
                break;
            case 8:
                helper.itemView.setTag(3);
                // After-sale image is loaded at full screen width; unlike type 6, no click handler
                // is attached.
                AfterSale afterSale = item.getAfterSale();
                loadImage((ImageView) helper.getView(R.id.iv), afterSale.getImage());
                break;
            case 9:
                ProductDetailInfoNew productDetail1 = item.getProductDetail();
                // Recommended products are shown as pages of a banner built by
                // CenterFragmentViewHolder.
                ConvenientBanner banner_recom = helper.getView(R.id.cb);
                ArrayList app_recommend_product_list = productDetail1.getApp_recommend_product_list();
                // With a null or empty recommendation list the banner is left as it was and no
                // pages are set.
                if (ListUtils.isNotEmpty(app_recommend_product_list)) {
                    // Looping and the hollow/solid page indicator are used only for two or more
                    // pages; a single page gets no loop and no indicator is set here.
                    if (app_recommend_product_list.size() > 1) {
                        banner_recom.setCanLoop(true);
                        banner_recom.setPageIndicator(new int[]{R.drawable.indicator_center_hollow, R.drawable.indicator_center_solid})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 11);
                    } else {
                        banner_recom.setCanLoop(false);
                    }
                    banner_recom.setPages(CenterFragmentViewHolder::new, app_recommend_product_list);
                }
                break;
            case 10:
                helper.itemView.setTag(1);
                bindRentProcess(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the price and title block, then the brand endorsements, and ends with the
     * discount/service and rent-plan rows.
     */
    private void bindPropertyItem(BaseViewHolder helper, ProductDetailItemEntity item) {
        ProductDetailInfoNew productDetail = item.getProductDetail();
        SecondKill second_kill = productDetail.getSecond_kill();
        // Flash-sale prices need both a non-null second_kill and a flag of exactly 1; for example
        // a flag of 1 with a null second_kill falls back to the regular price.
        boolean isSeckill = second_kill != null && productDetail.getSecond_kill_flag() == 1;

        ViewUtils.hideView(helper.getView(R.id.tv_arrow_service));
        ViewUtils.hideView(helper.getView(R.id.tv_arrow_rent));

        //商品价格
        helper.setText(R.id.tv_price, isSeckill ? second_kill.getPrice() : productDetail.getPrice());//设置商品价格
        //秒杀折扣或者原价格或者价格折扣
        String line_price_desc = isSeckill ? productDetail.getPrice() + "/月起" : productDetail.getLine_price_desc();
        TextView tvLinePrice = helper.getView(R.id.tv_line_price_desc);
        TextView tvPriceDescIcon = helper.getView(R.id.tv_price_desc_icon);//秒杀折扣或者限免
        tvPriceDescIcon.setText(productDetail.getLimited_time_desc());
        // Whether the line price is empty decides the visibility of both the line price and the
        // badge next to it, so the badge is hidden whenever there is no line price.
        boolean isNotEmpty = StringUtils.isNotEmpty(line_price_desc);
        // Badge text is the flash-sale label in a flash sale and the fixed limited-free text
        // otherwise.
        tvPriceDescIcon.setText(isSeckill ? second_kill.getSecond_kill() : "限免");
        if (isNotEmpty) {
            tvPriceDescIcon.setVisibility(View.VISIBLE);
            tvLinePrice.setVisibility(View.VISIBLE);
            // Strike-through is added to the current paint flags, keeping the others.
            tvLinePrice.setPaintFlags(tvLinePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvLinePrice.setText(line_price_desc);//设置原商品价
        } else {
            tvPriceDescIcon.setVisibility(View.GONE);
            tvLinePrice.setVisibility(View.GONE);
        }
        //起租时限
        helper.setText(R.id.tv_duration_desc, productDetail.getDuration_desc());//xx个月起租
        helper.setText(R.id.tv_market_price_desc, productDetail.getMarket_price_desc());//市场价 xxx
        //xxx人已拥有
        helper.setText(R.id.tv_show_number_of_own, productDetail.getOwner_count() + "人已拥有");
        //商品名称
        helper.setText(R.id.tv_goods_title, productDetail.getTitle());
        String sub_title = productDetail.getSub_title();
        //子标题或者是一句话描述商品
        TextView tv_product_des = helper.getView(R.id.tv_product_des);
        // Subtitle is shown only if it is non-empty after trimming; a subtitle of spaces hides the
        // view.
        if (!StringUtils.isEmpty(sub_title) && StringUtils.isNotEmpty(sub_title.trim())) {
            tv_product_des.setText(sub_title);
            tv_product_des.setVisibility(View.VISIBLE);
        } else {
            tv_product_des.setVisibility(View.GONE);
        }
        RelativeLayout rl_brand_endorsement = helper.getView(R.id.rl_brand_endorsement);
        ArrayList<DetailImageInfo> brand_endorsement = productDetail.getBrand_endorsement();
        // Index counts endorsements placed so far and decides where each one sits in the
        // RelativeLayout.
        int index = 0;
        if (ListUtils.isNotEmpty(brand_endorsement)) {
            // Old endorsement views are cleared before rebuilding, because a reused holder still
            // holds the views from its last bind.
            rl_brand_endorsement.removeAllViews();
            for (DetailImageInfo detailImageInfo : brand_endorsement) {
                // At most three endorsements are shown; with five entries, indexes 0 to 2 are
                // placed and the loop stops when index reaches 3.
                if (index > 2) {
                    break;
                }
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Index 0 is pinned left, 1 centred and 2 pinned right, which spreads three
                // entries across one row.
                if (index == 0) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else if (index == 1) {
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else if (index == 2) {
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                linearLayout.setLayoutParams(params);
                ImageView iv_icon = new ImageView(mContext);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Icon is a fixed square using the qb_px_14 dimension for both width and height.
                params1.width = (int) mContext.getResources().getDimension(R.dimen.qb_px_14);
                params1.height = (int) mContext.getResources().getDimension(R.dimen.qb_px_14);
                iv_icon.setLayoutParams(params1);
                // Icon source is passed to ImageLoader.loadImageOrAsset, and the text from the
                // same entry sits beside it with a small left margin.
                ImageLoader.loadImageOrAsset(mContext, detailImageInfo.getImage(), iv_icon);
                linearLayout.addView(iv_icon);
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.setMargins((int) mContext.getResources().getDimension(R.dimen.qb_px_4), 0, 0, 0);
                textView.setLayoutParams(params2);
                textView.setTextColor(mContext.getResources().getColor(R.color.text_hint_4));
                textView.setTextSize(12);
                textView.setText(detailImageInfo.getText());
                linearLayout.addView(textView);
                rl_brand_endorsement.addView(linearLayout);
                index++;
            }
        }
        // 优惠券
        bindDiscountAndService(helper, productDetail);
        bindRentPlan(helper, productDetail);
    }


    /**
     * Shows the coupon list when getCoupons finds any usable offers, then rebuilds the service
     * tags row and binds its tap to the service dialog.
     */
    private void bindDiscountAndService(BaseViewHolder helper, ProductDetailInfoNew productDetail) {

        Discounts discounts = productDetail.getDiscounts();
        // getCoupons never returns null, so an empty list here means no discount, coupon or gift
        // passed its checks.
        ArrayList<Coupon> couponList = getCoupons(discounts);
        View line_discount = helper.getView(R.id.line_discount);
        LinearLayout ll_discount = helper.getView(R.id.ll_discount);
        // Both the discount block and its divider line are shown or hidden together.
        if (ListUtils.isNotEmpty(couponList)) {
            ll_discount.setVisibility(View.VISIBLE);
            line_discount.setVisibility(View.VISIBLE);
            RecyclerView rv_discounts = helper.getView(R.id.rv_discounts);
            rv_discounts.setLayoutManager(new LinearLayoutManager(mContext));
            // A new discount adapter is built on every bind, so the coupon list always reflects
            // the current product detail.
            NewDiscountAdapter ndmanager = new NewDiscountAdapter(R.layout.item_product_detail_discounts, couponList, activity, sourcePage);
            rv_discounts.setAdapter(ndmanager);
        } else {
            ll_discount.setVisibility(View.GONE);
            line_discount.setVisibility(View.GONE);
        }


        ViewUtils.hideView(helper.getView(R.id.tv_arrow_service));
        LinearLayout ll_service_detail = helper.getView(R.id.ll_service_detail);
        // Service tags come from service_desc's detail list; each entry becomes one horizontal row
        // with an 8dp right margin.
        ArrayList<Comment> detail = productDetail.getService_desc().getDetail();
        if (ListUtils.isNotEmpty(detail)) {
            // Previous tag rows are removed first so a reused holder does not keep the rows from
            // an earlier bind.
            ll_service_detail.removeAllViews();
            for (Comment c : detail) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params3.setMargins(0, 0, DeviceUtils.dpToPx(mContext, 8.0F), 0);
                linearLayout.setLayoutParams(params3);
                TextView textView1 = new TextView(mContext);
                LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView1.setLayoutParams(params4);
                textView1.setTextColor(mContext.getResources().getColor(R.color.common_ok_btn));
                textView1.setTextSize(12);
                // A check-mark text icon is created and added but hidden, so only the subtitle
                // text of each entry is visible.
                textView1.setText(R.string.icon_xiaogou);
                ViewUtils.hideView(textView1);
                TextView textView2 = new TextView(mContext);
                LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params5.setMargins((int) mContext.getResources().getDimension(R.dimen.qb_px_4), 0, 0, 0);
                textView2.setLayoutParams(params5);
                textView2.setTextColor(mContext.getResources().getColor(R.color.text_default_2));
                textView2.setTextSize(12);
                textView2.setText(c.getSub_title());
                linearLayout.addView(textView1);
                linearLayout.addView(textView2);
                ll_service_detail.addView(linearLayout);
            }
        }


        // Dialog content is read from service_desc when the user taps, not when the row is bound.
        helper.getView(R.id.lin_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServiceDetailDialog(productDetail.getService_desc().getPopup_title(), productDetail.getService_desc().getDetail());
            }
        });
    }

    /**
     * Shows the service details in a bottom dialog, one list row per Comment; with a null or empty
     * list nothing is shown.
     */
    private void showServiceDetailDialog(String title, ArrayList<Comment> detail) {
        if (ListUtils.isNotEmpty(detail)) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialog = inflater.inflate(R.layout.dialog_product_detail_explanation, null);
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            CommentDialogAdapter commentDialogAdapter = new CommentDialogAdapter(R.layout.item_produce_detail_explanation, detail);
            recyclerView.setAdapter(commentDialogAdapter);
            // Dialog click listener is empty, so taps inside the dialog content do nothing extra
            // here.
            DialogPlus d = DialogUtils.showBottomViewDialog(activity, dialog, title, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {

                }
            });
            d.show();
        }
    }


    /**
     * Shows one of two rent-plan layouts: the give layout when is_give is true, and otherwise the
     * regular layout with up to three other plans and a detail dialog.
     */
    private void bindRentPlan(BaseViewHolder helper, ProductDetailInfoNew productDetail) {
        LinearLayout ll_rent_not_give = helper.getView(R.id.ll_rent_not_give);
        LinearLayout ll_rent_give = helper.getView(R.id.ll_rent_give);
        boolean give = productDetail.is_give();
        // Give layout shows only the plan title and the recommended option's title, content and
        // icon; the other-plan row and detail link are not bound in this branch.
        if (give) {
            ll_rent_not_give.setVisibility(View.GONE);
            ll_rent_give.setVisibility(View.VISIBLE);

            ImageView iv_sub_title_icon2 = helper.getView(R.id.iv_sub_title_icon2);
            helper.setText(R.id.tv_rent_title2, productDetail.getRent_plan().getTitle());
            helper.setText(R.id.tv_recommend_title2, productDetail.getRent_plan().getRecommend().getTitle());
            helper.setText(R.id.tv_recommend_content2, productDetail.getRent_plan().getRecommend().getContent());
            ImageLoader.loadImageWithPlaceholder(mContext, productDetail.getRent_plan().getRecommend().getIcon(), iv_sub_title_icon2);
        } else {
            ll_rent_not_give.setVisibility(View.VISIBLE);
            ll_rent_give.setVisibility(View.GONE);
            helper.setText(R.id.tv_rent_title, productDetail.getRent_plan().getTitle());
            helper.setText(R.id.tv_rent_sub, productDetail.getRent_plan().getSub_title());
            helper.setText(R.id.tv_rent_detail, productDetail.getRent_plan().getDetail_title());
            helper.setText(R.id.tv_recommend_title, productDetail.getRent_plan().getRecommend().getTitle());
            helper.setText(R.id.tv_recommend_content, productDetail.getRent_plan().getRecommend().getContent());
            RelativeLayout rel_other_plan = helper.getView(R.id.rel_other_plan);
            ViewUtils.hideView(helper.getView(R.id.tv_arrow_rent));
            //更多默认选择商品方式
            helper.setText(R.id.tv_recommend_title, productDetail.getRent_plan().getRecommend().getTitle());
            //更多默认选择商品方式 图标
            ImageView iv_sub_title_icon = helper.getView(R.id.iv_sub_title_icon);
            ImageLoader.loadImageWithPlaceholder(mContext, productDetail.getRent_plan().getRecommend().getSub_title_icon(), iv_sub_title_icon);
            // Other plans fill a RelativeLayout the same way as the endorsements: at most three
            // entries, placed left, centre and right.
            ArrayList<Comment> list = productDetail.getRent_plan().getOther_plan().getList();
            if (ListUtils.isNotEmpty(list)) {
                rel_other_plan.removeAllViews();
                int index = 0;
                for (Comment comment : list) {
                    if (index > 2) {
                        break;
                    }

                    LinearLayout linearLayout = new LinearLayout(mContext);
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int dp15 = (int) mContext.getResources().getDimension(R.dimen.qb_px_15);
                    // Outer entries get a qb_px_15 margin on their screen side and the centre
                    // entry none, so for example index 2 sits against the right edge with that
                    // gap.
                    if (index == 0) {
                        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        param.setMargins(dp15, 0, 0, 0);
                    } else if (index == 1) {
                        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        param.setMargins(0, 0, 0, 0);
                    } else if (index == 2) {
                        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        param.setMargins(0, 0, dp15, 0);
                    }
                    linearLayout.setLayoutParams(param);
                    ImageView iv_icon = new ImageView(mContext);
                    LinearLayout.LayoutParams iv_icon_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    iv_icon_params.width = (int) mContext.getResources().getDimension(R.dimen.qb_px_18);
                    iv_icon_params.height = (int) mContext.getResources().getDimension(R.dimen.qb_px_18);
                    iv_icon.setLayoutParams(iv_icon_params);
                    ImageLoader.loadImageOrAsset(mContext, comment.getIcon(), iv_icon);
                    TextView textView2 = new TextView(mContext);
                    LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int dp8 = (int) mContext.getResources().getDimension(R.dimen.qb_px_8);
                    param2.setMargins(dp8, 0, 0, 0);
                    textView2.setLayoutParams(param2);
                    textView2.setTextColor(mContext.getResources().getColor(R.color.text_default));
                    textView2.setTextSize(13);
                    textView2.setText(comment.getTitle());
                    linearLayout.addView(iv_icon);
                    linearLayout.addView(textView2);
                    // Only the first other plan gets an extra grey "租满即送" label after its title.
                    if (index == 0) {
                        TextView textView = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) mContext.getResources().getDimension(R.dimen.qb_px_4), 0, 0, 0);
                        textView.setLayoutParams(params);
                        textView.setTextColor(mContext.getResources().getColor(R.color.text_hint_2));
                        textView.setTextSize(12);
                        textView.setText("租满即送");
                        linearLayout.addView(textView);
                    }
                    rel_other_plan.addView(linearLayout);
                    index++;
                }
                // The detail link and the relet tips are bound only when the other-plan list is
                // non-empty; with an empty list they keep their previous state.
                helper.getView(R.id.ll_rent_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the same detail dialog used by the rent process section, then logs
                        // a tracking event.
                        showLookDetailDialog(productDetail);

                        TrackingUtils.EventTracker.logWarning("ViewServiceDetails");
                    }
                });

                TextView tv_relet_tips = helper.getView(R.id.tv_relet_tips);
                // Relet tips are shown only with non-empty text and hidden otherwise.
                if (StringUtils.isNotEmpty(productDetail.getRelet_tips())) {
                    tv_relet_tips.setText(productDetail.getRelet_tips());
                    tv_relet_tips.setVisibility(View.VISIBLE);
                } else {
                    tv_relet_tips.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Shows the recommended rent option and the list of other plans in a bottom dialog; a null
     * detail shows nothing.
     */
    private void showLookDetailDialog(ProductDetailInfoNew productDetailInfoNew) {
        if (productDetailInfoNew == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialog = inflater.inflate(R.layout.dialog_look_detail, null);
        ImageView iv_replace_icon = dialog.findViewById(R.id.iv_replace_icon);
        TextView tv_replace_title = dialog.findViewById(R.id.tv_replace_title);
        ImageView iv_replace_title_icon = dialog.findViewById(R.id.iv_replace_title_icon);
        TextView tv_replace_content = dialog.findViewById(R.id.tv_replace_content);
        TextView tv_other_plan_title = dialog.findViewById(R.id.tv_other_plan_title);
        RecyclerView rv_other_plan = dialog.findViewById(R.id.rv_other_plan);
        // Recommended option fields are written into the inflated view before the check below, but
        // the dialog itself appears only if other plans exist.
        SecondDuration recommend = productDetailInfoNew.getRent_plan().getRecommend();
        ImageLoader.loadImageWithPlaceholder(mContext, recommend.getIcon(), iv_replace_icon);
        tv_replace_title.setText(recommend.getTitle());
        ImageLoader.loadImageWithPlaceholder(mContext, recommend.getSub_title_icon(), iv_replace_title_icon);
        tv_replace_content.setText(recommend.getContent());
        RentProcess other_plan = productDetailInfoNew.getRent_plan().getOther_plan();
        if (ListUtils.isNotEmpty(other_plan.getList())) {
            tv_other_plan_title.setText(other_plan.getTitle());
            rv_other_plan.setLayoutManager(new LinearLayoutManager(mContext));
            OtherPlanAdapter otherPlanAdapter = new OtherPlanAdapter(activity, other_plan.getList());
            rv_other_plan.setAdapter(otherPlanAdapter);
            // Dialog title comes from the rent plan's popup time field.
            DialogPlus d = DialogUtils.showBottomViewDialog(activity, dialog, productDetailInfoNew.getRent_plan().getPopup_time(), new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {

                }
            });
            d.show();
        }

    }

    /**
     * Loads the service promise image only for http or https URLs; any other value leaves the
     * image view unchanged.
     */
    private void loadDetailImage(BaseViewHolder helper, ProductDetailItemEntity item) {
        if (URLUtil.isNetworkUrl(item.getServicePromise().getImage())) {
            float full_margin = activity.getResources().getDimension(R.dimen.qb_px_15);
            // Target width is screen width minus a qb_px_15 margin on each side; with a 1080 px
            // screen and a 45 px margin it resizes to 990 px.
            ImageLoader.loadResizedImage(activity, item.getServicePromise().getImage(), (int) (screenSize[0] - full_margin * 2), (ImageView) helper.getView(R.id.iv_detail));
        }
    }

    /**
     * Detail image items show one picture at screen width and open its link when tapped.
     */
    private void bindImageItem(BaseViewHolder helper, ProductDetailItemEntity item) {
        final DetailImageInfo detailImg = item.getDetailImage();
        ImageView iv = helper.getView(R.id.iv);
        // Listener captures this bind's DetailImageInfo, so a reused holder opens the link of the
        // image it currently shows.
        iv.setOnClickListener(v -> openImageLink(detailImg, v));
        loadImage(iv, detailImg.getImage());
    }

    /**
     * Only http or https links are routed, to the activity page with the image title and link as
     * extras; other links make the tap do nothing.
     */
    private static void openImageLink(DetailImageInfo detailImg, View v) {
        if (URLUtil.isNetworkUrl(detailImg.getLink())) {
            ARouter.getInstance().build(RoutePaths.ACTIVITY_PAGE)
                    .withString("title", detailImg.getTitle())
                    .withString("url", detailImg.getLink())
                    .navigation();
        }
    }

    /**
     * Shows product parameters as a horizontal list inside the outer scrolling list, so nested
     * scrolling is turned off.
     */
    private void bindParams(BaseViewHolder helper, ProductDetailInfoNew productDetail) {
        RecyclerView rv_params = helper.getView(R.id.rv_params);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rv_params.setNestedScrollingEnabled(false);
        rv_params.setHasFixedSize(true);
        // A tag keyed by the view's own id marks that the spacing decoration was already added;
        // without it each rebind of a reused holder would add another decoration and grow the
        // gaps.
        if (rv_params.getTag(R.id.rv_params) == null) {
            rv_params.addItemDecoration(new GridVerticalSpacingItemDecoration(1, DeviceUtils.dpToPx(activity, 8.0F), false));
            rv_params.setTag(R.id.rv_params, Boolean.TRUE);
        }
        rv_params.setLayoutManager(manager);
        if (paramsAdapter == null) {
            ArrayList<ParamInfo> list = productDetail.getProduct_param().getList();
            // First parameter is marked with setFirst(true) before the adapter is built; a null or
            // empty list leaves paramsAdapter null.
            if (list != null && list.size() > 0) {
                list.get(0).setFirst(true);
                paramsAdapter = new ParamsRvAdapter(R.layout.item_layout_params, list, activity);
            }
        }
        // If no parameters existed, this sets a null adapter and the list shows nothing.
        rv_params.setAdapter(paramsAdapter);
    }

    /**
     * Shows a fixed-height preview of reviews with a link to more; a null list leaves the holder
     * as it was.
     */
    private void bindEstimate(BaseViewHolder helper, List<EstimateData> estimateDatas) {
        if (estimateDatas == null) {
            return;
        }
        ViewUtils.hideView(helper.getView(R.id.tv_arrow));
        // Look-more tap asks the host activity to show more reviews and logs a tracking event.
        helper.getView(R.id.ll_look_more).setOnClickListener(view -> onLookMoreClick(view));
        RecyclerView rv_estimate = helper.getView(R.id.rv_estimate);
        // Vertical scrolling is disabled so the review list does not scroll on its own inside the
        // outer list.
        rv_estimate.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_estimate.setNestedScrollingEnabled(false);
        rv_estimate.setHasFixedSize(true);
        if (estimateAdapter == null) {
            estimateAdapter = new EstimateRvAdapter(activity, estimateDatas, 2);
        }
        rv_estimate.setAdapter(estimateAdapter);
    }

    /**
     * Host check guards the callback; the tracking event is logged either way.
     */
    private void onLookMoreClick(View view) {
        if (activity != null) {
            activity.showMoreEstimates();
        }
        TrackingUtils.EventTracker.logWarning("ViewMoreReviews");
    }


    /**
     * Shows the rent process steps, and a tap on any step's tips opens the rent-plan detail dialog
     * for the same product.
     */
    private void bindRentProcess(BaseViewHolder helper, ProductDetailItemEntity item) {
        ProductDetailInfoNew productDetailInfoNew = item.getProductDetail();
        ArrayList<Comment> lists = productDetailInfoNew.getRent_process().getList();
        // With a null or empty step list the RecyclerView is left with whatever adapter it had.
        if (ListUtils.isNotEmpty(lists)) {
            RecyclerView rv_rent_process = helper.getView(R.id.rv_process);
            rv_rent_process.setLayoutManager(new LinearLayoutManager(activity));
            RentProcessAdapter rentProcessAdapter = new RentProcessAdapter(activity, R.layout.item_rent_process, lists);
            rv_rent_process.setAdapter(rentProcessAdapter);
            rentProcessAdapter.setOnItemTipsClickListener(new RentProcessAdapter.OnItemTipsClickListener() {
                @Override
                public void onItemTipsClick(int position, Comment comment) {
                    showLookDetailDialog(productDetailInfoNew);
                    TrackingUtils.EventTracker.logScreenWithParam("ProductDetails", "ViewAllOptions");
                }
            });
        }
    }


    /**
     * Shows the common questions list; each expand of a question logs an event whose name ends
     * with that question's title.
     */
    private void bindCommonQuestion(BaseViewHolder helper, ProductDetailItemEntity item) {
        ArrayList<Comment> questionList = item.getComments();
        if (ListUtils.isNotEmpty(questionList)) {
            RecyclerView rv_qustion = helper.getView(R.id.rv_common_question);
            rv_qustion.setLayoutManager(new LinearLayoutManager(activity));
            CommonQuestionAdapter commonQuestionAdapter = new CommonQuestionAdapter(activity, R.layout.item_common_question, questionList);
            rv_qustion.setAdapter(commonQuestionAdapter);
            commonQuestionAdapter.setOnOpenOptionClickListener(new CommonQuestionAdapter.OnOpenOptionClickListener() {
                @Override
                public void onOpenOptionClick(boolean isExpand, int position, Comment comment) {
                    // Collapsing a question logs nothing, only expanding does.
                    if (isExpand) {
                        TrackingUtils.EventTracker.logScreenWithParam("ProductDetails", "ProductDetails" + comment.getTitle());
                    }
                }
            });
        }
    }

    /**
     * Binds the top section: campus promotion tips, the banner sized to the screen width, and the
     * flash-sale countdown.
     */
    private void bindPromotionAndSeckill(BaseViewHolder helper, ProductDetailInfoNew productDetail) {

        ViewUtils.showView(helper.getView(R.id.tv_zhima_logo));
        //校园活动
        LinearLayout ll_campus_promotion = helper.getView(R.id.ll_campus_promotion);
        Discounts discounts = productDetail.getDiscounts();
        if (discounts != null) {
            // Campus promotion is shown only when both tip texts are non-empty.
            if (StringUtils.isNotEmpty(discounts.getCoupon_tips1()) && StringUtils.isNotEmpty(discounts.getCoupon_tips2())) {
                ll_campus_promotion.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_campus_promotion_tips1, discounts.getCoupon_tips1());
                helper.setText(R.id.tv_campus_promotion_tips2, discounts.getCoupon_tips2());
            }
        } else {
            ll_campus_promotion.setVisibility(View.GONE);
        }

        //轮播图
        adjustBannerHeight(helper);//调整轮播图高度
        bindBanner(helper, productDetail);

        //秒杀
        LinearLayout ll_seckill = helper.getView(R.id.ll_seckill);
        // Shared countdown is stopped first, so a rebind does not leave an earlier countdown still
        // ticking.
        CountDownManager.getInstance().stopTimer();
        // Countdown depends only on the flag being 1; a null second_kill with the flag set leaves
        // the flash-sale row unchanged.
        boolean isSeckill = productDetail.getSecond_kill_flag() == 1;
        if (isSeckill) {
            SecondKill second_kill = productDetail.getSecond_kill();
            if (second_kill != null) {
                TextView final_tv_seckill_hour = helper.getView(R.id.tv_seckill_hour);
                TextView final_tv_seckill_minute = helper.getView(R.id.tv_seckill_minute);
                TextView final_tv_seckill_seconds = helper.getView(R.id.tv_seckill_seconds);
                //剩余件数
                helper.setText(R.id.tv_seckill_surplus, second_kill.getStock_desc());
                // Remaining time comes from the sale's start and end times, and the callback then
                // receives hours, minutes and seconds on each tick.
                long remainingMillis = TimeHelper.getRemainingMillis(second_kill.getStart_time(), second_kill.getEnd_time());
                CountDownManager.getInstance().startCountdown(remainingMillis, new CountDownManager.TimerCallback() {
                    @Override
                    public void onFinish2() {
                    }

                    @Override
                    public void onTick2(long hour, long minute, long seconds) {
                        // Each part is padded to two digits, so 1 h 5 min 9 s shows as 01, 05, 09.
                        final_tv_seckill_hour.setText(formatTime(hour));
                        final_tv_seckill_minute.setText(formatTime(minute));
                        final_tv_seckill_seconds.setText(formatTime(seconds));

                    }
                });
                // Timer is started only after startCountdown has set the duration and callback.
                CountDownManager.getInstance().startTimer();

                ll_seckill.setVisibility(View.VISIBLE);
                // A running flash sale takes the place of the campus promotion row.
                ll_campus_promotion.setVisibility(View.GONE);
            }
        } else {
            ll_seckill.setVisibility(View.GONE);
        }
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    private String formatTime(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * Makes the banner area as wide as the screen and 0.8 times as tall; a 1080 px width gives an
     * 864 px height.
     */
    private void adjustBannerHeight(BaseViewHolder holder) {
        try {
            FrameLayout fl_banner_root = holder.getView(R.id.fl_banner_root);
            // Cast assumes the banner root sits in a LinearLayout; any exception here, such as a
            // different parent type, is caught and printed and the size is left unchanged.
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) fl_banner_root.getLayoutParams();
            layout.width = screenSize[0];
            layout.height = (int) (0.8F * screenSize[0]);
            fl_banner_root.setLayoutParams(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the product pictures in a non-looping banner with a "current/total" counter; a null or
     * empty list leaves the banner untouched.
     */
    private void bindBanner(BaseViewHolder helper, ProductDetailInfoNew productDetail) {
        final ArrayList picutres = productDetail.getImage_list();
        if (picutres != null && picutres.size() > 0) {
            ConvenientBanner banner = helper.getView(R.id.banner);
            banner.setCanLoop(false);
            TextView tv_num = helper.getView(R.id.banner_img_number_show);
            tv_num.setVisibility(View.VISIBLE);
            // Counter starts at the first picture, so five pictures show "1/5".
            tv_num.setText("1/" + picutres.size());

            banner.setOnItemClickListener(position -> onBannerImageClick(banner, picutres, position));
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Banner does not loop, so positions run from 0 to size minus 1 and the
                    // counter runs from 1 to size.
                    tv_num.setText((position + 1) + "/" + picutres.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Pages are built by ProductHeadImageHolder from the same list the counter counts.
            banner.setPages(ProductHeadImageHolder::new, picutres);
        }
    }

    /**
     * Opens the full-screen image viewer at the tapped position with the whole picture list and
     * the banner view.
     */
    private void onBannerImageClick(ConvenientBanner banner, ArrayList picutres, int position) {
        GestureImageActivity.start2(activity, banner, position, "", "", "", picutres);
    }


    /**
     * Loads an image resized to screen width only for http or https URLs; other values leave the
     * view as it was.
     */
    private void loadImage(ImageView imageView, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            ImageLoader.loadResizedImage(activity, url, screenSize[0], imageView);
        }
    }

    /**
     * Collects the usable offers in a fixed order: discount, then coupon, then gift.
     */
    public ArrayList<Coupon> getCoupons(Discounts discounts) {
        ArrayList<Coupon> couponList = new ArrayList<>();
        if (discounts != null) {
            // An offer counts only if it is non-null, has non-empty text and a non-empty list; for
            // example a coupon with text but no list is left out.
            if (discounts.getDiscount() != null && StringUtils.isNotEmpty(discounts.getDiscount().getText()) && ListUtils.isNotEmpty(discounts.getDiscount().getList())) {
                couponList.add(discounts.getDiscount());
            }
            if (discounts.getCoupon() != null && StringUtils.isNotEmpty(discounts.getCoupon().getText()) && ListUtils.isNotEmpty(discounts.getCoupon().getList())) {
                couponList.add(discounts.getCoupon());
            }
            if (discounts.getGift() != null && StringUtils.isNotEmpty(discounts.getGift().getText()) && ListUtils.isNotEmpty(discounts.getGift().getList())) {
                couponList.add(discounts.getGift());
            }
        }
        // A null Discounts gives an empty list, never null, so callers can test it with ListUtils
        // directly.
        return couponList;
    }


}
