/*
 * Fragment counterpart of TestActivity that supplies a TestActivityViewModel through bindLifecycle
 * and inflates the same activity_test layout. Every lifecycle hook it overrides does nothing,
 * including both initData overloads, loadData, onInvisible and onReload.
 */
package com.qualador.airent.global.activity.test;

import android.os.Bundle;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.global.viewmodel.TestActivityViewModel;
import com.qualador.commonlib.base.mvvm2.MvvmBaseFragmentV2;
import com.qualador.commonlib.base.mvvm2.MvvmBaseViewModelV2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TestFragment extends MvvmBaseFragmentV2 {

    @NotNull
    @Override
    protected MvvmBaseViewModelV2 provideViewModel() {
        // Delegates to bindLifecycle, so a subclass can return a different TestActivityViewModel.
        return bindLifecycle();
    }

    @NotNull
    protected TestActivityViewModel bindLifecycle() {
        return new TestActivityViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onReload(@NotNull View view) {

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }
}
