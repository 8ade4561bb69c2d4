/*
 * Screen for an overdue buyout. An OverdueBuyoutViewModel is created from the routed mainNo, and
 * onAfterInit uses its overdueBuyout to set the title, bind the layout data and fill the item
 * list. It also subscribes to pay_complete events and, for the overdue payment source, opens the
 * result page on success or shows a failure toast.
 */
package com.qualador.airent.business.buyout;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.buyout.viewmodel.OverdueBuyoutViewModel;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.OverdueBuyoutBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;

import java.util.ArrayList;

@Route(path = "/app/aOverdueBuyoutActivity")
public class OverdueBuyoutActivity extends BaseDataBindingActivity {

    @Autowired
    String mainNo;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected OverdueBuyoutViewModel initBinding() {
        return new OverdueBuyoutViewModel(mainNo);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // overdueBuyout is read without a null check, so the view model must have it ready by the
        // time onAfterInit runs.
        setTitle(((OverdueBuyoutViewModel) viewModel).overdueBuyout.getTitle());
        observePayResult();
        ((OverdueBuyoutBinding) binding).setData(((OverdueBuyoutViewModel) viewModel).overdueBuyout);
        initStatusBar();
    }

    /**
     * Shows the item list in a RecyclerView through the generic data-binding adapter with the
     * item_overdue layout. When ListUtils finds the list empty, the RecyclerView gets no adapter.
     */
    private void initStatusBar() {
        ArrayList list = ((OverdueBuyoutViewModel) viewModel).overdueBuyout.getItem_list();
        if (ListUtils.isNotEmpty(list)) {
            ((OverdueBuyoutBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
            BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<>(R.layout.item_overdue, list);
            ((OverdueBuyoutBinding) binding).recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_overdue_buyout;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    private void observePayResult() {
        LiveEventBus.get("pay_complete", PayResult.class).observe(this, payResult -> {
            handlePayResult(payResult);
        });
    }

    private void handlePayResult(PayResult payResult) {
        // Only events tagged with the overdue payment source are handled; events from other buyout
        // flows pass through untouched.
        if (TextUtils.equals("eb_pay_source_overdue", payResult.getPaySource())) {

            if (payResult.getCode() ==  PayCode.SUCCESS) {
                //支付成功
                ((OverdueBuyoutViewModel) viewModel).openResultPage();
            } else {
                ToastUtils.showMessage("支付失败");
            }
        }
    }

}
