/*
 * Shows a waiting screen for an assessment: a ring whose angle grows over time, next to a paging
 * banner. initViews styles the bar, starts a 20 second timeout timer that drives the ring, and
 * sets up the pager. If that timer runs out, the view model shows a load error dialog.
 * restartAnimation instead sweeps the ring to a full circle in 500 ms.
 */
package com.qualador.airent.business.submit;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.base.ActivityViewModel;
import com.qualador.airent.base.BaseDataBindingActivity;
import com.qualador.airent.business.submit.adapter.BannerAdapter;
import com.qualador.airent.business.submit.viewmodel.LoadingViewModel;
import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.commonlib.utils.ListUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.deviceid.module.binding.AssessLoadingBinding;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;

/**
 * 评估加载界面
 *
 */
@Route(path = "/app/loading")
public class LoadingActivity extends BaseDataBindingActivity {

    /**
     * These five values feed the LoadingViewModel constructor; any left null by a missing extra is
     * passed on as null.
     */
    @Autowired
    String tradeNo;
    @Autowired
    String type;
    @Autowired
    String payNo;
    @Autowired
    String zhimaUniqueNo;
    @Autowired
    String extraData;

    /**
     * Null until started; the cancel methods null them again, so repeated cancels are harmless.
     */
    private CountDownTimer progressTimer = null;
    private CountDownTimer finishTimer = null;

    /**
     * Last angle, in degrees out of 360, set by the progress timer; the finish sweep starts from
     * it.
     */
    private float progressAngle = 0;
    /**
     * Only the timer's onFinish clears this, so cancelling the timer through restartAnimation
     * leaves it true.
     */
    private boolean isLoading = true;

    @Override
    protected ActivityViewModel createViewModel() {
        return initBinding();
    }

    /**
     * Reads the injected fields at call time, so it passes nulls unless injection has already run.
     */
    protected LoadingViewModel initBinding() {
        return new LoadingViewModel(tradeNo, type,payNo, zhimaUniqueNo,extraData);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts loading only while the timeout has not fired.
        if (isLoading) {
            ((LoadingViewModel) viewModel).startLoading();
        }
    }

    @Override
    protected void initViews() {
        setupStatusBar();
        initStatusBar();
        setupViewPager();
    }

    private void setupStatusBar() {
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.bg_6));
        setTitle("", R.color.white);
        statusBarHelper.backgroundColor.set(getResources().getColor(R.color.bg_6));
        statusBarHelper.titleColor.set(getResources().getColor(R.color.white));
        statusBarHelper.visibility.set(View.GONE);
    }

    private void setupViewPager() {
        CBLoopViewPager viewPager = ((AssessLoadingBinding) binding).banner.getViewPager();
        // With clipping off, the horizontal padding lets neighbouring pages show at both edges,
        // and the same value spaces the pages apart.
        viewPager.setClipToPadding(false);
        int padding = getResources().getDimensionPixelOffset(R.dimen.qb_px_15);
        viewPager.setPadding(padding, 0, padding, 0);
        viewPager.setPageMargin(padding);
    }

    /**
     * 启动加载进度动画，20 秒后超时
     */
    public void initStatusBar() {
        isLoading = true;
        ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(0);
        progressTimer = new CountDownTimer(20000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each of three phases adds about 108 degrees: 2000 ms at 18.5 ms per degree
                // reaches 108, the next 5000 ms at 46.3 reaches 216, and 8000 ms at 74.1 reaches
                // 324. For example, 10000 ms left gives round(3000 / 74.1) + 216 = 256. In the
                // last 5000 ms no branch matches, so the ring holds near 324 until the timeout.
                if (millisUntilFinished > 18000) {
                    progressAngle = Math.round((20000L - millisUntilFinished) / 18.5);
                    ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(progressAngle);
                } else if (millisUntilFinished > 13000) {
                    progressAngle = Math.round((18000L - millisUntilFinished) / 46.3) + 108L;
                    ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(progressAngle);
                } else if (millisUntilFinished > 5000) {
                    progressAngle = Math.round((13000L - millisUntilFinished) / 74.1) + 216L;
                    ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(progressAngle);
                }
            }

            @Override
            public void onFinish() {
                isLoading = false;
                ((LoadingViewModel) viewModel).showLoadErrorDialog();
            }
        };
        progressTimer.start();
    }

    public void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    public void startFinishAnimation() {
        ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(progressAngle);
        // scale is the number of milliseconds per degree needed to cover the remaining angle in
        // 500 ms. From 324, scale is 500 / 36 ≈ 13.9, so after 250 ms the ring stands at 324 + 18
        // = 342.
        final float scale = 500f / (360 - progressAngle);
        finishTimer = new CountDownTimer(500, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(progressAngle + Math.round((500 - millisUntilFinished) / scale));
            }

            // Sets exactly 360, because the last tick can stop short of the full circle.
            @Override
            public void onFinish() {
                ((AssessLoadingBinding) binding).loadingBar.setProgressAngle(360);
            }
        };
        finishTimer.start();
    }

    public void cancelFinishTimer() {
        if (finishTimer != null) {
            finishTimer.cancel();
            finishTimer = null;
        }
    }

    /**
     * Fills the banner only when loadingData and its list are non-empty; the pages turn every 2000
     * ms, with indicator dots spaced by qb_px_92.
     */
    public void setupBanner() {
        ((AssessLoadingBinding) binding).setLoadingModel(((LoadingViewModel) viewModel));
        if (((LoadingViewModel) viewModel).loadingData != null) {
            ArrayList data = ((LoadingViewModel) viewModel).loadingData.getList();
            if (ListUtils.isNotEmpty(data)) {
                int indicatorSpacing = getResources().getDimensionPixelOffset(R.dimen.qb_px_92);
                ((AssessLoadingBinding) binding).banner.setPages(BannerAdapter::new, data)
                        .setPageIndicator(new int[]{R.drawable.indicator_assess_loading_hollow, R.drawable.indicator_assess_loading_solid}, 0, 0)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, 0, 0)
                        .setPointSpacing(indicatorSpacing)
                        .startTurning(2000L);
            }
        }
    }

    public void restartAnimation() {
        // Cancelling first keeps the timeout from raising the error dialog during the sweep.
        cancelProgressTimer();
        startFinishAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so their callbacks do not touch the binding or view model after
        // destruction.
        cancelProgressTimer();
        cancelFinishTimer();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_loading;
    }

    @Override
    protected int getVariableId() {
        return 2;
    }
}
