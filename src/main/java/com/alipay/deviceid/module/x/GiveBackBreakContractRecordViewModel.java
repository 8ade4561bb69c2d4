/*
 * Fetches the violation records of one type when the views are set up, and appends them to the
 * observable list that the item binding renders. The type code picks the request argument.
 * initData does nothing, so loading starts in initViews.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableArrayList;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.creditfootprint.GiveBackBreakContractRecordActivity;
import com.qualador.airent.model.creditfootprint.ViolationInfo;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Lists the records for one type, given as the same 3/4/5 codes used by CreditFootprintItemViewModel.
 */
public class GiveBackBreakContractRecordViewModel extends ActivityViewModel<GiveBackBreakContractRecordActivity> {
    public ItemBinding<ViolationInfo> itemBinding = ItemBinding.of(1, R.layout
            .item_give_back_contract_record);

    public ObservableArrayList<ViolationInfo> records = new ObservableArrayList<>();

    private final int recordType;

    public GiveBackBreakContractRecordViewModel(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // For codes other than 3, 4 and 5, arg keeps its initial value and the request is still
        // made.
        String arg = "";
        if (recordType == 3) {
            arg = "return_pay";
        } else if (recordType == 4) {
            arg = "return_machine";
        } else if (recordType == 5) {
            arg = "buyout";
        }
        getApi().getUserViolation(arg)
                .compose(RequestTransformers
                        .INSTANCE
                        .commonActivityTransformer(activity))
                .subscribe(list -> addRecords(list), AppUtils::reportError);
    }

    /**
     * A null list adds nothing. Records are appended and never replaced, so each response adds to
     * what is already shown.
     */
    private void addRecords(ArrayList list) {
        if (list != null) {
            records.addAll(list);
        }
    }
}
