/*
 * Binds the sections of a product detail screen in a multi-type list. The constructor maps view
 * types 1 through 9 to layouts, convert casts each item to ProductDetailItem, and dispatchBind
 * routes by view type to one bind method per section. The bind methods read the item's data, show
 * or hide optional blocks, attach nested list adapters and wire click handlers. Those handlers
 * call back into the owning ProductDetailsActivity or navigate through the router. The seckill
 * countdown runs on the shared CountDownManager singleton. The image-list section sums loaded
 * image heights in the accumulatedHeight field, using the screen width read once in the
 * constructor, to decide whether to collapse.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.model.adapter.EstimateData;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.view.adapter.comment.EstimateRvAdapter;
import com.qualador.commonlib.widget.video.SampleCoverVideo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.dialogplus.OnClickListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.alipay.deviceid.module.binding.CountDownManager;
import com.alipay.deviceid.module.binding.TimeUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.sellflow.R;
import com.lorrotix.sellflow.besiness.product.ProductDetailsActivity;
import com.lorrotix.sellflow.model.product.BannerData;
import com.lorrotix.sellflow.model.product.CommonData;
import com.lorrotix.sellflow.model.product.CouponData;
import com.lorrotix.sellflow.model.product.DiscountCoupon;
import com.lorrotix.sellflow.model.product.DiscountData;
import com.lorrotix.sellflow.model.product.GroupData;
import com.lorrotix.sellflow.model.product.MediaData;
import com.lorrotix.sellflow.model.product.ParameterData;
import com.lorrotix.sellflow.model.product.Product;
import com.lorrotix.sellflow.model.product.ProductDetailsData;
import com.lorrotix.sellflow.model.product.ProductEstimate;
import com.lorrotix.sellflow.model.product.PurityDesc;
import com.lorrotix.sellflow.model.product.QualityDesc;
import com.lorrotix.sellflow.model.product.RecommendProducts;
import com.lorrotix.sellflow.model.product.RepairData;
import com.lorrotix.sellflow.model.product.SeckillData;
import com.lorrotix.sellflow.model.product.SeckillProductInfo;
import com.lorrotix.sellflow.model.product.SeckillType;
import com.lorrotix.sellflow.model.product.ServiceDesc;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The hosting activity supplies the context for image loading, dialogs, navigation and
 * shared-element transitions, and receives the subscribe, refresh, update and estimate-navigation
 * callbacks raised from rows.
 */
