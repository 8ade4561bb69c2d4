/*
 * Shows the details of a rental order record, built around a ServiceDetailPresenter created in
 * createViewModel. initViews sets up the trade banner and the trade-info, free-fee and logistics
 * lists, and registers the fragment on the default EventBus; loadData asks the presenter for its
 * data. updateTradeHeader switches between a paged banner (several trades) and a single-trade
 * card. onSettled reads the presenter's trade detail and fills each section. Swiping the banner
 * makes the presenter load the selected trade, and an H5-closed event makes it refresh the current
 * trade. The presenter's showPayment flag decides whether the day-rent details or the renewal
 * package section is filled.
 */
package com.qualador.airent.business.service.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.service.adapter.OrderDayRentDetailsAdapter;
import com.qualador.airent.business.service.adapter.ServiceDetailCBAdapter;
import com.qualador.airent.business.service.adapter.ServiceDetailCommonInfoRvAdapter;
import com.qualador.airent.model.common.CommonItem;
import com.qualador.airent.model.service.FreeFeeInfo;
import com.qualador.airent.model.service.FreeFeeInfoItem;
import com.qualador.airent.model.service.Logisticsnfo;
import com.qualador.airent.model.service.RenewInfo;
import com.qualador.airent.model.service.Replacement;
import com.qualador.airent.model.service.TradeDetailInfoV2;
import com.qualador.airent.model.service.TradeItem;
import com.qualador.airent.model.service.TradeListInfo;
import com.qualador.airent.model.submit.Content;
import com.qualador.airent.model.submit.DetailInfo;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.OrderPayDetailInfo;
import com.qualador.airent.model.submit.RentInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.RentDialogs;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.ContractButtonHelper;
import com.alipay.deviceid.module.binding.ServiceDetailPresenter;
import com.alipay.deviceid.module.x.FragmentOrderRecordBinding;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 订单记录详情
 */
@Route(path = "/service/fOrderRecord")
public class OrderRecordFragment extends BaseDataBindingFragment {

    /**
     * Content of the last type-2 logistics entry seen by fillLogistics; stays empty until such an
     * entry arrives.
     */
    private String returnContent = "";
    /**
     * Content of the last type-1 logistics entry seen by fillLogistics; stays empty until such an
     * entry arrives.
     */
    private String pickupContent = "";

    /**
     * Every later cast of viewModel to ServiceDetailPresenter depends on the presenter returned
     * here.
     */
    @Override
    protected ActivityViewModel createViewModel() {
        return createOrderRecordPresenter();
    }

