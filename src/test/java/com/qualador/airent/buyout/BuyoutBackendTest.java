package com.qualador.airent.buyout;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.deviceid.module.x.LeaseApiService;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.x.BuyoutResultRepository;
import com.qualador.airent.model.buyout.BuyoutData;
import com.qualador.airent.model.buyout.BuyoutStatusInfo;
import com.qualador.airent.model.buyout.SaveBuyOutPayInfo;
import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.network.RequestState;
import com.qualador.httplib.basebean.BaseRespose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.PayEndpoints;
import backend.BuyoutEndpoints;
import backend.StubBackend;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buyout and auto-renew through the app's own API client (x.ef) and the buyout result repository
 * (x.BuyoutResultRepository), as the confirm, result and auto-renew screens call them: a coupon lowers the price, a
 * stale amount is refused, the saved buyout waits on its pay order until it is paid, and auto-renew
 * is refused until a withhold is signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyoutBackendTest {

    private static final String TRADE = "T2024030002";
    private static final String CONTRACT = "HT2024030002";

    private LeaseApiService api;

    @Before
    public void backend() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "test");
        }
        StubBackend.start();
        StubBackend.seed("buyout.json");
        api = LeaseServiceHolder.getAppApi();
    }

    @Test
    public void buyoutWithACouponWaitsOnItsPaymentThenSucceeds() {
        assertEquals("0", call(api.getBuyoutCouponList(TRADE, "")).data.getBuyoutDiscount().get(0).getChecked());
        BuyoutData data = call(api.getBuyoutInfo(TRADE, CONTRACT, "BC002")).data;
        assertEquals("2291.00", data.getPay_amount());

        SaveBuyOutPayInfo stale = call(api.saveBuyoutInfo(TRADE, CONTRACT, "[]", "2391.00", "BC002", true)).data;
        assertEquals("300104", stale.getCode());
        SaveBuyOutPayInfo saved = call(api.saveBuyoutInfo(TRADE, CONTRACT, "[]", data.getPay_amount(), "BC002", true)).data;
        assertEquals("pay", saved.getHandleType());
        assertEquals(1, call(api.getBuyoutCouponList(TRADE, "")).data.getBuyoutDiscount().size());

        assertEquals(2, (int) result(saved).getStatus());
        PayEndpoints.markPaid(saved.getCash_no());
        assertEquals("买断成功", result(saved).getStatus_name());
        assertEquals(4, call(api.checkBuyOutStatus(CONTRACT)).data.getIntValue("return_status"));
    }

    @Test
    public void autoRenewIsRefusedUntilTheWithholdIsSigned() {
        assertEquals(0, call(api.createRenewSign(TRADE)).data.getIntValue("is_sign"));
        assertFalse(call(api.openRenew(TRADE)).success());

        BuyoutEndpoints.markSigned(TRADE);
        assertTrue(call(api.openRenew(TRADE)).data.getResult());
        assertFalse(call(api.checkMiniAppAutoRent(TRADE)).data.is_can_rent());
    }

    /** The result page's repository: its LiveData ends in the backend's answer. */
    private BuyoutStatusInfo result(SaveBuyOutPayInfo saved) {
        MutableLiveData<RequestState<BuyoutStatusInfo>> live = new BuyoutResultRepository().getBuyoutResult(TRADE, CONTRACT, saved.getOut_trade_no());
        long end = System.currentTimeMillis() + 10000;
        while (live.getValue() == null || live.getValue().getData() == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return live.getValue().getData();
    }

    private static <T> BaseRespose<T> call(Observable<BaseRespose<T>> observable) {
        TestSubscriber<BaseRespose<T>> subscriber = answer(observable);
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    private static <T> TestSubscriber<T> answer(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnCompletedEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return subscriber;
    }
}
