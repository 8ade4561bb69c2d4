/*
 * Builds one row of the credit footprint list. The constructor turns a count, a type code and a
 * category into the bound icon, color, label and count text. The click command opens the record
 * page only for breach rows. Category 1 marks a kept record and hides the action, and category 2
 * marks a breach and shows it. Any other category leaves every text empty and the action visible.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.qualador.airent.business.creditfootprint.CreditFootprintActivity;
import com.qualador.airent.business.creditfootprint.GiveBackBreakContractRecordActivity;
import com.qualador.airent.util.router.RoutePaths;
import com.lorrotix.pay.R;

import rx.functions.Action0;

public class CreditFootprintItemViewModel {
    public ObservableField<String> iconText = new ObservableField<>();
    public ObservableInt iconColor = new ObservableInt();
    public ObservableField<String> typeLabel = new ObservableField<>("");
    /**
     * Starts at 3, but the constructor always overwrites it with the given type, which the click
     * command passes on as the "itemType" extra.
     */
    private int itemType = 3;

    public ObservableField<String> countText = new ObservableField<>("");

    public ObservableInt actionVisibility = new ObservableInt(View.VISIBLE);

    private final CreditFootprintActivity activity;
    private final int category;                                       //    1 履约。2 违约

    /**
     * Category 1 rows do nothing when clicked. Category 2 rows open the record page with the row's
     * type, so a breach row of type 4 passes itemType 4.
     */
    public ConditionalActionImpl clickCommand = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            if (category == 2) {                                                  //    违约
                GiveBackBreakContractRecordActivity.getRouter()
                        .build(RoutePaths.GIVE_BACK_BREAK_CONTRACT_RECORD)
                        .withInt("itemType", itemType)
                        .navigation();
            }
        }
    });

    public CreditFootprintItemViewModel(CreditFootprintActivity activity, int count, int type, int category) {
        this.activity = activity;
        this.itemType = type;
        this.category = category;


        if (category == 1) {                                                  //    履约
            applyTypeStyle(activity, type);
            countText.set("履约 " + count + " 次");
            actionVisibility.set(View.GONE);
        } else if (category == 2) {                                           //    违约
            applyTypeStyle(activity, type);

            countText.set("违约  " + count + " 次");
            actionVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Types other than 3, 4 and 5 set nothing, so the icon text stays null, the color stays 0 and
     * the label stays empty.
     */
    private void applyTypeStyle(CreditFootprintActivity activity, int type) {
        if (type == 3) {                                                  //    還款
            iconText.set(activity.getResources().getString(R.string.icon_giveback_money));
            iconColor.set(activity.getResources().getColor(R.color.text_yellow));
            typeLabel.set("还款");
        } else if (type == 4) {                                           //    还机
            iconText.set(activity.getResources().getString(R.string.icon_giveback_phone));
            iconColor.set(activity.getResources().getColor(R.color.text_blue));
            typeLabel.set("还机");
        } else if (type == 5) {                                           //    买断
            iconText.set(activity.getResources().getString(R.string.icon_buyout));
            iconColor.set(activity.getResources().getColor(R.color.text_green_2));
            typeLabel.set("买断");
        }
    }
}
