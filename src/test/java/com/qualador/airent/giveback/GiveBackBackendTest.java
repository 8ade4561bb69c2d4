package com.qualador.airent.giveback;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.LeaseApiService;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.google.gson.JsonObject;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.model.givebackv2.GivebackScheduleInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.commonlib.AppGlobals;
import com.qualador.httplib.basebean.BaseRespose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The give-back rules through the app's own API client (x.ef), as the apply, shop and fee screens
 * call them: a courier pickup needs a time and makes a bill that can be re-timed and cancelled, a
 * store return needs the SMS code that was sent, and a checked device's fees open a pay order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiveBackBackendTest {

    private static final String TRADE = "T2024030002";
    private LeaseApiService api;

    @Before
    public void backend() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "test");
        }
        StubBackend.start();
        StubBackend.seed("giveback.json");
        api = LeaseServiceHolder.getBbfApi();
    }

    @Test
    public void courierPickupNeedsATimeThenCanBeRetimedAndCancelled() {
        assertEquals(2, call(api.checkReturnStatus("HT2024030002", "")).data.getIntValue("return_status"));
        Map<String, Object> form = new HashMap<>();
        form.put("trade_no", TRADE);
        form.put("type", 2);
        form.put("user_phone", "13900000000");
        form.put("address", "浙江省杭州市西湖区");
        assertEquals("请选择取件时间", call(api.submitPickupCommit(form)).msg);

        ArrayList<GivebackScheduleInfo> days = call(api.getPickupSchedule()).data;
        form.put("time", days.get(0).getTime().get(0).getStart_time());
        String bill = call(api.submitPickupCommit(form)).data.getString("sub_trade_no");
        ReturnDetailInfo result = call(api.getApplyResult(bill)).data;
        assertEquals("待取件", result.getDeliverInfo().getStatusTxt());
        assertEquals(3, call(api.checkReturnStatus("HT2024030002", "")).data.getIntValue("return_status"));

        String later = days.get(1).getTime().get(1).getStart_time();
        call(api.changePickupTime(bill, later));
        assertEquals(later, call(api.getApplyResult(bill)).data.getDeliverInfo().getTimeForStatusMsg());
        assertEquals("success", call(api.cancelReturnBill(bill)).data.getString("handle_result"));
        assertEquals(2, call(api.checkReturnStatus("HT2024030002", "")).data.getIntValue("return_status"));
    }

    @Test
    public void mailingItYourselfNeedsATrackingNumber() {
        Map<String, Object> form = new HashMap<>();
        form.put("trade_no", TRADE);
        form.put("type", 1);
        form.put("express_number", "");
        assertEquals("请输入正确的物流单号", call(api.createMailReturnBill(form)).msg);
    }

    @Test
    public void storeReturnTakesOnlyTheSentCode() {
        AHSShop shop = call(api.getAhsStoreList(330100, 330110)).data.get(0);
        assertEquals("余杭未来科技城店", shop.getStore_name());
        assertEquals(2, call(api.getAhsCities()).data.getOpen_store().size());

        call(api.getImageCode("13800000000", "storeReturnApply"));
        String image = loginState("imageCodes").get("13800000000|storeReturnApply").getAsString();
        call(api.getSmsCode("13800000000", "storeReturnApply", image));
        String sms = loginState("smsCodes").get("13800000000|storeReturnApply").getAsString();

        assertEquals("验证码错误", call(api.applyStoreReturn(TRADE, "13800000000", shop.getStore_id(), "0000")).msg);
        String bill = call(api.applyStoreReturn(TRADE, "13800000000", shop.getStore_id(), sms)).data.getString("sub_trade_no");
        ReturnDetailInfo detail = call(api.getStoreReturnDetail(bill)).data;
        assertEquals("待到店还机", detail.getDeliverInfo().getStatusTxt());
        assertEquals(shop.getStore_id(), detail.getStore_info().getStore_id());
    }

    @Test
    public void checkedDeviceShowsItsReportAndItsFeesOpenAPayOrder() {
        assertEquals("质检结果：外观有划痕", call(api.getQualityResult("R2023010003")).data.getQuality_info().getTitle());
        assertEquals("1", call(api.getReturnPayPriceItem("R2023010003")).data.status);
        JSONObject pay = call(api.activeReturnPay("R2023010003")).data;
        assertEquals("pay", pay.getString("handleType"));
        assertTrue(pay.getString("cash_no").startsWith("CASH"));
    }

    private static JsonObject loginState(String kind) {
        return StubBackend.state.getAsJsonObject("login").getAsJsonObject(kind);
    }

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
