/*
 * Exposes an enter command to the guide layout and forwards it to the fragment's enter method.
 * isSkipped starts false and is not changed here.
 */
package com.alipay.deviceid.module.x;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.qualador.airent.business.launch.fragment.GuideFragment;

public class GuideViewModel extends BaseObservable {
    public ObservableBoolean isSkipped = new ObservableBoolean(false);

    public ConditionalActionImpl enterCommand = new ConditionalActionImpl<>(() -> enterApp());

    private GuideFragment fragment;

    public GuideViewModel(GuideFragment fragment) {
        if (fragment != null) {
            this.fragment = fragment;
        }
    }

    /**
     * With a null fragment the command does nothing.
     */
    private void enterApp() {
        if (fragment != null) {
            fragment.enter();
        }
    }
}
