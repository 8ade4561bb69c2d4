package com.qualador.airent.network;

import android.app.Application;
import android.os.Looper;

import com.alipay.deviceid.module.binding.BfaUrlConfig;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.qualador.airent.model.homev2.NavIconInfo;
import com.qualador.commonlib.network.ApiException;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.network.RetrofitManager;
import com.qualador.httplib.basebean.BaseRespose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.StubBackend;
import retrofit2.http.GET;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The envelope through ApiTransformers: success gives the data, any other code an ApiException. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvelopeTest {

    interface Probe {
        @GET("/probe/refused")
        Observable<BaseRespose<NavIconInfo>> call();
    }

    @Test
    public void successGivesTheDataAndOtherCodesAnApiException() {
        NetworkTestSupport.start();
        TestSubscriber<NavIconInfo> ok = await(LeaseServiceHolder.getAppApi().getNavIcons().compose(ApiTransformers.INSTANCE.unwrapData()));
        ok.assertNoErrors();
        assertEquals(4, ok.getOnNextEvents().get(0).getIcons().size());

        StubBackend.register("/probe/refused", call -> new StubBackend.Reply(4001, "参数错误", null));
        Probe probe = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, Probe.class);
        TestSubscriber<NavIconInfo> refused = await(probe.call().compose(ApiTransformers.INSTANCE.unwrapData()));
        ApiException error = (ApiException) refused.getOnErrorEvents().get(0);
        assertEquals(4001, error.getCode());
        assertEquals("参数错误", error.getMessage());
    }

    /** Runs the main looper until the request, made on the io thread, has ended. */
    private static <T> TestSubscriber<T> await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getOnCompletedEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return subscriber;
    }
}
