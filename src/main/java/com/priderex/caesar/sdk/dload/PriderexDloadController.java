/*
 * Process-wide singleton that loads the SDK implementation classes from a dex jar through
 * DexClassLoader. It first tries the versions recorded in shared preferences under ver_latest and
 * then ver_stable, and otherwise copies the bundled 7.0.1 jar out of assets. Static fields record
 * the sdk folder, detected abi, loaded version and whether a downloaded native library should be
 * used, and NativeStoreStrategy reads them. These stay unset until getInstance has run once.
 * Listeners are called on the caller's thread before the load method returns.
 */
package com.priderex.caesar.sdk.dload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class PriderexDloadController {

    /**
     * Holds JSON version records keyed by ver_latest and ver_stable.
     */
    private SharedPreferences prefs;
    private PriderexSdkInter sdkInter;
    private PriderexServiceInter serviceInter;
    private IPaegisMonitorService monitorService;
    private Context context;
    private static PriderexDloadController instance;

    public static final String PRIDEREX_DLOAD_PREF = "priderex_dload";

    public static final String KEY_LATEST = "ver_latest";

    public static final String KEY_STABLE = "ver_stable";

    public static final String DEX_FILE_REGEX = "^payegis-did-dex-v{1}(\\d{1})\\.{1}(\\d*)\\.{1}(\\d*)\\.jar$";

    public static final String SO_NAME = "libegis_security.so";

    public static final String DEX_FIRST_VERSION = "7.0.1";

    /**
     * Written by the constructor, so it is null until the first getInstance call.
     */
    private static String sdkFolder;

    private static String currentAbi;

    private static String currentVersion;

    /**
     * True only after an external version whose so_version is non-empty and differs from 5.5.2
     * loads; loading the bundled jar resets it to false.
     */
    private static boolean loadDynamicSo;

    private static final String TAG = "PriderexDloadController";

    public static final String ABI_ARM64 = "arm64";

    public static final String ABI_ARM32 = "arm32";

    public static final String ABI_X64 = "x64";

    public static final String ABI_X32 = "x32";

    /**
     * 获取当前算法的abi指定类型。
     *
     * @return the abi parameter
     */
    public static String getCurrentAbi() {
        return currentAbi;
    }

    /**
     * 获取当前加载的版本号，未加载返回null.
     *
     * @return 版本
     */
    public static String getCurrentVersion() {
        return currentVersion;
    }

    public IPaegisMonitorService getMonitorService() {
        return monitorService;
    }

    /**
     * 获取dex文件的名称。
     *
     * @param ver 版本号，格式为7.0.1
     * @return dex文件的名字
     */
    public static String getDexFileName(String ver) {
        // For example, "7.0.1" gives priderex-did-dex-v7.0.1.jar.
        return "priderex-did-dex-v" + ver + ".jar";
    }

    /**
     * 获取so文件名称。
     *
     * @param version, like 7.0.1
     * @return so file name
     */
    public static String getSoFileName(String version) {
        return "priderex-did-v" + version + ".so";
    }

    /**
     * 获取本地文件生成的目录路径.
     *
     * @return sdk folder
     */
    public static String getSdkFloder() {
        return sdkFolder;
    }

    public static boolean getLoadDynamicSo() {
        return loadDynamicSo;
    }

    /**
     * Does nothing.
     *
     * @param version version
     * @param stable  stable or latest
     */
    public static void markVersion(String version, boolean stable) {

    }

    private PriderexDloadController(final Context context) {
        this.context = context;
        // The preferences and the files directory used below both come from the first caller's
        // context.
        prefs = context.getSharedPreferences(PRIDEREX_DLOAD_PREF, Context.MODE_PRIVATE);
        sdkFolder = context.getFilesDir().getAbsolutePath();
        currentAbi = detectAbi(context);
        Log.e("payegislog", "current abi is " + currentAbi);
    }

    /**
     * Synchronized lazy creation; the context from the first call is kept, and contexts passed
     * later are ignored.
     */
    public static synchronized PriderexDloadController getInstance(Context context) {
        if (instance == null) {
            instance = new PriderexDloadController(context);
        }
        return instance;
    }

    public interface SDKInitListener {
        void onFail(String e);

        void onLoadSdkSuccess(PriderexSdkInter priderexSdkInter);

        void onLoadServiceSuccess(PriderexServiceInter priderexServiceInter);
    }

    /**
     * 获得当前SDK实例，若未进行加载则先加载，结果通过listener返回
     */
    public void loadSdkInstance(final SDKInitListener listener) {

        if (listener == null) {
            return;
        }
        // Loading from disk happens only while nothing is cached; after that each call returns the
        // same implementation without touching disk.
        if (sdkInter != null || loadSdkFromDex(this.context)) {
            if (sdkInter != null) {
                listener.onLoadSdkSuccess(sdkInter);
            } else {
                listener.onFail("SDK loading error.");
            }
        } else {
            listener.onFail("SDK loading error.");
        }
    }

    public void loadServiceInstance(final SDKInitListener listener) {
        if (listener == null) {
            return;
        }
        // Reporting the service needs both a loaded dex and a service instance from it.
        if ((sdkInter != null || loadSdkFromDex(this.context)) && serviceInter != null) {
            listener.onLoadServiceSuccess(serviceInter);
        } else {
            listener.onFail("SDK loading error.");
        }
    }


    /**
     * 判断设备首选abi是否包含指定字符串
     *
     * @return true if the primary abi contains target
     */
    private static boolean isAbiSupported(String target) {
        // On Lollipop and newer the first SUPPORTED_ABIS entry is the preferred abi; older
        // releases use CPU_ABI. The match is by substring, so "arm64-v8a" matches "arm64".
        String abi = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis.length > 0) {
                abi = abis[0];
            }
        } else {
            abi = Build.CPU_ABI;
        }
        return abi != null && abi.contains(target);
    }

    private boolean isArm64Abi() {
        return isAbiSupported(ABI_ARM64);
    }

    private boolean isX86Abi() {
        return isAbiSupported("x86");
    }

    private boolean is64BitDevice(Context context) {
        boolean is64 = false;
        // Devices before Lollipop count as 32-bit, Marshmallow and newer ask the process directly,
        // and Lollipop itself checks where the art library resolves.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            is64 = false;
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            is64 = android.os.Process.is64Bit();
        } else {
            is64 = checkLib64(context);
        }
        return is64;
    }

    private boolean checkLib64(Context context) {
        try {
            // Reflectively calls findLibrary for "art"; a path containing lib64 means a 64-bit
            // process, and any reflection failure falls back to the abi name check.
            Method method = ClassLoader.class.getDeclaredMethod("findLibrary", String.class);
            ClassLoader loader = context.getClassLoader();
            Object path = method.invoke(loader, "art");
            return path != null && ((String) path).contains("lib64");
        } catch (Exception e) {
            return isArm64Abi();
        }
    }

    /**
     * For example, an x86_64 device running a 64-bit process gives x64, and an arm device running
     * a 32-bit process gives arm32.
     */
    private String detectAbi(Context context) {
        if (isX86Abi()) {
            return is64BitDevice(context) ? ABI_X64 : ABI_X32;
        }
        return is64BitDevice(context) ? ABI_ARM64 : ABI_ARM32;
    }

    /**
     * 加载sdk：依次尝试latest、stable版本，最后使用内置版本
     *
     * @param context context
     */
    private boolean loadSdkFromDex(Context context) {
        // Each step runs only if the previous one failed, so the bundled jar is used only when
        // neither recorded version loads.
        boolean ok = checkAndLoadExternalVersion(KEY_LATEST, sdkFolder, currentAbi);
        if (!ok) {
            ok = checkAndLoadExternalVersion(KEY_STABLE, sdkFolder, currentAbi);
        }
        if (!ok) {
            ok = copyAndLoadDex(context, sdkFolder);
        }
        return ok;
    }

    private boolean checkAndLoadExternalVersion(String key, String workDir, String abi) {
        String jsonStr = prefs.getString(key, "");
        // A missing or empty record means this channel has nothing to load.
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            String version = json.optString("dynamic_version");
            String dexVer = json.optString("dex_version");
            String dexMD5 = json.optString("dex_md5");
            String soVer = json.optString("so_version");
            String soMD5 = json.optString("so_md5");
            // Loading goes ahead only if DloadUtils.checkVersion accepts the dex and so versions
            // and their md5 values; the jar name is then built from dex_version.
            boolean output = DloadUtils.checkVersion(workDir, abi, dexVer, dexMD5, soVer, soMD5);
            if (output) {
                output = loadDex(workDir, getDexFileName(dexVer));
                // An so_version equal to the bundled version keeps the bundled native library.
                if (output && !TextUtils.isEmpty(soVer) && !"5.5.2".equals(soVer)) {
                    setLoadDynamicSo(true);
                }
                if (output) {
                    setCurrentVersion(version);
                }
            }
            return output;
        } catch (Exception e) {
            // Malformed JSON or any other exception counts as not loaded, so the next channel is
            // tried.
            e.printStackTrace();
        }
        return false;
    }

    private boolean copyAndLoadDex(Context context, String workDir) {
        String dexName = getDexFileName(DEX_FIRST_VERSION);
        String outPutPath = workDir + File.separator + dexName;
        File target = new File(outPutPath);
        // The asset is copied only when the jar is missing; an existing file in the folder is
        // reused as is.
        if (!target.exists()) {
            boolean ok = DloadUtils.copyAssetsFile(context, dexName, outPutPath);
            if (!ok) {
                return false;
            }
        }
        boolean ok = loadDex(workDir, dexName);
        // The bundled jar always pairs with the bundled native library, whether or not the load
        // succeeded.
        setLoadDynamicSo(false);
        if (ok) {
            setCurrentVersion(DEX_FIRST_VERSION);
        }
        return ok;
    }

    private void setCurrentVersion(String version) {
        currentVersion = version;
    }

    private void setLoadDynamicSo(boolean useDynamicLib) {
        loadDynamicSo = useDynamicLib;
    }

    /**
     * Returns null and logs when the class is missing or cannot be created through its no-argument
     * constructor; other exceptions reach the catch in loadDex.
     */
    private <T> T createInstance(DexClassLoader loader, String clazzName) {
        if (loader != null) {
            try {
                Class<T> clazz = (Class<T>) loader.loadClass(clazzName);
                return clazz.newInstance();
            } catch (ClassNotFoundException e) {
                DloadLogger.logError("newInstance:" + e.getMessage());
            } catch (InstantiationException e) {
                DloadLogger.logError("newInstance:" + e.getMessage());
            } catch (IllegalAccessException e) {
                DloadLogger.logError("newInstance:" + e.getMessage());
            }
        }
        return null;
    }

    private boolean loadDex(String workDir, String dexName) {
        DloadLogger.log("loadDex start");
        boolean output = false;
        try {
            // The work directory also serves as the optimized-output directory, and the app's
            // class loader is the parent, so the shared interfaces resolve to the same classes on
            // both sides.
            DexClassLoader loader = new DexClassLoader(workDir + File.separator + dexName,
                    workDir, null,
                    context.getClassLoader());
            this.serviceInter = createInstance(loader, "com.priderex.caesar.sdk.impl.PriderexServiceInterImpl");
            this.sdkInter = createInstance(loader, "com.priderex.caesar.sdk.impl.PriderexSdkInterImpl");
            DloadLogger.log("loadDex success:" + dexName);
            // Success needs both the sdk and service implementations; the monitor service is
            // optional and does not affect the result.
            output = sdkInter != null && serviceInter != null;
            monitorService = createInstance(loader, "com.priderex.caesar.sdk.monitor.MonitorService");
            if (monitorService != null) {
                Log.d(TAG, "monitorService not null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

}
