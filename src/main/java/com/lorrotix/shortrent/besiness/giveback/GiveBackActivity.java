/*
 * Runs the mail give-back screen behind route "/ShortRent/aGiveBack", driven by a
 * GiveBackPresenter built from the injected tradeNo, subTradeNo and contractNo. onRefresh binds
 * the presenter's loaded ReturnDetailInfo together with a BasicInfo and a GiveBackViewModel made
 * from it. Two EventBus subscribers handle events: onEvent maps button events (cancel, change
 * time, call courier, show route, reapply) to presenter calls, and onEvent2 turns a confirmed
 * Address into the pickup address. showMailGivebackInfo and initProxy switch the screen between
 * the mailing-detail view, with a status block and its title, and the application view, with no
 * status block and the other title. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.lorrotix.shortrent.besiness.giveback;

import android.text.TextUtils;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.GiveBackDetailViewModel;
import com.alipay.deviceid.module.binding.GiveBackPresenter;
import com.alipay.deviceid.module.binding.GiveBackViewModel;
import com.alipay.deviceid.module.binding.ReturnDetailBinding;
import com.lorrotix.address.model.Address;
import com.lorrotix.address.model.ReturnAddress;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.shortrent.BR;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.base.BaseDataBindingActivity;
import com.lorrotix.shortrent.base.BaseViewModel;
import com.lorrotix.shortrent.model.giveback.ApplySuccessInfo;
import com.lorrotix.shortrent.model.giveback.BasicInfo;
import com.lorrotix.shortrent.model.giveback.DeliverInfo;
import com.lorrotix.shortrent.model.giveback.ReturnDetailInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/ShortRent/aGiveBack")
public class GiveBackActivity extends BaseDataBindingActivity {


    @Override
    protected BaseViewModel createViewModel() {
        return initBinding();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shortrent_activity_giveback_mail;
    }

    @Override
    protected int getVariableId() {
        return BR.viewModel;
    }

    /**
     * tradeNo, subTradeNo and contractNo are filled from Intent extras of the same names and may
     * be null.
     */
    @Autowired
    String tradeNo;
    @Autowired
    String subTradeNo;
    @Autowired
    String contractNo;

    /**
     * Called through createViewModel, so the three order numbers must already be injected when the
     * view model is created.
     */
    protected GiveBackPresenter initBinding() {
        return new GiveBackPresenter(tradeNo,subTradeNo,contractNo);
    }



    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // A non-empty subTradeNo selects the mailing-detail title; null or empty selects the
        // application title.
        if (StringUtils.isNotEmpty(subTradeNo)) {
            showMessage("邮寄还机详情");
        } else {
            showMessage("还机申请");

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();


        // Nothing is bound until the presenter has a ReturnDetailInfo, so a refresh before data
        // arrives leaves the screen unchanged.
        GiveBackPresenter giveBackPresenter = (GiveBackPresenter) viewModel;
        ReturnDetailInfo returnDetail = giveBackPresenter.getReturnDetail();
        if (returnDetail != null) {
            ((ReturnDetailBinding)binding) .setDetail(returnDetail);
            BasicInfo basicInfo =giveBackPresenter.buildBasicInfo();
            ((ReturnDetailBinding)binding) .setBasicInfo(basicInfo);



            // A new GiveBackViewModel is built on each refresh from the same BasicInfo just bound.
            GiveBackViewModel giveBackViewModel = new GiveBackViewModel(this,basicInfo);
            ((ReturnDetailBinding)binding).setReturnModel(giveBackViewModel);
        }
    }


    /**
     * Each event name maps to one presenter action; unknown names and a null bean do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean busBean) {

        if (busBean != null) {
            String event = busBean.getEvent();
            if (TextUtils.equals("shortrent_cancel_give_back_mail", event)) {
                GiveBackPresenter giveBackPresenter = (GiveBackPresenter) viewModel;
                giveBackPresenter.showCancelDialog();

            } else if (TextUtils.equals("shortrent_change_give_back_mail", event)) {
                GiveBackPresenter giveBackPresenter = (GiveBackPresenter) viewModel;

                // The pick-time command is run with a null argument, the same path as tapping the
                // pick-time control.
                giveBackPresenter.onPickTimeClick.execute(null);

            } else if (TextUtils.equals("shortrent_call_give_back_mail", event)) {
                GiveBackPresenter giveBackPresenter = (GiveBackPresenter)viewModel;
                // The phone is dialled only when deliver info exists and its phone is non-empty.
                DeliverInfo deliverInfo = giveBackPresenter.getDeliverInfo();
                if (deliverInfo != null) {
                    String deliver_phone = deliverInfo.getDeliver_phone();
                    if (StringUtils.isNotEmpty(deliver_phone)) {
                        DeviceUtils.dialPhone(this,deliver_phone);
                    }
                }

            } else if (TextUtils.equals("shortrent_show_route_give_back_mail", event)) {
                GiveBackPresenter giveBackPresenter = (GiveBackPresenter)viewModel;
                // The route page opens only when detail, deliver info and a non-empty route URL
                // all exist; it is opened on "/app/activityPage" with an empty title.
                ReturnDetailInfo returnDetail1 = giveBackPresenter.getReturnDetail();
                if (returnDetail1 != null) {
                    DeliverInfo deliver_info = returnDetail1.getDeliver_info();
                    if(deliver_info != null ){
                        String expressRouteDetailUrl = deliver_info.getExpressRouteDetailUrl();

                        if (StringUtils.isNotEmpty(expressRouteDetailUrl)) {
                            ArouterUtils.INSTANCE.getRouter()
                                    .build("/app/activityPage")
                                    .withString("title","")
                                    .withString("url",expressRouteDetailUrl)
                                    .navigation();

                        }

                    }

                }

            }else if (TextUtils.equals("shortrent_reapply_give_back_mail", event)) {
                GiveBackPresenter giveBackPresenter = (GiveBackPresenter) viewModel;
                // Reapplying goes through cancelPickupTime on the presenter.
                giveBackPresenter.cancelPickupTime();

            }
        }
    }


    /**
     * A second subscriber for the same EventBusBean type, so EventBus calls both onEvent and
     * onEvent2 for every posted bean; each checks its own event names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(EventBusBean busBean) {

        if (busBean != null) {
            String event = busBean.getEvent();
            if (TextUtils.equals("eb_address_confirm", event)) {
                Object data = busBean.getData();
                if (data != null && data instanceof Address) {
                    Address address = (Address) data;
                    LogUtils.log("接收到的地址= " + address.toString());

                    GiveBackPresenter giveBackPresenter = (GiveBackPresenter) viewModel;
                    ReturnDetailInfo returnDetail = giveBackPresenter.getReturnDetail();
                    // If no return detail is loaded yet, the confirmed address is dropped.
                    if (returnDetail != null) {
                        ReturnAddress returnAddress = new ReturnAddress();
                        returnAddress.setContact(address.getName());
                        returnAddress.setPhone(address.getPhone());
                        returnAddress.setDetail_address(address.getDetailAddress());
                        Province province = address.getProvince();
                        if (province != null) {
                            // Province, city, county and street are each optional; a missing part
                            // leaves that ReturnAddress field unset.
                            returnAddress.setProvince(province.name);
                        }
                        City city = address.getCity();
                        if (city != null) {
                            returnAddress.setCity(city.name);
                        }

                        County area = address.getCounty();
                        if (area != null) {
                            returnAddress.setCounty(area.name);
                        }
                        Street street = address.getStreet();
                        if (street != null) {
                            returnAddress.setTown(street.name);
                        }
                        // The four region parts are joined into adj_address by
                        // concatAvoidingRepeat, and unset parts are passed as whatever the getters
                        // return.
                        String concatAddressAvoidingRepeat = com.alipay.deviceid.module.binding.StringUtils.concatAvoidingRepeat(returnAddress.getProvince(), returnAddress.getCity(), returnAddress.getCounty(), returnAddress.getTown());


                        returnAddress.setAdj_address(concatAddressAvoidingRepeat);
                        // The address is stored both on the loaded detail and in the presenter's
                        // observable returnAddress.
                        returnDetail.setPickup_info(returnAddress);

                        ((GiveBackPresenter) viewModel).returnAddress.set(returnAddress);




                    }
                }

            }
        }
    }




    /**
     * Builds the status block from the detail's deliver info and binds it; when the detail or its
     * deliver info is null nothing changes, not even the title.
     */
    public void showMailGivebackInfo(ReturnDetailInfo returnDetailInfo,boolean isPickup) {

        if (returnDetailInfo != null) {
            DeliverInfo deliver_info = returnDetailInfo.getDeliver_info();
            if (deliver_info != null) {
                ApplySuccessInfo applySuccessInfo = new ApplySuccessInfo();
                applySuccessInfo.setMailGiveback(true);
                applySuccessInfo.setStatusTxt(deliver_info.getStatusTxt());
                applySuccessInfo.setStatusPic(deliver_info.getStatusPic());

                applySuccessInfo.setShowCancelBtn(deliver_info.getShowCancelBtn());
                applySuccessInfo.setShowChangeBtn(deliver_info.getShowChangeBtn());
                applySuccessInfo.setShowRouteBtn(deliver_info.getShowRouteBtn());
                applySuccessInfo.setShowCallBtn(deliver_info.getShowCallBtn());
                // The reorder flag from deliver info drives the reapply button.
                applySuccessInfo.setShowReApplyBtn(deliver_info.getShowReorderBtn());
                applySuccessInfo.setDeliver_name(deliver_info.getDeliver_name());

                CharSequence text = null;
                String statusMsg = deliver_info.getStatusMsg();
                // An empty status message leaves the status block's message unset.
                if (StringUtils.isNotEmpty(statusMsg)) {
                    // "$0" marks where the highlighted time goes
                    if (statusMsg.contains("$0")) {
                        String str = deliver_info.getStatusMsg();
                        // The first two parts from splitByUtm wrap the highlighted time; any
                        // further parts are dropped, and with fewer than two parts no message is
                        // set.
                        String[] parts = StringUtils.splitByUtm(str);
                        if (parts != null && parts.length >= 2) {
                            String timeForStatusMsg = deliver_info.getTimeForStatusMsg();
                            if (StringUtils.isNotEmpty(timeForStatusMsg)) {
                                // For example, parts "Pickup by " and " today" with time "10:00"
                                // give "Pickup by <font color='#FF5544'>10:00</font> today",
                                // rendered through Html.fromHtml.
                                text = android.text.Html.fromHtml(parts[0]+"<font color='#FF5544'>" + timeForStatusMsg + "</font>" + parts[1]);

                                applySuccessInfo.setStatusMsg(text);
                            } else {
                                // When no time is supplied, the detail's return end date is
                                // highlighted instead.
                                text = android.text.Html.fromHtml(parts[0]+"<font color='#FF5544'>" + returnDetailInfo.getReturn_end_date() + "</font>" + parts[1]);

                                applySuccessInfo.setStatusMsg(text);
                            }
                        }
                    } else {
                        // A message without the "$0" marker is used as plain text.
                        applySuccessInfo.setStatusMsg(statusMsg);


                    }

                }

                GiveBackDetailViewModel giveBackDetailViewModel = new GiveBackDetailViewModel(applySuccessInfo);

                ((ReturnDetailBinding)binding) .setBasicModel(giveBackDetailViewModel);




                // The mailing-detail title is set only here, after the status block has been
                // bound.
                showMessage("邮寄还机详情");

            }

        }
    }

    /**
     * Undoes showMailGivebackInfo: it clears the bound status block and restores the application
     * title.
     */
    public void initProxy() {
        ((ReturnDetailBinding)binding) .setBasicModel((GiveBackDetailViewModel) null);

        showMessage("还机申请");


    }


}
