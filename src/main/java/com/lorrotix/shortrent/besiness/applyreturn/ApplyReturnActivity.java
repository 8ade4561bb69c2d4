/*
 * Runs the data-bound return screen behind route "/ShortRent/aApplyReturn", backed by an
 * ApplyReturnPickupViewModel built from the injected contractNo and applyMode. initView registers
 * the activity with EventBus and picks one of two titles from applyMode. onResume asks the view
 * model to reload the return address, and onRefresh copies whatever pick and mailing details the
 * view model holds into the binding. An "eb_address_confirm" event carrying an Address is turned
 * into a DeliveryAddress and stored on the view model. The EventBus registration made in initView
 * is undone in onDestroy.
 */
package com.lorrotix.shortrent.besiness.applyreturn;

import android.text.TextUtils;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import com.qualador.commonlib.model.EventBusBean;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ApplyReturnBinding;
import com.alipay.deviceid.module.binding.ApplyReturnPickupViewModel;
import com.lorrotix.address.model.Address;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingActivity;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.model.applyreturn.MailingDetails;
import com.lorrotix.shortrent.model.applyreturn.PickDetails;
import com.lorrotix.shortrent.model.giveback.DeliveryAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ShortRent/aApplyReturn")
public class ApplyReturnActivity extends BaseDataBindingActivity {


    @Override
    protected BaseViewModel createViewModel() {
        // Reads contractNo and applyMode at the moment it is called, so the view model gets
        // whatever values the injector has set by then.
        return initBinding();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_activity_apply_return;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Filled from the "contract_no" extra; it may be null when the extra is absent.
     */
    @Autowired
    String contractNo;

    /**
     * Filled from the "isApply" extra and decides both the title in initView and the mode the view
     * model is built with.
     */
    @Autowired
    boolean applyMode;

    protected ApplyReturnPickupViewModel initBinding() {
        return new ApplyReturnPickupViewModel(contractNo, applyMode);
    }

    @Override
    protected void initView() {
        // Registering makes onEvent receive posted EventBusBean objects; onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);

        // When applyMode is true one title is shown, otherwise the other; nothing else in this
        // method depends on the mode.
        if (applyMode) {
            showMessage("寄件详情");
        } else {
            showMessage("寄回申请");

        }


    }

    @Override
    public void onRefresh() {
        super.onRefresh();


        // Both values come from the view model; each is bound only when non-null, so a null value
        // leaves the binding's previous value in place.
        PickDetails pickDetails = ((ApplyReturnPickupViewModel) viewModel).pickDetails;
        MailingDetails mailingDetails = ((ApplyReturnPickupViewModel) viewModel).logisticsPresenter.mailingDetails.get();

        if (pickDetails != null) {
            ((ApplyReturnBinding) binding).setPickDetails(pickDetails);
        }
        if (mailingDetails != null) {
            ((ApplyReturnBinding) binding).setMailingDetails(mailingDetails);
            ((ApplyReturnBinding) binding).setAddressInfo(((ApplyReturnPickupViewModel) viewModel).logisticsPresenter);

        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the return address is reloaded each time the user comes back to
        // this screen.
        if (viewModel != null) {
            ApplyReturnPickupViewModel applyReturnViewModel = (ApplyReturnPickupViewModel) viewModel;
            applyReturnViewModel.loadReturnAddress();
        }
    }


    /**
     * Delivered on the main thread, so the handler can update the view model's observable field
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean busBean) {

        if (busBean != null) {
            String event = busBean.getEvent();
            // Every other event name is ignored here.
            if (TextUtils.equals("eb_address_confirm", event)) {
                Object data = busBean.getData();
                if (data != null && data instanceof Address) {
                    Address address = (Address) data;
                    LogUtils.log("接收到的地址= " + address.toString());
                    DeliveryAddress deliveryAddress = new DeliveryAddress();
                    deliveryAddress.setName(address.getName());
                    deliveryAddress.setPhone(address.getPhone());
                    Province province = address.getProvince();
                    // Province, city and county are each optional; a missing one leaves that
                    // DeliveryAddress field unset.
                    if (province != null) {
                        deliveryAddress.setProvince(province.name);
                    }
                    City city = address.getCity();
                    if (city != null) {
                        deliveryAddress.setCity(city.name);
                    }

                    County area = address.getCounty();
                    if (area != null) {
                        deliveryAddress.setArea(area.name);
                    }
                    deliveryAddress.setAddress(address.getCompleteAddress());
                    // The Address detail text fills both detail_address and houseNumber.
                    deliveryAddress.setDetail_address(address.getDetailAddress());
                    deliveryAddress.setHouseNumber(address.getDetailAddress());
                    ApplyReturnPickupViewModel applyReturnViewModel = (ApplyReturnPickupViewModel) viewModel;
                    // The result goes into the view model's observable deliveryAddress, not
                    // straight into the binding.
                    applyReturnViewModel.deliveryAddress.set(deliveryAddress);

                }
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
