/*
 * Lists the user's repayment method entries. initViews sets up the list with an empty adapter and
 * registers for EventBus. onAfterInit binds the view model's sign list info, sets the title, and
 * either fills the list or hides it. A withhold success or cancel-success event asks the view
 * model to request the data again.
 */
package com.qualador.airent.business.submit;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.WithholdManagerRvAdapter;
import com.qualador.airent.business.submit.viewmodel.WithholdManageViewModel;
import com.qualador.airent.model.submit.SignListInfoV2;
import com.qualador.airent.model.submit.WithholdInfoV2;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.FragmentSignListBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 还款管理页
 */
@Route(path = "/app/orderaWithholdManager", extras = 1)
public class WithholdManagerActivity extends BaseDataBindingActivity {
    /**
     * Created empty in initStatusBar and filled in onAfterInit, so initViews must run before
     * onAfterInit.
     */
    private WithholdManagerRvAdapter withholdAdapter;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    protected WithholdManageViewModel initBinding() {
        return new WithholdManageViewModel();
    }


    @Override
    protected void initViews() {
        // Despite its name, this sets up the RecyclerView and its adapter.
        initStatusBar();

        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    private void initStatusBar() {
        ((FragmentSignListBinding) binding).signRecycler.setLayoutManager(new LinearLayoutManager(this));
        ((FragmentSignListBinding) binding).signRecycler.setNestedScrollingEnabled(false);
        withholdAdapter =
                new WithholdManagerRvAdapter(R.layout.item_rv_withhold_manager, new ArrayList<>());
        ((FragmentSignListBinding) binding).signRecycler.setAdapter(withholdAdapter);
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        SignListInfoV2 signListInfo = ((WithholdManageViewModel) viewModel).getSignListInfo();
        // Without sign list info, nothing is bound and the list keeps its previous state.
        if (signListInfo != null) {
            ((FragmentSignListBinding) binding).setSignListInfo(signListInfo);
            setTitle("还款方式管理");
            ArrayList<WithholdInfoV2> signList = ((WithholdManageViewModel) viewModel).getSignList();
            // A non-empty list replaces the adapter data and shows the container. An empty one
            // hides the container but leaves the old adapter data in place.
            if (ListUtils.isNotEmpty(signList)) {
                withholdAdapter.setNewData(signList);
                ((FragmentSignListBinding) binding).scrollContainer.setVisibility(View.VISIBLE);
            } else {
                ((FragmentSignListBinding) binding).scrollContainer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Null and empty events are ignored.
        if (!StringUtils.isNotEmpty(event)) {
            return;
        }
        // Either event triggers a reload; events with other names are ignored.
        if (TextUtils.equals("eb_withhold_success", event)
                || TextUtils.equals("eb_cancel_withhold_success", event)) {
            //重新请求数据
            ((WithholdManageViewModel) viewModel).requestSignAdd();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_withhold_manager;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

}
