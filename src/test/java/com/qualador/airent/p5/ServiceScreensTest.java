package com.qualador.airent.p5;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * P5 jobs from the launcher for a signed-in user: my services, a service's detail and bills,
 * cancelling a service (no reason, no cancel), changing phone to its confirm page and the
 * shop contact page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ServiceScreensTest {

    private static final String SERVICE = "com.qualador.airent.business.";
    private AppRun run;

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Before
    public void launch() {
        StubBackend.seed("p5.json");
        UserPrefs.setToken("tk-p5");
        UserPrefs.setUserIdV2("u-p5");
        run = new AppRun().launch();
    }

    @Test
    public void myServicesAndADetailWithItsBills() {
        run.go("/service/aMyService");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("我的服务", "待发货", "租用中")));
        run.go("/service/aServiceDetail", "contract_no=HT2024030002", "trade_no=T2024030002");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("HT2024030002", "¥199.00")));
        assertFalse(run.texts().toString(), run.texts().contains("¥null"));
        click("我的账单", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("第4期账单", "立即还款")));
    }

    @Test
    public void cancelWaitsForAReasonThenCancels() {
        run.go("/service/aCancelService", "contract_no=HT2024050001");
        assertFalse(find(run.root(), "确认取消", false).isEnabled());
        click("取消原因", false);
        click("不想租了", false);
        click("确定", true);
        assertTrue(find(run.root(), "确认取消", false).isEnabled());
        click("确认取消", false);
        click("确认取消", true);
        assertEquals(2, contract("HT2024050001").get("list_status").getAsInt());
        assertTrue(run.texts().toString(), run.texts().contains("服务已取消"));
    }

    @Test
    public void changePhoneGoesFromTheNoticeToTheConfirmPage() {
        ARouter.getInstance().build("/app/changePhone").withInt("rentId", 1011).navigation(run.current);
        run.follow();
        assertEquals(SERVICE + "changephone.ChangePhoneActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("换机须知", "影像手机 P8 256G 晨曦白")));
        click("换新", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("确认订单", "提交订单")));
    }

    @Test
    public void contactShopShowsThePhone() {
        run.go("/app/contactShop", "phone=0571-88886666");
        assertTrue(run.texts().toString(), run.texts().contains("0571-88886666"));
    }

    private static JsonObject contract(String no) {
        for (com.google.gson.JsonElement c : StubBackend.state.getAsJsonObject("p5").getAsJsonArray("contracts")) {
            if (c.getAsJsonObject().get("contract_no").getAsString().equals(no)) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError(no);
    }

    /** Taps the (first or last) view showing the text, or its nearest ancestor that takes taps. */
    private void click(String text, boolean last) {
        View view = find(run.root(), text, last);
        assertTrue("no \"" + text + "\" on screen: " + run.texts(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.follow();
    }

    private static View find(View view, String text, boolean last) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), text, last);
            if (child != null && (found == null || last)) {
                found = child;
            }
        }
        return found;
    }
}
