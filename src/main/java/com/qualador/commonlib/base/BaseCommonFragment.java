/*
 * Fragment base that adds ARouter injection and page tracking driven by both the visibility hint
 * and resume and pause. pageTracked allows one page start per visible period. Hiding the fragment
 * or pausing it ends the page and clears the flag. onResume replays setUserVisibleHint(true) for a
 * visible fragment so the page is tracked again after a pause. trackingEnabled only gates starts,
 * not ends.
 */
package com.qualador.commonlib.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qualador.commonlib.utils.EventTracker;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

public class BaseCommonFragment extends RxFragment {

    /**
     * True between a reported page start and the next hide or pause.
     */
    private boolean pageTracked = false;
    private boolean trackingEnabled = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super, which holds the value just passed in.
        if (getUserVisibleHint()) {
            //visible to user
            trackPageStart();
        } else {
            //invisible to user
            if (pageTracked) {
                // Ends only a page that was started, so hiding an untracked fragment sends
                // nothing.
                trackPageEnd();
            }
            pageTracked = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            //visible to user
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, even when no start was reported or tracking is disabled.
        trackPageEnd();
        pageTracked = false;
    }

    protected void trackPageStart() {
        if (!pageTracked && isTrackingEnabled()) {
            // The page name is built the same way as in trackPageEnd, so start and end pair up.
            MobclickAgent.onPageStart(this.getClass()+"");
            String value = this.getClass().getName();
            EventTracker.instance.trackPage(value);
            pageTracked = true;
        }
    }

    protected void trackPageEnd() {
        MobclickAgent.onPageEnd(this.getClass()+"");
    }

    public boolean isTrackingEnabled() {
        return this.trackingEnabled;
    }

    /**
     * Disabling stops later starts but not the ends sent from onPause or hiding.
     */
    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }

}
