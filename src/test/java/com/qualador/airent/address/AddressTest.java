package com.qualador.airent.address;

import android.widget.TextView;

import com.qualador.airent.start.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address screen as a signed-in user walks it: a delivery address is typed in, its region
 * picked in the selector from the stand-in's regions and saved; the next visit shows it, and an
 * edit (the name cleared with its clear mark and typed anew) is saved in its place; a save with a
 * field missing is refused with the screen's own message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AddressTest {

    static final String SCREEN = "com.lorrotix.address.mvvm.ui.activity.AddressActivity";
    static final String REGION = "tap:收货城市;tap:广东省;tap:深圳市;tap:南山区;tap:粤海街道";

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    /** Opens the delivery address screen as the order confirm page does. */
    static AppRun open(AppRun run) {
        run.go("/Address/aAddressActivity", "pageTitle=填写收货人信息", "nameTitle=收货人", "type=1", "biz_type=2");
        assertEquals(SCREEN, run.current.getClass().getName());
        return run;
    }

    @Test
    public void addressIsAddedShownAndEdited() {
        AppRun run = open(new AppRun().launch().signIn("13812345601"));
        run.act("type:et_name=张三;type:et_phone=13812345601;type:et_address=科技园1号;" + REGION);
        assertTrue(run.texts().toString(), run.texts().contains("广东省深圳市南山区粤海街道"));
        run.tap("保存");
        assertEquals("保存成功", toast());
        assertNotEquals(SCREEN, run.current.getClass().getName());

        open(run);
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("张三", "13812345601", "广东省深圳市南山区粤海街道", "科技园1号")));
        run.tap("×");
        assertFalse(run.texts().toString(), run.texts().contains("张三"));
        run.act("type:et_name=李四;tap:保存");
        assertEquals("保存成功", toast());
        open(run);
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("李四", "广东省深圳市南山区粤海街道", "科技园1号")));
        for (android.widget.Toast shown : shadowOf(run.app).getShownToasts()) {
            assertFalse(text(shown), text(shown).contains("404"));
        }
    }

    @Test
    public void aSaveWithAFieldMissingIsRefused() {
        AppRun run = open(new AppRun().launch().signIn("13812345601"));
        run.tap("保存");
        assertEquals("请填写姓名", toast());
        run.act("type:et_name=张三;tap:保存");
        assertEquals("请填写手机号", toast());
        run.act("type:et_phone=13812345601;tap:保存");
        assertEquals("请填写收货地址", toast());
        run.act(REGION + ";tap:保存");
        assertEquals("请填写详细地址", toast());
        assertEquals(SCREEN, run.current.getClass().getName());
    }

    /** The text of the latest toast (the app's toasts are views with a text_message). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast);
    }

    static String text(android.widget.Toast toast) {
        return String.valueOf(((TextView) toast.getView().findViewById(com.qualador.commonlib.R.id.text_message)).getText());
    }
}
