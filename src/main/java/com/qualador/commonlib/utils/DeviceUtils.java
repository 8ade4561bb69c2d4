/*
 * Device, package and view helpers with no shared state. They query installed apps and intent
 * resolution through PackageManager, launch system intents for view, dial and mail, convert units
 * and measure text from display metrics, compare version strings, and build cache paths under the
 * global context's cache directory. Other helpers read view and list positions, log ad actions and
 * read typed values from a Bundle. Directory getters create their folders on demand. The three
 * methods that start activities set FLAG_ACTIVITY_NEW_TASK, so they can be called with a
 * non-activity context.
 */
package com.qualador.commonlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.qualador.commonlib.AppGlobals;
import com.qualador.commonlib.model.AppInfo;
import com.qualador.commonlib.model.GDTActionBean;
import com.qualador.httplib.utils.LogUtils;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.qq.gdt.action.GDTAction;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class DeviceUtils {

    /**
     * 传入scheme ，判断当前手机中是否安装此scheme的对应应用，已安装则打开
     */
    public static void openSchemeIfInstalled(Context context, String scheme) {
        // Any failure while resolving or starting the activity is caught and only printed, so
        // callers never see an exception.
        try {
            boolean isInstalls = isSchemeHandled(context, scheme);
            if (isInstalls) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                goToMarket.setData(Uri.parse(scheme));
                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
            } else {
                // When no installed app handles the scheme, the user sees a fixed error toast
                // instead.
                ToastUtils.showErrorToast("您没有安装支付宝");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isSchemeHandled(Context context, String scheme) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_uri = Uri.parse(scheme);
        intent.setData(content_uri);
        // Resolves an ACTION_VIEW intent for the scheme URI. Returns true when at least one
        // activity can handle it, for example an installed app that registers that scheme.
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return infos != null && infos.size() > 0;
    }

    /**
     * 手机上是否已安装某个app
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Linear scan over every installed package, using an exact, case-sensitive name match.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String getAppVersionName(Context context) {

        PackageInfo info = null;
        try {
            // Reads this application's own package info; flag 0 requests no optional fields.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionName;
    }


    public static Map parseQueryParams(String params) {
        Map<String,String> paramsMap = new HashMap<>();
        // Splits on '&', then each pair on '='. "a=1&b=2" yields {a=1, b=2}, and a repeated key
        // keeps its last value. StringTokenizer skips empty tokens, so "a=1&&b=2" parses the same.
        // Only the text between the first and second '=' becomes the value, so "k=x=y" maps k to
        // x.
        StringTokenizer tokenizer = new StringTokenizer(params, "&");
        while (tokenizer.hasMoreTokens()) {
            StringTokenizer innerTokenizer = new StringTokenizer(tokenizer.nextToken(), "=");
            String  key = innerTokenizer.nextToken();
            if (!innerTokenizer.hasMoreTokens()) {
                break;
            }
            String value = innerTokenizer.nextToken();
            paramsMap.put(key, value);
        }

        return paramsMap;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.0, 10.3dp gives
        // 20.6 + 0.5 = 21.1, so 21.
        return (int) (dp * density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 45px at density 2.0 gives 22.5 + 0.5 = 23.
        return (int) (px / density + 0.5f);
    }


    /**
     * 比较版本号的大小
     * 前者大则返回一个正数，后者大返回一个负数，相等则返回0
     */
    public static int compareVersion(String version1, String version2) throws Exception {

        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        // Segments are split on literal dots. Each pair of segments is compared until one differs.
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int minLen = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        for (int i = 0; i < minLen; i++) {
            // Within a segment, the longer string counts as larger before any characters are
            // compared, so "1.10" beats "1.9" (length 2 vs 1). Equal lengths fall back to
            // lexicographic order, which matches numeric order for digit-only segments without
            // leading zeros.
            diff = versionArr1[i].length() - versionArr2[i].length();
            if (diff != 0) {
                break;
            }
            diff = versionArr1[i].compareTo(versionArr2[i]);
            if (diff != 0) {
                break;
            }
        }
        // When all shared segments match, the version with more segments is larger: "1.2" vs
        // "1.2.1" gives 2 - 3 = -1. The result is a raw difference and is not normalized to -1, 0
        // or 1.
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;

        return diff;
    }

    /**
     * 计算字符串宽度
     *
     * @param content  字符串
     * @param textSize 字体大小
     */
    public static float measureTextWidth(Context context, String content, int textSize) {
        TextPaint paint = new TextPaint();
        // textSize is treated as sp: multiplying it by scaledDensity makes the measured width
        // follow the user's font scale setting.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float caculateTextSize = scaledDensity * textSize;
        paint.setTextSize(caculateTextSize);
        return paint.measureText(content);
    }

    /**
     * 获取设备的屏幕分辨率
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size comes from the default display's metrics. Index 0 holds the width and index 1
        // the height.
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        size[0] = width;
        size[1] = height;
        return size;
    }


    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. Returns 0 when that
        // resource does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static void sendEmail(Context context, String email) {
        if (context == null || TextUtils.isEmpty(email)) {
            return;
        }

        LogUtils.debug("email=" + email);
        Uri uri = Uri.parse("mailto:" + email);
        // Wraps the mailto intent in a chooser with a prompt title, so the user picks which mail
        // app to use.
        Intent mailIntent = Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), "请选择邮件类应用");
        mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mailIntent);
    }

    public static void copyToClipboard(Context ctx, String text) {
        if (ctx == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns silently when the clipboard service is missing or the text is empty. The clip
        // label is a fixed string.
        if (clipboard == null || !StringUtils.isNotEmpty(text)) {
            return;
        }
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void dialPhone(Context context, String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place a call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(dialIntent);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * 图片缓存路径 /data/data/packageName/cache/image
     */
    public static String getImageCacheDir() {
        // The path is derived from the global application context's cache directory. The image
        // folder itself is not created here.
        String path = AppGlobals.getContext().getCacheDir().getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path + File.separator + "image";
    }


    public static String getCompressDir() {
        String path = getImageCacheDir() + File.separator + "compres";
        File directory = new File(path);
        // mkdirs returns false both when the directory already exists and when creation fails. The
        // path is returned either way, so callers must not assume the directory exists.
        if (directory.mkdirs()) {
            return path;
        }
        return path;
    }


    public static String getH5Dir() {
        String path = getImageCacheDir() + File.separator + "H5";
        File directory = new File(path);
        if (directory.mkdirs()) {
            return path;
        }
        return path;
    }

    public static String getIdCardDir() {
        String path = getImageCacheDir() + File.separator + "idCard";
        File directory = new File(path);
        // Creates the directory only when it is missing. The three ID-card getters below append
        // fixed file names to it, so repeated saves to one of them reuse the same file.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return path;
    }

    public static String getIdCardBarePath() {
        return getIdCardDir() + File.separator + "xhjbare.jpg";
    }

    public static String getIdCardHumanPath() {
        return getIdCardDir() + File.separator + "xhjhuman.jpg";
    }

    public static String getIdCardEmblemPath() {
        return getIdCardDir() + File.separator + "xhjemblem.jpg";
    }

    /**
     * 返回view的top相对于屏幕的距离
     */
    public static int getViewScreenTop(View view) {
        if (view != null) {
            int location[] = new int[2];
            // Screen coordinates here, whereas the two getters below use getLocationInWindow,
            // which is relative to the window. A null view yields 0 in all three.
            view.getLocationOnScreen(location);
            return location[1];
        }
        return 0;
    }


    public static int getViewWindowLeft(View view) {
        if (view != null) {
            int location[] = new int[2];
            view.getLocationInWindow(location);
            return location[0];
        }
        return 0;
    }

    public static int getViewWindowTop(View view) {
        if (view != null) {
            int location[] = new int[2];
            view.getLocationInWindow(location);
            return location[1];
        }
        return 0;
    }


    public static int getScrollOffset(RecyclerView mRecyclerView) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View view = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
            if (view == null) {
                return 0;
            }
            // Estimates the scroll distance by assuming every item has the height of the first
            // visible one. With position 3, height 100 and top -40, it returns 300 + 40 = 340.
            // Non-linear layout managers and unresolved views give 0.
            return firstVisibleItemPosition * view.getHeight() - view.getTop();
        }
        return 0;
    }

    public static void logGdtAction(String action, String piwikViewStr, String userId,
                                    String orderId, String item, String amount, String title) {
        GDTActionBean actionData = new GDTActionBean();
        // UTM parameters are appended to the view string only when it is non-empty. The other
        // fields are set exactly as passed, null included.
        if (StringUtils.isNotEmpty(piwikViewStr)) {
            String finalPiwikStr = StringUtils.appendUtmParams(piwikViewStr);
            actionData.setPiwikViewStr(finalPiwikStr);
        }
        actionData.setUserid(userId);
        actionData.setOrderid(orderId);
        actionData.setItem(item);
        actionData.setAmount(amount);
        actionData.setTitle(title);
        JSONObject actionJson = actionData.getGDTActionJson();
        // The bean is converted to JSON and passed to GDTAction.logAction under the given action
        // name.
        GDTAction.logAction(action, actionJson);
    }

    /**
     * 获取设备中的app信息
     */
    public static ArrayList<AppInfo> getInstalledUserApps(Context context) {
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        if (context != null) {
            try {
                //Return a List of all packages that are installed on the device.
                PackageManager packageManager = context.getPackageManager();
                List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                if (ListUtils.isNotEmpty(packages)) {
                    AppInfo appInfo;
                    for (PackageInfo packageInfo : packages) {
                        //如果是非系统应用才上传
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            appInfo = new AppInfo();
                            appInfo.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                            appInfo.setPackageName(packageInfo.packageName);
                            // Install time is stored as a string of epoch milliseconds.
                            appInfo.setFirstInstallTime(packageInfo.firstInstallTime + "");
                            appInfos.add(appInfo);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appInfos;
    }

    public static String getBundleValueAsString(Bundle bundle,
                                                Integer intType, String key) {
        // An empty key or a null bundle returns "" without touching the bundle.
        if (TextUtils.isEmpty(key) || bundle == null) {
            return "";
        }
        String msg = "";
        try {
            // intType is matched against TypeKind ordinals; null or an unmatched code falls back
            // to the value's toString. A missing key makes bundle.get return null, so toString
            // throws, the error is logged and "" is returned. The primitive getters instead return
            // false or 0 for a missing key, and STRING returns null.
            if (intType == null) {
                msg = bundle.get(key).toString();
            } else {
                final int type = intType;
                if (type == TypeKind.BOOLEAN.ordinal()) {
                    msg = String.valueOf(bundle.getBoolean(key, false));
                } else if (type == TypeKind.BYTE.ordinal()) {
                    msg = String.valueOf(bundle.getByte(key));
                } else if (type == TypeKind.SHORT.ordinal()) {
                    msg = String.valueOf(bundle.getShort(key));
                } else if (type == TypeKind.INT.ordinal()) {
                    msg = String.valueOf(bundle.getInt(key));
                } else if (type == TypeKind.LONG.ordinal()) {
                    msg = String.valueOf(bundle.getLong(key));
                } else if (type == TypeKind.FLOAT.ordinal()) {
                    msg = String.valueOf(bundle.getFloat(key));
                } else if (type == TypeKind.DOUBLE.ordinal()) {
                    msg = String.valueOf(bundle.getDouble(key));
                } else if (type == TypeKind.STRING.ordinal()) {
                    msg = bundle.getString(key);
                } else if (type == TypeKind.OBJECT.ordinal()) {
                    msg = bundle.get(key).toString();
                } else {
                    msg = bundle.get(key).toString();
                }
            }
        } catch (Throwable ex) {
            LogUtils.error("build String failed! " + ex.getMessage());
        }
        return msg;
    }
}
