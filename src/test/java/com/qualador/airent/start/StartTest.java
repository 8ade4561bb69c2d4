package com.qualador.airent.start;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.R;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: a new user opens the app from the launcher, agrees to the privacy notice, pages
 * through the first-run guide, taps "立即体验" and lands on the tab page, whose tabs are the stand-in
 * backend's nav icons. Screens are named by class name, so this compiles before they are built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartTest {

    private static final String MAIN = "com.qualador.airent.businessv2.home.NewMainActivity";
    private static final String GUIDE = "com.qualador.airent.business.launch.fragment.GuideFragment";

    @BeforeClass
    public static void startChainBuiltAndBackend() {
        boolean built;
        try {
            Class.forName(MAIN);
            built = true;
        } catch (ClassNotFoundException e) {
            built = false;
        }
        Assume.assumeTrue("the start chain is not in the build yet (not-yet-built.tsv)", built);
        StubBackend.start();
    }

    @Test
    public void newUserGoesFromLauncherThroughGuideToTabs() {
        AppRun run = new AppRun().launch();
        assertEquals(MAIN, run.current.getClass().getName());
        click(run, "同意");
        assertTrue(run.texts().contains("信用免押"));

        ViewPager guide = null;
        for (Fragment page : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (page.getClass().getName().equals(GUIDE)) {
                guide = page.getView().findViewById(R.id.vp);
            }
        }
        assertNotNull(guide);
        guide.setCurrentItem(3, false);
        run.settle();
        click(run, "立即体验");

        ViewPager pages = run.current.findViewById(R.id.vp);
        assertEquals(1, pages.getCurrentItem());
        ViewGroup tabs = run.root().findViewById(R.id.ll_tab_contaner);
        assertEquals(4, tabs.getChildCount());
        assertTrue(run.texts().containsAll(Arrays.asList("分类", "二手", "我的")));
    }

    private static void click(AppRun run, String text) {
        View view = AppRun.find(run.root(), text);
        assertTrue("no \"" + text + "\" on screen: " + run.texts(), view != null);
        view.performClick();
        run.settle();
    }
}
