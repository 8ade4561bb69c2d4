package com.qualador.airent.business.submit;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.viewmodel.OrderConfirmViewModel;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.Content;
import com.qualador.airent.model.submit.DeliveryInfo;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.ItemInfo;
import com.qualador.airent.model.submit.OrderPayDetailInfo2;
import com.qualador.airent.model.submit.OtherInfo;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.agreement.AgreementCheckedListener;
import com.qualador.commonlib.widget.agreement.AgreementLink;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.fd;
import com.alipay.deviceid.module.binding.jz;
import com.alipay.deviceid.module.binding.ry;
import com.alipay.deviceid.module.binding.sa;
import com.reyun.tracking.sdk.Tracking;
import com.lorrotix.address.model.Address;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单确认页
 */
@Route(path = "/app/orderConfirm", extras = 1)
public class OrderConfirmActivity extends BaseDataBindingActivity {

    @Autowired
    String selectedVasIds;
    @Autowired
    String scheduleId;
    @Autowired
    int rentId;

    private fd eventHandler;

    @Override
    protected void bindDataBinding(ViewDataBinding viewDataBinding) {
        bindLayout((jz) viewDataBinding);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected OrderConfirmViewModel initBinding() {
        if (viewModel == null) {
            viewModel = new OrderConfirmViewModel(selectedVasIds,rentId,scheduleId);
        }
        return (OrderConfirmViewModel) viewModel;
    }

    protected void bindLayout(jz viewDataBinding) {
        super.bindDataBinding(viewDataBinding);
        eventHandler = new fd();
        viewDataBinding.a(eventHandler);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        statusBarHelper.title.set("");
        ViewUtils.applyCustomFont(((jz) binding).d);
        ViewUtils.applyCustomFont(((jz) binding).o);
        ViewUtils.applyIconFont((View) ((jz) binding).i.f);
        ((jz) binding).r.post(() -> alignFooter());
        DeviceUtils.logGdtAction("PAGE_VIEW", getClass().getSimpleName(), "", "", "", "", "");
        Tracking.setEvent("event_4");
        setAgreementListener();
    }

    private void alignFooter() {
        ((jz) binding).i.d.setY(((jz) binding).r.getY() - getResources().getDimensionPixelOffset(R.dimen.qb_px_34));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ry.a.a(ry.a.a());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        if (event == null) {
            return;
        }
        if (TextUtils.equals("eb_address_confirm", event.getEvent())) {
            Object data = event.getData();
            if (data != null && data instanceof Address) {
                Address address = (Address) data;
                LogUtils.log("接收到的地址= " + address.toString());
                DeliveryInfo deliveryInfo =
                        new DeliveryInfo(address.getCompleteAddress(), address.getName(), address.getPhone());
                ((OrderConfirmViewModel) viewModel).getOrderConfirmInfo().setDelivery_info(deliveryInfo);
                ((jz) binding).a(((OrderConfirmViewModel) viewModel).getOrderConfirmInfo());
                eventHandler.b();
            }
        }
    }

    @Override
    public void onAfterInit() {
        ((jz) binding).a(((OrderConfirmViewModel) viewModel).getOrderConfirmInfo());
        showAgreements(((OrderConfirmViewModel) viewModel).getOtherInfo());
        showPromptTexts();
        eventHandler.b();
    }

    /**
     * 设置布局内部内容
     */
    public void initStatusBar() {
        OrderPayDetailInfo2 payDetail = ((OrderConfirmViewModel) viewModel).getPayDetail();
        if (payDetail != null) {
            //账单明细
            ((jz) binding).a(payDetail);
            //租金列表
            showItemList();
            //增值服务列表
            showVasList();
        }
    }

    private void showItemList() {
        //租金列表
        ArrayList<ItemInfo> list = ((OrderConfirmViewModel) viewModel).getMonthRentItems();
        if (ListUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setLast(ListUtils.isLast(list, i));
            }
            ((jz) binding).j.setLayoutManager(new LinearLayoutManager(this));
            ((jz) binding).j.setNestedScrollingEnabled(false);
            ((jz) binding).j.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.item_month_rent, list));
        }
    }

    private void showVasList() {
        //增值服务列表
        ArrayList vasList = ((OrderConfirmViewModel) viewModel).getServiceItems();
        if (ListUtils.isNotEmpty(vasList)) {
            ((jz) binding).k.setLayoutManager(new LinearLayoutManager(this));
            ((jz) binding).k.setNestedScrollingEnabled(false);
            ((jz) binding).k.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.item_rv_vas, vasList));
        }
    }

    public void showSubContent(ExpireDisposeData expire_dispose_data) {
        if (expire_dispose_data.getSub_content() != null) {
            ArrayList<Content> subList = expire_dispose_data.getSub_content().getList();
            if (ListUtils.isNotEmpty(subList) && subList.size() > 3) {
                sa.a((Context) this, subList.get(0).getIcon(), ((jz) binding).e.e);
                ((jz) binding).e.m.setText(subList.get(0).getSub_title());
                ((jz) binding).e.l.setText(subList.get(0).getSub_text());

                sa.a((Context) this, subList.get(1).getIcon(), ((jz) binding).e.c);
                ((jz) binding).e.h.setText(subList.get(1).getSub_title());
                ((jz) binding).e.g.setText(subList.get(1).getSub_text());

                sa.a((Context) this, subList.get(2).getIcon(), ((jz) binding).e.d);
                ((jz) binding).e.k.setText(subList.get(2).getSub_title());
                ((jz) binding).e.j.setText(subList.get(2).getSub_vice_title());
                ((jz) binding).e.i.setText(subList.get(2).getSub_text());

                sa.a((Context) this, subList.get(3).getIcon(), ((jz) binding).e.f);
                ((jz) binding).e.o.setText(subList.get(3).getSub_title());
                ((jz) binding).e.n.setText(subList.get(3).getSub_text());
            }
        }
    }

    /**
     * 展示温馨提示
     */
    private void showPromptTexts() {
        ArrayList<String> warmList = ((OrderConfirmViewModel) viewModel).getWarmTips();
        if (ListUtils.isNotEmpty(warmList)) {
            for (int i = 0; i < warmList.size(); i++) {
                String bean = warmList.get(i);
                if (StringUtils.isNotEmpty(bean)) {
                    TextView warmItem = new TextView(this);
                    warmItem.setTextSize(12);
                    warmItem.setTextColor(getResources().getColor(R.color.text_hint_4));
                    warmItem.setGravity(Gravity.CENTER);
                    if (i == 0) {
                        warmItem.setText(getResources().getString(R.string.icon_cancle) + " " + bean);
                    } else if (i == 1) {
                        warmItem.setText(getResources().getString(R.string.icon_return) + " " + bean);
                    } else if (i == 2) {
                        warmItem.setText(getResources().getString(R.string.icon_change2) + " " + bean);
                    }
                    ViewUtils.applyIconFont((View) warmItem);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    View emptyItem = new View(this);
                    emptyItem.setLayoutParams(layoutParams);
                    ((jz) binding).h.addView(emptyItem);
                    ((jz) binding).h.addView(warmItem);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            View emptyItem = new View(this);
            emptyItem.setLayoutParams(layoutParams);
            ((jz) binding).h.addView(emptyItem);
        }
    }

    /**
     * 设置协议
     */
    private void showAgreements(OtherInfo otherInfo) {
        if (otherInfo == null) {
            return;
        }
        ArrayList<AgreementInfo> agreements = otherInfo.getAgreement_info();
        if (ListUtils.isNotEmpty(agreements)) {
            List<AgreementLink> list = new ArrayList<>();
            for (AgreementInfo agreement : agreements) {
                if (agreement != null) {
                    String url = agreement.getAgreement_url()
                            + "&user_coupon_nums=" + ((OrderConfirmViewModel) viewModel).getSelectedUserCouponNums()
                            + "&coupon_ids=" + ((OrderConfirmViewModel) viewModel).getSelectedCouponIds();
                    list.add(new AgreementLink(agreement.getAgreement_name(), url));
                }
            }
            ((jz) binding).c.setAgreementList(list, ((OrderConfirmViewModel) viewModel).agreementType.get().intValue());
        }
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        ((jz) binding).l.fullScroll(View.FOCUS_DOWN);
        ((jz) binding).c.showUncheckedTip();
    }

    private void setAgreementListener() {
        ((jz) binding).c.setOnAgreementCheckedListener(new AgreementCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                ((OrderConfirmViewModel) viewModel).agreementChecked.set(isChecked);
                ((OrderConfirmViewModel) viewModel).confirmTradeLong();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }
}
