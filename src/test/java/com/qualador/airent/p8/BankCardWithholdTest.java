package com.qualador.airent.p8;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.utils.UserPrefs;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Bank cards, balance and withhold, from the launcher through ARouter: the balance shows the
 * backend's transactions; the card form refuses an empty holder name, binds a card with the SMS
 * code, which the withhold manager then lists; the withhold type page offers Alipay and bank
 * card, and Alipay (a stand-in, not installed) signs nothing. These screens ask for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BankCardWithholdTest {

    private static final String SCREENS = "com.qualador.airent.business.";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    private AppRun run;

    @Before
    public void launch() {
        StubBackend.seed("p8.json");
        run = new AppRun().launch();
        UserPrefs.setUserIdV2("u-13800000001");
    }

    @Test
    public void balanceShowsTheTransactions() {
        run.go("/app/myBalance");
        assertEquals(SCREENS + "balance.MyBalanceActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("租金抵扣"));
        assertTrue(run.texts().contains("0.00"));
    }

    @Test
    public void cardFormRefusesAnEmptyNameThenBindsWithTheSmsCode() throws Exception {
        run.go("/app/bankCardManage", "signNo=SN-test", "tradeNo=WT-test");
        assertEquals(SCREENS + "bankcard.BankCardManageActivity", run.current.getClass().getName());
        click("下一步");
        assertEquals("请输入持卡人姓名", toast());
        assertEquals(0, p8().getAsJsonArray("applies").size());

        type("请输入持卡人姓名", "张三");
        type("请输入身份证号", "110101199001011234");
        type("请输入银行卡卡号", "6222 0200 1234 5678");
        type("请输入银行预留手机号", "13800000001");
        click("下一步");
        run.follow();
        assertEquals(1, p8().getAsJsonArray("applies").size());

        type("请输入短信验证码", p8().get("sms_code").getAsString());
        click("确认绑定");
        assertEquals(1, p8().getAsJsonArray("cards").size());
        assertEquals("工商银行", p8().getAsJsonArray("cards").get(0).getAsJsonObject().get("bank_name").getAsString());

        run.go("/app/orderaWithholdManager");
        assertTrue(run.texts().toString(), run.texts().contains("工商银行(5678)"));
    }

    @Test
    public void withholdTypeOffersBothAndAlipaySignsNothing() throws Exception {
        String signNo = gateway("withhold.sign.add").get("signNo").getAsString();
        run.go("/app/orderaWithholdType", "signNo=" + signNo, "tradeNo=T1");
        assertTrue(run.texts().toString(), run.texts().contains("银行卡代扣"));
        click("支付宝代扣");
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

    private static JsonObject p8() {
        return StubBackend.state.getAsJsonObject("p8");
    }

    /** A gateway call as the app makes it; returns its biz_data. */
    private static JsonObject gateway(String method) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.start() + "gateway").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("method=" + method).getBytes(StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("biz_data");
    }

    private void type(String hint, String text) {
        View view = find(run.root(), hint, true);
        assertNotNull("no field \"" + hint + "\" on screen", view);
        ((EditText) view).setText(text);
        run.settle();
    }

    private void click(String text) {
        View view = find(run.root(), text, false);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        if (!view.performClick() && view.getParent() instanceof View) {
            ((View) view.getParent()).performClick();
        }
        run.settle();
    }

    private static View find(View view, String text, boolean hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && text.contentEquals(shown)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
