/*
 * Order confirmation screen, built from the selected value-added service ids, rent id and schedule
 * id passed in by the router. The view model is created once from those values, and onBindingReady
 * attaches a RemoteMessageViewModel as the layout's pay state. initViews registers for EventBus,
 * applies fonts, logs a page view and installs the agreement listener. onAfterInit then binds the
 * order info, agreements and tips. An "eb_address_confirm" event replaces the delivery info and
 * rebinds it, and each agreement checkbox change calls confirmTradeLong.
 */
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
import com.qualador.airent.model.submit.PlaceOrderDetailInfo;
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
import com.alipay.deviceid.module.x.RemoteMessageViewModel;
import com.alipay.deviceid.module.binding.OrderSubmitBinding;
import com.alipay.deviceid.module.binding.MessageBus;
import com.alipay.deviceid.module.binding.ImageLoader;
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

    /**
     * These values feed the OrderConfirmViewModel constructor once; later changes to them are not
     * seen because initBinding reuses the first instance.
     */
    @Autowired
    String selectedVasIds;
    @Autowired
    String scheduleId;
    @Autowired
    int rentId;

    /**
     * Created in bindLayout; loadMessage is called on it after the first bind and after each
     * address change.
     */
    private RemoteMessageViewModel eventHandler;

    @Override
    protected void onBindingReady(ViewDataBinding viewDataBinding) {
        bindLayout((OrderSubmitBinding) viewDataBinding);
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected OrderConfirmViewModel initBinding() {
        // Reuses an existing view model, so repeated calls never rebuild it.
        if (viewModel == null) {
            viewModel = new OrderConfirmViewModel(selectedVasIds,rentId,scheduleId);
        }
        return (OrderConfirmViewModel) viewModel;
    }

    protected void bindLayout(OrderSubmitBinding viewDataBinding) {
        super.onBindingReady(viewDataBinding);
        eventHandler = new RemoteMessageViewModel();
        viewDataBinding.setPayState(eventHandler);
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        statusBarHelper.title.set("");
        ViewUtils.applyCustomFont(((OrderSubmitBinding) binding).titleText);
        ViewUtils.applyCustomFont(((OrderSubmitBinding) binding).amountText);
        ViewUtils.applyIconFont((View) ((OrderSubmitBinding) binding).includeStep.subtitleText);
        ((OrderSubmitBinding) binding).tipText.post(() -> alignFooter());
        // Logs a page view under this class's simple name, with the remaining fields empty.
        DeviceUtils.logGdtAction("PAGE_VIEW", getClass().getSimpleName(), "", "", "", "", "");
        Tracking.setEvent("event_4");
        setAgreementListener();
    }

    /**
     * Places the step container qb_px_34 above the top of tipText, so it follows wherever tipText
     * lands.
     */
    private void alignFooter() {
        ((OrderSubmitBinding) binding).includeStep.container.setY(((OrderSubmitBinding) binding).tipText.getY() - getResources().getDimensionPixelOffset(R.dimen.qb_px_34));
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the current MessageBus state is posted again, so its
        // listeners receive it once more.
        super.onBackPressed();
        MessageBus.INSTANCE.postState(MessageBus.INSTANCE.getState());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // Null events are dropped, and events with any other name are ignored.
        if (event == null) {
            return;
        }
        if (TextUtils.equals("eb_address_confirm", event.getEvent())) {
            Object data = event.getData();
            // Only an Address payload is used; any other data under this name is ignored.
            if (data != null && data instanceof Address) {
                Address address = (Address) data;
                LogUtils.log("接收到的地址= " + address.toString());
                // The new delivery info is built from the address's full text, name and phone. It
                // is stored on the view model's order info, which is then rebound so the layout
                // refreshes, and loadMessage is called on the pay state handler again.
                DeliveryInfo deliveryInfo =
                        new DeliveryInfo(address.getCompleteAddress(), address.getName(), address.getPhone());
                ((OrderConfirmViewModel) viewModel).getOrderConfirmInfo().setDelivery_info(deliveryInfo);
                ((OrderSubmitBinding) binding).setOrderConfirmInfo(((OrderConfirmViewModel) viewModel).getOrderConfirmInfo());
                eventHandler.loadMessage();
            }
        }
    }

    @Override
    public void onAfterInit() {
        ((OrderSubmitBinding) binding).setOrderConfirmInfo(((OrderConfirmViewModel) viewModel).getOrderConfirmInfo());
        showAgreements(((OrderConfirmViewModel) viewModel).getOtherInfo());
        showPromptTexts();
        eventHandler.loadMessage();
    }

    /**
     * 设置布局内部内容
     */
    public void initStatusBar() {
        // Despite its name, this binds the bill details and both lists; when there is no pay
        // detail, nothing is bound.
        PlaceOrderDetailInfo payDetail = ((OrderConfirmViewModel) viewModel).getPayDetail();
        if (payDetail != null) {
            //账单明细
            ((OrderSubmitBinding) binding).setOrderPayDetailInfo(payDetail);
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
            // Visits every item, so only the final one ends up flagged as last and all earlier
            // ones are set to false.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setLast(ListUtils.isLast(list, i));
            }
            ((OrderSubmitBinding) binding).stepList.setLayoutManager(new LinearLayoutManager(this));
            ((OrderSubmitBinding) binding).stepList.setNestedScrollingEnabled(false);
            ((OrderSubmitBinding) binding).stepList.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.item_month_rent, list));
        }
    }

    private void showVasList() {
        //增值服务列表
        ArrayList vasList = ((OrderConfirmViewModel) viewModel).getServiceItems();
        // A null or empty list leaves the detail list without an adapter.
        if (ListUtils.isNotEmpty(vasList)) {
            ((OrderSubmitBinding) binding).detailList.setLayoutManager(new LinearLayoutManager(this));
            ((OrderSubmitBinding) binding).detailList.setNestedScrollingEnabled(false);
            ((OrderSubmitBinding) binding).detailList.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.item_rv_vas, vasList));
        }
    }

    /**
     * Fills four fixed step slots from the first four sub content entries. With fewer than four
     * entries every slot is left unchanged, and entries past the fourth are ignored. Only the
     * third slot also shows a vice title.
     */
    public void showSubContent(ExpireDisposeData expire_dispose_data) {
        if (expire_dispose_data.getSub_content() != null) {
            ArrayList<Content> subList = expire_dispose_data.getSub_content().getList();
            if (ListUtils.isNotEmpty(subList) && subList.size() > 3) {
                ImageLoader.loadImageWithPlaceholder(this, subList.get(0).getIcon(), ((OrderSubmitBinding) binding).includeOrderStep.firstIcon);
                ((OrderSubmitBinding) binding).includeOrderStep.firstTitle.setText(subList.get(0).getSub_title());
                ((OrderSubmitBinding) binding).includeOrderStep.firstText.setText(subList.get(0).getSub_text());

                ImageLoader.loadImageWithPlaceholder(this, subList.get(1).getIcon(), ((OrderSubmitBinding) binding).includeOrderStep.secondIcon);
                ((OrderSubmitBinding) binding).includeOrderStep.secondTitle.setText(subList.get(1).getSub_title());
                ((OrderSubmitBinding) binding).includeOrderStep.secondText.setText(subList.get(1).getSub_text());

                ImageLoader.loadImageWithPlaceholder(this, subList.get(2).getIcon(), ((OrderSubmitBinding) binding).includeOrderStep.thirdIcon);
                ((OrderSubmitBinding) binding).includeOrderStep.thirdTitle.setText(subList.get(2).getSub_title());
                ((OrderSubmitBinding) binding).includeOrderStep.thirdViceTitle.setText(subList.get(2).getSub_vice_title());
                ((OrderSubmitBinding) binding).includeOrderStep.thirdText.setText(subList.get(2).getSub_text());

                ImageLoader.loadImageWithPlaceholder(this, subList.get(3).getIcon(), ((OrderSubmitBinding) binding).includeOrderStep.fourthIcon);
                ((OrderSubmitBinding) binding).includeOrderStep.fourthTitle.setText(subList.get(3).getSub_title());
                ((OrderSubmitBinding) binding).includeOrderStep.fourthText.setText(subList.get(3).getSub_text());
            }
        }
    }

    /**
     * 展示温馨提示
     */
    private void showPromptTexts() {
        // Views are only added, never removed, so each call appends another set of tips and
        // spacers to layoutDiscount.
        ArrayList<String> warmList = ((OrderConfirmViewModel) viewModel).getWarmTips();
        if (ListUtils.isNotEmpty(warmList)) {
            // i counts every tip, including skipped empty ones, so each icon follows the tip's
            // position in the list. The first three positions get the cancel, return and change
            // icons before their text; for example, in ["", "b"] the tip "b" gets the return icon.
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
                    // Each tip is preceded by a weight 1 spacer, and one more spacer follows the
                    // loop. So n tips get n + 1 equal spacers and sit evenly spaced across the
                    // row.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    View emptyItem = new View(this);
                    emptyItem.setLayoutParams(layoutParams);
                    ((OrderSubmitBinding) binding).layoutDiscount.addView(emptyItem);
                    ((OrderSubmitBinding) binding).layoutDiscount.addView(warmItem);
                }
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            View emptyItem = new View(this);
            emptyItem.setLayoutParams(layoutParams);
            ((OrderSubmitBinding) binding).layoutDiscount.addView(emptyItem);
        }
    }

    /**
     * 设置协议
     */
    private void showAgreements(OtherInfo otherInfo) {
        // Without other info, no agreements are set.
        if (otherInfo == null) {
            return;
        }
        ArrayList<AgreementInfo> agreements = otherInfo.getAgreement_info();
        if (ListUtils.isNotEmpty(agreements)) {
            List<AgreementLink> list = new ArrayList<>();
            for (AgreementInfo agreement : agreements) {
                if (agreement != null) {
                    // The coupon values are appended starting with "&", so each agreement URL is
                    // expected to carry a query string already. For example, "a?id=1" becomes
                    // "a?id=1&user_coupon_nums=...&coupon_ids=...".
                    String url = agreement.getAgreement_url()
                            + "&user_coupon_nums=" + ((OrderConfirmViewModel) viewModel).getSelectedUserCouponNums()
                            + "&coupon_ids=" + ((OrderConfirmViewModel) viewModel).getSelectedCouponIds();
                    list.add(new AgreementLink(agreement.getAgreement_name(), url));
                }
            }
            ((OrderSubmitBinding) binding).agreementView.setAgreementListWithType(list, ((OrderConfirmViewModel) viewModel).agreementType.get());
        }
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        ((OrderSubmitBinding) binding).scrollContainer.fullScroll(View.FOCUS_DOWN);
        ((OrderSubmitBinding) binding).agreementView.setShowTips(true);
    }

    /**
     * Every change, checked or unchecked, stores the state in the view model before
     * confirmTradeLong is called.
     */
    private void setAgreementListener() {
        ((OrderSubmitBinding) binding).agreementView.setOnAgreementCheckedListener(new AgreementCheckedListener() {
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
