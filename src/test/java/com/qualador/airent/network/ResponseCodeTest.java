package com.qualador.airent.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.alipay.deviceid.module.binding.BfaUrlConfig;
import com.qualador.commonlib.network.RetrofitManager;
import com.qualador.httplib.AppContextHolder;
import com.qualador.httplib.basebean.BaseRespose;
import com.qualador.httplib.retrofit.exception.NoStockException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.StubBackend;
import retrofit2.http.GET;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** ResponseCodeInterceptor, in the client RetrofitManager builds: business codes become broadcasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCodeTest {

    interface Probe {
        @GET("/probe/code")
        Observable<BaseRespose<Object>> call();
    }

    private int code;
    private final List<Intent> received = new ArrayList<>();

    @Test
    public void codesBecomeBroadcastsAndOutOfStockFails() {
        NetworkTestSupport.start();
        StubBackend.register("/probe/code", call -> new StubBackend.Reply(code, "original", null));
        LocalBroadcastManager.getInstance(AppContextHolder.getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter("action_maintenance_mode", "action_unLogin_mode", "action_force_sign_out"));
        Probe probe = RetrofitManager.getInstance().createService(new BfaUrlConfig(), 7777, Probe.class);

        assertEquals("original", send(probe, 60001).getMsg());
        assertEquals("action_maintenance_mode", received.get(0).getAction());
        send(probe, 501);
        assertEquals("action_unLogin_mode", received.get(1).getAction());
        assertEquals("no_toast", send(probe, 5002).getMsg());
        assertEquals("action_force_sign_out", received.get(2).getAction());
        assertEquals("original", received.get(2).getStringExtra("msg"));
        send(probe, 200);
        assertEquals(3, received.size());
        try {
            send(probe, 3000);
            fail("out of stock must fail the call");
        } catch (NoStockException e) {
            assertEquals("original", e.getMessage());
        }
    }

    private BaseRespose<Object> send(Probe probe, int code) {
        this.code = code;
        BaseRespose<Object> reply = probe.call().toBlocking().first();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reply.getCode() == code);
        return reply;
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }
}
