/*
 * Builds the home screen as a ViewPager with two pages: GuideFragment when no showed_guide_page
 * value is stored, otherwise AdFragment, and MainFragment after it in both cases. initViews styles
 * the status bar, builds the pages, queues PrivacyAgreementPrompt and calls checkUpdata,
 * AccountLoad and WeChatClient. Version data that later reaches loadVersionInfo goes to the
 * SdkConfigLoader view model and, when present, to the ad page. initStatusBar moves the pager
 * forward one page, and two Back presses within two seconds end the process.
 */
package com.qualador.airent.businessv2.home;

import android.content.Intent;
import android.view.KeyEvent;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.home.adapter.MainPagerAdapter;
import com.qualador.airent.business.launch.fragment.GuideFragment;
import com.qualador.airent.businessv2.home.fragment.AdFragment;
import com.qualador.airent.businessv2.home.fragment.MainFragment;
import com.qualador.airent.businessv2.home.viewmodel.SdkConfigLoader;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.commonlib.base.BaseCommonFragment;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ToastUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.WeChatClient;
import com.alipay.deviceid.module.binding.AccountLoad;
import com.alipay.deviceid.module.x.PrivacyAgreementPrompt;
import com.alipay.deviceid.module.binding.MainNavigator;
import com.alipay.deviceid.module.x.ActivityNewMainBinding;

import java.util.ArrayList;

/**
 * 首页
 */
@Route(path = "/app/homePageNew")
public class NewMainActivity extends BaseDataBindingActivity {

    /**
     * Time in milliseconds of the last Back press that showed the toast. Starting at 0 means the
     * first press is always more than 2000 ms later, so it only shows the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Set only when the pager starts with the ad page. It stays null on the guide path, which is
     * why loadVersionInfo checks it.
     */
    private AdFragment adFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_main;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * The view model has to stay a SdkConfigLoader, because loadVersionInfo casts viewModel to
     * that type.
     */
    protected SdkConfigLoader initBinding() {
        return new SdkConfigLoader();
    }

    @Override
    protected void initViews() {
        ActivityHelper.setTransparentStatusBar(this, null);
        ActivityHelper.setLightStatusBar(this);
        initFragments();
        initDelayed();
        checkUpdata();
        AccountLoad.loadProfile();
        WeChatClient.INSTANCE.registerApp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one,
        // then passes it to MainNavigator.
        setIntent(intent);
        MainNavigator.INSTANCE.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceUtils.logGdtAction("START_APP", "", UserPrefs.getTrackUserId(), "", "", "", "");
    }

    @Override
    protected void sendPiwik() {
    }

    @Override
    protected void loadVersionInfo(VersionInfoV3 data, boolean isValidate) {
        super.loadVersionInfo(data, isValidate);
        ((SdkConfigLoader) viewModel).loadSdkConfig(this, data);
        // On the guide path adFragment is null, so only the view model receives the version data.
        if (adFragment != null) {
            adFragment.onVersionLoaded(data, isValidate);
        }
    }

    private void initFragments() {
        ArrayList<BaseCommonFragment> fragments = new ArrayList<>();
        // Only whether a value exists matters here. Any stored value, whatever it holds, selects
        // the ad page instead of the guide.
        Object showedGuide = SharedPrefsUtils.getObject("productProperty", "showed_guide_page");
        if (showedGuide == null) {
            fragments.add(new GuideFragment());
        } else {
            adFragment = new AdFragment();
            fragments.add(adFragment);
        }
        // MainFragment is always added last, so the pager holds exactly two pages whichever first
        // page was chosen.
        fragments.add(new MainFragment());

        ((ActivityNewMainBinding) binding).vp.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
    }

    private void initDelayed() {
        // Posted to the application handler with a 100 ms delay, so the prompt opens after
        // initViews has returned rather than during it.
        AppApplication.get().getHandler().postDelayed(this::showLaunchDialog, 100);
    }

    private void showLaunchDialog() {
        new PrivacyAgreementPrompt(this).show();
    }

    /**
     * Moves to the next page without animation, so from the first page this shows MainFragment.
     * ViewPager clamps an index past the last page, so calling it on MainFragment keeps that page.
     */
    public void initStatusBar() {
        ((ActivityNewMainBinding) binding).vp.setCurrentItem(((ActivityNewMainBinding) binding).vp.getCurrentItem() + 1, false);
    }

    public int getCurrentPage() {
        return ((ActivityNewMainBinding) binding).vp.getCurrentItem();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: presses 1500 ms apart fall inside the window and exit. Presses 2500 ms
            // apart only show the toast again and restart the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showErrorToast("再次点击退出程序");
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                // finish alone closes only this activity; System.exit then ends the whole process.
                System.exit(0);
                return true;
            }
        }
        // Keys other than Back get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
