package com.qualador.airent.launch;

import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.alipay.deviceid.module.binding.BinderProvider;
import com.qualador.airent.IBinderPool;
import com.qualador.airent.WebAidlCallback;
import com.qualador.airent.WebAidlInterface;
import com.qualador.commonlib.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The web process's calls into the main process: binder pool, invokeWeb, dispatcher, callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AidlBinderPoolTest {

    private final List<String> answers = new ArrayList<>();
    private final WebAidlCallback.WebAidlCallbackStub callback = new WebAidlCallback.WebAidlCallbackStub() {
        @Override
        public void onCallback(int code, String webRequest, String webResponse) {
            answers.add(code + " " + webRequest + " " + webResponse);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    /** Asks the pool for a binder, as a bound caller does through the pool's transaction. */
    private IBinder query(int binderCode) throws Exception {
        IBinder pool = new BinderProvider.MainProServiceStub(RuntimeEnvironment.getApplication());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(IBinderPool.DESCRIPTOR);
        data.writeInt(binderCode);
        pool.transact(IBinderPool.BINDER_MAIN_CODE, data, reply, 0);
        reply.readException();
        return reply.readStrongBinder();
    }

    private void invokeWeb(int type, String request, String params) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(WebAidlInterface.DESCRIPTOR);
        data.writeInt(type);
        data.writeString(request);
        data.writeString(params);
        data.writeStrongBinder(callback);
        query(IBinderPool.BINDER_MAIN_CODE).transact(WebAidlInterface.BINDER_MAIN_CODE, data, reply, 0);
        reply.readException();
    }

    /** The app class is not built yet; its one-time global set-up is done here. */
    @org.junit.Before
    public void appGlobals() {
        if (com.qualador.commonlib.AppGlobals.appContext == null) {
            com.qualador.commonlib.AppGlobals.init(RuntimeEnvironment.getApplication(), "official");
        }
    }

    @Test
    public void permissionCallReachesItsHandlerAndAnswers() throws Exception {
        UserPrefs.setToken("token-42");
        invokeWeb(2, "getToken", "{}");
        assertEquals("[1 getToken \"token-42\"]", answers.toString());
    }

    @Test
    public void plainCallRunsItsHandler() throws Exception {
        invokeWeb(1, "showToast", "{\"message\":\"来自网页\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("来自网页", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers.size());
    }

    @Test
    public void refusedAndUnknownCallsAnswerErrors() throws Exception {
        invokeWeb(1, "getToken", "{}");
        invokeWeb(1, "noSuchMethod", "{}");
        invokeWeb(3, "showToast", "{}");
        assertEquals(3, answers.size());
        assertEquals("0 getToken {\"code\":-1001,\"message\":\"方法权限不够\"}", answers.get(0));
        assertEquals("0 noSuchMethod {\"code\":-1000,\"message\":\"方法找不到\"}", answers.get(1));
        assertEquals("0 showToast {\"code\":-1000,\"message\":\"方法找不到\"}", answers.get(2));
        assertNull(query(2));
    }
}
