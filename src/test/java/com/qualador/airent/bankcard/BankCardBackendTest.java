package com.qualador.airent.bankcard;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.LeaseApiService;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.qualador.airent.model.bankcard.CardBindInfoV2;
import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.network.bean.PaymentRespose;
import com.qualador.httplib.basebean.BaseRespose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card and withhold rules through the app's own API client (x.ef), as the card form, the SMS
 * step, the unbind screen and the withhold manager call them: a wrong SMS code binds nothing, the
 * right one binds the card, opens its agreement and fixes the holder; another holder is refused;
 * unbinding removes card and agreement, and signing cannot finish without one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BankCardBackendTest {

    private LeaseApiService pay;
    private LeaseApiService api;

    @Before
    public void backend() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "test");
        }
        StubBackend.start();
        StubBackend.seed("bankcard.json");
        // a signed-in user: the stand-in keeps cards per user, by the token the app sends
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("user_id", "u-p8");
        user.addProperty("token", "tk-p8");
        StubBackend.state.getAsJsonObject("login").getAsJsonArray("users").add(user);
        com.qualador.commonlib.utils.UserPrefs.setToken("tk-p8");
        pay = LeaseServiceHolder.getPaymentApi();
        api = LeaseServiceHolder.getAppApi();
    }

    @Test
    public void onlyTheSmsCodeBindsTheCardAndItsAgreement() {
        String signNo = gateway(pay.queryPaymentMethods("withhold.sign.add", "xhj", "v1.0")).getString("signNo");
        CardBindInfoV2 info = apply(signNo, "张三");
        assertEquals("工商银行", info.getBankName());

        PaymentRespose<JSONObject> wrong = call(pay.payGatewayVerify(signNo, info.getTradeNo(), "000000", "withhold.sign.cup.confirm", "xhj", "v1.0")).data;
        assertEquals("验证码错误", wrong.biz_msg);
        assertEquals(0, call(api.getUserBindCardList("getUserBindCardList")).data.size());

        gateway(pay.payGatewayVerify(signNo, info.getTradeNo(), "123456", "withhold.sign.cup.confirm", "xhj", "v1.0"));
        assertEquals("6222020012345678", call(api.getUserBindCardList("getUserBindCardList")).data.get(0).getCard_no());
        assertEquals("工商银行(5678)", gateway(pay.getSignList("withhold.sign.user.list", "xhj", "v1.0")).getList().get(0).getTitle());
        assertEquals("张三", call(api.getUserManyIdentiInfo("getUserManyIdentiInfoByUserId")).data.getName());
        assertEquals("持卡人须与实名认证信息一致", call(pay.bindCardGateway(form(signNo, "李四", "6217001234567890"))).data.biz_msg);
    }

    @Test
    public void unbindingRemovesCardAndAgreementAndSigningCannotFinishWithout() {
        String signNo = "SN-unbind";
        assertEquals(0, (int) call(api.cancelCardValidate()).data.getInteger("canCancel"));
        CardBindInfoV2 info = apply(signNo, "张三");
        gateway(pay.payGatewayVerify(signNo, info.getTradeNo(), "123456", "withhold.sign.cup.confirm", "xhj", "v1.0"));
        assertEquals(1, (int) call(api.cancelCardValidate()).data.getInteger("canCancel"));

        Map<String, Object> unbind = new HashMap<>();
        unbind.put("protocolNo", info.getProtocolNo());
        assertTrue(call(api.cancelCardBind(unbind)).success());
        assertEquals(0, call(api.getUserBindCardList("getUserBindCardList")).data.size());
        assertEquals(0, gateway(pay.getSignList("withhold.sign.user.list", "xhj", "v1.0")).getList().size());
        assertEquals("请先绑定还款方式", call(pay.queryPaySign(signNo, "withhold.sign.finish", "", "")).data.biz_msg);
    }

    private CardBindInfoV2 apply(String signNo, String name) {
        return gateway(pay.bindCardGateway(form(signNo, name, "6222020012345678")));
    }

    private static Map<String, Object> form(String signNo, String name, String cardNo) {
        Map<String, Object> p = new HashMap<>();
        p.put("signNo", signNo);
        p.put("realName", name);
        p.put("idNo", "110101199001011234");
        p.put("cardNo", cardNo);
        p.put("tel", "13800000001");
        p.put("method", "withhold.sign.cup.apply");
        p.put("appId", "YOUR_APP_ID");
        p.put("version", "v1.0");
        return p;
    }

    /** The gateway's biz_data of a call that succeeded. */
    private static <T> T gateway(Observable<BaseRespose<PaymentRespose<T>>> observable) {
        PaymentRespose<T> answer = call(observable).data;
        assertTrue(answer.biz_msg, answer.success());
        return answer.biz_data;
    }

    /** The response envelope, once the request (made on the io thread) has ended. */
    private static <T> BaseRespose<T> call(Observable<BaseRespose<T>> observable) {
        TestSubscriber<BaseRespose<T>> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnCompletedEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }
}
