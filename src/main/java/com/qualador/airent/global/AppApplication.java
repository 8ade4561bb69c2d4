package com.qualador.airent.global;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.deviceid.module.binding.ConfigHolder;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.qualador.airent.global.common.ActivityLifecycleTracker;
import com.qualador.airent.receiver.MaintenanceModeReceiver;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.base.BaseApplication;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.UserPrefs;
import com.qualador.httplib.utils.LogUtils;

import net.grandcentrix.tray.AppPreferences;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 宿主 Application：初始化全局配置、路由，并登记 Activity 生命周期监听
 */
public class AppApplication extends BaseApplication {

    /**
     * 路由表由 arouter-compiler 按模块名 "app" 生成（arouter-api 自带 "arouterapi"），
     * 这里在 ARouter.init 之前自行登记，不依赖扫描 dex。
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    /**
     * 本次运行中用户关闭过提示的合同号
     */
    public static final List<String> coloseTipsList = new ArrayList<>();
    public static Application application;
    private static AppApplication instance;

    private Handler handler;
    private int mainThreadId;

    public static AppApplication get() {
        return instance;
    }

    public static AppPreferences getAppPreferences() {
        return AppGlobals.preferences;
    }

    /**
     * 正式环境（ConfigHolder 主值 1）下隐藏调试入口
     */
    public static boolean isBBFMode() {
        return ConfigHolder.Companion.getPrimaryValue() == 1;
    }

    public boolean isTestMode() {
        return !isBBFMode();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        application = this;
        handler = new Handler(Looper.getMainLooper());
        mainThreadId = Process.myTid();
        loadEnvironment();
        AppGlobals.init(this, "official");
        initARouter();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        registerMaintenanceReceiver();
    }

    /**
     * ResponseCodeInterceptor 以本地广播通知维护、未登录与被挤下线
     */
    private void registerMaintenanceReceiver() {
        IntentFilter filter = new IntentFilter("action_maintenance_mode");
        filter.addAction("action_unLogin_mode");
        filter.addAction("action_force_sign_out");
        LocalBroadcastManager.getInstance(this).registerReceiver(new MaintenanceModeReceiver(), filter);
    }

    /**
     * 环境切换页（EnvConfigViewModel）保存的环境与编号，启动时读入 ConfigHolder；编号缺省为 4
     */
    private static void loadEnvironment() {
        Object env = SharedPrefsUtils.getObject("productProperty", "env");
        Object num = SharedPrefsUtils.getObject("productProperty", "test_url_num");
        if (env instanceof Integer) {
            ConfigHolder.Companion.setPrimaryValue((Integer) env);
        }
        try {
            ConfigHolder.Companion.setSecondaryValue(num instanceof String ? Integer.parseInt(((String) num).trim()) : 4);
        } catch (NumberFormatException e) {
            ConfigHolder.Companion.setSecondaryValue(4);
        }
    }

    private void initARouter() {
        ARouter.openLog();
        ARouter.openDebug();
        for (String table : ROUTE_TABLES) {
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                register.invoke(null, table);
            } catch (Exception e) {
                LogUtils.error("register route table failed: " + table + " " + e);
            }
        }
        ARouter.init(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * 清除本地登录态
     */
    public void loginOut() {
        UserPrefs.setToken("");
        UserPrefs.setUserIdV2("");
        UserPrefs.setTrackUserId("");
    }

    /**
     * 退出登录后解绑本设备的推送
     */
    public void unbindUserDevice() {
        LeaseServiceHolder.getAppApi().unbindUserDevice(DeviceUtils.getAndroidId(this))
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(result -> LogUtils.log("unbindUserDevice done"), AppUtils::reportError);
    }
}
