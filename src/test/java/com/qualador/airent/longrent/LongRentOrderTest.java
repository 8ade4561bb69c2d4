package com.qualador.airent.longrent;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.LongRentEndpoints;
import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void productDetailShowsTheProductsPlanReviewsAndParams() {
        run.go("/app/productDetailNew", "productId=103");
        assertEquals(SCREENS + "product.ProductDetailNewActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("Apple iPad 10.2 英寸", "99.00", "租满6个月可归还或买断")));
        run.scroll(1200);
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("查看全部评价", "孩子上网课用，屏幕够大。")));
        run.tap("详情");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("10.2英寸", "屏幕", "64GB")));
    }

    @Test
    public void estimateShowsTheProductsReviews() {
        run.go("/app/estimate", "productId=101", "skuId=S101-1", "modelId=11");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("全部(3)", "有图(1)", "免押金下单，流程很顺。")));
    }

    @Test
    public void aPickedNumberIsLockedFromItsButton() {
        run.go("/app/orderaSelectPhoneNum", "vasId=V1", "flow_code=F1");
        run.tap("13911110002").tap("确认选号");
        assertEquals("号码已锁定", toast());
        assertTrue(StubBackend.state.getAsJsonObject("longrent_locked_numbers").has("13911110002"));
    }

    @Test
    public void aLockedNumberIsReleasedWhenTheNumbersAreOpenedAgain() {
        run.go("/app/orderaSelectPhoneNum", "vasId=V1", "flow_code=F1");
        run.tap("13911110002").tap("确认选号");
        assertEquals("号码已锁定", toast());
        run.back().go("/app/orderaSelectPhoneNum", "vasId=V1", "flow_code=F1");
        assertFalse(StubBackend.state.getAsJsonObject("longrent_locked_numbers").has("13911110002"));
    }

    @Test
    public void aNumberSearchShowsTheNotFoundTipOnlyWhenNoNumberMatches() {
        run.go("/app/orderaSelectPhoneNum", "vasId=V1", "flow_code=F1").type("", "8888");
        assertTrue(run.texts().toString(), run.texts().contains("13911118888"));
        assertFalse(run.texts().toString(), run.texts().contains("未找到包含“8888”的号码,换个数字试试吧"));
        run.tap("清空").type("", "0000");
        assertTrue(run.texts().toString(), run.texts().contains("未找到包含“0000”的号码,换个数字试试吧"));
    }

    @Test
    public void agreementIsSignedFromItsButtonWithTheCodeSentToTheUsersPhone() throws Exception {
        String orderNo = newOrder();
        run.signIn("13812345601").go("/app/AgreementSigningActivity", "order_no=" + orderNo, "pay_no=PN" + orderNo.substring(2), "business_id=1");
        assertEquals(SCREENS + "submit.AgreementSigningActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("我已阅读并同意《租赁服务协议》《用户授权协议》"));
        run.tap("立即签署");
        assertEquals("请阅读并同意协议", toast());
        run.act("tap:我已阅读并同意;tap:立即签署;tap:获取验证码");
        assertTrue(run.texts().toString(), run.texts().contains("手机号:13812345601"));
        run.act("type:请输入验证码=345601;tap:确定");
        assertTrue(LongRentEndpoints.orders().getAsJsonObject(orderNo).get("signed").getAsBoolean());
    }

    /** A box ticked on another order's signing page neither ticks nor unticks this page's box. */
    @Test
    public void aTickOnAnotherSigningPageLeavesThisPagesTickToItsUser() throws Exception {
        String first = newOrder(), second = newOrder();
        run.signIn("13812345601").go("/app/AgreementSigningActivity", "order_no=" + first, "pay_no=PN" + first.substring(2), "business_id=1");
        run.go("/app/AgreementSigningActivity", "order_no=" + second, "pay_no=PN" + second.substring(2), "business_id=1");
        run.act("tap:我已阅读并同意;back;tap:我已阅读并同意;tap:立即签署");
        assertTrue(run.texts().toString(), run.texts().contains("手机号:13812345601"));
    }

    @Test
    public void productIsOrderedFromTheDetailWithItsCouponThroughTheSkuSheetToThePayType() {
        int before = LongRentEndpoints.orders().size();
        run.signIn("13812345601").go("/app/productDetailNew", "productId=101");
        run.tap("领券").tap("立即领取");
        assertEquals("领取成功", toast());
        assertFalse(run.texts().toString(), run.texts().contains("立即领取")); // one per user
        run.act("tap:✕;tap:立即租用;tap:黑色;tap:128G;tap:碎屏保障");
        assertTrue(run.texts().toString(), run.texts().contains("¥229.00/月"));
        run.tap("确定");
        assertEquals(SCREENS + "submit.OrderConfirmActivity", run.current.getClass().getName());

        run.tap("提交订单");
        assertEquals("填写收货人信息", toast());
        run.act("tap:填写收货人信息;type:et_name=张三;type:et_phone=13812345601;type:et_address=科技园1号;tap:收货城市;"
                + "tap:广东省;tap:深圳市;tap:南山区;tap:粤海街道;tap:保存;tap:优惠券（已选1张）;tap:确定");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("广东省深圳市南山区粤海街道科技园1号", "-¥20.00")));
        run.tap("提交订单");
        assertEquals("请阅读并勾选协议", toast());
        assertEquals(before, LongRentEndpoints.orders().size());
        run.tap("我已阅读并同意").tap("提交订单");

        assertEquals(SCREENS + "submit.ChoosePayTypeActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("芝麻信用免押"));
        JsonObject order = LongRentEndpoints.orders().getAsJsonObject("TN" + (20200001 + before));
        assertEquals("S101-2", order.get("sku_id").getAsString());
        assertEquals("C-101-20", order.get("coupon_ids").getAsString());
        assertTrue(order.get("vas_id").getAsString(), order.get("vas_id").getAsString().contains("V1"));
    }

    @Test
    public void anAgreementLinkOpensItsPageOnTheBackendAndBackReturns() throws Exception {
        run.signIn("13812345601").go("/app/orderConfirm", "rentId=1011");
        run.tap("《租赁服务协议》");
        assertEquals("com.qualador.airent.global.activity.BrowserActivity", run.current.getClass().getName());
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) run.current.findViewById(
                com.qualador.airent.R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubBackend.start()));
        assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>租赁服务协议</h1>"));
        run.back();
        assertEquals(SCREENS + "submit.OrderConfirmActivity", run.current.getClass().getName());
    }

    @Test
    public void phoneCardTakesTheIdCardPhotosFromItsForm() {
        // the person allowed storage and camera when the app asked
        org.robolectric.Shadows.shadowOf(run.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back); // the phone's back camera
        run.signIn("13812345606").go("/app/applyTelephoneCard", "tradeNo=TN20190001", "serviceProviders=1");
        run.tap("拍摄身份证正面");
        assertEquals(SCREENS + "common.IDCardCameraActivity", run.current.getClass().getName());
        run.tap("拍照");
        assertEquals(String.valueOf(toast()), SCREENS + "submit.ApplyTelephoneCardActivity", run.current.getClass().getName());
        run.tap("拍摄身份证反面").tap("拍照");
        assertEquals(SCREENS + "submit.ApplyTelephoneCardActivity", run.current.getClass().getName());
        assertFalse(run.texts().toString(), run.texts().contains("拍摄身份证正面") || run.texts().contains("拍摄身份证反面"));
        run.tap("上传脱帽照").tap("拍照"); // the phone's camera app takes the photo, then the cropper opens
        assertEquals(SCREENS + "common.CropperActivity", run.current.getClass().getName());
        run.tap("确定"); // Android hands the cropper's answer back to the form
        run.act("type:请填写真实姓名=张三;type:请输入身份证号=440305199001011234;type:请输入手机号=13812345601;tap:畅聊套餐;tap:同意入网协议;tap:提交;tap:确认提交");
        assertEquals("提交成功", toast());
        assertEquals("张三", StubBackend.state.getAsJsonObject("longrent_trade_users").getAsJsonObject("TN20190001").get("user_name").getAsString());
        run.go("/app/orderaProcessingPackage", "vasId=V1", "flow_code=F1"); // the package page offers the chosen package
        assertTrue(run.texts().toString(), run.texts().contains("畅聊套餐"));
    }

    @Test
    public void thePackagePageShowsTheLockedNumberAndChosenPackageAndHandlesThemForTheUser() {
        run.signIn("13812345605").go("/app/orderaSelectPhoneNum", "vasId=V1", "flow_code=F1");
        run.act("type:=6666;tap:13911116666;tap:确认选号");
        run.go("/app/orderaProcessingPackage", "vasId=V1", "flow_code=F1");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("13911116666", "畅享套餐")));
        run.act("tap:获取验证码;type:请输入手机验证码=345605;tap:立即办理");
        JsonObject handled = null;
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> user : StubBackend.state.getAsJsonObject("longrent_users").entrySet()) {
            if ("13812345605".equals(user.getValue().getAsJsonObject().get("phone").getAsString())) {
                handled = user.getValue().getAsJsonObject().getAsJsonObject("handled_package");
            }
        }
        assertEquals("13911116666", handled.get("phone").getAsString());
        assertEquals("畅享套餐", handled.get("title").getAsString());
    }

    @Test
    public void payTypeStartsTheCreditFlowThatEndsOnTheEvaluation() throws Exception {
        String orderNo = newOrder();
        run.go("/app/choosePayType", "tradeNo=" + orderNo).tap("确认免押");
        run.settle();
        run.follow();

        assertEquals(SCREENS + "submit.EvaluateResultActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("恭喜您，评估通过"));
        JsonObject order = LongRentEndpoints.orders().getAsJsonObject(orderNo);
        assertTrue(order.get("loading").getAsBoolean());
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void questionnaireRefusesAnUnansweredPageAndSavesTheAnswers() {
        int saved = StubBackend.state.getAsJsonArray("longrent_question_results").size();
        run.go(".business.userinvestigate.UserInvestigateActivity");
        android.support.v4.view.ViewPager pager = run.current.findViewById(com.qualador.airent.R.id.vp);
        run.tap("下一步");
        assertEquals("", toast()); // no answer chosen: refused with the code's toast
        assertEquals(0, pager.getCurrentItem());
        run.tap("B. 工作备用机");
        run.tap("下一步");
        assertEquals(1, pager.getCurrentItem());
        run.tap("C. 其他");
        run.tap("下一步"); // 其他 wants its text first
        assertEquals(1, pager.getCurrentItem());
        run.tap("B. 应用商店");
        run.tap("下一步");
        assertEquals(2, pager.getCurrentItem());
        run.type("et_edit", "多些新机型").tap("提交");
        assertEquals(saved + 1, StubBackend.state.getAsJsonArray("longrent_question_results").size());
        com.google.gson.JsonArray answers = StubBackend.state.getAsJsonArray("longrent_question_results").get(saved).getAsJsonArray();
        assertEquals(answers.toString(), 22, answers.get(1).getAsJsonObject().get("answer_id").getAsInt());
        assertEquals(answers.toString(), "多些新机型", answers.get(2).getAsJsonObject().get("answer").getAsString());
        assertTrue(run.texts().toString(), run.texts().contains("提交成功"));
    }

    @Test
    public void aReopenedQuestionnaireMarksOnEachPageOnlyItsOwnAnswer() {
        run.go(".business.userinvestigate.UserInvestigateActivity");
        run.tap("B. 工作备用机");
        run.back(); // leaves with only the first page answered
        run.go(".business.userinvestigate.UserInvestigateActivity");
        assertEquals(run.texts().toString(), 1, java.util.Collections.frequency(run.texts(), "✓"));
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

    /** A tap on a text reaches the row around it that listens for clicks. */
    private void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run.settle();
    }

}
