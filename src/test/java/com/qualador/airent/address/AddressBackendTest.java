package com.qualador.airent.address;

import com.qualador.airent.start.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The stand-in's address rules from the screen: a phone that is no mobile number is refused with
 * the backend's message and nothing is kept; a saved address is the signed-in user's own, which
 * another user does not see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AddressBackendTest {

    private static final String FORM = "type:et_name=张三;type:et_address=科技园1号;" + AddressTest.REGION;

    @BeforeClass
    public static void backend() {
        StubBackend.start();
    }

    @Test
    public void aPhoneThatIsNoMobileNumberIsRefused() {
        AppRun run = AddressTest.open(new AppRun().launch().signIn("13812345601"));
        run.act(FORM + ";type:et_phone=12345;tap:保存");
        assertEquals("请输入正确的手机号", AddressTest.toast());
        assertEquals(AddressTest.SCREEN, run.current.getClass().getName());
        AddressTest.open(run);
        assertFalse(run.texts().toString(), run.texts().contains("科技园1号"));
    }

    @Test
    public void aSavedAddressIsTheUsersOwn() {
        AppRun run = AddressTest.open(new AppRun().launch().signIn("13812345601"));
        run.act(FORM + ";type:et_phone=13812345601;tap:保存");
        assertEquals("保存成功", AddressTest.toast());

        AddressTest.open(run.signIn("13812345602"));
        assertFalse(run.texts().toString(), run.texts().contains("张三") || run.texts().contains("科技园1号"));
        AddressTest.open(run.signIn("13812345601"));
        assertTrue(run.texts().toString(), run.texts().containsAll(Arrays.asList("张三", "科技园1号")));
    }
}