    /**
     * Protected factory, so a subclass can supply its own ServiceDetailPresenter.
     */
    protected ServiceDetailPresenter createOrderRecordPresenter() {
        return new ServiceDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_record;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    /**
     * The banner and adapters must exist before onSettled runs, because the fill methods write
     * into them; EventBus registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void initViews() {
        initBanner();
        initTradeInfoList();
        initFreeFeeList();
        initLogisticsList();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering lets the default EventBus drop its reference to this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void loadData() {
        ((ServiceDetailPresenter) viewModel).initData();
    }

    /**
     * Delivered on the main thread; a null bean or any other event name is ignored, and only
     * "action_h5_destory", spelled as it stands, makes the presenter reload the current trade.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        if (null != eventBusBean && TextUtils.equals("action_h5_destory", eventBusBean.getEvent())) {
            ((ServiceDetailPresenter) viewModel).refreshTrade();
        }
    }

    @Override
    protected void onInvisible() {

    }


    /**
     * Banner and header texts live inside the lPhoneDisplay include and are looked up once in
     * initBanner.
     */
    private ConvenientBanner banner;
    private TextView tradeTitleText;
    private TextView tradeContentText;

    private ServiceDetailCommonInfoRvAdapter tradeInfoAdapter;
    private ServiceDetailCommonInfoRvAdapter freeFeeAdapter;
    private ServiceDetailCommonInfoRvAdapter logisticsAdapter;
    /**
     * Left and right texts of the logistics footer, filled from the type-0 logistics entry.
     */
    private TextView logisticsLeftText;
    private TextView logisticsRightText;

    /**
     * Sets the banner height to qb_px_186. Clearing clipToPadding with 15px side padding lets
     * neighbouring pages show at the edges, with an 8px gap between them. Looping is turned off,
     * so a page position is the index of the trade in the list.
     */
    private void initBanner() {
        View includeView = ((FragmentOrderRecordBinding)binding).lPhoneDisplay;
        banner = includeView.findViewById(R.id.cb);
        tradeTitleText = includeView.findViewById(R.id.tv_title);
        tradeContentText = includeView.findViewById(R.id.tv_content);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        final Resources resources = getResources();
        layoutParams.height = resources.getDimensionPixelSize(R.dimen.qb_px_186);
        banner.setLayoutParams(layoutParams);
        CBLoopViewPager viewPager = banner.getViewPager();
        viewPager.setClipToPadding(false);
        int pad = getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        viewPager.setPadding(pad, 0, pad, 0);
        int pageMargin = resources.getDimensionPixelOffset(R.dimen.qb_px_8);
        viewPager.setPageMargin(pageMargin);
        banner.setCanLoop(false);
        banner.setPageIndicator(new int[]{R.drawable.indicator_center_hollow, R.drawable.indicator_center_solid}).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Because the banner does not loop, position indexes the presenter's trade items
            // directly. Nothing happens without a view model, with an empty list, with a null item
            // or with an empty trade number; the replacement number is passed on even when it is
            // empty.
            @Override
            public void onPageSelected(int position) {
                if (viewModel == null) {
                    return;
                }
                ArrayList<TradeItem> tradeItems = ((ServiceDetailPresenter) viewModel).getTradeItems();
                if (ListUtils.isNotEmpty(tradeItems)) {
                    TradeItem to = tradeItems.get(position);
                    if (null != to) {
                        String trade_no = to.getTrade_no();
                        String replacement_no = to.getReplacement_no();
                        if (StringUtils.isNotEmpty(trade_no)) {
                            ((ServiceDetailPresenter) viewModel).loadTrade(trade_no, replacement_no);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Starts with an empty list that fillTradeInfo replaces. Nested scrolling is off, so the list
     * scrolls with the outer page.
     */
    private void initTradeInfoList (){
        ((FragmentOrderRecordBinding) binding).rvCommonInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentOrderRecordBinding) binding).rvCommonInfo.setNestedScrollingEnabled(false);
        tradeInfoAdapter = new ServiceDetailCommonInfoRvAdapter(R.layout.item_service_detail_common_info, new ArrayList<CommonItem>()) {
            @Override
            protected void onTipClick(View view, int position) {
                super.onTipClick(view, position);
                // Replaces the tip view's click listener with one that does nothing, after the
                // superclass handling has run.
                view.setOnClickListener(v -> {
                });
            }
        };
        ((FragmentOrderRecordBinding) binding).rvCommonInfo.setAdapter(tradeInfoAdapter);
    }

    /**
     * Empty until fillFreeFee supplies rows; it uses the same row layout and no-op tip listener as
     * the trade-info list.
     */
    private void initFreeFeeList (){
        ((FragmentOrderRecordBinding) binding).freeFeeList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentOrderRecordBinding) binding).freeFeeList.setNestedScrollingEnabled(false);
        freeFeeAdapter = new ServiceDetailCommonInfoRvAdapter(R.layout.item_service_detail_common_info, new ArrayList<CommonItem>()) {
            @Override
            protected void onTipClick(View view, int position) {
                super.onTipClick(view, position);
                view.setOnClickListener(v -> {
                });
            }
        };
        ((FragmentOrderRecordBinding) binding).freeFeeList.setAdapter(freeFeeAdapter);
    }

    /**
     * The list shows logistics rows, and a footer shows the type-0 entry with its copy button
     * hidden. The footer is inflated against the list without attaching it, so addFooterView alone
     * places it.
     */
    private void initLogisticsList(){
        ((FragmentOrderRecordBinding) binding).rvLogisticsInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentOrderRecordBinding) binding).rvLogisticsInfo.setNestedScrollingEnabled(false);
        logisticsAdapter = new ServiceDetailCommonInfoRvAdapter(R.layout.item_service_detail_common_info, new ArrayList<CommonItem>());
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.layout_mail_address, ((FragmentOrderRecordBinding) binding).rvLogisticsInfo, false);
        logisticsLeftText = footerView.findViewById(R.id.tv_left);
        logisticsRightText = footerView.findViewById(R.id.tv_right);
        footerView.findViewById(R.id.tv_copy).setVisibility(View.GONE);
        logisticsAdapter.addFooterView(footerView);
        ((FragmentOrderRecordBinding) binding).rvLogisticsInfo.setAdapter(logisticsAdapter);
    }

    /**
     * More than one trade shows the banner and hides the single card. With exactly one trade, its
     * SKU name is shown after three ideographic spaces, and contract type 3 picks the first label,
     * any other value the second. The card is shown only when the SKU info is non-null. An empty
     * list changes nothing.
     */
    public void updateTradeHeader() {
        ArrayList<TradeItem> tradeItems = ((ServiceDetailPresenter) viewModel).getTradeItems();
        if (ListUtils.isNotEmpty(tradeItems)) {
            if (tradeItems.size() > 1) {
                showTradeListBanner();
                ((FragmentOrderRecordBinding) binding).lPhoneDisplay.setVisibility(View.VISIBLE);
                ((FragmentOrderRecordBinding) binding).lPhoneDisplayOne.setVisibility(View.GONE);
            } else {
                TradeItem tradeItem = tradeItems.get(0);
                if (null != tradeItem) {
                    SkuInfoSmall skuInfoSmall = tradeItem.getSku_info();
                    if(null != skuInfoSmall) {
                        ((FragmentOrderRecordBinding) binding).tvSku.setText("　　　" + skuInfoSmall.getSku_name());
                        ((FragmentOrderRecordBinding) binding).tvOrderType.setText(
                                tradeItem.getContract_type() == 3 ? "日租" : "月租"
                        );
                        ImageLoader.loadImageFromView(skuInfoSmall.getSku_img_url(), ((FragmentOrderRecordBinding) binding).ivIcon);
                        ((FragmentOrderRecordBinding) binding).lPhoneDisplay.setVisibility(View.GONE);
                        ((FragmentOrderRecordBinding) binding).lPhoneDisplayOne.setVisibility(View.VISIBLE);
                    }
                }
                // Count header in the single-trade case, set even when the trade or its SKU is
                // null; for example, total_count 5 gives "5条".
                TradeListInfo tradeListInfo = ((ServiceDetailPresenter) viewModel).getTradeListInfo();
                if (null != tradeListInfo) {
                    ((FragmentOrderRecordBinding) binding).tvTitle2.setText("下单记录");
                    ((FragmentOrderRecordBinding) binding).tvContent2.setText(tradeListInfo.getTotal_count() + "条");
                }
            }
        }
    }

    /**
     * Does nothing while the presenter has no trade detail. Otherwise it gives the detail to the
     * binding for layout expressions and then fills each section. A non-empty price_new_info binds
     * the price rows and shows both price views.
     */
    @Override
    public void onSettled(){
        TradeDetailInfoV2 detailInfoV2 = ((ServiceDetailPresenter) viewModel).getTradeDetail();
        if(detailInfoV2 != null){
            ((FragmentOrderRecordBinding) binding).setTradeDetail(detailInfoV2);

            ArrayList<OrderPayDetailInfo> rents = detailInfoV2.getPrice_new_info();
            if (ListUtils.isNotEmpty( rents)) {
                RentDialogs.bindOrderPayCoupons(
                        ((FragmentOrderRecordBinding) binding).rvRentPrice,
                        rents
                );
                ((FragmentOrderRecordBinding) binding).tvZjfy.setVisibility(View.VISIBLE);
                ((FragmentOrderRecordBinding) binding).rentPriceLayout.setVisibility(View.VISIBLE);
            } else {
                // With no price_new_info, sections tvZjfy and rentPriceLayout are hidden only when showPayment is true.
                // Otherwise they keep their previous visibility.
                if (((ServiceDetailPresenter) viewModel).showPayment.get()) {
                    ((FragmentOrderRecordBinding) binding).tvZjfy.setVisibility(View.GONE);
                    ((FragmentOrderRecordBinding) binding).rentPriceLayout.setVisibility(View.GONE);
                }
            }
            // Each fill method below needs a non-null detail, which the check above guarantees.
            fillTradeInfo(detailInfoV2);
            fillLogistics(detailInfoV2);
            fillRentDetails(detailInfoV2);
            fillRenewInfo(detailInfoV2);
            fillFreeFee(detailInfoV2);
            // showFreeFee depends on rent_info.after_rent_text, not on free_fee_info; a null
            // rent_info or an empty text list sets it false.
            ArrayList<String> freeFeeText = null != detailInfoV2.getRent_info() ? detailInfoV2.getRent_info().getAfter_rent_text() : null;
            ((ServiceDetailPresenter) viewModel).showFreeFee.set(ListUtils.isNotEmpty(freeFeeText));

        }
    }

    /**
     * Turns each non-null free-fee item into a row: an amount of 30 with a period of 12 reads "30
     * X 12", and an empty period gives just "30". With no items the adapter keeps its old rows,
     * but the title is still updated whenever free_fee_info exists.
     */
    private void fillFreeFee(TradeDetailInfoV2 detailInfoV2) {
        if (null != detailInfoV2) {
            FreeFeeInfo freeFeeInfo = detailInfoV2.getFree_fee_info();
            if (null != freeFeeInfo) {
                ArrayList<FreeFeeInfoItem> freeFeeInfoItems = freeFeeInfo.getFree_fee_info();
                if (ListUtils.isNotEmpty(freeFeeInfoItems)) {
                    if (null != freeFeeAdapter) {
                        ArrayList<CommonItem> commonItems = new ArrayList<>();
                        for (FreeFeeInfoItem item : freeFeeInfoItems) {
                            if (null != item) {
                                CommonItem commonItem = new CommonItem();
                                commonItem.setLeftString(item.getName());
                                if (StringUtils.isNotEmpty(item.getPeriod())) {
                                    commonItem.setRightString(item.getAmount() + " X " + item.getPeriod());
                                } else {
                                    commonItem.setRightString(item.getAmount());
                                }
                                commonItem.setShowButtomLine(true);
                                commonItems.add(commonItem);
                            }
                        }
                        freeFeeAdapter.setNewData(commonItems);
                    }
                }
                ((FragmentOrderRecordBinding) binding).freeFeeTitle.setText(Html.fromHtml(freeFeeInfo.getFree_fee_title() + "<font color='#00A699'> "+ getResources().getString(R.string.icon_wenhao_2) +" </font>"));
                ViewUtils.linkifyView(((FragmentOrderRecordBinding) binding).freeFeeTitle);
            }
        }
    }
    /**
     * Expects a non-null detail from onSettled. A null or empty logistics list leaves both the
     * rows and the footer as they were.
     */
    private void fillLogistics(TradeDetailInfoV2 detailInfoV2) {
        ArrayList<Logisticsnfo> logisticsnfos = detailInfoV2.getLogistics_info();
        if (ListUtils.isNotEmpty(logisticsnfos)) {
            if (null != logisticsAdapter) {
                ArrayList<CommonItem> commonItems = new ArrayList<>();
                for (Logisticsnfo logisticsnfo : logisticsnfos) {
                    if (null != logisticsnfo) {
                        // A type-0 entry goes to the footer and not into the rows; if there are
                        // several, the last one wins.
                        if (0 == logisticsnfo.getType()) {
                            logisticsLeftText.setText(logisticsnfo.getTitle());
                            logisticsRightText.setText(logisticsnfo.getContent());
                        } else {
                            // Entries of every non-zero type become rows; types 1 and 2 also keep
                            // their content in the fields.
                            if (1 == logisticsnfo.getType()) {
                                pickupContent = logisticsnfo.getContent();
                            } else if (2 == logisticsnfo.getType()) {
                                returnContent = logisticsnfo.getContent();
                            }
                            final CommonItem commonItem = new CommonItem();
                            commonItem.setLeftString(logisticsnfo.getTitle());
                            commonItem.setRightString(logisticsnfo.getContent());
                            commonItem.setShowButtomLine(true);
                            commonItems.add(commonItem);
                        }
                    }
                }

                logisticsAdapter.setNewData(commonItems);
            }
        }
    }

    /**
     * Each non-null trade_info entry becomes a row whose right-hand colour comes from its
     * color_type. A null or empty list leaves the old rows in place.
     */
    private void fillTradeInfo(TradeDetailInfoV2 detailInfoV2) {
        if (null != detailInfoV2) {
            ArrayList<Logisticsnfo> items = detailInfoV2.getTrade_info();
            if (ListUtils.isNotEmpty(items)) {
                if (null != tradeInfoAdapter) {
                    ArrayList<CommonItem> commonItems = new ArrayList<>();
                    for (Logisticsnfo logisticsnfo : items) {
                        if (null != logisticsnfo) {
                            CommonItem commonItem = new CommonItem();
                            commonItem.setLeftString(logisticsnfo.getTitle());
                            commonItem.setRightString(logisticsnfo.getContent());
                            commonItem.setShowButtomLine(true);
                            // ContractButtonHelper.a must yield a colour resource id, because getColor resolves it
                            // as one.
                            commonItem.setRightTextColor(getResources().getColor(ContractButtonHelper.getStatusColor(logisticsnfo.getColor_type())));
                            commonItems.add(commonItem);
                        }
                    }
                    tradeInfoAdapter.setNewData(commonItems);
                }
            }
        }
    }

    /**
     * Builds one banner page per trade from its new and old SKU image and name plus its
     * replacement type. An empty trade list hides the banner include, while a null list info
     * leaves every view unchanged.
     */
    private void showTradeListBanner() {
        TradeListInfo tradeListInfo = ((ServiceDetailPresenter) viewModel).getTradeListInfo();
        if (null != tradeListInfo) {
            ArrayList<TradeItem> tradeItems = tradeListInfo.getTrade_list();
            if (ListUtils.isNotEmpty(tradeItems)) {
                tradeTitleText.setText("下单记录");
                tradeContentText.setText(tradeListInfo.getTotal_count() + "条");
                ArrayList<Replacement> replacements = new ArrayList<>();
                for (TradeItem item : tradeItems) {
                    final SkuInfoSmall skuInfoSmall = item.getSku_info();
                    final SkuInfoSmall oldInfoSmall = item.getOld_sku_info();
                    replacements.add(
                            new Replacement(
                                    "",
                                    skuInfoSmall.getSku_img_url(),
                                    skuInfoSmall.getSku_name(),
                                    oldInfoSmall.getSku_img_url(),
                                    oldInfoSmall.getSku_name(),
                                    item.getReplacement_type()
                            )
                    );
                }

                // Each page is bound by a fresh ServiceDetailCBAdapter created by the factory
                // lambda.
                banner.setPages(
                        () -> {
                            return new ServiceDetailCBAdapter(2);
                        },
                        replacements
                );

                ((FragmentOrderRecordBinding) binding).lPhoneDisplay.setVisibility(View.VISIBLE);
            } else {
                ((FragmentOrderRecordBinding) binding).lPhoneDisplay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when showPayment is false. Each call builds a new adapter over the rent rows of
     * rent_info_new; a null or empty list leaves rvDayRent untouched.
     */
    private void fillRentDetails(TradeDetailInfoV2 detailInfoV2) {
        if (!((ServiceDetailPresenter) viewModel).showPayment.get()) {
            LeasePriceInfo leasePriceInfo = detailInfoV2.getRent_info_new();
            if (null != leasePriceInfo) {
                final ArrayList<OrderPayDetailInfo> rents = leasePriceInfo.getRent();
                if (ListUtils.isNotEmpty(rents)) {
                    ((FragmentOrderRecordBinding)binding).rvDayRent.setLayoutManager(new LinearLayoutManager(getActivity()));
                    OrderDayRentDetailsAdapter rentDetailsAdapter = new OrderDayRentDetailsAdapter(R.layout.item_order_day_rent_details, rents);
                    ((FragmentOrderRecordBinding)binding).rvDayRent.setAdapter(rentDetailsAdapter);
                    rentDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            // Tapping a row whose detail has no items does nothing.
                            OrderPayDetailInfo payItem = rents.get(i);
                            DetailInfo detail = payItem.getDetail();
                            if (null == detail || !ListUtils.isNotEmpty(detail.getItem())) {
                                return;
                            }

                            // Copying the items into a fresh list means repeated taps replace
                            // rent_list instead of adding to it.
                            ArrayList<RentInfo> items = new ArrayList<>();
                            items.addAll(detail.getItem());
                            payItem.getDetail().setRent_list(items);
                            // The total line carries the tapped row's price under the day-rent
                            // title, and the dialog is shown against rvDayRent.
                            RentInfo rentInfo = new RentInfo();
                            rentInfo.setPrice(payItem.getPrice());
                            rentInfo.setTitle("日租");
                            payItem.getDetail().setTotal(rentInfo);
                            RentDialogs.showOrderPayDetail(payItem, ((FragmentOrderRecordBinding) binding).rvDayRent, 1);
                        }
                    });
                }
            }
        }

    }

    /**
     * Rebuilt on every fillRenewInfo call that gets past its checks.
     */
    private ServiceDetailCommonInfoRvAdapter renewAdapter;
    /**
     * showPackage is reset first, so it ends true only when showPayment is true and the renew list
     * is non-empty; both early returns leave it false and the section untouched.
     */
    private void fillRenewInfo(TradeDetailInfoV2 detailInfoV2) {
        ((ServiceDetailPresenter) viewModel).showPackage.set(false);
        RenewInfo renewInfo = detailInfoV2.getRenew_info();
        if (!((ServiceDetailPresenter) viewModel).showPayment.get()) {
            return;
        } else {
            if (renewInfo == null || !ListUtils.isNotEmpty(renewInfo.getList())) {
                return;
            }

            ((ServiceDetailPresenter) viewModel).showPackage.set(true);
        }
        ArrayList<Logisticsnfo> items = renewInfo.getList();

        ((FragmentOrderRecordBinding) binding).rvRenew.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentOrderRecordBinding) binding).rvRenew.setNestedScrollingEnabled(false);
        renewAdapter = new ServiceDetailCommonInfoRvAdapter(R.layout.item_service_detail_common_info, new ArrayList<CommonItem>()) {
            @Override
            protected void onTipClick(View view, int position) {
                super.onTipClick(view, position);
                view.setOnClickListener(v -> {
                });
            }
        };
        ((FragmentOrderRecordBinding) binding).rvRenew.setAdapter(renewAdapter);
        // Rows have no bottom line, unlike the other lists. Each right text is the yuan string
        // followed by the content; content "99" gives that prefix then "99".
        ArrayList<CommonItem> commonItems = new ArrayList<>();
        String yuan = getActivity().getString(R.string.yuan);
        for (Logisticsnfo logisticsnfo : items) {
            CommonItem commonItem = new CommonItem();
            commonItem.setLeftString(logisticsnfo.getTitle());
            commonItem.setRightString(yuan + logisticsnfo.getContent());
            commonItems.add(commonItem);
        }

        renewAdapter.setNewData(commonItems);

    }

    /**
     * Needs sub_content and a list of at least four entries. Entries 0 to 3 fill the replace,
     * buyout, relet and return cards in that fixed order, any further entries are ignored, and a
     * shorter list updates nothing.
     */
    public void fillExpireDispose(ExpireDisposeData orderInfo) {
        //到期后ui填充
        if (orderInfo.getSub_content() != null) {
            ArrayList<Content> content = orderInfo.getSub_content().getList();
            if (ListUtils.isNotEmpty(content) && content.size() > 3) {
                ImageLoader.loadImageWithPlaceholder(getActivity(), content.get(0).getIcon(), ((FragmentOrderRecordBinding)binding).expireDispose.ivReplace);
                ((FragmentOrderRecordBinding)binding).expireDispose.tvReplaceTitle.setText(content.get(0).getSub_title());
                ((FragmentOrderRecordBinding)binding).expireDispose.tvReplaceContent.setText(content.get(0).getSub_text());

                ImageLoader.loadImageWithPlaceholder(getActivity(), content.get(1).getIcon(), ((FragmentOrderRecordBinding)binding).expireDispose.ivBuyout);
                ((FragmentOrderRecordBinding)binding).expireDispose.tvBuyoutTitle.setText(content.get(1).getSub_title());
                ((FragmentOrderRecordBinding)binding).expireDispose.tvBuyoutContent.setText(content.get(1).getSub_text());

                ImageLoader.loadImageWithPlaceholder(getActivity(), content.get(2).getIcon(), ((FragmentOrderRecordBinding)binding).expireDispose.ivRelet);
                ((FragmentOrderRecordBinding)binding).expireDispose.tvReletTitle.setText(content.get(2).getSub_title());
                ((FragmentOrderRecordBinding)binding).expireDispose.tvReletContent.setText(content.get(2).getSub_text());

                ImageLoader.loadImageWithPlaceholder(getActivity(), content.get(3).getIcon(), ((FragmentOrderRecordBinding)binding).expireDispose.ivReturn);
                ((FragmentOrderRecordBinding)binding).expireDispose.tvReturnTitle.setText(content.get(3).getSub_title());
                ((FragmentOrderRecordBinding)binding).expireDispose.tvReturnContent.setText(content.get(3).getSub_text());
            }
        }
    }

}
