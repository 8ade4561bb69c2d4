package com.qualador.airent.p10;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.Looper;

import com.alipay.deviceid.module.binding.AddressViewModel;
import com.alipay.deviceid.module.binding.ApiProvider;
import com.lorrotix.address.model.ReturnAddress;
import com.lorrotix.address.model.SubmitInfo;
import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.network.RequestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import backend.StubBackend;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address rules through the app's own repository (AddressViewModel) and API (ApiProvider), as
 * the address and return-pickup screens call them: the backend refuses a phone that is no mobile
 * number and keeps nothing; a saved address comes back for its type, and the pickup lookup of
 * another type falls back to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressBackendTest {

    @Before
    public void backend() {
        if (AppGlobals.appContext == null) {
            AppGlobals.init(RuntimeEnvironment.getApplication(), "test");
        }
        StubBackend.start();
        StubBackend.seed("p10.json");
    }

    private static Map<String, String> form(String phone) {
        Map<String, String> form = new HashMap<>();
        form.put("contact", "李四");
        form.put("phone", phone);
        form.put("detail_address", "文三路1号");
        form.put("province", "浙江省");
        form.put("province_code", "330000");
        form.put("city", "杭州市");
        form.put("city_code", "330100");
        form.put("area", "西湖区");
        form.put("area_code", "330106");
        form.put("type", "0");
        return form;
    }

    /** Runs the main looper until the answer is in (the calls come back on the main thread). */
    private static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static <T> T await(LiveData<RequestState<T>> live) {
        until(() -> live.getValue() != null && !live.getValue().isLoading());
        assertTrue(String.valueOf(live.getValue()), live.getValue().isSuccess());
        return live.getValue().getData();
    }

    @Test
    public void aPhoneThatIsNoMobileNumberIsRefused() {
        SubmitInfo info = await(new AddressViewModel().submitDeliveryAddress(form("12345")));
        assertFalse(info.isSuccess());
        assertEquals("请输入正确的手机号", info.getMsg());
        assertEquals(0, StubBackend.state.getAsJsonObject("p10_addresses").size());
    }

    @Test
    public void aSavedAddressComesBackForItsTypeAndForThePickup() {
        SubmitInfo info = await(new AddressViewModel().submitDeliveryAddress(form("13900003333")));
        assertTrue(info.isSuccess());
        assertEquals("浙江省杭州市西湖区文三路1号", info.getDelivery_info().getUser_address());

        ReturnAddress mine = await(new AddressViewModel().getReturnAddressInfo("", "0")).getUserDeliveryInfo();
        assertEquals("浙江省杭州市西湖区", mine.getAdj_address());
        assertEquals(null, await(new AddressViewModel().getReturnAddressInfo("", "1")).getUserDeliveryInfo());

        TestSubscriber<ReturnAddress> pickup = new TestSubscriber<>();
        ApiProvider.getApi().getUserAddress("2").compose(ApiTransformers.INSTANCE.<ReturnAddress>unwrapData()).subscribe(pickup);
        until(() -> !pickup.getOnNextEvents().isEmpty());
        assertEquals("李四", pickup.getOnNextEvents().get(0).getContact());
    }
}
