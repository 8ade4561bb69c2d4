package com.lorrotix.loginflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrotix.commonservice.login.LoginHelper;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.model.EventBusBean;
import com.qualador.commonlib.utils.SerializablePrefs;
import com.qualador.commonlib.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login jobs as a user does them, from the app's own LoginHelper or routes, against the
 * stand-in backend: the login home, one-key login falling back, SMS login with the image captcha,
 * WeChat and Alipay sign-in followed by binding a phone, and changing the bound phone. A user reads
 * the captcha picture and the SMS on the phone; here they are read from the backend's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LoginFlowTest {

    private static final String PKG = "com.lorrotix.loginflow.besiness.";

    /** One backend for the tests of this class (each test uses its own phone number). */
    @Before
    public void backend() {
        StubBackend.start();
    }

    @Test
    public void loginHelperOpensLoginHomeWithThreeWays() {
        AppRun run = new AppRun().launch();
        LoginHelper.INSTANCE.loginAndNavigate(2, "");
        run.follow();
        assertEquals(PKG + "LoginActivity", run.current.getClass().getName());
        assertTrue(run.texts().containsAll(Arrays.asList("支付宝登录", "手机号登录", "微信登录", "《用户服务协议》")));
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("支付宝", "☎", "微信"))); // each way's icon
        click(run, "手机号登录");
        assertEquals(PKG + "PhoneLoginActivity", run.current.getClass().getName());
    }

    @Test
    public void oneKeyLoginWithoutCarrierNetworkFallsBackToLoginHome() {
        AppRun run = new AppRun().launch();
        UserPrefs.Store.putClSuccess(true);
        LoginHelper.INSTANCE.loginAndNavigate(1, "");
        run.follow();
        assertTrue(ShadowLog.getLogsForTag("OneKeyLog").stream().anyMatch(l -> l.msg.contains("1023")));
        assertEquals(PKG + "LoginActivity", run.current.getClass().getName());
    }

    @Test
    public void smsLoginKeepsTheTokenAndTheAskingScreenGoesOn() throws Exception {
        String phone = "13812345601";
        AppRun run = new AppRun().launch();
        LoginHelper.INSTANCE.loginAndNavigate(0, "/Login/aChooseBindPhoneNum?phone=" + phone);
        run.follow();
        click(run, "手机号登录");
        phoneLogin(run, phone);
        JsonObject user = user(phone);
        assertEquals(user.get("token").getAsString(), UserPrefs.getToken());
        assertEquals(PKG + "ChooseBindPhoneNumActivity", run.current.getClass().getName());
        assertTrue(run.texts().contains(phone));
    }

    @Test
    public void badPhoneAndWrongCaptchaAreRefused() {
        String phone = "13812345602";
        AppRun run = new AppRun().launch().go("/Login/aPhoneLogin", "page=custom");
        type(AppRun.views(run.root(), EditText.class).get(0), "123");
        assertFalse(byText(run.root(), "获取验证码").isEnabled());
        type(AppRun.views(run.root(), EditText.class).get(0), phone);
        click(run, "获取验证码");
        String issued = loginState("imageCodes").get(phone + "|app_login_sms_code").getAsString();
        type(dialogInput(run), issued.equals("1000") ? "1001" : "1000");
        run.settle();
        assertEquals("图形验证码错误", toast());
        assertFalse(loginState("smsCodes").has(phone + "|app_login_sms_code"));
    }

    @Test
    public void wechatSignInThenBindPhone() {
        String phone = "13812345603";
        AppRun run = new AppRun().launch().go("/Login/aLogin");
        click(run, "微信登录");
        assertEquals("请先安装微信App，再来登录哟", toast());
        // WeChat's answer, as WXEntryActivity passes it on once the user agrees in WeChat.
        EventBusBean auth = new EventBusBean();
        auth.setEvent("eb_wechart_login_success");
        auth.setData("wx-new");
        EventBus.getDefault().post(auth);
        run.follow();
        assertEquals(PKG + "WeChatBindPhoneActivity", run.current.getClass().getName());
        type(AppRun.views(run.root(), EditText.class).get(0), phone);
        String code = captchaAndSms(run, phone, "wechat_bind", "获取验证码");
        typeBoxes(run, code);
        assertEquals("union-wx-new", user(phone).get("wechat_unionid").getAsString());
        assertEquals(user(phone).get("token").getAsString(), UserPrefs.getToken());
    }

    @Test
    public void alipaySignInThenBindPhone() {
        String phone = "13812345604";
        AppRun run = new AppRun().launch().go("/Login/aLogin");
        click(run, "支付宝登录");
        assertEquals("登录失败", toast());
        // The open id the server gave for the Alipay account (AlipayLoginRoute keeps it so).
        SerializablePrefs.putObject("productProperty", "alipay_open_id", "2088000000000099");
        run.go("/Login/aBindPhoneNum", "source=login", "page=custom");
        type(AppRun.views(run.root(), EditText.class).get(0), phone);
        String code = captchaAndSms(run, phone, "app_bind_sms_code", "获取验证码");
        type(AppRun.views(run.root(), EditText.class).get(1), code);
        click(run, "绑定");
        assertEquals("2088000000000099", user(phone).get("alipay_open_id").getAsString());
        assertEquals(user(phone).get("token").getAsString(), UserPrefs.getToken());
    }

    @Test
    public void bindingAPhoneWithNoAlipayOpenIdIsRefused() {
        String phone = "13812345606";
        AppRun run = new AppRun().launch().go("/Login/aBindPhoneNum", "source=login", "page=custom");
        type(AppRun.views(run.root(), EditText.class).get(0), phone);
        type(AppRun.views(run.root(), EditText.class).get(1), captchaAndSms(run, phone, "app_bind_sms_code", "获取验证码"));
        click(run, "绑定");
        assertEquals("支付宝授权信息缺失，请重新授权", toast());
        assertFalse(StubBackend.state.getAsJsonObject("login").toString().contains(phone + "\""));
    }

    @Test
    public void chooseBindPhoneOpensTheBindPageForAnotherPhone() {
        String phone = "13812345607";
        AppRun run = new AppRun().launch().signIn(phone).go("/Login/aChooseBindPhoneNum", "phone=" + phone);
        run.tap("绑定其他手机号");
        assertEquals(PKG + "BindPhoneNumActivity", run.current.getClass().getName());
    }

    @Test
    public void changeTheBoundPhone() {
        String phone = "13812345605";
        // signed in as the start command does (login home, phone login); the home is on screen again
        AppRun run = new AppRun().launch().signIn(phone);
        assertEquals("com.qualador.airent.businessv2.home.NewMainActivity", run.current.getClass().getName());
        run.go("/Login/aChangeBindPhoneNum", "phone=" + phone);
        click(run, "下一步");
        String code = captchaAndSms(run, phone, "app_update_bind_sms_code", "获取验证码");
        type(AppRun.views(run.root(), EditText.class).get(0), code);
        click(run, "下一步");
        assertEquals(PKG + "BindPhoneNumActivity", run.current.getClass().getName());
        String newPhone = "13912345605";
        type(AppRun.views(run.root(), EditText.class).get(0), newPhone);
        String newCode = captchaAndSms(run, newPhone, "app_update_bind_sms_code", "获取验证码");
        type(AppRun.views(run.root(), EditText.class).get(1), newCode);
        click(run, "绑定");
        assertEquals(newPhone, user(newPhone).get("phone").getAsString());
        assertEquals(user(newPhone).get("token").getAsString(), UserPrefs.getToken());
    }

    /** On the phone login screen: the phone, the image captcha, the SMS code in the four boxes. */
    private void phoneLogin(AppRun run, String phone) {
        type(AppRun.views(run.root(), EditText.class).get(0), phone);
        typeBoxes(run, captchaAndSms(run, phone, "app_login_sms_code", "获取验证码"));
    }

    /** Asks for a code: types the captcha picture's code into the dialog; returns the SMS code. */
    private String captchaAndSms(AppRun run, String phone, String type, String button) {
        click(run, button);
        type(dialogInput(run), loginState("imageCodes").get(phone + "|" + type).getAsString());
        run.settle();
        return loginState("smsCodes").get(phone + "|" + type).getAsString();
    }

    private void typeBoxes(AppRun run, String code) {
        List<EditText> boxes = AppRun.views(run.root(), EditText.class);
        for (int i = 0; i < 4; i++) {
            type(boxes.get(boxes.size() - 4 + i), code.substring(i, i + 1));
        }
        run.follow();
    }

    private static EditText dialogInput(AppRun run) {
        run.settle();
        View input = run.root().findViewById(com.qualador.commonlib.R.id.et_verify_code);
        assertTrue("the captcha dialog is open", input != null);
        return (EditText) input;
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.qualador.commonlib.R.id.text_message)).getText().toString();
    }

    private static JsonObject user(String phone) {
        for (JsonElement user : StubBackend.state.getAsJsonObject("login").getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("no account for " + phone);
    }

    private static JsonObject loginState(String kind) {
        JsonObject login = StubBackend.state.getAsJsonObject("login");
        return login.has(kind) ? login.getAsJsonObject(kind) : new JsonObject();
    }

    private static void type(EditText input, String text) {
        input.setText(text);
    }

    private static void click(AppRun run, String text) {
        View view = byText(run.root(), text);
        // A label inside a row: the row takes the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.follow();
    }

    private static View byText(View root, String text) {
        for (TextView view : AppRun.views(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("nothing on screen reads " + text);
    }
}
