/*
 * Settings screen whose binding shows a SettingsActivityViewModel built with this activity and a
 * new SettingsActivityRepository. bindViews creates the view model, initData sets the title and a
 * fixed version label, and onResume re-reads the login flag and the cache size.
 */
package com.qualador.airent.businessv2.home;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.home.viewmodel.SettingsActivityViewModel;
import com.qualador.airent.util.AppUtils;
import com.qualador.commonlib.base.mvvm.MvvmBaseActivity;
import com.qualador.commonlib.utils.UserPrefs;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.x.SettingsActivityRepository;
import com.alipay.deviceid.module.binding.SettingsBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/app/settings")
public class SettingsActivity extends MvvmBaseActivity<SettingsBinding> {

    private SettingsActivityViewModel viewModel;

    /**
     * The factory lets the view model take constructor arguments. ViewModelProviders keeps one
     * instance per activity, so the factory runs only when none exists yet.
     */
    private SettingsActivityViewModel initBinding() {
        return ViewModelProviders.of(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new SettingsActivityViewModel(
                        SettingsActivity.this, new SettingsActivityRepository()
                );
            }
        }).get(SettingsActivityViewModel.class);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitle("设置");
        viewModel.getCacheLabel().set("版本号 v3.7.6");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, so the values change after returning from another screen. The
        // cache size gets an M suffix, e.g. 12 becomes 12M.
        viewModel.getLoggedIn().set(UserPrefs.hasUserIdV2());
        viewModel.getStatusText().set(AppUtils.getCacheSize(this) + "M");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void bindViews(@NotNull SettingsBinding binding) {
        // viewModel stays null until this runs, and both initData and onResume use it.
        viewModel = initBinding();
        binding.setSettingsViewModel(viewModel);
    }
}
