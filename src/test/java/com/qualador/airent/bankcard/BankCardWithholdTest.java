package com.qualador.airent.bankcard;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualador.airent.start.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Bank cards, balance and withhold, from the launcher through ARouter, tapped and typed: the balance
 * shows the backend's transactions and opens its rules page; the withhold manager's add dialog opens
 * the card form, which refuses an empty holder name, and its SMS page (over the form) binds the card,
 * which the manager then lists, for that user only; the withhold type page offers Alipay and bank
 * card, and Alipay (a stand-in, not installed) signs nothing. These screens ask for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BankCardWithholdTest {

    private static final String SCREENS = "com.qualador.airent.business.";
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    private AppRun run;

    @Before
    public void launch() {
        StubBackend.seed("bankcard.json");
        run = new AppRun().launch().signIn(PHONE);
    }

    @Test
    public void balanceShowsTheTransactionsAndOpensItsRules() throws Exception {
        run.go("/app/myBalance");
        assertEquals(SCREENS + "balance.MyBalanceActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("租金抵扣"));
        assertTrue(run.texts().contains("0.00"));
        run.tap("余额规则");
        assertEquals("com.qualador.airent.global.activity.BrowserActivity", run.current.getClass().getName());
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) run.current.findViewById(
                com.qualador.airent.R.id.webView)).getLastLoadedUrl();
        assertEquals(StubBackend.start() + "terms/app/balanceRules", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>余额规则</h1>"));
    }

    @Test
    public void addDialogOpensTheCardFormWhoseSmsPageBindsTheCard() {
        run.go("/app/orderaWithholdManager");
        run.tap("+ 添加");
        assertTrue(run.texts().toString(), run.texts().contains("选择新增的还款方式"));
        run.tap("银行卡代扣").tap("确定");
        assertEquals(SCREENS + "bankcard.BankCardManageActivity", run.current.getClass().getName());
        run.tap("下一步");
        assertEquals("请输入持卡人姓名", toast());
        assertEquals(0, mine(PHONE).getAsJsonArray("applies").size());

        fillCardForm();
        assertEquals(1, mine(PHONE).getAsJsonArray("applies").size());
        // the code page lies over the form: a touch on the form's button reaches the page, not the form
        run.tap("下一步");
        assertEquals(1, mine(PHONE).getAsJsonArray("applies").size());
        run.type("请输入短信验证码", bankCardState().get("sms_code").getAsString()).tap("确认绑定");
        assertEquals("已成功绑定银行卡", toast());
        assertEquals("工商银行", mine(PHONE).getAsJsonArray("cards").get(0).getAsJsonObject().get("bank_name").getAsString());

        run.go("/app/orderaWithholdManager");
        assertTrue(run.texts().toString(), run.texts().contains("工商银行(5678)"));
    }

    @Test
    public void eachUserKeepsTheirOwnCards() {
        run.go("/app/bankCardManage", "signNo=SN-test", "tradeNo=WT-test");
        fillCardForm();
        run.type("请输入短信验证码", bankCardState().get("sms_code").getAsString()).tap("确认绑定");
        run.signIn("13800000002").go("/app/orderaWithholdManager");
        assertFalse(run.texts().toString(), run.texts().contains("工商银行(5678)"));
        run.back().signIn(PHONE).go("/app/orderaWithholdManager");
        assertTrue(run.texts().toString(), run.texts().contains("工商银行(5678)"));
    }

    private void fillCardForm() {
        run.type("请输入持卡人姓名", "张三").type("请输入身份证号", "110101199001011234")
                .type("请输入银行卡卡号", "6222 0200 1234 5678").type("请输入银行预留手机号", PHONE).tap("下一步");
    }

    /** The stand-in's bank-card state of the user signed in with phone. */
    private static JsonObject mine(String phone) {
        for (com.google.gson.JsonElement user : StubBackend.state.getAsJsonObject("login").getAsJsonArray("users")) {
            if (new com.google.gson.JsonPrimitive(phone).equals(user.getAsJsonObject().get("phone"))) {
                return bankCardState().getAsJsonObject("users").getAsJsonObject(user.getAsJsonObject().get("user_id").getAsString());
            }
        }
        return null;
    }

    @Test
    public void withholdTypeOffersBothAndAlipaySignsNothing() throws Exception {
        String signNo = gateway("withhold.sign.add").get("signNo").getAsString();
        run.go("/app/orderaWithholdType", "signNo=" + signNo, "tradeNo=T1");
        assertTrue(run.texts().toString(), run.texts().contains("银行卡代扣"));
        run.tap("支付宝代扣");
        assertEquals("请安装支付宝", toast());
        assertEquals("去绑定", gateway("withhold.sign.list&signNo=" + signNo)
                .getAsJsonArray("body").get(0).getAsJsonObject().get("statusName").getAsString());
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()
                .findViewById(com.qualador.commonlib.R.id.text_message)).getText().toString();
    }

    private static JsonObject bankCardState() {
        return StubBackend.state.getAsJsonObject("bankcard");
    }

    /** A gateway call as the app makes it, as the signed-in user; returns its biz_data. */
    private static JsonObject gateway(String method) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.start() + "gateway").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("userToken", com.qualador.commonlib.utils.UserPrefs.getToken());
        c.getOutputStream().write(("method=" + method).getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("biz_data");
    }
}
