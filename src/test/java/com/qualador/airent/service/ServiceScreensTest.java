package com.qualador.airent.service;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.List;

import backend.PayEndpoints;
import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Service jobs from the launcher for a signed-in user: my services, a service's detail and bills
 * (paying one reaches the cashier, unpaid), cancelling a service (no reason, no cancel; a renting
 * one refused), changing phone (no order chosen, refused; a replacement placed holds the next, from
 * over the first change's page too), a
 * checked return's fee paid from the list, the shop contact page, privileges and
 * the Jiedian coupon, the credit footprint and a violation record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ServiceScreensTest {

    private static final String SERVICE = "com.qualador.airent.business.";
    private AppRun run;

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Before
    public void launch() {
        StubBackend.seed("service.json");
        UserPrefs.setToken("tk-p5");
        UserPrefs.setUserIdV2("u-p5");
        run = new AppRun().launch();
    }

    @Test
    public void myServicesAndADetailWithItsBills() {
        run.go("/service/aMyService");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("我的服务", "待发货", "租用中")));
        click("影像手机 P8 256G 晨曦白", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("HT2024030002", "¥199.00")));
        assertFalse(run.texts().toString(), run.texts().contains("¥null"));
        run.tap("下单记录"); // a price row whose detail has two rent rows shows an arrow, a one-row one does not
        assertTrue(run.texts().toString(), String.join(",", run.texts()).contains("¥199.00 X 12,›,碎屏保障,¥9.90,物流状态"));
        click("我的账单", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("第4期账单", "立即还款")));
        click("立即还款", false);
        assertEquals("com.lorrotix.pay.mvvm.PayActivity", run.current.getClass().getName());
        JsonObject payment = StubBackend.state.getAsJsonObject("service").getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("B2024030002-04", payment.get("bill_no").getAsString());
        String cashNo = payment.get("cash_no").getAsString();
        click("确认支付 ¥199.00", false);
        com.google.gson.JsonArray paid = StubBackend.state.getAsJsonObject("pay").getAsJsonArray("payments");
        JsonObject last = paid.get(paid.size() - 1).getAsJsonObject();
        assertEquals(cashNo + " alipay", last.get("cash_no").getAsString() + " " + last.get("cash_code").getAsString());
        assertEquals("unpaid", PayEndpoints.order(cashNo).get("status").getAsString());
        PayEndpoints.markPaid(cashNo);
        run.go("/service/aServiceDetail", "contract_no=HT2024030002", "trade_no=T2024030002");
        click("我的账单", false);
        assertTrue(run.texts().toString(), run.texts().contains("第4期账单") && !run.texts().contains("立即还款"));
        run.tap("已还明细");
        assertTrue(run.texts().toString(), run.texts().contains("本月已还：¥199.00"));
        run.tap("我知道了");
        assertFalse(run.texts().toString(), run.texts().contains("本月已还：¥199.00"));
    }

    @Test
    public void aShortRentServiceListsItsBills() {
        run.go("/service/aMyService");
        click("历史服务 >", false);
        click("运动相机 G5", false);
        click("我的账单", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("租金", "运费")));
    }

    @Test
    public void cancelWaitsForAReasonThenCancels() {
        run.go("/service/aCancelService", "contract_no=HT2024050001");
        assertFalse(find(run.root(), "确认取消", false).isEnabled());
        click("取消原因", false);
        click("不想租了", false);
        click("确定", true);
        assertTrue(find(run.root(), "确认取消", false).isEnabled());
        click("确认取消", false);
        click("确认取消", true);
        assertEquals(2, contract("HT2024050001").get("list_status").getAsInt());
        assertTrue(run.texts().toString(), run.texts().contains("服务已取消"));
    }

    @Test
    public void changePhonePlacesAReplacementThatHoldsTheNextOne() {
        run.signIn("13800138000");
        run.go("/app/changePhone", "rentId=1011");
        assertEquals(SERVICE + "changephone.ChangePhoneActivity", run.current.getClass().getName());
        android.app.Activity first = run.current;
        run.tap("换新");
        assertEquals("请先选择一个服务中订单", toastText());
        run.act("tap:影像手机 P8 256G 晨曦白;tap:换新;tap:请填写收货人信息;type:et_name=张三;type:et_phone=13800138000;"
                + "type:et_address=科技园1号;tap:选择收货城市;tap:广东省;tap:深圳市;tap:南山区;tap:粤海街道;tap:保存;tap:提交订单");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("邮寄还机", "确认换机")));
        run.tap("邮寄还机");
        TextView address = null;
        for (TextView view : AppRun.views(run.root(), TextView.class)) {
            address = view.getText().toString().startsWith("上海市浦东新区示例路1号") ? view : address;
        }
        android.text.Spanned text = (android.text.Spanned) address.getText(); // the copy icon follows the whole address
        android.text.style.ImageSpan[] icon = text.getSpans(0, text.length(), android.text.style.ImageSpan.class);
        assertEquals("上海市浦东新区示例路1号".length(), text.getSpanStart(icon[0]));
        run.tap("确认换机");
        JsonObject replacement = StubBackend.state.getAsJsonObject("service").getAsJsonArray("replacements").get(0).getAsJsonObject();
        assertEquals("T2024030002 2", replacement.get("old_trade_no").getAsString() + " " + replacement.get("return_type").getAsString());

        run.go("/app/changePhone", "rentId=1011"); // opened again (from the SKU sheet), the first's page beneath
        run.act("tap:影像手机 P8 256G 晨曦白;tap:换新;tap:提交订单");
        assertEquals("您有换机订单RT200001尚未完成", toastText());
        assertEquals(1, StubBackend.state.getAsJsonObject("service").getAsJsonArray("replacements").size());
        run.act("back;back;back"); // the second's notice, the evaluation, then the first's page
        assertTrue(run.texts().toString(), run.current == first && run.texts().contains("换机退机"));
    }

    @Test
    public void changePhoneByStorePicksCityAndShopFromItsRow() {
        run.signIn("13800138000");
        run.go("/app/changePhone", "rentId=1011");
        run.act("tap:影像手机 P8 256G 晨曦白;tap:换新;tap:请填写收货人信息;type:et_name=张三;type:et_phone=13800138000;"
                + "type:et_address=科技园1号;tap:选择收货城市;tap:广东省;tap:深圳市;tap:南山区;tap:粤海街道;tap:保存;tap:提交订单;tap:门店还机");
        assertFalse(run.texts().toString(), run.texts().contains("寄回地址")); // the mail block shows for mail only
        run.tap("确认换机");
        assertEquals("请选择门店地址", toastText());
        run.act("tap:请选择门店;tap:杭州市;tap:返回");
        assertEquals(SERVICE + "changephone.ChangePhoneActivity", run.current.getClass().getName());
        run.act("tap:请选择门店;tap:杭州市;tap:西湖文三路店");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("西湖文三路店", "杭州市西湖区文三路 100 号")));
        run.tap("确认换机");
        JsonObject replacement = StubBackend.state.getAsJsonObject("service").getAsJsonArray("replacements").get(0).getAsJsonObject();
        assertEquals("1 9001", replacement.get("return_type").getAsString() + " " + replacement.get("store_id").getAsString());
    }

    @Test
    public void aCheckedReturnsFeeIsPaidFromTheServiceList() {
        run.go("/service/aMyService");
        run.act("tap:历史服务 >;tap:支付还机费用");
        assertEquals(SERVICE.replace("business.", "businessv2.") + "giveback.PayGiveBackFreeActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("屏幕划痕维修费", "¥150.00")));
    }

    @Test
    public void aRentingServiceCannotBeCancelled() {
        run.go("/service/aCancelService", "contract_no=HT2024030002");
        assertEquals("当前服务不可取消", toastText());
    }

    @Test
    public void contactShopShowsThePhone() {
        run.go("/app/contactShop", "phone=0571-88886666");
        assertTrue(run.texts().toString(), run.texts().contains("0571-88886666"));
    }

    @Test
    public void privilegesOpenTheJiedianCouponWhoseCodeIsFetchedOnce() {
        run.go("/app/myProfit");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("我的权益", "全国网点免费借用充电宝")));
        click("全国网点免费借用充电宝", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("充电宝2小时免费券", "获取券码")));
        click("获取券码", false);
        JsonObject coupon = StubBackend.state.getAsJsonObject("service").getAsJsonObject("jiedian_coupons")
                .getAsJsonArray("UP001").get(0).getAsJsonObject();
        assertEquals("2", coupon.get("type").getAsString());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("已获取", coupon.get("redeem_code").getAsString())));
        click("复制", false);
        assertEquals("您没有安装微信", toastText());
    }

    @Test
    public void anExpiredCouponCannotBeFetched() {
        run.go("/app/jieDianCoupon", "userPrivId=UP002", "type=2");
        assertTrue(run.texts().toString(), run.texts().contains("已失效"));
        assertFalse(find(run.root(), "已失效", false).isEnabled());
    }

    @Test
    public void creditFootprintOpensAViolationRecord() {
        run.go("/app/creditFootprint");
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("良", "履约记录(3)", "违约记录(1)", "履约 3 次")));
        click("违约记录(1)", false);
        click("违约  1 次", false);
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("还款违约记录", "2023-12-10 第2期租金逾期3天")));
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    private static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertTrue("no toast", toast != null);
        return String.valueOf(((TextView) toast.getView().findViewById(com.qualador.airent.R.id.text_message)).getText());
    }

    private static JsonObject contract(String no) {
        for (com.google.gson.JsonElement c : StubBackend.state.getAsJsonObject("service").getAsJsonArray("contracts")) {
            if (c.getAsJsonObject().get("contract_no").getAsString().equals(no)) {
                return c.getAsJsonObject();
            }
        }
        throw new AssertionError(no);
    }

    /** Taps the (first or last) view showing the text, or its nearest ancestor that takes taps. */
    private void click(String text, boolean last) {
        View view = find(run.root(), text, last);
        assertTrue("no \"" + text + "\" on screen: " + run.texts(), view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.follow();
    }

    private static View find(View view, String text, boolean last) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString().strip()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = find(((ViewGroup) view).getChildAt(i), text, last);
            if (child != null && (found == null || last)) {
                found = child;
            }
        }
        return found;
    }
}
