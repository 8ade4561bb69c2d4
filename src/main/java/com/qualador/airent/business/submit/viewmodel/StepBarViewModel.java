/*
 * Holds the step-bar entries given at construction in an observable field, so a bound view can
 * read and react to them.
 */
package com.qualador.airent.business.submit.viewmodel;

import android.databinding.ObservableField;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.model.submit.StepBar;

import java.util.ArrayList;

public class StepBarViewModel extends BaseViewModel {

    public ObservableField<ArrayList<StepBar>> steps = new ObservableField<>(null);

    public StepBarViewModel(ArrayList<StepBar> list) {
        steps.set(list);
    }
}
