package com.lorrotix.sellflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Second-hand sale and live video: the sale home tab answers its Flutter page from the backend and
 * opens a product, the product detail shows the backend's product and stock, buying asks for the
 * login and then applies for an order from the order confirm page, a sold-out product cannot be
 * bought, and the live room shows its room and draws the product's coupon; each user claims their own coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SaleAndLiveTest {

    private static final String SELL = "com.lorrotix.sellflow.";
    private static final String CHANNEL = "com.enjoyChanging/flutterMessage";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    private AppRun run;

    @Before
    public void launch() throws Exception {
        UserPrefs.setUserIdV2("");
        StubBackend.seed("sell.json");
        run = new AppRun().launch();
    }

    @Test
    public void saleHomeAnswersItsPageFromTheBackendAndOpensAProduct() {
        Fragment home = (Fragment) ARouter.getInstance().build("/Sell/fSellFlutterFragment")
                .withString("path", "seondHandProduct/productList").navigation();
        ((FragmentActivity) run.current).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, home).commitNow();
        String page = (String) dart(home.getView(), "sale/saleHomeAllData", new HashMap<>());
        assertTrue(page, page.contains("iPhone X 64G 深空灰") && page.contains("\"messageCount\":\"0\""));

        Map<String, Object> open = new HashMap<>();
        open.put("product_id", "1354");
        dart(home.getView(), "secondHand/toSHProductDetail", open);
        run.follow();
        assertEquals(SELL + "besiness.product.ProductDetailsActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("iPhone X 64G 深空灰"));
    }

    @Test
    public void buyingAsksForTheLoginThenTheOrderConfirmAppliesForAnOrder() {
        run.go("/Sell/aProductDetail", "product_id=1354");
        assertTrue(run.texts().toString(), run.texts().contains("立即购买"));
        int stock = sellState().getAsJsonObject("stock").get("s-101-1").getAsInt();
        android.app.Activity detail = run.current;
        click("立即购买");
        assertEquals("您还没有登录", toast());
        assertEquals(0, sellState().getAsJsonArray("orders").size());
        run.follow();
        assertEquals("com.lorrotix.loginflow.besiness.LoginActivity", run.current.getClass().getName());

        // signed in, back on the product
        UserPrefs.setUserIdV2("u-13800000000");
        run.current.finish();
        run.current = detail;
        click("立即购买");
        run.follow();
        assertEquals(SELL + "flutter.FlutterContainerActivity", run.current.getClass().getName());
        Map<String, Object> apply = new HashMap<>();
        apply.put("uri", "/sell/order/applyOrder");
        apply.put("param", new HashMap<String, String>());
        dart(flutterView(), "common/netRequest", apply);
        run.settle();

        JsonArray orders = sellState().getAsJsonArray("orders");
        assertEquals(1, orders.size());
        assertEquals("1354", orders.get(0).getAsJsonObject().get("contract_product_id").getAsString());
        assertEquals(stock - 1, sellState().getAsJsonObject("stock").get("s-101-1").getAsInt());
    }

    @Test
    public void aSoldOutProductCannotBeBought() {
        run.go("/Sell/aProductDetail", "product_id=1360");
        assertTrue(run.texts().toString(), run.texts().contains("已售出"));
        assertTrue(!run.texts().contains("立即购买"));
    }

    @Test
    public void liveRoomShowsTheRoomAndDrawsTheProductsCoupon() throws Exception {
        run.signIn("13812345601");
        run.go("/Sell/aTXAudienceActivity", "broadcast_sn=1001");
        assertEquals(SELL + "besiness.live.TXAudienceActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("小安", "128人观看")));
        // the stand-in IM service cannot be reached, so chatting is off
        assertEquals("暂时无法发言", toast());

        run.tap("领券抢购");
        assertTrue(run.texts().toString(), run.texts().contains("已成功领取1张优惠券"));
        assertTrue(sellState().getAsJsonObject("drawn").toString(), sellState().getAsJsonObject("drawn").toString().contains("c-200"));
        // the draw's dialog goes on to order the product (the float window not allowed)
        run.tap("去下单").tap("不允许");
        assertEquals(SELL + "besiness.product.ProductDetailsActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("iPhone X 64G 深空灰"));
    }

    /** The sale pages in the container answer from the backend; an order's page cancels it only with a reason. */
    @Test
    public void containerPagesAnswerFromTheBackendAndCancelAnOrderForAReason() {
        UserPrefs.setUserIdV2("u-13800000013");
        run.go("/Sell/aFlutterContainer", "path=sell/searchPage", "param={\"search\":\"\",\"searchHint\":\"iPhone X\"}");
        String info = String.valueOf(dart(flutterView(), "sell/getSearchInfo", new HashMap<>()));
        assertTrue(info, info.contains("华为 Mate 30"));
        assertTrue(String.valueOf(dart(flutterView(), "sell/getSearchWord", Map.of("search", "iphone"))).contains("iPhone X 64G 深空灰"));
        run.go("/Sell/aFlutterContainer", "path=sell/vasProduct", "param={\"product_id\":\"1372\"}");
        assertTrue(String.valueOf(dart(flutterView(), "sell/getVasProductInfo", new HashMap<>())).contains("碎屏保"));

        run.go("/Sell/aFlutterContainer", "path=sell/old/orderConfirm", "param={\"contract_product_id\":\"1372\"}");
        dart(flutterView(), "common/netRequest", Map.of("uri", "/sell/order/applyOrder", "param", new HashMap<>()));
        run.follow();
        assertEquals("com.lorrotix.pay.mvvm.PayPageActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("支付宝"));
        JsonObject order = sellState().getAsJsonArray("orders").get(0).getAsJsonObject();
        String orderNo = order.get("order_no").getAsString();
        run.go("/Sell/aFlutterContainer", "path=sell/orderDetail", "param={\"order_no\":\"" + orderNo + "\"}");
        assertTrue(String.valueOf(dart(flutterView(), "sell/getOrderDetail", new HashMap<>())).contains(orderNo));
        String refused = String.valueOf(dart(flutterView(), "sell/orderCancelBtnClicked", Map.of("order_no", orderNo)));
        assertTrue(refused, refused.contains("请选择取消原因"));
        assertEquals(1, order.get("status").getAsInt());
        dart(flutterView(), "sell/orderCancelBtnClicked", Map.of("order_no", orderNo, "reason_id", "1"));
        assertEquals(3, order.get("status").getAsInt());

        run.go("/Sell/aFlutterContainer", "path=liveListPage", "param={}");
        dart(flutterView(), "toLiveDetail", Map.of("sn", "1001"));
        run.follow();
        assertEquals(SELL + "besiness.live.TXAudienceActivity", run.current.getClass().getName());
    }

    /** The search result page answers Dart's ask for its terms once, on Dart's side, and lists its results. */
    @Test
    public void searchResultAnswersItsTermsOnceAndItsResults() {
        run.go("/Sell/aFlutterContainer", "path=sell/searchResultPage", "param={\"search\":\"iphone\",\"searchStr\":\"iphone\",\"jumpPage\":\"\"}");
        java.util.List<String> toDart = onDartSide();
        dart(flutterView(), "sell/getSearchResultTerm", new HashMap<>());
        assertEquals(toDart.toString(), 1, toDart.size());
        assertTrue(toDart.get(0), toDart.get(0).startsWith("sell/getSearchResultTerm {") && toDart.get(0).contains("search=iphone"));
        String results = String.valueOf(dart(flutterView(), "sale/saleProductList", Map.of("search", "iphone")));
        assertTrue(results, results.contains("iPhone X 64G 深空灰"));
    }

    /** Choosing an address from the order confirm page hands it to the page's Dart side as setAddress. */
    @Test
    public void choosingAnAddressReachesTheOrderConfirmPage() {
        run.signIn("13812345601");
        // the address saved before (the region picker's row is AddressEndpoints')
        backend.AddressEndpoints.addressesOf("13812345601").add("1", new com.google.gson.JsonParser().parse("{\"contact\":\"李四\","
                + "\"phone\":\"13800002222\",\"address\":\"广东省深圳市南山区粤海街道科技园1号\",\"detail_address\":\"科技园1号\","
                + "\"province\":\"广东省\",\"province_code\":\"440000\",\"city\":\"深圳市\",\"city_code\":\"440300\",\"area\":\"南山区\","
                + "\"county\":\"南山区\",\"area_code\":\"440305\",\"town\":\"粤海街道\",\"town_code\":\"440305001\",\"adj_address\":\"广东省深圳市南山区粤海街道\"}"));
        run.go("/Sell/aFlutterContainer", "path=sell/old/orderConfirm", "param={\"contract_product_id\":\"1372\"}");
        android.app.Activity confirm = run.current;
        java.util.List<String> toDart = onDartSide();
        dart(flutterView(), "sell/selectAddress", new HashMap<>());
        run.follow();
        assertEquals("com.lorrotix.address.mvvm.ui.activity.AddressActivity", run.current.getClass().getName());
        run.act("type:et_name=张三;type:et_phone=13800001111;tap:保存");
        assertEquals(confirm, run.current);
        assertEquals(1, toDart.size());
        assertTrue(toDart.toString(), toDart.get(0).startsWith("sell/orderConfirm/setAddress {")
                && toDart.get(0).contains("user_name=张三") && toDart.get(0).contains("user_phone=13800001111"));
        StubBackend.seed("address.json");
    }

    /** A service chosen on the product's service page is ordered with it, and the order costs both. */
    @Test
    public void aChosenServiceIsOrderedAndPaidFor() {
        run.signIn("13812345601");
        run.go("/Sell/aProductDetail", "product_id=1372");
        run.tap("立即购买");
        assertTrue(String.valueOf(dart(flutterView(), "sell/getVasProductInfo", new HashMap<>())).contains("碎屏保"));
        dart(flutterView(), "sell/toOrderConfirm", Map.of("sold_goods_id", "g-1"));
        run.follow();
        dart(flutterView(), "common/netRequest", Map.of("uri", "/sell/order/applyOrder", "param", new HashMap<>()));
        run.follow();
        assertEquals("com.lorrotix.pay.mvvm.PayPageActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().toString().contains("2498"));
        JsonObject order = sellState().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("g-1", order.get("sold_goods_id").getAsString());
        assertEquals("2498", order.get("price").getAsString());
    }

    /** The live room names the signed-in viewer when they like the anchor. */
    @Test
    public void liveRoomNamesTheSignedInViewer() {
        run.signIn("13812345601");
        run.go("/Sell/aTXAudienceActivity", "broadcast_sn=1001");
        run.tap("点赞");
        assertTrue(run.texts().toString(), run.texts().contains("138****5601 赞了主播"));
    }

    /** The SKU sheet: an unpicked value refuses to buy; picked, it goes on to the service page. */
    @Test
    public void skuSheetBuysOnlyAPickedValue() {
        run.signIn("13812345601");
        run.go("/Sell/aProductDetail", "product_id=1354");
        run.tap("深空灰；99新").tap("深空灰");
        assertTrue(run.texts().toString(), run.texts().contains("已选：99新"));
        run.tap("立即购买");
        assertEquals("请选中相应属性", toast());
        run.tap("深空灰").tap("立即购买");
        assertEquals(SELL + "flutter.FlutterContainerActivity", run.current.getClass().getName());
    }

    /** A product on live shows the live room's icon on its detail. */
    @Test
    public void aProductOnLiveShowsTheLiveIcon() {
        JsonObject live = sellState().getAsJsonObject("products").getAsJsonObject("1354").getAsJsonObject("live");
        live.addProperty("live_alive", 1);
        live.addProperty("live_sn", "1001");
        run.go("/Sell/aProductDetail", "product_id=1354");
        android.widget.ImageView icon = run.current.findViewById(com.lorrotix.sellflow.R.id.iv_live);
        assertTrue(icon.isShown() && icon.getDrawable() != null);
    }

    /** A quality group shows its checks once tapped. */
    @Test
    public void qualityGroupExpands() {
        run.go("/Sell/aProductDetail", "product_id=1354");
        run.scroll(1000);
        assertTrue(!run.texts().contains("亮点坏点"));
        run.tap("屏幕");
        assertTrue(run.texts().toString(), run.texts().contains("亮点坏点"));
    }

    /** The live room's foot icons open the products and the coupons. */
    @Test
    public void liveFootIconsOpenTheirSheets() {
        run.go("/Sell/aTXAudienceActivity", "broadcast_sn=1001");
        run.tap("商品");
        assertTrue(run.texts().toString(), run.texts().contains("直播商品"));
        run.tap("×").tap("优惠券");
        assertTrue(run.texts().toString(), run.texts().contains("直播间优惠券"));
    }

    /** The product's coupon sheet lists the backend's coupon; claiming asks for the login first, then takes one. */
    @Test
    public void couponSheetClaimsTheCouponOnceSignedIn() {
        run.go("/Sell/aProductDetail", "product_id=1354");
        run.tap("领券");
        View sheet = ((android.support.v4.app.DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag("base_bottom_dialog")).getDialog().getWindow().getDecorView();
        tap(sheet, "立即领取");
        assertEquals("您还未登录", toast());
        assertTrue(sellState().getAsJsonObject("claimed").getAsJsonObject("").size() == 0);

        UserPrefs.setUserIdV2("u-13800000014");
        tap(sheet, "立即领取");
        assertEquals("领取成功", toast());
        assertEquals(1, sellState().getAsJsonObject("claimed").getAsJsonObject("").get("c-100").getAsInt());
        assertNotNull(find(sheet, "已领取"));

        // another person signed in has the coupon of their own to claim
        run.signIn("13812345602");
        run.go("/Sell/aProductDetail", "product_id=1354");
        run.tap("领券").tap("立即领取");
        assertEquals("领取成功", toast());
    }

    private void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.settle();
    }

    /** The text of the latest toast (the app's toasts are views with a text_message). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.qualador.commonlib.R.id.text_message)).getText().toString();
    }

    private static JsonObject sellState() {
        return StubBackend.state.getAsJsonObject("sell");
    }

    private View flutterView() {
        return find(run.root(), io.flutter.view.FlutterView.class);
    }

    /** Plays the Dart side's handler of the page's channel: the calls the app makes to Dart, as "method arguments". */
    private java.util.List<String> onDartSide() {
        java.util.List<String> calls = new java.util.ArrayList<>();
        new MethodChannel(((io.flutter.view.FlutterView) flutterView()).getFlutterNativeView().dart(), CHANNEL)
                .setMethodCallHandler((call, result) -> {
                    calls.add(call.method + " " + call.arguments);
                    result.success(null);
                });
        return calls;
    }

    /** Plays the Dart side: calls a method on the page's channel and returns its answer. */
    private Object dart(Object messenger, String method, Object arguments) {
        final Object[] answer = new Object[1];
        new MethodChannel(((io.flutter.view.FlutterView) messenger).getFlutterNativeView().dart(), CHANNEL).invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer[0] = errorCode + ": " + errorMessage;
            }

            @Override
            public void notImplemented() {
                answer[0] = "not implemented";
            }
        });
        run.settle();
        return answer[0];
    }

    private void click(String text) {
        View view = find(run.root(), text);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        view.performClick();
        run.settle();
    }

    private static View find(View view, Object what) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((String) what).contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
