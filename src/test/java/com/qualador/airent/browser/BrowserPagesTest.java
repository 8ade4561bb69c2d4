package com.qualador.airent.browser;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alipay.deviceid.module.binding.ConfigHolder;
import com.antgroup.zmxy.mobile.android.container.webview.H5WebView;
import com.qualador.airent.R;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.global.activity.test.TimerStreamHandler;
import com.qualador.airent.start.AppRun;
import io.flutter.plugin.common.MethodCall;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browser jobs from the launcher: an H5 page of the stand-in backend in the browser, its script's
 * bridge calls (title, share), the share popup, and the environment switch saved for the next
 * start. And the test screen with its timer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BrowserPagesTest {

    private static final String BROWSER = "com.qualador.airent.global.activity.BrowserActivity";
    private static final String SHARE = "cn.sharesdk.onekeyshare.themeCustom.ShareActivity";
    private static final String ENV = "com.qualador.airent.business.common.EvConfigActivity";
    private static String base;

    @BeforeClass
    public static void backend() {
        base = StubBackend.start();
    }

    @Test
    public void backendPageInBrowserTalksThroughBridgeAndShares() throws Exception {
        String url = base + "activity/app/invite";
        AppRun run = new AppRun().launch().go("/app/activityPage", "url=" + url);
        assertEquals(BROWSER, run.current.getClass().getName());
        WebView web = run.current.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String page = fetch(url);
        assertTrue(page, page.contains("邀请好友"));

        // what the page's script calls on window.jsObj
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        bridge.getClass().getMethod("sendTitle", String.class).invoke(bridge, "邀请好友");
        run.settle();
        assertTrue(run.texts().contains("邀请好友"));
        String literal = page.substring(page.indexOf("jsObj.startShare(") + 17, page.indexOf(")'>"));
        String shareJson = new Gson().fromJson(literal.replace("&#39;", "'"), String.class);
        bridge.getClass().getMethod("startShare", String.class).invoke(bridge, shareJson);
        run.follow();
        assertEquals(SHARE, run.current.getClass().getName());

        View popup = shownPopup(run);
        assertTrue(texts(popup).contains("微信好友"));
        click(popup, "微信好友");
        assertEquals("您没有安装微信", toast());
        // a row tap ends the share screen; the page's button opens it again
        assertTrue(run.current.isFinishing());
        bridge.getClass().getMethod("startShare", String.class).invoke(bridge, shareJson);
        run.follow();
        click(shownPopup(run), "复制内容");
        ClipboardManager clipboard = (ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请好友" + url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    /** A page asks for the location on a phone with no fix: it hears a failure, not 0,0 as found. */
    @Test
    public void pageAskingLocationWithoutAFixHearsAFailure() throws Exception {
        AppRun run = new AppRun().launch().go("/app/activityPage", "url=" + base + "activity/app/invite");
        WebView web = run.current.findViewById(R.id.webView);
        Object bridge = shadowOf(web).getJavascriptInterface("jsObj");
        shadowOf(run.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION); // the person allows it
        bridge.getClass().getMethod("chooseLocation").invoke(bridge);
        run.settle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:chooseResult('chooseLocation',") && js.contains("\"permission\":\"0\""));
    }

    @Test
    public void environmentSwitchHiddenInProductionSavedForNextStartInTestEnvironment() {
        // the app starts in production (env 1), where this debug page shows nothing
        AppRun production = new AppRun().launch().go("/app/evConfigActivity");
        assertEquals(ENV, production.current.getClass().getName());
        assertFalse(production.texts().contains("切换环境并退出"));

        ConfigHolder.Companion.setPrimaryValue(2); // as a build started in a test environment
        try {
            switchToTest5();
        } finally {
            ConfigHolder.Companion.setPrimaryValue(1);
        }
    }

    private void switchToTest5() {
        AppRun run = new AppRun().launch().go("/app/evConfigActivity");
        assertTrue(run.texts().toString(), run.texts().contains("当前环境：线上环境")); // nothing saved yet
        assertTrue(((RadioButton) run.current.findViewById(R.id.rb_upLine)).isChecked());
        ((RadioButton) run.current.findViewById(R.id.rb_test)).performClick();
        EditText number = (EditText) withText(run.current.getWindow().getDecorView(), "测试环境编号");
        number.setText("5");

        // "切换环境" ends the process (System.exit), which a test stops here
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            withText(run.current.getWindow().getDecorView(), "切换环境并退出").performClick();
        } catch (SecurityException expected) {
            // the process would end here
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(((RadioButton) run.current.findViewById(R.id.rb_test)).isChecked());
        assertEquals(2, SharedPrefsUtils.getObject("productProperty", "env"));
        assertEquals("5", SharedPrefsUtils.getObject("productProperty", "test_url_num"));

        AppRun next = new AppRun().launch().go("/app/evConfigActivity");
        assertTrue(((RadioButton) next.current.findViewById(R.id.rb_test)).isChecked());
        assertTrue(next.texts().toString(), next.texts().contains("当前环境：test5"));
    }

    @Test
    public void containerPageCallReachesH5BridgeAndAnswersGoBackToThePage() throws Exception {
        AppRun run = new AppRun().launch();
        H5WebView web = new H5WebView(run.current);
        Object page = shadowOf(web).getJavascriptInterface("h5Container");
        java.lang.reflect.Method call = page.getClass().getMethod("call", String.class);

        // a function the container does not serve: the page is told "not found" (1) for that call
        call.invoke(page, "{\"clientId\":\"7\",\"func\":\"getLocation\",\"param\":{}}");
        run.settle();
        String sent = shadowOf(web).getLastLoadedUrl();
        assertTrue(sent, sent.startsWith("javascript:AlipayJSBridge._invokeJS(\""));
        String literal = sent.substring(sent.indexOf('(') + 1, sent.length() - 1);
        org.json.JSONObject message = new org.json.JSONObject(new org.json.JSONArray("[" + literal + "]").getString(0));
        assertEquals("7", message.getString("clientId"));
        assertEquals("h5PageJsCall", message.getString("func"));
        assertEquals("1", message.getJSONObject("param").getString("error"));
        assertEquals("getLocation", message.getJSONObject("param").getString("funcName"));

        // a call to the page with a callback: the page's answer under the same id reaches it once
        com.alipay.deviceid.module.binding.H5Bridge bridge = new com.alipay.deviceid.module.binding.H5Bridge(web);
        org.json.JSONObject[] answer = new org.json.JSONObject[1];
        bridge.b(new com.antgroup.zmxy.mobile.android.container.api.g().b("n1").a("askName").a(result -> answer[0] = result).a());
        run.settle();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("askName"));
        bridge.a(new com.antgroup.zmxy.mobile.android.container.api.g().b("n1").a("askName")
                .a(new org.json.JSONObject("{\"name\":\"x\"}")).a());
        run.settle();
        assertEquals("x", answer[0].getString("name"));
    }

    /** The test screen shows the app version the backend offers; the timer's event channel streams its count until cancelled. */
    @Test
    public void testScreenShowsTheBackendVersionAndTheTimerTicks() {
        com.qualador.commonlib.utils.UserPrefs.setUserIdV2("u-p14"); // the route asks for a user
        AppRun run;
        try {
            run = new AppRun().launch().go("/app/test");
        } finally {
            com.qualador.commonlib.utils.UserPrefs.setUserIdV2("");
        }
        assertEquals("com.qualador.airent.global.activity.test.TestActivity", run.current.getClass().getName());
        assertTrue(run.texts().toString(), run.texts().contains("3.7.6"));

        io.flutter.view.FlutterView page = new io.flutter.view.FlutterView(run.current);
        TimerStreamHandler.registerWith(page.getPluginRegistry().registrarFor("timer"));
        java.util.List<Object> ticks = new java.util.ArrayList<>();
        page.getFlutterNativeView().dart().send(TimerStreamHandler.channelName, new MethodCall("listen", null), ticks::add);
        run.settle();
        assertEquals(0L, ticks.get(0));
        page.getFlutterNativeView().dart().send(TimerStreamHandler.channelName, new MethodCall("cancel", null), null);
        int count = ticks.size();
        run.settle();
        assertEquals(count, ticks.size());
    }

    /** Two pictures crop to two files, each the part of its picture in the frame; the screen shows the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPicturesCropToTwoDifferentFiles() throws Exception {
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            java.io.File in = java.io.File.createTempFile("picture", ".png");
            java.io.File out = java.io.File.createTempFile("cropped", ".jpg");
            Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colors[i]);
            try (java.io.FileOutputStream file = new java.io.FileOutputStream(in)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            AppRun run = new AppRun().launch().go("/app/cropper", "inImagePath=" + in, "outImagePath=" + out);
            near(colors[i], centre(run));
            run.tap("确定");
            Bitmap cropped = BitmapFactory.decodeFile(out.getPath());
            near(colors[i], cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));
        }
    }

    /** The big image and the gesture image show the stand-in's picture (an orange banner). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothImageViewersShowThePicture() throws Exception {
        String url = base + "short/static/banner.png";
        near(0xFFFF5A00, centre(new AppRun().launch().go("/app/bigImage", "imageURl=" + url)));
        near(0xFFFF5A00, centre(new AppRun().launch().go("/app/gestureImage", "imageList=[\"" + url + "\"]")));
    }

    /** A colour as a JPEG keeps it: each channel within a few steps. */
    private static void near(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** The colour at the centre of the screen as the start command draws it. */
    private static int centre(AppRun run) throws Exception {
        java.io.File png = run.screenshot(java.io.File.createTempFile("screen", ".png"));
        Bitmap screen = BitmapFactory.decodeFile(png.getPath());
        return screen.getPixel(screen.getWidth() / 2, screen.getHeight() / 2);
    }

    @Test
    public void testPageOfTheEnvironmentScreenIsOnTheStandIn() {
        ConfigHolder.Companion.setPrimaryValue(2); // as a build started in a test environment
        try {
            AppRun run = new AppRun().launch().go("/app/evConfigActivity").tap("打开测试页");
            assertEquals(BROWSER, run.current.getClass().getName());
            assertEquals(base + "app/home", shadowOf((WebView) run.current.findViewById(R.id.webView)).getLastLoadedUrl());
        } finally {
            ConfigHolder.Companion.setPrimaryValue(1);
        }
    }

    /** An order whose signing is an H5 page shows that page of the stand-in in the signing screen. */
    @Test
    public void signingPageShowsTheOrdersH5Page() throws Exception {
        AppRun run = new AppRun().launch().signIn("13812345614")
                .go("/app/AgreementSigningActivity", "order_no=TN20190002", "pay_no=PN20190002", "business_id=1");
        WebView web = AppRun.views(run.root(), WebView.class).get(0);
        assertEquals(base + "terms/app/leaseSign", shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(base + "terms/app/leaseSign").contains("<h1>电子签约</h1>"));
        // once read, the page and its bar go with the read button and only the sign form shows
        run.tap("我已阅读");
        assertTrue(run.texts().toString(), !web.isShown() && !run.texts().contains("我已阅读") && run.texts().contains("立即签署"));
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static View shownPopup(AppRun run) {
        run.settle();
        PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        RecyclerView targets = content.findViewById(R.id.share_rv);
        targets.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 2000, targets.getMeasuredHeight());
        return content;
    }

    /** Taps the row (the recycler view's child) that shows text. */
    private static void click(View root, String text) {
        RecyclerView targets = root.findViewById(R.id.share_rv);
        for (int i = 0; i < targets.getChildCount(); i++) {
            if (texts(targets.getChildAt(i)).contains(text)) {
                targets.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(com.qualador.commonlib.R.id.text_message)).getText().toString();
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view showing text, or (for a field) the hint. */
    private static View withText(View view, String text) {
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || (view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint()))))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
