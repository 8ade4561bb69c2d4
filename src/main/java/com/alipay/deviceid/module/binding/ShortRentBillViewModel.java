/*
 * Loads the short-rent bill list for the contract number taken from the fragment's arguments and
 * exposes it, with a count text, for data binding. A non-empty list sets both fields and notifies
 * the fragment. An empty or null list clears the list field and leaves the count text and the
 * fragment untouched. Failures go to AppUtils.reportError.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.businessv2.service.fragment.ShortRentBillFragment;
import com.qualador.airent.model.service.ShortRentBillData;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;

import java.util.ArrayList;

public class ShortRentBillViewModel extends ActivityViewModel<ServiceDetailActivity> {

    private ShortRentBillFragment fragment;

    public ObservableField<ArrayList<ShortRentBillData>> billList = new ObservableField<ArrayList<ShortRentBillData>>(null);
    public ObservableField<String> countText = new ObservableField<>("");

    /**
     * 合同编码
     */
    private String contractNo;

    public ShortRentBillViewModel(ShortRentBillFragment fragment) {
        this.fragment = fragment;

        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            // Without arguments, contractNo stays null.
            contractNo = arguments.getString("contract_no");
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        loadBills();
    }

    private void loadBills() {

        // Only a non-empty contract number shows the progress dialog and requests the list.
        if (StringUtils.isNotEmpty(contractNo)) {
            rootActivity.showProgressDialog();

            getApi().getShortRentBillList(contractNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) rootActivity))
                    .subscribe(new ApiSubscriber<ArrayList<ShortRentBillData>>() {
                        @Override
                        protected void onSuccess(ArrayList<ShortRentBillData> res) {
                            if (ListUtils.isNotEmpty(res)) {
                                billList.set(res);
                                // The count text includes the list size; for example, 3 bills give
                                // "共3笔账单明细".
                                countText.set("共"+res.size()+"笔账单明细");

                                fragment.onDataLoaded();
                            } else {
                                // Clearing the list lets the layout drop a list shown earlier,
                                // while countText keeps its last value.
                                billList.set(null);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e) {

                            AppUtils.reportError(e);
                        }
                    });
        }
    }

}
