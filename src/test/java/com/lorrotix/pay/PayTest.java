package com.lorrotix.pay;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;
import com.lorrotix.pay.entity.PayType;
import com.qualador.airent.start.AppRun;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.PayEndpoints;
import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The pay jobs through the app's own routes against the stand-in backend: the pay page of a buyout,
 * the cashier of an order, and WeChat's answer to a payment. No payment goes through here: Alipay
 * answers unpaid and WeChat is not installed, so every order stays unpaid unless test code marks it
 * paid. Screens are named by class name, so this compiles before they are built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PayTest {

    private static final String PAY_PAGE = "com.lorrotix.pay.mvvm.PayPageActivity";

    @Before
    public void backend() {
        StubBackend.start();
    }

    /** A buyout's pay page lists the backend's pay types; paying with Alipay records a payment, and nothing is paid. */
    @Test
    public void payPageCreatesAnUnpaidPayment() {
        AppRun run = new AppRun().launch().go("/PAY/aPayPageActivity", "cashNo=CASH2024060001", "paySource=buyout");
        assertEquals(PAY_PAGE, run.current.getClass().getName());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("请选择支付方式", "支付宝", "微信支付", "花呗分期")));
        List<PayResult> results = payResults(run);
        click(run, "确认支付");
        JsonObject payment = lastPayment();
        assertEquals("CASH2024060001", payment.get("cash_no").getAsString());
        assertEquals("alipay", payment.get("cash_code").getAsString());
        assertEquals("unpaid", PayEndpoints.order("CASH2024060001").get("status").getAsString());
        assertEquals(PayCode.FAILED, results.get(results.size() - 1).getCode());
        assertEquals(PayType.ALIPAY, results.get(results.size() - 1).getPayType());
    }

    /** A bill's repay opens the cashier with the backend's pay types; WeChat Pay is chosen, but WeChat is not installed here. */
    @Test
    public void cashierOfABillSaysWeChatIsMissing() {
        AppRun run = billCashier();
        assertEquals("com.lorrotix.pay.mvvm.PayActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("支付宝", "微信支付")));
        click(run, "微信支付");
        click(run, "确认支付 ¥199.00");
        assertEquals("请先安装微信App，再来支付哟", toast());
        assertEquals("weixin", lastPayment().get("cash_code").getAsString());
        assertEquals("unpaid", PayEndpoints.order(lastPayment().get("cash_no").getAsString()).get("status").getAsString());
    }

    /** Opens the cashier of the service user's bill, from its service detail's 我的账单 and 立即还款. */
    private static AppRun billCashier() {
        StubBackend.seed("service.json");
        com.qualador.commonlib.utils.UserPrefs.setToken("tk-p11");
        AppRun run = new AppRun().launch().go("/service/aServiceDetail", "contract_no=HT2024030002", "trade_no=T2024030002");
        click(run, "我的账单");
        click(run, "立即还款");
        return run;
    }

    /** A bill paid by Huabei in 6 installments asks the backend for 6 periods. */
    @Test
    public void cashierOfABillSendsTheChosenInstallments() {
        AppRun run = billCashier();
        click(run, "花呗分期");
        click(run, "6期");
        click(run, "确认支付 ¥199.00");
        assertEquals("alipay_huabei 6", lastPayment().get("cash_code").getAsString() + " " + lastPayment().get("periods").getAsInt());
    }

    /** An order the backend holds as paid is refused on the pay page with the backend's message. */
    @Test
    public void paidOrderIsRefused() {
        String cashNo = PayEndpoints.newPayOrder("逾期账单", "120.00", "overdue");
        PayEndpoints.markPaid(cashNo);
        AppRun run = new AppRun().launch().go("/PAY/aPayPageActivity", "cashNo=" + cashNo);
        assertEquals("该订单已支付，无需重复支付", toast());
        assertTrue(run.texts().toString(), !run.texts().contains("支付宝"));
    }

    /** WeChat's answer to a payment (the user cancelled) reaches the waiting screens as the app's pay result. */
    @Test
    public void weChatCallbackPostsThePayResult() {
        AppRun run = new AppRun().launch();
        List<PayResult> results = payResults(run);
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = run.app.getPackageName();
        args.targetClassName = "com.qualador.airent.wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(run.app, args);
        run.follow();
        assertEquals(1, results.size());
        assertEquals(PayCode.CANCLE, results.get(0).getCode());
        assertEquals(PayType.WEIXIN, results.get(0).getPayType());
    }

    private static List<PayResult> payResults(AppRun run) {
        List<PayResult> results = new ArrayList<>();
        LiveEventBus.get("pay_complete", PayResult.class).observe((LifecycleOwner) run.current, results::add);
        return results;
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        View text = view.findViewById(com.qualador.commonlib.R.id.text_message);
        return ((TextView) text).getText().toString();
    }

    private static JsonObject lastPayment() {
        JsonArray payments = StubBackend.state.getAsJsonObject("pay").getAsJsonArray("payments");
        return payments.get(payments.size() - 1).getAsJsonObject();
    }

    private static void click(AppRun run, String text) {
        View view = find(run.root(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("nothing to tap for " + text + " in " + run.texts(), view != null);
        view.performClick();
        run.follow();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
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
