package com.qualador.airent.giveback;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.PayEndpoints;
import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Give-back jobs from the launcher: the give-back of T2024030002 by courier (refused without an address
 * and a time, then booked), the store return with its shop chosen by city and district, a checked
 * return's quality report and fees, and the return result. Screens are named by class name, so this
 * compiles before they are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GiveBackScreensTest {

    private static final String APPLY = "com.qualador.airent.businessv2.giveback.ApplyGiveBackV2Activity";
    private static final String GIVEBACK = "com.qualador.airent.business.giveback.";
    private AppRun run;

    @BeforeClass
    public static void screensBuiltAndBackend() {
        for (String screen : new String[]{APPLY, GIVEBACK + "ShopChooseActivity", "com.qualador.airent.businessv2.home.NewMainActivity",
                "com.qualador.airent.DataBinderMapperImpl"}) {
            try {
                Class.forName(screen);
            } catch (ClassNotFoundException e) {
                Assume.assumeTrue(screen + " is not in the build yet (not-yet-built.tsv)", false);
            }
        }
        StubBackend.start();
    }

    @Before
    public void launch() {
        StubBackend.seed("giveback.json");
        run = new AppRun().launch();
    }

    @Test
    public void courierPickupIsRefusedWithoutAddressAndTimeThenBooked() {
        run.go("/giveBack/app/ApplyGiveBackV2", "tradeNo=T2024030002");
        assertEquals(APPLY, run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("影像手机 P8 256G 晨曦白", "邮寄还机", "门店还机")));
        // the way is picked in its sheet: its close keeps the way, its submit switches it
        run.act("tap:还机须知;tap:知道了;tap:上门取件;tap:自行寄回;tap:✕");
        assertFalse(run.texts().toString(), run.texts().contains("物流单号"));
        run.act("tap:上门取件;tap:自行寄回;tap:确定");
        assertTrue(run.texts().toString(), run.texts().contains("物流单号"));
        run.act("tap:自行寄回;tap:上门取件;tap:确定");
        run.tap("提交申请");
        assertEquals(1, returns().size());

        // a pickup slot is chosen in the time dialog, then the address is filled in
        run.act("tap:请选择时间;tap:14:00-16:00;tap:确定;tap:请填写地址;type:et_name=张三;type:et_phone=13900000000;"
                + "type:et_address=文三路1号;tap:选择收货城市;tap:广东省;tap:深圳市;tap:南山区;tap:粤海街道;tap:保存;tap:提交申请");
        assertEquals(2, returns().size());
        JsonObject bill = returns().get(1).getAsJsonObject();
        assertTrue(bill.get("time").getAsString(), bill.get("time").getAsString().endsWith(" 14:00"));
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("待取件", "张三 13900000000")));
    }

    @Test
    public void aSelfMailedReturnIsSummedUpAndSentOnlyOnItsConfirm() {
        run.go("/giveBack/app/ApplyGiveBackV2", "tradeNo=T2024030004"); // trade_type 2: self-mail
        run.act("tap:上门取件;tap:自行寄回;tap:确定;type:请输入物流单号=SF778899;tap:提交申请;tap:取消");
        assertEquals(1, returns().size());
        run.act("tap:提交申请;tap:确认提交");
        assertEquals(2, returns().size());
        assertEquals("SF778899", returns().get(1).getAsJsonObject().get("logistics_no").getAsString());
    }

    @Test
    public void storeReturnChoosesItsShopByCityAndDistrict() throws Exception {
        run.go("/giveBack/app/ApplyGiveBackV2", "tradeNo=T2024030002");
        Activity apply = run.current;
        click(run.root(), "门店还机");
        assertTrue("the strip marks the way shown", find(run.root(), "门店还机").isSelected());
        click(fragment("StoreGiveBackFragment").getView(), "请选择还机门店");
        run.follow();
        assertEquals(GIVEBACK + "CityChooseActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("杭州市"));
        assertFalse(run.texts().contains("北京市"));

        click(run.root(), "杭州市");
        run.follow();
        assertEquals(GIVEBACK + "ShopChooseActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("西湖区", "余杭区", "西湖文三路店")));

        click(run.root(), "西湖文三路店");
        assertTrue(run.current.isFinishing());
        run.current = apply;
        run.settle();
        assertTrue(run.texts().toString(), run.texts().contains("西湖文三路店"));
    }

    @Test
    public void storeReturnSendsAPictureCodeThatBeginsWithZeroAsTyped() throws InterruptedException {
        run.go("/giveBack/app/ApplyGiveBackV2", "tradeNo=T2024030002");
        click(run.root(), "门店还机");
        run.type("请输入手机号", "13800000009").tap("获取验证码");
        JsonObject login = StubBackend.state.getAsJsonObject("login");
        String shown = login.getAsJsonObject("imageCodes").get("13800000009|storeReturnApply").getAsString();
        for (int i = 0; i < 300 && !shown.startsWith("0"); i++) { // the picture is tapped until its code begins with 0
            run.root().findViewById(com.qualador.airent.R.id.iv_verify_code).performClick();
            for (int wait = 0; wait < 400 && shown.equals(login.getAsJsonObject("imageCodes").get("13800000009|storeReturnApply").getAsString()); wait++) {
                Thread.sleep(5);
            }
            shown = login.getAsJsonObject("imageCodes").get("13800000009|storeReturnApply").getAsString();
        }
        run.type("请输入图中验证码", shown);
        assertFalse(run.texts().toString(), run.texts().contains("图形验证码错误"));
        assertTrue(login.getAsJsonObject("smsCodes").has("13800000009|storeReturnApply"));
    }

    @Test
    public void checkedReturnShowsItsQualityReportAndItsFeesOpenThePayPage() throws Exception {
        ARouter.getInstance().build("/giveBack/app/ApplyGiveBackV2").withString("tradeNo", "T2023010003")
                .withString("subTradeNo", "R2023010003").withInt("returnflowType", 2).navigation(run.current);
        run.follow();
        assertTrue(run.texts().toString(), run.texts().contains("质检完成"));
        Activity apply = run.current;

        click(run.root(), "查看质检报告");
        run.follow();
        assertEquals(GIVEBACK + "QualityReportActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(List.of("质检结果：外观有划痕", "屏幕有划痕")));

        Assume.assumeTrue("the app has no SerializationService for withObject yet",
                ARouter.getInstance().navigation(SerializationService.class) != null);
        run.current = apply;
        String data = new com.google.gson.Gson().toJson(payPriceInfo());
        run.go("/app/aPayGiveBackFree", "data=" + data);
        assertTrue(run.texts().toString(), run.texts().contains("屏幕划痕维修费"));
        click(run.root(), "立即支付");
        run.follow();
        String cashNo = returns().get(0).getAsJsonObject().get("cash_no").getAsString();
        assertEquals("unpaid", PayEndpoints.order(cashNo).get("status").getAsString());
    }

    @Test
    public void feeDetailSheetReadsOnWhiteTitleFirstAndClosesFromItsClose() {
        run.go("/app/giveBackFreeInfo", "tradeNo=T2024030002");
        run.tap("查看费用明细");
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.indexOf("还机费用明细") >= 0 && texts.indexOf("还机费用明细") < texts.indexOf("提前还机费"));
        View sheet = (View) find(run.root(), "还机费用明细").getParent().getParent().getParent();
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) sheet.getBackground()).getColor());
        run.tap("关闭");
        assertFalse(run.texts().toString(), run.texts().contains("还机费用明细"));
    }

    @Test
    public void resultIsPendingUntilTheFeesArePaid() {
        run.go("/app/givebackResult", "tradeNo=T2023010003");
        assertEquals(GIVEBACK + "GivebackResultActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("受理中，请稍后查看"));
    }

    private static com.google.gson.JsonArray returns() {
        return StubBackend.state.getAsJsonObject("giveback").getAsJsonArray("returns");
    }

    private static JsonElement payPriceInfo() throws Exception {
        java.net.URL url = new java.net.URL(StubBackend.start() + "return_flow/v2/showPayPriceItem?sub_trade_no=R2023010003");
        String body = new String(url.openStream().readAllBytes(), "UTF-8");
        return new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("data");
    }

    private Fragment fragment(String simpleName) {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) {
                return f;
            }
        }
        throw new AssertionError("no " + simpleName + " on " + run.current);
    }

    /** Taps the view that shows the text, or the nearest enclosing view that takes taps. */
    private void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            for (View child : children) {
                View found = find(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
