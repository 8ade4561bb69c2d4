/*
 * Backs the credit footprint screen. initData requests the user's credit summary, and handleInfo
 * splits it into kept and breach rows, sets the level text and icon, and passes the raw info to
 * the activity. Two tab commands swap the pair of visibility fields so that one list shows and the
 * other is gone, starting with the kept tab. The rows are CreditFootprintItemViewModel instances
 * bound through one shared layout in binding variable 1. Nothing clears either list, so each call
 * of handleInfo appends rows.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.deviceid.module.binding.Navigator;
import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.creditfootprint.CreditFootprintActivity;
import com.qualador.airent.model.creditfootprint.Breach;
import com.qualador.airent.model.creditfootprint.CreditFootprintInfo;
import com.qualador.airent.model.creditfootprint.Honour;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import rx.functions.Action0;

public class CreditFootprintViewModel extends ActivityViewModel<CreditFootprintActivity> {
    //        信用等级
    public ObservableField<String> creditLevel = new ObservableField<>("");
    public ObservableField<Drawable> creditIcon = new ObservableField<>();

    //        履约是否可见
    public ObservableInt honourTabVisibility = new ObservableInt(View.VISIBLE);

    //        违约是否可见
    public ObservableInt breachTabVisibility = new ObservableInt(View.GONE);

    public final ItemBinding<CreditFootprintItemViewModel> itemBinding = ItemBinding.of(1, R.layout.item_credit_footprint);

    public final ObservableList<CreditFootprintItemViewModel> honourItems = new ObservableArrayList<>();
    public final ObservableList<CreditFootprintItemViewModel> breachItems = new ObservableArrayList<>();

    @Override
    public void initViews() {
        // Loading runs through initData, which the activity calls right after this; it shows the
        // progress dialog and starts the request.
    }

    @Override
    public void initData() {
        // Failures go to AppUtils.reportError, so handleInfo runs only with a delivered value, and
        // it still guards against null.
        activity.showProgressDialog();
        getApi().getUserCreditList()
                .compose(RequestTransformers
                        .INSTANCE
                        .commonActivityTransformer(activity))
                .subscribe(info -> handleInfo(info), AppUtils::reportError);

    }

    /**
     * A null response changes nothing: the lists stay empty, the level stays "" and the activity's
     * showInfo is not called.
     */
    private void handleInfo(CreditFootprintInfo info) {
        if (info != null) {
            addHonourItems(info);
            addBreachItems(info);

            // The level text is set after the rows are added, and showInfo runs last, once every
            // bound field holds the new values.
            creditLevel.set(info.getCredit_level());
            setCreditIcon(info);

            activity.showInfo(info);
        }
    }


    private void setCreditIcon(CreditFootprintInfo info) {
        // Matches the level string exactly, and any other value gets the same icon as "好". A null
        // level throws, because a switch on a String calls hashCode on it.
        switch (info.getCredit_level()) {
            case "优":
                creditIcon.set(activity.getResources().getDrawable(R.mipmap.credit_you)); break;
            case "好":
                creditIcon.set(activity.getResources().getDrawable(R.mipmap.credit_hao)); break;
            case "良":
                creditIcon.set(activity.getResources().getDrawable(R.mipmap.credit_liang)); break;
            case "一般":
                creditIcon.set(activity.getResources().getDrawable(R.mipmap.credit_yiban)); break;
            default: creditIcon.set(activity.getResources().getDrawable(R.mipmap.credit_hao)); break;
        }
    }

    /**
     * Types 3, 4 and 5 are the same codes CreditFootprintItemViewModel uses for its label and icon. A zero count adds no
     * row, so a breach with all counts zero leaves the list empty.
     */
    private void addBreachItems(CreditFootprintInfo info) {
        Breach breachInfo = info.getBreach();
        if (breachInfo != null) {                                                  //        3-> 还款, 4 -> 还机, 5 -》 买断
            if (breachInfo.getReturn_pay() != 0) {                                //        违约
                breachItems.add(new CreditFootprintItemViewModel(activity, breachInfo.getReturn_pay(), 3, 2));
            }

            if (breachInfo.getReturn_machine() != 0) {
                breachItems.add(new CreditFootprintItemViewModel(activity, breachInfo.getReturn_machine(), 4, 2));
            }

            if (breachInfo.getBuyout() != 0) {
                breachItems.add(new CreditFootprintItemViewModel(activity, breachInfo.getBuyout(), 5, 2));
            }
        }
    }

    /**
     * Works like addBreachItems but with category 1. Rows are added in the fixed order 3, 4, 5.
     * For return_pay 2, return_machine 0 and buyout 1, the list holds two rows: a repayment row
     * and then a buyout row.
     */
    private void addHonourItems(CreditFootprintInfo info) {
        Honour honourInfo = info.getHonour();
        if (honourInfo != null) {                                                  //        3-> 还款, 4 -> 还机, 5 -》 买断
            if (honourInfo.getReturn_pay() != 0) {                                //        履约
                honourItems.add(new CreditFootprintItemViewModel(activity, honourInfo.getReturn_pay(), 3, 1));
            }

            if (honourInfo.getReturn_machine() != 0) {
                honourItems.add(new CreditFootprintItemViewModel(activity, honourInfo.getReturn_machine(), 4, 1));
            }

            if (honourInfo.getBuyout() != 0) {
                honourItems.add(new CreditFootprintItemViewModel(activity, honourInfo.getBuyout(), 5, 1));
            }
        }
    }


    /**
     * Each tab command sets both visibility fields together, so the screen never shows both lists
     * or neither.
     */
    public ConditionalActionImpl showHonourTab = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            honourTabVisibility.set(View.VISIBLE);
            breachTabVisibility.set(View.GONE);
        }
    });

    public ConditionalActionImpl showBreachTab = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            honourTabVisibility.set(View.GONE);
            breachTabVisibility.set(View.VISIBLE);
        }
    });

    /**
     * Opens the product category page with the argument "0" on the current activity.
     */
    public ConditionalActionImpl openRules = new ConditionalActionImpl<>(new Action0() {
        @Override
        public void call() {
            Navigator.INSTANCE.openProductCategory(activity, "0");
        }
    });
}
