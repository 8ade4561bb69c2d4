/*
 * Loads the exclusive-equity list for one contract into a fragment. The constructor reads the
 * contract number from the fragment's arguments. initData requests the list through the API and
 * the fragment transformer, and the success callback stores the list and switches the fragment to
 * its content view. getEquities returns an empty list until a load succeeds.
 */
package com.alipay.deviceid.module.binding;

import android.os.Bundle;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.business.service.fragment.ProfitFragment;
import com.qualador.airent.model.service.ExclusiveEquityInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;

import java.util.ArrayList;

public class ExclusiveEquityPresenter extends ActivityViewModel<ServiceDetailActivity> {

    private ArrayList<ExclusiveEquityInfo> equities = new ArrayList<>();
    private String contractNo;
    private final ProfitFragment fragment;


    public ExclusiveEquityPresenter(ProfitFragment fragment) {
        this.fragment = fragment;
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            contractNo = bundle.getString("contract_no", "");
        }
    }

    @Override
    public void initData() {
        // Without a contract number no request is made and the fragment keeps whatever view it
        // already showed.
        if (fragment != null && StringUtils.isNotEmpty(contractNo)) {
            fragment.showLoadingView();
            getApi().getExclusiveEquity(contractNo)
                    .compose(RequestTransformers.INSTANCE.fragmentTransformer(fragment))
                    .subscribe(this::onEquitiesLoaded, AppUtils::logError);
        }
    }

    private void onEquitiesLoaded(ArrayList equities) {
        this.equities = equities;
        fragment.showContentView();
    }

    public ArrayList<ExclusiveEquityInfo> getEquities() {
        return equities;
    }

    @Override
    public void initViews() {
    }
}
