/*
 * Shows the outcome of a buyout. The activity builds a BuyoutResultActivityViewModel from the
 * routed trade, contract and out-trade numbers, binds it, and renders a BuyoutStatusInfo as the
 * title, the bound info and a status icon. Two handlers feed showResult: one takes status info
 * from the view model's result LiveData, and the other assembles it from the routed overdueBuyout
 * texts plus the finished flag of the overdue LiveData. initData uses the viewModel field, so
 * bindViews must set it first.
 */
package com.qualador.airent.business.buyout;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.business.buyout.viewmodel.BuyoutResultActivityViewModel;
import com.qualador.airent.model.buyout.BuyoutStatusInfo;
import com.qualador.airent.model.buyout.OverdueBuyoutData;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.BuyoutResultRepository;
import com.alipay.deviceid.module.binding.Navigator;
import com.alipay.deviceid.module.binding.BuyoutResultBinding;
import com.alipay.deviceid.module.binding.SearchViewModel;
import com.alipay.deviceid.module.binding.ClickThrottle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/app/aBuyoutResultActivity")
public class BuyoutResultActivity extends MvvmBaseActivity<BuyoutResultBinding> {

    @Autowired(name = "buyout_type")
    public int buyoutType = 0;
    @Autowired
    public String tradeNo;
    @Autowired
    public String contractNo;
    @Autowired
    public String outTradeNo;
    @Autowired
    public OverdueBuyoutData overdueBuyout;

    /**
     * Kept so the anonymous factory below can hand this activity to the view model constructor.
     */
    private BuyoutResultActivity activity = this;

    private BuyoutResultActivityViewModel viewModel;

    /**
     * Gets the view model from ViewModelProviders for this activity. The factory only runs when
     * the provider holds no instance yet, so the numbers passed in are those present on first
     * creation.
     */
    private BuyoutResultActivityViewModel showProgress() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast is sound only because get below asks for
                // BuyoutResultActivityViewModel.
                return (T) new BuyoutResultActivityViewModel(activity, tradeNo, contractNo, outTradeNo, new BuyoutResultRepository());
            }
        }).get(BuyoutResultActivityViewModel.class);
    }

    @Override
    protected void bindViews(@NotNull BuyoutResultBinding dataBinding) {
        viewModel = showProgress();
        dataBinding.setViewModel(viewModel);
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        //设置Title
        hideProgress();
        // Passes the routed buyout_type to the view model, which is 0 when the extra was absent.
        viewModel.onTypeChanged(buyoutType);
    }

    public void initBinding() {
        handleData(viewModel.getBuyoutResultLiveData(),
                true,
                e -> {
                    // Errors are ignored here; the handler only has to return null.
                    return null;
                },
                statusInfo -> {
                    if (statusInfo != null) {
                        // A null or empty title falls back to the default buyout-result heading
                        // before the info is shown.
                        statusInfo.setTitle(StringUtils.isEmpty(statusInfo.getTitle()) ? "买断结果" : statusInfo.getTitle());
                        showResult(statusInfo);
                    }
                    return null;
                });
    }

    public void initTitleLayout() {
        handleData(viewModel.getOverdueBuyoutLiveData(),
                true,
                e -> {
                    return null;
                },
                overdueBuyoutInfo -> {
                    //由路由传入的数据组装结果信息
                    if (overdueBuyoutInfo != null && overdueBuyout != null) {
                        // Built only when both the LiveData value and the routed overdueBuyout
                        // exist. The title, texts and numbers come from the routed data, and only
                        // the finished flag comes from the LiveData.
                        BuyoutStatusInfo info = new BuyoutStatusInfo();
                        info.setTitle(overdueBuyout.getTitle());
                        // Finished maps to status 1 with the success texts, and anything else maps
                        // to status 2 with the in-progress texts; showResult then picks the
                        // success or the waiting icon.
                        if (overdueBuyoutInfo.is_buyout_finished()) {
                            info.setStatus(1);
                            info.setStatus_name(overdueBuyout.getSuccess_text().getTitle());
                            info.setTips(overdueBuyout.getSuccess_text().getDesc());
                        } else {
                            info.setStatus(2);
                            info.setStatus_name(overdueBuyout.getDoing_text().getTitle());
                            info.setTips(overdueBuyout.getDoing_text().getDesc());
                        }
                        info.setContract_no(overdueBuyout.getContract_no());
                        info.setTrade_no(overdueBuyout.getTrade_no());
                        showResult(info);
                    }
                    return null;
                });
    }

    private void showResult(BuyoutStatusInfo statusInfo) {
        setTitle(statusInfo.getTitle());
        binding.setBuyoutInfo(statusInfo);
        // Status 3 shows the failure icon, and any value outside 1 to 3 falls to the waiting icon;
        // for example, status 0 shows the same icon as status 2.
        switch (statusInfo.getStatus()) {
            case 1:
                binding.icon.setImageResource(R.mipmap.success);
                break;
            case 2:
                binding.icon.setImageResource(R.mipmap.waiting);
                break;
            case 3:
                binding.icon.setImageResource(R.mipmap.icon_fail);
                break;
            default:
                binding.icon.setImageResource(R.mipmap.waiting);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_out_result;
    }

    /**
     * Sets two flags on titleLayoutViewModel and sets the subtitle text to the finish label. The
     * cast requires titleLayoutViewModel to be a SearchViewModel. Tapping the subtitle goes
     * through a throttled click listener to onBackClick.
     */
    private void hideProgress() {
        titleLayoutViewModel.e.set(View.VISIBLE);
        titleLayoutViewModel.g.set(View.GONE);
        ((SearchViewModel) titleLayoutViewModel).subtitle.set("完成");
        ClickThrottle.INSTANCE.setThrottledClickListener(binding.titleLayout.subtitleView, this::onBackClick);
    }

    /**
     * The finish action opens the user home screen instead of returning to the previous screen.
     */
    private void onBackClick(View view) {
        Navigator.INSTANCE.openUserHome(this);
    }
}
