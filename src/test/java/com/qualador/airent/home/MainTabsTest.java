package com.qualador.airent.home;


import com.google.gson.JsonElement;
import com.qualador.airent.R;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home jobs from the launcher for a signed-in user: the tabs (category, my centre), the category
 * screen and brand page, coupons, account and settings, and the messages, whose reading the
 * stand-in backend records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MainTabsTest {

    private static final String DETAIL = "com.qualador.airent.business.product.ProductDetailNewActivity";

    private AppRun run;

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Before
    public void launch() {
        StubBackend.seed("home.json");
        UserPrefs.setToken("tk-p3");
        UserPrefs.setUserIdV2("u-p3");
        run = new AppRun().launch();
    }

    @Test
    public void tabsShowCategoriesAndTheSignedInUsersCentreWhoseRowsOpenTheirScreens() {
        run.signIn("13812345601");
        home();
        run.tap("分类");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("旗舰机", "学习平板")));
        run.tap("我的");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("13812345601", "我的服务", "帮助中心")));
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        run.tap("余额");
        assertEquals("com.qualador.airent.business.balance.MyBalanceActivity", run.current.getClass().getName());
        run.tap("返回").tap("优惠券");
        assertEquals("com.qualador.airent.business.home.CouponActivity", run.current.getClass().getName());
    }

    @Test
    public void brandPageAndCategoryScreenListProductsAndAProductTapOpensItsDetail() {
        run.go("/app/orderaSecondaryPage", "page_id=category", "brand_convergence_id=1", "position=0");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("星云品牌馆", "HUAWEI Mate 30 5G")));
        run.tap("平板");
        assertTrue(run.texts().toString(), run.texts().contains("Apple iPad 10.2 英寸") && !run.texts().contains("HUAWEI Mate 30 5G"));
        run.go("/app/rentCategoryActivity");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("学习平板", "Apple iPhone 11 全新国行")));
        run.tap("Apple iPhone 11 全新国行");
        assertEquals(DETAIL, run.current.getClass().getName());
    }

    @Test
    public void aBrandPageOpenedWithoutAPageIdSwitchesItsTabs() {
        run.go("/app/orderaSecondaryPage", "brand_convergence_id=1");
        run.tap("平板");
        assertTrue(run.texts().toString(), run.texts().contains("Apple iPad 10.2 英寸") && !run.texts().contains("HUAWEI Mate 30 5G"));
    }

    @Test
    public void couponsAccountOfTheSignedInUserAndSettings() {
        run.signIn("13812345602");
        home();
        run.go("/app/account");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("手机号", "138****5602", "微信", "未绑定")));
        run.go("/app/settings");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("版本号 v3.7.6", "账户与安全", "清除缓存")));
        run.go("/app/coupon");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("未使用", "满减券", "去使用")));
        // the coupon's skip_type 6 opens the category tab at its tag
        run.tap("去使用");
        assertEquals("com.qualador.airent.businessv2.home.NewMainActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("千元机"));
    }

    @Test
    public void aPermissionRowAsksForItsPermission() {
        run.go("/app/permissionSettings");
        assertTrue(run.current.getFragmentManager().findFragmentByTag("RxPermissions") == null);
        run.tap("去设置");
        // the request goes to the system through RxPermissions' headless fragment
        assertTrue(run.current.getFragmentManager().findFragmentByTag("RxPermissions").isAdded());
    }

    @Test
    public void onAPhoneThatAllowsWhatTheAppDeclaresEveryPermissionRowReadsOn() throws Exception {
        // the person allows each permission that the app declares, as bin/start does
        org.robolectric.Shadows.shadowOf(run.app).grantPermissions(run.app.getPackageManager().getPackageInfo(
                run.app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        run.go("/app/permissionSettings");
        assertEquals(run.texts().toString(), 6, java.util.Collections.frequency(run.texts(), "已开启"));
    }

    @Test
    public void theHomeShowsBannerFloorsAndProductsAndAFloorProductOpensItsDetail() {
        home();
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("为你推荐", "热租专区", "HUAWEI Mate 30 5G")));
        assertTrue(run.root().findViewById(R.id.cb_banner).getHeight() > 0);
        run.tap("HUAWEI Mate 30 5G");
        assertEquals(DETAIL, run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("麒麟990 · 徕卡四摄"));
    }

    @Test
    public void anExpireTagWhoseColourComesWithItsHashShowsOnTheHome() {
        StubBackend.state.getAsJsonObject("home").add("userTags", new com.google.gson.JsonParser().parse("{\"model_title\":\"新人专享\","
                + "\"model_data\":[{\"image\":\"\"},{\"image\":\"\",\"user_tag\":\"expire_user\",\"ext\":{\"expire_title\":\"3天后到期\",\"font_color\":\"#FF5544\"}}]}"));
        run = new AppRun().launch(); // the home loads its user tags as the app starts
        home();
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("新人专享", "3天后到期")));
    }

    @Test
    public void aCodeRedeemedByOneUserShowsInTheirCouponsOnly() {
        run.signIn("13812345601").go("/app/coupon").type("请输入兑换码", "WRONG").tap("兑换");
        assertFalse(run.texts().toString(), run.texts().contains("折扣券"));
        run.type("请输入兑换码", "NEWUSER2026").tap("兑换");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("折扣券", "2026-12-01~2027-03-31")));
        run.signIn("13812345602").go("/app/coupon");
        assertTrue(run.texts().toString(), run.texts().contains("满减券") && !run.texts().contains("折扣券"));
    }

    @Test
    public void signingOutShowsNobodysCentreAndTheNextUserSeesTheirOwnOnTheSameTab() {
        run.signIn("13812345601");
        home();
        run.tap("我的").tap("设置").tap("退出登录");
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        assertTrue(run.texts().toString(), run.texts().contains("登录后查看您的租赁服务") && !run.texts().contains("13812345601"));
        run.signIn("13812345602");
        assertTrue(run.texts().toString(), run.texts().contains("13812345602"));
    }

    @Test
    public void readingOrderMessagesClearsTheirUnreadCount() {
        run.go("/user/aMessageCenter");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("订单消息", "活动消息")));
        assertEquals(run.texts().toString(), 2, java.util.Collections.frequency(run.texts(), "1")); // one unread of each
        run.tap("订单消息");
        assertEquals("com.qualador.airent.businessv2.message.MessageActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("订单助手", "欢迎使用")));
        for (JsonElement m : StubBackend.state.getAsJsonObject("home").getAsJsonObject("messages").getAsJsonArray("1")) {
            assertTrue(m.getAsJsonObject().get("read").getAsBoolean());
        }
        run.back(); // the centre reloads its counts when it comes back
        assertEquals(run.texts().toString(), 1, java.util.Collections.frequency(run.texts(), "1"));
    }

    @Test
    public void aPageThatFailsToLoadMoreOffersARetryThatLoadsIt() {
        com.google.gson.JsonArray messages = StubBackend.state.getAsJsonObject("home").getAsJsonObject("messages").getAsJsonArray("1");
        for (int i = 2; i <= 11; i++) {
            messages.add(new com.google.gson.JsonParser().parse("{\"message_id\":" + (100 + i) + ",\"title\":\"第" + i + "条\",\"content\":\"内容\",\"send_time\":\"2026-12-15 10:00\",\"read\":false}"));
        }
        StubBackend.Endpoint list = StubBackend.route("/user/message/category/list");
        run.go("/user/aMessage", "type=1", "title=订单消息");
        StubBackend.register("/user/message/category/list", call -> { throw new IllegalStateException("down"); });
        try {
            run.scroll(5000);
            for (int i = 0; i < 10 && run.texts().contains("正在加载…"); i++) {
                run.settle(); // the request is tried three times, two seconds apart
            }
        } finally {
            StubBackend.register("/user/message/category/list", list);
        }
        run.tap("加载失败，点击重试").scroll(5000);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("第11条", "没有更多了")));
    }

    /** A new user's first start: agrees to the privacy terms and swipes through the guide into the home. */
    private void home() {
        run.act("tap:同意;swipe:500;swipe:500;swipe:500;swipe:500;tap:立即体验");
    }
}
