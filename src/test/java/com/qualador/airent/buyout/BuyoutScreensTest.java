package com.qualador.airent.buyout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualador.airent.start.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The buyout confirm page shows the contract's price and, after the "cannot cancel" confirmation,
 * opens the cashier, and its result waits for the payment; the overdue buyout lists what is owed
 * and pays it at the cashier; auto-renew asks for a withhold first, and the withhold's callback
 * brings the open auto-renew page back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BuyoutScreensTest {

    private static final String SCREENS = "com.qualador.airent.business.";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    private AppRun run;

    @Before
    public void launch() {
        StubBackend.seed("buyout.json");
        run = new AppRun().launch();
    }

    @Test
    public void aCouponIsTakenAndTheBuyoutPaysAtTheCashier() {
        run.go("/app/confirmBuyOut", "tradeNo=T2024030002", "contractNo=HT2024030002");
        assertEquals(SCREENS + "buyout.NewBuyoutActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("影像手机 P8 256G 晨曦白", "¥2391.00")));
        assertFalse(run.texts().toString(), run.texts().contains("-¥1791.00")); // what is owed is no deduction
        run.tap("优惠券");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("¥", "50", "2024.03.01-2024.12.31")));
        assertFalse(run.texts().toString(), run.texts().contains("折")); // an amount off, not a discount rate
        run.act("tap:50;tap:确定");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("-¥50.00", "¥2341.00")));
        run.act("tap:立即支付;tap:提交");
        assertEquals("com.lorrotix.pay.mvvm.PayPageActivity", run.current.getClass().getName());
        com.google.gson.JsonObject buyout = StubBackend.state.getAsJsonObject("buyout").getAsJsonObject("buyouts").getAsJsonObject("HT2024030002");
        assertEquals("unpaid", backend.PayEndpoints.order(buyout.get("cash_no").getAsString()).get("status").getAsString());
    }

    @Test
    public void resultWaitsForThePaymentThenShowsTheBuyout() {
        run.go("/app/confirmBuyOut", "tradeNo=T2024030002", "contractNo=HT2024030002");
        click("立即支付");
        click("提交");
        assertEquals("com.lorrotix.pay.mvvm.PayPageActivity", next());
        com.google.gson.JsonObject buyout = StubBackend.state.getAsJsonObject("buyout").getAsJsonObject("buyouts").getAsJsonObject("HT2024030002");
        String[] extras = {"tradeNo=T2024030002", "contractNo=HT2024030002", "outTradeNo=" + buyout.get("out_trade_no").getAsString()};
        run.go("/app/aBuyoutResultActivity", extras);
        assertTrue(run.texts().toString(), run.texts().contains("买断处理中"));
        assertEquals(run.texts().toString(), 2, java.util.Collections.frequency(run.texts(), "完成")); // the title bar's and the button's
        backend.PayEndpoints.markPaid(buyout.get("cash_no").getAsString());
        run.go("/app/aBuyoutResultActivity", extras);
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("买断成功", "设备已归您所有")));
    }

    @Test
    public void overdueBuyoutListsWhatIsOwedAndPaysAtTheCashier() {
        run.go("/app/aOverdueBuyoutActivity", "mainNo=HT2024030002");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("¥2391.00", "逾期租金", "¥398.00")));
        click("立即支付");
        assertEquals("com.lorrotix.pay.mvvm.PayPageActivity", next());
    }

    @Test
    public void autoRenewAsksForAWithholdFirst() {
        run.go("/app/openAutoRent", "tradeNo=T2024030002");
        click("立即开启");
        click("确定");
        assertEquals(SCREENS + "submit.WithholdTypeActivity", next());
    }

    @Test
    public void theWithholdCallbackBringsBackTheAutoRenewPageOfItsOrder() {
        run.signIn("13800138000"); // the withhold type page asks the signed-in user's agreements
        run.go("/app/openAutoRent", "tradeNo=T2024030002");
        android.app.Activity page = run.current;
        run.act("tap:立即开启;tap:确定");
        assertEquals(SCREENS + "submit.WithholdTypeActivity", run.current.getClass().getName());
        backend.BuyoutEndpoints.markSigned("T2024030002");
        run.go("enjoychanging://app/withholdAutoRent?is_success=T");
        assertSame(page, run.current);
        assertTrue(run.texts().toString(), run.texts().contains("已开启自动续租"));
    }

    /** The screen the last action started. */
    private String next() {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(run.app).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next.getComponent().getClassName();
    }

    private void click(String text) {
        View view = AppRun.find(run.root(), text);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        view.performClick();
        run.settle();
    }
}
