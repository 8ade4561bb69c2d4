package com.qualador.airent.p3;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.qualador.airent.R;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.widget.scrollview.NoScrollViewPager;
import com.qualador.commonlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * P3 jobs from the launcher for a signed-in user: the tabs (category, my centre), the category
 * screen and brand page, coupons, account and settings, and the messages, whose reading the
 * stand-in backend records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MainTabsTest {

    private AppRun run;

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Before
    public void launch() {
        StubBackend.seed("p3.json");
        UserPrefs.setToken("tk-p3");
        UserPrefs.setUserIdV2("u-p3");
        run = new AppRun().launch();
    }

    @Test
    public void tabsShowCategoriesAndTheUserCentre() {
        tab("分类");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("旗舰机", "学习平板")));
        tab("我的");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("13800000000", "我的服务", "优惠券")));
    }

    @Test
    public void categoryScreenAndBrandPageListProducts() {
        run.go("/app/rentCategoryActivity");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("学习平板", "Apple iPhone 11 全新国行")));
        run.go("/app/orderaSecondaryPage");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("星云品牌馆", "HUAWEI Mate 30 5G")));
    }

    @Test
    public void couponsAccountAndSettings() {
        run.go("/app/coupon");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("未使用", "满减券", "去使用")));
        run.go("/app/account");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("手机号", "138****0000", "微信", "未绑定")));
        run.go("/app/settings");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("版本号 v3.7.6", "账户与安全", "清除缓存")));
    }

    @Test
    public void aHomeProductOpensItsDetail() {
        click("Apple iPad 10.2 英寸");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("A13 芯片 · 学习办公", "立即租用")));
    }

    @Test
    public void anUnknownRedeemCodeIsRefusedAndAKnownOneAddsItsCoupon() {
        run.go("/app/coupon");
        android.widget.EditText code = firstEdit(run.root());
        View redeem = AppRun.find(run.root(), "兑换");
        code.setText("WRONG");
        redeem.performClick();
        run.follow();
        assertEquals(1, StubBackend.state.getAsJsonObject("p3").getAsJsonArray("coupons").get(0).getAsJsonArray().size());
        code.setText("NEWUSER2026");
        redeem.performClick();
        run.follow();
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("折扣券", "2026-12-01~2027-03-31")));
    }

    private static android.widget.EditText firstEdit(View view) {
        if (view instanceof android.widget.EditText && view.isShown()) {
            return (android.widget.EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void readingOrderMessagesClearsTheirUnreadCount() {
        run.go("/user/aMessageCenter");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("订单消息", "活动消息")));
        click("订单消息");
        assertEquals("com.qualador.airent.businessv2.message.MessageActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("订单助手", "欢迎使用")));
        for (JsonElement m : StubBackend.state.getAsJsonObject("p3").getAsJsonObject("messages").getAsJsonArray("1")) {
            assertTrue(m.getAsJsonObject().get("read").getAsBoolean());
        }
    }

    /** Taps the tab bar's tab with the text; the pager shows the page in the tab's place. */
    private void tab(String text) {
        ViewGroup tabs = run.root().findViewById(R.id.ll_tab_contaner);
        View view = AppRun.find(tabs, text);
        View tab = view;
        while (tab.getParent() != tabs) {
            tab = (View) tab.getParent();
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.follow();
        assertEquals(tabs.indexOfChild(tab), pager(run.root(), tabs.getChildCount()).getCurrentItem());
    }

    private static ViewPager pager(View view, int pages) {
        if (view instanceof NoScrollViewPager && ((ViewPager) view).getAdapter() != null
                && ((ViewPager) view).getAdapter().getCount() == pages) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i), pages);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(String text) {
        View view = AppRun.find(run.root(), text);
        assertTrue("no \"" + text + "\" on screen: " + run.texts(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.follow();
    }
}
