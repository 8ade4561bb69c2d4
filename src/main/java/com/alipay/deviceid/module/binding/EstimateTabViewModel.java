/*
 * Tracks which of two tabs on the estimate screen is selected. It keeps the two observable flags
 * mutually exclusive and tells the activity to switch to tab 0 or tab 1.
 */
package com.alipay.deviceid.module.binding;

import android.databinding.ObservableBoolean;

import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.business.product.EstimateActivity;

public class EstimateTabViewModel extends ActivityViewModel<EstimateActivity> {
    public ObservableBoolean firstTabSelected = new ObservableBoolean(true);
    public ObservableBoolean secondTabSelected = new ObservableBoolean(false);

    public ConditionalAction firstTabCommand;
    public ConditionalAction secondTabCommand;

    public EstimateTabViewModel() {
        firstTabCommand = new ConditionalAction<>(this::selectFirstTab);
        secondTabCommand = new ConditionalAction<>(this::selectSecondTab);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    private void selectFirstTab() {
        // This guard makes a tap on the tab that is already selected a no-op, so selectTab is only
        // called when the selection actually changes.
        if(!firstTabSelected.get()) {
            firstTabSelected.set(true);
            secondTabSelected.set(false);

            activity.selectTab(0);
        }
    }

    private void selectSecondTab() {
        if(!secondTabSelected.get()) {
            firstTabSelected.set(false);
            secondTabSelected.set(true);

            activity.selectTab(1);
        }
    }
}
