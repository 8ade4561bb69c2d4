/*
 * Shows the mail-return detail screen. createViewModel supplies a MailGiveBackPresenter, loadData
 * asks it to fetch, and onSettled binds the loaded return detail, basic info and a
 * ReplacementReturnViewModel into the layout. User actions arrive as EventBus NotifyMsgEntity
 * codes and go to the presenter, tracking, a browser, a phone call, the quality report or chat. A
 * confirmed address event becomes a ReturnAddress stored on both the detail and the presenter.
 * showApplyResult and clearStatus show and hide the status card and notify the hosting
 * ApplyGiveBackV2Activity, while the fragment stays on the default EventBus from initViews until
 * onDestroy.
 */
package com.qualador.airent.businessv2.giveback.fragment;

import android.text.Html;
import android.text.TextUtils;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.business.giveback.QualityReportActivity;
import com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.givebackv2.ApplySuccessInfo;
import com.qualador.airent.model.givebackv2.BasicInfo;
import com.qualador.airent.model.givebackv2.DeliverInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.airent.util.PhoneCallUtils;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.alipay.deviceid.module.binding.ApplySuccessViewModel;
import com.alipay.deviceid.module.binding.ReplacementReturnViewModel;
import com.alipay.deviceid.module.binding.MailGiveBackPresenter;
import com.alipay.deviceid.module.binding.GiveBackInfoBinding;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.qualador.httplib.utils.LogUtils;
import com.lorrotix.address.model.Address;
import com.lorrotix.address.model.ReturnAddress;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * 邮寄归还
 */
public class MailGiveBackFragment extends BaseDataBindingFragment{

    @Override
    protected ActivityViewModel createViewModel() {
        // Delegates to newPresenter so a subclass can supply its own presenter; every later cast
        // of viewModel to MailGiveBackPresenter relies on the returned type.
        return newPresenter();
    }

    protected MailGiveBackPresenter newPresenter() {
        return new MailGiveBackPresenter(this);
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy. Without it neither onEvent handler receives
        // anything, and without the unregister the default bus keeps a reference to the destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        ((MailGiveBackPresenter) viewModel).initData();
    }

