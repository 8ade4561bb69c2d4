/*
 * Shows the detail page of one rental contract, with a presenter as view model that loads the data
 * and exposes it through getters. initViews registers for EventBus strings, sets up the banner and
 * the nested RecyclerViews, and looks up the header views. loadData asks the presenter to fetch,
 * and onSettled then reads the presenter's getters and pushes each piece into its section. A
 * reload happens on each revisit and on the refresh event string, and every bind method re-reads
 * presenter state, so later binds replace earlier content instead of adding to it. A clipboard
 * listener added during setup is removed in onDestroyView.
 */
package com.qualador.airent.business.service.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.service.adapter.ServiceDetailCBAdapter;
import com.qualador.airent.business.service.adapter.ServiceDetailCommonInfoRvAdapter;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.common.CommonItem;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.service.ContractDetail;
import com.qualador.airent.model.service.ContractInfo;
import com.qualador.airent.model.service.ContractOther;
import com.qualador.airent.model.service.DepositInfo;
import com.qualador.airent.model.service.DetailItem;
import com.qualador.airent.model.service.ReplacementList;
import com.qualador.airent.model.service.ReturnMachine;
import com.qualador.airent.model.service.ReturnPriceInfo;
import com.qualador.airent.model.service.ServiceDetailInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.ContractButtonHelper;
import com.alipay.deviceid.module.binding.ServiceDetailBaseBinding;
import com.alipay.deviceid.module.binding.ServiceDetailFragmentPresenter;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under the path shown, so other screens can build this fragment by path
 * instead of by class.
 */
@Route(path = "/service/fServiceDetail")
public class ServiceDetailFragment extends BaseDataBindingFragment {

    /**
     * Adapter for listFour, the return-machine rows; it is created in initCommonInfo and filled in
     * bindReturnMachine.
     */
    private ServiceDetailCommonInfoRvAdapter returnInfoAdapter;
    /**
     * Adapter for listTwo, the contract-detail rows under a SKU header; it is created in
     * initDeviceList and filled in bindContractDetails.
     */
    private ServiceDetailCommonInfoRvAdapter skuInfoAdapter;
    private ConvenientBanner banner;
    private TextView titleView;
    private TextView contentView;
    private TextView skuNameView;
    private TextView orderTypeView;
    private ImageView skuIconView;

    /**
     * Label and value views in the return header, written by bindReturnMachine according to the
     * return type.
     */
    private TextView leftLabel;
    private TextView rightValue;

    private View copyButton;
    private View numberLayout;
    private TextView returnNumberView;
    /**
     * Kept as a field so onDestroyView can unregister the same instance that initDeviceList added;
     * it is null before setup and after teardown.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;

    @Override
    protected ActivityViewModel createViewModel() {
        // The presenter doubles as the view model, and every later cast of viewModel to
        // ServiceDetailFragmentPresenter depends on this factory.
        return newPresenter();
    }

    /**
     * A subclass can override this to supply a different presenter; the result must still be a
     * ServiceDetailFragmentPresenter, because the fragment casts to it everywhere.
     */
    protected ServiceDetailFragmentPresenter newPresenter() {
        return new ServiceDetailFragmentPresenter(this);
    }

    @Override
    protected void initViews() {
        // Registration happens here and unregistration in onDestroy, so events can arrive while
        // the view is gone; event only calls loadData.
        EventBus.getDefault()
                .register(this);
        // Each init step looks up views through binding, so the binding must exist before
        // initViews runs. The adapters created here must exist before onSettled binds data into
        // them.
        initBanner();
        initDeviceList();
        initCommonInfo();
        initReturnPriceList();
        initBuyoutPriceList();
    }

