package com.qualador.airent.longrent;

import android.app.Application;
import android.os.Looper;

import com.alipay.deviceid.module.x.LeaseApiService;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.qualador.airent.model.submit.OrderApplyInfo;
import com.qualador.airent.model.submit.PayResultInfo;
import com.qualador.airent.model.submit.StrategyPayInfo;
import com.qualador.commonlib.AppGlobals;
import com.qualador.httplib.basebean.BaseRespose;
import com.qualador.httplib.retrofit.exception.NoStockException;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The long-rent order rules through the app's own API client (x.ef), as the order confirm, pay type
 * and real-name screens call them: the submit call creates an order that the later calls see, the
 * credit flow stops unpaid at the Alipay step, a coupon serves one order, a sold-out SKU and a wrong ID are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongRentBackendTest {

    private LeaseApiService api;

    @Before
    public void backend() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "test");
        }
        StubBackend.start();
        StubBackend.seed("longrent.json");
        api = LeaseServiceHolder.getAppApi();
    }

    @Test
    public void theSubmittedOrderWalksTheCreditFlowAndStaysUnpaid() {
        String orderNo = submit("1011", "").getOrder_no();
        assertEquals("TN20200004", orderNo); // after the seeded orders TN20190001, TN201912310000000001 and TN20190002

        assertEquals(0, (int) pay(orderNo, "").getLoading_status());
        assertEquals("XhjRiskResultTrait", pay(orderNo, "").getHandle_code());
        assertEquals("AuthorizeRealManTrait", pay(orderNo, "XhjRiskResultTrait").getHandle_code());
        assertEquals(200, call(api.getRealNameCheck("张三", "11010119900307123X")).code);
        assertEquals("UserSignAgreementTrait", pay(orderNo, "").getHandle_code());

        PayResultInfo result = call(api.getOrderResult(orderNo)).data;
        assertEquals(orderNo, result.getTrade_no());
        assertEquals(0, (int) result.getPay_result());
    }

    @Test
    public void aClaimedCouponServesOneOrderOnly() {
        assertEquals(0, call(api.getCoupon("C-101-20")).data.getBussiness_code());
        assertEquals(2, call(api.getCoupon("C-101-20")).data.getBussiness_code());

        assertTrue(submit("1011", "C-101-20").is_validate_coupon());
        OrderApplyInfo second = submit("1012", "C-101-20");
        assertFalse(second.is_validate_coupon());
        assertEquals("优惠券不可用，请重新选择", second.getValidate_msg());
    }

    @Test
    public void anOutOfStockSkuAndAWrongIdNumberAreRefused() {
        Throwable noStock = answer(api.getOrderApply(params("1014", ""))).getOnErrorEvents().get(0);
        assertTrue(noStock instanceof NoStockException);
        assertEquals("该规格暂时缺货", noStock.getMessage());
        BaseRespose<?> wrongId = call(api.getRealNameCheck("张三", "1101011990"));
        assertFalse(wrongId.success());
        assertEquals("姓名与身份证号不匹配", wrongId.msg);
    }

    private OrderApplyInfo submit(String rentId, String couponIds) {
        OrderApplyInfo apply = call(api.getOrderApply(params(rentId, couponIds))).data;
        if (!apply.is_validate_coupon() && !couponIds.isEmpty()) {
            return apply;
        }
        return call(api.getMarketingOrderApplyResult(apply.getApply_no())).data;
    }

    private StrategyPayInfo pay(String orderNo, String type) {
        Map<String, Object> p = new HashMap<>();
        p.put("order_no", orderNo);
        p.put("type", type);
        return call(api.createStrategyPay(p)).data;
    }

    private static Map<String, String> params(String rentId, String couponIds) {
        Map<String, String> p = new HashMap<>();
        p.put("contract_product_id", rentId);
        p.put("coupon_ids", couponIds);
        p.put("vas_id", "V2");
        return p;
    }

    /** The response envelope, once the request (made on the io thread) has ended. */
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
