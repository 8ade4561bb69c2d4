/*
 * Test page routed at /app/test that uses TestActivityViewModel and the activity_test layout; its
 * right button times the construction of 100 view models.
 */
package com.qualador.airent.global.activity.test;

import android.os.Bundle;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.global.viewmodel.TestActivityViewModel;
import com.qualador.commonlib.base.mvvm2.MvvmBaseActivityV2;
import com.qualador.commonlib.base.mvvm2.MvvmBaseViewModelV2;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.ActivityTestBinding;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/app/test", extras = 1)
public class TestActivity extends MvvmBaseActivityV2 {
    @NotNull
    @Override
    protected MvvmBaseViewModelV2 provideViewModel() {
        // The view model comes from bindLifecycle, so a subclass can supply a different
        // TestActivityViewModel.
        return bindLifecycle();
    }

    @NotNull
    protected TestActivityViewModel bindLifecycle() {
        return new TestActivityViewModel();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ((ActivityTestBinding) binding).rightButton.setOnClickListener(view -> {

            // Wall-clock start in milliseconds; the log prints the end time and this start, so the
            // elapsed time is end minus start, e.g. 1500 and 1420 mean 80 ms.
            long startTime = new Date().getTime();
            int count = 100;
            for (int i = 0; i < count; i++) {
                new TestActivityViewModel();
            }
            LogUtils.log("耗时 " + new Date().getTime() + " startTime= " + startTime);
        });
    }

    @Override
    protected void onReload(@NotNull View view) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }
}