public class ProductDetailAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Tracking source passed in by the caller; it is appended to recommendation click events and
     * forwarded in the piwikSpm route parameter of the recommended product page.
     */
    private String spmSource = "";
    public boolean enabled = true;
    /**
     * Running sum of the scaled heights of images loaded in bindImageList; it is reset to zero at
     * the start of each bind of that section and compared with the qb_px_500 dimension.
     */
    private int accumulatedHeight = 0;
    /**
     * Screen size from DeviceUtils, read once at construction; index 0 serves as the display
     * width, both as the target width for resized images and as the scale base for loaded bitmaps.
     */
    private final int[] displaySize;
    private ProductDetailsActivity activity;

    /**
     * Registers one layout per view type before any binding happens; these numbers are the values
     * dispatchBind switches on, so adding a section needs both an addItemType call here and a
     * matching case there.
     */
    public ProductDetailAdapter(ProductDetailsActivity activity, List<ProductDetailItem> data, String spmSource) {
        super(data);
        this.activity = activity;
        this.spmSource = spmSource;
        addItemType(1, R.layout.sell_item_product_detail_pager);
        addItemType(2, R.layout.sell_item_product_detail_property);
        addItemType(3, R.layout.sell_item_product_detail_quality);
        addItemType(4, R.layout.sell_item_product_detail_comment);

        addItemType(5, R.layout.sell_item_product_detail_image_recommned_product);//猜你喜欢
        addItemType(6, R.layout.sell_item_product_detail_repair);//维修保障
        addItemType(7, R.layout.sell_item_product_detail_question);//常见问题
        addItemType(8, R.layout.sell_item_product_detail_image_test);//拆机视频报告
        addItemType(9, R.layout.sell_item_product_detail_parameter);//数据表
        displaySize = DeviceUtils.getScreenSize(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ProductDetailItem detailItem = (ProductDetailItem) item;
        dispatchBind(helper, detailItem);
    }

    /**
     * Routes by the holder's view type, not by a field read from the item. Types 2 through 9 store
     * a ProductDetailItem constant as the item view tag before binding; type 1 sets no tag, and
     * any other type binds nothing.
     */
    protected void dispatchBind(BaseViewHolder holder, ProductDetailItem data) {
        int type = holder.getItemViewType();
        switch (type) {
            case 1:
                bindBannerItem(holder, data);
                break;
            case 2:
                holder.itemView.setTag(ProductDetailItem.TYPE_BASE);
                bindProduct(holder, data);
                break;
            case 3:
                holder.itemView.setTag(ProductDetailItem.TYPE_BANNER);
                bindQuality(holder, data);
                break;
            case 4:
                holder.itemView.setTag(ProductDetailItem.TYPE_QUALITY);
                bindComment(holder, data);
                break;
            case 5:
                // Types 5 through 9 all store the same TYPE_PARAMETER tag value.
                holder.itemView.setTag(ProductDetailItem.TYPE_PARAMETER);
                bindRecommend(holder, data);
                break;
            case 6:
                holder.itemView.setTag(ProductDetailItem.TYPE_PARAMETER);
                bindRepair(holder, data);
                break;
            case 7:
                holder.itemView.setTag(ProductDetailItem.TYPE_PARAMETER);
                bindCommonQuestion(holder, data);
                break;
            case 8:
                holder.itemView.setTag(ProductDetailItem.TYPE_PARAMETER);
                bindImageList(holder, data);
                break;
            case 9:
                holder.itemView.setTag(ProductDetailItem.TYPE_PARAMETER);
                bindParameters(holder, data);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定轮播图数据
     */
    private void bindBannerItem(BaseViewHolder holder, ProductDetailItem data) {
        // Unwraps the banner data and hands it to bindBanner, which does all the view work for the
        // carousel.
        BannerData bannerData = data.getBanner();
        bindBanner(holder, bannerData);

    }

    /**
     * Sets up the media carousel: picks which overlay views show from the banner type, moves the
     * first video to the front of the media list, then installs click, page-change and tag-strip
     * listeners before giving the pages to ConvenientBanner.
     */
    private void bindBanner(BaseViewHolder holder, BannerData bannerData) {
        List<MediaData> media_list = bannerData.getMedia_list();
        TextView descTv = holder.getView(R.id.tv_banner_desc);
        TextView tv_sou_tu = holder.getView(R.id.banner_img_number_show);
        ImageView iv_real = holder.getView(R.id.iv_real);
        BannerTagView btv = holder.getView(R.id.btv);

        // Type "4" shows the real-photo icon and the tag strip instead of the description and the
        // page counter; any other type does the reverse. Visibility is set before the empty check,
        // so it applies even when there is no media.
        if (bannerData.getType().equals("4")) {
            descTv.setVisibility(View.GONE);
            tv_sou_tu.setVisibility(View.GONE);
            iv_real.setVisibility(View.VISIBLE);
            btv.setVisibility(View.VISIBLE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            tv_sou_tu.setVisibility(View.VISIBLE);
            iv_real.setVisibility(View.GONE);
            btv.setVisibility(View.GONE);
        }

        descTv.setText(bannerData.getImage_desc());
        // With no media the carousel is left as it was and none of the listeners below are
        // installed.
        if (ListUtils.isEmpty(media_list)) {
            return;
        }
        //将视频放在数据列表的第一位
        MediaData mediaData = new MediaData();
        // Only the first entry whose media type is "video" is taken; any later videos keep their
        // positions.
        for (MediaData temp : media_list) {
            if (temp.getMedia_type().equals("video")) {
                mediaData = temp;
                break;
            }
        }
        // The reorder runs only when the chosen entry has a non-empty resource, so a list with no
        // video keeps its order.
        if (StringUtils.isNotEmpty(mediaData.getMedia_resource())) {
            // Example: [image, image, video] becomes [video, image, image]. On a later bind the
            // video is already first, so removing and reinserting it leaves the order unchanged.
            media_list.remove(mediaData);
            media_list.add(0, mediaData);
        }
        ConvenientBanner banner = holder.getView(R.id.banner);
        // Looping is turned off here, unlike the purity dialog's banner, which loops when it has
        // more than one image.
        banner.setCanLoop(false);
        final List<MediaData> finalMedia_list = media_list;
        // The counter starts at page 1 of N; onPageSelected rewrites it with the 1-based position,
        // so position 2 of 5 shows "3/5".
        tv_sou_tu.setText("1/" + finalMedia_list.size());
        // The URL list mirrors the reordered media list, so a tapped position indexes the same
        // entry in the gesture viewer.
        List<String> url_list = new ArrayList<>();
        for (MediaData mediaData1 : finalMedia_list) {
            url_list.add(mediaData1.getMedia_resource());
        }
        banner.setOnItemClickListener(position -> {
            //打开轮播图手势放大页面
            openGestureImage(banner, url_list, position);
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_sou_tu.setText(position + 1 + "/" + finalMedia_list.size());
                btv.setBannerPosition(position);
                // Selecting any page releases every GSY video player, so a video on the first page
                // stops when the user swipes away from it.
                com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tag strip and carousel are linked both ways: picking a tag moves the banner to that
        // position, and page changes move the tag highlight through setBannerPosition.
        btv.bindData(finalMedia_list, new BannerTagView.OnBannerSelectListener() {
            @Override
            public void onSelected(int position) {
                banner.setcurrentitem(position);
            }
        });
        // Pages are built by createBannerCallback, which returns a new ProductMediaHolder tied to
        // this adapter.
        banner.setPages(this::createBannerCallback, finalMedia_list);
    }

    /**
     * Opens the /app/gestureImage route with a shared-element transition from the banner view,
     * passing the tapped index and the URL list; the phone, date and content extras are sent
     * empty.
     */
    private void openGestureImage(ConvenientBanner banner, List<String> imageUrl, int selectPosition) {
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, banner, activity.getResources().getString(R.string.shared_gesture_image));
        ArouterUtils.INSTANCE.getRouter().build("/app/gestureImage").withOptionsCompat(optionsCompat).withInt("selectPosition", selectPosition).withString("phoneNum", "").withString("date", "")
                .withString("content", "").withObject("imageList", imageUrl).navigation(activity);
    }

    //创建轮播图回调
    private ProductMediaHolder createBannerCallback() {
        // Returns a new holder on each call, tied to this adapter.
        return new ProductMediaHolder(this);
    }

    /**
     * Fills the price and title block, then calls the purity, seckill, discount and service
     * binders in that order. The order matters: bindSeckill and bindCoupon may hide
     * ll_exchange_desc after the line below made it visible, and they switch the normal price
     * block too.
     */
    private void bindProduct(BaseViewHolder holder, ProductDetailItem data) {
        ProductDetailsData productDetails = data.getProductDetails();
        holder.setText(R.id.tv_price, productDetails.getPrice());
        TextView lineTv = holder.getView(R.id.tv_line_price_desc);
        String ya = mContext.getResources().getString(R.string.yang);
        // The struck-through new-machine price shows only when base_fee is non-empty and
        // StringUtils.greaterThan reports it above the current price; otherwise the line is
        // hidden.
        if (StringUtils.isNotEmpty(productDetails.getBase_fee()) && StringUtils.greaterThan(productDetails.getBase_fee(), productDetails.getPrice())) {
            lineTv.setVisibility(View.VISIBLE);
            // The strike-through bit is OR-ed into the existing paint flags so other flags are
            // kept; it is never cleared here, and the view is hidden instead when the condition
            // fails.
            lineTv.getPaint().setFlags(lineTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            lineTv.setText("新机: " + ya + productDetails.getBase_fee());

        } else {
            lineTv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_assurance_desc, productDetails.getAssurance_desc());
        holder.setText(R.id.tv_owner_count_desc, productDetails.getOwner_count_desc());
        holder.setText(R.id.tv_title, productDetails.getTitle());
        holder.setText(R.id.tv_desc, productDetails.getSub_title());
        holder.setText(R.id.tv_exchange_desc, productDetails.getExchange_desc());
        // setGone's second argument is the visible flag, so the exchange row shows only when
        // exchange_desc is non-empty.
        holder.setGone(R.id.ll_exchange_desc, StringUtils.isNotEmpty(productDetails.getExchange_desc()));
        ImageView brandIv = holder.getView(R.id.iv_brand_endorsement);
        ImageLoader.loadImageWithPlaceholder(activity, productDetails.getBrand_endorsement(), brandIv);

        bindPurity(holder, productDetails.getPurity_desc());
        bindSeckill(holder, productDetails);
        bindDiscounts(holder, productDetails);
        bindService(holder, productDetails);
    }

    /**
     * Shows the current purity row only when the wrapper and its current entry both exist and the
     * name is non-empty; otherwise the row is hidden and no new click listener is attached.
     */
    private void bindPurity(BaseViewHolder holder, PurityDesc puritys) {
        LinearLayout linearLayout = holder.getView(R.id.ll_current_purity);
        PurityDesc current = puritys != null ? puritys.getCurrent() : null;
        if (puritys == null || current == null || !StringUtils.isNotEmpty(current.getName())) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);

        holder.setText(R.id.tv_purity_name, current.getName());
        holder.setText(R.id.tv_purity_tag, current.getTag());
        ViewUtils.applyIconFont(holder.getView(R.id.tv_arrow4));
        // A tap opens showPurityDialog with the current entry, which itself shows nothing when
        // that entry has no images.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurityDialog(current);
            }
        });
    }

    /**
     * Picks one of three price layouts: a seckill notice, a live seckill price with countdown, or
     * the normal price, which falls through to bindCoupon. It first resets to the normal layout
     * and stops the shared countdown, so a rebind stops the previous timer before any new one
     * starts.
     */
    private void bindSeckill(BaseViewHolder holder, ProductDetailsData productDetails) {
        holder.setGone(R.id.in_seckill, false);
        holder.setGone(R.id.ll_seckill_notice, false);
        holder.setGone(R.id.ll_normal_price, true);
        SeckillData seckillData = productDetails.getSeckill();
        CountDownManager.getInstance().stopTimer();
        if (seckillData != null) {
            SeckillProductInfo seckillProductInfo = seckillData.getCur_product();
            if (seckillProductInfo != null) {
                String ya = mContext.getResources().getString(R.string.yang);
                // Notice state: shows the start time and seckill price, hides the exchange and
                // coupon blocks, and returns before bindCoupon so no coupon layout is applied.
                if (seckillData.getSeType() == SeckillType.INSTANCE.getNotice()) { //秒杀将要开始提醒
                    holder.setGone(R.id.ll_normal_price, true);
                    holder.setGone(R.id.in_seckill, false);
                    holder.setGone(R.id.ll_seckill_notice, true);
                    holder.setGone(R.id.ll_exchange_desc, false);
                    holder.setGone(R.id.in_coupon, false);
                    // The start timestamp is formatted by TimeUtils as month, day, hour and
                    // minute, then followed by the seckill price.
                    String time = TimeUtils.formatTimestamp(seckillData.getStart_timestamp(), "MM月dd日HH:mm");
                    holder.setText(R.id.tv_seckill_notice_time, time + " 秒杀价" + ya + seckillProductInfo.getPrice());
                    //提醒我
                    LinearLayout linearLayout = holder.getView(R.id.ll_notice);
                    TextView tv_icon = holder.getView(R.id.tv_seckill_notice_icon);
                    TextView tv_name = holder.getView(R.id.tv_seckill_notice_msg);
                    ViewUtils.applyIconFont(tv_icon);

                    // A subscribed product gets grey text reading "已设置" (already set); otherwise
                    // the default color and "提醒我" (remind me) invite a tap.
                    if (seckillProductInfo.is_subscribe()) {
                        tv_icon.setTextColor(mContext.getResources().getColor(R.color.text_hint_2));
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.text_hint_2));
                        tv_name.setText("已设置");
                    } else {
                        tv_icon.setTextColor(mContext.getResources().getColor(R.color.text_default_2));
                        tv_name.setTextColor(mContext.getResources().getColor(R.color.text_default_2));
                        tv_name.setText("提醒我");
                    }
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The subscription flag is read at click time from the same object, so
                            // it reflects changes made to that object after binding; an
                            // already-subscribed tap only shows an error toast.
                            if (seckillProductInfo.is_subscribe()) {
                                ToastUtils.showErrorToast("您已成功订阅开抢提醒，请勿重复。");
                            } else {
                                // Subscribing is delegated to the activity with the seckill id;
                                // this handler does not change the label itself.
                                activity.subscribeSeckillNotice(seckillData.getId());

                            }
                        }
                    });

                    return;

                } else if (seckillData.getSeType() == SeckillType.INSTANCE.getSeckill()) {//展示秒杀价;
                    ImageView bg = holder.getView(R.id.lv_seckill_bg);
                    ImageLoader.loadImageOrAsset(activity, seckillData.getBg_img(), bg);
                    holder.setGone(R.id.ll_normal_price, false);
                    holder.setGone(R.id.in_seckill, true);
                    holder.setGone(R.id.ll_seckill_notice, false);
                    holder.setGone(R.id.ll_exchange_desc, false);
                    holder.setGone(R.id.in_coupon, false);
                    holder.setText(R.id.ctv_seckill_price, seckillProductInfo.getPrice());

                    // The count is amount minus stock; for example, amount 50 and stock 12 shows
                    // "仅剩38件".
                    String num = seckillProductInfo.getAmount() - seckillProductInfo.getStock() + "";
                    holder.setText(R.id.ctv_seckill_num, "仅剩" + num + "件");
                    TextView tvLine = holder.getView(R.id.tv_seckill_line_price);
                    String ya1 = mContext.getResources().getString(R.string.yang);
                    // Same strike-through rule as bindProduct, but compared against the seckill
                    // price and shown without the "新机" prefix.
                    if (StringUtils.isNotEmpty(productDetails.getBase_fee()) && StringUtils.greaterThan(productDetails.getBase_fee(), seckillProductInfo.getPrice())) {
                        tvLine.setVisibility(View.VISIBLE);
                        tvLine.getPaint().setFlags(tvLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvLine.setText(ya1 + productDetails.getBase_fee());

                    } else {
                        tvLine.setVisibility(View.GONE);

                    }
                    //时间；
                    TextView tvTime = holder.getView(R.id.tv_seckill_time);
                    // Milliseconds left until end_timestamp, computed by TimeUtils from the
                    // service_time carried in the seckill data.
                    long mms = TimeUtils.getRemainingMillis(seckillData.getService_time(), seckillData.getEnd_timestamp());
                    // The countdown lives in the CountDownManager singleton, which is why this
                    // method stops it at the start of each bind before possibly starting it again;
                    // onTick2 receives the already split hours, minutes and seconds.
                    CountDownManager.getInstance().startCountdown(mms, new CountDownManager.TimerCallback() {
                        @Override
                        public void onTick2(long hours, long minutes, long seconds) {
                            String hrs = padTwoDigits(hours);
                            String min = padTwoDigits(minutes);
                            String sec = padTwoDigits(seconds);
                            tvTime.setText(hrs + ":" + min + ":" + sec);
                        }

                        @Override
                        public void onFinish2() {

                        }
                    });
                    // startTimer is called after startCountdown has supplied the duration and the
                    // callback.
                    CountDownManager.getInstance().startTimer();
                    return;
                }
            }
        }
        // Reached when there is no seckill data, no current product, or a seType that matches
        // neither notice nor seckill.
        bindCoupon(holder, productDetails);
    }

    /**
     * Zero-pads to two digits: 7 becomes "07" and 12 stays "12"; values of 100 or more keep all
     * their digits, so 125 hours shows "125".
     */
    private String padTwoDigits(long value) {
        return value < 10 ? "0" + value : value + "";
    }

    /**
     * Switches to the coupon price layout only when the coupon list is non-empty; otherwise it
     * leaves the coupon block hidden and the normal price block visible.
     */
    private void bindCoupon(BaseViewHolder holder, ProductDetailsData productDetails) {
        DiscountCoupon coupon = productDetails.getDiscount_coupon();
        holder.setGone(R.id.in_coupon, false);
        holder.setGone(R.id.ll_normal_price, true);
        if (coupon != null) {
            CouponData couponData = coupon.getCoupon();
            if (couponData != null && ListUtils.isNotEmpty(couponData.getList())) {
                holder.setGone(R.id.in_coupon, true);
                holder.setGone(R.id.ll_normal_price, false);
                holder.setGone(R.id.ll_exchange_desc, false);
                // The original price and the discounted coupon price are shown side by side, and
                // the exchange row is hidden in this layout.
                holder.setText(R.id.tv_coupon_original_price, productDetails.getPrice());
                holder.setText(R.id.tv_coupon_price, coupon.getDiscount_fee());
                ViewUtils.applyTextStyle(holder.getView(R.id.tv_coupon_text1));
                ViewUtils.applyTextStyle(holder.getView(R.id.tv_coupon_text2));
                ViewUtils.applyTextStyle(holder.getView(R.id.tv_coupon_text3));
            }
        }
    }

    /**
     * Builds the discount rows for a nested list, and hides the whole section along with its
     * divider line when no row qualifies.
     */
    private void bindDiscounts(BaseViewHolder holder, ProductDetailsData productDetails) {
        LinearLayout linearLayout = holder.getView(R.id.ll_discount);
        View line = holder.getView(R.id.line_discount);
        ViewUtils.applyTextStyle(holder.getView(R.id.tv_discount_title));
        // Rows are added in a fixed order, with the type numbers 1 to 4 passed to ProductDetailDiscountItem:
        // coupon, gift, discount, then interest-free. The coupon row uses the same non-empty rule
        // as bindCoupon.
        List<ProductDetailDiscountItem> mDiscountItemList = new ArrayList<>();
        DiscountCoupon coupon = productDetails.getDiscount_coupon();
        if (coupon != null) {
            CouponData couponData = coupon.getCoupon();
            if (couponData != null && ListUtils.isNotEmpty(couponData.getList())) {
                mDiscountItemList.add(new ProductDetailDiscountItem(1, coupon));
            }
        }
        DiscountData gift = productDetails.getGift();
        // Gift, discount and interest-free rows each need non-null data with a non-empty list, so
        // an empty list is treated the same as missing data.
        if (gift != null && ListUtils.isNotEmpty(gift.getList())) {
            mDiscountItemList.add(new ProductDetailDiscountItem(2, gift));
        }
        DiscountData discount = productDetails.getDiscount();
        if (discount != null && ListUtils.isNotEmpty(discount.getList())) {
            mDiscountItemList.add(new ProductDetailDiscountItem(3, discount));
        }
        DiscountData interestFree = productDetails.getInterestFree();
        if (interestFree != null && ListUtils.isNotEmpty(interestFree.getList())) {
            mDiscountItemList.add(new ProductDetailDiscountItem(4, interestFree));
        }

        //数据处理完之后再显示和隐藏；
        if (ListUtils.isNotEmpty(mDiscountItemList)) {
            linearLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on each bind; the adapter also receives
            // the product's rent_id.
            RecyclerView recyclerView = holder.getView(R.id.rv_discounts);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(new ProductDetailDiscountAdapter(mDiscountItemList, productDetails.getRent_id()));
        } else {
            linearLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the service summary line and the SKU row. When service_desc is null the service
     * views are not touched, while the SKU part below runs in every case.
     */
    private void bindService(BaseViewHolder holder, ProductDetailsData productDetails) {
        ServiceDesc serviceDesc = productDetails.getService_desc();
        if (serviceDesc != null) {
            ViewUtils.applyTextStyle(holder.getView(R.id.tv_service_title));
            TextView tv_service = holder.getView(R.id.tv_service);
            String prix = "";
            String xiaogou = activity.getResources().getString(R.string.icon_xiaogou);
            // Each detail becomes a font-tagged check icon from the icon_xiaogou string, then its
            // subtitle and an en quad space. Html.fromHtml turns the font tags into colored spans,
            // and applyIconFont then sets the typeface so the icon glyph renders.
            for (CommonData temp : serviceDesc.getDetail()) {
                prix = prix + "<font color='#00A699'>" + xiaogou + "</font> " + temp.getSub_title() + "\u2000";
            }
            tv_service.setText(Html.fromHtml(prix));
            ViewUtils.applyIconFont(tv_service);
            ViewUtils.applyIconFont(holder.getView(R.id.tv_arrow1));
            // Tapping the service row opens the bottom-sheet dialog and logs a tracking event
            // keyed by rent_id.
            holder.getView(R.id.lin_service).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showServiceDialog(serviceDesc.getPopup_title(), serviceDesc.getDetail());
                    EventTracker.instance.trackCategoryEvent("SellDetail", "Service_" + productDetails.getRent_id());
                }
            });
        }
        ViewUtils.applyTextStyle(holder.getView(R.id.tv_sku_title));
        holder.setText(R.id.tv_sku_desc, productDetails.getSku_desc());
        ViewUtils.applyIconFont(holder.getView(R.id.tv_arrow3));
        // The SKU row and its divider show only when the product type is not "4".
        holder.setGone(R.id.ll_sku, !productDetails.getType().equals("4"));
        holder.setGone(R.id.line_sku, !productDetails.getType().equals("4"));
        holder.getView(R.id.ll_sku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the SKU row asks the activity to run refreshViewModel and logs a
                // Selected event keyed by rent_id.
                activity.refreshViewModel();
                EventTracker.instance.trackCategoryEvent("SellDetail", "Selected_" + productDetails.getRent_id());
            }
        });

    }

    /**
     * Shows nothing for an empty detail list; otherwise inflates a list of service explanations
     * and opens it as a bottom dialog whose click listener takes no action.
     */
    private void showServiceDialog(String title, ArrayList<CommonData> detail) {
        if (ListUtils.isNotEmpty(detail)) {
            View contentView = View.inflate(activity, R.layout.sell_dialog_service_details, null);
            RecyclerView dialogRecyclerView = contentView.findViewById(R.id.rv_content);
            dialogRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            dialogRecyclerView.setAdapter(new ServiceDetailsDialogAdapter(R.layout.sell_item_produce_detail_explanation, detail));
            DialogUtils.showBottomViewDialog(activity, contentView, title, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {

                }
            }).show();
        }
    }

    /**
     * Fills the inspection report header, then up to three optional sub-layouts: a grid, a
     * collapsible photo strip and a grouped result list. Nothing is bound when quality_desc is
     * null.
     */
    private void bindQuality(BaseViewHolder holder, ProductDetailItem data) {
        QualityDesc qualityDesc = data.getQualityDesc();
        if (qualityDesc != null) {
            holder.setText(R.id.tv_quality_title, qualityDesc.getTitle());
            holder.setText(R.id.tv_sub_title, qualityDesc.getSub_title());
            holder.setText(R.id.tv_quality_target, qualityDesc.getTarget());
            holder.setText(R.id.tv_imei, "IMEI：" + qualityDesc.getImei());
            holder.setText(R.id.tv_quality_result, qualityDesc.getQuality_result());
            holder.setText(R.id.tv_quality_desc, qualityDesc.getTips());
            // For type "4" the subtitle and IMEI rows are shown; for any other type they are
            // hidden.
            holder.setGone(R.id.tv_sub_title, qualityDesc.getType().equals("4"));
            holder.setGone(R.id.tv_imei, qualityDesc.getType().equals("4"));
            //质检一：表内质检网格版布局
            GroupData group1 = qualityDesc.getDevice_quality_group();
            // The grid gets an adapter and is made visible only for type "4" with a non-empty item
            // list.
            if (group1 != null && qualityDesc.getType().equals("4") && ListUtils.isNotEmpty(group1.getItems())) {
                GridView gridView = holder.getView(R.id.gv_quality);
                QualityGridAdapter qualityGridAdapter = new QualityGridAdapter(activity, group1.getItems());
                gridView.setAdapter(qualityGridAdapter);
                gridView.setVisibility(View.VISIBLE);
            }
            //质检二：拍照设备质检布局
            LinearLayout qualityLinearLayout = holder.getView(R.id.ll_face_quality);
            GroupData faceQualityGroup = qualityDesc.getFace_quality_group();
            // The photo block needs the face group. Its image strip and arrow also need images and
            // type "4", and they start expanded, with the arrow rotated 180 degrees.
            if (faceQualityGroup != null) {
                qualityLinearLayout.setVisibility(View.VISIBLE);
                TextView arrowDown = holder.getView(R.id.tv_face_arrow_down);
                holder.setText(R.id.tv_face_name, faceQualityGroup.getGroup_name());
                holder.setText(R.id.tv_face_desc, faceQualityGroup.getGroup_result());
                ViewUtils.applyIconFont(holder.getView(R.id.tv_face_check));
                ViewUtils.applyArrowStyle(arrowDown);
                RecyclerView rvFaceQuality = holder.getView(R.id.rv_face_image);
                if (ListUtils.isNotEmpty(faceQualityGroup.getImages()) && qualityDesc.getType().equals("4")) {
                    rvFaceQuality.setVisibility(View.VISIBLE);
                    arrowDown.setVisibility(View.VISIBLE);
                    arrowDown.setRotation(180);
                    rvFaceQuality.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    QualityFaceImageAdapter qualityFaceImageAdapter = new QualityFaceImageAdapter(R.layout.sell_item_quality_face_image, faceQualityGroup.getImages(), faceQualityGroup.getResize());
                    rvFaceQuality.setAdapter(qualityFaceImageAdapter);
                    holder.getView(R.id.ll_option).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The arrow's rotation serves as the expanded flag: 0 means collapsed,
                            // so a tap expands the strip and sets 180, and a tap at 180 collapses
                            // it and sets 0.
                            if (arrowDown.getRotation() == 0) {
                                arrowDown.setRotation(180);
                                rvFaceQuality.setVisibility(View.VISIBLE);
                            } else {
                                arrowDown.setRotation(0);
                                rvFaceQuality.setVisibility(View.GONE);
                            }
                        }
                    });

                    qualityFaceImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Opens the gesture image viewer on the tapped face image, with the
                            // strip as the shared element and the group's full image list.
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, rvFaceQuality, activity.getResources().getString(R.string.shared_gesture_image));
                            ArouterUtils.INSTANCE.getRouter().build("/app/gestureImage").withOptionsCompat(optionsCompat).withInt("selectPosition", position).withString("phoneNum", "").withString("date", "")
                                    .withString("content", "").withObject("imageList", faceQualityGroup.getImages()).navigation(activity);
                        }
                    });

                } else {
                    rvFaceQuality.setVisibility(View.GONE);
                    arrowDown.setVisibility(View.GONE);

                }
            } else {
                qualityLinearLayout.setVisibility(View.GONE);
            }

            //质检三：ItemVIew质检布局
            List<GroupData> mQualityGroups = qualityDesc.getQuality_groups();
            // The quality groups are copied into a new ArrayList for QualityResultAdapter, so the
            // adapter does not hold the model's list object.
            if (ListUtils.isNotEmpty(mQualityGroups)) {
                RecyclerView recyclerView = holder.getView(R.id.rv_quality_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(new QualityResultAdapter(R.layout.sell_item_quality_result, new ArrayList<>(mQualityGroups)));
            }
        }
    }

    /**
     * Shows the comment section only when there are estimates, with the total count in
     * parentheses; a count of 128 shows as "(128)".
     */
    private void bindComment(BaseViewHolder holder, ProductDetailItem data) {
        ProductEstimate mProductEstimate = data.getEstimate();
        ArrayList<EstimateData> mEstimateDataList = mProductEstimate.getEstimates();
        LinearLayout commentLinearLayout = holder.getView(R.id.ll_comment_parent);
        if (ListUtils.isNotEmpty(mEstimateDataList)) {
            commentLinearLayout.setVisibility(View.VISIBLE);
            ViewUtils.applyTextStyle(holder.getView(R.id.tv_title));
            ((TextView) holder.getView(R.id.tv_comment_num)).setText("(" + mProductEstimate.getComment_count() + ")");
            holder.getView(R.id.cv_more).setOnClickListener(this::onViewAllComments);
            RecyclerView recyclerView = holder.getView(R.id.rv_comment);
            // The nested list cannot scroll vertically and has nested scrolling off, so the outer
            // list handles vertical scrolling.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            EstimateRvAdapter adapter = new EstimateRvAdapter(activity, mEstimateDataList, 1);
            recyclerView.setAdapter(adapter);
            // Tapping any comment and tapping cv_more both lead to activity.navigateToEstimate;
            // only the cv_more path also logs a tracking event.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (activity != null) {
                        activity.navigateToEstimate();
                    }
                }
            });
        } else {
            commentLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for the view-all button: it logs the event first, and the null check guards
     * only the navigation.
     */
    private void onViewAllComments(View view) {
        EventTracker.instance.trackCategoryEvent("ProductDetails", "srViewAllComments");
        if (activity != null) {
            activity.navigateToEstimate();
        }
    }

    /**
     * The title style is applied before the null check; the list and its listeners are set only
     * when the recommendations exist and have a non-empty product list.
     */
    private void bindRecommend(BaseViewHolder holder, ProductDetailItem data) {
        RecommendProducts mRecommendProducts = data.getRecommendProducts();
        ViewUtils.applyTextStyle(holder.getView(R.id.tv_title));
        if (mRecommendProducts != null) {
            holder.setText(R.id.tv_title, mRecommendProducts.getTitle());
            ArrayList<Product> mProducts = mRecommendProducts.getProdut_list();
            if (ListUtils.isNotEmpty(mProducts)) {
                RecyclerView recyclerView = holder.getView(R.id.rv_recommend);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                RecommnedProductsAdapter recommnedProductsAdapter = new RecommnedProductsAdapter(R.layout.sell_item_recommend_product, mProducts);
                recyclerView.setAdapter(recommnedProductsAdapter);
                LinearLayout llRecommendMore = holder.getView(R.id.ll_recommend_more);
                ViewUtils.applyIconFont(holder.getView(R.id._tv_recommend_more_icon));
                recommnedProductsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The clicked position indexes mProducts, the same list the adapter holds.
                        // The event label joins spmSource and the id, so source "A" and id "9"
                        // give "Recommend_current_Aclick9".
                        String product_id = mProducts.get(position).getId();
                        EventTracker.instance.trackCategoryEvent("SellDetail", "Recommend_current_" + spmSource + "click" + product_id);
                        // Opens another product detail page through the router, tagging the spm as
                        // "DeReco." plus spmSource.
                        ArouterUtils.INSTANCE.getRouter().build("/Sell/aProductDetail")
                                .withString("product_id", product_id).withString("piwikSpm", "DeReco." + spmSource)
                                .navigation();
                    }
                });
                llRecommendMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The more button passes its redirect data to activity.updateCommonData
                        // instead of navigating from here.
                        activity.updateCommonData(mRecommendProducts.getMore_btn_redirect());
                        EventTracker.instance.trackCategoryEvent("SellDetail", "Recom_Recommend_others");
                    }
                });
            }
        }
    }

    /**
     * Binds the repair guarantee section: the guarantee image, its video, the purchase standard
     * list, and the inspection-process and packing-list images. Each image is loaded at the screen
     * width only when its URL is non-empty.
     */
    private void bindRepair(BaseViewHolder holder, ProductDetailItem data) {
        if (holder == null || data == null) {
            return;
        }
        RepairData repairData = data.getRepairData();
        //维修保障
        if (StringUtils.isNotEmpty(repairData.getEnsure_imgae())) {
            ImageLoader.loadResizedImage(activity, repairData.getEnsure_imgae(), displaySize[0], (ImageView) holder.getView(R.id.iv_service_assurance));
        }

        //维修保障视频
        bindVideo(holder, repairData.getEnsure_media(), repairData.getEnsure_media_image());

        //采购标准
        LinearLayout purityLayout = holder.getView(R.id.ll_purity);
        List<PurityDesc> puritys = repairData.getPuritys();
        // Purity entries feed PurityDetailsAdapter; tapping an entry's image opens the same purity
        // dialog used by the product block.
        if (ListUtils.isNotEmpty(puritys)) {
            purityLayout.setVisibility(View.VISIBLE);
            ViewUtils.applyTextStyle(holder.getView(R.id.purity_title));
            RecyclerView purityRcv = holder.getView(R.id.rv_purity);
            purityRcv.setLayoutManager(new LinearLayoutManager(activity));
            PurityDetailsAdapter purityDetailsAdapter = new PurityDetailsAdapter(R.layout.sell_item_purity_details, new ArrayList<>(puritys));
            purityRcv.setAdapter(purityDetailsAdapter);
            purityDetailsAdapter.setOnPurityImageClickListener(new PurityDetailsAdapter.PurityImageClickListener() {
                @Override
                public void onPurityClick(@NotNull PurityDesc purityData) {
                    showPurityDialog(purityData);
                }
            });
        } else {
            purityLayout.setVisibility(View.GONE);
        }

        //质检流程
        if (StringUtils.isNotEmpty(repairData.getQuality_process_imgae())) {
            ImageLoader.loadResizedImage(activity, repairData.getQuality_process_imgae(), displaySize[0], (ImageView) holder.getView(R.id.iv_quality_testing));
        }
        if (StringUtils.isNotEmpty(repairData.getPack_list_imgae())) {
            ImageLoader.loadResizedImage(activity, repairData.getPack_list_imgae(), displaySize[0], (ImageView) holder.getView(R.id.iv_packing_list));
        }
    }

    /**
     * Configures the GSY player when a URL is given, or hides the video frame when it is empty.
     * Each bind builds a new thumbnail ImageView and option set and applies them to the player.
     */
    private void bindVideo(BaseViewHolder holder, String videoUrl, String videoImg) {
        FrameLayout frameLayout = holder.getView(R.id.fl_video);
        if (StringUtils.isNotEmpty(videoUrl)) {
            frameLayout.setVisibility(View.VISIBLE);
            SampleCoverVideo videoPlayer = holder.getView(R.id.video_player);
            GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
            ImageView thumbImageView = new ImageView(activity);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImageFromView(videoImg, thumbImageView);
            // Touch gestures and automatic rotation are off, and fullscreen is locked to
            // landscape. Caching while playing is disabled, and the holder's layout position is
            // passed as the play position.
            videoOptionBuilder.setIsTouchWiget(false)
                    .setThumbImageView(thumbImageView)
                    .setUrl(videoUrl)
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(true)
                    .setPlayPosition(holder.getLayoutPosition())
                    .build(videoPlayer);
            // The back button is hidden, and the fullscreen button is routed through
            // startFullscreen.
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(v -> startFullscreen(videoPlayer, v));

            // Only three callbacks act: onPrepared turns mute off, onClickStartIcon logs an event,
            // and onAutoComplete hides the bottom controls; the rest have empty bodies.
            videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String key, Object... objects) {

                }

                @Override
                public void onPrepared(String key, Object... objects) {
                    // setNeedMute is called on the shared GSYVideoManager instance, not on this
                    // player object.
                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                }

                @Override
                public void onClickStartIcon(String key, Object... objects) {
                    EventTracker.instance.trackCategoryEvent("ProductDetails", "srRaiders-ProductVideo");
                }

                @Override
                public void onClickStartError(String key, Object... objects) {

                }

                @Override
                public void onClickStop(String key, Object... objects) {

                }

                @Override
                public void onClickStopFullscreen(String key, Object... objects) {

                }

                @Override
                public void onClickResume(String key, Object... objects) {

                }

                @Override
                public void onClickResumeFullscreen(String key, Object... objects) {

                }

                @Override
                public void onClickSeekbar(String key, Object... objects) {

                }

                @Override
                public void onClickSeekbarFullscreen(String key, Object... objects) {

                }

                @Override
                public void onAutoComplete(String key, Object... objects) {
                    //进度条隐藏
                    videoPlayer.hideBottomContainer();
                }

                @Override
                public void onEnterFullscreen(String key, Object... objects) {

                }

                @Override
                public void onQuitFullscreen(String key, Object... objects) {

                }

                @Override
                public void onQuitSmallWidget(String key, Object... objects) {

                }

                @Override
                public void onEnterSmallWidget(String key, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekVolume(String key, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekPosition(String key, Object... objects) {

                }

                @Override
                public void onTouchScreenSeekLight(String key, Object... objects) {

                }

                @Override
                public void onPlayError(String key, Object... objects) {

                }

                @Override
                public void onClickStartThumb(String key, Object... objects) {

                }

                @Override
                public void onClickBlank(String key, Object... objects) {

                }

                @Override
                public void onClickBlankFullscreen(String key, Object... objects) {

                }
            });
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts window fullscreen against the activity context with both boolean options set to true.
     */
    private void startFullscreen(SampleCoverVideo videoPlayer, View v) {
        videoPlayer.startWindowFullscreen(activity, true, true);
    }

    /**
     * 常见问题
     */
    private void bindCommonQuestion(BaseViewHolder holder, ProductDetailItem data) {
        // The title style is applied in every case. For a non-empty list, the first question is
        // flagged with setFirst(true) before the list goes to CommonQuestionAdapter; an empty list
        // binds nothing further.
        ViewUtils.applyTextStyle(holder.getView(R.id.tv_title));
        ArrayList<CommonData> questionList = data.getCommonQuestions();
        if (ListUtils.isNotEmpty(questionList)) {
            //第一个常见问题;
            questionList.get(0).setFirst(true);
            RecyclerView recyclerView = holder.getView(R.id.rv_common_question);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(new CommonQuestionAdapter(R.layout.sell_item_common_question, questionList));
        }
    }

    /**
     * 拆机视频、报告
     */
    private void bindImageList(BaseViewHolder holder, ProductDetailItem data) {
        // Adds one ImageView per entry with a non-empty image URL. Once the scaled heights of the
        // loaded images add up past qb_px_500, the list collapses to that height and a look-more
        // toggle appears.
        ArrayList<CommonData> imageList = data.getImages();
        if (ListUtils.isEmpty(imageList)) {
            return;
        }
        final LinearLayout llLookMore = holder.getView(R.id.ll_look_more);
        final TextView tvDownArrows = holder.getView(R.id.tv_down_arrows);
        ViewUtils.applyIconFont(tvDownArrows);
        final LinearLayout llImage = holder.getView(R.id.ll_image);
        // Old children are cleared because the holder may be reused. A fresh token stored as a tag
        // lets load callbacks from an earlier bind see that they no longer match.
        llImage.removeAllViews();
        final Object bindToken = new Object();
        llImage.setTag(R.id.ll_image, bindToken);
        // The height total lives in a field and is reset here; the token check keeps results from
        // an earlier bind out of it.
        accumulatedHeight = 0;
        int height = (int) mContext.getResources().getDimension(R.dimen.qb_px_500);
        for (CommonData commonData : imageList) {
            if (StringUtils.isNotEmpty(commonData.getImage())) {
                final ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The same sizes as the constructor arguments above.
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams);
                // Images load at the screen width. The callback runs once per loaded bitmap, and
                // the collapse decision below is made again each time.
                ImageLoader.loadResizedImageWithCallback(activity, commonData.getImage(), displaySize[0], imageView, new ImageLoader.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        float bitW = bitmap.getWidth();
                        float bitH = bitmap.getHeight();
                        // A tag that no longer matches means the layout was rebound after this
                        // load began, so the result is dropped.
                        if (llImage.getTag(R.id.ll_image) != bindToken) {
                            return;
                        }
                        // Each height is scaled to the screen width: on a 1080 px screen, a 540 x
                        // 800 bitmap adds 1080 / 540 * 800 = 1600 px. Once the running total
                        // passes qb_px_500, the list is clipped and the look-more row shown; until
                        // then the list wraps its content.
                        accumulatedHeight = accumulatedHeight + (int) (displaySize[0] / bitW * bitH);
                        if (accumulatedHeight > height) {
                            llLookMore.setVisibility(View.VISIBLE);
                            setImageListHeight(llImage, false);
                        } else {
                            llLookMore.setVisibility(View.GONE);
                            setImageListHeight(llImage,true);
                        }
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only network URLs open the in-app web page route; for any other link the
                        // tap does nothing.
                        if (URLUtil.isNetworkUrl(commonData.getLink())) {
                            ARouter.getInstance().build("/app/activityPage").withString("title", commonData.getTitle())
                                    .withString("url", commonData.getLink()).navigation();
                        }
                    }
                });
                llImage.addView(imageView);
            }
        }
        // The arrow rotation holds the state again: at 0 a tap expands the list to wrap content
        // and relabels it "收起" (collapse); at 180 a tap clips it back and shows "展开" (expand).
        llLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvDownArrows.getRotation() == 0) {
                    setImageListHeight(llImage, true);
                    tvDownArrows.setRotation(180);
                    holder.setText(R.id.tv_look_more, "收起");
                } else {
                    setImageListHeight(llImage, false);
                    tvDownArrows.setRotation(0);
                    holder.setText(R.id.tv_look_more, "展开");
                }
            }
        });
    }

    /**
     * Replaces the list's layout params: true wraps content so each image shows, and false fixes
     * the height to qb_px_500 and clips the rest.
     */
    private void setImageListHeight(LinearLayout llImage, boolean isMatchParent) {
        int height = (int) mContext.getResources().getDimension(R.dimen.qb_px_500);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = isMatchParent ? LinearLayout.LayoutParams.WRAP_CONTENT : height;
        llImage.setLayoutParams(params);
    }


    /**
     * 参数（数据表）
     */
    private void bindParameters(BaseViewHolder holder, ProductDetailItem data) {
        // Shows the parameter table cut to ten rows in total across groups, with an expand toggle
        // that swaps the full list in and out; a null holder or item binds nothing.
        if (holder == null || data == null) {
            return;
        }
        ArrayList<ParameterData> parameterList = data.getParameters();
        if (ListUtils.isNotEmpty(parameterList)) {
            final LinearLayout llLookMore = holder.getView(R.id.ll_look_more);
            final TextView tvDownArrows = holder.getView(R.id.tv_down_arrows);
            ViewUtils.applyIconFont(tvDownArrows);
            ViewUtils.applyTextStyle(holder.getView(R.id.tv_title));

            int total = 0;
            boolean isShowLookMore = false;
            ArrayList<ParameterData> newParameterDataList = new ArrayList<>();
            ParameterData newParameterData = null;
            // 最多展示 10 条参数，超出部分截断并显示“展开”
            for (ParameterData productParameter : parameterList) {
                // Whole groups are kept while the running row count stays within 10. The first
                // group that would pass 10 is cut to the remaining slots, and the loop stops. For
                // example, groups of 4, 5 and 3 rows keep 4 and 5 (total 9), then one row of the
                // third.
                if ((total + productParameter.getParameter_items().size()) <= 10) {
                    total = total + productParameter.getParameter_items().size();
                    newParameterDataList.add(productParameter);
                } else {
                    // The cut group keeps its original group name and holds only the first 10 -
                    // total items of that group.
                    ArrayList<ParameterData> parameterItems = new ArrayList<ParameterData>();
                    for (int i = 0; i < 10 - total; i++) {
                        parameterItems.add(productParameter.getParameter_items().get(i));
                    }
                    newParameterData = new ParameterData();
                    newParameterData.setParameter_group(productParameter.getParameter_group());
                    newParameterData.setParameter_items(parameterItems);
                    newParameterDataList.add(newParameterData);
                    // If earlier groups fill exactly 10 rows, the next non-empty group is added
                    // with no items and look-more still shows; for example, groups of 6, 4 and 2
                    // rows.
                    isShowLookMore = true;
                    break;
                }
            }

            final ArrayList<ParameterData> finalNewParameterDataList = newParameterDataList;
            RecyclerView parameterRv = holder.getView(R.id.rv_parameter);
            parameterRv.setLayoutManager(new LinearLayoutManager(mContext));
            final ProductParameterAdapter productParameterAdapter = new ProductParameterAdapter(R.layout.sell_item_product_parameter, finalNewParameterDataList);
            parameterRv.setAdapter(productParameterAdapter);
            llLookMore.setVisibility(isShowLookMore ? View.VISIBLE : View.GONE);
            // The divider view shows only when the look-more row is hidden.
            holder.setGone(R.id.view, !isShowLookMore);
            llLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tvDownArrows.getRotation() == 0) {
                        tvDownArrows.setRotation(180);
                        holder.setText(R.id.tv_look_more, "收起");
                        // Expanding swaps in the original full list, and collapsing restores the
                        // truncated list; the same adapter instance is reused for both.
                        productParameterAdapter.setNewData(parameterList);
                    } else {
                        tvDownArrows.setRotation(0);
                        holder.setText(R.id.tv_look_more, "展开");
                        productParameterAdapter.setNewData(finalNewParameterDataList);
                    }
                }
            });
        }
    }
    /**
     * 采购标准弹框;
     */
    private void showPurityDialog(PurityDesc data) {
        // Opens the purity dialog only when the entry has at least one image; fillPurityDialog
        // fills the inflated view when DialogUtils builds the dialog.
        if (ListUtils.isNotEmpty(data.getImage())) {
            DialogUtils.createHomeAdDialog(activity, R.layout.sell_dialog_purity_detail, (view, mDialog) -> fillPurityDialog(data, view, mDialog)).show();
        }
    }

    private void fillPurityDialog(PurityDesc data, View view, Dialog dialog) {
        View inflate = view;
        ConvenientBanner banner = inflate.findViewById(R.id.cb_banner);
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        TextView tv_tag = inflate.findViewById(R.id.tv_tag);
        TextView tv_desc = inflate.findViewById(R.id.tv_desc);
        TextView tv_close = inflate.findViewById(R.id.tv_close);
        // The dialog banner loops only when it has two or more images.
        banner.setCanLoop(data.getImage().size() <= 1 ? false : true);
        List<MediaData> mediaList = new ArrayList<>();
        // Each image URL is wrapped as an image-type MediaData, so the same ProductMediaHolder
        // used by the product banner can render it.
        for (String temp : data.getImage()) {
            MediaData mediaData = new MediaData();
            mediaData.setMedia_type("image");
            mediaData.setMedia_resource(temp);
            mediaList.add(mediaData);
        }
        // Hollow and solid circles serve as the page indicators, centred horizontally, and the
        // banner starts at page 0.
        banner.setPages(this::createPurityCallback, mediaList)
                .setPageIndicator(new int[]{R.drawable.sell_indicator_circle_hollow, R.drawable.sell_indicator_circle_solid},
                        DeviceUtils.dpToPx(activity, 4), 0)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 4, 0).setcurrentitem(0);
        // Tapping a page opens the gesture viewer over the entry's raw image URL list, starting at
        // the tapped position.
        banner.setOnItemClickListener(position -> openPurityGesture(banner, data, position));
        tv_name.setText(data.getName());
        ViewUtils.applyTextStyle(tv_name);
        tv_tag.setText(data.getTag());
        tv_desc.setText(data.getDesc());
        ViewUtils.applyIconFont(tv_close);
        // The close icon dismisses the dialog that DialogUtils passed into this method.
        tv_close.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    /**
     * Same holder factory as the product banner: a new ProductMediaHolder tied to this adapter on
     * each call.
     */
    private ProductMediaHolder createPurityCallback() {
        return new ProductMediaHolder(this);
    }

    /**
     * Uses the dialog's banner as the shared element and passes the entry's image URLs with the
     * tapped position; the phone, date and content extras are sent empty.
     */
    private void openPurityGesture(ConvenientBanner banner, PurityDesc data, int position) {
        //打开轮播图手势放大页面
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, banner, activity.getResources().getString(R.string.shared_gesture_image));
        ArouterUtils.INSTANCE.getRouter().build("/app/gestureImage").withOptionsCompat(optionsCompat).withInt("selectPosition", position).withString("phoneNum", "").withString("date", "")
                .withString("content", "").withObject("imageList", data.getImage()).navigation(activity);
    }

    private static void dismissDialog(Dialog mDialog, View v) {
        mDialog.dismiss();
    }
}
