/*
 * Backs the service-detail fragment. The constructor reads the contract and trade numbers from the
 * fragment arguments, initData fetches the ServiceDetailInfo for the contract, and onDetailLoaded
 * caches it. The getters and the detail-dependent clicks all read from that cached object, so
 * until a load succeeds every getter returns null and those clicks do nothing. The tips click
 * routes by tip type to a web page, a local dialog or a service opened through
 * ContractButtonHelper. Other clicks open online service, the give-back fee detail, or a bottom
 * sheet listing buyout price items.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.URLUtil;

import com.alipay.deviceid.module.x.ContractButtonHelper;
import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.business.service.adapter.ServiceDetailsBuyoutAdapter;
import com.qualador.airent.business.service.fragment.ServiceDetailFragment;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.service.ContractInfo;
import com.qualador.airent.model.service.ReplacementList;
import com.qualador.airent.model.service.ReturnMachine;
import com.qualador.airent.model.service.ReturnPriceInfo;
import com.qualador.airent.model.service.ServiceDetailInfo;
import com.qualador.airent.model.service.TipsInfo;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.PhoneCallUtils;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import java.util.ArrayList;

import rx.functions.Action1;

public class ServiceDetailFragmentPresenter extends ActivityViewModel<ServiceDetailActivity> {

    /**
     * These fields default to empty strings. The constructor's getString calls have no default, so
     * they replace the empty strings with null when the arguments lack the keys.
     */
    public String contractNo = "", tradeNo = "";
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ConditionalAction<View> tipsClick = new ConditionalAction<>(this::onTipsClick);

    public ConditionalAction<View> invoiceClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        // Only shows a fixed toast text and reads nothing from the detail.
        public void onClick(View view) {
            ToastUtils.showErrorToast("发票");
        }
    });

    public ConditionalAction<View> emptyClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {

        }
    });

    public ConditionalAction<View> feeExplainClick = new ConditionalAction<>(new Action1<View>() {
        @Override
        public void call(View view) {
            onClick(view);
        }

        // Opens online service with the host activity and needs no detail data.
        public void onClick(View view) {
            PhoneCallUtils.openOnlineService(activity2);
        }
    });

    public ConditionalAction<View> returnFlowClick = new ConditionalAction<>(new Action1<View>() {

        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            if (serviceDetail != null) {
                ContractInfo contractInfo = serviceDetail.getContract_info();
                if (contractInfo != null) {
                    // The dialog pairs the trade number from the arguments with the contract's
                    // return-flow sub-trade number.
                    String subTradeNo = contractInfo.getReturnflow_sub_trade_no();
                    RentDialogs.fetchGivebackFreeDetail(activity2, tradeNo, subTradeNo);
                }
            }
        }
    });

    public ConditionalAction<View> buyoutClick = new ConditionalAction<>(new Action1<View>() {

        @Override
        public void call(View view) {
            onClick(view);
        }

        public void onClick(View view) {
            if (serviceDetail != null) {
                // Only a non-empty price item list builds the sheet. The sheet is a RecyclerView
                // with a vertical LinearLayoutManager and one adapter row per ReturnPriceInfo,
                // shown in a bottom dialog whose click listener does nothing.
                ArrayList<ReturnPriceInfo> infos = serviceDetail.getBuyout_price_info().getPrice_item();
                if (ListUtils.isNotEmpty(infos)) {
                    View contentView = View.inflate(activity2, R.layout.dialog_service_details_buyout, null);
                    RecyclerView rvValuation = (RecyclerView) contentView.findViewById(R.id.rv_buyout_item);
                    rvValuation.setLayoutManager(new LinearLayoutManager(activity2));
                    ServiceDetailsBuyoutAdapter buyoutAdapter = new ServiceDetailsBuyoutAdapter(R.layout.item_service_details_buyout_item, infos);
                    rvValuation.setAdapter(buyoutAdapter);
                    DialogUtils.showBottomViewDialog(activity2, contentView, "费用明细", new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View v) {

                        }
                    }).show();
                }
            }
        }
    });

    /**
     * The fragment's arguments are read once in the constructor, so they must be set before this
     * presenter is created.
     */
    private final ServiceDetailFragment fragment;

    public ServiceDetailFragmentPresenter(ServiceDetailFragment fragment) {
        this.fragment = fragment;
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            contractNo = bundle.getString("contract_no");
            tradeNo = bundle.getString("trade_no");
        }
    }

    @Override
    public void initData() {
        // The request is sent whatever contractNo holds, including an empty string or null.
        if (fragment != null) {
            fragment.showLoadingView();
            getApi().getServiceDetail(contractNo)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(this::onDetailLoaded, AppUtils::reportError);
        }
    }

    private ServiceDetailInfo serviceDetail;

    private void onDetailLoaded(ServiceDetailInfo detail) {
        // A null reply keeps the previous detail and leaves the loading view showing.
        if (detail != null) {
            this.serviceDetail = detail;
            fragment.showContentView();
        }
    }


    private void onTipsClick(View view) {
        ServiceDetailInfo serviceDetailInfo = getServiceDetail();
        if (serviceDetailInfo != null) {
            TipsInfo tipsInfo = serviceDetailInfo.getTips_info();
            if (tipsInfo != null) {
                int type = tipsInfo.getTip_type();
                // Type 0 and types above 3 are handled here, while types 1 to 3 and any negative
                // value go to ContractButtonHelper with the trade number and service providers.
                // For example, type 5 with a network URL opens the activity page, but type 5 with
                // an empty link falls back to the dialog.
                if (type == 0 || type > 3) {
                    String tipLink = tipsInfo.getTip_link();
                    // isNetworkUrl accepts only http and https URLs, so any other scheme or plain
                    // text falls through to the dialog.
                    boolean networkUrl = StringUtils.isNotEmpty(tipLink) && URLUtil.isNetworkUrl(tipLink);
                    if (networkUrl) {
                        BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                                .withString("url", tipsInfo.getTip_link())
                                .withString("title", tipsInfo.getTip_title())
                                .navigation();
                    } else {
                        showTipsDialog(tipsInfo);
                    }
                } else {
                    ContractButtonHelper.openServiceByType(type, tradeNo, tipsInfo.getService_providers());
                }
            }
        }
    }

    private void showTipsDialog(TipsInfo tipsInfo) {
        if (tipsInfo != null) {
            String content = tipsInfo.getTip_content();
            // An empty tip content shows nothing, so a non-network link with no content leaves the
            // click silent.
            if (StringUtils.isNotEmpty(content)) {
                DialogUtils.showConfirmDialog(activity2, tipsInfo.getTip_title(), content, "好的", ServiceDetailFragmentPresenter::closeDialogOnOk).show();
            }
        }
    }

    /**
     * Dismisses only for the view with id tv_ok, so other views passed to the dialog listener
     * leave it open.
     */
    private static void closeDialogOnOk(DialogPlus dialogPlus, View view) {
        if (view.getId() == R.id.tv_ok) {
            dialogPlus.dismiss();
        }
    }

    /**
     * This accessor and the ones below return null before the first successful load, so callers
     * must check.
     */
    public ReplacementList getReplacementList() {
        ServiceDetailInfo serviceDetailInfo = getServiceDetail();
        if (serviceDetailInfo != null) {
            return serviceDetailInfo.getReplacement_list();
        }
        return null;
    }

    public ReturnMachine getReturnMachine() {
        ServiceDetailInfo serviceDetailInfo = getServiceDetail();
        if (serviceDetailInfo != null) {
            return serviceDetailInfo.getReturn_machine_list();
        }
        return null;
    }

    public ServiceDetailInfo getServiceDetail() {
        return serviceDetail;
    }

    public SkuInfoSmall getSkuInfo() {
        ServiceDetailInfo serviceDetailInfo = getServiceDetail();
        if (serviceDetailInfo != null) {
            return serviceDetailInfo.getSku_info();
        }
        return null;
    }

    public ContractInfo getContractInfo() {
        ServiceDetailInfo serviceDetailInfo = getServiceDetail();
        if (serviceDetailInfo != null) {
            return serviceDetailInfo.getContract_info();
        }
        return null;
    }

    @Override
    public void initViews() {

    }
}
