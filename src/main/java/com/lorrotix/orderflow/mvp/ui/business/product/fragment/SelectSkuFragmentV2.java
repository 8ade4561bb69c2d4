package com.lorrotix.orderflow.mvp.ui.business.product.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ProductDetailContract;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.lorrotix.orderflow.R;
import com.lorrotix.orderflow.mvp.model.entity.product.Attribution;
import com.lorrotix.orderflow.mvp.model.entity.product.ProductPropertyInfo;
import com.lorrotix.orderflow.mvp.model.entity.product.Rent;
import com.lorrotix.orderflow.mvp.model.entity.product.SeckillStatus;
import com.lorrotix.orderflow.mvp.model.entity.product.VasInfo;
import com.lorrotix.orderflow.mvp.presenter.SkuSelectPresenter;
import com.qualador.commonlib.base.mvp.MvpBaseLazyFragment;
import com.qualador.commonlib.base.mvp.MvpPresenter;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The SKU sheet of the long-rent product detail: loads the product's properties and rent plans
 * through SkuSelectPresenter, hosts the property picker (/OrderFlow/fSkuFragment) and the add-on
 * service list (/OrderFlow/fServiceList), shows the price of the chosen rent and confirms it.
 * Arguments: productId, rentId, schedule_id, seckill_end_time.
 */
@Route(path = "/OrderFlow/fSelectSkuFragmentV2")
public class SelectSkuFragmentV2 extends MvpBaseLazyFragment implements ProductDetailContract.ProductDetailView {

    private SkuFragment skuFragment;
    private ServiceListFragment serviceListFragment;
    private boolean contentShown;

    private SkuSelectPresenter getSkuPresenter() {
        return (SkuSelectPresenter) mPresenter;
    }

    @Override
    protected MvpPresenter<?> createPresenter() {
        return new SkuSelectPresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.orderflow_fragment_select_sku_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> getSkuPresenter().onSkuConfirm());
        Bundle arguments = getArguments();
        if (arguments != null) {
            getSkuPresenter().loadProductDetail(arguments.getString("productId"),
                    arguments.getString("rentId"), arguments.getString("schedule_id"),
                    arguments.getLong("seckill_end_time", 0L));
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        contentShown = false;
        super.onDestroyView();
    }

