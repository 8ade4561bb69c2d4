package com.qualador.airent.buyout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;
import com.qualador.commonlib.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import backend.BuyoutEndpoints;
import backend.StubBackend;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Relet of a renting short-rent contract: its relet button in my services opens the Flutter relet
 * page, whose handler prices the days, creates the relet only after its confirm dialog and reports
 * its result; a relet left unpaid holds the next one. The relet list reads its order from a bundle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ReletTest {

    private static final String TRADE = "SRT20240701";
    private AppRun run;
    private Activity services;

    @Before
    public void launch() {
        StubBackend.start();
        StubBackend.seed("buyout.json");
        BuyoutEndpoints.reletContract();
        UserPrefs.setToken("tk-p7");
        UserPrefs.setUserIdV2("u-p7");
        run = new AppRun().launch();
    }

    @Test
    public void reletIsPricedConfirmedAndHoldsTheNextOne() {
        services = run.go("/service/aMyService").current;
        relet();
        assertEquals("com.lorrotix.shortrent.besiness.flutter.FlutterContainerActivity", run.current.getClass().getName());
        assertTrue(dart("Relet/getReletDetails", "0").contains("请选择续租天数"));
        assertTrue(dart("Relet/getReletDetails", "2").contains("\"total_fee\":\"19.80\""));

        assertNull(dart("Relet/createRelet", "2"));
        click("暂不续租");
        assertEquals(0, relets());
        assertNull(dart("Relet/createRelet", "2"));
        click("确认续租");
        assertEquals(1, relets());
        String reletNo = StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("relets").keySet().stream()
                .filter(no -> no.contains(TRADE)).findFirst().get();
        assertTrue(dart("Relet/getReletResult", reletNo).contains("待支付"));

        run.current = services;
        relet();
        assertTrue(run.texts().toString(), run.texts().contains("有一笔尚未完成的续租订单正在进行中，暂时无法续租，请稍后重试。"));
    }

    @Test
    public void reletListShowsTheOrdersRelets() {
        run.go("/app/reletDetail", "bundle.tradeNo=T2024030002");
        assertTrue(run.texts().toString(), run.texts().contains("¥199.00/月"));
        run.go("/app/reletDetail", "bundle.tradeNo=T2024020004"); // an order with no relets says so
        assertTrue(run.texts().toString(), run.texts().contains("暂无续租记录"));
    }

    private long relets() {
        JsonObject relets = StubBackend.state.getAsJsonObject("shortrent").getAsJsonObject("relets");
        return relets == null ? 0 : relets.entrySet().stream()
                .filter(e -> TRADE.equals(e.getValue().getAsJsonObject().get("order_no").getAsString())).count();
    }

    /** Taps the relet button in this part's contract row of my services. */
    private void relet() {
        View list = find(run.root(), android.support.v7.widget.RecyclerView.class, null);
        ((android.support.v7.widget.RecyclerView) list).scrollToPosition(((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() - 1);
        run.settle();
        View row = find(run.root(), TextView.class, "星云 X1 256G 月光银");
        assertNotNull(run.texts().toString(), row);
        View button = null;
        for (View parent = row; button == null && parent.getParent() instanceof View; ) {
            parent = (View) parent.getParent();
            button = find(parent, TextView.class, "续租");
        }
        assertNotNull(button);
        button.performClick();
        run.follow();
    }

    /** Plays the Dart side: a call on the page's channel with rent_day or relet_no; its answer. */
    private String dart(String method, String value) {
        Map<String, Object> args = new HashMap<>();
        args.put(method.endsWith("Result") ? "relet_no" : "rent_day", value);
        args.put("alertContent", "续租" + value + "天");
        final String[] answer = new String[1];
        View flutter = find(run.root(), io.flutter.view.FlutterView.class, null);
        new MethodChannel(((io.flutter.view.FlutterView) flutter).getFlutterNativeView().dart(), "com.enjoyChanging/flutterMessage").invokeMethod(method, args,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        answer[0] = String.valueOf(result);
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

    private void click(String text) {
        View view = find(run.root(), TextView.class, text);
        assertNotNull("no \"" + text + "\" on screen: " + run.texts(), view);
        view.performClick();
        run.settle();
    }

    /** The first shown view of the type whose text (if given), less its ideographic spaces, is text. */
    private static View find(View view, Class<?> type, String text) {
        if (view.isShown() && type.isInstance(view)
                && (text == null || ((TextView) view).getText().toString().replace("\u3000", "").equals(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