    @Override
    public void onSettled() {
        // Base handling runs first. The bindings below change only when the presenter already
        // holds a return detail, so a null detail leaves the previous bindings as they were.
        super.onSettled();
        ReturnDetailInfo bean = ((MailGiveBackPresenter) viewModel).getReturnDetail();
        if (bean != null){
            ((GiveBackInfoBinding)binding).setReturnDetail(bean);

            //详情基本信息
            BasicInfo basicInfo = ((MailGiveBackPresenter) viewModel).buildBasicInfo();
            ((GiveBackInfoBinding)binding).setBasicInfo(basicInfo);

            // Built from the same basicInfo bound just above, so the price section and the basic
            // info section read one object.
            ReplacementReturnViewModel priceInfo = new ReplacementReturnViewModel(this,basicInfo);
            ((GiveBackInfoBinding)binding).setPriceInfo(priceInfo);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giveback_mail;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so each branch may touch views and start activities directly.
     * Codes outside 309 to 315 fall through every branch and are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMsgEntity msg){
        if( null != msg){

            int code = msg.getCode();
            if (code == 309){
                ((MailGiveBackPresenter) viewModel).showCancelDialog();
            }else if (code == 310){
                // Each branch from 310 to 313 logs a tracking event under ReplacementReturnDetail
                // before it acts.
                TrackingUtils.instance.logEventWithParam("ReplacementReturnDetail", "PickupTimeAppointmentAmend");

                ((MailGiveBackPresenter) viewModel).pickupTimeCommand.a(null);

            }else if (code == 311){
                TrackingUtils.instance.logEventWithParam("ReplacementReturnDetail", "TrackingTheShipmend");

                // The browser opens only when the detail, its deliver info and a non-empty route
                // URL all exist, and it gets an empty title.
                ReturnDetailInfo info = ((MailGiveBackPresenter) viewModel).getReturnDetail();
                if( null != info){
                    DeliverInfo deliverInfo = info.getDeliverInfo();
                    if( null != deliverInfo){
                        String url = deliverInfo.getExpressRouteDetailUrl();
                        if( StringUtils.isNotEmpty(url)){
                            BrowserActivity.start3(getContext(),"",url);
                        }
                    }
                }

            }else if (code == 312){
                TrackingUtils.instance.logEventWithParam("ReplacementReturnDetail", "ReplacementReturnReapplyment");

                ((MailGiveBackPresenter) viewModel).confirmShipment();
            }else if (code == 313){
                TrackingUtils.instance.logEventWithParam("ReplacementReturnDetail", "CallTheCourier");

                // Here the deliver info comes from the presenter's getDeliverInfo rather than from
                // the return detail. An empty phone number means no call is placed.
                DeliverInfo deliverInfo = ((MailGiveBackPresenter) viewModel).getDeliverInfo();
                if( null != deliverInfo){
                    String phone = deliverInfo.getDeliver_phone();
                    if( StringUtils.isNotEmpty(phone)){
                        PhoneCallUtils.callCustomerService(getActivity(),phone);
                    }
                }
            }else if ( code == 314){
                QualityReportActivity.start(getContext(), ((MailGiveBackPresenter) viewModel).subTradeNo);
            }else if (code == 315){
                UdeskChatLauncher.startChat();
            }


        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean){
        // Only events named eb_address_confirm that carry an Address are handled; any other event
        // or payload, null included, is ignored.
        if( null != bean && TextUtils.equals("eb_address_confirm",bean.getEvent()) ){
            Object object = bean.getData();
            if( null != object && object instanceof Address){
                Address address = (Address)object;
                LogUtils.d("接收到的地址= "+address.toString());

                ReturnDetailInfo info = ((MailGiveBackPresenter) viewModel).getReturnDetail();
                // If no return detail is loaded, the confirmed address is dropped.
                if( null != info){

                    // Contact, phone and detail address are copied straight across. Each region
                    // level below is set only when present, so a missing city leaves that field
                    // unset instead of throwing.
                    ReturnAddress addrInfo = new ReturnAddress();
                    addrInfo.setContact(address.getName());
                    addrInfo.setPhone(address.getPhone());
                    addrInfo.setDetail_address(address.getDetailAddress());

                    Province province = address.getProvince();
                    if( null != province ){
                        addrInfo.setProvince(province.name);
                    }

                    City city = address.getCity();
                    if( null != city ){
                        addrInfo.setCity(city.name);
                    }

                    County county = address.getCounty();
                    if( null != county ){
                        addrInfo.setCounty(county.name);
                    }

                    Street town = address.getStreet();
                    if( null != town ){
                        addrInfo.setTown(town.name);
                    }

                    // Joins the four region names as they are now stored on addrInfo through
                    // concatAvoidingRepeat into the single adj_address string.
                    String adj_address = com.alipay.deviceid.module.binding.StringUtils.concatAvoidingRepeat(addrInfo.getProvince(),addrInfo.getCity(),addrInfo.getCounty(),addrInfo.getTown());
                    addrInfo.setAdj_address(adj_address);

                    // The address goes both to the detail and to the presenter's returnAddress, so
                    // the detail object and anything reading returnAddress agree.
                    info.setPickup_info(addrInfo);

                    ((MailGiveBackPresenter) viewModel).returnAddress.set(addrInfo);
                }

            }
        }
    }



    /**
     * Fills the status card from the detail's deliver info, then hands control back to the
     * activity. A null detail or null deliver info returns early, with nothing bound and the
     * activity not notified.
     */
    public void showApplyResult(ReturnDetailInfo info,boolean isMailGiveBack) {

        if( null == info){
            return;
        }
        DeliverInfo deliverInfo = info.getDeliverInfo();
        if (null == deliverInfo ){
            return;
        }
        ApplySuccessInfo successInfo = new ApplySuccessInfo();
        // Always marked as a mail return; isMailGiveBack is only forwarded to the activity below.
        successInfo.setMailGiveback(true);

        successInfo.setStatusTxt(deliverInfo.getStatusTxt());
        successInfo.setStatusPic(deliverInfo.getStatusPic());
        successInfo.setShowCancelBtn(deliverInfo.getShowCancelBtn());
        successInfo.setShowChangeBtn(deliverInfo.getShowChangeBtn());
        successInfo.setShowRouteBtn(deliverInfo.getShowRouteBtn());
        successInfo.setShowCallBtn(deliverInfo.getShowCallBtn());
        successInfo.setShowReApplyBtn(deliverInfo.getShowReorderBtn());
        successInfo.setDeliver_name(deliverInfo.getDeliver_name());
        successInfo.setShowResultBtn(deliverInfo.getShowResultBtn());
        successInfo.setShowContactBtn(deliverInfo.getShowContactBtn());
        // A message without the $0 placeholder is shown as is. With it, the message goes through
        // splitByUtm, and if at least two pieces come back the time is placed between the first
        // two inside a colored font tag and parsed as HTML. Any further pieces are dropped, and
        // with fewer than two no status message is set.
        String msg = deliverInfo.getStatusMsg();
        if( StringUtils.isNotEmpty(msg)){
            if( msg.contains("$0")){
                String[] testSplit = StringUtils.splitByUtm(deliverInfo.getStatusMsg());
                if( null != testSplit && testSplit.length >= 2){
                    // The time prefers getTimeForStatusMsg and falls back to the detail's return
                    // end date when that is empty. For example, pieces "Please return by " and "
                    // ." with time "18:00" give "Please return by 18:00 ." with 18:00 colored.
                    String time = deliverInfo.getTimeForStatusMsg();
                    if( StringUtils.isNotEmpty(time)){
                        CharSequence msgContent = Html.fromHtml(testSplit[0]+"<font color='#FF5544'>"+time+"</font>"+testSplit[1]);
                        successInfo.setStatusMsg(msgContent);
                    }else{
                        CharSequence msgContent = Html.fromHtml(testSplit[0]+"<font color='#FF5544'>"+info.getReturn_end_date()+"</font>"+testSplit[1]);
                        successInfo.setStatusMsg(msgContent);
                    }
                }
            }else{
                successInfo.setStatusMsg(msg);
            }
        }

        // Binding the device info shows the card; clearStatus undoes this by binding null.
        ApplySuccessViewModel applySuccessViewModel = new ApplySuccessViewModel(successInfo);
        ((GiveBackInfoBinding)binding).setDeviceInfo(applySuccessViewModel);

        ((ApplyGiveBackV2Activity)getActivity()).onReturnTypeSelected(2,isMailGiveBack);

    }

    /**
     * Hides the status card by binding null and puts the activity back into apply mode. Like
     * showApplyResult, it assumes the host activity is an ApplyGiveBackV2Activity, otherwise the
     * cast throws ClassCastException.
     */
    public void clearStatus(){
        ((GiveBackInfoBinding)binding).setDeviceInfo((ApplySuccessViewModel) null);

        ((ApplyGiveBackV2Activity)getActivity()).enableApplyMode();
    }
}