    /**
     * Only the layout manager is set here; bindReturnPrice attaches the adapter once data arrives.
     * Nested scrolling is off so the list scrolls with its parent.
     */
    private void initReturnPriceList() {
        ((ServiceDetailBaseBinding) binding).listThree.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ServiceDetailBaseBinding) binding).listThree.setNestedScrollingEnabled(false);
    }

    /**
     * Same setup as the return price list, for listOne, whose adapter comes from bindBuyoutPrice.
     */
    private void initBuyoutPriceList() {
        ((ServiceDetailBaseBinding) binding).listOne.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ServiceDetailBaseBinding) binding).listOne.setNestedScrollingEnabled(false);
    }

    /**
     * Copies the current return number. No toast is shown here, because clipChangedListener reacts
     * to the clipboard change. Nothing happens when the presenter has no return machine yet.
     */
    private void copyReturnNumber(View v) {
        ReturnMachine returnMachine = ((ServiceDetailFragmentPresenter) viewModel).getReturnMachine();
        if (returnMachine != null) {
            DeviceUtils.copyToClipboard(getActivity(), returnMachine.getReturn_number());
        }
    }

    @Override
    protected void loadData() {
        // Guards against a null view model, so a missing presenter makes this a no-op instead of a
        // crash.
        if (viewModel != null) {
            ((ServiceDetailFragmentPresenter) viewModel).initData();
        }
    }

    @Override
    protected void onRevisit() {
        // Every revisit refetches, so returning to the page shows fresh contract state.
        super.onRevisit();
        loadData();
    }

    /**
     * Delivered on the main thread because loadData leads to view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String tag) {
        if (StringUtils.isNotEmpty(tag)) {
            // Only this exact tag triggers a reload; any other non-empty string is ignored.
            if (TextUtils.equals("eb_refresh_contract", tag)) {
                loadData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the context is still attached. It also clears the field, so a
        // second call does not try to unregister again.
        if (clipChangedListener != null) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
            clipChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, matching the registration made
        // during view setup.
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void onSettled() {
        // Entry point after data has loaded. When the presenter has no service detail, nothing is
        // bound and the screen keeps its previous content.
        ServiceDetailInfo data = ((ServiceDetailFragmentPresenter) viewModel).getServiceDetail();
        if (data != null) {
            ((ServiceDetailBaseBinding) binding).setServiceDetail(data);
            // Sections are filled top to bottom: status background, action buttons, SKU details,
            // return info, other items, replacement banner, then both price lists.
            bindContractStatus();
            showContractButtons(getActivity().getLayoutInflater(), ((ServiceDetailBaseBinding) binding).sectionOne);
            bindContractDetails();
            bindReturnMachine();
            bindContractOtherItems();
            bindReplacementList();
            bindReturnPrice(data);
            bindBuyoutPrice(data);
        }
    }

    /**
     * The adapter is replaced only when the return price list is non-empty. With an empty or
     * missing list, listThree keeps whatever adapter it had before.
     */
    private void bindReturnPrice(ServiceDetailInfo data) {
        ReturnPriceInfo returnPriceInfo = data.getReturn_price_info();
        if (returnPriceInfo != null) {
            ArrayList list = returnPriceInfo.getList();
            if (ListUtils.isNotEmpty(list)) {
                // A generic data-binding adapter over the raw list, using the same item layout as
                // the buyout list.
                BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<>(R.layout.item_giveback_free,
                        list);
                ((ServiceDetailBaseBinding) binding).listThree.setAdapter(adapter);
            }
        }
    }

    private void bindBuyoutPrice(ServiceDetailInfo data) {
        // The strike-through is applied on every bind, even without buyout info, kept beside the
        // paint's other flags.
        ReturnPriceInfo buyoutPriceInfo = data.getBuyout_price_info();
        ((ServiceDetailBaseBinding) binding).priceView.getPaint()
                .setFlags(((ServiceDetailBaseBinding) binding).priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The list section below is skipped when buyout info is missing, but the strike-through
        // above is already set.
        if (buyoutPriceInfo != null) {
            // Both strings must parse as numbers: Double.valueOf throws NumberFormatException for
            // non-numeric text and NullPointerException for null.
            double price = Double.valueOf(buyoutPriceInfo.getPrice());
            // Example: price "99" and online_price "129" give 129 > 99, so loading is set to true;
            // equal values such as "99" and "99" set it to false.
            double online_price = Double.valueOf(buyoutPriceInfo.getOnline_price());
            ((ServiceDetailFragmentPresenter) viewModel).loading.set(online_price>price);
            ArrayList list = buyoutPriceInfo.getList();
            if (ListUtils.isNotEmpty(list)) {
                BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<>(R.layout.item_giveback_free,
                        list);
                ((ServiceDetailBaseBinding) binding).listOne.setAdapter(adapter);
            }
        }
    }

    /**
     * Paints sectionThree with a left-to-right two-colour gradient. A background type of 1 picks
     * the second pair of colours, while null or any other value keeps the first pair. Nothing
     * changes when the contract info is missing.
     */
    private void bindContractStatus() {
        ContractInfo contractInfo = ((ServiceDetailFragmentPresenter) viewModel).getContractInfo();
        if (contractInfo != null) {
            Integer contract_status_bg_type = contractInfo.getContract_status_bg_type();
            int[] colors = {Color.parseColor("#FF6666"), Color.parseColor("#FF4646")};
            // The null check comes first because the Integer is unboxed by the comparison with 1.
            if (contract_status_bg_type != null && contract_status_bg_type == 1) {
                colors = new int[]{Color.parseColor("#FF9666"), Color.parseColor("#FF6946")};
            }
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            ((ServiceDetailBaseBinding) binding).sectionThree.setBackground(gd);
        }
    }

    /**
     * Rebuilds sectionTwo as rows of title, value and arrow, with a 1px separator between rows.
     */
    private void bindContractOtherItems() {
        ServiceDetailInfo data = ((ServiceDetailFragmentPresenter) viewModel).getServiceDetail();
        if (data != null) {
            ArrayList<ContractOther> list = data.getContract_other_list();
            // The old rows are removed only inside this branch, so an empty or missing list leaves
            // the previously built rows on screen.
            if (ListUtils.isNotEmpty(list)) {
                ((ServiceDetailBaseBinding) binding).sectionTwo.removeAllViews();
                LayoutInflater layoutInflater = getActivity().getLayoutInflater();
                for (int i = 0; i < list.size(); i++) {
                    ContractOther contractOther = list.get(i);
                    View v = layoutInflater.inflate(R.layout.item_common_arrow, ((ServiceDetailBaseBinding) binding).sectionTwo, false);
                    // Types 1 and 3 show the item status and type 2 shows the item count. Any
                    // other type still adds the inflated row, but bindOtherItem is not called, so
                    // the row gets no text and no click handler.
                    int item_type = contractOther.getItem_type();
                    if (item_type == 1) {
                        bindOtherItem(v, contractOther.getItem_name(), contractOther.getItem_status(), contractOther.getItem_link(),item_type);
                    } else if (item_type == 2) {
                        bindOtherItem(v, contractOther.getItem_name(), contractOther.getItem_count(), contractOther.getItem_link(),item_type);
                    } else if (item_type == 3) {
                        bindOtherItem(v, contractOther.getItem_name(), contractOther.getItem_status(), contractOther.getItem_link(),item_type);
                    }
                    ((ServiceDetailBaseBinding) binding).sectionTwo.addView(v);

                    // No separator follows the last row, so three items give five child views:
                    // row, line, row, line, row.
                    if (!ListUtils.isLast(list, i)) {
                        View lineView = layoutInflater.inflate(R.layout.line_cut_1px, ((ServiceDetailBaseBinding) binding).sectionTwo, false);
                        ((ServiceDetailBaseBinding) binding).sectionTwo.addView(lineView);
                    }
                }
            }
        }
    }

    /**
     * The type is captured by the click listener only to choose which tracking event to send.
     */
    private void bindOtherItem(View item, String title, String content, String link,int type) {
        TextView itemTitle = item.findViewById(R.id.tv_title);
        TextView itemContent = item.findViewById(R.id.tv_content);
        itemTitle.setText(title);
        itemContent.setText(content);
        View arrow = item.findViewById(R.id.arrow);
        ViewUtils.setupArrow(arrow);

        item.setOnClickListener(view -> {
            // Navigation happens only for http or https links; for anything else, including null,
            // the click does nothing but tracking.
            if (URLUtil.isNetworkUrl(link)) {
                BrowserActivity.getRouter()
                        .build(RoutePaths.ACTIVITY_PAGE)
                        .withString("url", link)
                        .withString("title", title)
                        .navigation();
            }
            // Tracking runs on every click, whether or not a page was opened.
            if(type == 1){
                TrackingUtils.instance.trackEvent("Invoice", "Invoice");
            }else if(type == 2){
                TrackingUtils.instance.trackEvent("Contract", "Contract");
            }else if(type == 3){
                TrackingUtils.instance.trackEvent("MemberCenter", "CreditCardManagement");
            }
        });
    }

    /**
     * The return info section uses the layout's headerView for the address and return number. Its
     * rows go into listFour through returnInfoAdapter, which starts empty until bindReturnMachine
     * fills it.
     */
    private void initCommonInfo() {
        ((ServiceDetailBaseBinding) binding).listFour.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ServiceDetailBaseBinding) binding).listFour.setNestedScrollingEnabled(false);
        returnInfoAdapter = new ServiceDetailCommonInfoRvAdapter(R.layout.item_service_detail_common_info, new ArrayList<>());
        View headerView = ((ServiceDetailBaseBinding) binding).headerView;
        leftLabel = headerView.findViewById(R.id.tv_left);
        rightValue = headerView.findViewById(R.id.tv_right);

        copyButton = headerView.findViewById(R.id.tv_copy);
        numberLayout = headerView.findViewById(R.id.ll_number);
        returnNumberView = headerView.findViewById(R.id.tv_return_number);

        // The copy button reads the return number from the presenter at click time, not from the
        // text view.
        copyButton.setOnClickListener(this::copyReturnNumber);

        ((ServiceDetailBaseBinding) binding).listFour.setAdapter(returnInfoAdapter);
    }

    private void initDeviceList() {
        ((ServiceDetailBaseBinding) binding).listTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ServiceDetailBaseBinding) binding).listTwo.setNestedScrollingEnabled(false);

        // Anonymous subclass that adds a click action to tip rows. Tip clicks of type 1 open the
        // deposit dialog; other types get a listener that does nothing.
        skuInfoAdapter = new ServiceDetailCommonInfoRvAdapter(R.layout.item_service_detail_common_info, new ArrayList<>()) {
            @Override
            protected void onTipClick(View root, int type) {
                super.onTipClick(root, type);
                // Set after super so this listener replaces any click listener the base adapter
                // put on the root.
                root.setOnClickListener(v -> {
                    handleItemClick(type, v);
                });
            }

            private void handleItemClick(int type, View v) {
                if (type == 1) {
                    // Tracking is sent even when showDepositDialog returns early without showing
                    // anything.
                    showDepositDialog();
                    TrackingUtils.instance.trackEvent("Deposit", "DepositDescription");
                }
            }
        };
        // Header with SKU icon, name and order type, filled later in bindContractDetails. It is
        // added to the adapter once, so repeated binds only update its views.
        View header = getActivity().getLayoutInflater()
                .inflate(R.layout.layout_device_sku, ((ServiceDetailBaseBinding) binding).listTwo, false);
        skuNameView = header.findViewById(R.id.tv_sku);
        orderTypeView = header.findViewById(R.id.tv_order_type);
        orderTypeView.setVisibility(View.VISIBLE);
        skuIconView = header.findViewById(R.id.iv_icon);
        skuInfoAdapter.addHeaderView(header);
        ((ServiceDetailBaseBinding) binding).listTwo.setAdapter(skuInfoAdapter);

        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Fires on any change to the primary clip while registered, including copies made by other
        // apps, not only the copy button on this page.
        clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                ToastUtils.showInfoToast("复制成功");
            }
        };
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    /**
     * Builds the deposit dialog: a title, total label and amount, remark, then one left/right row
     * per detail item.
     */
    private void showDepositDialog() {
        ServiceDetailInfo serviceDetail = ((ServiceDetailFragmentPresenter) viewModel).getServiceDetail();
        if (serviceDetail != null) {
            DepositInfo depositInfo = serviceDetail.getDeposit_info();
            // The dialog is not shown at all when deposit info is missing or the total amount
            // fails isPositiveAmount.
            if (depositInfo == null
                    || !StringUtils.isPositiveAmount(depositInfo.getTotal_frozen_amount())) {
                return;
            }

            // Inflated without a parent, so every opening creates a fresh view tree and detail
            // rows are never duplicated.
            View headerView = View.inflate(getActivity(), R.layout.dialog_yajin, null);
            View close = headerView.findViewById(R.id.tv_colse);
            ViewUtils.setupCloseButton(close);

            LinearLayout container = headerView.findViewById(R.id.ll_contener);
            TextView title = headerView.findViewById(R.id.tv_title);
            TextView total = headerView.findViewById(R.id.tv_total);
            TextView price = headerView.findViewById(R.id.tv_price);
            TextView tip = headerView.findViewById(R.id.tv_tip);

            total.setText(depositInfo.getTotal_frozen_title());
            // Amounts are shown as the prefix resource followed by the raw string, without number
            // formatting.
            price.setText(getResources().getString(R.string.yang) + depositInfo.getTotal_frozen_amount());
            tip.setText(depositInfo.getRemark());
            title.setText(depositInfo.getPage_title());

            ArrayList<DetailItem> detail_info = depositInfo.getDetail_info();
            if (ListUtils.isNotEmpty(detail_info)) {
                // Offsets are read once, outside the loop, and reused for every row.
                int marginLeft = getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
                int marginTop = getResources().getDimensionPixelOffset(R.dimen.qb_px_13);

                for (int i = 0; i < detail_info.size(); i++) {
                    DetailItem detailItem = detail_info.get(i);
                    // Null entries are skipped without leaving a gap.
                    if (detailItem != null) {
                        View item = getActivity().getLayoutInflater()
                                .inflate(R.layout.item_left_right, container, false);

                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        // Each row has equal left and right margins, a top margin and no bottom
                        // margin, so the spacing comes only from the gaps above each row.
                        lp.setMargins(marginLeft, marginTop, marginLeft, 0);
                        item.setLayoutParams(lp);

                        TextView itemTitle = item.findViewById(R.id.tv_left);
                        TextView itemPrice = item.findViewById(R.id.tv_right);

                        itemTitle.setText(detailItem.getItem_name());
                        itemPrice.setText(getResources().getString(R.string.yang) + detailItem.getItem_amount());

                        container.addView(item);
                    }
                }
            }

            // The click handler closes the dialog only through the close view; see
            // onDepositDialogClick.
            DialogUtils.createCenterDialog(getContext(), headerView, (dialog, v) -> onDepositDialogClick(dialog, v))
                    .show();
        }
    }

    /**
     * Static, because it only needs the dialog and the clicked view. Clicks on any other view are
     * ignored.
     */
    private static void onDepositDialogClick(DialogPlus dialog, View v) {
        if (v != null
                && v.getId() == R.id.tv_colse) {
            dialog.dismiss();
            TrackingUtils.instance.trackEvent("Details", "DepositDetails");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_detail;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }

    private void initBanner() {
        // The replacement banner sits in the layout's footerView; its title and count views are
        // kept for bindReplacementList.
        View header = ((ServiceDetailBaseBinding) binding).footerView;
        banner = header.findViewById(R.id.cb);
        titleView = header.findViewById(R.id.tv_title);
        contentView = header.findViewById(R.id.tv_content);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The layout height is replaced with a fixed dimension before the pager is set up.
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.qb_px_234);
        banner.setLayoutParams(layoutParams);

        CBLoopViewPager viewPager = banner.getViewPager();
        // Side padding with clipToPadding off lets the edges of neighbouring pages show beside the
        // current page, and the page margin keeps a gap between them.
        viewPager.setClipToPadding(false);
        int padding = getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.qb_px_8));
        // Looping is off, so the banner stops at the first and last items.
        banner.setCanLoop(false);
        //设置指示器的方向
        banner.setPageIndicator(new int[]{R.drawable.indicator_center_hollow,
                R.drawable.indicator_center_solid})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0);

    }

    /**
     * Shows the footer with the banner only when the list has items and hides it when the list is
     * empty. When the replacement list itself is null, visibility stays as it was.
     */
    private void bindReplacementList() {
        ReplacementList replacementList = ((ServiceDetailFragmentPresenter) viewModel).getReplacementList();
        if (replacementList != null) {
            ArrayList replacementItems = replacementList.getList();
            if (ListUtils.isNotEmpty(replacementItems)) {
                titleView.setText(replacementList.getTitle());
                contentView.setText(replacementList.getCount());
                // The holder factory is called per page by the banner, so each page gets its own
                // adapter instance.
                banner.setPages(ServiceDetailFragment::createBannerHolder, replacementItems);
                ((ServiceDetailBaseBinding) binding).footerView.setVisibility(View.VISIBLE);
            } else {
                ((ServiceDetailBaseBinding) binding).footerView.setVisibility(View.GONE);
            }
        }
    }

    private static Object createBannerHolder() {
        return new ServiceDetailCBAdapter(1);
    }

    /**
     * Collects the button list and identifiers into a MyContract so the shared helper can draw the
     * action buttons into sectionOne.
     */
    private void showContractButtons(LayoutInflater layoutInflater, LinearLayout sectionOne) {
        ServiceDetailInfo serviceDetail = ((ServiceDetailFragmentPresenter) viewModel).getServiceDetail();
        if (serviceDetail != null) {
            MyContract myContract = new MyContract();
            myContract.setButton_group(serviceDetail.getButton_list());
            // Trade and contract numbers come from the presenter fields, not from the detail data,
            // so they are set even when contract info is null.
            myContract.setTrade_no(((ServiceDetailFragmentPresenter) viewModel).tradeNo);
            myContract.setContract_no(((ServiceDetailFragmentPresenter) viewModel).contractNo);
            ContractInfo contractInfo = ((ServiceDetailFragmentPresenter) viewModel).getContractInfo();
            // The return flow, payment and type fields are copied only when contract info exists;
            // otherwise MyContract keeps its defaults for them.
            if (contractInfo != null) {
                myContract.setReturnflow_trade_no(contractInfo.getReturnflow_trade_no());
                myContract.setReturnflow_sub_trade_no(contractInfo.getReturnflow_sub_trade_no());
                myContract.set_ali_small(contractInfo.is_ali_small());
                myContract.setReturnflow_type(contractInfo.getReturnflow_type());
                myContract.setPay_no(contractInfo.getPay_no());
                myContract.setPis_code(contractInfo.getPis_code());
                myContract.setContract_type(contractInfo.getContract_type());
            }
            // The host activity must be a BaseActivity, or this cast throws ClassCastException.
            ContractButtonHelper.renderButtonsWithColors(((BaseActivity) getActivity()), sectionOne, myContract,
                    new int[]{R.color.colorAccent, R.color.white},
                    new int[]{R.drawable.bg_round_white_rectangle,
                    R.drawable.bg_round_transparent_rectangle_white_border});
        }
    }

    /**
     * Fills the SKU header and replaces listTwo rows with one row per non-null contract detail.
     * With no details the list becomes empty, clearing earlier rows.
     */
    private void bindContractDetails() {
        if (skuInfoAdapter != null) {
            SkuInfoSmall sku = ((ServiceDetailFragmentPresenter) viewModel).getSkuInfo();
            if (sku != null) {
                ImageLoader.loadImageFromView(sku.getSku_img_url(), skuIconView);
                // The name is prefixed with three full-width spaces before it is shown.
                skuNameView.setText("　　　" + sku.getSku_name());
            }
            ContractInfo contractInfo = ((ServiceDetailFragmentPresenter) viewModel).getContractInfo();
            if (contractInfo != null) {
                // Contract type 3 selects the first label and any other value selects the second.
                orderTypeView.setText(contractInfo.getContract_type() == 3 ? "日租" : "月租");
            }

            ArrayList<CommonItem> commonItems = new ArrayList<>();
            ServiceDetailInfo serviceDetailInfo = ((ServiceDetailFragmentPresenter) viewModel).getServiceDetail();
            if (serviceDetailInfo != null) {
                ArrayList<ContractDetail> details = serviceDetailInfo.getContract_detail();
                if (ListUtils.isNotEmpty(details)) {
                    for (ContractDetail contractDetail : details) {
                        if (contractDetail != null) {
                            // Each detail keeps its tag, and the two flags mark it differently
                            // from the return rows, which pass false and true.
                            commonItems.add(new CommonItem(contractDetail.getTitle(), contractDetail.getContent(), contractDetail.getTag(), true, false));
                        }
                    }
                }
            }
            // Always runs, so a missing service detail also clears the list.
            skuInfoAdapter.setNewData(commonItems);
        }
    }

    /**
     * Nothing changes when the return machine or adapter is missing. Otherwise the rows are always
     * replaced, and a null return type leaves sectionFour as it was but clears the rows.
     */
    private void bindReturnMachine() {
        ReturnMachine returnMachine = ((ServiceDetailFragmentPresenter) viewModel).getReturnMachine();
        if (returnInfoAdapter != null
                && returnMachine != null) {

            ArrayList<CommonItem> datas = new ArrayList<>();
            Integer returnType = returnMachine.getReturn_type();
            if (returnType != null) {
                // Type 1 is the store case: the number layout is hidden, the value shows address
                // and store name joined with no separator, and a single row is added.
                if (returnType == 1) {
                    ((ServiceDetailBaseBinding) binding).sectionFour.setVisibility(View.VISIBLE);
                    numberLayout.setVisibility(View.GONE);
                    leftLabel.setText("还机门店");
                    rightValue.setText(returnMachine.getReturn_address() + returnMachine.getReturn_store_name());

                    datas.add(new CommonItem("还机方式", returnMachine.getReturn_type_name(), 0, false, true));
                } else if (returnType == 2) {
                    ((ServiceDetailBaseBinding) binding).sectionFour.setVisibility(View.VISIBLE);
                    leftLabel.setText("邮寄地址");
                    rightValue.setText(returnMachine.getReturn_address());
                    // The number row is shown only for a non-empty return number, which is what
                    // the copy button copies.
                    if (StringUtils.isNotEmpty(returnMachine.getReturn_number())) {
                        returnNumberView.setText(returnMachine.getReturn_number());
                        numberLayout.setVisibility(View.VISIBLE);
                    } else {
                        numberLayout.setVisibility(View.GONE);
                    }

                    datas.add(new CommonItem("还机方式", returnMachine.getReturn_type_name(), 0, false, true));
                    datas.add(new CommonItem("收件人", returnMachine.getReturn_user_name(), 0, false, true));
                    datas.add(new CommonItem("联系方式", returnMachine.getReturn_user_phone(), 0, false, true));
                } else {
                    ((ServiceDetailBaseBinding) binding).sectionFour.setVisibility(View.GONE);
                }
            }
            returnInfoAdapter.setNewData(datas);
        }
    }

}
