/*
 * Backs the order-record fragment of a service detail screen. initData loads the trade list for
 * the contract number. The first trade item sets showPayment and starts two requests: its trade
 * detail, which is cached by trade number, and its expiry-handling message. The trade detail sets
 * the relet and replan flags and, while payment is shown, gets the premium and service prices
 * merged into its value-added list. The bound commands open dialogs for rent details, advance
 * payment, free deposit, renewal text and the phone package, open online service, or route to the
 * replan page.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.business.service.fragment.OrderRecordFragment;
import com.qualador.airent.model.service.FreeFeeInfo;
import com.qualador.airent.model.service.TradeDetailInfoV2;
import com.qualador.airent.model.service.TradeItem;
import com.qualador.airent.model.service.TradeListInfo;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.PhoneNumPackageInfo;
import com.qualador.airent.model.submit.Vas;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.PhoneCallUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.view.bottomdialog.BaseBottomDialog;
import com.qualador.commonlib.view.bottomdialog.BottomDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ServiceDetailPresenter extends ActivityViewModel<ServiceDetailActivity> {

    private OrderRecordFragment orderFragment;

    private String contractNo;

    private TradeListInfo tradeList;

    /**
     * Maps trade numbers to loaded details. loadTrade serves hits without a request, and
     * refreshTrade removes the current entry to force a reload.
     */
    private Map<String, TradeDetailInfoV2> tradeDetailCache = new HashMap<>();

    /**
     * The trade last passed to loadTrade; refreshTrade and freeFeeCommand use it.
     */
    private String currentTradeNo;

    private TradeDetailInfoV2 tradeDetail;

    /**
     * True until the trade list arrives; after that it is false only when the first item's
     * contract type is 3.
     */
    public ObservableBoolean showPayment = new ObservableBoolean(true);

    public ObservableBoolean showReletEntry = new ObservableBoolean(false);

    public ObservableBoolean showFreeFee = new ObservableBoolean(false);

    public ObservableBoolean showReplanText = new ObservableBoolean(false);

    public ObservableBoolean showPackage = new ObservableBoolean(false);

    /**
     * Holds a newly constructed ExpireDisposeData until the expiry message arrives.
     */
    public ObservableField<ExpireDisposeData> expireDispose = new ObservableField<>(new ExpireDisposeData());

    public ObservableBoolean showExpireTip = new ObservableBoolean(false);

    public ServiceDetailPresenter(OrderRecordFragment orderFragment) {
        this.orderFragment = orderFragment;
        Bundle arguments = orderFragment.getArguments();
        if (arguments != null) {
            // Without arguments contractNo stays null, and initData returns before any
            // request.
            this.contractNo = arguments.getString("contract_no", "");
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        if (orderFragment != null) {
            if (!StringUtils.isNotEmpty(contractNo)) return;
            orderFragment.showLoadingView();
            getRentalApiService().getTradeList(contractNo)
                    .compose(RequestTransformers.INSTANCE.fragmentNoProgressTransformer(orderFragment))
                    .subscribe(this::onTradeList, e -> showError(e));
        }
    }

    /**
     * Only the first trade item is used. The contract number passed to loadTrade comes from the
     * response, not from the field.
     */
    private void onTradeList(TradeListInfo data) {
        if (data != null) {
            this.tradeList = data;
            ArrayList<TradeItem> tradeItems = data.getTrade_list();
            if (ListUtils.isNotEmpty(tradeItems)) {
                TradeItem item = tradeItems.get(0);
                if (item != null) {
                    showPayment.set(item.getContract_type() != 3);
                    String tradeNo = item.getTrade_no();
                    String contractNo = data.getContract_no();
                    if (StringUtils.isNotEmpty(tradeNo)) {
                        orderFragment.updateTradeHeader();
                        loadTrade(tradeNo, contractNo);
                        loadTradeDetail(tradeNo);
                    }
                }
            }
        }
    }

    private static void showError(Throwable t) {
        AppUtils.logError(t);
    }

    /**
     * currentTradeNo is set before the cache lookup. On a cache hit only tradeDetail changes and
     * the content shows; the relet and replan flags keep the values from the last network load.
     */
    public void loadTrade(String tradeNo, final String contractNo) {
        if (orderFragment != null) {
            if (!StringUtils.isNotEmpty(tradeNo)) return;
            this.currentTradeNo = tradeNo;
            TradeDetailInfoV2 data = tradeDetailCache.get(tradeNo);
            if (data != null) {
                this.tradeDetail = data;
                orderFragment.showContentView();
            } else {
                orderFragment.showLoadingView();
                getRentalApiService().getTradeDetail(tradeNo, contractNo)
                        .compose(RequestTransformers.INSTANCE.fragmentTransformer(orderFragment))
                        .subscribe(data1 -> onTradeDetailLoaded(tradeNo, data1), AppUtils::logError);
            }
        }
    }

    /**
     * Boolean.TRUE.equals treats a null is_relet as false, so relet needs an explicit true plus an
     * after-rent price. Replan text needs showPayment as well.
     */
    private void onTradeDetailLoaded(final String tradeNo, TradeDetailInfoV2 data) {
        if (data != null) {
            tradeDetailCache.put(tradeNo, data);
            LeasePriceInfo rentInfo = data.getRent_info();
            showReletEntry.set(rentInfo != null && Boolean.TRUE.equals(rentInfo.is_relet()) &&
                    StringUtils.isNotEmpty(rentInfo.getAfter_rent_price()));
            showReplanText.set(showPayment.get() && rentInfo != null && StringUtils.isNotEmpty(rentInfo.getReplan_text()));
            onTradeDetail(data);
        }
    }

    /**
     * Fetches the expiry-handling message for the trade; its errors go to reportError rather than
     * logError.
     */
    private void loadTradeDetail(final String tradeNo) {
        orderFragment.showLoadingView();
        getRentalApiService().getTradeDetailMessage(tradeNo)
                .compose(RequestTransformers.INSTANCE.fragmentTransformer(orderFragment))
                .subscribe(this::onExpireData, AppUtils::reportError);
    }

    private void onExpireData(ExpireDisposeData data) {
        if (data != null) {
            expireDispose.set(data);
            // The tip is shown only when payment is shown.
            showExpireTip.set(showPayment.get());
            orderFragment.fillExpireDispose(data);
        }
    }

    public void refreshTrade() {
        if (StringUtils.isNotEmpty(currentTradeNo)) {
            tradeDetailCache.remove(currentTradeNo);
            loadTrade(currentTradeNo, contractNo);
        }
    }

    private void onTradeDetail(TradeDetailInfoV2 data) {
        this.tradeDetail = data;

        // The merge runs only on network loads. The cached object is the same instance, so a cache
        // hit already carries the merged list, and refreshTrade evicts the entry so the next merge
        // starts from a fresh response.
        if (showPayment.get()) addVasPrices();
        orderFragment.showContentView();
    }

    /**
     * Builds a new list with each non-empty rent price inserted at index 0, so the service price
     * ends up ahead of the premium, followed by the server's own items. For example, a premium of
     * "10", a service price of "5" and a server list [A] give [service, premium, A]. The list is
     * written back onto the detail object.
     */
    private void addVasPrices() {
        if (tradeDetail != null) {
            ArrayList<Vas> vasList = new ArrayList<>();
            LeasePriceInfo rentInfo = tradeDetail.getRent_info();
            if (rentInfo != null) {
                String preminumPrice = rentInfo.getPremium_price();
                String showPremiumPrice = rentInfo.getPremium_line_price();
                if (StringUtils.isNotEmpty(preminumPrice)) {
                    Vas vas = new Vas("", rentInfo.getPremium_name(),
                            preminumPrice, "", "", showPremiumPrice);
                    vasList.add(0, vas);
                }
                String servicePrice = rentInfo.getAp_service_price();
                String showServicePrice = rentInfo.getAp_service_line_price();
                if (StringUtils.isNotEmpty(servicePrice)) {
                    Vas vas = new Vas("", rentInfo.getService_name(),
                            servicePrice, "", "", showServicePrice);
                    vasList.add(0, vas);
                }
            }
            ArrayList<Vas> vasPriceInfo = tradeDetail.getVas_price_info();
            if (ListUtils.isNotEmpty(vasPriceInfo)) {
                vasList.addAll(vasPriceInfo);
            }
            tradeDetail.setVas_price_info(vasList);
        }
    }

    public TradeListInfo getTradeListInfo() {
        return tradeList;
    }

    public ArrayList<TradeItem> getTradeItems() {
        TradeListInfo tradeListInfo = getTradeListInfo();
        if (tradeListInfo != null) {
            return tradeListInfo.getTrade_list();
        }
        return null;
    }

    public TradeDetailInfoV2 getTradeDetail() {
        return tradeDetail;
    }

    /**
     * True only when show_model is present and equals 2.
     */
    private boolean isShowModelTwo() {
        if (tradeDetail != null) {
            LeasePriceInfo rentInfo = tradeDetail.getRent_info();
            if (rentInfo != null) {
                Integer showModel = rentInfo.getShow_model();
                if (showModel != null && showModel.intValue() == 2) return true;
            }
        }
        return false;
    }

    private BaseBottomDialog renewDialog;

    public ConditionalAction<View> rentDetailCommand = new ConditionalAction<>(value -> {
        TradeDetailInfoV2 tradeDetail = getTradeDetail();
        if (tradeDetail != null) {
            LeasePriceInfo rentInfo = tradeDetail.getRent_info();
            if (rentInfo != null) {
                RentDialogs.showRentDetailDialog(activity, tradeDetail.getRent_info(),
                        tradeDetail.getVas_price_info(), isShowModelTwo(), tradeDetail.getCoupon_info(),
                        rentInfo.getAfter_rent_price(), tradeDetail.getFirst_per_reduce_info());
            }
        }
    });

    public ConditionalAction<View> advanceCommand = new ConditionalAction<>(value -> {
        if (tradeDetail != null) {
            if (tradeDetail.getAdvance_rent_info() != null) {
                RentDialogs.showPayPriceDetail(activity, tradeDetail.getAdvance_rent_info().getPayment_detail());
            }
        }
    });

    public ConditionalAction<View> noopCommand = new ConditionalAction<>(value -> {
    });

    /**
     * Reads the detail from the cache by currentTradeNo rather than from tradeDetail, and uses the
     * fragment's activity as the dialog context.
     */
    public ConditionalAction<View> freeFeeCommand = new ConditionalAction<>(value -> {
        TradeDetailInfoV2 detail = tradeDetailCache.get(currentTradeNo);
        if (detail != null) {
            FreeFeeInfo freeFeeInfo = detail.getFree_fee_info();
            if (freeFeeInfo != null) {
                RentDialogs.showFreeDepositInfoDialog(orderFragment.getActivity(), freeFeeInfo.getFree_fee_topic());
            }
        }
    });

    public ConditionalAction<View> ruleCommand = new ConditionalAction<>(value -> {
        PhoneCallUtils.openOnlineService(activity);
    });

    public ConditionalAction<View> renewCommand = new ConditionalAction<>(value -> {
        onRenewClick((View) value);
    });

    private void onRenewClick(View t) {
        showRenewDialog();
    }

    /**
     * Shows the dialog only when the after-rent text list is non-empty. The dialog is kept in
     * renewDialog so that the close icon can dismiss it.
     */
    private void showRenewDialog() {
        if (tradeDetail == null || tradeDetail.getRent_info() == null) return;
        ArrayList<String> items = tradeDetail.getRent_info().getAfter_rent_text();
        if (items != null && items.size() > 0) {
            renewDialog = BottomDialog.create(activity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_automatic_renew_layout)
                    .setViewListener(view -> bindRenewDialog(items, view))
                    .show();
        }
    }

    private void bindRenewDialog(ArrayList<String> items, View view) {
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.lin_renew_content);
        // Adds one row per text item, in list order.
        Observable.from(items).subscribe(showText -> addRenewLine(contentLayout, showText));
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renewDialog.dismiss();
            }
        });
    }

    /**
     * Each row is horizontal and vertically centred, with an 8dp top margin. It holds a dot image
     * followed by 14sp text padded 8dp on the left.
     */
    private void addRenewLine(LinearLayout contentLayout, String showText) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DeviceUtils.dpToPx(activity, 8.0F), 0, 0);
        layout.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.shape_dot_333333);
        layout.addView(imageView);

        TextView textView = new TextView(activity);
        textView.setPadding(DeviceUtils.dpToPx(activity, 8.0F), 0, 0, 0);
        textView.setTextSize(14);
        textView.setText(showText);
        layout.addView(textView);

        contentLayout.addView(layout);
    }

    public ConditionalAction<View> packageCommand = new ConditionalAction<>(value -> {
        TradeDetailInfoV2 tradeDetail = getTradeDetail();
        if (tradeDetail != null) {
            PhoneNumPackageInfo packageInfo = tradeDetail.getPackage_info();
            if (packageInfo != null) {
                DialogUtils.showOneButtonTitleDialog(activity, packageInfo.getName(),
                        packageInfo.getDesc(), "我知道了", new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View c) {
                                if (c.getId() == R.id.tv_ok) {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
            }
        }

        // The tracking event fires on every click, even when no package info is shown.
        TrackingUtils.instance.trackEvent("MemberCenter", "TariffPackageDetails");
    });

    public ConditionalAction<View> replanCommand = new ConditionalAction<>(value -> {
        replan((View) value);
    });

    /**
     * Routes to the page route with the replan URL only when that URL is non-empty; the tracking
     * event below fires in every case.
     */
    private void replan(View v) {
        if (tradeDetail != null) {
            LeasePriceInfo rentInfo = tradeDetail.getRent_info();
            if (rentInfo != null) {
                String replanUrl = rentInfo.getReplan_url();
                if (StringUtils.isNotEmpty(replanUrl)) {
                    RouterHelper.instance.getRouter()
                            .build(RoutePaths.ACTIVITY_PAGE)
                            .withString("url", replanUrl)
                            .navigation();
                }
            }
        }

        TrackingUtils.instance.trackEvent("ChangePaymentCard", "ChangePaymentCard");
    }
}
