/*
 * Shows the withholding methods for a trade and lets the user pick one. Intent extras injected
 * into the annotated fields feed a WithholdSignViewModel. onResume asks that view model to reload
 * its sign list, and onAfterInit pushes its sign info into the binding and its sign types into the
 * adapter. A tap looks up the same list by position, passes selectable entries to the view model
 * and logs a tracking event. EventBus registration lasts from initViews to onDestroy, and a new
 * Intent posts a string event that this activity's own String subscriber also receives.
 */
package com.qualador.airent.business.submit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.WithholdTypeRvAdapterV2;
import com.qualador.airent.business.submit.viewmodel.WithholdSignViewModel;
import com.qualador.airent.model.submit.WithholdTypeInfoV2;
import com.qualador.airent.model.submit.WithholdTypeV2;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.WithholdTypeBindingBase;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/orderaWithholdType")
public class WithholdTypeActivity extends BaseDataBindingActivity {

    @SuppressWarnings("unused")
    @Autowired
    String tradeNo;

    @SuppressWarnings("unused")
    @Autowired(name = "isShortRent")
    boolean shortRent;

    @Autowired(name = "signNo")
    String signNo;

    @Autowired(name = "activityName")
    String activityName;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * Reads the injected fields, so they must already hold the extras when createViewModel runs.
     * Otherwise the view model gets nulls and false.
     */
    protected WithholdSignViewModel initBinding() {
        return new WithholdSignViewModel(tradeNo, signNo, shortRent, activityName);
    }

    private WithholdTypeRvAdapterV2 adapter;

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        ((WithholdTypeBindingBase) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithholdTypeRvAdapterV2(R.layout.item_rv_withhold_type_v2, new ArrayList<>(), 1);
        adapter.setOnItemClickListener(this::onItemClick);
        ((WithholdTypeBindingBase) binding).recyclerView.setAdapter(adapter);
    }

    @SuppressWarnings("unused")
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes the view model's list with the adapter position. This matches only because
        // onAfterInit gave the adapter that same list.
        ArrayList<WithholdTypeV2> signTypes = ((WithholdSignViewModel) viewModel).getSignTypes();
        if (ListUtils.isNotEmpty(signTypes)) {
            WithholdTypeV2 signTypeV2 = signTypes.get(position);
            if (signTypeV2 == null) {
                return;
            }
            // Only entries with isAble 1 and signStatus 0 are passed on as a selection, but every
            // entry still reaches the tracking call below.
            if (signTypeV2.isAble() == 1 && signTypeV2.getSignStatus() == 0) {
                ((WithholdSignViewModel) viewModel).onSignTypeSelected(signTypeV2);
            }
            // The event name and parameter depend on the short-rent flag. The parameter is a
            // prefix joined with the sign code, so code 3 gives srBindingRefund3 when shortRent is
            // true.
            if (shortRent){
                TrackingUtils.INSTANCE.logScreenWithParam("BindingRefund", "srBindingRefund" + signTypeV2.getSignCode());
            }else {
                TrackingUtils.INSTANCE.logScreenWithParam("RentMethod", "RentMethod" + signTypeV2.getSignCode());
            }

        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Delivered on the main thread to every registered String subscriber, including onEvent in
        // this activity.
        EventBus.getDefault().post("eb_bind_sing_success");
    }

    @Override
    protected void onResume() {
        // Reloads the sign list on every resume, not only the first, after the superclass has run.
        super.onResume();
        ((WithholdSignViewModel) viewModel).loadSignList();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        WithholdTypeInfoV2 signInfo = ((WithholdSignViewModel) viewModel).getSignInfo();
        if (signInfo != null) {
            ((WithholdTypeBindingBase) binding).setWithholdTypeInfo(signInfo);
            setTitle("绑定还款方式");
            ArrayList<WithholdTypeV2> signTypes = ((WithholdSignViewModel) viewModel).getSignTypes();
            // A null or empty list leaves the adapter's existing rows in place rather than
            // clearing them.
            if (ListUtils.isNotEmpty(signTypes)) {
                adapter.setNewData(signTypes);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        StringUtils.isNotEmpty(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews. Without it the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_withhold_type;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }
}
