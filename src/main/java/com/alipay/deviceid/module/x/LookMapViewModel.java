/*
 * Binds a title and an image URL for a map screen. It closes the activity on request and opens a
 * full-size image view of the current URL.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableField;
import android.view.View;

import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.business.common.BigImageActivity;
import com.qualador.airent.business.common.LookMapActivity;
import com.qualador.airent.util.router.RoutePaths;

public class LookMapViewModel extends BaseViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();

    private final LookMapActivity activity;

    public LookMapViewModel(LookMapActivity activity) {
        this.activity = activity;
    }


    public void close(View view) {
        activity.finish();
    }


    /**
     * The URL is trimmed and sent under the extra key "imageURl", and extra keys are
     * case-sensitive. A null imageUrl throws on trim.
     */
    public void openBigImage(View view) {
        BigImageActivity.getRouter().build(RoutePaths.BIG_IMAGE).
                withString("imageURl", imageUrl.get().trim()).navigation();
    }
}
