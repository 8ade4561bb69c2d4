package com.qualador.airent.p4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.P4Endpoints;
import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Long rent, from the product to the credit check: the product detail shows the backend's
 * product, the order confirm page refuses an order without a delivery address and creates one
 * with it, and the pay type page starts the credit flow that ends on the evaluation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LongRentOrderTest {

    private static final String SCREENS = "com.qualador.airent.business.";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    private AppRun run;

    @Before
    public void launch() {
        run = new AppRun().launch();
    }

    @Test
    public void productDetailShowsTheBackendProduct() {
        run.go("/app/productDetailNew", "productId=101");
        assertEquals(SCREENS + "product.ProductDetailNewActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("Apple iPhone 11 全新国行"));
        assertTrue(run.texts().contains("199.00"));
    }

    @Test
    public void rentNowOpensTheSkuSheetWithTheProductsChoices() {
        run.go("/app/productDetailNew", "productId=101");
        click("立即租用");
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(sheetRoot(), texts);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("黑色", "白色", "128G", "12个月", "碎屏保障")));
    }

    @Test
    public void couponSheetClaimsTheProductsCouponOnce() {
        UserPrefs.setUserIdV2("u-13800000000");
        StubBackend.state.add("p4_user_coupons", new com.google.gson.JsonArray()); // a user with no coupons yet
        run.go("/app/productDetailNew", "productId=101");
        tap(AppRun.find(run.root(), "领券"));
        View sheet = sheetRoot();
        View claim = AppRun.find(sheet, "立即领取");
        assertNotNull(claim);
        tap(claim);
        assertEquals("领取成功", toast());
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(sheetRoot(), texts);
        assertFalse(texts.toString(), texts.contains("立即领取"));
    }

    @Test
    public void reviewsAndPhoneNumbersComeFromTheBackend() {
        run.go("/app/estimate", "productId=101", "skuId=S101-1", "modelId=11");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("全部(3)", "免押金下单，流程很顺。")));
        run.go("/app/orderaSelectPhoneNum", "vasId=V1", "flow_code=F1");
        assertTrue(run.texts().toString(), run.texts().contains("13911110001"));
    }

    @Test
    public void agreementSigningShowsTheOrdersSignPage() throws Exception {
        String orderNo = newOrder();
        run.go("/app/AgreementSigningActivity", "order_no=" + orderNo, "pay_no=PN" + orderNo.substring(2), "business_id=1");
        assertEquals(SCREENS + "submit.AgreementSigningActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("我已阅读并同意《租赁服务协议》《用户授权协议》"));
    }

    @Test
    public void orderNeedsAnAddressThenOpensThePayTypeWithTheNewOrder() throws Exception {
        int before = P4Endpoints.orders().size();
        UserPrefs.setUserIdV2("u-13800000000"); // the order confirm page is for signed-in users
        ARouter.getInstance().build("/app/orderConfirm").withInt("rentId", 1011).navigation(run.current);
        run.follow();
        assertEquals(SCREENS + "submit.OrderConfirmActivity", run.current.getClass().getName());

        click("提交订单");
        assertEquals("填写收货人信息", toast());
        assertEquals(before, P4Endpoints.orders().size());

        // the address screen answers with the address the user filled in
        Object address = Class.forName("com.lorrotix.address.model.Address").getConstructor().newInstance();
        for (String[] field : new String[][]{{"setName", "张三"}, {"setPhone", "13800000000"}, {"setCompleteAddress", "北京市朝阳区一号"}}) {
            Method set = address.getClass().getMethod(field[0], String.class);
            set.invoke(address, field[1]);
        }
        Object event = Class.forName("com.qualador.commonlib.model.EventBusBean").getConstructor().newInstance();
        event.getClass().getMethod("setEvent", String.class).invoke(event, "eb_address_confirm");
        event.getClass().getMethod("setData", Object.class).invoke(event, address);
        EventBus.getDefault().post(event);
        Object viewModel = run.current.getClass().getMethod("getViewModel").invoke(run.current);
        Object agreement = viewModel.getClass().getField("agreementChecked").get(viewModel);
        agreement.getClass().getMethod("set", boolean.class).invoke(agreement, true);
        click("提交订单");
        run.follow();

        assertEquals(before + 1, P4Endpoints.orders().size());
        assertEquals(SCREENS + "submit.ChoosePayTypeActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("芝麻信用免押"));
    }

    @Test
    public void payTypeStartsTheCreditFlowThatEndsOnTheEvaluation() throws Exception {
        String orderNo = newOrder();
        ARouter.getInstance().build("/app/choosePayType").withString("tradeNo", orderNo).navigation(run.current);
        run.follow();
        Object viewModel = run.current.getClass().getMethod("getViewModel").invoke(run.current);
        viewModel.getClass().getMethod("navigateToPay", boolean.class).invoke(viewModel, true);
        run.follow();
        run.settle();
        run.follow();

        assertEquals(SCREENS + "submit.EvaluateResultActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("恭喜您，评估通过"));
        JsonObject order = P4Endpoints.orders().getAsJsonObject(orderNo);
        assertTrue(order.get("loading").getAsBoolean());
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void questionnaireRefusesAnUnansweredPageAndSavesTheAnswers() {
        int saved = StubBackend.state.getAsJsonArray("p4_question_results").size();
        run.go(".business.userinvestigate.UserInvestigateActivity");
        android.support.v4.view.ViewPager pager = run.current.findViewById(com.qualador.airent.R.id.vp);
        tap(AppRun.find(page("1/3"), "下一步"));
        assertEquals("", toast()); // no answer chosen: refused
        assertEquals(0, pager.getCurrentItem());
        tap(AppRun.find(page("1/3"), "B. 工作备用机"));
        tap(AppRun.find(page("1/3"), "下一步"));
        tap(AppRun.find(page("2/3"), "A. 朋友推荐"));
        tap(AppRun.find(page("2/3"), "下一步"));
        assertEquals(2, pager.getCurrentItem());
        ((android.widget.EditText) page("3/3").findViewById(com.qualador.airent.R.id.et_edit)).setText("多些新机型");
        tap(AppRun.find(page("3/3"), "提交"));
        assertEquals(saved + 1, StubBackend.state.getAsJsonArray("p4_question_results").size());
        assertTrue(run.texts().toString(), run.texts().contains("提交成功"));
    }

    /** The questionnaire page whose question starts with "n/total". */
    private View page(String number) {
        java.util.ArrayList<View> pages = new java.util.ArrayList<>();
        run.root().findViewsWithText(pages, number + " ", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no question " + number + ": " + run.texts(), pages.isEmpty());
        return (View) pages.get(0).getParent();
    }

    /** An order made through the backend the way the order confirm page makes it. */
    private static String newOrder() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubBackend.start()
                + "marketing/orderApply?contract_product_id=1012").openConnection();
        String apply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        String applyNo = new com.google.gson.JsonParser().parse(apply).getAsJsonObject()
                .getAsJsonObject("data").get("apply_no").getAsString();
        c = (java.net.HttpURLConnection) new java.net.URL(StubBackend.start()
                + "marketing/getOrderApplyResult?apply_no=" + applyNo).openConnection();
        String result = new String(c.getInputStream().readAllBytes(), "UTF-8");
        return new com.google.gson.JsonParser().parse(result).getAsJsonObject()
                .getAsJsonObject("data").get("order_no").getAsString();
    }

    /** The text of the latest toast (the app's toasts are views with a text_message). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView()
                .findViewById(com.qualador.commonlib.R.id.text_message)).getText());
    }

    private void click(String text) {
        View view = AppRun.find(run.root(), text);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        view.performClick();
        run.settle();
    }

    /** A tap on a text reaches the row around it that listens for clicks. */
    private void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.settle();
    }

    /** The bottom sheet the page shows (a dialog window of its own). */
    private View sheetRoot() {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) run.current)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment) {
                return ((android.support.v4.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no sheet on screen: " + run.texts());
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
