package com.lorrotix.shortrent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.start.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The short-rent screens through the app's own routes against the stand-in backend: a scene lists
 * its products, the product detail opens its rent plan and its claimed coupon is used in order
 * confirm, order confirm places an order through the pay step, the cancel screen cancels nothing
 * until a reason is picked, give-back and pickup book a courier once a time is picked, a booked
 * pickup is moved and cancelled, the fee info and the pay result answer from the contract.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ShortRentScreensTest {

    private static final String SCENE = "com.lorrotix.shortrent.besiness.product.ShortSceneActivity";
    private static final String DETAIL = "com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity";
    private static final String CONFIRM = "com.lorrotix.shortrent.besiness.submit.OrderConfirmActivity";
    private static final String EVALUATE = "com.qualador.airent.businessv2.shortrent.ShortrentEvaluateResultActivity";
    private static final String FLUTTER = "com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity";
    private static final String CANCEL = "com.lorrotix.shortrent.besiness.service.CancelServiceActivity";

    @Before
    public void backend() {
        StubBackend.start();
    }

    /** A scene (sense tag 11, travel) shows its title and its products; a tapped product opens its detail. */
    @Test
    public void sceneListsItsProducts() {
        AppRun run = new AppRun().launch().go("/ShortRent/aShortScene", "sense_tag_id=11");
        assertEquals(SCENE, run.current.getClass().getName());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("星云 X1 手机 日租"));
        run.tap("拍立得 Mini 相机 日租");
        assertEquals(DETAIL, run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("市场价：¥699"));
    }

    /** The detail's 详情 tab scrolls down through the product's params. */
    @Test
    public void detailScrollsThroughItsParams() {
        AppRun run = new AppRun().launch().go("/ShortRent/aProductDetail", "productId=226", "rentId=2261").act("tap:详情;scroll:1500");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("型号", "128G", "存储")));
    }

    /** A product whose value-added service has a picture opens its detail. */
    @Test
    public void detailWithAPicturedServiceOpens() {
        StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("products").getAsJsonObject("226").getAsJsonArray("vas_list")
                .add(new com.google.gson.JsonParser().parse("{\"id\": \"V1\", \"title\": \"碎屏保障\", \"price\": 5, "
                        + "\"image\": {\"tiny_image\": \"\", \"small_image\": \"\", \"big_image\": \"\"}}"));
        AppRun run = new AppRun().launch().go("/ShortRent/aProductDetail", "productId=226", "rentId=2261");
        assertTrue(run.texts().toString(), run.texts().contains("星云 X1 手机 日租"));
    }

    /** A coupon claimed on the detail is taken off the order placed in order confirm. */
    @Test
    public void claimedCouponIsUsedInOrderConfirm() {
        AppRun run = new AppRun().launch().signIn("13812345601").go("/ShortRent/aProductDetail", "productId=226", "rentId=2261")
                .act("scroll:600;tap:领券下单立减;tap:立即领取");
        assertTrue(run.texts().toString(), run.texts().contains("领取后7天内有效") && !run.texts().contains("立即领取"));
        saveAddress("13812345601", "1");
        run = new AppRun().launch().go("/ShortRent/aOrderConfirm", "rentId=2261",
                "rent_start_date=2027-01-10", "rent_end_date=2027-01-12");
        assertTrue(run.texts().toString(), run.texts().contains("优惠券（已选1张）"));
        run.tap("提交订单");
        JsonObject orders = StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("orders");
        String placed = orders.get(orders.keySet().toArray(new String[0])[orders.size() - 1]).getAsJsonObject().get("contract_no").getAsString();
        assertEquals("SC-226-5", contract(placed).get("coupon_ids").getAsString());
        assertEquals("24.70", contract(placed).get("amount").getAsString());
    }

    /** The fee info of a contract past its end date shows the overdue days and fee at the day rent; its detail closes by its ✕. */
    @Test
    public void overdueContractShowsItsFee() {
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2024, 5, 5), java.time.LocalDate.now());
        String fee = String.format(java.util.Locale.US, "%.2f", days * 9.9f);
        AppRun run = new AppRun().launch().go("/ShortRent/aGiveBackFreeInfo", "contractNo=SRC20240501");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("¥ " + fee, "已逾期" + days + "天，归还时需支付逾期费用")));
        run.tap("费用明细");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("¥" + fee, "逾期" + days + "天", "¥49.50")));
        run.tap("关闭");
        assertTrue(run.texts().toString(), !run.texts().contains("¥49.50"));
    }

    /**
     * The pickup time sheet opens with no slot ticked and ticks the one tapped. After a courier pickup
     * is booked, its time is changed and then the booking is cancelled, giving back the contract's status.
     */
    @Test
    public void bookedPickupChangesItsTimeThenIsCancelled() {
        saveAddress("", "2");
        JsonObject c = contract("SRC20240501").deepCopy();
        c.addProperty("contract_no", "SRC-93");
        c.addProperty("trade_no", "SRT-93");
        c.addProperty("status", "to_pay");
        StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("contracts").add("SRC-93", c);
        AppRun run = new AppRun().launch().go("/ShortRent/aApplyReturn", "contract_no=SRC-93").act("tap:请选择时间");
        assertTrue(run.texts().toString(), !run.texts().contains("✓"));
        List<String> texts = run.act("tap:09:00-11:00").texts();
        assertEquals(texts.toString(), "✓", texts.get(texts.indexOf("09:00-11:00") + 1));
        run.act("tap:确定;tap:提交申请");
        assertEquals("returning", c.get("status").getAsString());
        run.act("tap:修改时间;tap:14:00-16:00;tap:确定");
        JsonObject mailing = StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("mailings").getAsJsonObject("SRC-93");
        assertTrue(mailing.toString(), mailing.get("time").getAsString().endsWith("14:00:00"));
        run.act("tap:取消申请;tap:确定");
        assertEquals("to_pay", c.get("status").getAsString());
    }

    /** The pay result page of each seeded contract answers its trade from the short-rent state. */
    @Test
    public void payResultAnswersEachSeededContract() {
        for (String trade : new String[]{"SRT20240501", "SRT20240502", "SRT20240503"}) {
            AppRun run = new AppRun().launch().go("/ShortRent/aFlutterContainer", "path=order/payResult", "tradeNo=" + trade);
            Object result = dart(run, "payResult/loadResult");
            assertTrue(String.valueOf(result), String.valueOf(result).contains("\"trade_no\":\"" + trade + "\""));
        }
    }

    private static void saveAddress(String phone, String type) {
        JsonObject saved = new JsonObject();
        saved.addProperty("contact", "张三");
        saved.addProperty("phone", "13800000000");
        saved.addProperty("address", "北京市朝阳区建国路1号");
        saved.addProperty("adj_address", "北京市朝阳区");
        backend.AddressEndpoints.addressesOf(phone).add(type, saved);
    }

    /**
     * The product detail of product 226 shows its title; its rent button opens the rent-plan page
     * (Flutter container), whose channel answers the plan from the backend.
     */
    @Test
    public void productDetailOpensTheRentPlan() {
        AppRun run = new AppRun().launch().go("/ShortRent/aProductDetail", "productId=226", "rentId=2261");
        assertEquals(DETAIL, run.current.getClass().getName());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("星云 X1 手机 日租"));
        tap(run, "立即租赁", false);
        assertEquals(FLUTTER, run.current.getClass().getName());
        Object plan = dart(run, "productDetail/shortProperty");
        assertTrue(String.valueOf(plan), String.valueOf(plan).contains("2261"));
    }

    /** Plays the Dart side: calls a method on the page's channel and returns its answer. */
    private static Object dart(AppRun run, String method) {
        final Object[] answer = new Object[1];
        List<View> views = new ArrayList<>();
        collect(run.root(), io.flutter.view.FlutterView.class, views);
        new MethodChannel(((io.flutter.view.FlutterView) views.get(0)).getFlutterNativeView().dart(), "com.enjoyChanging/flutterMessage").invokeMethod(method, null,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = result;
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        answer[0] = code + ": " + message;
                    }

                    @Override
                    public void notImplemented() {
                        answer[0] = "not implemented";
                    }
                });
        run.settle();
        return answer[0];
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * The cancel screen of a not yet shipped order: its reason row opens the reasons; confirming
     * with none picked cancels nothing; with one picked the contract is cancelled.
     */
    @Test
    public void cancellingNeedsAReason() {
        AppRun run = new AppRun().launch().go("/ShortRent/aCancelService", "contract_no=SRC20240502");
        assertEquals(CANCEL, run.current.getClass().getName());
        tap(run, "取消原因", false);
        assertTrue(run.texts().toString(), run.texts().contains("不想租了"));
        tap(run, "关闭", false);
        tap(run, "确认取消", false);
        tap(run, "确认取消", true);
        assertEquals("to_ship", contract("SRC20240502").get("status").getAsString());
        tap(run, "取消原因", false);
        tap(run, "不想租了", false);
        tap(run, "确定", false);
        tap(run, "确认取消", false);
        tap(run, "确认取消", true);
        assertEquals("cancelled", contract("SRC20240502").get("status").getAsString());
    }

    /**
     * Order confirm: with no delivery address the submit is refused; with the user's saved address
     * it places the order; on the pay type screen the deposit is waived (nothing paid) and the credit result follows.
     */
    @Test
    public void orderConfirmPlacesTheOrder() {
        backend.AddressEndpoints.addressesOf("").remove("1");
        int orders = StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("orders").size();
        AppRun run = new AppRun().launch().go("/ShortRent/aOrderConfirm", "rentId=2261",
                "rent_start_date=2027-01-10", "rent_end_date=2027-01-12");
        assertEquals(CONFIRM, run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("2027-01-10 至 2027-01-12，共3天"));
        tap(run, "提交订单", false);
        assertEquals(orders, StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("orders").size());
        JsonObject saved = new JsonObject();
        saved.addProperty("contact", "张三");
        saved.addProperty("phone", "13800000000");
        saved.addProperty("address", "北京市朝阳区建国路1号");
        backend.AddressEndpoints.addressesOf("").add("1", saved);
        // set by the home when it opens a day-rent product, as RedirectRouter does
        AppApplication.getAppPreferences().put("sp_is_short_rent", true);
        run = new AppRun().launch().go("/ShortRent/aOrderConfirm", "rentId=2261",
                "rent_start_date=2027-01-10", "rent_end_date=2027-01-12");
        tap(run, "提交订单", false);
        assertEquals(orders + 1, StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("orders").size());
        // the rent's own deposit (order confirm's 押金 ¥3000), on the pay type and evaluate
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("芝麻信用免押", "支付押金", "押金 ¥3000.00")));
        tap(run, "确认免押", false);
        assertEquals(EVALUATE, run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("恭喜您，评估通过", "¥ 3000.00")));
    }

    /**
     * Give-back and pickup of a renting contract: the submit stays off until a time is picked
     * (the saved address is the user's); then a courier pickup is booked.
     */
    @Test
    public void giveBackAndPickupBookACourier() {
        JsonObject address = new JsonObject();
        address.addProperty("contact", "张三");
        address.addProperty("phone", "13800000000");
        address.addProperty("address", "北京市朝阳区建国路1号");
        address.addProperty("adj_address", "北京市朝阳区");
        backend.AddressEndpoints.addressesOf("").add("2", address);
        backend.AddressEndpoints.addressesOf("").add("3", address);
        for (String route : new String[]{"/ShortRent/aGiveBack", "/ShortRent/aApplyReturn"}) {
            String no = route.endsWith("Back") ? "91" : "92";
            JsonObject c = contract("SRC20240501").deepCopy();
            c.addProperty("contract_no", "SRC-" + no);
            c.addProperty("trade_no", "SRT-" + no);
            StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("contracts").add("SRC-" + no, c);
            AppRun run = new AppRun().launch().go(route, "tradeNo=SRT-" + no, "contractNo=SRC-" + no, "contract_no=SRC-" + no);
            List<View> submit = new ArrayList<>();
            find(run.root(), "提交申请", submit);
            assertTrue(run.texts().toString(), !submit.get(0).isEnabled());
            tap(run, "请选择时间", false);
            View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((ViewGroup) dialog.findViewById(com.lorrotix.shortrent.R.id.rv)).getChildAt(0).performClick();
            dialog.findViewById(com.lorrotix.shortrent.R.id.tv_submit).performClick();
            run.follow();
            tap(run, "提交申请", false);
            assertEquals("returning", contract("SRC-" + no).get("status").getAsString());
            assertTrue(run.texts().toString(), run.texts().contains("待取件"));
        }
    }

    /** Taps the first (or, in a dialog over the page, the last) view showing this text. */
    private static void tap(AppRun run, String text, boolean last) {
        List<View> found = new ArrayList<>();
        find(run.root(), text, found);
        assertTrue(text + " in " + run.texts(), !found.isEmpty());
        clickable(found.get(last ? found.size() - 1 : 0)).performClick();
        run.follow();
    }

    private static JsonObject contract(String contractNo) {
        return StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("contracts").getAsJsonObject(contractNo);
    }

    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
