package com.qualador.airent.start;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.launch.fragment.GuideFragment;
import com.qualador.airent.businessv2.home.NewMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: a new user opens the app from the launcher, agrees to the privacy notice, pages
 * through the first-run guide, taps "立即体验" and lands on the tab page, whose tabs are the stand-in
 * backend's nav icons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartTest {

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Test
    public void newUserGoesFromLauncherThroughGuideToTabs() {
        AppRun run = new AppRun().launch();
        assertTrue(run.current instanceof NewMainActivity);
        click(run, "同意");
        assertTrue(run.texts().contains("信用免押"));

        GuideFragment page = null;
        for (Fragment fragment : ((NewMainActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GuideFragment) {
                page = (GuideFragment) fragment;
            }
        }
        ViewPager guide = page.getView().findViewById(R.id.vp);
        guide.setCurrentItem(3, false);
        run.settle();
        click(run, "立即体验");

        NewMainActivity main = (NewMainActivity) run.current;
        assertEquals(1, main.getCurrentPage());
        ViewGroup tabs = run.root().findViewById(R.id.ll_tab_contaner);
        assertEquals(4, tabs.getChildCount());
        assertTrue(run.texts().containsAll(java.util.Arrays.asList("分类", "二手", "我的")));
    }

    private static void click(AppRun run, String text) {
        View view = find(run.root(), text);
        assertTrue("no \"" + text + "\" on screen: " + run.texts(), view != null);
        view.performClick();
        run.settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
