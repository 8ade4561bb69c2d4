package com.alipay.deviceid.module.binding;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.View;

import com.alipay.deviceid.module.x.TitleLayoutViewModel;

/**
 * The title bar view model under the names the bindings read. It is x.TitleLayoutViewModel, so it can be bound
 * wherever a TitleLayoutViewModel is expected, and each readable field is the same observable as TitleLayoutViewModel's: the title
 * (a), its colour (b), the search text (c, "搜索" at first), the background (h, white) and the
 * icon colour (i), the divider and back button (d, g: visible) and the subtitle and arrow
 * (e, f: gone).
 */
public class SearchViewModel extends TitleLayoutViewModel {

    public final ObservableField<String> title = a;
    public final ObservableInt titleColor = b;
    public final ObservableField<String> searchText = c;
    public final ObservableInt dividerVisibility = d;
    public final ObservableInt subtitleVisibility = e;
    public final ObservableInt arrowVisibility = f;
    public final ObservableInt backVisibility = g;
    public final ObservableInt backgroundColor = h;
    public final ObservableInt iconColor = i;
    public final ObservableField<String> subtitle = new ObservableField<>();
    // The same fields under the names that the screens give them.
    public final ObservableField<String> activityTitle = a;
    public final ObservableField<String> rightText = subtitle;
    public final ObservableInt rightVisibility = e;
    public final ObservableInt rightTextVisibility = e;
    public final ObservableInt rightIconVisibility = f;
    public final ObservableInt statRightIconVisibility = f;
    public final ObservableInt leftVisibility = g;
    public final ObservableInt visibility = d;
    public final ObservableInt statTitleVisibility = d;

    public SearchViewModel(Activity activity) {
        super(activity);
    }

    /**
     * The back button: sends a back press to the activity.
     */
    public void onBack(View view) {
        a(view);
    }
}
