package com.qualador.airent.global;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualador.commonlib.AppGlobals;
import com.qualador.httplib.AppContextHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application Robolectric starts for tests (it takes Test + the manifest's application class).
 * Every test starts the app anew in the same JVM, so the once-only statics of the previous start
 * (the context holders, ARouter's init flags and route tables, the activity stack and the event
 * bus, which still hold the earlier tests' activities, and the user's preferences) are cleared, and the stand-in backend's state is
 * put back as seeded, before the app's own onCreate runs.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        AppGlobals.appContext = null;
        AppContextHolder.appContext = null;
        try {
            for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = type.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // The local broadcast manager keeps the first test's application and its receivers.
            Field localBroadcasts = Class.forName("android.support.v4.content.LocalBroadcastManager").getDeclaredField("mInstance");
            localBroadcasts.setAccessible(true);
            localBroadcasts.set(null, null);
            // UserPrefs keeps the preferences that it opened first (an earlier test's, maybe signed in): each test starts signed out
            Field userPrefs = com.qualador.commonlib.utils.UserPrefs.class.getDeclaredField("prefs$delegate");
            userPrefs.setAccessible(true);
            kotlin.Lazy<?> prefs = (kotlin.Lazy<?>) userPrefs.get(null);
            if (prefs.isInitialized()) {
                ((android.content.SharedPreferences) prefs.getValue()).edit().clear().commit();
            }
            for (String[] single : new String[][]{{"com.qualador.commonlib.utils.ActivityStack", "instance"},
                    {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
                Field instance = Class.forName(single[0]).getDeclaredField(single[1]);
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        backend.StubBackend.reset();
        super.onCreate();
    }
}
