/*
 * Shows the confirm-new-order step of the phone change. loadData asks ChangePhoneConfirmViewModel
 * to load the order. Once onSettled runs with an OrderConfirmInfo, the fragment binds the order,
 * price detail, price scheme, VAS list, coupons and an agreement line with one clickable span per
 * agreement, then has RemoteMessageViewModel load its message. An EventBus subscription,
 * registered in initViews and removed in onDestroy, swaps in a chosen delivery address and
 * rebinds. A layout listener places the remote district block 18 dimension units above the order
 * detail block.
 */
package com.qualador.airent.business.changephone.fragment;

import android.databinding.ViewDataBinding;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingFragment;
import com.qualador.airent.model.common.OrderPriceDetailInfo;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.DeliveryInfo;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.OtherInfo;
import com.qualador.airent.model.submit.PriceSchemeInfo;
import com.qualador.airent.model.submit.Vas;
import com.qualador.airent.util.AgreementSpan;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ChangePhoneConfirmViewModel;
import com.alipay.deviceid.module.binding.AddressEditViewModel;
import com.alipay.deviceid.module.binding.FuturePlansViewModel;
import com.alipay.deviceid.module.x.RemoteMessageViewModel;
import com.alipay.deviceid.module.x.VasListViewModel;
import com.alipay.deviceid.module.x.FragmentChangePhoneConfirmBinding;
import com.lorrotix.address.model.Address;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/changephone/fChangePhoneConfirm")
public class ChangePhoneConfirmFragment extends
    BaseDataBindingFragment<FragmentChangePhoneConfirmBinding, ChangePhoneConfirmViewModel> {

    /**
     * Created in bindBinding and shared by onSettled and the address event, which both call
     * loadMessage on it.
     */
    private RemoteMessageViewModel confirmHandler;

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_phone_confirm;
    }

    @Override
    protected void onBindingReady(FragmentChangePhoneConfirmBinding binding) {
        bindBinding((FragmentChangePhoneConfirmBinding) binding);
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ChangePhoneConfirmViewModel createViewModel() {
        return createPresenter();
    }

    protected ChangePhoneConfirmViewModel createPresenter() {
        return new ChangePhoneConfirmViewModel(this);
    }

    protected void bindBinding(FragmentChangePhoneConfirmBinding binding) {
        // The base setup runs from here rather than from onBindingReady, so an override of
        // bindBinding that skips super also skips that setup.
        super.onBindingReady(binding);
        confirmHandler = new RemoteMessageViewModel();
        binding.setRemoteMessageViewModel(confirmHandler);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        ViewUtils.setupView((View) binding.remoteDistrict.subtitleText);
        // The offset is applied once binding.llOrderDetail has a positive Y. Until then the listener stays
        // attached and retries on the next layout, then removes itself.
        binding.llOrderDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getResources() needs the fragment to be attached, and a layout pass can arrive
                // after it has been detached.
                if (isAdded()) {
                    float absoluteBottom = binding.llOrderDetail.getY();
                    if (absoluteBottom > 0) {
                        // Example: llOrderDetail at y = 600 px with qb_px_18 resolving to 18 px
                        // puts the container at y = 582 px, 18 px above the detail block's top.
                        binding.remoteDistrict.container.setY(absoluteBottom - getResources().getDimensionPixelOffset(R.dimen.qb_px_18));
                        binding.llOrderDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Only starts the load; the views are filled in onSettled, not here.
        viewModel.loadOrderConfirm();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews; after this no address events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBean) {
        // Handles only "eb_address_confirm" events that carry an Address; every other bus event is
        // ignored.
        if (eventBean != null && TextUtils.equals("eb_address_confirm", eventBean.getEvent())) {
            Object object = eventBean.getData();
            if (object != null && object instanceof Address) {
                Address address = (Address) object;
                LogUtils.log("接收到的地址= " + address.toString());
                // Replaces the whole delivery info with the address's complete text, name and
                // phone, then rebinds so the layout shows it.
                DeliveryInfo info = new DeliveryInfo(address.getCompleteAddress(), address.getName(), address.getPhone());
                viewModel.getOrderInfo().setDelivery_info(info);
                binding.setOrderConfirmInfo(viewModel.getOrderInfo());
                // Reloads the remote message after the address has changed.
                confirmHandler.loadMessage();
            }
        }
    }

    @Override
    public void onSettled() {
        OrderConfirmInfo orderConfirmInfo = viewModel.getOrderInfo();
        // Without order info nothing is bound, and the layout stays as it was.
        if (orderConfirmInfo != null) {
            viewModel.showTitle();
            //加载默认订单信息
            binding.setOrderConfirmInfo(orderConfirmInfo);
            // Binds a new AddressEditViewModel on every settle.
            binding.setAddressEditViewModel(new AddressEditViewModel());
            //加载价格明细
            bindPriceDetail(orderConfirmInfo);
            //加载方案信息
            bindPriceScheme();
            //加载权益信息
            bindVasList();
            //加载优惠劵
            bindCoupons();
            //加载协议内容展示
            bindAgreements(viewModel.getOtherInfo());
            confirmHandler.loadMessage();
        }
    }

    private void bindCoupons() {
        binding.couponContener.setCouponList(viewModel.getCouponList());
    }

    /**
     * Both loops skip null entries, so the joined names and the spans stay aligned.
     */
    private void bindAgreements(OtherInfo otherInfo) {
        if (otherInfo != null) {
            ArrayList<AgreementInfo> agreementInfoList = otherInfo.getAgreement_info();
            if (ListUtils.isNotEmpty(agreementInfoList)) {
                int color = getResources().getColor(R.color.text_green);
                String blankSpace = "  ";
                String agreementArrange = "";
                String agreement;
                // Running end of the names part: each agreement adds its name length plus two for
                // the blank separator.
                int currentEndIndex = 0;
                for (AgreementInfo agreementInfo : agreementInfoList) {
                    if (agreementInfo != null) {
                        agreementArrange += agreementInfo.getAgreement_name() + blankSpace;

                    }
                }

                // The prefix is 8 characters including its trailing space. With names "AB" and
                // "CDE", the text is prefix + "AB  CDE  ". Spans run from 8 to 12 and from 12 to
                // 17.
                agreement = "我已阅读并同意 " + agreementArrange;
                SpannableString spannableString = new SpannableString(
                    agreement);

                for (AgreementInfo agreementInfo : agreementInfoList) {
                    if (agreementInfo != null) {
                        // The start is the prefix length plus the end before this name, and the
                        // end is the prefix length plus the new end. Each span therefore covers
                        // one name and its two trailing spaces.
                        currentEndIndex += (agreementInfo.getAgreement_name().length() + 2);
                        spannableString.setSpan(
                            new AgreementSpan(agreementInfo.getAgreement_url(),
                                agreementInfo.getAgreement_name(),
                                agreementInfo.getAgreement_title(), color),
                            "我已阅读并同意 ".length() + currentEndIndex - (agreementInfo.getAgreement_name().length() + 2), currentEndIndex + "我已阅读并同意 ".length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                binding.tvService.setText(spannableString);
                // LinkMovementMethod is what makes the clickable spans respond to taps.
                binding.tvService.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    private void bindVasList() {
        ArrayList<Vas> vassList = viewModel.getVasList();
        if (ListUtils.isNotEmpty(vassList)) {
            VasListViewModel item = new VasListViewModel(vassList, binding.vasList.rootLayout);
            // More than three items sets expanded: 4 items gives true, 3 gives false. An empty
            // list binds nothing and leaves any earlier VasListViewModel in place.
            item.expanded.set(vassList.size() > 3);
            binding.setVasListViewModel(item);
        }
    }

    private void bindPriceScheme() {
        PriceSchemeInfo priceSchemeInfo = viewModel.getPriceSchemeInfo();
        // Binds the scheme even when it is null. FuturePlansViewModel gets the same value plus the
        // scheme block's right-hand layout.
        binding.setPriceSchemeInfo(priceSchemeInfo);
        FuturePlansViewModel schemeHandler = new FuturePlansViewModel(priceSchemeInfo, binding.priceScheme.layoutRight);
        binding.setFuturePlansViewModel(schemeHandler);
    }

    private void bindPriceDetail(OrderConfirmInfo orderConfirmInfo) {
        if (orderConfirmInfo != null) {
            LeasePriceInfo leasePriceInfo = orderConfirmInfo.getLease_price_info();
            if (leasePriceInfo != null) {
                // Copies the eight lease price fields into the display model, in its constructor's
                // order.
                OrderPriceDetailInfo orderPriceDetailInfo = new OrderPriceDetailInfo(leasePriceInfo.getShow_model(),
                    leasePriceInfo.getFirst_rent_price(),
                    leasePriceInfo.getFirst_rent_line_price(),
                    leasePriceInfo.is_show_first_line(),
                    leasePriceInfo.getTerm_rent_price(),
                    leasePriceInfo.getLease_term(),
                    leasePriceInfo.getTerm_rent_line_price(),
                    leasePriceInfo.is_show_term_line());
                binding.setOrderPriceDetail(orderPriceDetailInfo);
            } else {
                // Binding null clears any earlier price detail.
                binding.setOrderPriceDetail(null);
            }
        }
    }


    /**
     * ChangePhoneActivity calls this when the back stack drops to one entry. It does nothing while
     * the view model is not yet set.
     */
    public void resetPresenter() {
        ChangePhoneConfirmViewModel changePhoneConfirmViewModel = this.viewModel;
        if (changePhoneConfirmViewModel != null) {
            changePhoneConfirmViewModel.showTitle();
        }
    }


}