    /** The properties are in: the header and the two child sheets are bound once. */
    @Override
    public void showContent() {
        ProductPropertyInfo info = getSkuPresenter().getPropertyInfo();
        if (info == null || contentShown || getView() == null) {
            return;
        }
        contentShown = true;
        ((TextView) getView().findViewById(R.id.tv_title)).setText(info.getProduct_title());
        showPrice(null);
        Bundle data = new Bundle();
        data.putSerializable("data", info);
        skuFragment = (SkuFragment) ArouterUtils.INSTANCE.navigateForResult("/OrderFlow/fSkuFragment");
        serviceListFragment = (ServiceListFragment) ArouterUtils.INSTANCE.navigateForResult("/OrderFlow/fServiceList");
        if (skuFragment == null || serviceListFragment == null) {
            return;
        }
        skuFragment.setArguments(data);
        serviceListFragment.setArguments(data);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_sku, skuFragment)
                .replace(R.id.fl_service, serviceListFragment)
                .commitNowAllowingStateLoss();
    }

    /** The chosen rent is out of stock and the user is signed in: offer the arrival notice. */
    @Override
    public void showError() {
        ProductPropertyInfo info = getSkuPresenter().getPropertyInfo();
        Rent rent = getSkuPresenter().getRent();
        TextView notice = getView().findViewById(R.id.tv_content);
        notice.setText(info != null && StringUtils.isNotEmpty(info.getArrival_notice_tips())
                ? info.getArrival_notice_tips() : "该商品暂时缺货，到货后短信通知您");
        notice.setVisibility(View.VISIBLE);
        TextView ok = getView().findViewById(R.id.tv_ok);
        ok.setText(info != null && StringUtils.isNotEmpty(info.getArrival_notice_title())
                ? info.getArrival_notice_title() : "到货通知");
        ok.setOnClickListener(v -> {
            EventBusBean message = new EventBusBean();
            message.setEvent("sku_arrival_notice");
            message.setData(rent != null ? rent.getSku_id() : "");
            EventBus.getDefault().post(message);
        });
    }

    /** The stock recheck at confirm time found no stock. */
    @Override
    public void setLoading(boolean b) {
        if (!b) {
            ToastUtils.showErrorToast("库存不足，请选择其他规格");
        }
    }

    @Override
    public boolean isSelected() {
        return skuFragment != null && Boolean.TRUE.equals(skuFragment.validateSelection());
    }

    /** The stock list is in: a chosen SKU without stock switches the button to the notice. */
    @Override
    public void refreshPrice() {
        showPrice(getSkuPresenter().getRent());
    }

    /** The selected add-on service ids, joined by commas. */
    @Override
    public String getSkuId() {
        return serviceListFragment != null ? serviceListFragment.getSelectedIds() : "";
    }

    @Override
    public VasInfo getVasInfo() {
        return serviceListFragment != null ? serviceListFragment.getFirstFlowVas() : null;
    }

    @Override
    public void setSeckillStatus(SeckillStatus seckillStatus) {
        ToastUtils.showErrorToast(StringUtils.isNotEmpty(seckillStatus.getDesc()) ? seckillStatus.getDesc() : "秒杀已结束");
    }

    @Override
    public void setAttribution(Attribution attribution) {
        ToastUtils.showMessage(StringUtils.isNotEmpty(attribution.getTips()) ? attribution.getTips() : attribution.getTitle());
    }

    /** The seckill stock check: with stock the order goes on, without it the user is told. */
    @Override
    public void setVasVisible(boolean visible) {
        if (visible) {
            getSkuPresenter().submitSku();
        } else {
            ToastUtils.showErrorToast("秒杀商品已抢完");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean message) {
        if (message == null || getView() == null) {
            return;
        }
        switch (message.getEvent()) {
            case "select_sku_ok":
                Rent rent = (Rent) message.getData();
                getSkuPresenter().setRent(rent);
                restoreConfirmButton();
                showPrice(rent);
                break;
            case "service_sku_cancel":
                getSkuPresenter().setRent(null);
                showPrice(null);
                break;
            case "service_change":
                showPrice(getSkuPresenter().getRent());
                break;
            case "select_phone_package":
                VasInfo vas = (VasInfo) message.getData();
                getSkuPresenter().setVasInfo(vas != null && vas.isSelected() ? vas : null);
                break;
            default:
                break;
        }
    }

    private void restoreConfirmButton() {
        getView().findViewById(R.id.tv_content).setVisibility(View.GONE);
        TextView ok = getView().findViewById(R.id.tv_ok);
        ok.setText("确定");
        ok.setOnClickListener(v -> getSkuPresenter().onSkuConfirm());
    }

    /**
     * Monthly rent of the chosen plan plus the chosen paid services, or the product's starting
     * price while nothing is chosen.
     */
    private void showPrice(@Nullable Rent rent) {
        ProductPropertyInfo info = getSkuPresenter().getPropertyInfo();
        TextView price = getView().findViewById(R.id.tv_price);
        TextView duration = getView().findViewById(R.id.tv_type_title);
        if (rent != null && rent.getMonth_price() != null) {
            float services = serviceListFragment != null ? serviceListFragment.getSelectedPrice() : 0f;
            price.setText(String.format("¥%.2f/月", rent.getMonth_price()));
            duration.setText((StringUtils.isNotEmpty(rent.getDuration()) ? "租期" + rent.getDuration() + "个月" : "")
                    + (services > 0 ? String.format("  增值服务¥%.2f", services) : ""));
            if (!getSkuPresenter().hasStockForSku(rent.getSku_id()) && getSkuPresenter().getStockInfoList() != null) {
                duration.append("  暂时缺货");
            }
        } else if (info != null) {
            price.setText("¥" + info.getMonthly_rent_price() + "/月起");
            duration.setText(info.getSelect_title());
        }
    }
}
