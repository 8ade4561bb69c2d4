/*
 * Hosts the device-return application screen, reached through its ARouter path, where mail and
 * store returns appear as pager tabs. The fragments that exist are fixed in initViews from the
 * injected subTradeNo and returnFlowType. Tab names, the selected tab, the title and the bulletin
 * flag arrive later through an EventBus event carrying a MessageInfo, which is handled only
 * between registration in initViews and unregistration in onDestroy. Public methods let other code
 * switch the title, the bulletin and the dialogs.
 */
package com.qualador.airent.businessv2.giveback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.businessv2.giveback.fragment.MailGiveBackFragment;
import com.qualador.airent.businessv2.giveback.fragment.StoreGiveBackFragment;
import com.qualador.airent.model.givebackv2.MessageInfo;
import com.qualador.airent.model.givebackv2.ReturnCommonInfo;
import com.qualador.airent.model.givebackv2.TipsInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.base.adapter.CommonFragmentAdapter;
import com.qualador.commonlib.model.TabEntity;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.UdeskChatLauncher;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alipay.deviceid.module.binding.ApplyGiveBackPresenter;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.binding.GiveBackMessageBinding;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/giveBack/app/ApplyGiveBackV2")
public class ApplyGiveBackV2Activity extends BaseDataBindingActivity {
    /**
     * Set by the generated injector from the "tradeNo" intent extra and passed to each fragment
     * that is built.
     */
    @Autowired
    String tradeNo;
    /**
     * When empty, both tabs are built and the apply-success dialog can appear; otherwise
     * returnFlowType chooses a single tab.
     */
    @Autowired
    String subTradeNo;
    /**
     * Null until a code-306 event delivers it, so tab-change tracking and the tips dialog do
     * nothing before then.
     */
    private MessageInfo messageInfo;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * Factory for the presenter that createViewModel hands to the base class; viewModel is later
     * cast back to ApplyGiveBackPresenter to toggle bulletinVisible.
     */
    protected ApplyGiveBackPresenter initBinding() {
        return new ApplyGiveBackPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_apply_giveback_v2;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        statusBarHelper.g.set(8);
        ArrayList<Fragment> tabFragments = new ArrayList<>();
        if (StringUtils.isEmpty(subTradeNo)) {//不带subTradeNo，显示多个tab
            // Mail is added first, which makes it pager index 0 and store index 1.
            MailGiveBackFragment newMailGiveBackFragment = new MailGiveBackFragment();
            Bundle bundleMail = new Bundle();
            bundleMail.putString("tradeNo", tradeNo);
            bundleMail.putString("subTradeNo", subTradeNo);
            newMailGiveBackFragment.setArguments(bundleMail);
            tabFragments.add(newMailGiveBackFragment);

            StoreGiveBackFragment newStoreGiveBackFragment = new StoreGiveBackFragment();
            Bundle bundleStore = new Bundle();
            bundleStore.putString("tradeNo", tradeNo);
            bundleStore.putString("subTradeNo", subTradeNo);
            newStoreGiveBackFragment.setArguments(bundleStore);
            tabFragments.add(newStoreGiveBackFragment);
        } else {//带subTradeNo, 显示对应的tab
            // With returnFlowType 1 only the store fragment is built, and with 2 only the mail
            // fragment; any other value, including 0 when the extra was missing, leaves the pager
            // empty.
            if (returnFlowType > 0) {
                if (returnFlowType == 1) {
                    StoreGiveBackFragment newStoreGiveBackFragment = new StoreGiveBackFragment();
                    Bundle bundleStore = new Bundle();
                    bundleStore.putString("tradeNo", tradeNo);
                    bundleStore.putString("subTradeNo", subTradeNo);
                    newStoreGiveBackFragment.setArguments(bundleStore);
                    tabFragments.add(newStoreGiveBackFragment);
                } else if (returnFlowType == 2) {
                    MailGiveBackFragment newMailGiveBackFragment = new MailGiveBackFragment();
                    Bundle bundleMail = new Bundle();
                    bundleMail.putString("tradeNo", tradeNo);
                    bundleMail.putString("subTradeNo", subTradeNo);
                    newMailGiveBackFragment.setArguments(bundleMail);
                    tabFragments.add(newMailGiveBackFragment);
                }
            }
        }
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getSupportFragmentManager(), tabFragments);
        ((GiveBackMessageBinding) binding).viewPager.setAdapter(adapter);
        ((GiveBackMessageBinding) binding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int i) {
                ((GiveBackMessageBinding) binding).viewPager.setCurrentItem(i);
                // The tab index is also used as an index into return_route_list, so that list is
                // expected to follow the pager's order; for example, a route code of 1 logs
                // "ReturnTypeChange1".
                if (messageInfo != null) {
                    ReturnCommonInfo info = messageInfo.getReturn_route_list().get(i);
                    if (info != null) {
                        TrackingUtils.instance.logEventWithParam("ReplacementReturnApply", "ReturnTypeChange" + info.getCode());
                    }
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyMsgEntity msgEntity) {
        if (msgEntity != null) {
            // Code 306 carries this screen's MessageInfo, which is stored, bound to the layout and
            // used to build the tabs and the title.
            if (msgEntity.getCode() == 306) {
                messageInfo = (MessageInfo) msgEntity.getData();
                if (messageInfo != null) {
                    ((GiveBackMessageBinding) binding).setMessageInfo(messageInfo);
                    ArrayList<ReturnCommonInfo> list = messageInfo.getReturn_route_list();
                    if (ListUtils.isNotEmpty(list)) {
                        ArrayList<CustomTabEntity> tabNames = new ArrayList<>();
                        // Adds one tab name per non-null route and moves the pager to any route
                        // flagged as selected, so the last flagged route wins; null entries are
                        // skipped but still count toward the index.
                        for (int i = 0; i < list.size(); i++) {
                            ReturnCommonInfo info = list.get(i);
                            if (info != null) {
                                tabNames.add(new TabEntity(info.getName()));
                                if (info.is_select()) {
                                    ((GiveBackMessageBinding) binding).viewPager.setCurrentItem(i);
                                }
                            }
                            ((GiveBackMessageBinding) binding).tabLayout.setTabData(tabNames);
                        }
                    }
                    //设置标题
                    Integer trade_type = messageInfo.getTrade_type();
                    // trade_type 1 sets the apply title and shows the bulletin, while 2 sets the
                    // complete-the-info title and hides it; null or any other value leaves both
                    // unchanged.
                    if (trade_type != null && trade_type > 0) {
                        if (trade_type == 1) {
                            setTitle("还机申请");
                            ((ApplyGiveBackPresenter) viewModel).bulletinVisible.set(true);
                        } else if (trade_type == 2) {
                            setTitle("完善还机信息");
                            ((ApplyGiveBackPresenter) viewModel).bulletinVisible.set(false);
                        }
                    }
                }
            } else if (msgEntity.getCode() == 305) {
                try {
                    ((GiveBackMessageBinding) binding).tabLayout.setCurrentTab(0);
                    ((GiveBackMessageBinding) binding).viewPager.setCurrentItem(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void sendPiwik() {
        String ActivityName = getClass().getName();
        TrackingUtils.instance.logScreenWithParam(ActivityName, tradeNo);
    }

    /**
     * Injected from the "returnflowType" extra and 0 when that extra is absent; 1 means a store
     * return and 2 a mail return, as the tab building and the titles show.
     */
    @Autowired
    int returnFlowType;

    /**
     * Shows the notice dialog only after a MessageInfo has arrived and only if it has tips_info;
     * otherwise the call has no effect.
     */
    public void initStatusBar() {
        if (messageInfo != null) {
            TipsInfo tipsInfo = messageInfo.getTips_info();
            if (tipsInfo != null) {
                View view = View.inflate(this, R.layout.dialog_giveback_notice, null);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
                TextView tvCallPhone = (TextView) view.findViewById(R.id.tv_call_phone);
                tvContent.setText(tipsInfo.getContent());
                tvCallPhone.setText(Html.fromHtml("如有疑问，请联系<font color='#00A699'>在线客服</font>"));
                DialogUtils.createCenterDialog(this, view, R.color.white, R.color.mask_fg_color, (dialog, clickedView) -> onTipsDialogClick(dialog, clickedView)).show();
            }
        }
    }

    /**
     * OK closes the dialog; the support row opens the chat but leaves the dialog open; a null view
     * or any other view is ignored.
     */
    private static void onTipsDialogClick(DialogPlus dialog, View clickedView) {
        if (clickedView != null) {
            switch (clickedView.getId()) {
                case R.id.tv_ok:
                    dialog.dismiss();
                    break;
                case R.id.tv_call_phone:
                    UdeskChatLauncher.startChat();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The injected returnFlowType takes precedence over returnType: with returnFlowType 0 and
     * returnType 2 the mail title is set, while returnFlowType 1 gives the store title whatever
     * returnType is.
     */
    public void onReturnTypeSelected(int returnType, boolean isApply) {
        ((ApplyGiveBackPresenter) viewModel).bulletinVisible.set(false);
        if (returnFlowType > 0) {
            if (returnFlowType == 1) {
                setTitle("门店还机详情");
            } else if (returnFlowType == 2) {
                setTitle("邮寄还机详情");
            }
        } else if (returnType == 1) {
            setTitle("门店还机详情");
        } else if (returnType == 2) {
            setTitle("邮寄还机详情");
        }
        // The success dialog appears only for a new application in two-tab mode, that is, when
        // subTradeNo is empty.
        if (isApply) {
            if (StringUtils.isEmpty(subTradeNo)) {
                showApplySuccessDialog();
            }
        }
    }

    /**
     * Restores the state that a trade_type 1 message sets: the bulletin is visible and the apply
     * title is shown.
     */
    public void enableApplyMode() {
        ((ApplyGiveBackPresenter) viewModel).bulletinVisible.set(true);
        setTitle("还机申请");
    }

    public void goBack() {
        onBackPressed();
    }

    public void showApplySuccessDialog() {
        // Each button logs its own tracking event and then closes the dialog, and the new-phone
        // button also opens the product category with "0"; a click with a null view leaves the
        // dialog open.
        DialogUtils.showTwoButtonDialog(this, "申请成功", (CharSequence) "还机后没手机用了？先租个新机用起来吧!", "选新机", "暂不", (dialog, clickedView) -> {
            if (clickedView != null) {
                switch (clickedView.getId()) {
                    case R.id.tv_ok:
                        Navigator.INSTANCE.openProductCategory(ApplyGiveBackV2Activity.this, "0");
                        TrackingUtils.instance.logEventWithParam("ReplacementReturnDetail", "ChooseNewMachineInReplacementReturnDetail");
                        break;
                    case R.id.tv_cancel:
                        TrackingUtils.instance.logEventWithParam("ReplacementReturnDetail", "UnneededInReplacementReturnDetail");
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        }).show();
    }
}
