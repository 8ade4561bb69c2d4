/*
 * Runs the order confirmation screen. Injected route parameters build the
 * ShortrentOrderConfirmViewModel, and onRefresh binds the loaded OrderConfirmInfo and turns its
 * agreement entries into links. Between initView and onDestroy the activity listens on EventBus
 * for a confirmed address, writes it into the same OrderConfirmInfo and rebinds. Checking the
 * agreement box updates the view model's agreementChecked and then calls syncAgreement. The public
 * initProxy and scrollToBottom fill the cost list and move to the agreement check.
 */
package com.lorrotix.shortrent.besiness.submit;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.ScrollView;

import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.widget.agreement.AgreementCheckedListener;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ShortrentOrderConfirmViewModel;
import com.alipay.deviceid.module.binding.OrderConfirmBinding;
import com.reyun.tracking.sdk.Tracking;
import com.lorrotix.address.model.Address;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingActivity;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.model.submit.AgreementInfo;
import com.lorrotix.shortrent.model.submit.DeliveryInfo;
import com.lorrotix.shortrent.model.submit.OrderConfirmInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ShortRent/aOrderConfirm")
public class OrderConfirmActivity extends BaseDataBindingActivity {

    /**
     * All ten fields are filled by the injector and have to be set before createViewModel, because
     * initBinding passes them straight to the view model. Extras that were not passed arrive as
     * null.
     */
    @Autowired String rentId;
    @Autowired String returnCityId; //退机城市id
    @Autowired String rentStartDate; //租期开始时间
    @Autowired String rentEndDate;  //租期结束时间
    @Autowired String serviceId;
    @Autowired String provinceName;    //省份名称
    @Autowired String cityName; //城市名称
    @Autowired String deliveryCityId; //城市id
    @Autowired String provinceId;    //省份id
    @Autowired String scheduleId;

    @Override
    protected BaseViewModel createViewModel() {
        return initBinding();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_activity_order_confirm;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    protected ShortrentOrderConfirmViewModel initBinding() {
        // Arguments are positional, so their order must follow ShortrentOrderConfirmViewModel's constructor exactly.
        return new ShortrentOrderConfirmViewModel(rentId,returnCityId,rentStartDate,rentEndDate,serviceId,provinceName,cityName,deliveryCityId,provinceId,scheduleId);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. EventBus finds onEvent through its @Subscribe
        // annotation, and the method has to stay public for that.
        EventBus.getDefault().register(this);// eventbus
        showMessage("确认订单");
        // Logs a page-view event with fixed labels for this page. The next line sends a separate
        // tracking event.
        DeviceUtils.logGdtAction("PAGE_VIEW",getClass().getSimpleName(),"","","日租","","订单确认页");
        Tracking.setEvent("event_10");
        // The listener writes into viewModel, so it relies on the view model existing by the time
        // the user toggles the box.
        setupAgreementListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // When the view model has no order info yet, nothing is bound.
        OrderConfirmInfo orderConfirmInfo = ((ShortrentOrderConfirmViewModel) viewModel).getOrderConfirmInfo();
        if (orderConfirmInfo != null) {
            ((OrderConfirmBinding) binding).setOrderConfirmInfo(orderConfirmInfo);
            showAgreements(orderConfirmInfo.getAgreement_info());
        }
    }

    // 费用列表嵌在ScrollView中，关闭嵌套滑动
    public void initProxy() {
        // The cost list is read from the orderDetails observable field. When it is empty, no
        // layout manager or adapter is set.
        ArrayList costList = ((ShortrentOrderConfirmViewModel) viewModel).orderDetails.get().getList();
        if (ListUtils.isNotEmpty(costList)){
            ((OrderConfirmBinding) binding).couponRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ((OrderConfirmBinding) binding).couponRecyclerView.setNestedScrollingEnabled(false);
            ((OrderConfirmBinding) binding).couponRecyclerView.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.shortrent_item_order_confirm_cost,costList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        if (eventBusBean != null) {
            String event = eventBusBean.getEvent();
            // Only "eb_address_confirm" events whose data is an Address are handled. Other events
            // and other payload types are ignored.
            if (TextUtils.equals("eb_address_confirm", event)) {
                Object data = eventBusBean.getData();
                if (data != null && data instanceof Address) {
                    Address address = (Address) data;
                    LogUtils.info("接收到的地址= " + address.toString());
                    // Builds the delivery info from the complete address, name and phone, in that
                    // order. It then replaces address_info on the current order info and rebinds,
                    // so the order info must already be loaded when the event arrives.
                    DeliveryInfo orderAddressInfo = new DeliveryInfo(address.getCompleteAddress(), address.getName(), address.getPhone());
                    ((ShortrentOrderConfirmViewModel) viewModel).getOrderConfirmInfo().setAddress_info(orderAddressInfo);
                    ((OrderConfirmBinding) binding).setOrderConfirmInfo(((ShortrentOrderConfirmViewModel) viewModel).getOrderConfirmInfo());
                }
            }
        }
    }
    private void showAgreements(ArrayList<AgreementInfo> agreementInfos) {
        // An empty list shows nothing, so the agreement view keeps any links set earlier.
        if (ListUtils.isNotEmpty(agreementInfos)) {
            List<AgreementLink> agreements = new ArrayList<>();
            for (AgreementInfo agreementInfo : agreementInfos) {
                // Null entries are skipped. For example, three entries with one null give two
                // links, kept in their original order.
                if (agreementInfo != null) {
                    String url = agreementInfo.getAgreement_url();
                    agreements.add(new AgreementLink(agreementInfo.getAgreement_name(), url));
                }
            }
            ((OrderConfirmBinding) binding).agreementView.setAgreementListWithType(agreements, ((ShortrentOrderConfirmViewModel) viewModel).agreementType.get());
        }
    }

    // 自动滑动到底部
    public void scrollToBottom() {
        ((OrderConfirmBinding) binding).scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        ((OrderConfirmBinding) binding).agreementView.validateChecked();
    }

    private void setupAgreementListener() {
        ((OrderConfirmBinding) binding).agreementView.setOnAgreementCheckedListener(new AgreementCheckedListener() {
            // agreementChecked is set before syncAgreement is called, so the sync sees the new
            // checked state.
            @Override
            public void onCheckedChanged(boolean checked) {
                ((ShortrentOrderConfirmViewModel) viewModel).agreementChecked.set(checked);
                ((ShortrentOrderConfirmViewModel) viewModel).syncAgreement();
            }
        });
    }

}
