package com.lorrotix.shortrent.p12;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualador.airent.start.AppRun;

import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The short-rent screens through the app's own routes against the stand-in backend: a scene lists
 * its products, the product detail shows the product with its rent button, and the cancel screen
 * lists the reasons and cancels nothing until one is picked. Screens are named by class name, so
 * this compiles before they are built; each test is skipped while its screen waits
 * (not-yet-built.tsv).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ShortRentScreensTest {

    private static final String SCENE = "com.lorrotix.shortrent.besiness.product.ShortSceneActivity";
    private static final String DETAIL = "com.lorrotix.shortrent.besiness.product.ProductDetailNewActivity";
    private static final String CANCEL = "com.lorrotix.shortrent.besiness.service.CancelServiceActivity";

    @BeforeClass
    public static void appBuilt() {
        Assume.assumeTrue("the start chain and the binding mappers are not in the build yet (not-yet-built.tsv)",
                built("com.qualador.airent.business.launch.EnterActivity")
                        && built("com.qualador.airent.DataBinderMapperImpl")
                        && built("com.lorrotix.shortrent.DataBinderMapperImpl"));
    }

    @Before
    public void backend() {
        StubBackend.start();
    }

    /** A scene (sense tag 11, travel) shows its title and its products. */
    @Test
    public void sceneListsItsProducts() {
        AppRun run = new AppRun().launch().go("/ShortRent/aShortScene", "sense_tag_id=11");
        assertEquals(SCENE, run.current.getClass().getName());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("星云 X1 手机 日租"));
    }

    /** The product detail of product 226 shows its title and the rent button. */
    @Test
    public void productDetailShowsTheProduct() {
        Assume.assumeTrue("the product detail waits (not-yet-built.tsv)", built(DETAIL));
        AppRun run = new AppRun().launch().go("/ShortRent/aProductDetail", "productId=226", "rentId=2261");
        assertEquals(DETAIL, run.current.getClass().getName());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("星云 X1 手机 日租"));
        assertTrue(texts.toString(), texts.contains("立即租赁"));
    }

    /** The cancel screen of a not yet shipped order lists the reasons; confirming without one cancels nothing. */
    @Test
    public void cancellingWithoutAReasonKeepsTheOrder() {
        AppRun run = new AppRun().launch().go("/ShortRent/aCancelService", "contractNo=SRC20240502");
        assertEquals(CANCEL, run.current.getClass().getName());
        List<String> texts = run.texts();
        assertTrue(texts.toString(), texts.contains("不想租了"));
        View confirm = clickable(find(run.root(), "确认取消"));
        if (confirm != null) {
            confirm.performClick();
            run.follow();
        }
        assertEquals("to_ship", contract("SRC20240502").get("status").getAsString());
    }

    private static JsonObject contract(String contractNo) {
        return StubBackend.state.getAsJsonObject("p12").getAsJsonObject("contracts").getAsJsonObject(contractNo);
    }

    private static View clickable(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
