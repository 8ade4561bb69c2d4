/*
 * Holds observable text, visibility and color values for a layout, plus a handler that makes the
 * activity go back.
 */
package com.alipay.deviceid.module.x;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.qualador.commonlib.R;

public class TitleLayoutViewModel extends BaseObservable {

    public ObservableField<String> a = new ObservableField<>();
    public ObservableInt b;
    public ObservableField<String> c = new ObservableField<>("搜索");
    public ObservableInt d = new ObservableInt(View.VISIBLE);
    public ObservableInt e = new ObservableInt(View.GONE);
    public ObservableInt f = new ObservableInt(View.GONE);
    public ObservableInt g = new ObservableInt(View.VISIBLE);
    public ObservableInt h;
    public ObservableInt i;
    private final Activity j;

    /**
     * h, b and i start at 1 and are then set to colors read from the activity's resources: white
     * for h, text_default_2 for b and i.
     */
    public TitleLayoutViewModel(Activity activity) {
        this.j = activity;
        h = new ObservableInt(1);
        h.set(activity.getResources().getColor(R.color.white));
        b = new ObservableInt(1);
        b.set(activity.getResources().getColor(R.color.text_default_2));
        i = new ObservableInt(1);
        i.set(activity.getResources().getColor(R.color.text_default_2));
    }

    /**
     * Takes a View so data binding can use it as a click handler; it calls onBackPressed on the
     * activity given to the constructor.
     */
    public void a(View v) {
        j.onBackPressed();
    }
}
