package com.qualador.airent.p10;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrotix.address.R;
import com.qualador.airent.start.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The address screen from the launcher: a delivery address is filled in, its region picked in the
 * selector from the backend's regions, and saved to the backend, which hands it back on the next
 * visit; an empty name is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AddressTest {

    static final String SCREEN = "com.lorrotix.address.mvvm.ui.activity.AddressActivity";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    static AppRun open(String type) {
        AppRun run = new AppRun().launch().go("/Address/aAddressActivity",
                "pageTitle=填写收货人信息", "nameTitle=收货人", "type=" + type, "biz_type=2");
        assertEquals(SCREEN, run.current.getClass().getName());
        return run;
    }

    static JsonObject saved(String type) {
        JsonObject addresses = StubBackend.state.getAsJsonObject("p10_addresses");
        return addresses.has(type) ? addresses.getAsJsonObject(type) : null;
    }

    @Test
    public void addressIsPickedSavedAndShownAgain() {
        AppRun run = open("1");
        assertTrue(run.texts().toString(), run.texts().containsAll(java.util.Arrays.asList("填写收货人信息", "收货人", "收货城市")));
        ((EditText) run.current.findViewById(R.id.et_name)).setText("张三");
        ((EditText) run.current.findViewById(R.id.et_phone)).setText("13800001111");
        ((EditText) run.current.findViewById(R.id.et_address)).setText("科技园1号");
        ((View) withHint(run.root(), "请选择").getParent()).performClick();
        run.settle();
        for (String region : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            pick(run, region);
        }
        assertTrue(run.texts().toString(), run.texts().contains("广东省深圳市南山区粤海街道"));

        click(run.root(), "保存");
        run.settle();
        assertEquals("保存成功", toast());
        assertTrue(run.current.isFinishing());
        assertEquals("张三", saved("1").get("contact").getAsString());
        assertEquals("440305", saved("1").get("area_code").getAsString());

        AppRun again = open("1");
        assertEquals("张三", ((EditText) again.current.findViewById(R.id.et_name)).getText().toString());
        assertTrue(again.texts().contains("广东省深圳市南山区粤海街道"));
    }

    @Test
    public void emptyNameIsRefused() {
        AppRun run = open("0");
        ((EditText) run.current.findViewById(R.id.et_phone)).setText("13800002222");
        click(run.root(), "保存");
        run.settle();
        assertEquals("请填写姓名", toast());
        assertFalse(run.current.isFinishing());
        assertEquals(null, saved("0"));
    }

    /** The text of the latest toast (the app's toasts are views with a text_message). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : String.valueOf(((TextView) toast.getView()
                .findViewById(com.qualador.commonlib.R.id.text_message)).getText());
    }

    /** Picks a region by name in the selector's list. */
    static void pick(AppRun run, String name) {
        ListView list = find(run.root(), ListView.class, null);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list, i, i);
                run.settle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    static TextView withHint(View root, String hint) {
        return find(root, TextView.class, v -> hint.contentEquals(String.valueOf(((TextView) v).getHint())));
    }

    static void click(View root, String text) {
        find(root, TextView.class, v -> text.contentEquals(((TextView) v).getText())).performClick();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<View> test) {
        if (type.isInstance(view) && view.isShown() && (test == null || test.test(view))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
