package com.lorrotix.shortrent;

import android.app.Application;

import com.alipay.deviceid.module.binding.ApiServiceProvider;
import com.alipay.deviceid.module.binding.ApiService;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.lorrotix.shortrent.model.giveback.ReturnDetailInfo;
import com.lorrotix.shortrent.model.product.ReceiveCoupon;
import com.lorrotix.shortrent.model.service.CancelContractResultInfo;
import com.lorrotix.shortrent.model.submit.OrderApplyInfo;
import com.lorrotix.shortrent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.model.home.MyContract;
import com.qualador.commonlib.AppGlobals;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The short-rent calls as the module's own service (ApiService through ApiServiceProvider) makes them,
 * answered by the stand-in backend: a submitted order shows up in the service list, a coupon is
 * claimed once, cancelling needs a reason and a mail give-back needs a tracking number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortRentServiceTest {

    private static ApiService api;

    @Before
    public void backend() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "official");
        }
        StubBackend.start();
        api = ApiServiceProvider.getService();
    }

    private static Map<String, String> order(String rentId) {
        Map<String, String> params = new HashMap<>();
        params.put("contract_product_id", rentId);
        params.put("rent_start_date", "2025-06-01");
        params.put("rent_end_date", "2025-06-05");
        return params;
    }

    @Test
    public void submittedOrderIsListedInTheServices() {
        OrderConfirmInfo confirm = api.getOrderConfirmStatic(order("2271")).toBlocking().first().getData();
        assertEquals("拍立得 Mini 11 雾霾蓝", confirm.getProduct_info().getSku_name());
        assertEquals("5", confirm.getRent_plan().getRent_day());

        OrderApplyInfo apply = api.applyOrder(order("2271")).toBlocking().first().getData();
        assertTrue(apply.is_validate_coupon());
        OrderApplyInfo result = api.getOrderApplyResult(apply.getApply_no()).toBlocking().first().getData();
        assertFalse(result.getOrder_no().isEmpty());

        ContractListInfo services = LeaseServiceHolder.getAppApi().getContractList(1, 1, 50).toBlocking().first().getData();
        boolean listed = false;
        for (MyContract contract : services.getList()) {
            listed |= result.getContract_no().equals(contract.getContract_no()) && contract.getContract_type() == 3;
        }
        assertTrue("the new short-rent order is in the service list", listed);
    }

    @Test
    public void aCouponIsClaimedOnceAndThenCountsAsTaken() {
        ReceiveCoupon before = api.getProductDiscount("227").toBlocking().first().getData();
        assertEquals(Integer.valueOf(0), before.getCoupon().getList().get(0).getCount());
        assertEquals(0, api.getCoupon("SC-227-3").toBlocking().first().getData().getBussiness_code());
        assertEquals(2, api.getCoupon("SC-227-3").toBlocking().first().getData().getBussiness_code());
        ReceiveCoupon after = api.getProductDiscount("227").toBlocking().first().getData();
        assertEquals(Integer.valueOf(1), after.getCoupon().getList().get(0).getCount());
    }

    @Test
    public void cancellingNeedsAReason() {
        OrderApplyInfo apply = api.applyOrder(order("2261")).toBlocking().first().getData();
        String contractNo = api.getOrderApplyResult(apply.getApply_no()).toBlocking().first().getData().getContract_no();

        BaseRespose<?> refused = api.cancelContract(contractNo, "", "").toBlocking().first();
        assertFalse(refused.success());
        assertEquals("请选择取消原因", refused.getMsg());

        String tradeNo = api.cancelContract(contractNo, "2", "").toBlocking().first().getData().getString("order_no");
        CancelContractResultInfo result = api.getCancelResult(tradeNo, "").toBlocking().first().getData();
        assertEquals(Integer.valueOf(1), result.getCancel_result());
        assertEquals("订单已取消", result.getResult_title());
    }

    @Test
    public void mailGiveBackNeedsATrackingNumberAndPickupCanBeMoved() {
        Map<String, String> mail = new HashMap<>();
        mail.put("trade_no", "SRT20240501");
        mail.put("type", "1");
        mail.put("source", "short");
        mail.put("express_number", "");
        BaseRespose<?> refused = api.createMailReturnBill(mail).toBlocking().first();
        assertEquals("请输入正确的物流单号", refused.getMsg());

        Map<String, String> pickup = new HashMap<>(mail);
        pickup.put("type", "2");
        pickup.put("time", "2025-06-02 09:00:00");
        pickup.put("address", "上海市浦东新区张江路1号");
        String subTradeNo = api.createMailReturnBill(pickup).toBlocking().first().getData().getString("sub_trade_no");
        api.submitChangePickDate("SRC20240501", "return", "2025-06-03 14:00:00").toBlocking().first();

        ReturnDetailInfo detail = api.getReturnApplyResult(subTradeNo).toBlocking().first().getData();
        assertEquals("待取件", detail.getDeliver_info().getStatusTxt());
        assertEquals("2025-06-03 14:00:00", detail.getDeliver_info().getTimeForStatusMsg());
        assertTrue(api.cancelReturnBill(subTradeNo, "short").toBlocking().first().success());
    }
}
